/*
 * Draws a series that holds open, high, low and close values for each point as error bars, in the
 * form set by ErrorBarStyle: whisker ticks, a filled box, or a line through the close values.
 * selectIndex draws one point and hitTestBar tests a point against the same geometry; both convert
 * values to pixels with leftIndexOf and rightIndexOf. indexAtPoint runs hitTestBar over the
 * visible range. In the both style these methods share lastPoint, so each must visit the points in
 * order. previousVisibleIndex chooses each point's colour from the direction of its values.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class ErrorBarSeries extends CandleSeries
{
	/**
	 * Close position of the point handled last in the both style; the next point draws or tests
	 * its connecting segment from here.
	 */
	private transient Point lastPoint;
	private TeeColor frontColor;
	private TeeColor backColor;
	/**
	 * Box and tick width in pixels, split as width / 2 to the left and the rest to the right: 4
	 * gives 2 and 2, and 5 gives 2 and 3.
	 */
	private int width;
	private ErrorBarStyle style;
	/**
	 * In the front style these toggle the open tick on the left and the close tick on the right.
	 * executeCommand can clear them, and no shown code sets them back.
	 */
	private boolean showFront;
	private boolean showBack;
	
	public ErrorBarSeries() {
		this((Chart) null);
	}
	
	public ErrorBarSeries(final Chart chart) {
		super(chart);
		this.frontColor = TeeColor.DEFAULT_BACKGROUND;
		this.backColor = TeeColor.DEFAULT_ERROR;
		this.width = 4;
		this.style = ErrorBarStyle.none;
		this.showFront = true;
		this.showBack = true;
		// 3D cubes start off, so selectIndex draws flat boxes until the stacker's 3D drawing is
		// switched on.
		this.getStacker().setDraw3D(false);
	}
	
	/**
	 * A point with its own colour keeps it. Otherwise a rise from open to close (open 10, close
	 * 12) gives frontColor, and a fall gives backColor. When open equals close, the previous close
	 * decides: 13 before 11 gives backColor. The first point gives frontColor, and an unchanged
	 * close repeats the previous point's colour.
	 */
	private TeeColor previousVisibleIndex(final int index) {
		TeeColor teeColor;
		if ((teeColor = this.getColorAt(index)) == this.getColor()) {
			if (this.openAxis.values[index] > this.getCloseAxis().values[index]) {
				teeColor = this.backColor;
			}
			else if (this.openAxis.values[index] < this.getCloseAxis().values[index]) {
				teeColor = this.frontColor;
			}
			else if (index == 0) {
				teeColor = this.frontColor;
			}
			else if (this.getCloseAxis().values[index - 1] > this.getCloseAxis().values[index]) {
				teeColor = this.backColor;
			}
			else if (this.getCloseAxis().values[index - 1] < this.getCloseAxis().values[index]) {
				teeColor = this.frontColor;
			}
			else {
				teeColor = this.getColorAt(index - 1);
			}
		}
		return teeColor;
	}
	
	/**
	 * Returns the index of the first bar under the pixel, or -1.
	 */
	@Override
	public int hitTest(final int x, final int y) {
		return this.indexAtPoint(new Point(x, y));
	}
	
	/**
	 * Invalidates only on a real change of style.
	 */
	public void setStyle(final ErrorBarStyle style) {
		if (this.style != style) {
			this.style = style;
			this.invalidate();
		}
	}
	
	/**
	 * Returns whether the point lies within 3 pixels of the lines drawn for this index, or inside
	 * its box. The branches mirror those of selectIndex.
	 */
	public boolean hitTestBar(final int index, final Point point) {
		boolean nearLine = false;
		final int x = this.leftIndexOf(this.getDateAxis().values[index]);
		int open = this.rightIndexOf(this.openAxis.values[index]);
		final int high = this.rightIndexOf(this.highAxis.values[index]);
		final int low = this.rightIndexOf(this.lowAxis.values[index]);
		int close = this.rightIndexOf(this.getCloseAxis().values[index]);
		final int left = this.width / 2;
		final int right = this.width - left;
		final Point lastPoint = new Point();
		// Front and both are drawn as lines; none and back fall through to the box tests below.
		if (this.style != ErrorBarStyle.none && this.style != ErrorBarStyle.back) {
			if (this.style == ErrorBarStyle.both) {
				final int firstIndex = this.firstIndex;
				lastPoint.x = x;
				lastPoint.y = close;
				// The starting index has no predecessor, so it never matches. lastPoint is updated
				// even on a miss, so the next index tests its own segment.
				nearLine = index != firstIndex ? Graphics3DBase.isPointNearLine(point, this.lastPoint.x, this.lastPoint.y, lastPoint.x, lastPoint.y, 3) : false;
				this.lastPoint = lastPoint;
			}
			else if (Graphics3DBase.isPointNearLine(point, x, low, x, high, 3) || (this.showFront && Graphics3DBase.isPointNearLine(point, x, open, x - left - 1, open, 3)) || (this.showBack && Graphics3DBase.isPointNearLine(point, x, close, x + right + 1, close, 3))) {
				nearLine = true;
			}
		}
		else if (this.chart.getAspect().isView3D() && this.getStacker().isDraw3D()) {
			// Orders the pair so that close holds the smaller pixel value, and the rectangle below
			// runs from close to open.
			if (close > open) {
				final int t = close;
				close = open;
				open = t;
			}
			if (this.style == ErrorBarStyle.none && (Graphics3DBase.isPointNearLine(point, x, open, x, low, 3) || Graphics3DBase.isPointNearLine(point, x, close, x, high, 3))) {
				nearLine = true;
			}
			else if (Rect2.ofCorners(x - left, close, x + right, open).contains(point)) {
				nearLine = true;
			}
		}
		else if (this.style == ErrorBarStyle.none && Graphics3DBase.isPointNearLine(point, x, low, x, high, 3)) {
			nearLine = true;
		}
		else {
			// A zero-height box gets one pixel, so an equal open and close still leave an area to
			// hit.
			if (open == close) {
				--close;
			}
			if (this.chart.getAspect().isView3D()) {
				if (Rect2.ofCorners(x - left, open, x + right, close).contains(point)) {
					nearLine = true;
				}
			}
			else {
				// With the border hidden, the box grows one pixel at its upper edge, matching the
				// rectangle that selectIndex fills.
				if (!this.propagateMode().isVisible()) {
					if (open < close) {
						--open;
					}
					else {
						--close;
					}
				}
				if (Rect2.ofCorners(x - left, open, x + right + 1, close).contains(point)) {
					nearLine = true;
				}
			}
		}
		return nearLine;
	}
	
	@Override
	public int indexAtPoint(final Point point) {
		int result = -1;
		final int firstIndex = this.firstIndex;
		final int lastIndex = this.lastIndex;
		if (firstIndex > -1 && lastIndex > -1) {
			if (this.chart != null) {
				this.chart.getCanvas().unproject(point.x, point.y, this.horizontalOffset);
			}
			int i = firstIndex;
			while (i <= lastIndex) {
				if (this.hitTestBar(i, point)) {
					result = i;
					break;
				}
				++i;
			}
		}
		return result;
	}
	
	@Override
	public void executeCommand(final int mode) {
		switch (mode) {
		default: {
			super.executeCommand(mode);
			break;
		}
		case 1: {
			this.setStyle(ErrorBarStyle.front);
			break;
		}
		case 2: {
			this.propagateMode().setVisible(true);
			this.setStyle(ErrorBarStyle.front);
			this.showFront = false;
			break;
		}
		case 3: {
			this.propagateMode().setVisible(true);
			this.setStyle(ErrorBarStyle.front);
			this.showBack = false;
			break;
		}
		case 4: {
			this.setStyle(ErrorBarStyle.none);
			this.propagateMode().setVisible(false);
			break;
		}
		case 5: {
			this.setStyle(ErrorBarStyle.both);
			break;
		}
		}
	}
	
	@Override
	public void selectIndex(final int index) {
		if (!this.isHidden(index)) {
			this.wrapPainter(index, ShapeStyle2.STYLE_0);
			final Canvas2 canvas = this.chart.getCanvas();
			this.getStacker().applyStyle(canvas, null);
			final int x = this.leftIndexOf(this.getDateAxis().values[index]);
			int open = this.rightIndexOf(this.openAxis.values[index]);
			final int high = this.rightIndexOf(this.highAxis.values[index]);
			final int low = this.rightIndexOf(this.lowAxis.values[index]);
			int close = this.rightIndexOf(this.getCloseAxis().values[index]);
			final int left = this.width / 2;
			final int right = this.width - left;
			if (this.style != ErrorBarStyle.none && this.style != ErrorBarStyle.back) {
				if (this.style == ErrorBarStyle.front) {
					canvas.setPen(this.getStacker().getBorder());
					canvas.getPen().setColor(this.previousVisibleIndex(index));
					if (this.chart.getAspect().isView3D()) {
						// In a 3D view the whisker and ticks are drawn at depth getMarginTop.
						canvas.verticalLine3D(x, low, high, this.getMarginTop());
						if (this.showFront) {
							canvas.horizontalLine3D(x, x - left - 1, open, this.getMarginTop());
						}
						if (this.showBack) {
							canvas.horizontalLine3D(x, x + right + 1, close, this.getMarginTop());
						}
					}
					else {
						canvas.verticalLine(x, low, high);
						if (this.showFront) {
							canvas.horizontalLine(x, x - left - 1, open);
						}
						if (this.showBack) {
							canvas.horizontalLine(x, x + right + 1, close);
						}
					}
				}
				else {
					// The starting point (firstIndex when ascending, lastIndex otherwise) draws no
					// segment. lastPoint is still set, so the next point connects to it.
					final Point lastPoint = new Point(x, close);
					if (index != (this.isAscendingOrder() ? this.firstIndex : this.lastIndex) && !this.isHidden(index)) {
						canvas.setPen(this.propagateMode());
						canvas.getPen().setColor(this.previousVisibleIndex(index));
						if (this.chart.getAspect().isView3D()) {
							canvas.linePoints3D(this.lastPoint, lastPoint, this.getMarginTop());
						}
						else {
							canvas.linePoints(this.lastPoint, lastPoint);
						}
					}
					this.lastPoint = lastPoint;
				}
			}
			else if (this.chart.getAspect().isView3D() && this.getStacker().isDraw3D()) {
				// top and bottom are the smaller and larger pixel values of open and close. In the
				// none style the whiskers run from the bottom down to low and from the top up to
				// high.
				int bottom;
				int top;
				if (close > open) {
					bottom = close;
					top = open;
				}
				else {
					bottom = open;
					top = close;
				}
				if (this.style == ErrorBarStyle.none) {
					canvas.verticalLine3D(x, bottom, low, this.getMarginTop());
				}
				canvas.getBrush().setColor(this.previousVisibleIndex(index));
				if (open == close) {
					canvas.getPen().setColor(this.previousVisibleIndex(index));
				}
				// The fill's transparency is copied only when it is positive, so the brush keeps
				// its own otherwise.
				if (this.getStacker().getFill().getTransparency() > 0) {
					canvas.getBrush().setTransparency(this.getStacker().getFill().getTransparency());
				}
				canvas.cube(x - left, top, x + right, bottom, this.getHorizontalOffset(), this.getMarginBottom(), this.getStacker().isDark3D());
				if (this.style == ErrorBarStyle.none) {
					canvas.verticalLine3D(x, top, high, this.getMarginTop());
				}
			}
			else {
				if (this.style == ErrorBarStyle.none) {
					if (this.chart.getAspect().isView3D()) {
						canvas.verticalLine3D(x, low, high, this.getMarginTop());
					}
					else {
						canvas.verticalLine(x, low, high);
					}
				}
				// Same one-pixel minimum height as in hitTestBar.
				if (open == close) {
					--close;
				}
				canvas.getBrush().setColor(this.previousVisibleIndex(index));
				if (this.getStacker().getFill().getTransparency() > 0) {
					canvas.getBrush().setTransparency(this.getStacker().getFill().getTransparency());
				}
				if (this.chart.getAspect().isView3D()) {
					canvas.rectangleZ(new Rect2(x - left, open, left + right, close - open), this.getMarginTop());
				}
				else {
					// Without a border, the fill grows one pixel at the upper edge.
					if (!this.getStacker().getBorder().isVisible()) {
						if (open < close) {
							--open;
						}
						else {
							--close;
						}
					}
					canvas.drawRectFromCorners(x - left, open, x + right + 1, close);
				}
			}
		}
	}
	
	@Override
	public double getMaxYValue() {
		double yMax;
		if (this.getStyle() == ErrorBarStyle.both) {
			yMax = this.getCloseAxis().getMaximum();
		}
		else {
			yMax = super.getMaxYValue();
		}
		return yMax;
	}
	
	@Override
	public double getMinYValue() {
		double yTotal;
		if (this.getStyle() == ErrorBarStyle.both) {
			yTotal = this.getCloseAxis().getSum();
		}
		else {
			yTotal = super.getMinYValue();
		}
		return yTotal;
	}
	
	public ErrorBarStyle getStyle() {
		return this.style;
	}
	
	/**
	 * Returns the stacker's border pen: it draws the both-style line, and its visibility decides
	 * the one-pixel box growth.
	 */
	public Pen propagateMode() {
		return this.getStacker().getBorder();
	}
}
