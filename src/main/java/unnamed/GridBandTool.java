/*
 * Fills alternating bands between the tick positions of the tool's axis, across the chart
 * rectangle and through its depth. onChartEvent runs layoutGrid for one event id and phase once a
 * chart and an axis are set. layoutGrid works in three passes: an edge band before the first tick,
 * the bands between ticks, and an edge band after the last tick, each branching on axis
 * orientation, inversion and grid centering. The shared field currentGrid carries the brush from
 * layoutGrid to drawGridSegment and is swapped between the two brushes, so neighbouring bands
 * alternate. Both brush getters create their brush lazily and invalidate the chart on every call.
 */
package unnamed;

/**
 * A tool that draws alternating bands in the background of the chart, between the
 * tick positions of its axis. Two brushes are used for the alternating bands.
 */
public class GridBandTool extends ChartAxisTool {
    /**
     * First of the two alternating brushes; it is created lazily by getHorizontalGrid, so read it
     * only through that getter.
     */
    private ShapeBrush horizontalGrid;
    /**
     * Second alternating brush, created lazily by getVerticalGrid.
     */
    private ShapeBrush verticalGrid;
    /**
     * Brush for the next band: layoutGrid assigns or swaps it before each band and drawGridSegment
     * applies it.
     */
    private ShapeBrush currentGrid;

    /**
     * Creates the tool without a chart; with chart null the brush getters called by the delegated
     * constructor skip invalidation.
     */
    public GridBandTool() {
        this((ChartHost) null);
    }

    public GridBandTool(ChartHost chart) {
        super(chart);
        // Both brushes start with the same default text colour; each getter call also forces a
        // solid pattern while the brush is automatic.
        getHorizontalGrid().setColorValue(TeeColor.DEFAULT_TEXT);
        getVerticalGrid().setColorValue(TeeColor.DEFAULT_TEXT);
    }

    /**
     * Fills one band between two axis positions across the whole chart rectangle and through the
     * chart depth. Callers pass the two ends in either order, for example maxPixel - 1 before a tick
     * position.
     */
    private void drawGridSegment(int from, int to) {
        Rect2 rect = null;
        Rect2 r = chart.getChartRect();
        // The cast requires the chart's 3D canvas to be a Graphics3DBase; any other type throws
        // ClassCastException.
        Graphics3DBase g = (Graphics3DBase) chart.getGraphics3D();
        g.setBrush(currentGrid);
        // The pen is hidden so the band is filled without an outline, and its previous visibility
        // is restored once the band is drawn.
        boolean oldPenVisible = g.getPen().isVisible();
        g.getPen().setVisible(false);
        if (axis.isHorizontal()) {
            // Horizontal axis: the band spans from..to in x and the full chart height.
            rect = Rect2.ofCorners(from, r.getY(), to, r.getBottom());
        } else {
            // Vertical axis: the band spans the chart width up to right - 1 and, in y, from one
            // pixel before from up to to; for example from 100 and to 140 give y 99 to 140.
            rect = Rect2.ofCorners(r.getX(), from - 1, r.getRight() - 1, to);
        }
        // The band is extruded through the full chart depth taken from the aspect.
        chart.getGraphics3D().rectangleZ(rect, chart.getAspect().getDepth());
        g.getPen().setVisible(oldPenVisible);
    }

    private void layoutGrid() {
        // tmp holds half a tick step and only shifts the centered bands.
        int i, tmp;

        // A disabled tool draws nothing.
        if (isEnabled()) {
            // last is the tick count; with no ticks nothing is drawn, which also keeps
            // positions[last - 1] in range.
            int last = axis.ticks.count();
            if (last > 0) {
                // Every layout pass starts with the horizontal brush, so the first band drawn uses
                // it unless a branch swaps before drawing.
                currentGrid = getHorizontalGrid();
                // half the distance between the last two tick positions
                if (last > 1) {
                    // Integer division truncates: ticks at 100 and 145 give tmp 22, and that step
                    // is applied to every tick. With a single tick tmp is 0, so centered bands
                    // collapse onto the tick positions.
                    tmp = (axis.ticks.positions[last - 1] - axis.ticks.positions[last - 2]) / 2;
                } else {
                    tmp = 0;
                }
                // first position
                if (axis.isHorizontal()) // horizontal axis
                {
                    if (axis.isInverted())// reverse axis
                    {
                        if (axis.isGridCentered())// bands shifted by half a tick step
                        {
                            // Inverted centered bands start from the last tick. If half a step
                            // past it still lies before maxPixel, the band around the tick and the
                            // remaining strip to maxPixel - 1 are drawn with different brushes.
                            if (axis.ticks.positions[last - 1] + tmp < axis.maxPixel)// first position
                            {
                                // Example: last tick 300 and tmp 20 give a band from 280 to 320,
                                // then a strip from 320 to maxPixel - 1 with the other brush.
                                drawGridSegment(axis.ticks.positions[last - 1] - tmp,
                                        axis.ticks.positions[last - 1] + tmp);
                                if (currentGrid == getHorizontalGrid()) {
                                    currentGrid = getVerticalGrid();
                                } else {
                                    currentGrid = getHorizontalGrid();
                                }
                                drawGridSegment(axis.ticks.positions[last - 1] + tmp,
                                        axis.maxPixel - 1);
                            } else {
                                // Half a step past the last tick is at or beyond maxPixel, so one
                                // band runs from half a step before the tick to maxPixel - 1, and
                                // the brush is then swapped for the inner pass.
                                drawGridSegment(axis.ticks.positions[last - 1] - tmp, axis.maxPixel - 1);
                                if (currentGrid == getHorizontalGrid()) {
                                    currentGrid = getVerticalGrid();
                                } else {
                                    currentGrid = getHorizontalGrid();
                                }
                            }
                        } else {
                            // Non-centered: the edge strip from maxPixel - 1 back to the last tick
                            // is drawn only when that tick lies before maxPixel.
                            if (axis.ticks.positions[last - 1] < axis.maxPixel)// first position
                            {
                                drawGridSegment(axis.maxPixel - 1, axis.ticks.positions[last - 1]);
                                // Set directly rather than swapped; the pass began with the
                                // horizontal brush, so the effect equals a swap.
                                currentGrid = getVerticalGrid();
                            }
                        }
                    } else // forward axis
                    {
                        if (axis.isGridCentered())// bands shifted by half a tick step
                        {
                            // When half a step before the first tick is still past maxPixel, the
                            // brush is swapped before drawing, so the strip from half a step after
                            // the tick to maxPixel - 1 uses the vertical brush; it is swapped back
                            // afterwards.
                            if (axis.ticks.positions[0] - tmp > axis.maxPixel) {
                                if (currentGrid == getHorizontalGrid()) {
                                    currentGrid = getVerticalGrid();
                                } else {
                                    currentGrid = getHorizontalGrid();
                                }
                                drawGridSegment(axis.ticks.positions[0] + tmp, axis.maxPixel - 1);
                                if (currentGrid == getHorizontalGrid()) {
                                    currentGrid = getVerticalGrid();
                                } else {
                                    currentGrid = getHorizontalGrid();
                                }
                            } else {
                                // Otherwise a band centred on the first tick comes first, for
                                // example tick 40 with tmp 20 gives 20 to 60, then the strip from
                                // 20 to maxPixel - 1 with the other brush.
                                drawGridSegment(axis.ticks.positions[0] + tmp, axis.ticks.positions[0] - tmp);
                                if (currentGrid == getHorizontalGrid()) {
                                    currentGrid = getVerticalGrid();
                                } else {
                                    currentGrid = getHorizontalGrid();
                                }
                                drawGridSegment(axis.ticks.positions[0] - tmp, axis.maxPixel - 1);
                            }
                        } else {
                            // Non-centered: the strip from maxPixel - 1 to the first tick is drawn
                            // only when that tick lies before maxPixel.
                            if (axis.ticks.positions[0] < axis.maxPixel)// first position
                            {
                                drawGridSegment(axis.maxPixel - 1, axis.ticks.positions[0]);
                                currentGrid = getVerticalGrid();
                            }
                        }
                    }
                } else  // vertical axis
                {
                    if (axis.isInverted())// reverse axis
                    {
                        if (axis.isGridCentered())// bands shifted by half a tick step
                        {
                            // Vertical axes use minPixel + 1 as their edge, where horizontal axes
                            // use maxPixel - 1.
                            if (axis.ticks.positions[last - 1] + tmp > axis.minPixel + 1)// first position
                            {
                                // Strip from minPixel + 1 to half a step past the last tick, then
                                // the band centred on that tick with the other brush; tick 200
                                // with tmp 25 gives 225 down to 175.
                                drawGridSegment(axis.minPixel + 1, axis.ticks.positions[last - 1] + tmp);
                                if (currentGrid == getHorizontalGrid()) {
                                    currentGrid = getVerticalGrid();
                                } else {
                                    currentGrid = getHorizontalGrid();
                                }
                                drawGridSegment(axis.ticks.positions[last - 1] + tmp, axis.ticks.positions[last - 1] - tmp);
                                if (currentGrid == getHorizontalGrid()) {
                                    currentGrid = getVerticalGrid();
                                } else {
                                    currentGrid = getHorizontalGrid();
                                }
                            } else {
                                // Half a step past the last tick is at or before minPixel + 1, so
                                // a single strip from minPixel + 1 to half a step before the tick
                                // is drawn and the brush swapped.
                                drawGridSegment(axis.minPixel + 1, axis.ticks.positions[last - 1] - tmp);
                                if (currentGrid == getHorizontalGrid()) {
                                    currentGrid = getVerticalGrid();
                                } else {
                                    currentGrid = getHorizontalGrid();
                                }
                            }
                        } else {
                            if (axis.ticks.positions[last - 1] > axis.minPixel)// first position
                            {
                                // Non-centered: strip from minPixel + 1 to the last tick, drawn
                                // only when that tick lies beyond minPixel.
                                drawGridSegment(axis.minPixel + 1, axis.ticks.positions[last - 1]);
                                currentGrid = getVerticalGrid();
                            }
                        }
                    } else // forward axis
                    {
                        if (axis.isGridCentered())// bands shifted by half a tick step
                        {
                            // If half a step before the first tick lies beyond minPixel + 1, the
                            // edge strip up to it uses the horizontal brush, the band centred on
                            // the first tick uses the vertical one, and the brush is swapped back
                            // after.
                            if (axis.ticks.positions[0] - tmp > axis.minPixel + 1) {
                                drawGridSegment(axis.minPixel + 1, axis.ticks.positions[0] - tmp);
                                currentGrid = getVerticalGrid();
                                drawGridSegment(axis.ticks.positions[0] - tmp, axis.ticks.positions[0] + tmp);
                                if (currentGrid == getHorizontalGrid()) {
                                    currentGrid = getVerticalGrid();
                                } else {
                                    currentGrid = getHorizontalGrid();
                                }
                            } else {
                                // Otherwise one strip runs from minPixel + 1 to half a step past
                                // the first tick.
                                drawGridSegment(axis.minPixel + 1, axis.ticks.positions[0] + tmp);
                                if (currentGrid == getHorizontalGrid()) {
                                    currentGrid = getVerticalGrid();
                                } else {
                                    currentGrid = getHorizontalGrid();
                                }
                            }
                        } else {
                            if (axis.ticks.positions[0] > axis.minPixel)// first position
                            {
                                drawGridSegment(axis.minPixel + 1, axis.ticks.positions[0]);
                                currentGrid = getVerticalGrid();
                            }
                        }
                    }
                }
                // The inner pass depends only on inversion and centering, not orientation; the
                // inverted loops walk down from the last tick so the brush sequence continues from
                // the edge band drawn at that end.
                if (axis.isInverted())// reverse axis
                {
                    if (axis.isGridCentered())// bands shifted by half a tick step
                    {
                        // Bands shifted back by tmp, from the top index down to 2: ticks 10, 50,
                        // 90, 130 with tmp 20 give 70 to 110, then 30 to 70.
                        for (i = last - 1; i > 1; i--) {
                            // A shifted start past maxPixel is not drawn past the edge; the band
                            // runs from the tick position to maxPixel - 1 instead.
                            if (axis.ticks.positions[i - 1] - tmp < axis.maxPixel) {
                                drawGridSegment(axis.ticks.positions[i - 1] - tmp, axis.ticks.positions[i] - tmp);
                            } else {
                                drawGridSegment(axis.ticks.positions[i] - tmp, axis.maxPixel - 1);
                            }
                            if (currentGrid == getHorizontalGrid()) {
                                currentGrid = getVerticalGrid();
                            } else {
                                currentGrid = getHorizontalGrid();
                            }
                        }
                    } else {
                        // Plain bands between neighbouring ticks, highest pair first: ticks 10,
                        // 50, 90 give 50 to 90, then 10 to 50.
                        for (i = last - 1; i > 0; i--) {
                            drawGridSegment(axis.ticks.positions[i - 1], axis.ticks.positions[i]);
                            if (currentGrid == getHorizontalGrid()) {
                                currentGrid = getVerticalGrid();
                            } else {
                                currentGrid = getHorizontalGrid();
                            }
                        }
                    }
                } else // forward axis
                {
                    if (axis.isGridCentered())// bands shifted by half a tick step
                    {
                        // Shifted bands from index 2 upward: ticks 10, 50, 90, 130 with tmp 20
                        // give 30 to 70, then 70 to 110; the band around the first tick comes from
                        // the edge pass.
                        for (i = 2; i < last; i++)// grid pan comienza en dos
                        {
                            // A shifted start at or before minPixel is clamped to minPixel + 1.
                            if (axis.ticks.positions[i - 1] - tmp > axis.minPixel) {
                                drawGridSegment(axis.ticks.positions[i - 1] - tmp, axis.ticks.positions[i] - tmp);
                            } else {
                                drawGridSegment(axis.minPixel + 1, axis.ticks.positions[i] - tmp);
                            }
                            if (currentGrid == getHorizontalGrid()) {
                                currentGrid = getVerticalGrid();
                            } else {
                                currentGrid = getHorizontalGrid();
                            }
                        }
                    } else {
                        // Plain bands between neighbouring ticks in ascending order, so last ticks
                        // yield last - 1 bands.
                        for (i = 1; i < last; i++) {
                            drawGridSegment(axis.ticks.positions[i - 1], axis.ticks.positions[i]);
                            if (currentGrid == getHorizontalGrid()) {
                                currentGrid = getVerticalGrid();
                            } else {
                                currentGrid = getHorizontalGrid();
                            }
                        }
                    }
                }
                // final position
                if (axis.isHorizontal())// horizontal axis
                {
                    if (axis.isInverted())// reverse axis
                    {
                        if (axis.isGridCentered())// bands shifted by half a tick step
                        {
                            // Final edge band on an inverted horizontal axis. If half a step
                            // before the first tick falls before minPixel, one band covers the
                            // whole rest.
                            if (axis.ticks.positions[0] - tmp < axis.minPixel) {
                                // This edge is minPixel itself, not minPixel + 1 as in the forward
                                // and vertical branches.
                                drawGridSegment(axis.minPixel, tmp + axis.ticks.positions[0]);
                            } else {
                                drawGridSegment(axis.ticks.positions[0] - tmp, axis.ticks.positions[0] + tmp);
                                if (currentGrid == getHorizontalGrid()) {
                                    currentGrid = getVerticalGrid();
                                } else {
                                    currentGrid = getHorizontalGrid();
                                }
                                drawGridSegment(axis.minPixel, axis.ticks.positions[0] - tmp);
                            }
                        } else {
                            if (axis.ticks.positions[0] > axis.minPixel) {
                                // Non-centered: strip from the first tick back to minPixel, drawn
                                // only when the tick lies beyond it.
                                drawGridSegment(axis.ticks.positions[0], axis.minPixel);
                            }
                        }
                    } else // forward axis
                    {
                        if (axis.isGridCentered())// bands shifted by half a tick step
                        {
                            // Band centred on the last tick, then the strip from half a step past
                            // it to minPixel + 1 with the other brush; a swap follows each band.
                            if (axis.ticks.positions[last - 1] + tmp > axis.minPixel) {
                                drawGridSegment(axis.ticks.positions[last - 1] + tmp, axis.ticks.positions[last - 1] - tmp);
                                if (currentGrid == getHorizontalGrid()) {
                                    currentGrid = getVerticalGrid();
                                } else {
                                    currentGrid = getHorizontalGrid();
                                }
                                drawGridSegment(tmp + axis.ticks.positions[last - 1], axis.minPixel + 1);
                                if (currentGrid == getHorizontalGrid()) {
                                    currentGrid = getVerticalGrid();
                                } else {
                                    currentGrid = getHorizontalGrid();
                                }
                            } else {
                                // Otherwise one strip from minPixel + 1 to half a step before the
                                // last tick, followed by a swap.
                                drawGridSegment(axis.minPixel + 1, axis.ticks.positions[last - 1] - tmp);
                                if (currentGrid == getHorizontalGrid()) {
                                    currentGrid = getVerticalGrid();
                                } else {
                                    currentGrid = getHorizontalGrid();
                                }
                            }
                        } else {
                            if (axis.ticks.positions[last - 1] > axis.minPixel) {
                                // Non-centered: strip from the last tick to minPixel.
                                drawGridSegment(axis.ticks.positions[last - 1], axis.minPixel);
                            }
                        }
                    }
                } else // vertical axis
                {
                    if (axis.isInverted())// reverse axis
                    {
                        if (axis.isGridCentered())// bands shifted by half a tick step
                        {
                            // One strip from half a step before the first tick to maxPixel - 1,
                            // drawn only while that point lies before the edge.
                            if (axis.ticks.positions[0] - tmp < axis.maxPixel - 1) {
                                drawGridSegment(axis.ticks.positions[0] - tmp, axis.maxPixel - 1);
                            }
                        } else {
                            if (axis.ticks.positions[0] < axis.maxPixel) {
                                // Non-centered edges in this pass run to maxPixel itself, not
                                // maxPixel - 1.
                                drawGridSegment(axis.ticks.positions[0], axis.maxPixel);
                            }
                        }
                    } else // forward axes
                    {
                        if (axis.isGridCentered())// bands shifted by half a tick step
                        {
                            // Both tests use maxPixel - 1, so no band is drawn when the shifted tick
                            // is already at or past the edge.
                            if (axis.ticks.positions[last - 1] - tmp < axis.maxPixel - 1) {
                                drawGridSegment(axis.ticks.positions[last - 1] - tmp, axis.maxPixel - 1);
                            }
                            // The brush is swapped only when this second strip is drawn.
                            if (axis.ticks.positions[last - 1] + tmp < axis.maxPixel - 1) {
                                if (currentGrid == getHorizontalGrid()) {
                                    currentGrid = getVerticalGrid();
                                } else {
                                    currentGrid = getHorizontalGrid();
                                }
                                drawGridSegment(tmp + axis.ticks.positions[last - 1], axis.maxPixel - 1);
                            }
                        } else {
                            if (axis.ticks.positions[last - 1] < axis.maxPixel) {
                                drawGridSegment(axis.ticks.positions[last - 1], axis.maxPixel);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the brush on first use with the chart held at that moment. Each call forces a solid
     * pattern while the brush is automatic and invalidates the chart when one is set, including
     * the many calls layoutGrid makes to compare and swap brushes.
     */
    public ShapeBrush getHorizontalGrid() {
        if (horizontalGrid == null) {
            horizontalGrid = new ShapeBrush(chart);
        }
        if (horizontalGrid.isAutomatic()) {
            horizontalGrid.setPattern(PatternKind.SOLID);
        }
        if (chart != null) {
            chart.invalidate();
        }
        return horizontalGrid;
    }

    @Override
    public void onChartEvent(ChartEvent e) {
        super.onChartEvent(e);
        // Runs the layout only for this event id at phase 3, and only once both a chart and an
        // axis are set, since layoutGrid and drawGridSegment read both.
        if (e.getId() == 54874549 && e.getPhase() == 3 && chart != null && getAxis() != null) {
            layoutGrid();
        }
    }

    /**
     * Mirrors getHorizontalGrid for the second brush: same lazy creation, solid pattern and
     * invalidation on every call.
     */
    public ShapeBrush getVerticalGrid() {
        if (verticalGrid == null) {
            verticalGrid = new ShapeBrush(chart);
        }
        if (verticalGrid.isAutomatic()) {
            verticalGrid.setPattern(PatternKind.SOLID);
        }
        if (chart != null) {
            chart.invalidate();
        }
        return verticalGrid;
    }

    @Override
    public String getToolName() {
        return Messages.getString("GridBandTool");
    }
}
