/*
 * Draws three nested ring layers inside a rectangle, each with its own style: fill, then shadow,
 * then base. Between layers the rectangle shrinks by a share of a computed shadow size, taken from
 * ringPercents. With a sweep below 360 degrees, each layer is a wedge polygon traced from the
 * centre along the ellipse and back, and the arc end points are recorded. At 360 or more, each
 * layer is drawn as a rectangle outline. drawLayers shrinks the caller's rect in place.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

import java.util.ArrayList;

public class RadialRingSeries extends ShadowPainter
{
	/**
	 * Reused buffer of polygon points, cleared before each layer.
	 */
	private ArrayList points;
	/**
	 * Arc end points: [0] and [1] are a layer's first and last arc point, while [2] and [3] copy
	 * the ends of the next inner layer. They are filled only when sweep is below 360.
	 */
	public PointD[] innerPoints;
	public PointD[] middlePoints;
	public PointD[] outerPoints;
	/**
	 * Half the rectangle's width at each layer, outer first; set only in wedge mode.
	 */
	public double[] ringRadii;
	public boolean rounded;
	private double[] ringPercents;
	private int sweep;
	private int startAngle;
	
	public RadialRingSeries() {
		this((ScrollChart)null, null);
	}
	
	public RadialRingSeries(final Chart chart, final TeeColor[] colors) {
		super(chart, colors, true);
		this.points = new ArrayList();
		this.innerPoints = new PointD[4];
		this.middlePoints = new PointD[4];
		this.outerPoints = new PointD[4];
		this.ringRadii = new double[3];
		this.rounded = true;
		// [2] sets the first inset, [1] the second and [0] the last. Their sum of 100 uses up the
		// whole shadow size.
		this.ringPercents = new double[] { 25.0, 60.0, 15.0 };
		this.sweep = 360;
		this.startAngle = 0;
	}
	
	/**
	 * Returns the rectangle's centre as a PointD.
	 */
	public PointD toPoint(final Rect2 rect) {
		final Point centerPoint = Graphics3DBase.centerPoint(rect);
		final int x = centerPoint.x;
		final int y = centerPoint.y;
		return new PointD(x, y);
	}
	
	public void setSweep(final int sweep) {
		this.sweep = sweep;
	}
	
	@Override
	public void drawLayers(final Canvas2 canvas, final Rect2 rect) {
		final double shadowSize = this.computeShadowSize(rect);
		PointD center = new PointD();
		final Canvas2 fillCanvas = applyStyle(canvas, getFillStyle());
		if (this.sweep < 360) {
			this.points.clear();
			center = this.toPoint(rect);
			this.points.add(center);
			final double endAngle = this.sweep + this.startAngle;
			double fromAngle = this.startAngle;
			this.ringRadii[0] = rect.getWidth() / 2.0;
			double toAngle = endAngle;
			// Rounded wedges reach past each end of the arc by 7.5 degrees here, 7 for the middle
			// layer and 1.5 for the inner one.
			if (this.rounded) {
				toAngle = endAngle + 7.5;
				fromAngle -= 7.5;
			}
			// Steps of 0.1 degree. A rounded 90-degree sweep runs from -7.5 to 97.5, giving about
			// 1051 arc points between the two centre entries.
			for (double angle = fromAngle; angle <= toAngle; angle += 0.1) {
				this.points.add(fillCanvas.projectEllipse(rect, angle, 0));
			}
			this.points.add(center);
			// Index 1 and size - 2 skip the centre entries at both ends, leaving the first and
			// last arc points.
			this.outerPoints[0] = (PointD)this.points.get(1);
			this.outerPoints[1] = (PointD)this.points.get(this.points.size() - 2);
			final PointD[] polygon = new PointD[this.points.size()];
			this.points.toArray(polygon);
			fillCanvas.drawPolygonD(polygon);
		}
		else {
			fillCanvas.drawRectOutline(rect);
		}
		final Canvas2 shadowCanvas = applyStyle(canvas, getShadowStyle());
		final int outerInset = ChartUtils.round(this.ringPercents[2] / 100.0 * shadowSize);
		rect.inflate(-outerInset, -outerInset);
		if (this.sweep < 360) {
			this.points.clear();
			this.points.add(center);
			final double endAngle = this.sweep + this.startAngle;
			double fromAngle = this.startAngle;
			this.ringRadii[1] = rect.getWidth() / 2.0;
			double toAngle = endAngle;
			if (this.rounded) {
				toAngle = endAngle + 7.0;
				fromAngle -= 7.0;
			}
			for (double angle = fromAngle; angle <= toAngle; angle += 0.1) {
				this.points.add(shadowCanvas.projectEllipse(rect, angle, 0));
			}
			this.points.add(center);
			this.middlePoints[0] = (PointD)this.points.get(1);
			this.middlePoints[1] = (PointD)this.points.get(this.points.size() - 2);
			this.outerPoints[2] = this.middlePoints[0];
			this.outerPoints[3] = this.middlePoints[1];
			final PointD[] polygon = new PointD[this.points.size()];
			this.points.toArray(polygon);
			shadowCanvas.drawPolygonD(polygon);
		}
		else {
			shadowCanvas.drawRectOutline(rect);
		}
		final Canvas2 baseCanvas = applyStyle(canvas, this.getBaseStyle());
		final int middleInset = ChartUtils.round(this.ringPercents[1] / 100.0 * shadowSize);
		rect.inflate(-middleInset, -middleInset);
		if (this.sweep < 360) {
			this.points.clear();
			this.points.add(center);
			final double endAngle = this.sweep + this.startAngle;
			double fromAngle = this.startAngle;
			this.ringRadii[2] = rect.getWidth() / 2.0;
			double toAngle = endAngle;
			if (this.rounded) {
				toAngle = endAngle + 1.5;
				fromAngle -= 1.5;
			}
			for (double angle = fromAngle; angle <= toAngle; angle += 0.1) {
				this.points.add(baseCanvas.projectEllipse(rect, angle, 0));
			}
			this.points.add(center);
			this.innerPoints[0] = (PointD)this.points.get(1);
			this.innerPoints[1] = (PointD)this.points.get(this.points.size() - 2);
			this.middlePoints[2] = this.innerPoints[0];
			this.middlePoints[3] = this.innerPoints[1];
			final PointD[] polygon = new PointD[this.points.size()];
			this.points.toArray(polygon);
			baseCanvas.drawPolygonD(polygon);
		}
		else {
			baseCanvas.drawRectOutline(rect);
		}
		// The last inset only shrinks the rectangle; no layer is drawn in it here.
		final int innerInset = ChartUtils.round(this.ringPercents[0] / 100.0 * shadowSize);
		rect.inflate(-innerInset, -innerInset);
	}
}
