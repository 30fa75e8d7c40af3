/*
 * A shape series that also draws a link line, with its own pen, from each drawn mark back to the
 * one drawn before it. drawMark draws the mark, joins it to lastRect unless dirty is set, and then
 * stores the current bounds as lastRect. noop sets dirty, so the first mark drawn after it is not
 * joined to the mark before it.
 */
package unnamed;

public class LinkSeries extends ShapeSeries {
    /**
     * Set by noop and cleared at the end of every drawMark call.
     */
    private transient boolean dirty;
    private transient Rect2 lastRect;
    private Pen linkPen;

    public LinkSeries() {
        this((Chart) null);
    }

    public LinkSeries(Chart pChart) {
        super(pChart);
    }

    @Override
    public void drawMark(int index, int top, int bottom) {
        super.drawMark(index, top, bottom);
        // Connect the previous bar with the current one
        if (!this.dirty) {
            int startX;
            int startY;
            int endX;
            int endY;
            PointerStyle colorMode = getColorModeValue();
            // For these styles the link runs between the horizontal centres of the two rects.
            // Otherwise it runs from the previous right edge to the current left edge.
            if ((colorMode == PointerStyle.POINTER_1) | (colorMode == PointerStyle.POINTER_4)
                    | (colorMode == PointerStyle.POINTER_5) | (colorMode == PointerStyle.POINTER_7)) {
                startX = (this.lastRect.getX() + this.lastRect.getRight()) / 2;
                endX = (this.bounds.getX() + this.bounds.getRight()) / 2;
            } else {
                startX = this.lastRect.getRight();
                endX = this.bounds.getX();
            }
            startY = this.lastRect.getY();
            endY = this.bounds.getY();
            // When not reversed, the X ends computed above are replaced by the current right edge
            // and the previous left edge. When reversed, the two Y ends swap instead.
            if (!isReversed()) {
                startX = this.bounds.getRight();
                endX = this.lastRect.getX();
            } else {
                int tmp = endY;
                endY = startY;
                startY = tmp;
            }
            Canvas2 canvas = this.chart.getCanvas();
            canvas.setPen(getPen());
            if (this.chart.getSettings().isThreeD()) {
                canvas.moveTo3D(startX, endY, getInnerTop());
                canvas.lineTo3D(endX, startY, getInnerTop());
            } else {
                canvas.moveTo(startX, endY);
                canvas.lineTo(endX, startY);
            }
        }
        this.dirty = false;
        this.lastRect = this.bounds;
    }

    @Override
    protected int getDefaultCount() {
        return 3;
    }

    /**
     * Created on first use with the DEFAULT_LINK colour, and the same pen is returned on later
     * calls.
     */
    public Pen getPen() {
        if (this.linkPen == null) {
            this.linkPen = new Pen(this.chart, TeeColor.DEFAULT_LINK);
        }
        return this.linkPen;
    }

    @Override
    public void noop() {
        super.noop();
        this.dirty = true;
    }
}
