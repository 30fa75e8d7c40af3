package unnamed;

/**
 * The chart's tip: one line of text in a box at the top left of the chart rectangle, drawn in
 * the style of the marks it was given while it is shown.
 */
public class ChartToolTip {
    private final Chart chart;
    private String text = "";
    private boolean visible;
    private LabelText format;

    public ChartToolTip(Chart chart) {
        this.chart = chart;
    }

    public String getText() {
        return this.text;
    }

    /** A null text is kept as an empty one. */
    public void setText(String value) {
        String t = value == null ? "" : value;
        if (!t.equals(this.text)) {
            this.text = t;
            this.chart.invalidate();
        }
    }

    /** The marks whose font and box style the tip takes. */
    public void setFormat(LabelText marks) {
        this.format = marks;
    }

    public void show() {
        this.visible = true;
        this.chart.invalidate();
    }

    public void hide() {
        this.visible = false;
        this.chart.invalidate();
    }

    void paint(Canvas2 g, Rect2 area) {
        if (!this.visible || this.text.length() == 0 || area == null) {
            return;
        }
        if (this.format != null) {
            g.setFont(this.format.getFont());
        }
        Rect2 box = new Rect2(area.x + 4, area.y + 4, g.getTextWidth(this.text) + 8, g.getFontHeight() + 4);
        if (this.format != null) {
            this.format.draw(g, box);
        } else {
            g.drawRectangle(box);
        }
        g.drawLabel(box.x + 4, box.y + 2, this.text);
    }
}
