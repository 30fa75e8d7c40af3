/*
 * Holds appearance settings: fill, border and shadow colours, shape, offsets, opacity and a points
 * array, with a highlighted flag that also serves as visibility. Most setters route through the
 * inherited change helpers or call invalidate, and the gradient aliases map start, middle and end
 * colours onto fill, border and shadow. draw hands the whole object to the canvas brush as its
 * gradient before filling the rectangle.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class Marker extends ChartComponent {
    /**
     * Doubles as the visibility flag: isVisible, setVisible and setHighlighted all read or write
     * it.
     */
    protected boolean highlighted;
    private Point[] points=null;
    private MarkerShape shape = MarkerShape.CIRCLE;
    private TeeColor fillColor = TeeColor.DEFAULT_BORDER;
    private TeeColor borderColor = TeeColor.DEFAULT_SHADOW;
    private TeeColor shadowColor = TeeColor.DEFAULT_BACKGROUND;
    /**
     * False until a non-automatic border colour or a middle colour is set, or setBorderVisible
     * turns it on.
     */
    private boolean borderVisible;
    private int shadowDepth = 0;
    private int offsetX = 0;
    private int offsetY = 0;
    private double opacity = 0.00;
	
    public Marker()
    {
        super(null);
    }
	
    public Marker(Chart aChart)
    {
        super(aChart);
    }
	
    public double getOpacity() {
        return opacity;
    }
	
    public void setOpacity(double value) {
        // opacity takes whatever value the inherited changed helper returns for the old and new
        // value.
        opacity = changed(opacity,value);
    }

    public void setShadowDepth(int value) {
        shadowDepth = changedInt(shadowDepth,value);
    }

    public void setFillColor(TeeColor value) {
        fillColor = changedColor(fillColor,value);
    }

    public void copyFrom(Marker source)
    {
        // Assigns fields directly rather than through the setters, and the points array is shared
        // with source, not copied.
        opacity=source.opacity;
        shape=source.shape;
        fillColor=source.fillColor;
        borderColor=source.borderColor;
        shadowColor=source.shadowColor;
        offsetX=source.offsetX;
        offsetY=source.offsetY;
        points=source.points;
        borderVisible=source.borderVisible;
        highlighted=source.highlighted;
        shadowDepth=source.shadowDepth;
    }
	
    public void setShape(MarkerShape value)
    {
        // Identity check: only a different shape instance triggers invalidate.
        if (shape!=value) {
            shape=value;
            invalidate();
        }
    }

    public void drawInBounds(Canvas2 canvas,int x0, int y0, int x1, int y1)  {
      // Turns the two corner points into a rectangle and paints it through draw.
      draw(canvas,Rect2.ofCorners(x0,y0,x1,y1));
    }

    /** Fills rect with the canvas brush, shaded by this gradient when it is painted. */
    public void draw(Canvas2 canvas,Rect2 rect)
    {
      canvas.getBrush().setGradient(this);
      canvas.fillRectangle(rect);
    }

    public void setBorderVisible(boolean value) {
        borderVisible = changedFlag(borderVisible,value);
    }

    public void setPoints(Point[] value) {
        points=value;
    }

    /** Whether the gradient is painted (its highlighted flag). */
    public boolean isVisible() {
        return highlighted;
    }

    public void setVisible(boolean value) {
        highlighted = changedFlag(highlighted, value);
    }

    public void setColor(TeeColor value) {
        setFillColor(value);
    }

    /** The gradient's first colour. */
    public void setStartColor(TeeColor value) {
        setFillColor(value);
    }

    /** The middle colour, painted when the border (middle) is visible. */
    public void setMiddleColor(TeeColor value) {
        // Order matters: setBorderColor sets borderVisible from whether the colour is automatic,
        // so the following call forces it on even for an automatic middle colour.
        setBorderColor(value);
        setBorderVisible(true);
    }

    /** The gradient's last colour. */
    public void setEndColor(TeeColor value) {
        setShadowColor(value);
    }

    public void setMarkerShape(MarkerShape value) {
        setShape(value);
    }

    public MarkerShape getShape() {
        return shape;
    }

    public void setOffsetX(int value) {
        offsetX = changedInt(offsetX,value);
    }

    public void setBorderColor(TeeColor value) {
        if (borderColor != value) {
            borderColor = value;
            // A chosen border colour shows the border; AUTOMATIC hides it.
            borderVisible = !borderColor.isAutomatic();
            invalidate();
        }
    }

    public void setHighlighted(boolean value){
        highlighted=changedFlag(highlighted,value);
    }

    public TeeColor getFillColor()
    {
        return fillColor;
    }

    public void setOffsetY(int value) {
        offsetY = changedInt(offsetY,value);
    }

    public void setShadowColor(TeeColor value) {
        shadowColor = changedColor(shadowColor,value);
    }

    public boolean isBorderVisible() {
        return borderVisible;
    }

    public TeeColor getBorderColor() {
        return borderColor;
    }
	
    public TeeColor getShadowColor()
    {
        return shadowColor;
    }
    
    public boolean isHighlighted() {
        return highlighted;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }
}
