/*
 * Draws a series as a stepped run of bars that touch each other. getBarRect widens each point's
 * bar to halfway toward its neighbouring point, and selectIndex fills that rectangle and then
 * traces pen segments joining it to the previous bar. Bars are chained through previousEnd:
 * getBarRect stores each bar's right edge there and reads it as the start of the next bar, so
 * rectangles must be computed in draw order beginning at the first draw index. Bars grow from
 * either the baseline value or the right axis field's edge. An optional border pen marks the edge
 * each bar shares with its predecessor.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class BarSeries3 extends StackableSeries
{
	/**
	 * Right edge of the last rectangle getBarRect built, kept in unprojected pixels. Every bar
	 * after the first draw index starts here.
	 */
	protected transient int previousEnd;
	private Pen borderPen;
	/**
	 * Only read when useBaseline is set, which the constructor leaves off.
	 */
	private int baseline;
	private boolean useBaseline;

	public BarSeries3() {
		this((Chart)null);
	}

	public BarSeries3(Chart chart)
	{
		super(chart);
		sortable = false;
		getPen().setColor(TeeColor.DEFAULT_TEXT);
		baseline = 0;
		useBaseline = false;
	}

	/**
	 * Passes its three coordinates to the canvas vertical-line call, or to its 3D form at the
	 * series' top margin when the chart is 3D. selectIndex supplies an x followed by two y values.
	 */
	private void moveTo(int x, int y, int z)
	{
		if (this.chart.getSettings().is3D())
			this.chart.getCanvas().verticalLine3D(x, y, z, this.getMarginTop());
		else
			this.chart.getCanvas().verticalLine(x, y, z);
	}

	/**
	 * Passes its three coordinates to the canvas horizontal-line call, or to its 3D form at the
	 * top margin in 3D. selectIndex supplies two x values followed by a y.
	 */
	private void lineTo(int x, int y, int z)
	{
		if (this.chart.getSettings().is3D())
			this.chart.getCanvas().horizontalLine3D(x, y, z, this.getMarginTop());
		else
			this.chart.getCanvas().horizontalLine(x, y, z);
	}

	/**
	 * Pixel the bars grow from: the baseline value's y position when useBaseline is set, otherwise
	 * the right axis field's maxPixel.
	 */
	private int getBaseCoordinate(int i)
	{
		return this.useBaseline ? getYPositionOf(this.getBaseline()) : this.getRightAxisField().maxPixel;
	}

	/**
	 * The fill brush is the same styleData object that setBarColorValue and getBarColorValue use,
	 * so the bar colour value and the brush are one setting.
	 */
	@Override
	public ShapeBrush getBrush()
	{
		return styleData;
	}

	/**
	 * The base class result is the fallback. With a visible index range, the point is unprojected
	 * at the top margin and the first index in firstIndex..lastIndex whose bar contains it wins.
	 */
	@Override
	public int hitTest(int x, int y)
	{
		int index = super.hitTest(x, y);
		final Rect2 bar = Rect2.EMPTY;
		if (firstIndex != -1 && lastIndex != -1 && this.chart != null) {
			Point p = this.chart.getCanvas().unproject(x, y, marginTop);
			for (int i = firstIndex; i <= lastIndex; ++i) {
				if (getBarRect(i).contains(p))
					return i;
			}
		}
		return index;
	}

	@Override
	public void setChart(Chart value)
	{
		super.setChart(value);
		if (this.borderPen != null)
			this.borderPen.setChart(value);
		if (this.styleData != null)
			this.styleData.setChart(value);
	}

	/**
	 * Leaves room for the half bar that extends past the first and last points. Example: 400 axis
	 * pixels and 10 bars give 400 / 10 / 2 = 20 pixels on each side, using integer division. The
	 * pen width is added on the right.
	 */
	@Override
	public void calcHorizMargins(IntRange range)
	{
		super.calcHorizMargins(range);
		int w = ((this.getBarCount() > 0) ?
			(this.getLeftAxisField().pixelLength / this.getBarCount() / 2) :
			0);
		range.left += w;
		range.right += w;
		if (this.getPen().isVisible())
			range.right += this.getPen().getWidth();
	}

	/**
	 * Options 1 to 4 change this series' own brush, pen, border and bar colour. Every other number
	 * goes to the base class.
	 */
	@Override
	public void executeCommand(int option)
	{
		switch (option) {
		case 1:
			getBrush().setVisible(false);
			break;
		case 2:
			getPen().setVisible(false);
			break;
		case 3:
			getBorderPen().setVisible(true);
			break;
		case 4:
			setBarColorValue(30);
			break;
		default:
			super.executeCommand(option);
			break;
		}
	}

	@Override
	public void calcVertMargins(IntRange range)
	{
		super.calcVertMargins(range);
		if (getPen().isVisible())
			range.left += getPen().getWidth();
	}

	/**
	 * Draws one bar in three steps: the fill, then the outline segments, then the border toward
	 * its predecessor. It calls getBarRect, so indices must arrive in draw order.
	 */
	@Override
	public void selectIndex(int index)
	{
		Rect2 bar = this.getBarRect(index);
		Graphics3DBase g = (Graphics3DBase) chart.getCanvas();
		final int baseCoord = this.getBaseCoordinate(index);
		if (getBrush().isVisible()) {
			g.setBrush(getBrush());
			TeeColor color = getColorAt(index);
			// A positive bar colour value swaps the point colour for a palette colour derived from
			// it. Zero or less keeps the point colour.
			TeeColor bc = ((getBarColorValue() > 0) ?
				Graphics3DBase.paletteColor(getBarColorValue(), color) :
				color);
			g.getBrush().setColorValue(bc);
			// The canvas pen is hidden only while filling and then restored, so the rectangle
			// itself gets no outline.
			boolean penVisible = g.getPen().isVisible();
			g.getPen().setVisible(false);
			g.fillRect(bar);
			g.getPen().setVisible(penVisible);
		}
		if (this.getPen().isVisible()) {
			g.setPen(this.getPen());
			// Flipped path: the first bar opens with a line at its x from bottom to top. Later
			// bars start that line from the neighbouring point's y position, so consecutive steps
			// join.
			if (this.isFlipped()) {
				if (index == this.getFirstDrawIndex()) {
					this.moveTo(bar.x, bar.getBottom(), bar.y);
				} else if (this.isAscendingOrder()) {
					if (this.getRightAxisField().isInside())
						this.moveTo(bar.x, this.getYPosition(index - 1), bar.getBottom());
					else
						this.moveTo(bar.x, bar.y, this.getYPosition(index - 1));
				} else
					this.moveTo(bar.x, bar.y, this.getYPosition(index + 1));
				// Top segment across the bar. When the axis is not inside, it is drawn only for
				// values at or above the baseline, at baseCoord moved by the bar height toward the
				// side the bar lies on.
				if (this.getRightAxisField().isInside()) {
					this.lineTo(bar.x, bar.getRight(), bar.getBottom());
				} else {
					if (this.getYValues().getValue(index) >= this.getBaseline()) {
						if (bar.getY() < baseCoord)
							this.lineTo(bar.x, bar.getRight(), (int) (baseCoord - bar.getHeight()));
						else
							this.lineTo(bar.x, bar.getRight(), (int) (baseCoord + bar.getHeight()));
					}
				}
				if (index == this.getLastDrawIndex())
					this.moveTo(bar.getRight(), bar.y, bar.getBottom());
			} else {
				// Unflipped path: the first bar draws across its bottom. Later bars start from the
				// neighbouring point's x, so the step meets the previous bar.
				if (index == this.getFirstDrawIndex()) {
					this.lineTo(bar.getX(), bar.getRight(), bar.getBottom());
				} else if (this.isAscendingOrder()) {
					if (this.getLeftAxisField().isInside())
						this.lineTo(bar.getX(), this.getXPosition(index - 1), bar.getBottom());
					else
						this.lineTo(this.getXPosition(index - 1), bar.getRight(), bar.getBottom());
				} else
					this.lineTo(this.getXPosition(index + 1), bar.getRight(), bar.getBottom());
				if (this.getLeftAxisField().isInside())
					this.moveTo(bar.getX(), bar.getY(), bar.getBottom());
				else
					this.moveTo(bar.getRight(), bar.getY(), bar.getBottom());
				// Only the last drawn bar gets the closing segment at its top y.
				if (index == this.getLastDrawIndex()) {
					this.lineTo(bar.getX(), bar.getRight(), bar.getY());
				}
			}
		}
		// The first drawn bar has no predecessor and never gets a border. In ascending order that
		// means any index above the first draw index; in descending order, any index below it.
		final boolean processBorder = (this.isAscendingOrder() ? (index > this.getFirstDrawIndex()) : (index < this.getFirstDrawIndex()));
		if (processBorder && this.borderPen != null && this.borderPen.isVisible()) {
			int prev;
			if (this.isFlipped()) {
				prev = (this.isAscendingOrder() ? (this.getYPosition(index - 1)) : this.getYPosition(index + 1));
				int r = (this.getRightAxisField().isInside() ? Math.min(bar.y, prev) : Math.max(bar.y, prev));
				// When the main pen is hidden, the border end moves one pixel back.
				if (!this.getPen().isVisible())
					--r;
				g.setPen(this.borderPen);
				this.moveTo(bar.x, bar.getBottom(), r);
			} else {
				prev = (this.isAscendingOrder() ? (this.getXPosition(index - 1)) : this.getXPosition(index + 1));
				int r = (this.getLeftAxisField().isInside() ? Math.max(bar.getRight(), prev) : Math.max(bar.getX(), prev));
				if (!this.getPen().isVisible())
					--r;
				g.setPen(this.borderPen);
				this.lineTo(bar.getX(), r, bar.getBottom());
			}
		}
	}

	public void setBarColorValue(int value)
	{
		styleData.setColor(value);
		repaint();
	}

	/**
	 * With more than one bar, barSize is half the gap to a neighbour: the next point for the first
	 * drawn bar, otherwise the previous point. A single bar uses half the axis length. The first
	 * bar is centred on its point; later bars run from previousEnd to barSize past their point.
	 * Example, ascending points at 100, 140 and 200: bars are 80..120, then 120..160 (width
	 * 20+140-120), then 160..230 (barSize 30, width 30+200-160).
	 */
	protected Rect2 getBarRect(int index)
	{
		Rect2 b = new Rect2();
		if (getBarCount() > 0) {
			double barSize;
			if (getBarCount() > 1) {
				if (isAscendingOrder())
					barSize = ((index == this.getFirstDrawIndex()) ?
						((this.getXPosition(index + 1) - this.getXPosition(index)) / 2.0) :
						((this.getXPosition(index) - this.getXPosition(index - 1)) / 2.0));
				else
					barSize = ((index == this.getFirstDrawIndex()) ?
						((this.getXPosition(index) - this.getXPosition(index - 1)) / 2.0) :
						((this.getXPosition(index + 1) - this.getXPosition(index)) / 2.0));
			} else {
				barSize = this.getLeftAxisField().pixelLength / this.getBarCount() / 2.0;
			}
			if (index == this.getFirstDrawIndex()) {
				double x0 = (isAscendingOrder() ?
						(this.getXPosition(index) - barSize) :
						(this.getXPosition(index) + barSize));
				b.width = ((int) Math.round(Math.abs(2.0 * barSize)));
				b.x = ((int) Math.round(x0));
			} else {
				b.x = ((int) this.previousEnd);
				if (isAscendingOrder())
					b.width = ((int) Math.round(barSize + this.getXPosition(index) - b.x));
				else
					b.width = ((int) Math.round(this.getXPosition(index) - barSize - b.x));
			}
			// Stored before projectRect, so the chain of starts stays in unprojected coordinates.
			this.previousEnd = b.getRight();
			b.y = ((int) this.getYPosition(index));
			// A negative size means the base lies above the point. In that case the rectangle
			// starts at the base so its height stays positive. Example: y 250 with base 200 gives
			// vertSize -50, so y becomes 200 and height 50.
			int vertSize = (this.getRightAxisField().isInside() ?
				(this.getRightAxisField().minPixel - b.y) :
				(this.getBaseCoordinate(this.getBaseline()) - b.y));
			if (vertSize < 0) {
				b.y = ((int) (b.y + vertSize));
				b.height = ((int) -vertSize);
			} else {
				b.height = ((int) vertSize);
			}
			return chart.getCanvas().projectRect(b, marginTop);
		}
		// With no bars, an empty rectangle is returned and previousEnd is left untouched.
		return new Rect2(0, 0, 0, 0);
	}

	/**
	 * selectIndex skips the border while this pen has not been created. Option 3 of executeCommand
	 * creates it and shows it.
	 */
	public Pen getBorderPen()
	{
		if (this.borderPen == null)
			this.borderPen = new Pen(this.chart, TeeColor.DEFAULT_TEXT);
		return this.borderPen;
	}

	public int getBaseline()
	{
		return this.baseline;
	}

	public int getBarColorValue()
	{
		return this.styleData.getColorValue();
	}

	protected int getBarCount()
	{
		// The chart's points per page, falling back to this series' point count when the chart is
		// not paged.
		int result = chart.getPage().getPageSize();
		return (result == 0) ? getCount() : result;
	}
}
