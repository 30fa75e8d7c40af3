/*
 * Draws one annotation shape, such as a rectangle, line, ellipse or arrow, from a series of
 * exactly two points that give its opposite corners, with optional text lines inside.
 * computeBounds turns the two points into pixel corners according to layoutMode. selectIndex, run
 * for index 0, normalizes that box, skips it when it lies outside the chart rectangle, then calls
 * drawShape and drawLabels. drawShape picks a 3D or flat drawing call per shapeType, and hitTest
 * tests a click against the same bounds. Label lines, font, pen, brush, highlight marker and
 * hidden flag all live in the LabelText held in labels5.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class ShapeTool extends ChartSeries
{
	/**
	 * Selects the branch taken in drawShape and hitTest; it defaults to RECTANGLE and is changed
	 * through setShapeType or executeCommand.
	 */
	private ShapeType3 shapeType;
	/**
	 * Decides how computeBounds reads the two points; POINTS by default, so both corners follow
	 * the axes.
	 */
	private LayoutMode layoutMode;
	/**
	 * verticalAlign and horizontalAlign place the block of label lines inside the box in
	 * drawLabels; a flat TEXT shape with BOTTOM alignment also gets a rounded outline instead of a
	 * rectangle.
	 */
	private VerticalAlign2 verticalAlign;
	private HorizontalAlign horizontalAlign;
	/**
	 * Holds the label lines and supplies the pen, brush, font, highlight marker and hidden flag
	 * used for drawing.
	 */
	private LabelText labels5;

	/**
	 * Creates a shape without a chart.
	 */
    public ShapeTool()
    {
        this((Chart)null);
    }

    /**
     * Defaults are set before resetPoints so the shape is complete once constructed; labels5 is
     * built with the same chart, which may be null.
     */
    public ShapeTool(Chart chart)
    {
        super(chart);
		layoutMode = LayoutMode.POINTS;
		verticalAlign = VerticalAlign2.MIDDLE;
		horizontalAlign = HorizontalAlign.CENTER;
		shapeType = ShapeType3.RECTANGLE;
        labels5 = new LabelText(chart);
		resetPoints();
    }
    
    /**
     * Adds the default corners (0,0) and (100,100) only when a chart is attached; with no chart
     * the series stays empty, and selectIndex draws nothing until two values exist.
     */
    private void resetPoints()
    {
        if (chart != null)
        {
			addValue(0.0, 0.0);
			addValue(100.0, 100.0);
        }
    }

    /**
     * The corners are passed to Rect2.ofCorners in start-then-end order; computeNormalizedBounds
     * deals with a box that comes out with negative size.
     */
    private Rect2 computeBounds()
    {
		int x;
		int y;
		int i4;
		int y1;

		// ABSOLUTE takes the stored values as pixel coordinates, truncated to int.
		if (layoutMode == LayoutMode.ABSOLUTE)
		{
			x = (int)getStartX();
			y = (int)getStartY();
			i4 = (int)getEndX();
			y1 = (int)getEndY();
		}
		else
        {
        	// POINTS maps both points through the axes to pixels.
        	if (layoutMode == LayoutMode.POINTS)
        	{
				x = getXPosition(0);
				y = getYPosition(0);
				i4 = getXPosition(1);
				y1 = getYPosition(1);
			}
            else
            {
            	// layoutMode == LayoutMode.RELATIVE
                x = getXPosition(0);
                y = getYPosition(0);
                // RELATIVE keeps the second point as a pixel offset from the mapped first point: a
                // start at pixel (50,40) with end values (30,20) gives corners (50,40) and
                // (80,60).
                i4 = (int) getEndX() + x;
                y1 = (int) getEndY() + y;
            }
        }
		
		return Rect2.ofCorners(x, y, i4, y1);
	}

	/**
	 * Normalize bounds for negative widths and heights. Final bounds are guaranteed to have positive widths and height values.
	 * @return new Rect2 with non negative width and height values.
	 */
    private Rect2 computeNormalizedBounds()
    {
		// A zero height is widened to one pixel so the box still draws; a negative height is
		// flipped, so top 80 with height -30 becomes top 50 with height 30.
		Rect2 rect = computeBounds();
		if(rect.y == rect.getBottom())
		{
        	rect.height = 1;
		}
        else
        if(rect.y > rect.getBottom())
        {
			int h = rect.height;
			rect.y = rect.getBottom();
			rect.height = -h;
		}
		
		// The same two rules apply to x and width.
		if(rect.x == rect.getRight())
		{
        	rect.width = 1;
		}
        else
        if(rect.x > rect.getRight())
        {
			int w = rect.width;
			rect.x = rect.getRight();
			rect.width = -w;
		}
		
		return rect;
	}

    /**
     * Does nothing when there are no lines; getLabelTexts also turns a null line array into an
     * empty one, so the length check is always valid.
     */
    private void drawLabels(Rect2 rect2)
    {
        Canvas2 canvas2 = chart.getCanvas();
        if(getLabelTexts().length > 0)
        {
            canvas2.setFont(getLabelText().getFont());
            // The width of "H" in the label font serves as the line step, both for placing the
            // block and for advancing from line to line.
            int i = ChartUtils.round(canvas2.measureTextWidth(getLabelFont(), "H"));
			Point point = rect2.getCenter();
			int y;
			if(verticalAlign == VerticalAlign2.TOP)
			{
            	y = rect2.getY();
			}
            else
            if(verticalAlign == VerticalAlign2.MIDDLE)
			{
            	// MIDDLE centres the whole block on the box: a step of 10 with 3 lines and centre
            	// y 100 starts at 100 - round(15) = 85.
            	y = point.y - ChartUtils.round((double)(i * getLabelTexts().length) / 2D);
			}
            else
            {
				// BOTTOM starts the block n steps above the bottom edge, so the last line starts
				// one step above it.
				y = rect2.getBottom() - i * getLabelTexts().length;
			}

            for(int j = 0; j < getLabelTexts().length; j++)
            {
                // Each line is placed by its own width, so lines of different lengths align
                // independently.
                int k = canvas2.getTextWidth(getLabel(j));
				int x;
				if(horizontalAlign == HorizontalAlign.CENTER)
				{
					x = point.x - k / 2;
				}
                else
                if(horizontalAlign == HorizontalAlign.LEFT)
				{
					// LEFT and RIGHT keep the label pen width plus 4 pixels away from the edge.
					x = rect2.getX() + getLabelPadding().getWidth() + 4;
				}
                else
                {
					x = (rect2.getRight() - getLabelPadding().getWidth() - k) - 4;
				}

            	// ABSOLUTE text is drawn flat; other modes draw it at the series depth given by
            	// getHorizontalOffset.
            	if(getLayoutMode() == LayoutMode.ABSOLUTE)
				{
					canvas2.drawLabel(x, y, getLabel(j));
				}
                else
                {
					canvas2.textOut3D(x, y, getHorizontalOffset(), getLabel(j));
				}

				y += i;
			}
		}
	}

	/**
	 * Flat diagonal cross; the end points are pushed one pixel past the right and bottom corners,
	 * and one pixel above the top for the second line.
	 */
	private static void drawCross(Canvas2 canvas2, Rect2 rect2)
	{
        canvas2.line(rect2.x, rect2.y, rect2.getRight() + 1, rect2.getBottom() + 1);
        canvas2.line(rect2.x, rect2.getBottom(), rect2.getRight() + 1, rect2.y - 1);
	}

    /**
     * b2 chooses the 3D calls, drawn at depth getMarginTop(), or the flat ones; each of the
     * fourteen shape types draws something in both branches, though some differ, such as ARROW and
     * DOUBLE_ARROW, which become pyramids only in 3D.
     */
    private void drawShape(Canvas2 canvas, boolean b2, Rect2 rect2)
    {
        canvas.setPen(getLabelPadding());
        // A hidden shape keeps its pen but loses the fill, so only outlines are drawn.
        if(isHidden())
        {
            canvas.getBrush().setVisible(false);
        } else
        {
            canvas.setBrush(getBrush());
            // The brush comes from labels5, but its colour is overridden by the series colour.
            canvas.getBrush().setColorValue(getColor());
        }

        Point point2 = rect2.getCenter();
        if(b2)
        {
            if(shapeType == ShapeType3.TEXT)
            {
                // drawSelection runs before the outline because it paints the highlight and then
                // turns the brush off, so the outline drawn next leaves the highlight uncovered.
                drawSelection(b2, rect2);
                canvas.planeAtZ(rect2, getMarginTop());
            } else
            if(shapeType == ShapeType3.RECTANGLE)
            {
                drawSelection(b2, rect2);
                canvas.rectangleZ(rect2, getMarginTop());
            } else
            if(shapeType == ShapeType3.VERTICAL_LINE)
                canvas.verticalLine3D(point2.x, rect2.y, rect2.getBottom(), getMarginTop());
            else
            if(shapeType == ShapeType3.HORIZONTAL_LINE)
                canvas.horizontalLine3D(rect2.x, rect2.getRight(), point2.y, getMarginTop());
            else
            if(shapeType == ShapeType3.TRIANGLE)
                canvas.triangle3D(new Point(rect2.x, rect2.getBottom()), new Point(point2.x, rect2.y), new Point(rect2.getRight(), rect2.getBottom()), getMarginTop());
            else
            if(shapeType == ShapeType3.DIAMOND)
                canvas.triangle3D(new Point(rect2.x, rect2.y), new Point(point2.x, rect2.getBottom()), new Point(rect2.getRight(), rect2.y), getMarginTop());
            else
            if(shapeType == ShapeType3.FILLED_RECTANGLE)
                canvas.line3D(rect2.x, rect2.y, rect2.getRight(), rect2.getBottom(), getMarginTop());
            else
            if(shapeType == ShapeType3.CROSS)
                canvas.quadAtZ(new Point(rect2.x, point2.y), new Point(point2.x, rect2.y), new Point(rect2.getRight(), point2.y), new Point(point2.x, rect2.getBottom()), getMarginTop());
            else
            if(shapeType == ShapeType3.ELLIPSE)
                canvas.ellipse3D(rect2, getMarginTop());
            else
            if(shapeType == ShapeType3.VERTICAL_CROSSHAIR)
                drawCrosshair(canvas, rect2);
            else
            if(shapeType == ShapeType3.DIAGONAL_CROSS)
                drawDiagonals(canvas, rect2);
            else
            if(shapeType == ShapeType3.BOTH_CROSSHAIR)
            {
                drawCrosshair(canvas, rect2);
                drawDiagonals(canvas, rect2);
            } else
            if(shapeType == ShapeType3.ARROW)
                canvas.pyramidRect(true, rect2, getHorizontalOffset(), getMarginBottom(), !isHidden());
            else
            if(shapeType == ShapeType3.DOUBLE_ARROW)
                canvas.pyramid(true, rect2.x, rect2.getBottom(), rect2.getRight(), rect2.y, getHorizontalOffset(), getMarginBottom(), !isHidden());
        } else
        {
            // Flat TEXT with BOTTOM alignment gets a round-cornered box 12 pixels smaller in width
            // and height, with corner size 12, and no highlight.
            if(shapeType == ShapeType3.TEXT)
            {
            	if(verticalAlign == VerticalAlign2.BOTTOM)
				{
					canvas.drawRoundRect(new Rect2(rect2.getX(), rect2.getY(), rect2.width - 12, rect2.height - 12), 12, 12);
				}
                else
                {
					drawSelection(b2, rect2);
					// The outline ends one pixel past the right and bottom edges.
					canvas.rectangle(rect2.x, rect2.y, rect2.getRight() + 1, rect2.getBottom() + 1);
				}
            } else
            if(shapeType == ShapeType3.RECTANGLE)
            {
                drawSelection(b2, rect2);
                canvas.drawRectOutline(rect2);
            } else
            if(shapeType == ShapeType3.VERTICAL_LINE)
                canvas.drawVerticalLine(point2.x, rect2.y, rect2.getBottom());
            else
            if(shapeType == ShapeType3.HORIZONTAL_LINE)
                canvas.drawHorizontalLine(rect2.x, rect2.getRight() + 1, point2.y);
            else
            if(shapeType == ShapeType3.TRIANGLE | shapeType == ShapeType3.ARROW)
                canvas.drawPolygon(new Point[] {
                    new Point(rect2.x, rect2.getBottom()), new Point(point2.x, rect2.y), new Point(rect2.getRight(), rect2.getBottom())
                });
            else
            if(shapeType == ShapeType3.DIAMOND | shapeType == ShapeType3.DOUBLE_ARROW)
                canvas.drawPolygon(new Point[] {
                    new Point(rect2.x, rect2.y), new Point(point2.x, rect2.getBottom()), new Point(rect2.getRight(), rect2.y)
                });
            else
            if(shapeType == ShapeType3.FILLED_RECTANGLE)
                canvas.line(rect2.x, rect2.y, rect2.getRight(), rect2.getBottom());
            else
            if(shapeType == ShapeType3.CROSS)
                canvas.drawPolygon(new Point[] {
                    new Point(rect2.x, point2.y), new Point(point2.x, rect2.y), new Point(rect2.getRight(), point2.y), new Point(point2.x, rect2.getBottom())
                });
            else
            if(shapeType == ShapeType3.ELLIPSE)
                canvas.drawEllipse(rect2);
            else
            if(shapeType == ShapeType3.VERTICAL_CROSSHAIR)
                drawHalfCrosshair(canvas, rect2);
            else
            if(shapeType == ShapeType3.DIAGONAL_CROSS)
                drawCross(canvas, rect2);
            else
            if(shapeType == ShapeType3.BOTH_CROSSHAIR)
            {
                drawHalfCrosshair(canvas, rect2);
                drawCross(canvas, rect2);
            }
        	
        }
    }

	/**
	 * Paints the highlight only when the shape is shown and the marker is highlighted. In 3D the
	 * box is first mapped by rectBounds3D at the shape depth. For RECTANGLE the drawing is clipped
	 * to the box and the clip is restored afterwards. The brush is turned off at the end, so the
	 * outline drawn next by drawShape does not cover the highlight.
	 */
	private void drawSelection(boolean b, Rect2 rect)
	{
		if(!isHidden() && getSelector().isHighlighted())
		{
			if(b)
			{
				rect = chart.getCanvas().rectBounds3D(rect, getMarginTop());
			}

        	if(shapeType == ShapeType3.RECTANGLE)
			{
				chart.getCanvas().setClip(rect);
			}

			getSelector().draw(chart.getCanvas(), rect);
			if(shapeType == ShapeType3.RECTANGLE)
			{
				chart.getCanvas().restoreClip();
			}

			chart.getCanvas().getBrush().setVisible(false);
		}
	}

    /**
     * 3D counterpart of drawCross at depth getMarginTop(), without the one-pixel extension.
     */
    private void drawDiagonals(Canvas2 canvas2, Rect2 rect2)
    {
        canvas2.line3D(rect2.x, rect2.y, rect2.getRight(), rect2.getBottom(), getMarginTop());
        canvas2.line3D(rect2.x, rect2.getBottom(), rect2.getRight(), rect2.y, getMarginTop());
    }

    /**
     * selectIndex draws on the chart's own canvas, while paintPoint uses the canvas it is given.
     */
    private void paintShape(boolean b2, Rect2 rect2)
    {
        drawShape(chart.getCanvas(), b2, rect2);
    }

    /**
     * 3D vertical and horizontal lines through the box centre.
     */
    private void drawCrosshair(Canvas2 canvas2, Rect2 rect2)
    {
        Point point2 = rect2.getCenter();
        canvas2.verticalLine3D(point2.x, rect2.y, rect2.getBottom(), getMarginTop());
        canvas2.horizontalLine3D(rect2.x, rect2.getRight(), point2.y, getMarginTop());
    }

	/**
	 * Flat version; each line ends one pixel past the bottom or right edge.
	 */
	private void drawHalfCrosshair(Canvas2 canvas2, Rect2 rect2)
	{
        Point point2 = rect2.getCenter();
        canvas2.drawVerticalLine(point2.x, rect2.y, rect2.getBottom()+1);
        canvas2.drawHorizontalLine(rect2.x, rect2.getRight()+1, point2.y);
    }
    
    public Marker getSelector()
    {
        return labels5.getMarker();
    }

    @Override
    public ShapeBrush getBrush()
    {
        return labels5.getBrushStyle();
    }

    /**
     * Never returns null: a null line array is replaced in labels5 by an empty one, so callers can
     * read the length directly.
     */
    public String[] getLabelTexts()
    {
        if(labels5.getLines() == null)
            labels5.setLines(new String[0]);
        return labels5.getLines();
    }

    public boolean isHidden()
    {
        return labels5.isHiddenFlag();
    }

    public LayoutMode getLayoutMode()
    {
        return layoutMode;
    }

    // returns 0 when the point hits the shape, -1 otherwise
    @Override
    public int hitTest(int i, int j)
    {
        Point point;
        // When attached to a chart, the click is mapped back from the 3D view at the series depth
        // before testing.
        if(chart != null)
            point = chart.getCanvas().unproject(i, j, getHorizontalOffset());
        else
            point = new Point(i, j);
        // Uses the raw bounds from computeBounds, not the normalized ones used for drawing.
        Rect2 rect2 = computeBounds();
        Point point2 = rect2.getCenter();
        boolean hit;
        // Vertical, horizontal and FILLED_RECTANGLE shapes hit within 3 pixels of their line;
        // CROSS and the triangle shapes use polygon tests; RECTANGLE uses a rounded-rectangle
        // test; every other type uses plain box containment.
        if(shapeType == ShapeType3.VERTICAL_LINE)
            hit = Graphics3DBase.isPointNearLine(point, point2.x, rect2.y, point2.x, rect2.getBottom(), 3);
        else
        if(shapeType == ShapeType3.HORIZONTAL_LINE)
            hit = Graphics3DBase.isPointNearLine(point, rect2.x, point2.y, rect2.getRight(), point2.y, 3);
        else
        if(shapeType == ShapeType3.FILLED_RECTANGLE)
            hit = Graphics3DBase.isPointNearLine(point, rect2.x, rect2.y, rect2.getRight(), rect2.getBottom(), 3);
        else
        if(shapeType == ShapeType3.CROSS)
            hit = Graphics3DBase.isPointInPolygon(point, new Point[] {
                new Point(point2.x, rect2.y), new Point(rect2.getRight(), point2.y), new Point(point2.x, rect2.getBottom()), new Point(rect2.x, point2.y)
            });
        else
        if(shapeType == ShapeType3.TRIANGLE | shapeType == ShapeType3.ARROW)
            hit = Graphics3DBase.isPointInTriangle(point, rect2.x, rect2.getRight(), rect2.getBottom(), rect2.y);
        else
        if(shapeType == ShapeType3.DIAMOND | shapeType == ShapeType3.DOUBLE_ARROW)
            hit = Graphics3DBase.isPointInTriangle(point, rect2.x, rect2.getRight(), rect2.y, rect2.getBottom());
        else
        if(shapeType == ShapeType3.RECTANGLE)
            hit = Graphics3DBase.isPointInRoundRect(point, rect2);
        else
            hit = rect2.containsPoint(point.x, point.y);
        return hit ? 0 : -1;
    }

    @Override
    public void setChart(Chart chart)
    {
        super.setChart(chart);
        // labels5 can still be null if this runs before the constructor has assigned it, for
        // example from the superclass constructor.
        if(labels5 != null)
            labels5.setChart(chart);
    }

    @Override
    protected void paintPoint(Canvas2 canvas2, int i, Rect2 rect2)
    {
        // Always draws flat, whatever the layout mode.
        drawShape(canvas2, false, rect2);
    }

	@Override
	protected boolean hasOtherSeries()
	{
		return false;
	}

	public void setShapeType(ShapeType3 shapeType)
	{
		// Needs an attached chart, because invalidate is called on chart without a null check.
		this.shapeType = shapeType;
		chart.invalidate();
	}

    @Override
    public boolean acceptsSeries(ChartSeries chartseries)
    {
        return chartseries instanceof ShapeTool;
    }

	@Override
	public void executeCommand(int i)
	{
		// Commands 1 to 13 select shape types in their own order, with none for TRIANGLE, and 14
		// toggles the hidden state; any other number goes to the superclass.
		switch(i)
		{
			case 1:
				setShapeType(ShapeType3.TEXT);
				break;
			case 2:
				setShapeType(ShapeType3.VERTICAL_LINE);
				break;
			case 3:
				setShapeType(ShapeType3.HORIZONTAL_LINE);
				break;
			case 4:
				setShapeType(ShapeType3.RECTANGLE);
				break;
			case 5:
				setShapeType(ShapeType3.DIAMOND);
				break;
			case 6:
				setShapeType(ShapeType3.FILLED_RECTANGLE);
				break;
			case 7:
				setShapeType(ShapeType3.CROSS);
				break;
			case 8:
				setShapeType(ShapeType3.ELLIPSE);
				break;
			case 9:
				setShapeType(ShapeType3.VERTICAL_CROSSHAIR);
				break;
			case 10:
				setShapeType(ShapeType3.DIAGONAL_CROSS);
				break;
			case 11:
				setShapeType(ShapeType3.BOTH_CROSSHAIR);
				break;
			case 12:
				setShapeType(ShapeType3.ARROW);
				break;
			case 13:
				setShapeType(ShapeType3.DOUBLE_ARROW);
				break;
			case 14:
				setHidden(!isHidden());
				break;
			default:
				super.executeCommand(i);
				break;
		}
	}

	public void setHidden(boolean flag)
	{
		labels5.setVisibleFlag(flag);
	}

	@Override
	protected void addSampleValues(int i)
	{
		// Uses createGenerator(1) regardless of i: minimum and maximum are the X start and range,
		// spread and sum the Y start and range. A zero X range falls back to the default points.
		RandomGenerator randomgenerator = createGenerator(1);
		if(randomgenerator.maximum == 0.0D)
		{
			resetPoints();
		}
        else
		{
			// x covers the middle three quarters of the X range: start 0 with range 80 gives 10 and 70.
			addValue(randomgenerator.minimum + randomgenerator.maximum / 8D, randomgenerator.spread / 2D);
			// The first y is half of spread; the second adds to spread a random share of sum,
			// rounded to a whole number.
			addValue(randomgenerator.minimum + randomgenerator.maximum - randomgenerator.maximum / 8D, randomgenerator.spread + ChartUtils.round(randomgenerator.sum * randomgenerator.nextValue()));
		}
	}

	@Override
	public void selectIndex(int i)
	{
		// Draws once per pass: only for index 0 and only with exactly two points, and a box
		// outside the chart rectangle is skipped.
		if(getCount() == 2 && i == 0)
		{
			Rect2 rect = computeNormalizedBounds();
			if(rect.intersects(chart.getChartRect()))
			{
				boolean b1 = false;
				// ABSOLUTE shapes are always flat; other modes take the 3D branch when the 3D view
				// reports orthogonal.
				if(layoutMode != LayoutMode.ABSOLUTE)
				{
					b1 = chart.getView3D().isOrthogonal();
				}

				Rect2 shapeRect = rect;
				// FILLED_RECTANGLE draws a single start-to-end line, so it keeps the raw corners;
				// normalizing would change which diagonal is drawn.
				if(shapeType == ShapeType3.FILLED_RECTANGLE)
				{
					shapeRect = computeBounds();
				}

				paintShape(b1, shapeRect);
				// Labels always use the normalized box.
				drawLabels(rect);
			}
		}
	}

	/**
	 * Returns the label text.
	 * @param index
	 * @return the label text at index
	 */
    public String getLabel(int index)
    {
        // The index must lie within getLabelTexts(); the array is read directly, without the null
        // guard.
        return labels5.getLines()[index];
    }
    
    @Override
    public void layoutWithStacking()
    {
        // Layout runs only while the series is active.
        if(isActive())
            super.layoutWithStacking();
    }
    
    public double getStartX()
    {
        // Slot 0 of the X list (refresh) and of yValues holds the start corner and slot 1 the end
        // corner; all four getters read those slots directly.
        return refresh.values[0];
    }
    
    public double getEndX()
    {
        return refresh.values[1];
    }
    
    public double getStartY()
    {
        return yValues.values[0];
    }
    
    public double getEndY()
    {
        return yValues.values[1];
    }
    
    public LabelText getLabelText()
    {
        return labels5;
    }

	public TextFont getLabelFont()
	{
		return labels5.getFont();
	}
	
	public Pen getLabelPadding()
	{
		// This pen outlines the shape in drawShape, and its width insets left- and right-aligned
		// labels.
		return labels5.getPen();
	}

}
