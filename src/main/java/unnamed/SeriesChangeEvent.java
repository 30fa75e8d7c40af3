/*
 * Event carrying the series that changed and the kind of change.
 */
package unnamed;

public class SeriesChangeEvent extends ChartEvent
{
  public ChartSeries source;
  public SeriesChangeType change;
  
  public SeriesChangeEvent() {
    super();
  }
}
