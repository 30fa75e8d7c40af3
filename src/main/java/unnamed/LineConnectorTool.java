/*
 * Draws a connector between two points for a series: an arrow or a plain line, chosen by its
 * ErrorBarAlign value. In the Left style it can also draw a shape at the start point.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class LineConnectorTool extends ChartShape
{
	private Pen pen;
	private ErrorBarAlign style;
	private int offset;
	private int size;
	
	public LineConnectorTool(final SeriesView series) {
		super(series != null ? series.getChart2() : null, series);
		this.style = ErrorBarAlign.Left;
		this.offset = 0;
		this.size = 8;
		this.setShapeStyle(ShapeStyle2.STYLE_0);
		this.getFill().setColor(TeeColor.DEFAULT_TEXT);
		this.simpleDrawing = false;
		this.active = true;
	}
	
	/**
	 * Creates the pen on first use, for the chart attached at that moment.
	 */
	public Pen getPen() {
		if (this.pen == null) {
			this.pen = new Pen(this.chart, TeeColor.DEFAULT_BACKGROUND);
		}
		return this.pen;
	}
	
	/**
	 * With a visible pen, Center calls drawArrow with false and Right calls it with true, both
	 * with head sizes from size (8 by default). Left draws a plain line, at depth z in a 3D view.
	 * The shape is drawn only for Left while active, at the start point, projected to 3D when
	 * needed; this happens even when the pen is hidden.
	 */
	public void drawConnector(final TeeColor teeColor, final Point point, final Point point2, final int z) {
		final Canvas2 canvas = this.chart.getCanvas();
		if (this.getPen().isVisible()) {
			applyStyle(canvas, teeColor);
			canvas.setPen(this.getPen());
			if (this.style == ErrorBarAlign.Center) {
				canvas.drawArrow(false, point, point2, this.size, this.size, z);
			}
			else if (this.style == ErrorBarAlign.Right) {
				canvas.drawArrow(true, point, point2, this.size, this.size, z);
			}
			else if (this.style == ErrorBarAlign.Left) {
				if (this.chart.getAspect().isView3D()) {
					canvas.moveToPoint3D(point, z);
					canvas.lineToPoint3D(point2, z);
				}
				else {
					canvas.linePoints(point, point2);
				}
			}
		}
		if (this.style == ErrorBarAlign.Left && this.isActive()) {
			applyStyle(canvas, teeColor);
			Point shapePoint;
			if (this.chart.getAspect().isView3D()) {
				shapePoint = canvas.calc3DPoint(point, z);
			}
			else {
				shapePoint = point;
			}
			super.drawShape(canvas, this.chart.getAspect().isView3D(), shapePoint.x, shapePoint.y, this.getHorizontalRadius(), this.getVerticalRadius(), teeColor, this.getShapeStyle());
		}
	}
	
	public int getOffset() {
		return this.offset;
	}
}
