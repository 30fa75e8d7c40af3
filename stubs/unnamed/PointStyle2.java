/*
 * Stand-in for the bar/line chart library that ChartBar and ChartTrend use (no registry serves
 * it): the shape drawn at each value of a line series.
 */
package unnamed;

public enum PointStyle2 {
    DIAMOND, TRIANGLE, SQUARE
}
