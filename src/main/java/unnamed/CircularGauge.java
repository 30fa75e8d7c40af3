/*
 * Lays out a round or elliptical gauge inside the chart's plotting rectangle and maps between
 * angles and pixel points on it. When drawing starts, fireStartEvent copies the chart rectangle
 * into bounds. refresh2 then evens and clamps that box, takes room for labels, can trim it to a
 * round shape, and derives the radii and center that polarToPoint and angleAt use. The chart's 3D
 * settings are saved into one static snapshot when the series joins a chart or is shown. They are
 * written back when it leaves, is hidden or noopVoid runs, and nothing happens while the canvas is
 * locked.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class CircularGauge extends ChartSeries {

	/**
	 * Static, so every gauge shares one snapshot, and a save only takes effect while it is null.
	 */
	private static ChartSettings savedState;
	protected int width, height;
	protected int radiusX,radiusY;
	protected int centerX, centerY;
	protected Rect2 bounds;
	protected double startAngle;
	protected boolean showLabels;

	private boolean enabled = true;

	private boolean keepAspect;

	/**
	 * Angle to rotate the gauge
	 */
	private int angleDegrees;
	/**
	 * If <>0 the horizontal radius to use
	 */
	private int fixedRadiusX;
	/**
	 * If <>0 the vertical radius to use
	 */
	private int fixedRadiusY;
	/**
	 * Created on first use by getLabelFormat, while getLabelFormatOrNull returns it without
	 * creating it.
	 */
	private Marker labelFormat;

	private TeeColor valueStyle=TeeColor.AUTOMATIC;

	/** Pixels between the dial and its labels. */
	private int labelsMargin=4;

	public CircularGauge(Chart chart) {
		super(chart);
		initialize();
	}

	/**
	 * Shrinks the bounds on the longer side so the
	 * "circle" is actually rounded (either horizontally or vertically)
	 */
	private void adjustToAspect() {

		// The chart's own height/width quotient is passed in and scaleToAspect divides it by the
		// same quotient: for a 300x200 chart, 0.667/0.667 gives 1.
		double ratio=scaleToAspect(chart.getHeight()*1.0/chart.getWidth(),chart);

		// Radii must reflect the current width and height before they are compared.
		layoutBounds();

		// Trims the longer axis equally on both sides: radiusX 150, radiusY 100 and ratio 1 give
		// diff 50, so x moves right 50 and width shrinks by 100 to 200.
		if (ChartUtils.round(ratio*radiusY)<radiusX) {
			int diff=radiusX-ChartUtils.round(ratio*radiusY);
			bounds.x+=diff;
			bounds.width-=diff*2;
		}
		else {
			int diff=radiusY-ChartUtils.round(radiusX/ratio);
			bounds.y+=diff;
			bounds.height-=diff*2;
		}
		// Re-derives width, height and center from the trimmed box, while the radii are updated
		// later by refresh2's final layoutBounds.
		normalizeBounds();
	}

	/**
	 * Reserves one font height plus the margin at top and bottom, and at left and right the margin
	 * plus labelsMargin plus the width of one sample character. The margin is the chart margin,
	 * plus twice the frame pen width when that pen is visible.
	 */
	private void layoutLabels() {
		int marginSize=getChart().getMargin().getSize();
		
		if (getChart().getPen().isVisible()) {
			marginSize += ChartUtils.round(getChart().getPen().getWidth()*2);
		}

		chart.getCanvas().setFont(getChart().getFont());

		int textHeight=chart.getCanvas().getFontHeight()+marginSize;

		bounds.y+=textHeight;
		bounds.height-=textHeight*2;

		textHeight=ChartUtils.round(marginSize+(getLabelsMargin()+
				chart.getCanvas().textWidth(Messages.getString("CharForHeight"))));

		bounds.x+=textHeight;
		bounds.width-=textHeight*2;

		normalizeBounds();
	}

	/**
	 * Divides ratio by the chart's height/width quotient, and returns ratio unchanged when the
	 * width or the quotient is zero.
	 */
	private static double scaleToAspect(double ratio, Chart chart) {

		int ww=chart.getWidth();
		int hh=chart.getHeight();
		
		if (ww!=0) {
			double d=hh*1.0/ww;
			
			if (d!=0) {
				ratio=1*ratio/d;
			}
		}

		return ratio;
	}

	protected int getLabelsMargin() {
		return labelsMargin;
	}

	/**
	 * Whether only the points inside the axes' range are drawn; circular series draw them all.
	 */
	public boolean isClipped() {
		// initialize sets sortable to false.
		return sortable;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public Rect2 getBounds2() {
		return bounds;
	}

	public TeeColor getValueStyle() {
		return valueStyle;
	}

	public Marker getLabelFormat() {
		if (labelFormat==null) {
			labelFormat=new Marker(chart);
		}
		
		return labelFormat;
	}

	@Override
	public int hitTest(int mouseX, int mouseY) {
		// A point inside the rounded bounds hits index 0, and any other point gives -1.
		return Graphics3DBase.isPointInRoundRect(new Point(mouseX,mouseY), bounds) ?
									0 : -1;
	}

	/**
	 * Angles are radians counted counter-clockwise from the positive x axis plus startAngle, and y
	 * is subtracted because screen y grows downward. With startAngle π/2, angle 0 and radii 100,
	 * the result is (centerX, centerY-100), straight up.
	 */
	public Point polarToPoint(double angle,
										   double radiusX,
										   double radiusY) {
		double sine=Math.sin(startAngle+angle);
		double cosine=Math.cos(startAngle+angle);
		
		int cx=centerX;
		int cy=centerY;

		int x=cx+ChartUtils.round(radiusX*cosine);
		int y=cy-ChartUtils.round(radiusY*sine);

		return new Point(x,y);
	}

	@Override
	public void setChart(Chart chart) {
		// Restores before super.setChart, while this.chart is still the chart being left.
		if (chart==null) setSavedState(true);
		if (chart!=this.chart) {
			super.setChart(chart);
			// Takes a fresh snapshot of the newly attached chart.
			if (this.chart!=null) setSavedState(false);
		}
	}

	@Override
	protected void prepareBrush(
			Canvas2 canvas,
			int first,
			TeeColor color,
			ShapeBrush brush) {

		// The color from isFirstOfGroup is discarded.
		isFirstOfGroup();
	}


	@Override
	public boolean associatedToAxis(Axis axis) {
		return true;
	}

	@Override
	public void setVisible(boolean value) {
		super.setVisible(value);
		// Hiding restores the saved settings, and showing saves them.
		setSavedState(!visible);
	}

	public void setValueStyle(TeeColor value) {
		
		// With a style transparency set, the new color takes that transparency directly; otherwise
		// changedColor applies it.
		if (styleData.getTransparency()!=0) {
			this.valueStyle=value.withTransparency(styleData.getTransparency());
		} else {
			this.valueStyle=changedColor(this.valueStyle,value);
		}
	}

	/**
	 * With restore true, the snapshot is written back and cleared. With restore false and no
	 * snapshot, settings are copied and an orthogonal view becomes rotation 360, elevation 315
	 * with no perspective; tilt is zeroed in that case as well.
	 */
	protected void setSavedState(boolean restore) {
		boolean doSave ;

		if(chart!=null){
			Canvas2 canvas=chart.getCanvas();
			doSave = canvas==null || !canvas.isLocked();

			if (doSave) {
				if (restore) {
					if (savedState!=null)
						chart.getSettings().assign(savedState);
					savedState=null;
				} else if (savedState==null) {
					savedState=new ChartSettings();
					ChartSettings settings=chart.getSettings();
					savedState.assign(settings);

					if (settings.isOrthogonal()) {
						settings.setOrthogonal(false);
						settings.setRotation(360);
						settings.setElevation(315);
						settings.setPerspective(0);
					}
					
					settings.setTilt(0);
				}
			}
		}
	}
	/**
	 * Inverse of polarToPoint: converts a pixel to radians relative to startAngle. A point on the
	 * vertical line through the center skips the division, so a point below gives -π/2, which
	 * becomes 3π/2 before startAngle is subtracted.
	 */
	public double angleAt(int x, int y) {

		double result;

		if ((x-centerX)==0) {
			if (y>centerY) {
				result=-Math.PI/2;
			}
			else {
				result=Math.PI/2;
			}
		}
		else {
			if((radiusY==0) || (radiusY==0))
				result=0;
			else
				result=
					ChartUtils.angle((centerY-y)*1.0/radiusY,(x-centerX)*1.0/radiusX);
		}

		if (result<0) result+=Math.PI*2;

		result-=startAngle;

		if (result<0) result+=Math.PI*2;

		return result;
	}

	/**
	 * Sets the ellipse that polarToPoint and angleAt map angles on: its radii, and a rotation of
	 * angle degrees on top of the gauge's own.
	 */
	protected void setAdjust(double angle, int radiusX, int radiusY) {
		this.radiusX=radiusX;
		this.radiusY=radiusY;
		// Degrees to radians: the factor is π/180.
		startAngle=(angleDegrees+angle)*0.017453292519943295;
	}

	public void setKeepAspect(boolean value) {
		keepAspect=changedFlag(keepAspect,value);
	}

	public void setAngleDegrees(int value) {
		// value%360 keeps the angle within (-360, 360), so 450 becomes 90.
		angleDegrees=changedInt(angleDegrees,value%360);
		// degrees to radians
		startAngle=angleDegrees*0.017453292519943295;
	}

	@Override
	protected Object initialize() {
		super.initialize();

		setCheckFlag(false);
		sortable=false;
		yValues.name=Messages.getString("ValuesAngle");

		showLabels=true;
		return this;
	}

	protected void normalizeBounds() {
		// Even sizes keep the center on a whole pixel, and the minimum of 4 keeps each radius at
		// least 2.
		if (bounds.width%2==1) bounds.width--;
		if (bounds.height%2==1) bounds.height--;

		if (bounds.width<4) bounds.width=4;
		if (bounds.height<4) bounds.height=4;

		width=bounds.width;
		height=bounds.height;

		Point pt=bounds.getCenter();
		centerX=pt.x;
		centerY=pt.y;

	}

	/**
	 * Labels take their room first, so the aspect trim works on what is left, and the final
	 * layoutBounds rebuilds the radii and the box around the center.
	 */
	protected void refresh2() {
		
		normalizeBounds();

		if (getChart().isVisible() && showLabels) layoutLabels();

		// Ensure bounds are round:
		if (keepAspect) adjustToAspect();

		layoutBounds();
	}


	/**
	 * Resolves an automatic valueStyle to the default background on monochrome charts, or to the
	 * series color when the panel gradient is hidden, and otherwise to the default text color.
	 */
	protected TeeColor isFirstOfGroup() {
		TeeColor result=valueStyle;

		if (result.isAutomatic()) {
			if (chart.isMonochrome()) {
				result=TeeColor.DEFAULT_BACKGROUND;
			} else if (!chart.getPanel().getGradient().isVisible()) {
				result=getColor();
			}
		}

		if (result.isAutomatic()) {
			result=TeeColor.DEFAULT_TEXT;
		}

		return result;
	}

	@Override
	public void noopVoid() {
		setSavedState(true);
	}

	public int getRadiusY() {
		return radiusY;
	}

	protected Marker getLabelFormatOrNull() {
		return labelFormat;
	}

	public int getCenterY() {
		return centerY;
	}

	/**
	 * Updates radiusX & radiusY and the bounds around the center
	 */
	protected void layoutBounds() {

		// A non-zero fixed radius overrides the measured size, and the box is rebuilt
		// symmetrically around the unchanged center.
		if (fixedRadiusX!=0) {
			radiusX=fixedRadiusX;
			width=radiusX*2;
		} else
			radiusX=width/2;

		if (fixedRadiusY!=0) {
			radiusY=fixedRadiusY;
			height=radiusY*2;
		} else
			radiusY=height/2;

		bounds.x=centerX-radiusX;
		bounds.width=radiusX*2;
		bounds.y=centerY-radiusY;
		bounds.height=radiusY*2;
	}

	public boolean getKeepAspect() {
		return keepAspect;
	}

	void loadBounds() {
		bounds=chart.getChartRect().copy();
	}

	@Override
	protected void fireStartEvent() {
		super.fireStartEvent();
		// refresh2 reads and edits bounds in place, so bounds must be loaded first; it stays null
		// until loadBounds runs.
		loadBounds();
		refresh2();
	}

	public int getAngleDegrees() {
		return angleDegrees;
	}

	public int getRadiusX() {
		return radiusX;
	}

	public int getCenterX() {
		return centerX;
	}
}
