/*
 * Keeps a chart's series in a reference-checked list and tells the owning ChartHost about each
 * change. addIfAbsent reports ADDED and then hands the series this list's chart; removeSeries
 * reports REMOVED first; removeAll detaches every series, then invalidates and reports CLEARED.
 */
package unnamed;

import java.util.ArrayList;

public final class ChartSeriesList extends ArrayList
{
  public transient ChartHost chart;
  private boolean enabled;
  
  public ChartSeriesList() {
    this(null);
  }
  
  public ChartSeriesList(final ChartHost chart) {
    super();
    this.enabled = true;
    this.chart = chart;
  }
  
  public ChartSeries getSeries(final int index) {
    return (ChartSeries)this.get(index);
  }
  
  public void setSeries(final int nIndex, final ChartSeries series) {
    this.set(nIndex, series);
  }
  
  public void setChart(final ChartHost chart) {
    this.chart = chart;
    for (int i = 0; i < this.size(); ++i) {
      this.getSeries(i).setChart(chart);
    }
  }
  
  public void addSeries(final ChartSeries xySeries) {
    this.addIfAbsent(xySeries);
  }
  
  /**
   * Series are taken from the front one at a time, so each is already out of the list when detach
   * runs; b true also clears each series' own lists.
   */
  public void removeAll(final boolean b) {
    while (this.size() > 0) {
      final ChartSeries series = this.getSeries(0);
      this.remove(0);
      series.detach();
      if (b) {
        series.clearAllLists();
      }
    }
    // Calls super.clear rather than clear, which would loop back into this method.
    super.clear();
    this.chart.invalidate();
    this.chart.seriesChanged(null, SeriesChangeType.CLEARED);
  }
  
  /**
   * Returns the enabled flag of the first visible series, or true when no series is visible or the
   * list is empty.
   */
  public boolean getFirstVisibleFlag() {
    for (int i = 0; i < this.size(); ++i) {
      final ChartSeries series = this.getSeries(i);
      if (series.isVisible()) {
        return series.isEnabled();
      }
    }
    return true;
  }
  
  public ChartSeries addIfAbsent(final ChartSeries series) {
    // Matching is by reference, so an equal but distinct series is still added.
    if (this.indexOfSeries(series) == -1) {
      super.add(series);
      this.chart.seriesChanged(series, SeriesChangeType.ADDED);
      series.setChart(this.chart);
    }
    return series;
  }
  
  public int indexOfSeries(final ChartSeries object) {
    for (int i = 0; i < this.size(); ++i) {
      if (this.getSeries(i) == object) {
        return i;
      }
    }
    return -1;
  }
  
  @Override
  public void clear() {
    this.removeAll(true);
  }
  
  public void removeSeries(final ChartSeries object) {
    final int index = this.indexOfSeries(object);
    if (index > -1) {
      this.chart.seriesChanged(object, SeriesChangeType.REMOVED);
      this.remove(index);
      this.chart.invalidate();
    }
  }
}
