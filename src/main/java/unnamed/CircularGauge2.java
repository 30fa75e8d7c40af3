/*
 * Draws a dial that shows one value, stored at index 0 of the y values. Its position between
 * minimum and maximum maps linearly onto an arc of sweepAngle degrees, shifted by the start angle.
 * drawAllValues sets the shared center from the canvas origin and draws, in order, the primary
 * shape at the center, the major ticks and labels, the minor ticks, the arc and finally the
 * pointer. calculatePoints, which builds the pointer's PointerGeometry, reads that center, so it
 * needs drawAllValues to have run first. Setting the value, minimum or maximum keeps the value
 * inside the range, and a changed value refreshes dependents and notifies tool change listeners.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

import java.text.DecimalFormat;
import java.util.Random;

public class CircularGauge2 extends CircularGauge
{
	/**
	 * With a span of 360 degrees or more, the maximum and minimum fall at the same angle, so the
	 * label loop leaves out the maximum.
	 */
	private double sweepAngle;
	private double maximum;
	private double minimum;
	/**
	 * Pixels by which minor ticks are drawn in from the rim.
	 */
	private int offset;
	private Pen needlePen;
	/**
	 * Recomputed from the canvas origin on every drawAllValues and read by calculatePoints.
	 */
	private transient Point center;
	private PointerStyle2 pointerStyle = PointerStyle2.NEEDLE;
	/**
	 * Pixels the pointer tip stops short of the rim, on top of the size of the tip marker.
	 */
	private int padding = 30;
	private boolean labelsInside;
	/**
	 * Shape drawn at the center. When it is active with STYLE_1, the needle starts at its edge
	 * instead of at the center.
	 */
	private ChartShape primaryPointer;
	/**
	 * Marker drawn at the pointer tip. It starts inactive.
	 */
	protected ChartShape secondaryPointer;

	public CircularGauge2()
	{
		this ((Chart)null);
	}

	public CircularGauge2 (Chart chart)
	{
		super(chart);
		setKeepAspect(true);
		setCheckFlag(false);
		labelsInside = true;
		primaryPointer = new ChartShape(chart, this);
		primaryPointer.getFill().setAutomatic(true);
		primaryPointer.setFillColor(TeeColor.DEFAULT_TEXT);
		primaryPointer.setActive(true);
		primaryPointer.setShapeStyle(ShapeStyle2.STYLE_1);
		primaryPointer.setHorizontalRadius(8);
		primaryPointer.setVerticalRadius(8);
		primaryPointer.getBrushStyle().setVisible(true);
		primaryPointer.getBrushStyle().setBaseColor(TeeColor.DEFAULT_BACKGROUND);
		primaryPointer.getBrushStyle().setColorValue(TeeColor.DEFAULT_TEXT);
		secondaryPointer = new ChartShape(chart, this);
		secondaryPointer.setActive(false);
		secondaryPointer.getFill().setAutomatic(true);
		secondaryPointer.setFillColor(TeeColor.DEFAULT_BACKGROUND);
		secondaryPointer.setShapeStyle(ShapeStyle2.STYLE_1);
		secondaryPointer.setHorizontalRadius(3);
		secondaryPointer.setVerticalRadius(3);
		secondaryPointer.getBrushStyle().setVisible(false);
		// The single value is appended before setMaximum, which clamps it against 100 through
		// setValue.
		appendValue(0, TeeColor.AUTOMATIC);
		setMaximum(100.0);
		setSweepAngle(90.0);
		setAngleDegrees(135);
	}

	/**
	 * Angle in degrees is 360 - (sweep - (value - min) * sweep / range) + start. Example: range
	 * 0..100, sweep 90, start 135 and value 50 give 450, the same direction as 90, which points
	 * straight up. Values 0 and 100 map to 45 and 135 degrees. A zero range points the needle at
	 * 90 degrees.
	 */
	private PointerGeometry calculatePoints()
	{
		PointerGeometry geometry = new PointerGeometry(this);
		double range = getMaximum2() - getMinimum();
		double alpha = (range == 0.0) ?
			Math.PI / 2 :
			(360.0 - (getSweepAngle() - (getValue() - getMinimum()) * getSweepAngle() / range) + getAngleDegrees()) * (Math.PI / 180);
		geometry.tip = pointOnCircle(alpha, center, getRadiusX(), getRadiusY());
		// pull the tip back from the rim by the padding and the end marker size
		int pointerHeight = getPadding() + measurePointer(secondaryPointer);
		if (pointerHeight > 0)
			geometry.tip = PointMath.shiftEnd(center, geometry.tip, pointerHeight);

		// Half of measurePointer moves the origin from the center toward the tip by about the
		// shape's radius plus half its border.
		if (primaryPointer.isActive() && primaryPointer.getShapeStyle() == ShapeStyle2.STYLE_1)
			geometry.origin = PointMath.shiftEnd(geometry.tip, center, measurePointer(primaryPointer)/2);
		else
			geometry.origin = center;

		// The triangle's base corners lie on an ellipse with the primary shape's radii around the
		// origin, 60 degrees either side of the absolute angle PointMath.angle returns for the
		// origin-to-tip offset.
		if (getPointerStyle() == PointerStyle2.TRIANGLE) {
			double halfW = getPrimaryPointer().getHorizontalRadius();
			double halfH = getPrimaryPointer().getVerticalRadius();
			double base = Math.abs(PointMath.angle(geometry.tip.y - geometry.origin.y, geometry.tip.x - geometry.origin.x));
			geometry.leftCorner = pointOnCircle(base - Math.PI / 3, geometry.origin, halfW, halfH);
			geometry.rightCorner = pointOnCircle(base + Math.PI / 3, geometry.origin, halfW, halfH);
		}
		return geometry;
	}

	/**
	 * Draws the needle line or triangle with the needle pen and the style-data brush. The tip is
	 * then shifted by minus half the marker size, the opposite of the pull-back in
	 * calculatePoints, and the secondary marker is drawn there if it is active.
	 */
	private void drawPointer()
	{
		PointerGeometry pointerGeometry = calculatePoints();

		Canvas2 g = chart.getCanvas();
		g.getPen().copyFromAndUpdate(layoutLabels());
		g.getBrush().copyFrom(getStyleData());
		if (getPointerStyle() == PointerStyle2.NEEDLE) {
			g.drawLine(pointerGeometry.origin, pointerGeometry.tip);
		} else { // Triangle
			g.drawPolygon(new Point[] { pointerGeometry.tip,
				pointerGeometry.leftCorner, pointerGeometry.rightCorner });
		}

		pointerGeometry.tip = PointMath.shiftEnd(center, pointerGeometry.tip, -measurePointer(secondaryPointer)/2);
		if (secondaryPointer.isActive()) {
			g.getPen().copyFromAndUpdate(secondaryPointer.getBorder());
			g.getShadowBrush().copyFrom(secondaryPointer.getBrushStyle());
			g.getBrush().copyFrom(secondaryPointer.getFill());

			secondaryPointer.applyStyle(g, secondaryPointer.getFill().getColor());
			secondaryPointer.drawAt(pointerGeometry.tip.x, pointerGeometry.tip.y, secondaryPointer.getFill().getColor(), secondaryPointer.getShapeStyle());
		}
	}

	private void drawArc()
	{
		Canvas2 g = this.chart.getCanvas();
		g.getPen().copyFromAndUpdate(getGaugeAxis().getAxisLine());
		g.drawArc(getBounds2(), 180 - getAngleDegrees(), getSweepAngle());
	}

	private Axis getGaugeAxis()
	{
		return getRightAxisField();
	}

	/**
	 * Size of an active shape, twice its vertical radius, plus its border width when the border is
	 * visible. Inactive shapes count as 0. Example: radius 3 with a 1-pixel border gives 7.
	 */
	private static int measurePointer(ChartShape pointer)
	{
		int pointerHeight = 0;
		if (pointer.isActive()) {
			pointerHeight = pointer.getVerticalRadius() * 2;
			if (pointer.getBorder().isVisible())
				pointerHeight += pointer.getBorder().getWidth();
		}
		return pointerHeight;
	}

	/**
	 * Point on an ellipse around center. y is subtracted because screen y grows downward, so
	 * angles turn counter-clockwise from the positive x direction.
	 */
	private static Point pointOnCircle(double angle, Point center, double radiusX, double radiusY)
	{
		return new Point(
				center.x + PointMath.round(Math.cos(angle) * radiusX),
				center.y - PointMath.round(Math.sin(angle) * radiusY));
	}

	// notifies the registered change listeners
	protected void adjustToAspect()
	{
		// The listener array holds class and listener in pairs. It is walked from the last pair
		// back, and every ToolChangeListener entry gets an event.
		Object[] listenerList = listeners.toArray();
		for(int i= listenerList.length - 2; i >= 0; i -= 2) {
			if (listenerList[i] == ToolChangeListener.class) {
				((ToolChangeListener) listenerList[i+1]).onToolChange(new ToolEvent(this));
			}
		}
	}

	/**
	 * Creates the needle pen once. Its visibility decides whether drawAllValues draws the pointer.
	 */
	public Pen layoutLabels()
	{
		if (needlePen == null)
			needlePen = new Pen(chart, TeeColor.DEFAULT_TEXT);
		return needlePen;
	}

	public PointerStyle2 getPointerStyle()
	{
		return pointerStyle;
	}

	public double getSweepAngle()
	{
		return sweepAngle;
	}

	public int getPadding()
	{
		return padding;
	}

	public double getValue()
	{
		// An empty value list gets a 0 appended first, so that index 0 can be read.
		if (getCount() == 0)
			appendValue(0, TeeColor.AUTOMATIC);
		return yValues.values[0];
	}

	public double getMinimum()
	{
		return minimum;
	}

	public double getMaximum2()
	{
		return maximum;
	}

	public ChartShape getPrimaryPointer()
	{
		return primaryPointer;
	}

	public int getOffset()
	{
		return offset;
	}

	public boolean isLabelsInside()
	{
		return labelsInside;
	}

	public void setSweepAngle(double sweepAngle)
	{
		this.sweepAngle = changed(this.sweepAngle, sweepAngle);
	}

	@Override
	public void setChart(Chart value)
	{
		super.setChart(value);
		if (primaryPointer != null)
			primaryPointer.setChart(value);
		if (secondaryPointer != null)
			secondaryPointer.setChart(value);
		if (chart != null)
			this.chart.getAxes().setVisible(false);
	}

	/**
	 * getValue runs first, so an empty list gets its entry before index 0 is written. Dependents
	 * and listeners are notified only when the value actually changes.
	 */
	public void setValue(double value)
	{
		if (getValue() != value) {
			yValues.values[0] = value;
			this.refreshDependents();
			adjustToAspect();
		}
	}

	@Override
	protected void drawAllValues()
	{
		Canvas2 g = this.chart.getCanvas();
		if (this.getGaugeAxis() != null) {
			center = new Point(g.getOriginX(), g.getOriginY());
			double range = this.getMaximum2() - this.getMinimum();
			// An increment of 0 is replaced by a tenth of the range and stored on the axis, so
			// later draws reuse it. Example: 0..100 gives a tick every 10.
			if (this.getGaugeAxis().getIncrement() == 0.0)
				this.getGaugeAxis().setIncrement(range / 10.0);
			double increment = this.getGaugeAxis().getIncrement();
			if (primaryPointer.isActive()) {
				g.getPen().copyFromAndUpdate(primaryPointer.getBorder());
				g.getShadowBrush().copyFrom(primaryPointer.getBrushStyle());
				g.getBrush().copyFrom(primaryPointer.getFill());
				this.primaryPointer.applyStyle(g, primaryPointer.getFill().getColor());
				this.primaryPointer.drawAt(center.x, center.y, primaryPointer.getFill().getColor(),
					primaryPointer.getShapeStyle());
			}
			if (this.getGaugeAxis().getTitle().isVisible() || this.getGaugeAxis().getChartSettings().isEnabled()) {
				g.getFont().copyFrom(this.getGaugeAxis().getChartSettings().getFont());
				g.getPen().copyFromAndUpdate(this.getGaugeAxis().getTitle());
				g.setColor(TeeColor.DEFAULT);
				// Major ticks run inward from the rim by the title's size.
				double rxOuter = this.getRadiusX() - this.getGaugeAxis().getTitle().size;
				double ryOuter = this.getRadiusY() - this.getGaugeAxis().getTitle().size;
				int margin = g.getTextMargin();
				if (increment != 0.0) {
					double p = this.getMinimum();
					do {
						Point pInner, pOuter;
						double theta = (360.0 - (this.getSweepAngle() - (p - this.getMinimum()) * this.getSweepAngle() / range) + this.getAngleDegrees());
						double alpha = theta * (Math.PI / 180);
						pInner = pointOnCircle(alpha, center, rxOuter, ryOuter);
						pOuter = pointOnCircle(alpha, center, this.getRadiusX(), this.getRadiusY());
						if (this.getGaugeAxis().getTitle().isVisible())
							g.drawLine(pInner, pOuter);
						if (this.getGaugeAxis().getChartSettings().isEnabled()) {
							String text = new DecimalFormat(this.getValueFormat()).format(p);
							// Outside labels sit one text margin beyond the rim. In both cases the
							// text is then centred horizontally on its point.
							if (! this.isLabelsInside())
								pInner = pointOnCircle(alpha, center, this.getRadiusX() + margin, this.getRadiusY() + margin);
							pInner.x -= PointMath.round(0.5 * g.measureText(text));
							// Inside labels move by half their width times cos(theta). At 0
							// degrees the text starts at the point; at 180 degrees it ends there.
							if (this.isLabelsInside()) {
								if (theta > 360.0)
									theta -= 360.0;
								if (theta < 0.0)
									theta += 360.0;
								pInner.x += PointMath.round(0.5 * g.measureText(text) * Math.cos((Math.PI / 180) * theta));
							}
							// Between 180 and 360 degrees the sine is negative, so the label is
							// lifted by up to one text margin.
							if (theta > 180.0 && theta < 360.0) {
								pInner.y += PointMath.round(g.getTextMargin() * Math.sin((Math.PI / 180) * theta));
							}
							g.drawText(pInner.x, pInner.y, text);
						}
						// A partial arc also labels the maximum; a full circle leaves it out.
						// Example: 0..100 in steps of 10 gives 11 labels on a partial arc and 10
						// on a full circle.
						p += increment;
					} while ((this.getSweepAngle() >= 360.0 && p < this.getMaximum2())
							|| (this.getSweepAngle() < 360.0 && p <= this.getMaximum2()));
				}
			}
			// getDecimals serves as the count of minor ticks between majors, spaced increment /
			// (count + 1). Example: increment 10 and a count of 4 give ticks at 2, 4, 6 and 8 past
			// each major. The loop stops one increment before the maximum, so no minor ticks are
			// drawn past the last major.
			if (this.getGaugeAxis().getMinorTicks().isVisible() && this.getGaugeAxis().getDecimals() > 0) {
				g.getPen().copyFromAndUpdate(this.getGaugeAxis().getMinorTicks());
				double rxOuter = this.getRadiusX() - this.getGaugeAxis().getMinorTicks().size - this.getOffset();
				double ryOuter = this.getRadiusY() - this.getGaugeAxis().getMinorTicks().size - this.getOffset();
				if (increment != 0.0) {
					double sum = increment / (this.getGaugeAxis().getDecimals() + 1);
					double p = this.getMinimum();
					do {
						for (int n = 1;
								n <= this.getGaugeAxis().getDecimals();
								++n) {
							double alpha = (360.0 - (this.getSweepAngle() - (n * sum + p - this.getMinimum()) * this.getSweepAngle() / range) + this.getAngleDegrees()) * (Math.PI / 180);
							g.drawLine(
									pointOnCircle(alpha, center, rxOuter, ryOuter),
									pointOnCircle(alpha, center, this.getRadiusX() - this.getOffset(), this.getRadiusY() - this.getOffset()));
						}
						p += increment;
					} while (p <= this.getMaximum2() - increment);
				}
			}
			if (this.getGaugeAxis().isAutomaticLabels())
				this.drawArc();
		}
		if (this.layoutLabels().isVisible())
			this.drawPointer();
	}

	public void setMinimum(double minimum)
	{
		this.minimum = changed(this.minimum, minimum);
		// Raising the minimum clamps the current value up to it.
		setValue(Math.max(this.getMinimum(), this.getValue()));
	}

	public void setMaximum(double maximum)
	{
		this.maximum = changed(this.maximum, maximum);
		setValue(Math.min(this.getMaximum2(), this.getValue()));
	}

	@Override
	protected void addSampleValues(int numValues)
	{
		Random rnd = new Random();
		// nextDouble lies in [0, 1), so the value lands in [minimum, maximum).
		setValue(getMinimum() + (getMaximum2() - getMinimum()) * rnd.nextDouble());
	}
}
