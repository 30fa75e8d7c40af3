/*
 * Stand-in for the bar/line chart library that ChartBar and ChartTrend use (no registry serves
 * it): how a bar chart places the bars of its series. DEFAULT puts them side by side at each x.
 */
package unnamed;

public enum ChartStyle {
    DEFAULT
}
