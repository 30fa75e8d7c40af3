package unnamed;

/**
 * A title of the chart (header, subheader, footer, subfooter) and the base of the legend: text
 * in a box that lays itself out at the top or bottom of the chart, wrapping its lines to the
 * width when wrapping is on.
 */
public class WrappedLabel extends LabelText {
    /** The bounds the label was last laid out in. */
    protected Rect2 rect = new Rect2();
    protected boolean wrapping;
    private boolean drawn;

    public WrappedLabel(Chart chart) {
        super(chart);
    }

    public void setEnabled(boolean value) {
        setVisible(value);
    }

    public boolean isWrapping() {
        return wrapping;
    }

    public void setWrapping(boolean value) {
        wrapping = changedFlag(wrapping, value);
    }

    public void setAutoSize(boolean value) {
        autoSize = changedFlag(autoSize, value);
    }

    /** The box around the text (its border is getPen()). */
    public ChartShape getFrame() {
        return shape;
    }

    public Pen getBorderPen() {
        return getPen();
    }

    public ShapeBrush getBrush() {
        return getFill();
    }

    /** The text format of the label; its font. */
    public TextFont getFormat() {
        return getFont();
    }

    public int getMinWidth() {
        return rect.width;
    }

    public int getMinHeight() {
        return rect.height;
    }

    /** True when the label has been laid out and has something to show. */
    public boolean isDrawn() {
        return isVisible() && (drawn || getText().length() > 0);
    }

    @Override
    public Rect2 getBounds() {
        return rect;
    }

    @Override
    public void setBounds(Rect2 r) {
        rect = r;
        super.setBounds(r);
    }

    @Override
    public void setWidth(int value) {
        rect.width = value;
        super.setWidth(value);
    }

    @Override
    public void setHeight(int value) {
        rect.height = value;
        super.setHeight(value);
    }

    @Override
    public void setColor(TeeColor value) {
        setFillColor(value);
        if (value != null && !value.isTransparent()) {
            setTransparent(false);
            getFill().setVisible(true);
        }
    }

    /** The lines of the text, broken further at spaces to fit width when wrapping. */
    protected java.util.List<String> wrappedLines(Canvas2 g, int width) {
        java.util.List<String> out = new java.util.ArrayList<>();
        String[] ls = getLines() == null ? new String[0] : getLines();
        for (String line : ls) {
            if (!wrapping || g.textWidth(line) <= width) {
                out.add(line);
                continue;
            }
            StringBuilder cur = new StringBuilder();
            for (String word : line.split(" ")) {
                String next = cur.length() == 0 ? word : cur + " " + word;
                if (cur.length() > 0 && g.textWidth(next) > width) {
                    out.add(cur.toString());
                    cur = new StringBuilder(word);
                } else {
                    cur = new StringBuilder(next);
                }
            }
            out.add(cur.toString());
        }
        return out;
    }

    /** Moves the label's box to top y. */
    public void setY(int y) {
        rect.y = y;
    }

    /** Moves the label's bottom edge to y. */
    public void moveY(int y) {
        rect.height = y - rect.y;
    }

    /** Paints the box of the label in r. */
    protected void paint(Canvas2 g, Rect2 r) {
        draw(g, r);
    }

    /** Sets up subclass state; called by their constructors. */
    protected Object initState() {
        return this;
    }

    /** Draws the label in r, its lines centred. */
    public void draw(Graphics3DBase g, Rect2 r) {
        setBounds(r);
        drawText(g, r);
        drawn = true;
    }

    /**
     * Lays the title out across the top (or bottom) of r and paints it; returns the height it
     * takes, padding included.
     */
    public int paintAt(Canvas2 g, Rect2 r, boolean top) {
        g.setFont(getFont());
        int lineHeight = g.getFontHeight();
        int pad = getPadding();
        java.util.List<String> ls = wrappedLines(g, r.width - 2 * pad);
        int width = 0;
        for (String l : ls) {
            width = Math.max(width, g.textWidth(l));
        }
        int height = lineHeight * ls.size() + 2 * pad;
        int boxWidth = width + 4 * pad;
        int x = r.x + (r.width - boxWidth) / 2;
        int y = top ? r.y : r.getBottom() - height;
        Rect2 box = new Rect2(x, y, boxWidth, height);
        setBounds(box);
        if (!isTransparent()) {
            draw(g, box);
        }
        g.setFont(getFont());
        g.setTextAlign(ClipMode.LEFT);
        int ty = y + pad;
        for (String l : ls) {
            g.textOut(r.x + (r.width - g.textWidth(l)) / 2, ty, l);
            ty += lineHeight;
        }
        drawn = true;
        return height + pad;
    }
}
