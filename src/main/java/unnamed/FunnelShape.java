/*
 * Draws shape markers for a series and handles shape types 15 to 18, which the base style cannot
 * represent. setShape stores the chosen type and gives the base a mapped style, with STYLE_9 for
 * every type from 14 up. getShape reverses that mapping but keeps the stored type when the base
 * reports STYLE_9. computeGeometry fills the box, inset and angle fields, which drawShape and
 * drawShapeWithStyle use to build outlines. drawFunnel's type 17 case, drawArc and
 * drawShapeWithStyle save the fill colour, gradient and border colour before drawing and restore
 * them afterwards.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class FunnelShape extends ChartShape {
	/**
	 * Set by computeGeometry: the sides are inset by 2 pixels, while the top and bottom are inset
	 * by the full width.
	 */
	private int innerLeft;
	private int innerRight;
	private int innerTop;
	private int innerBottom;
	/**
	 * Degrees, derived from the pen offsets in computeGeometry.
	 */
	private double angle;
	/**
	 * Last type chosen; it keeps the types that the base style cannot hold.
	 */
	private ShapeType shape;
	private ShapeStyle2 paintStyle;
	private Offset pen;
	private SizeStyle labelStyle;
	private TextFont textStyle;

	public FunnelShape(Chart chart, ChartSeries series) {
		super(chart, series);
	}

	private void computeGeometry(int centerX, int centerY, int halfWidth, int halfHeight) {
		// The double cast makes the pen ratio a floating division. The arctangent is converted
		// from radians to degrees and then turned a further 90; pen X and Y of 3 give 45 + 90 =
		// 135.
		this.angle = Math.atan((double) this.getPen().getX() / this.getPen().getY())
				* 57.29577951308232D;
		this.angle += 90.0D;
		this.left = centerX - halfWidth;
		this.right = centerX + halfWidth;
		this.top = centerY - halfHeight;
		this.bottom = centerY + halfHeight;
		// Example: centre (50, 50), half width 10 and half height 30 give a box of 40..60 by
		// 20..80, inner sides 42 and 58, and inner top and bottom 40 and 60.
		this.innerLeft = this.left + 2;
		this.innerRight = this.right - 2;
		this.innerTop = this.top + halfWidth * 2;
		this.innerBottom = this.bottom - halfWidth * 2;
	}

	private ShapeStyle2 mapShape(ShapeType type) {
		// Ordinals 0 to 13 map to the base style with the same index; everything from 14 up
		// becomes STYLE_9 and cannot be recovered from the base style.
		return type.getOrdinal() < 14 ? ShapeStyle2.fromIndex(type.getOrdinal())
				: ShapeStyle2.STYLE_9;
	}

	public ShapeType getShape() {
		this.paintStyle = super.getShapeStyle();
		// The field changes only when the base style is not STYLE_9, so a type from setShape that
		// mapped to STYLE_9 survives here.
		if (this.paintStyle != ShapeStyle2.STYLE_9) {
			this.shape = ShapeType.fromOrdinal(this.paintStyle.getOrdinal());
		}

		return this.shape;
	}

	public void drawFunnel(Canvas2 canvas, Point point0, Point point1, Point point2,
			Point point3, Point point4, Point point5) {
		// The second test reads the field that the first getShape call has just refreshed.
		if (this.getShape() == ShapeType.SHAPE_17
				|| this.shape == ShapeType.SHAPE_18) {
			TeeColor borderColor;
			TeeColor fillColor;
			Marker gradient;
			if (this.getShape() == ShapeType.SHAPE_17 && this.isActive()) {
				borderColor = this.getBorder().getDisplayColor();
				fillColor = this.getFill().getColor();
				gradient = this.getFill().getGradient();
				// Type 17 fills the quadrilateral point4, point5, point2, point1 with the fill
				// colour darkened by 40.
				canvas.getPen().setBaseColor(this.getFill().getColor());
				canvas.getPen().setPaintColor(
						canvas.getPen().getBaseColor().darker(40));
				canvas.drawPolygon(new Point[] { point4, point5, point2, point1 });
				this.getFill().setColorValue(fillColor);
				this.getFill().setGradient(gradient);
				this.getBorder().setColor(borderColor);
			} else if (this.getShape() == ShapeType.SHAPE_18 && this.isActive()) {
				// Type 18 draws a SHAPE_1 marker at point3 with the full radii.
				this.drawShapeWithStyle(canvas, false, point3.x, point3.y,
						this.getHorizontalRadius(), this.getVerticalRadius(),
						this.getFillColor(), ShapeType.SHAPE_1);
			}
		} else {
			// Other types are drawn at half radii, raised half the vertical radius above point3.
			this.drawShapeWithStyle(canvas, false, point3.x,
					point3.y - Math.round(this.getVerticalRadius() / 2),
					Math.round(this.getHorizontalRadius() / 2),
					Math.round(this.getVerticalRadius() / 2),
					this.getFillColor(), this.shape);
		}

	}

	public void drawShape(Canvas2 canvas, float rotation, int centerX, int centerY,
			int halfWidth, int halfHeight, ShapeType type) {
		// Nothing is drawn while the pen is disabled.
		if (this.getPen().isEnabled()) {
			this.computeGeometry(centerX, centerY, halfWidth, halfHeight);
			Point[] points;
			if (this.getShape() == ShapeType.SHAPE_15) {
				// Five corners: the two top corners, the inner right and inner left corners at
				// innerBottom, and a tip at the bottom centre.
				points = new Point[] { new Point(this.left, this.top),
						new Point(this.right, this.top),
						new Point(this.innerRight, this.innerBottom),
						new Point(centerX, this.bottom),
						new Point(this.innerLeft, this.innerBottom) };
				double flippedAngle = this.angle + 180.0D;
				// The offset per degree of rotation away from angle is twice the pen value over
				// 180, then clamped to plus or minus that pen value. With pen X 3 and angle 135, a
				// rotation of 180 gives 6/180*45 = 1.5, which rounds to 2.
				double scaleX = (double) (this.getPen().getX() * 2) / 180.0D;
				double scaleY = (double) (this.getPen().getY() * 2) / 180.0D;
				double delta = rotation - this.angle;
				int offsetX = (int) Math.round(scaleX * delta);
				int offsetY = (int) Math.round(delta * scaleY);
				offsetX = offsetX > this.getPen().getX() ? this.getPen().getX()
						: (offsetX < this.getPen().getX() * -1 ? this.getPen()
								.getX() * -1 : offsetX);
				offsetY = offsetY > this.getPen().getY() ? this.getPen().getY()
						: (offsetY < this.getPen().getY() * -1 ? this.getPen()
								.getY() * -1 : offsetY);
				// The clamped offsets are passed negated, with Y first.
				this.getPen().drawOffsetPolygon(canvas, -offsetY, -offsetX, points);
			} else if (this.getShape() == ShapeType.SHAPE_16) {
				this.getPen()
						.drawOffsetRect(canvas, this.left, this.top, this.right,
								this.bottom);
			}
		}

	}

	public void drawArcSegment(Canvas2 canvas, int startAngle, int endAngle, Rect2 bounds) {
		this.drawArc(canvas, startAngle, endAngle, bounds, true);
	}

	/**
	 * Builds a band polygon. It first walks points along the ellipse of bounds for each whole
	 * degree from startAngle+90 onward, then walks back along a spiral when inner is set, or else
	 * along an ellipse inflated by twice the horizontal radius. An arc from 0 to 30 uses degrees
	 * 90 to 120, which is 31 points each way, 62 in all, filling the array exactly.
	 */
	public void drawArc(Canvas2 canvas, int startAngle, int endAngle, Rect2 bounds,
			boolean inner) {
		if (this.isActive()) {
			TeeColor borderColor = this.getBorder().getDisplayColor();
			TeeColor fillColor = this.getFill().getColor();
			Marker gradient = this.getFill().getGradient();
			this.applyStyle(canvas, this.getFillColor());
			// span is absolute, so a reversed start and end still walk upward from startAngle.
			int span = Math.abs(endAngle - startAngle);
			int first = Math.round(startAngle) + 90;
			int last = first + span;
			Point[] points = new Point[(last - first + 1) * 2];
			Rect2 rect = bounds.copy();
			int count = 0;

			for (int angle = first; angle <= last; ++angle) {
				points[count] = PointD.fromPoint(canvas.ellipseAnglePoint(rect,
						(double) angle, 0, true));
				++count;
			}

			if (inner) {
				while (last >= first) {
					points[count] = PointD.fromPoint(canvas.spiralPoint(rect,
							1.0D * (double) last,
							(double) this.getVerticalRadius() / -100.0D));
					++count;
					--last;
				}
			} else {
				rect.inflate(this.getHorizontalRadius() * 2,
						this.getHorizontalRadius() * 2);

				while (last >= first) {
					points[count] = PointD.fromPoint(canvas.ellipseAnglePoint(rect,
							(double) last, 0, true));
					--last;
					++count;
				}
			}

			if (points.length > 0) {
				if (this.getBrushStyle() != null
						&& this.getBrushStyle().isVisible()) {
					// Turns the brush pattern to match the arc's start.
					this.getBrushStyle().setAngle((double) (startAngle - 90));
				}

				canvas.drawPolygon(points);
			}

			this.getFill().setColorValue(fillColor);
			this.getFill().setGradient(gradient);
			this.getBorder().setColor(borderColor);
		}

	}

	public void drawShapeWithStyle(Canvas2 canvas, boolean threeD, int centerX,
			int centerY, int halfWidth, int halfHeight, TeeColor color, ShapeType type) {
		// Types other than 15 and 16 go to the base drawer with their mapped style.
		if (type != ShapeType.SHAPE_15 && type != ShapeType.SHAPE_16) {
			super.drawShape(canvas, threeD, centerX, centerY, halfWidth, halfHeight, color,
					this.mapShape(type));
		} else if (this.isActive()) {
			TeeColor borderColor = this.getBorder().getDisplayColor();
			TeeColor fillColor = this.getFill().getColor();
			Marker gradient = this.getFill().getGradient();
			this.applyStyle(canvas, this.getFillColor());
			this.computeGeometry(centerX, centerY, halfWidth, halfHeight);
			// Which outline is drawn follows getShape, not the type argument.
			if (this.getShape() == ShapeType.SHAPE_15) {
				canvas.drawPolygon(new Point[] { new Point(this.left, this.top),
						new Point(this.right, this.top),
						new Point(this.innerRight, this.innerBottom),
						new Point(centerX, this.bottom),
						new Point(this.innerLeft, this.innerBottom) });
			} else if (this.getShape() == ShapeType.SHAPE_16) {
				canvas.drawRectOutline(Rect2.ofCorners(this.left, this.top, this.right,
						this.bottom));
			}

			this.getFill().setColorValue(fillColor);
			this.getFill().setGradient(gradient);
			this.getBorder().setColor(borderColor);
		}

	}

	public void setShape(ShapeType type) {
		this.shape = type;
		super.setShapeStyle(this.mapShape(this.shape));
		// Invalidates the series so it repaints with the new shape.
		this.getSeries().invalidate();
	}

	/**
	 * The size of this part of a gauge in pixels: its radii, and the width and height of its box
	 * (a ruler's bar is as thick as its title part).
	 */
	public void setSpacing(int size) {
		this.setHorizontalRadius(size);
		this.setVerticalRadius(size);
		this.setWidth(size);
		this.setHeight(size);
	}

	/** The line this part draws its label with. */
	public SizeStyle getLabelStyle() {
		if (this.labelStyle == null) {
			this.labelStyle = new SizeStyle(this.chart);
		}
		return this.labelStyle;
	}

	/** The font of this part's text. */
	public TextFont getTextStyle() {
		if (this.textStyle == null) {
			this.textStyle = new TextFont(this.chart);
		}
		return this.textStyle;
	}

	/** The gradient of this part's fill. */
	public Marker getMarker() {
		return this.getFill().getGradient();
	}

	public void setBorderWidth(int value) {
		this.getBorder().setWidth(value);
	}

	public Offset getPen() {
		if (this.pen == null) {
			// Created on first use with 3, enabled and visible, so drawShape draws by default.
			this.pen = new Offset(this.chart, 3);
			this.pen.setEnabled(true);
			this.pen.setVisible(true);
		}

		return this.pen;
	}
}
