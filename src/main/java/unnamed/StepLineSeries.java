/*
 * Draws a line through the points, with optional step corners, and reuses the same walk to record
 * pixel positions for hit testing. beginDrawing sets the canvas, pen and start position, then
 * drawAllValues passes each later index to selectIndex. selectIndex filters repeated pixels
 * through needsDraw and draws through drawPoint. lastPoint carries the previous pixel between
 * calls, and computing makes drawPoint record into xRange and yRange instead of drawing. In
 * stepped mode without keepPoints, runs of points sharing an x pixel collapse to one vertical bar.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class StepLineSeries extends StackableSeries  {
	private transient Canvas2 drawer;
	private transient boolean inverted;
	/**
	 * verticalStep adds a corner before each point, and horizontalStep picks its kind: true goes
	 * vertical first through (last x, new y), false goes horizontal first through (new x, last y).
	 */
	private boolean horizontalStep;
	private boolean verticalStep;
	/**
	 * When true, points with the same x but a different y still count as different, and the
	 * stepped-run collapsing in selectIndex is bypassed.
	 */
	private boolean keepPoints=true;
	private boolean visible16=true; 
	private transient Point lastPoint=new Point();
	private PolarLineMode sortMode=PolarLineMode.continuous; 
	private boolean smooth= true;
	private ValueList2 xRange=new ValueList2();
	private ValueList2 yRange= new ValueList2();
	/**
	 * Set by hitTest and cleared at the end of drawAllValues.
	 */
	private boolean computing = false;
	/**
	 * minY, maxY and flat track the y range of an open run of same-x points in stepped mode.
	 */
	private int minY = Integer.MAX_VALUE;
	private int maxY = Integer.MAX_VALUE;
	private boolean flat = false;
	
	public StepLineSeries(){
		this((Chart) null);
	}
	
	public StepLineSeries(Chart c){
		super(c);
		this.setStacking(Alignment2.DIAGONAL);
		this.getPen().setActive(false);
	}
	
	private void applySeriesStyle(Canvas2 canvas) {
		canvas.setPen(linePen);
		canvas.getPen().setColor(getColor());
	} 
	
	/**
	 * Visible points draw only if they moved. After a hidden point, a series that starts its
	 * group, or a VERTICAL one whose hidden point is firstIndex, only moves the pen here, leaving
	 * a gap. Hidden points still draw in DIAGONAL mode; in VERTICAL mode they are snapped to
	 * lastPoint in place and return false.
	 */
	private boolean needsDraw(int index,Point p){
		boolean draw=false; 
		if(!this.isHidden(index)) draw=true; 
		if(draw){
			draw=this.isDifferent(p);
				if(this.isHidden(index-1) && draw &&
					(this.isFirstOfGroup() || (this.stacking2==Alignment2.VERTICAL && index-1==firstIndex))){
						this.lineTo(p);
						draw=false;
					}
		} else if (this.stacking2==Alignment2.DIAGONAL){
				draw=isDifferent(p); 
			} else if(this.stacking2==Alignment2.VERTICAL){ 
						p.setLocation(lastPoint);
				}
			return draw; 
	} 
	
	/**
	 * lastPoint is updated in both modes, so recording follows the same path as drawing; when
	 * inverted, the 3D calls use depth marginTop.
	 */
	private void drawPoint(int index,Point p){
		if(this.computing){ 
			xRange.insertAt(index, (double) p.x); 
			yRange.insertAt(index, (double) p.y);
		} else{
			if(this.useColors) drawer.getPen().setColor(this.getColorAt(index));
			if(inverted){
				if(this.verticalStep){
					if(this.horizontalStep)
						drawer.lineTo3D(lastPoint.x, p.y, this.marginTop);
					else{
						drawer.lineTo3D(p.x, lastPoint.y, marginTop);
					}
				}
				drawer.lineTo3D(p.x, p.y, marginTop);
			} else{
				if(verticalStep){
					if(horizontalStep) drawer.lineTo(lastPoint.x,p.y);
					else
						drawer.lineTo(p.x, lastPoint.y);
				}
			drawer.lineTo(p.x, p.y);
			}
		}
		lastPoint.setLocation(p);
	}
	
	/**
	 * In continuous mode without keepPoints, (10, 5) after (10, 9) counts as the same point; in
	 * stepped mode it counts as different.
	 */
	private boolean isDifferent(Point p){
		return p.x!=lastPoint.x
				|| ((keepPoints || sortMode!=PolarLineMode.continuous)
						&& p.y != lastPoint.y);
		} 
	
	/**
	 * Only moves the canvas position; no line is drawn.
	 */
	private void lineTo(Point p){
		if(inverted) drawer.moveToPoint3D(p, marginTop);
		else drawer.moveToPoint(p);
	}
	
	private Point getPoint(int tmpIndex){
		return new Point(getLeftAxisField().calcPosValue(getXValues().values[tmpIndex]),
							getRightAxisField().calcPosValue(getYValues().values[tmpIndex]));
	}
	
	// highest y pixel among the following points that share the same x pixel
	private int findMaxY(int index){ 
		int tmpX= getLeftAxisField().calcPosValue(getXValues().getValue(index)); 
		int lastY = getRightAxisField().calcPosValue(getYValues().getValue(index));
		do {
			index++;
			if(!isHidden(index)) {
				// Returns early once the index passes the last value.
				if(index >= getXValues().getCount()) return lastY;
				tmpX=getLeftAxisField().calcPosValue(getXValues().getValue(index));
				int tmpY=getRightAxisField().calcPosValue(getYValues().getValue(index));
				if(lastY<tmpY) lastY=tmpY;
			}
		} while(index+1 < getXValues().getCount() && tmpX==getLeftAxisField().calcPosValue(getXValues().getValue(index+1)));
		return lastY;
	}
	
	/**
	 * The pen starts at the point before firstIndex when there is one, so the first segment joins
	 * it. drawer is set before selectIndex, so that call takes the drawing branch instead of
	 * calling beginDrawing again.
	 */
	private int beginDrawing(){
			drawer= chart.getCanvas();
			this.inverted= chart.getPanel().isEnabled();
			applySeriesStyle(drawer);
		int tmpIndex = firstIndex;
		lastPoint=(tmpIndex>0)?getPoint(tmpIndex-1):getPoint(tmpIndex);
		maxY=minY=lastPoint.y;
		flat=false;
		lineTo(lastPoint);
		if(tmpIndex>=0) this.selectIndex(tmpIndex);
		return tmpIndex;
	}
	
	@Override
	public int hitTest(int x,int y) {
		int iToReturn = -1;
		if(firstIndex>-1) 
		  {
		  // Re-runs drawAllValues in computing mode to fill xRange/yRange, then tests each segment
		  // within 3 px. drawAllValues clears computing. A coordinate of 0 is treated as unset.
		  computing = true;
		  drawAllValues();	    
		  Point pOrigin = new Point(x, y);
		  // The start values come from the position getters; later points read the recorded
		  // ranges.
		  int iPreviousX=(firstIndex-1>-1)?getXPosition(firstIndex-1):0, iPreviousY=(firstIndex-1>-1)?getYPosition(firstIndex-1):0, 
		  		iPositionX = getXPosition(firstIndex), iPositionY =getYPosition(firstIndex);
		  for (int iNum = firstIndex; iNum <= lastIndex; iNum++)
		    { 
			  if(iNum>firstIndex) iPositionX=ChartUtils.round(xRange.getValue(iNum));
			  if(iNum>firstIndex) iPositionY=ChartUtils.round(yRange.getValue(iNum));
		      if(iPositionX!=0 && iPreviousX!=0){ 
		      	if (iPositionX==x && iPositionY==y) { 
		      		iToReturn=iNum; 
		      		break;
		      	}
		      	if(ChartUtils.isNear(pOrigin, iPositionX, iPositionY, iPreviousX, iPreviousY, 3)) {
                  iToReturn=iNum-1;
                  if(iToReturn-1>0 && !keepPoints) {              
                        while(yRange.getValue(iToReturn)==0) iToReturn--;
                  }
                  
                  
                  break;
              }
		      } 
		      	// Only positive coordinates become the previous point, so a 0 entry never starts a
		      	// segment.
		      	if (iPositionX>0 && iPositionY >0) {
		      		iPreviousX=iPositionX;
		      		iPreviousY=iPositionY;
				}
		  }	    
		  }
      return iToReturn;
	
	}
	
	@Override
	protected void placeLabel(int valueIndex,String valueText,MarkPlacement place){
			this.getMarks().shiftForLayout(place); 
			super.placeLabel(valueIndex, valueText, place);
	}
	
	@Override
	public void setChart(Chart tmpChart){
		super.setChart(tmpChart);
		this.getPen().setChart(tmpChart);
	}
	@Override
	public void setColor(TeeColor v){
		super.setColor(v);
		this.getPen().setColor(v);                                                      
	}
	
	@Override
	protected void paintPoint(Canvas2 g,int valueIndex,Rect2 r){
		this.applySeriesStyle(g); 
		g.horizontalLine(r.x, r.getRight(), (r.y+r.getBottom())/2);  
	}
	
	/**
	 * Option 1 shows marks, 2 dashes the pen, and 3 turns on verticalStep through setInvert; other
	 * values do nothing.
	 */
	@Override
	public void executeCommand(int iOption) {
		 switch (iOption) {
			 case 1:
	             getMarks().setVisible(true);
	             break;

	         case 2:
	             getPen().setDashStyle(DashStyle.DASH);
	             break;

	         case 3:
	             setInvert(true);
	             break;
		 }
	}
	
	/**
	 * Sets verticalStep; inverted is instead read from the panel in beginDrawing.
	 */
	public void setInvert(boolean bIsInvert){
			verticalStep=setBooleanProperty(verticalStep,bIsInvert);
	}
	
	/**
	 * Each call clears computing at the end, so a hitTest recording pass lasts for one walk only.
	 */
	@Override
	protected void drawAllValues() {
		int iIndex = beginDrawing();
	    if (this.computing)
	      {
	      int iMax = getCount();
	      xRange.initialize(iMax);
	      yRange.initialize(iMax);  
	      }
	    for (int iPoint = iIndex + 1; iPoint <= lastIndex; iPoint++) 
	      selectIndex(iPoint);   	
	    computing=false; 	
	}	
	
	/**
	 * Without a canvas it only runs beginDrawing, and this index is not drawn. In stepped mode
	 * without keepPoints, same-x points widen minY and maxY; a changed x draws an open run as a
	 * bar before moving on. For example, (5,10), (5,30), (5,20) then (9,15) draws (5,30), (5,10)
	 * and then (9,15).
	 */
	@Override
	public void selectIndex(int indice){
		Point tmpPoint= new Point(0,0);
		if (drawer == null)
			beginDrawing();
		else
			{tmpPoint=getPoint(indice);
			if (this.needsDraw(indice, tmpPoint)) 
				if (keepPoints || this.sortMode!=PolarLineMode.stepped) 
					drawPoint(indice, tmpPoint);
				else
					if (tmpPoint.x==lastPoint.x) 
					{flat = true;
					if (tmpPoint.y < minY) minY = tmpPoint.y;
					if (tmpPoint.y > maxY) maxY = tmpPoint.y; 
					} 
					else
					{if (flat)
						{drawPoint(indice, new Point(lastPoint.x, maxY));
						drawPoint(indice, new Point(lastPoint.x, minY));
						drawPoint(indice, tmpPoint);
						}
					else drawPoint(indice, new Point(tmpPoint.x, findMaxY(indice))); 
					flat = false;
					maxY=minY = tmpPoint.y;
					}
			// Replaced even when nothing was drawn, so the next comparison is against this point.
			lastPoint = tmpPoint;
			}
	}	
		
	/**
	 * Non-DIAGONAL stacking takes its extremes from getExtreme, where true selects the minimum.
	 */
	@Override
	public double getMaxYValue() {
		return getStacking() == Alignment2.DIAGONAL ? super.getMaxYValue() : getExtreme(false);
	}
	
	@Override
	public double getMinYValue() {
		return getStacking() == Alignment2.DIAGONAL? super.getMinYValue() : getExtreme(true);
	}
	
	/**
	 * Read by needsDraw: true for HORIZONTAL stacking or when fixed is set.
	 */
	@Override
	protected boolean isFirstOfGroup(){
	    return stacking2 == Alignment2.HORIZONTAL || fixed;
	 }

}
