/*
 * Series owned by a SeriesElement, holding that element's points. Preparing a brush refreshes the
 * owner's series chart7, and changing visibility repaints it, so setOwner must be called before
 * either happens. toString shows the owner's title, or its index when the title is empty.
 */
package unnamed;

public final class GroupLabel
    extends ChartSeries {
    private Pen labels3;

    private SeriesElement owner;

    public GroupLabel() {
        this( (Chart) null);
    }

    public GroupLabel(Chart chart) {
        super(chart);
    }

    @Override
    public void setColor(TeeColor value) {
        super.setColor(value);
    }

    @Override
    protected void paintCell(Canvas2 canvas, int valueIndex, Rect2 r) {
        super.paintCell(canvas, valueIndex, r);
    }

    @Override
    protected void prepareBrush(Canvas2 g, int valueIndex, TeeColor color, ShapeBrush g3d) {
        super.prepareBrush(g, valueIndex, color, g3d);
        // Requires the owner and its chart7 to be set.
        this.getOwner().chart7.refresh();
    }

    public void setOwner(SeriesElement value) {
        this.owner = value;
    }

    @Override
    public void setVisible(boolean value) {
        super.setVisible(value);
        // Visibility changes repaint the owner's series, so getOwner() must be non-null by then.
        this.getOwner().chart7.repaint();
    }

    /**
     * Deliberately empty: this series gets points only through its owner.
     */
    @Override
    protected void addSampleValues(int numValues) {
    }

    public Pen getBorderPen() {
        if (this.labels3 == null) {
            // Created on first use in the default text colour.
            this.labels3 = new Pen(TeeColor.DEFAULT_TEXT);
        }
        return this.labels3;
    }

    /**
     * Returns the SeriesElement containing this series
     *
     * @return SeriesElement
     */
    public SeriesElement getOwner() {
        return this.owner;
    }

    @Override
    public String toString() {
        // Returns the owner's title when it is non-null and non-empty. Otherwise it returns the
        // owner's index as text, for example "3".
        return ( (this.getOwner().getTitle() != null)
                && !this.getOwner().getTitle().equals(""))
            ? (!this.getOwner().getTitle().equals("")) ? this.getOwner()
            .getTitle() :
            super.toString() : Integer.toString(this.getOwner().getIndex());
    }
}
