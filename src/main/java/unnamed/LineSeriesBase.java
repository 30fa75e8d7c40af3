/*
 * Draws a series as a chain of segments, each joining the current point to whichever point
 * selectIndex handled before it. Depending on the flags, a segment is a flat line, a stacked step,
 * a filled quadrilateral down to the stacked base, or a 3D shadowed strip. selectIndex computes
 * pixel positions, makes up a starting position for the first point, and hands off to
 * drawSegmentPath. drawSegmentPath calls drawSegment for marked series and drawPoint for stacker
 * symbols. The transient last* fields carry the previous point's pixels and colour between these
 * calls. hitTest rebuilds the same geometry through hitTestArea, and updateLimits widens the axis
 * margins for the pen, the overlay and the marks.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class LineSeriesBase extends StackedSeries {

    private Point[] areaPoints = new Point[4];

    /**
     * Delegates with a null owner chart; setChart can attach one later.
     */
    public LineSeriesBase() {
        this((Chart)null);
    }

    public LineSeriesBase(Chart aOwnerChart) {
        super(aOwnerChart);
        // The default line pen is black.
        getPen().setBaseColor(TeeColor.BLACK);
    }

    /**
     * Used here only to receive the chart in setChart.
     */
    private LineSeriesBase linkedSeries;

    /**
     * When its colour is not empty, it gives the fill colour and pattern in drawSegment and
     * overrides point colours in resolveStyle unless useColors is set.
     */
    protected ShapeBrush ownerAxis;

    /**
     * Pen for the edges of filled segments when isMarked; drawSegmentPath swaps its colour for the
     * duration of one segment.
     */
    protected Pen marker;

    /**
     * Switches segments from lines or planes to filled areas through drawSegment, and makes
     * selectIndex start from the real previous point instead of the chart edge.
     */
    protected boolean isMarked;

    /**
     * Only matters when stacked: it chooses whether the step turns at the current point or at the
     * previous one.
     */
    private boolean inverted;

    /**
     * When visible, drawAllValues draws an extra wider pass with this pen underneath, and
     * updateLimits reserves margin for its width.
     */
    private Pen overlayAxis;

    /**
     * Colour of the point being drawn, set at the start of selectIndex.
     */
    private transient TeeColor currentStyle;

    /**
     * When false (and not marked), 3D segments use the series colour instead of each point's
     * colour.
     */
    private boolean colorEachLine = true;

    /**
     * Enables the slope calculation and the semi-transparent fills of steep or stepped 3D
     * segments.
     */
    protected boolean autoSize = true;

    private boolean fillArea = false;

    /**
     * Gates the area hit test between neighbouring points in hitTest.
     */
    protected boolean visible11 = true;

    /**
     * Gates the line and plane drawing in drawSegmentPath, the legend fill, and the margin
     * widening for the pen and the overlay.
     */
    protected boolean showLabels = true;

    /**
     * Pixel state of the previously drawn point, written at the end of selectIndex and
     * drawPoint(int, PointD, int, Axis).
     */
    private transient int lastY;
    /**
     * Stacked base pixel of the previous point, as returned by getStackedValue.
     */
    private transient int lastBase;
    /**
     * Colour of the previous point; initialize sets it to AUTOMATIC.
     */
    private transient TeeColor lastStyle;

    /**
     * Horizontal pixel of the previously drawn point; drawPoint(int, PointD, int, Axis) also
     * updates it.
     */
    private transient int lastX;

    /**
     * Draws each segment as a step (a horizontal and a vertical leg) instead of a slanted line.
     */
    private boolean stacked;

    /**
     * Depth in pixels of the 3D strip hanging below the line; calcVertMargins also reserves it as
     * margin.
     */
    private int shadowSize;

    /**
     * Ratio of the 3D series height to its width, computed at the first point when autoSize is
     * set; segments steeper than this are filled semi-transparent.
     */
    private transient double slope;

    /**
     * Stacked base pixel of the current point.
     */
    private transient int bottomY;

    /**
     * True when the current point is the final one in the drawing direction given by
     * isAscendingOrder.
     */
    private transient boolean isLastPoint;

    // Interpolates the vertical pixel position of x value v between two points.
    private int valueToPixel(double v, int fromIndex, int toIndex) {
        double yrange=refresh.values[fromIndex];
        double range=refresh.values[toIndex]-yrange;
        // Equal refresh values would divide by zero, so the pixel of fromIndex is returned as it
        // is.
        if (range==0.0)
            return getYPosition(fromIndex);
        else
            {
            double sy1=yValues.values[fromIndex];
            return getRightAxisField().calcPosValue(sy1+(v-yrange)*(yValues.values[toIndex]-sy1)/range);
            }                
    }  

    /**
     * Fills the area between the previous point (lastX, lastY, lastBase) and (endX, endY) down to
     * bottomY. It is used only for marked series.
     */
    private void drawSegment(TeeColor color, int endX, int endY) {
        Canvas2 canvas=chart.getCanvas();
        // getAxisWidth returns the styleData pattern, so a coloured ownerAxis takes the series
        // pattern.
        if (!ownerAxis.getColor().isEmpty())
        {
            ownerAxis.setPattern(getAxisWidth());
        }
        // An ownerAxis with an empty colour falls back to the series colour.
        chart.setBrushCanvas(color,ownerAxis,(ownerAxis.getColor().isEmpty())?getColor():ownerAxis.getColor());
        // In 3D the final point gets a closing plane from endY down to its base: a side plane when
        // flipped, a floor plane otherwise.
        if (chart.getSettings().is3D() &&  isLastPoint )
	{
            if (isFlipped())
                canvas.sidePlane(endX,endY,bottomY,getHorizontalOffset(),getMarginBottom());
            else
                canvas.floorPlane(endX,endY,bottomY,getHorizontalOffset(),getMarginBottom());
	}
        if (stacked) {
            int ypos;int xpos;
            int yPos2;int xPos2;
            // Inverted steps use the current point and its base; otherwise the step starts from
            // the previous point and the previous base.
            if (inverted) {
                xpos = (isFlipped()) ? endY : endX;
		ypos = bottomY;
            }
            else
            {
		xpos = (isFlipped()) ? lastY : lastX;
		ypos = lastBase;
            }
            yPos2 = endY;
            xPos2 = endX;
            Rect2 r;
            if (isFlipped())
                r = new Rect2(lastX, xpos, xPos2 - lastX, ypos - xpos);
            else
                r = new Rect2(ypos, yPos2, xpos - ypos - 1, lastY - yPos2);
            // In 3D the rectangle is drawn at the front depth, and again at the back depth when
            // the canvas supports full rotation.
            if (chart.getSettings().is3D())
	    {
		canvas.rectangleZ(r,getHorizontalOffset());
                if (canvas.supportsFullRotation())
                    canvas.rectangleZ(r,getMarginBottom());
	    }
            else
		canvas.rectangle(r);
        } else {
            // The quadrilateral runs previous base, previous point, current point, current base.
            Point p1;
            Point p2;
            // When flipped the base values are vertical pixels; otherwise they are horizontal
            // pixels, so the coordinate pairs swap.
            if (isFlipped())
            {
		p1=new Point(lastX, lastBase);
		p2=new Point(endX, bottomY);
            }
            else
            {
		p1=new Point(lastBase, lastY);
		p2=new Point(bottomY, endY);
            }
            Point p3=new Point(lastX, lastY);
            Point p4=new Point(endX, endY);
            if (chart.getSettings().is3D())
		canvas.plane(p1,p3,p4,p2,horizontalOffset);
            else if ( (getStyleData()!=null)&&(getStyleData().isGradient()))
            {
		canvas.clipPolygon(new Point[] {p1,p3,p4,p2});
		int startY=getYPosition(firstIndex);
		int endY2=getYPosition(lastIndex);
		Rect2 rectC;
		if (isFlipped())
                    rectC = new Rect2(lastX, startY, endX, endY2);
		else
                    rectC = new Rect2(endY2, lastY, startY, endY);
		getStyleData().getGradient().draw(canvas, rectC);
		canvas.unClip();
		getStyleData().setVisible(false);
		// With a visible marker, the leading edge at the previous point is stroked over the
		// gradient.
		if (marker.isVisible())
		{
                    if (isFlipped())
			canvas.verticalLine(lastX,lastY,lastBase);
                    else
			canvas.horizontalLine(lastBase,lastX,lastY);
		}
            }
            else
                canvas.polygon(new Point[] {p1,p3,p4,p2});
            // Fully rotatable canvases also get the back face at marginBottom.
            if (canvas.supportsFullRotation())
		canvas.plane(p1,p3,p4,p2,getMarginBottom());
            // The top edge is stroked with the series pen at the front depth, after the fill so
            // that it stays visible.
            if (getPen().isVisible())
            {
                canvas.setPen(getPen());
                canvas.line3D(lastX,lastY,endX,endY,getHorizontalOffset());
            }
        }
    }

    @Override
    public ShapeBrush getStyleData() {
        return styleData;
    }

    /**
     * Prepares the canvas for line or legend drawing. In 3D the brush comes from styleData, and an
     * image takes precedence over pattern and colour. In 2D the brush is hidden and the pen
     * carries the colour.
     */
    private void applyStyle(Canvas2 canvas, TeeColor color) {
        // Monochrome canvases draw with a transparent colour.
        if (canvas.isMonochrome())
	{
            color = TeeColor.TRANSPARENT;
	}

        if (chart.getSettings().is3D())
        {
            canvas.setBrush(getStyleData());
            if (styleData.getImage() != null) {
                canvas.getBrush().setImage(styleData.getImage());
            }
            else
            {
                canvas.getBrush().setPattern(styleData.getPattern());
                canvas.getBrush().setColor(color);
            }

            canvas.setPen(getPen());

            // A transparent colour leaves the pen colour unchanged, so monochrome 3D keeps the
            // series pen colour.
            if (!color.isTransparent())
                canvas.getPen().setColor(color);
        } else {
            canvas.getBrush().setVisible(false);
            canvas.setPen(getPen());
            canvas.getPen().setColor(color);
        }
    }

    /**
     * Draws a legend sample: a full rectangle when resetBrushStyle is set, otherwise a horizontal
     * line through the rectangle's vertical middle. For example, y = 10 and bottom = 20 gives a
     * line at 15.
     */
    private void drawFillArea(Canvas2 canvas,boolean resetBrushStyle, TeeColor color, Rect2 rect) {
        if (chart.getLegend().getSymbol().getUseSeriesStyle())
            applyStyle(canvas,color);

        if (resetBrushStyle)
            canvas.rectangle(rect);
        else
        {
            // A symbol pen width of -1 keeps the current pen width.
            if (chart.getLegend().getSymbol().getPenWidth()!=-1)
                canvas.getPen().setWidth(chart.getLegend().getSymbol().getPenWidth());

            canvas.horizontalLine(rect.x, rect.getRight(), (rect.y + rect.getBottom())/2);
        }
        
    }

    /**
     * Draws one segment from (lastX, lastY) to the given position. linkPoints is false only for
     * the first point's synthetic segment from selectIndex, and it decides whether stacker symbols
     * are drawn afterwards.
     */
    private void drawSegmentPath(boolean linkPoints, int index,
            int xPosition, int yPosition) {
        Graphics3DBase g3 = (Graphics3DBase)chart.getCanvas();
        
        // A hidden point draws no segment if it coincides with the previous position or the
        // stacking is not vertical. Only the stacker symbol of a neighbour may be drawn: index-1
        // when ascending, index+1 when descending.
        if (((xPosition == lastX && yPosition == lastY)
        		|| getStacking() != Alignment2.VERTICAL) && isHidden(index)){
                if (getStacker().getVisible())
                    if ((xPosition == lastX)&&(yPosition == lastY)){
                        if (isHidden(index))
                            drawPoint(lastX, lastY, lastStyle, (isAscendingOrder()) ? index - 1 : index + 1);
                        else
                        	drawPoint(xPosition, yPosition, currentStyle, index);
                    }
                    else
                            if (isHidden(index) && lastStyle != TeeColor.DEFAULT)
                                drawPoint(lastX, lastY, lastStyle, (isAscendingOrder()) ? index - 1 : index + 1);
        }
        else
    	{
            if (chart.getSettings().is3D() && (isMarked || showLabels)) {
                g3.setPen(getPen());
                g3.setBrush(getStyleData());
                // Neither colorEachLine nor isMarked gives the plain series colour; otherwise the
                // point colour passes through resolveStyle.
                TeeColor penColor =
                    		(((!colorEachLine) && (!isMarked)) ? getColor() : resolveStyle(currentStyle));
                // Both colours are restored after the planes are drawn, because styleData's colour
                // is borrowed for penColor.
                TeeColor oldPenColor = getPen().getColor();

                TeeColor oldAxisColor = getStyleData().getColor();
                getStyleData().setColor(penColor);
                Point point=new Point(xPosition, yPosition);
                Point lastPoint=new Point(lastX, lastY);
                // Stacked 3D steps are drawn as two planes, a riser and a tread. Which comes first
                // and which corner they share depends on inverted, isFlipped and isAscendingOrder.
                if (stacked) {
                    if (inverted) {

                        // With autoSize the first plane of the step is drawn semi-transparent
                        // (64), then the brush colour is reset to penColor.
                        if (autoSize)
                            g3.getBrush().setTransparency(64);
                        
                        if (isFlipped()) {
                        if (isAscendingOrder())
                            g3.sidePlane(lastPoint.x,lastPoint.y,yPosition,
                                		horizontalOffset,marginBottom);
                        else
                            g3.sidePlane(xPosition,lastPoint.y,yPosition,
                                		horizontalOffset,marginBottom);
                        }
                        else
                            g3.floorPlane(lastX,lastY,xPosition,horizontalOffset,marginBottom);

                        if (autoSize) {
                             g3.getBrush().setColor(penColor);
                        }

                        if (isFlipped()) {
                        if (isAscendingOrder())
                            g3.floorPlane(point.x,point.y,
                                		lastX,horizontalOffset,marginBottom);
                        else
                            g3.floorPlane(lastX,lastY,
                                		xPosition,horizontalOffset,marginBottom);
                        }
                        else
                            g3.sidePlane(xPosition,lastPoint.y,yPosition,
                                		horizontalOffset,marginBottom);
                    }
                    else {
                        if (isFlipped()) {
                            if (isAscendingOrder())
                                g3.floorPlane(lastPoint.x,lastPoint.y,xPosition,
                                		horizontalOffset,marginBottom);
                            else
                                g3.floorPlane(lastPoint.x,yPosition,xPosition,
                            		horizontalOffset,marginBottom);
                        }
                        else if (isAscendingOrder())
                            g3.sidePlane(lastX,lastPoint.y,yPosition,
                            		horizontalOffset,marginBottom);
                        else
                            g3.sidePlane(xPosition,lastPoint.y,yPosition,
                            		horizontalOffset,marginBottom);

                        if (autoSize)
                            g3.getBrush().setTransparency(64);
                            
                        if (isFlipped()) {
                            if (isAscendingOrder())
                                g3.sidePlane(point.x,point.y,lastY,
                            		horizontalOffset,marginBottom);
                            else
                                g3.sidePlane(lastX,lastY,yPosition,
                            		horizontalOffset,marginBottom);
                        }
                        else if (isAscendingOrder())
                            g3.floorPlane(lastX,yPosition,xPosition,horizontalOffset,marginBottom);
                        else
                            g3.floorPlane(lastX,lastY,xPosition,horizontalOffset,marginBottom);

                        if (autoSize)
                            g3.getBrush().setColor(penColor);
                    }                        
                }
                else
                {
	// Shadow strip: a box with the current point (r1) and the previous point (r2) as its ends.
	// Each corner exists at the front (horizontalOffset) and back (marginBottom) depth, at y and
	// at y + shadowSize. The top, front, right and left faces are drawn.
	if (shadowSize > 0 && !isMarked) {
	    Point3D r1p1 = new Point3D(point.x, point.y,
		    			horizontalOffset);
	    Point3D r1p2 = new Point3D(point.x, point.y,
		    			marginBottom);
	    Point3D r1p3 = new Point3D(point.x,
		    			point.y + shadowSize,
		    			horizontalOffset);
	    Point3D r1p4 = new Point3D(point.x,
		    			point.y + shadowSize,
		    			marginBottom);
	    Point3D r2p1 = new Point3D(lastPoint.x, lastPoint.y,
		    			horizontalOffset);
	    Point3D r2p2 = new Point3D(lastPoint.x, lastPoint.y,
		    			marginBottom);
	    Point3D r2p3 = new Point3D(lastPoint.x,
					lastPoint.y + shadowSize,
		    			horizontalOffset);
	    Point3D r2p4 = new Point3D(lastPoint.x,
					lastPoint.y + shadowSize,
		    			marginBottom);
	    Point3D[] front = new Point3D[4];
	    front[0] = r1p2;
	    front[1] = r1p4;
	    front[2] = r2p4;
	    front[3] = r2p2;
	    Point3D[] top = new Point3D[4];
	    top[0] = r2p3;
	    top[1] = r2p4;
	    top[2] = r1p4;
	    top[3] = r1p3;
	    Point3D[] left = new Point3D[4];
	    left[0] = r2p1;
	    left[1] = r1p1;
	    left[2] = r1p3;
	    left[3] = r2p3;
	    Point3D[] right = new Point3D[4];
	    right[0] = r2p1;
	    right[1] = r1p1;
	    right[2] = r1p2;
	    right[3] = r2p2;
	    g3.polygon3D(top);
	    g3.polygon3D(front);
	    g3.polygon3D(right);
	    g3.polygon3D(left);
	    // The final point closes the strip with an end plane of height shadowSize.
	    if (isLastPoint)
                g3.sidePlane(point.x,point.y, point.y + shadowSize,
                                  horizontalOffset,marginBottom);
                }

	// steep segments are filled semi-transparent
	boolean canFill = autoSize
		    && !g3.supportsFullRotation();
	if (canFill)
	{
	    // The steepness test uses integer division. For example, lastPoint (0,50) and point
	    // (10,20) give 30/10 = 3, which is greater than slope 1.0, so the fill is transparent. A
	    // rise of 15 over 10 truncates to 1, which does not exceed 1.0.
	    int numerator = point.x - lastPoint.x;
	    if (numerator != 0 && slope != 0
		    && ((lastPoint.y - point.y) / numerator) > slope)
	    {
		g3.getBrush().setTransparency(64);
		if (shadowSize > 0 && !isMarked &&
	 	 Math.abs(point.y - lastPoint.y) > shadowSize + 1)
		{
		    point.y = point.y + shadowSize;
		    lastPoint.y = lastPoint.y + shadowSize;
		}
	    }
	}
	if (g3.isMonochrome())
                {
		g3.getBrush().setColor(TeeColor.TRANSPARENT);
                }
	// The plain plane is drawn only when no shadow strip was drawn.
	if (shadowSize <= 0 || isMarked)
            g3.plane(point, lastPoint, horizontalOffset,marginBottom);
	if (canFill)
                g3.getBrush().setColor(penColor);

                }                  
                getStyleData().setColor(oldAxisColor);
                getPen().setColor(oldPenColor);
            }

            // Marked series fill the area through drawSegment with the marker pen. A visible
            // marker is darkened by 60 when useColors is set, a hidden one takes penColor, and the
            // original colour is restored afterwards.
            if (isMarked) {
                TeeColor penColor = resolveStyle(currentStyle);

                TeeColor oldMarkColor = marker.getColor();
                if (marker.isVisible()) {
                    if (isUseColors())
                        marker.setColor(TextUtils.darken(penColor, 60));
                } else {
                    marker.setColor(penColor);
                }
                g3.setPen(marker);

                drawSegment(penColor, xPosition, yPosition);

                marker.setColor(oldMarkColor);

            } else
                if ((!chart.getSettings().is3D()) && showLabels && getPen().isVisible()) {
                    TeeColor oldMarkColor = getStyleData().getColor();
                    TeeColor oldPenColor = getPen().getColor();
                    applyStyle(g3, (((isUseColors() && !getStacker().getVisible())
                        || (colorEachLine && getStacker().getVisible())
                        || !getStacker().getVisible()) ? currentStyle
                        : getColor()));

                    // 2D steps draw one leg from the previous point, vertical when inverted and
                    // horizontal otherwise, then lineTo reaches the current point.
                    if (stacked) {
                        if (inverted)
                            g3.verticalLine(lastX, lastY,yPosition);
                        else
                            g3.horizontalLine(lastX,xPosition, lastY);
                        g3.lineTo(xPosition,yPosition);
                    }
                    else
                    g3.line(lastX, lastY, xPosition, yPosition);
                    
                    getStyleData().setColor(oldMarkColor);
                    getPen().setColor(oldPenColor);
                }

            // Stacker symbols are drawn for the previous point. If that neighbour is hidden, the
            // nearest earlier visible index and its colour are used instead.
            if (getStacker().getVisible() && linkPoints) {
                if (isAscendingOrder() ? index > 0 : index < getCount())
                    if (isHidden((isAscendingOrder()) ? index - 1 : index + 1)) {
                        int previous =
                            previousVisibleIndex((isAscendingOrder())
                            ? index - 1 : index + 1);
                        TeeColor ownerColor = getColorAt(previous);
                        drawPoint(lastX, lastY, ownerColor, previous);
                    } else
                    	drawPoint(lastX, lastY, lastStyle, (isAscendingOrder()) ? index - 1 : index + 1);
                // The final visible point also gets its own symbol. When descending, the symbol at
                // index + 1 is drawn first.
                if (isLastPoint && !isHidden(index)) {
                    if (!isAscendingOrder())
                    	drawPoint(lastX, lastY, lastStyle, index + 1);
                    drawPoint(xPosition, yPosition, currentStyle, index);
                }
            }
        }        
    }

    /**
     * First registers intRange with the stacker (add) or removes it, then grows intRange.left and
     * intRange.right so that the pen, overlay and marks fit. Example: stacked with pen width 2
     * makes left at least 2 and right at least 3.
     */
    private void updateLimits(boolean withMarks, boolean add, IntRange intRange) {
    	if (add){
    		getStacker().addStyleListener(intRange);
    	}
    	else{
    		getStacker().removeStyleListener(intRange);
    	}
    	
    	int oldSize = intRange.left;
    	int newSize = intRange.right;
        
    	if (showLabels)
        {
            if (stacked)
                    {
                oldSize=Math.max(oldSize, this.getPen().getWidth());
                newSize=Math.max(newSize, this.getPen().getWidth()+1);
                    }
            if ((overlayAxis!=null) && (overlayAxis.isVisible()))
            {
                oldSize=Math.max(oldSize, overlayAxis.getWidth());
                newSize=Math.max(newSize, overlayAxis.getWidth());
            }
        }
    	
        // Arrow length and arrow length plus width go to opposite sides, and isFlipped swaps which
        // side gets which.
        if (marks != null) {
            if (marks.getVisible() && withMarks) {
                if (isFlipped())
                    oldSize=Math.max(oldSize,marks.getArrowLength());
                else
                    newSize=Math.max(newSize,marks.getArrowLength());
            }
            if (marks.getVisible() && withMarks) {
                int arrowSize = marks.getArrow().getLength()+marks.getArrow().getWidth();
                if (isFlipped())
                    newSize=Math.max(newSize,arrowSize);
                else
                    oldSize=Math.max(oldSize,arrowSize);
            }
        }
        intRange.left = oldSize;
        intRange.right = newSize;
    }
    
    /**
     * Passes p and the segment (endX,startY)-(endX,endY), whose x is fixed, to TextUtils.isNear
     * with a tolerance of 3 pixels.
     */
    private static boolean hitsHorizontal(Point p,int endX,int startY,int endY) {
        return TextUtils.isNear(p,endX, startY, endX, endY, 3);
    }    

    /**
     * Tests whether point lies on the segment between (aBottom, aTop1) and (aBottom2, aTop2).
     */
    private boolean hitTestArea(Point point, 
    		int aBottom, int aTop1,
            int aBottom2, int aTop2) {
        boolean result = false;
        // In 3D the segment becomes a parallelogram, its far edge shifted by the series 3D width
        // and height, and the test is point-in-polygon.
        if (chart.getSettings().is3D())
        {
            Point[] shadowPoly = new Point[] { new Point(aBottom, aTop1),
                    new Point(chart.getSeriesWidth3D() + aBottom,
                    		aTop1 - chart.getSeriesHeight3D()), new Point(chart.getSeriesWidth3D()
                            + aBottom2, aTop2 - chart.getSeriesHeight3D()), new Point(aBottom2, aTop2) };
            result = Graphics3DBase.isPointInPolygon(point,shadowPoly);
        }
        else
        {
            // 2D steps test both legs; which legs depends on inverted, matching drawSegmentPath.
            if (stacked)
            {
                if (this.inverted)
                {
                    if (hitsHorizontal(point, aBottom2, aTop2,aTop1) ||
                    		hitsVertical(point, aBottom2, aTop1, aBottom))
                        result = true;
                }
                else
                {
                    if (hitsVertical(point, aBottom2,aTop2, aBottom) ||
                    		hitsHorizontal(point, aBottom,aTop2,aTop1) )
                        result = true;
                }
            }
            else
                result =
                    TextUtils.isNear(point, aBottom,aTop1, aBottom2, aTop2, 3);
        }
        return result;
    }
    
    /**
     * Passes p and the segment (bx,endY)-(startX,endY), whose y is fixed, to TextUtils.isNear with
     * a tolerance of 3 pixels.
     */
    private static boolean hitsVertical(Point p,int bx,int endY,int startX) {
        return TextUtils.isNear(p,bx, endY, startX, endY, 3);
    }    
        
    /**
     * Walks down from index-1, skipping hidden points. It returns -1 when none is visible.
     */
    private int previousVisibleIndex(int index) {
        int previous = index - 1;
        while ((previous > -1) && (isHidden(previous)))
            previous--;
        return previous;
    }

    @Override
    public int hitTest(int cursorX, int cursorY) {
        if (chart != null) {
            // The cursor is first projected onto the series' front depth, so the tests below
            // compare in the same space as the drawn pixels.
            Point p = chart.getCanvas().calc3DPoint(cursorX,
            		cursorY, getHorizontalOffset());
            cursorX = p.x;
            cursorY = p.y;
        }
        int result = super.hitTest(cursorX, cursorY);
        
        // When the parent finds no point, the visible range is scanned for stacker symbols, exact
        // hits and segment areas.
        if (result == -1 && firstIndex > -1 && lastIndex > -1) {
        // check points between first and last positions
            int previousY = 0;
            int previousX = 0;
            Point point = new Point(cursorX,cursorY);
		    for (int i = firstIndex; i <= lastIndex; i++)
		    {
			int bottomX = getXPosition(i);
			int bottomY = getYPosition(i);
		        if ((getStacker()).getVisible()
		        		&& isNear(i,bottomX,bottomY,cursorX,
		        				cursorY))
			{
			    result = i;
			    break;
			}

			// The area and marked-polygon tests need a previous point, so they start only after
			// firstIndex; the zero initial previous values are never used.
			if (((bottomX == cursorX)
				&& (bottomY == cursorY))
			    || (i > firstIndex
			    		&& visible11 && (i > 0)
			    		&& (hitTestArea(point,bottomX,bottomY,previousX,previousY)
			    			|| (isMarked && Graphics3DBase.isPointInPolygon(point,
                                        new Point[] {new Point(previousX, previousY),
								new Point(bottomX,bottomY),
								new Point(bottomX, getStackedValue(i)),
								new Point(previousX, getStackedValue(i - 1))})))))
			{
			    result = i;
			    break;
			}
			int lastBottom = this.bottomY;
			// Carried over so the next index can test its segment back to this point.
			previousY = bottomY;
			previousX = bottomX;
		    }
        }
        return result;
    }

    @Override
    public void drawPoint(int i, PointD iPoint, int switchAxis,
            Axis axisToExtend) {
        // Draws a line from (lastX, lastY) to point i, shifting the coordinate on axisToExtend.
        // The offset is half of switchAxis, its sign flipped by axis inversion, added to
        // leftIndexOf(iPoint.x) or rightIndexOf(iPoint.y).
        int endX = getXPosition(i);
        int endY = getYPosition(i);
        int aWidth = switchAxis / 2;
        if (!axisToExtend.isHorizontal()
                && !getRightAxisField().isInverted())
            aWidth = -aWidth;
        else if (axisToExtend.isHorizontal()
                && getLeftAxisField().isInverted())
            aWidth = -aWidth;
        if (axisToExtend.isHorizontal())
            endX = aWidth + leftIndexOf(iPoint.x);
        else
            endY = aWidth + rightIndexOf(iPoint.y);
        // When the previous value on that axis lies between iPoint.x and iPoint.y, the pen colour
        // is set to TextUtils.emptyRect(). Otherwise the series pen is used with point i's colour.
        if (i > 0 && ((axisToExtend.isHorizontal() && getXValues().values[i-1] >= iPoint.x && getXValues().values[i-1] <= iPoint.y)
                || (!axisToExtend.isHorizontal() && getYValues().values[i-1] >= iPoint.x && getYValues().values[i-1] <= iPoint.y)))
                	chart.getCanvas().getPen().setColor(TextUtils.emptyRect());
        else
        {
            chart.getCanvas().setPen(getPen());
            chart.getCanvas().getPen().setColor(
                	getColorAt(i));
        }
        chart.getCanvas().line(lastX,lastY,endX,endY);
        // The previous point's stacker symbol uses the styleData colour when lastStyle equals
        // emptyRect, and is skipped in that case when flipped.
        if (getStacker().getVisible())
            if (lastStyle == TextUtils.emptyRect()) {
                if (!isFlipped())
                	drawPoint(lastX, lastY, getStyleData().getColor(), (isAscendingOrder()) ? i - 1 : i + 1);
            } else
            	drawPoint(lastX, lastY, lastStyle, (isAscendingOrder()) ? i - 1 : i + 1);

        // Only lastX and lastY advance here; lastBase and lastStyle keep the values from
        // selectIndex.
        lastX = endX;
        lastY = endY;
        
    }

    @Override
    public void setChart(Chart aChart) {
        // Propagates the chart to every owned sub-object that exists, so all of them refer to the
        // same chart.
        super.setChart(aChart);
        if (this.ownerAxis!=null)
        {
            this.ownerAxis.setChart(aChart);
        }              
        if (this.marker!=null)
        {
            this.marker.setChart(aChart);
        }                      
        
        if (overlayAxis!=null)
        {
            overlayAxis.setChart(aChart);
        }              
        
        if (linkedSeries!=null)
        {
            linkedSeries.setChart(aChart);
        }
    }

    @Override
    public void setColor(TeeColor aValue) {
        // Keeps the styleData fill colour equal to the series colour.
        super.setColor(aValue);
        getStyleData().setColor(aValue);
    }

    @Override
    protected void paintPoint(Canvas2 canvas,int colorIndex,Rect2 rectangle) {
        // A colorIndex of -1 means the series colour. With a visible stacker, the line sample is
        // drawn beneath the stacker symbol. Otherwise a showLabels, unmarked series draws its own
        // sample, and the rest fall back to the parent.
        TeeColor ownerColor=
            (colorIndex==-1) ? getColor() : getColorAt(colorIndex);
        if ((getStacker()).getVisible()) {
            if (this.showLabels)
                drawFillArea(canvas, false,ownerColor,rectangle);
            getStacker().drawInRect(canvas,ownerColor,rectangle,
                            this.getPen().isVisible());
        } else
            if (this.showLabels && !isMarked)
		drawFillArea(canvas, chart.getSettings().is3D(), ownerColor,rectangle);
	    else
		super.paintPoint(canvas,colorIndex,rectangle);
    }

    @Override
    public void calcHorizMargins(IntRange customObject) {
        super.calcHorizMargins(customObject);
        // Horizontal margins count marks only when not flipped, and register the range with the
        // stacker.
        updateLimits(!isFlipped(),true,customObject);
    }

    protected TeeColor resolveStyle(TeeColor c) {
        // Returns c when useColors is set or ownerAxis has no colour; otherwise the ownerAxis
        // colour wins.
        return (((useColors) ||  (ownerAxis==null || ownerAxis.getColor().isEmpty()))
            ? c : ownerAxis.getColor());
    }

    @Override
    public void calcVertMargins(IntRange intRange) {
        super.calcVertMargins(intRange);
        // Vertical margins count marks only when flipped, and remove the range from the stacker.
        updateLimits(isFlipped(),false,intRange);
        // In 3D, an unmarked shadow strip needs at least shadowSize pixels of right margin.
        if (shadowSize>0)
            if ((!isMarked) && chart.getSettings().is3D())
            {
                if (shadowSize>intRange.right)
                    intRange.right=shadowSize;
            }                
    }

    @Override
	public void copyFrom(ChartSeries aSource) {
        super.copyFrom(aSource);
        // Only another LineSeriesBase contributes these fields; ownerAxis and marker are copied
        // only when the source has them.
        if (aSource instanceof LineSeriesBase) {
            LineSeriesBase source = (LineSeriesBase) aSource;
            setStacked(source.getStacked());
            this.setVisible2(source.getBaseIndex());
            this.setShadowSize(source.getShadowSize());
            if (source.ownerAxis != null)
                this.ownerAxis.copyFrom(source.ownerAxis);
            if (source.marker!=null)
            	this.marker.copyFrom(source.marker);
            this.getPen().copyFrom(source.getPen());
        }
    }
    
    public void setVisible2(boolean aValue) {
        visible11 = setBooleanProperty(visible11, aValue);
    }

    @Override
    protected void drawAllValues() {
    	if (this.showLabels)
        {
    		getXPosition(this.firstIndex);
    		super.getYPosition(firstIndex);
    		getXPosition(this.lastIndex);
    		super.getYPosition(lastIndex);
        }
        
        TeeColor oldColor;
    
        // Overlay pass: the series colour and linePen are temporarily replaced by the overlay,
        // widened to overlay width + pen width + 2 (3 + 2 + 2 = 7), then linePen is swapped back.
        // The normal pass draws on top.
        if ((overlayAxis!=null)&&(overlayAxis.isVisible()))
        {                
            oldColor=getColor();
            setColor(overlayAxis.getColor());
    
            int oldWidth=getPen().getWidth();
            Pen oldTitleOverlay=this.getPen();
            this.linePen=this.overlayAxis;
            this.linePen.setWidth(overlayAxis.getWidth()+oldWidth+2);
            super.drawAllValues();
            this.linePen.setWidth(oldWidth);
            this.linePen=oldTitleOverlay;

            setColor(oldColor);
        }    
        
        super.drawAllValues();

    }

    public void setStacked(boolean aValue)
    {
	        this.stacked=setBooleanProperty(this.stacked, aValue);
    }
    
	@Override
    public void selectIndex(int index) {
		// Per-point entry: computes the point's pixels and base, draws its segment back to the
		// previous point, then records this point as the new previous one.
		Canvas2 canvas=chart.getCanvas();
		currentStyle = getColorAt(index);
        // A hidden point under vertical stacking is drawn in the series colour.
        if (isHidden(index) && getStacking()==Alignment2.VERTICAL)
            currentStyle = getColor();

		int bottomX = getXPosition(index);
		int bottomY = getYPosition(index);
		
        canvas.getPen().setColor(TeeColor.BLACK);
        canvas.getBrush().setColor(currentStyle);
        
        // In isFlipped() stacking a marked point takes the previous position, so its segment has no
        // length.
        if (isHidden(index) && getStacking()==Alignment2.HORIZONTAL){
            bottomX=this.lastX;
            bottomY=this.lastY;
        }
        
        // Under diagonal stacking, a hidden previous point collapses the previous position onto
        // the current one, so no segment is drawn.
        if (isHidden(index-1) && getStacking()==Alignment2.DIAGONAL){
            lastX=bottomX;
            lastY=bottomY;
        }
        
        this.bottomY = getStackedValue(index);
       
        // last is the first index in drawing order, and isLastPoint marks the final one.
        int last;
        if (isAscendingOrder())
        {
            last=firstIndex;
            isLastPoint=(index==lastIndex);
        }
        else
        {
            last=lastIndex;
            isLastPoint=(index==firstIndex);
        }
        
        if (index == last)
	    {
            if (this.autoSize)
            {
                // Example: 3D height 20 and width 40 give a slope of 0.5; a zero width falls back
                // to 1.0 to avoid division by zero.
                if(chart.getSeriesWidth3D()!=0)
                    slope = (double) chart.getSeriesHeight3D() / chart.getSeriesWidth3D();
                else
                    slope=1.0;
            }
            // When ascending and the first visible index is not 0, a starting position is made up.
            // Marked series use the real previous point. Others use the chart edge (the right edge
            // if the left axis is inverted), with y interpolated at that x, or the previous y when
            // stacked.
            if ((last == firstIndex) && (index > 0))
            {
                if (isMarked)
                {
                    lastX=this.getXPosition(index-1);
                    lastY=this.getYPosition(index-1);
                    lastBase=this.getStackedValue(index-1);
                }
                else
                {
                    Rect2 r=chart.getChartRect();
                    lastX=(getLeftAxisField().isInverted())?r.getRight():r.x;
                    if (stacked)
                    	lastY=this.getYPosition(index-1);
                    else
                        lastY=valueToPixel(getLeftAxisField().calcValue(lastX),index-1,index);
                }
                if (!isHidden(index-1))
		    drawSegmentPath(false, index, bottomX, bottomY);
            }
            // The final point is also the first only when one point is drawn, so its stacker
            // symbol is drawn here.
            if (isLastPoint && (getStacker().getVisible()))
		drawPoint(bottomX, bottomY, currentStyle, index);
            
            // A fully rotatable 3D marked series gets an opening side plane at the first point.
            if ((canvas.supportsFullRotation()) && (isMarked))
                if (chart.getSettings().is3D())
                    canvas.sidePlane(bottomX,bottomY,this.bottomY,getHorizontalOffset(),getMarginBottom());
	    }
	    else
	    {
		drawSegmentPath(true, index, bottomX, bottomY);

	    }
        // Stored last so the next call's segment starts at this point.
        lastX = bottomX;
        lastY = bottomY;
        lastBase=this.bottomY;
        lastStyle = currentStyle;
        
    }
    
    public void setShadowSize(int shadowSize)
    {
        this.shadowSize = setIntegerProperty(this.shadowSize,
                    shadowSize);
    }

    @Override
    protected Object initialize() {
        // lastStyle is reset before parent initialisation, so the first segment's checks do not
        // see a stale colour.
        lastStyle = TeeColor.AUTOMATIC;
        return super.initialize();
    }

    public int getShadowSize() {
        return shadowSize;
    }

    /**
     * Paired with setVisible2 in copyFrom.
     */
    public boolean getBaseIndex() {
        return visible11;
    }

    /**
     * Returns the styleData pattern; drawSegment applies it to ownerAxis.
     */
    public PatternKind getAxisWidth() {
        return styleData.getPattern();
    }

    public boolean getStacked() {
        return stacked;
    }
}
