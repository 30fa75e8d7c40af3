package unnamed;

/**
 * A tool to highlight the pie slice under the mouse.
 * <p/>
 * There are two modes of operation: PieMode.select outlines the slice with the Pen,
 * PieMode.explode moves the slice away from the center.
 */
public class PieTool extends AxisChartTool {

    private PieMode mode = PieMode.select;
    private int selectedIndex = -1;

    /**
     * Default constructor.
     */
    public PieTool() {
        this((ChartHost) null);
    }

    /**
     * Creates the tool for the given chart.
     *
     * @param chart The chart the tool belongs to.
     */
    public PieTool(ChartHost chart) {
        super(chart);
        getPen().setWidth(3);
    }

    /**
     * Explode mode sets the slice value to 2, 4, ..., 40, or negative when deactivating, and
     * invalidates after each step. It ends at plus or minus 40.
     */
    private void highlightSlice(int index, boolean active) {
        int polarity = active ? 1 : -1;
        PieSeries p = (PieSeries) getSeries();
        if (mode == PieMode.explode) {
            for (int t = 1; t <= 20; t++) {
                p.getSliceValues().setValue(index, 2 * t * polarity);
                chart.invalidate();
            }
        } else {
            if (active) {
                TeeColor oldColor = getPen().getDisplayColor();
                // If the slice colour equals the pen colour, a contrasting default colour is used
                // so the outline stays visible; otherwise the pen colour is kept.
                TeeColor newColor = getSeries().getColorAt(index) == getPen().getDisplayColor() ?
                        getPen().getDisplayColor() == TeeColor.DEFAULT_TEXT ?
                                TeeColor.DEFAULT_BACKGROUND : TeeColor.DEFAULT_TEXT : oldColor;

                Canvas2 g = chart.getGraphics3D();
                g.setPen(getPen());
                g.getPen().setColor(newColor);

                // Slice 0 takes its starting edge from the last slice, so the wrap-around edge is
                // drawn too.
                int previous = (index == 0) ? getSeries().getCount() - 1 : index - 1;
                p.drawSliceEdge(p.sliceAngles[previous].end,
                        p.getRadiusX(), p.getRadiusY());
                p.paintSliceShadow(index);
            } else {
                // Deselecting in select mode repaints the chart to remove the outline.
                chart.invalidate();
            }
        }
    }

    @Override
    public TouchResult processTouch(TouchEvent e, TouchResult t) {
        if (e.getAction() == TouchEvent.ACTION_MOVE && getSeries() != null) {
            int index = getSeries().indexAtPoint(e.getPoint());
            // Acts only when the slice under the touch changes. The old slice is released before
            // the new one is highlighted.
            if (selectedIndex != index) {
                if (selectedIndex != -1)
                    highlightSlice(selectedIndex, false);
                selectedIndex = index;
                if (selectedIndex != -1)
                    highlightSlice(selectedIndex, true);
            }
        }

        return t;
    }

    public Pen getPen() {
        if (fillBrush == null)
            fillBrush = new Pen(chart, TeeColor.DEFAULT_TEXT);
        return fillBrush;
    }

    @Override
    public String getToolName() {
        return Messages.getString("PieTool");
    }
}
