/*
 * A band tool with two brushes. The upper band is stored in the inherited border brush and the
 * lower band in the fill brush. Because of that, ChartTool.setChart rebinds both when the chart
 * changes.
 */
package unnamed;

public class SeriesBandTool extends AxisChartTool {
    private boolean needsRebuild = true;
    private boolean upperDirty;
    private boolean lowerDirty;

    public SeriesBandTool() {
        this(null);
    }

    public SeriesBandTool(ChartHost chart) {
        super(chart);
        // Both getters create their brush on first use from the current chart. The upper band
        // starts in the default background colour and the lower band starts hidden.
        getUpperBand().setColorValue(TeeColor.DEFAULT_BACKGROUND);
        getLowerBand().setVisible(false);
    }

    @Override
    public void onChartEvent(ChartEvent e) {
        super.onChartEvent(e);
        switch (e.getId()) {
        case 54874549:
            // Both dirty flags are cleared only for this event id when its type is 3.
            if (e.getType() == 3) {
                upperDirty = false;
                lowerDirty = false;
            }
        }
    }

    public ShapeBrush getUpperBand() {
        if (borderBrush == null) {
            borderBrush = new ShapeBrush(chart);
        }
        return borderBrush;
    }

    public Pen getLowerBand() {
        if (fillBrush == null) {
            fillBrush = new Pen(chart, TeeColor.DEFAULT_TEXT);
        }
        return fillBrush;
    }

    @Override
    public String getToolName() {
        return Messages.getString("SeriesBandTool");
    }
}
