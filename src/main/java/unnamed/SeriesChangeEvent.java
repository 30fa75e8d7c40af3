package unnamed;

public class SeriesChangeEvent extends ChartEvent
{
  /**
   * Both stay null until the sender fills them in.
   */
  public ChartSeriesSource source;
  public SeriesChangeType change;
  
  public SeriesChangeEvent() {
    super();
  }
}
