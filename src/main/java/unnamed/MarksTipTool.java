package unnamed;

import com.talverex.teechart.drawing.Point;

/*
This Tool shows the mark text of the series point under the mouse as a tip.
Without an assigned series, all series of the chart are searched, the last one first.
*/
public class MarksTipTool extends AxisChartTool {
    /*
    Gets the mode of operation of the tool.
    \return the mode of operation of the tool.
    */
    public MarksTipMode getMode() {
        return mode;
    }

    private MarksTipMode mode = MarksTipMode.click;
    /**
     * Marks style applied only while the tip text is read; the series style is restored right
     * after.
     */
    private PointerStyle3 tipFont = PointerStyle3.LABEL;
    protected transient MarksTipFormatter formatter;

    public MarksTipTool() {
        this((ChartHost) null);
    }

    public MarksTipTool(ChartHost chart) {
        super(chart);
        initListeners();
    }

    @Override
    protected Object initListeners() {
        // The constructor calls this, so the formatter is set before any touch is processed.
        formatter = AnimationModes.DEFAULT;
        return super.initListeners();
    }

    /**
     * Searches the series from the last index to the first and returns the first hit. With no hit
     * it returns a null series and -1.
     */
    private MarkHit findMarkAt(Point here) {
        MarkHit result = new MarkHit(this);

        for (int i = chart.getSeriesCount() - 1; i >= 0; --i) {
            result.series = chart.getSeries(i);
            result.valueIndex = result.series.clicked(here);
            if (result.valueIndex != -1) {
                return result;
            }
        }

        result.series = null;
        result.valueIndex = -1;
        return result;
    }

    @Override
    public TouchResult processTouch(TouchEvent eo, TouchResult res2) {
        boolean exit = false;
        TouchResult result = super.processTouch(eo, res2);
        // The tip text is cleared on every touch, before deciding whether to show a new tip.
        chart.getToolTip().setText("");
        // Precedence groups this as (click mode and ACTION_MOVE) or (move mode and ACTION_DOWN).
        if (getMode() == MarksTipMode.click && eo.getAction() == TouchEvent.ACTION_MOVE
                || getMode() == MarksTipMode.move && eo.getAction() == TouchEvent.ACTION_DOWN) {
            ChartSeries s = null;
            int v = 0;
            if (this.series != null) {
                s = this.series;
                v = s.clicked(eo.getPoint());
            } else {
                MarkHit hit = findMarkAt(eo.getPoint());
                s = hit.series;
                v = hit.valueIndex;
            }

            if (v == -1) {
                // the tip is hidden only when no other marks tip tool is present
                exit = true;
                for (int i = 0; i < chart.getTools().size(); i++) {
                    ChartTool t = chart.getTools().getTool(i);
                    if (!(t == this) && t instanceof MarksTipTool) {
                        exit = false;
                        break;
                    }
                }
                if (exit) {
                    chart.getToolTip().setText("");
                    chart.getToolTip().hide();
                }
            } else {
                PointerStyle3 prevStyleMarks = s.getMarks().getStyle();
                // Auto repaint is off while the marks style is swapped, so the temporary style
                // does not cause a repaint.
                boolean previous = chart.getAutoRepaint();
                chart.setAutoRepaint(false);
                s.getMarks().setStyle(tipFont);
                String t = s.getLabelText(v);
                String str = formatter.format(this, t);
                s.getMarks().setStyle(prevStyleMarks);
                if (!chart.getToolTip().getText().equals(str)) {
                    chart.getToolTip().setFormat(s.getMarks());
                    chart.getToolTip().setText(" " + str);
                    chart.getToolTip().show();
                }
                chart.setAutoRepaint(previous);
            }
        }
        return result;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!isEnabled()) {
            chart.getToolTip().setText((String) null);
        }

    }

    @Override
    public String getToolName() {
        return Messages.getString("MarksTipTool");
    }
}
