package unnamed;

import com.talverex.teechart.drawing.Point;

/**
 * A single drawn line (or shape) tracked by a {@link DrawLineTool},
 * carrying its logical endpoints, style and pen, plus selection/resize handles
 * drawn at its endpoints.
 */
public class DrawnLine
{
    private DrawLineTool owner;
    /**
     * Logical axis coordinates; the start handle rectangle is built from startCoords, which holds
     * the tool's endPoint.
     */
    protected transient FloatPoint startCoords = new FloatPoint();
    protected transient FloatPoint endCoords = new FloatPoint();
    protected transient LineShape style;
    protected Pen pen;

    /** Creates a line that is not attached to any {@link DrawLineTool}. */
    public DrawnLine()
    {
        this((DrawLineTool) null);
    }

    /** Creates a line owned by {@code owner}, taking on the tool's current pen and adding itself to the tool's lines. */
    public DrawnLine(DrawLineTool owner)
    {
        this.owner = owner;

        if (this.owner != null)
        {
            // Registering in the constructor puts every owned line in the list; a line made
            // without an owner is neither added nor given a pen.
            setPen(this.owner.getPen());
            this.owner.getLines().addLine(this);
        }
    }

    private static Rect2 makeHandleRect(Point center)
    {
        // A 6x6 square around the point: centre (100,40) spans x 97 to 103 and y 37 to 43.
        return new Rect2(center.x - 3, center.y - 3, 6, 6);
    }

    /** The shape rendered for this line. */
    public LineShape getStyle()
    {
        return style;
    }

    /** Sets the pen used to draw this line. */
    public void setPen(Pen brush)
    {
        pen = brush;
    }

    /** Paints this line's selection handles at both endpoints. */
    public void drawSelection(Canvas2 canvas)
    {
        // Brush and pen state is saved and restored so drawing the handles leaves the canvas as it
        // was.
        final boolean prevFill = canvas.getBrush().getVisible();
        final boolean prevStroke = canvas.getPen().getVisible();
        final boolean prevActive = canvas.getBrush().getSolid();
        final TeeColor prevColor = canvas.getBrush().getColor();

        canvas.getBrush().setVisible(true);
        canvas.getBrush().setSolid(true);
        canvas.getBrush().setColor(owner.chart.getBackground().getColor() == TeeColor.DEFAULT_TEXT ? TeeColor.DEFAULT_GRID : TeeColor.DEFAULT_TEXT);
        canvas.getPen().setVisible(false);
        canvas.ellipse3D(getEndHandleRect(), 0);
        canvas.ellipse3D(getStartHandleRect(), 0);

        canvas.getBrush().setVisible(prevFill);
        canvas.getBrush().setSolid(prevActive);
        canvas.getBrush().setColor(prevColor);
        canvas.getPen().setVisible(prevStroke);
    }

    /** The pixel rectangle of this line's start-point resize handle. */
    public Rect2 getStartHandleRect()
    {
        return makeHandleRect(owner.toScreenPoint(startCoords));
    }

    /** The pixel rectangle of this line's end-point resize handle. */
    public Rect2 getEndHandleRect()
    {
        return makeHandleRect(owner.toScreenPoint(endCoords));
    }

    /** Draws this line's selection handles on the owning tool's chart. */
    public void redraw()
    {
        drawSelection(owner.chart.getGraphics3D());
    }

    /** The pen used to draw this line, created on first access. */
    public Pen getPen()
    {
        if (pen == null)
        {
            pen = new Pen(owner.getChart2(), TeeColor.DEFAULT_TEXT);
        }

        return pen;
    }
}
