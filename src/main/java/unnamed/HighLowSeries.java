/*
 * Draws a band between a high and a low value at each x. Each point gets a vertical main-pen line
 * from high to low. From the second point on, the previous high and low are joined to the current
 * ones, with an optional filled plane between them. Low values sit in their own list, and addPoint
 * hands them over through tempValue. selectIndex keeps the previous point's x and both y pixels in
 * transient fields, so points must be drawn in order starting at firstIndex.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class HighLowSeries extends ChartSeries
{
	private Pen mainPen;
	private Pen highPen;
	private Pen lowPen;
	private transient int previousX;
	private transient int previousHighY;
	private transient int previousLowY;
	private ShapeBrush upArrow;
	private ShapeBrush downArrow;
	private ValueList2 lowValues;

	public HighLowSeries() {
		this((Chart)null);
	}

	public HighLowSeries(Chart chart)
	{
		super(chart);
		sortable = false;
		getMainPen().setColor(TeeColor.AUTOMATIC);
		lowValues = new ValueList2(this, Messages.getString("ValuesLow"));
	}

	/**
	 * Line from the previous point's x at y1 to x at y2. Nothing is drawn when the pen is hidden.
	 */
	private void drawSegment(Pen pen, int y1, int y2, final int x)
	{
		Canvas2 g = chart.getCanvas();
		if (pen.isVisible()) {
			g.setPen(pen);
			if (chart.getSettings().is3D()) {
				g.moveTo3D(previousX, y1, this.getMarginTop());
				g.lineTo3D(x, y2, this.getMarginTop());
			} else {
				g.moveTo(previousX, y1);
				g.lineTo(x, y2);
			}
		}
	}

	public int addPoint(double x, double yHigh, double yLow)
	{
		return addPoint(x, yHigh, yLow, "", TeeColor.AUTOMATIC);
	}

	public int addPoint(double x, double yHigh, double yLow, final String text, TeeColor color)
	{
		// The low value travels in lowValues.tempValue. The four-argument addPoint only receives
		// the high value.
		lowValues.tempValue = yLow;
		return addValue(x, yHigh, text, color);
	}

	@Override
	public void setChart(Chart value)
	{
		super.setChart(value);
		if (this.mainPen != null)
			this.mainPen.setChart(value);
		if (this.highPen != null)
			this.highPen.setChart(value);
		if (this.lowPen != null)
			this.lowPen.setChart(value);
		if (this.upArrow != null)
			this.upArrow.setChart(value);
		if (this.downArrow != null)
			this.downArrow.setChart(value);
	}

	@Override
	public void executeCommand(int option)
	{
		switch (option) {
		case 1:
			getUpArrow().setVisible(true);
			getDownArrow().setVisible(true);
			break;
		case 2:
			getMainPen().setVisible(false);
			break;
		case 3:
			getHighPen().setVisible(false);
			break;
		case 4:
			getLowPen().setVisible(false);
			break;
		default:
			super.executeCommand(option);
			break;
		}
	}

	@Override
	protected void addSampleValues(int numValues)
	{
		// Random walk: each step moves the high by a random part of a fifth of rg.sum, less a
		// tenth of it. The low sits below the high by another random part of that fifth. x starts
		// at rg.minimum and advances by rg.maximum.
		RandomGenerator rg = createGenerator(numValues);
		double value = rg.sum * rg.nextValue();
		for (int t = 1;
				t <= numValues;
				++t) {
			value += rg.nextValue() * ChartUtils.round(rg.sum / 5.0) - rg.sum / 10.0;
			addPoint(rg.minimum, value, value - rg.nextValue() * ChartUtils.round(rg.sum / 5.0));
			rg.minimum += rg.maximum;
		}
	}

	@Override
	public void selectIndex(int index)
	{
		Canvas2 g = chart.getCanvas();
		final int x = getXPosition(index);
		final int y = getYPosition(index);
		final int z = getYPositionOf(lowValues.getValue(index));
		TeeColor color = getColorAt(index);

		// The first point has no predecessor, so it only draws its vertical line and records its
		// positions.
		if (index != firstIndex) {
			// upArrow fills when the low is below the high, downArrow otherwise. Either stays null
			// until its getter creates it.
			ShapeBrush arrow = lowValues.getValue(index) < getYValues().getValue(index) ? upArrow :
				downArrow;
			if (arrow != null && arrow.isVisible()) {
				g.getPen().setVisible(false);
				// The plane starts past the main pen's width so it does not cover the previous
				// vertical line.
				int x0 = previousX;
				if (getMainPen().isVisible())
					x0 += getMainPen().getWidth();

				g.setBrush(arrow);
				if (g.getBrush().getColor().isAutomatic())
					g.getBrush().setColorValue(color);

				g.plane(
						new Point(x0, previousHighY),
						new Point(x0, previousLowY),
						new Point(x, z),
						new Point(x, y),
						getMarginTop());
			}
			this.drawSegment(getHighPen(), previousHighY, y, x);
			this.drawSegment(getLowPen(), previousLowY, z, x);
		}
		if (getMainPen().isVisible()) {
			TeeColor clr = mainPen.getColor();
			// An automatic main pen colour takes the point's colour.
			if (clr.isAutomatic())
				clr = color;
			g.setPen(mainPen);
			g.getPen().setColor(clr);
			if (chart.getSettings().is3D())
				g.verticalLine3D(x, y, z, this.getMarginTop());
			else
				g.verticalLine(x, y, z);
		}
		// Recorded after drawing so that the next index joins onto this one.
		previousX = x;
		previousHighY = y;
		previousLowY = z;
	}

	@Override
	public double getMaxYValue()
	{
		// The y range covers both the high values and the low list.
		return Math.max(super.getMaxYValue(), lowValues.getMaximum());
	}

	@Override
	public double getMinYValue()
	{
		return Math.min(super.getMinYValue(), lowValues.getMinimum());
	}

	public Pen getMainPen()
	{
		if (this.mainPen == null)
			this.mainPen = new Pen(chart);
		return this.mainPen;
	}

	public Pen getHighPen()
	{
		if (this.highPen == null)
			this.highPen = new Pen(chart, TeeColor.DEFAULT_TEXT);
		return this.highPen;
	}

	public Pen getLowPen()
	{
		if (this.lowPen == null)
			this.lowPen = new Pen(chart, TeeColor.DEFAULT_TEXT);
		return this.lowPen;
	}

	public ShapeBrush getDownArrow()
	{
		if (this.downArrow == null)
			downArrow = new ShapeBrush(this.chart, TeeColor.AUTOMATIC, false);
		return this.downArrow;
	}

	public ShapeBrush getUpArrow()
	{
		if (this.upArrow == null)
			this.upArrow = new ShapeBrush(this.chart, TeeColor.AUTOMATIC, false);
		return upArrow;
	}

	public ValueList2 getYValues()
	{
		return yValues;
	}
}
