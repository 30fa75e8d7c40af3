/*
 * Reduces a source series to fewer points by grouping neighbouring points into segments, then
 * writes the result straight into this indicator's series. calculate picks the index range and a
 * segment width, and fillSegments walks that range one segment at a time. Each segment ends after
 * a fixed count of points when window is positive, or otherwise once x moves too far from the
 * segment's first x. The SegmentMode in mode2 decides whether each segment becomes one averaged,
 * maximum or minimum point, or several points that keep its shape.
 */
package unnamed;

import java.util.ArrayList;

public class BinningIndicator extends Indicator {
    /**
     * Zero selects grouping by x distance; a positive value selects fixed-size segments whose size
     * calculate derives from it.
     */
    private int window = 0;
    /**
     * Segment width handed to fillSegments when window is zero.
     */
    private double scale;
    /**
     * Reduction applied to each segment; the constructor sets AVERAGE.
     */
    private SegmentMode mode2;
    /**
     * Number of points the last calculate call wrote into the output value lists.
     */
    private int count;

    public BinningIndicator() {
        this((Chart) null);
    }

    public BinningIndicator(Chart chart) {
        super(chart);
        needsWarmup = false;
        drawsLine = true;
        period = 1.0;
        scale = 1.0;
        mode2 = SegmentMode.AVERAGE;
    }

    public int getWindow() {
        return window;
    }

    /**
     * Fills xOut and yOut from indices start up to, but not including, end, and returns how many
     * slots it used. In MARKED mode it also adds one colour to colors for each point written:
     * TeeColor.DEFAULT when that point's y equals the series zero value, otherwise defaultColor.
     */
    public int fillSegments(SegmentMode mode, ChartSeries series, double width, int start, int end, double[] xOut, double[] yOut, ColorList colors, TeeColor defaultColor) {
        int out = 0;
        int markedFlag = 0;
        // Used only in fixed-size mode as the number of points per segment; for example, if width
        // rounds to 4, a segment holds start and the next three indices.
        int width2 = ChartUtils.round(width);
        double[] xs = series.getXValues().getValues();
        double[] ys = series.getYValues().getValues();
        int last;
        // Each segment begins just after the previous one ended, so every index in the range
        // belongs to exactly one segment.
        for (; start < end; start = last + 1) {
            if (mode == SegmentMode.MARKED) {
                // markedFlag counts hidden points in this segment, starting at 1 when the
                // segment's first point is hidden.
                markedFlag = 0;
                if (series.isHidden(start)) {
                    markedFlag = 1;
                }
            }
            double sum = ys[start];
            double max = ys[start];
            double min = ys[start];
            double firstY = ys[start];
            double firstX = xs[start];
            double maxX = xs[start];
            double minX = xs[start];
            double lastY;
            double lastX;
            if (getWindow() > 0) {
                // fixed number of points per segment
                lastY = firstY;
                last = start;
                lastX = firstX;
                // The step test caps the segment at width2 points, and the last + 1 < end test
                // stops it at the range end.
                for (int step = 1; last + 1 < end && step < width2; step++) {
                    last++;
                    if (mode == SegmentMode.MARKED) {
                        if (series.isHidden(last)) {
                            markedFlag++;
                        }
                        // Once a second hidden point is counted, or a first one when the segment
                        // began on a hidden point, later points still lengthen the segment but no
                        // longer change the extremes or last point.
                        if (markedFlag <= 1) {
                            if (!series.isHidden(last)) {
                                sum = sum != series.getZeroValue() ? ys[last] + sum : ys[last];
                                if (ys[last] > max) {
                                    max = ys[last];
                                    maxX = xs[last];
                                }
                                if (ys[last] < min) {
                                    min = ys[last];
                                    minX = xs[last];
                                }
                                lastY = ys[last];
                                lastX = xs[last];
                            } else {
                                if (ys[last] > max) {
                                    max = ys[last];
                                    maxX = xs[last];
                                }
                                if (ys[last] < min) {
                                    min = ys[last];
                                    minX = xs[last];
                                }
                                lastY = ys[last];
                                lastX = xs[last];
                            }
                        }
                    } else {
                        sum += ys[last];
                        if (ys[last] > max) {
                            max = ys[last];
                            maxX = xs[last];
                        }
                        if (ys[last] < min) {
                            min = ys[last];
                            minX = xs[last];
                        }
                        lastY = ys[last];
                        lastX = xs[last];
                    }
                }
            } else {
                // segment spans points closer than width on the x axis
                lastX = firstX;
                lastY = firstY;
                last = start;
                // For xs 0, 1, 2, 3 and width 2.5, the segment from index 0 takes 1 and 2 but
                // stops before 3, whose distance 3 is not below 2.5; the next segment then starts
                // at 3.
                while (last + 1 < end && Math.abs(xs[last + 1] - xs[start]) < width) {
                    last++;
                    sum += ys[last];
                    if (ys[last] > max) {
                        max = ys[last];
                        maxX = xs[last];
                    }
                    if (ys[last] < min) {
                        min = ys[last];
                        minX = xs[last];
                    }
                    lastY = ys[last];
                    lastX = xs[last];
                }
            }
            // AVERAGE, MAX and MIN emit exactly one point per segment, placed midway between the
            // segment's first and last x.
            if (mode != SegmentMode.EXTREMES && mode != SegmentMode.ENVELOPE && mode != SegmentMode.MARKED) {
                xOut[out] = (xs[last] + xs[start]) * 0.5d;
                if (mode == SegmentMode.AVERAGE) {
                    // For y values 1, 5 and 3 over indices 0 to 2, the average is 9 / 3 = 3.
                    yOut[out] = sum / ((last - start) + 1);
                } else if (mode == SegmentMode.MAX) {
                    yOut[out] = max;
                } else if (mode == SegmentMode.MIN) {
                    yOut[out] = min;
                }
                out++;
            } else if (out <= xOut.length) {
                // A one-point segment emits that point alone; its min equals its y.
                if (last - start == 0) {
                    xOut[out] = xs[start];
                    yOut[out] = min;
                    if (mode == SegmentMode.MARKED) {
                        if (min == series.getZeroValue()) {
                            colors.add(TeeColor.DEFAULT);
                        } else {
                            colors.add(defaultColor);
                        }
                    }
                    out++;
                } else if (mode == SegmentMode.EXTREMES) {
                    xOut[out] = xs[start];
                    xOut[out + 1] = xs[last];
                    yOut[out] = min;
                    yOut[out + 1] = max;
                    out += 2;
                } else if (last - start > 2) {
                    xOut[out] = firstX;
                    yOut[out] = firstY;
                    // MARKED writes only points whose x differs from every x already written for
                    // this segment, so it can emit from one to four points.
                    if (mode == SegmentMode.MARKED) {
                        if (firstY == series.getZeroValue()) {
                            colors.add(TeeColor.DEFAULT);
                        } else {
                            colors.add(defaultColor);
                        }
                        out++;
                        // Whichever extreme lies at the smaller x is written first, so the output
                        // x values keep increasing within the segment.
                        if (maxX <= minX) {
                            if (firstX != maxX) {
                                xOut[out] = maxX;
                                yOut[out] = max;
                                if (max == series.getZeroValue()) {
                                    colors.add(TeeColor.DEFAULT);
                                } else {
                                    colors.add(defaultColor);
                                }
                                out++;
                            }
                            if (firstX != minX && minX != maxX) {
                                xOut[out] = minX;
                                yOut[out] = min;
                                if (min == series.getZeroValue()) {
                                    colors.add(TeeColor.DEFAULT);
                                } else {
                                    colors.add(defaultColor);
                                }
                                out++;
                            }
                        } else {
                            if (firstX != minX) {
                                xOut[out] = minX;
                                yOut[out] = min;
                                if (min == series.getZeroValue()) {
                                    colors.add(TeeColor.DEFAULT);
                                } else {
                                    colors.add(defaultColor);
                                }
                                out++;
                            }
                            if (firstX != maxX && minX != maxX) {
                                xOut[out] = maxX;
                                yOut[out] = max;
                                if (max == series.getZeroValue()) {
                                    colors.add(TeeColor.DEFAULT);
                                } else {
                                    colors.add(defaultColor);
                                }
                                out++;
                            }
                        }
                        // The last point is written only when its x is distinct from the first
                        // point and both extremes.
                        if (lastX != firstX && lastX != minX && lastX != maxX) {
                            xOut[out] = lastX;
                            yOut[out] = lastY;
                            if (lastY == series.getZeroValue()) {
                                colors.add(TeeColor.DEFAULT);
                            } else {
                                colors.add(defaultColor);
                            }
                            out++;
                        }
                    } else {
                        // ENVELOPE always uses four slots: the first point, both extremes in x
                        // order, then the last point.
                        if (maxX <= minX) {
                            xOut[out + 1] = maxX;
                            xOut[out + 2] = minX;
                            yOut[out + 1] = max;
                            yOut[out + 2] = min;
                        } else {
                            xOut[out + 2] = maxX;
                            xOut[out + 1] = minX;
                            yOut[out + 2] = max;
                            yOut[out + 1] = min;
                        }
                        xOut[out + 3] = lastX;
                        yOut[out + 3] = lastY;
                        out += 4;
                    }
                } else if (last - start < 2) {
                    xOut[out] = xs[start];
                    xOut[out + 1] = xs[last];
                    yOut[out] = ys[start];
                    yOut[out + 1] = ys[last];
                    if (mode == SegmentMode.MARKED) {
                        colors.add(ys[start] == series.getZeroValue() ? TeeColor.DEFAULT : defaultColor);
                        colors.add(ys[last] == series.getZeroValue() ? TeeColor.DEFAULT : defaultColor);
                    }
                    out += 2;
                } else {
                    if (firstY != min && lastY != min) {
                        if (firstY != max && lastY != max) {
                            lastX = 0.0d;
                            minX = 0.0d;
                            firstX = 0.0d;
                            lastY = 0.0d;
                            min = 0.0d;
                            firstY = 0.0d;
                        }
                    } else {
                        minX = maxX;
                        min = max;
                    }
                    xOut[out] = firstX;
                    xOut[out + 1] = minX;
                    xOut[out + 2] = lastX;
                    yOut[out] = firstY;
                    yOut[out + 1] = min;
                    yOut[out + 2] = lastY;
                    if (mode == SegmentMode.MARKED) {
                        colors.add(firstY == series.getZeroValue() ? TeeColor.DEFAULT : defaultColor);
                        colors.add(min == series.getZeroValue() ? TeeColor.DEFAULT : defaultColor);
                        colors.add(lastY == series.getZeroValue() ? TeeColor.DEFAULT : defaultColor);
                    }
                    out += 3;
                }
            }
        }
        // The caller sizes xOut, yOut and the output count from this value.
        return out;
    }

    @Override
    public void calculate(ArrayList list) {
        int offset = 0;
        // Only the first series in the list is read.
        if (!disabled && list != null && list.size() > 0) {
            ChartSeries source = (ChartSeries) list.get(0);
            getSeries().refreshAll();
            int points = source.getCount();
            // When the chart's visible range does not start at 0, only the visible indices are
            // reduced, and offset shifts fillSegments to the first visible one.
            if (chart != null && chart.getVisibleRange().start != 0) {
                chart.setRange(chart.getVisibleRange().start, chart.getVisibleRange().end);
                source.calcRange();
                points = source.getLastVisibleIndex() - source.getFirstVisibleIndex();
                offset = source.getFirstVisibleIndex();
            }
            if (points > 0) {
                // The sort orders of the two value lists are swapped when the source and output
                // orientations differ.
                if (source.isFlipped() == getSeries().isFlipped()) {
                    getSeries().getSortedValues().setSortOrder(SortOrder.ASCENDING);
                    getSeries().getDisplayedValues().setSortOrder(SortOrder.NONE);
                } else {
                    getSeries().getSortedValues().setSortOrder(SortOrder.NONE);
                    getSeries().getDisplayedValues().setSortOrder(SortOrder.ASCENDING);
                }
                ColorList colors = new ColorList(points);
                double[] xs = new double[points];
                double[] ys = new double[points];
                double width = scale;
                if (getWindow() > 0) {
                    // Fixed-size mode sets the width to the number of points divided by a quarter
                    // of window; for example, 400 points with window 100 give 400 / 25 = 16 points
                    // per segment.
                    width = points / (getWindow() / 4.0d);
                }
                this.count = fillSegments(this.mode2, source, width, offset, offset + points, xs, ys, colors, this.series.getColor());
                getSeries().getSortedValues().count = this.count;
                getSeries().getDisplayedValues().count = this.count;
                // A flipped source stores x in the displayed list and y in the sorted list, so the
                // arrays are assigned the other way round.
                if (source.isFlipped()) {
                    getSeries().getSortedValues().values = xs;
                    getSeries().getDisplayedValues().values = ys;
                } else {
                    getSeries().getSortedValues().values = ys;
                    getSeries().getDisplayedValues().values = xs;
                }
                getSeries().setColors(colors);
            }
        }
    }
}
