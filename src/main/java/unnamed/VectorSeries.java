/*
 * Draws each point as a 3D line from its x, y, z position to an end point held in three extra
 * value lists, with optional arrowheads at both ends. addVectorPoint stages the end coordinates
 * before adding the start, and the range overrides widen the axes to cover the ends. selectIndex
 * sets arrowColor, sinAngle and cosAngle before drawArrow reads them.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class VectorSeries extends GradientSeries {

	/**
	 * Arrowhead size: distance back along the line and distance out to each side.
	 */
	private int headWidth = 4;
	private int headLength = 4;
	private Pen leftAxis2;
	private Pen rightAxis2;
	private ValueList2 endXValues = new ValueList2(this,"EndXValues");
	private ValueList2 endYValues = new ValueList2(this,"EndYValues");
	private ValueList2 endZValues = new ValueList2(this,"EndZValues");
	
	
        private transient TeeColor arrowColor; // <-- transient
        private transient double sinAngle; // <-- transient
        private transient double cosAngle; // <-- transient


	public VectorSeries() {
		this((Chart)null);
	}

	public VectorSeries(final Chart chart) {
		super(chart);
	}

	/**
	 * Draws a V from one side point to p0 and on to the other; at angle 0 with both sizes 4 the
	 * sides are (p0.x-4, p0.y-4) and (p0.x-4, p0.y+4), so the tip points toward growing x. An
	 * automatic pen takes arrowColor.
	 */
	private void drawArrow(Pen pen, Point p0, int depth) {

		Canvas2 canvas = chart.getCanvas();
		
		if (pen.getDisplayColor()==TeeColor.AUTOMATIC ){
		  canvas.setPen(pen);
		  canvas.getPen().setColor(arrowColor);
		}else {
		  canvas.setPen(pen);
		}
		
		canvas.moveTo(p0.x + 
			ChartUtils.round(-headLength*cosAngle-headWidth*sinAngle), 
			p0.y + ChartUtils.round(headLength*sinAngle-headWidth*cosAngle));

		canvas.lineToPoint(p0);
	
		canvas.lineTo(p0.x + 
			ChartUtils.round(-headLength*cosAngle+headWidth*sinAngle), 
			p0.y + ChartUtils.round(headLength*sinAngle+headWidth*cosAngle));
	}

	public int addVectorPoint(double x, double y, double z, 
		double endx, double endy, double endz) {
		
		// End values go into each end list's tempValue before addPoint adds the start point.
		initDefaults().tempValue = endx;
		ensureStops().tempValue = endy;
		isFirstOfGroup().tempValue = endz;
		
		return addPoint(x,y,z);
	}
	
	@Override
	protected void addSampleValues(int max) {
			
		double X = 0;
		double Y = 0;
		double Z = max*0.6;
		// The angle turns through 8π, four full circles, over max points; with 250 points Z is
		// 150.
		double W = 8*Math.PI/max;
		double angle = 0;

		for (int t=1; t<=max; t++) {
		
			double CosA = Math.cos(angle);
			double SinA = Math.sin(angle);
			
			double x1 = X+SinA;
			double y1 = Y;
			double z1 = CosA;
			
			double x2 = SinA+x1;
			double y2 = CosA*Z*SinA+y1;
			double z2 = CosA*Y+z1;

			addVectorPoint(x1,y1,z1,x2,y2,z2);

			X = X+1;
			Y = Y+1;
			angle = angle+W;
		}
	}

	@Override
	public void selectIndex(int index) {

		Point start=new Point();
		Point end=new Point();
		
		Canvas2 canvas = chart.getCanvas();

		arrowColor = getColorAt(index);

		// A line pen at DEFAULT_TEXT takes the point color instead.
		if (getLegend2().getDisplayColor() == TeeColor.DEFAULT_TEXT) {
			canvas.setPen(getLegend2());
			canvas.getPen().setColor(arrowColor);
		} else {
			canvas.setPen(getLegend2());
		}
		
		start.x = getXPosition(index);
		start.y = getYPosition(index);
		
		int depth = getZColor(index);
		
		canvas.moveToPoint3D(start, depth);
		
		end.x = leftIndexOf (initDefaults().values[index]);
		end.y = rightIndexOf (ensureStops().values[index]);
		
		int depth2 = chart.getAxes().getFrontWall().calcPosValue(isFirstOfGroup().values[index]);
		
		// The line is drawn only when its pen is visible; arrowheads depend on their own pens.
		if (getLegend2().isVisible())
			canvas.lineTo3D(end.x,end.y,depth2);
					
		if (getLeftAxis2().isVisible()||getRightAxis2().isVisible()) {
			
			// Both ends are projected to 2D first so the heads align with the line as drawn; both
			// heads share one angle.
			Point p1 = canvas.calc3DCoords(start.x,start.y,depth);
			start.x = p1.x;
			start.y = p1.y;

			Point p2 = canvas.calc3DCoords(end.x,end.y,depth2);
			end.x = p2.x;
			end.y = p2.y;
			
			double angle;
			
			angle = ChartUtils.angle(start.y - end.y,end.x-start.x);

			sinAngle = Math.sin(angle);
			cosAngle = Math.cos(angle);
	
			if (getLeftAxis2().isVisible())
				drawArrow(getLeftAxis2(),start,depth);
	
			if (getRightAxis2().isVisible())
				drawArrow(getRightAxis2(),end,depth2);
		}
		
	}

	/**
	 * Range overrides include the end lists so end points stay inside the axes.
	 */
	@Override
	public double getMaxYValue() {
		return Math.max(super.getMaxYValue(),endYValues.getMaximum());
	}

	@Override
	public double getMinYValue() {
		return Math.min(super.getMinYValue(),endYValues.getMinimum());
	}

	@Override
	public double getMaxXValue() {
		return Math.max(super.getMaxXValue(),endXValues.getMaximum());
	}

	@Override
	public double getMinXValue() {
		return Math.min(super.getMinXValue(),endXValues.getMinimum());
	}
	
	@Override
	public double getMinimum() {
		return Math.min(super.getMinimum(),endZValues.getMinimum());
	}
	
	@Override
	protected int getDefaultCount() {
		return 250;
	}

	public ValueList2 initDefaults() {
		return endXValues;
	}

	public ValueList2 ensureStops() {
		return endYValues;
	}

	public ValueList2 isFirstOfGroup() {
		return endZValues;
	}

	@Override
	public double getMaximum() {
		return Math.max(super.getMaximum(),endZValues.getMaximum());
	}
	
	/**
	 * Pens are made on first use, the end pen with true and the start pen with false as second
	 * argument.
	 */
	public Pen getRightAxis2() {
		if (rightAxis2 == null) {
			rightAxis2 = new Pen(chart,true);
		}
		return rightAxis2;
	}

	public Pen getLeftAxis2() {
		if (leftAxis2==null) {
			leftAxis2 = new Pen(chart,false);
		}
		return leftAxis2;
	}

}
