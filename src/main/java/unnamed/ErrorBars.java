/*
 * Holds four named value lists of error amounts for a series and draws error bars with end caps on
 * that series' chart canvas. drawError chooses the horizontal or the vertical helper. Each helper
 * draws the bar and then a crossing cap that spans width on either side, using the 3D canvas calls
 * when the chart is set to 3D. drawLabel sets a pen on the canvas and colors it with the point's
 * color only when showLabels is set.
 */
package unnamed;

public abstract class ErrorBars extends	ChartComponent {
	private boolean showLabels;
	private int width=100;
	private PolarSweepMode style=PolarSweepMode.clockwiseSweep;

	public ChartSeries series;

	private ValueList2 leftErrors, rightErrors, topErrors, bottomErrors;

	public ErrorBars(ChartSeries series) {
		super(series.getChart2());
		this.series=series;
		leftErrors=new ValueList2(this.series,"LeftErrors");
		rightErrors=new ValueList2(this.series,"RightErrors");
		topErrors=new ValueList2(this.series,"TopErrors");
		bottomErrors=new ValueList2(this.series,"BottomErrors");
	}

	private void drawHorizontalError(int y, int x2, int x, int width, int z) {
		Canvas2 c=series.getChart2().getCanvas();

		if (series.getChart2().getSettings().is3D()) {
			c.horizontalLine3D(x2,y,x,z);
			c.verticalLine3D(y,x-width,x+width,z);
		}
		else {
			c.horizontalLine(x2,y,x);
			c.verticalLine(y,x-width,x+width);
		}

	}

	private void drawVerticalError(int y, int x, int y2, int width, int z) {
		Canvas2 c=series.getChart2().getCanvas();

		if (series.getChart2().getSettings().is3D()) {
			c.verticalLine3D(x,y2,y,z);
			c.horizontalLine3D(x-width,x+width,y,z);
		}
		else {
			c.verticalLine(x,y2,y);
			c.horizontalLine(x-width,x+width,y);
		}
	}

	public void drawCap(int x, int y, int pos, int width, int z) {
		Canvas2 c=series.getChart2().getCanvas();

		// Draws a stem along depth from pos back by width, then a crossbar from y-z to y+z at its
		// end, so z acts as a half-length here.
		c.moveTo(x,y,pos); c.lineTo(x,y,pos-width);
		c.moveTo(x,y-z,pos-width); c.lineTo(x,y+z,pos-width);
	}

	public void drawError(int x, int y,
										   int errorPos, // error length
										   int width, // width of cap
										   int z,
										   boolean horizontal) {

		if (horizontal)
			drawHorizontalError(x-errorPos,x,y,width,z);
		else
			drawVerticalError(y-errorPos,x,y,width,z);
	}

	public void drawLabel(int index, Pen pen) {
		Canvas2 c=series.getChart2().getCanvas();

		// The pen keeps its own color unless showLabels is set.
		if (showLabels) {
			pen.setColor(series.getColorAt(index));
		}

		c.setPen(pen);
	}
	public ValueList2 getLeftErrors() {
		return leftErrors;
	}
	public ValueList2 getRightErrors() {
		return rightErrors;
	}
	public ValueList2 getTopErrors() {
		return topErrors;
	}
	public ValueList2 getBottomErrors() {
		return bottomErrors;
	}
	public PolarSweepMode getStyle() {
		return style;
	}
	public int getWidth() {
		return width;
	}
}
