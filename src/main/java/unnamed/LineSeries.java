/*
 * A line-type series that keeps its style in the inherited stackMode: getStyle and setStyle map
 * north, south and west to three AxisAlignment values. The style decides whether assignIndex
 * shares a series index with an earlier visible series it stacks with. isStackedWith also requires
 * another LineSeries to be in the same group. Its Pen and ShapeBrush are stored in the inherited
 * marker and ownerAxis fields and returned as the grid pen and axis pen. When clamped is set,
 * stacked positions come from clampValue, and the axis extents are widened to include it.
 */
package unnamed;

public class LineSeries extends LineSeriesBase {

	private double clampValue;
	private boolean clamped;
	private int group = 0;

	public LineSeries() {
		this((Chart) null);
	}

	public LineSeries(Chart chart) {
		super(chart);
		isMarked = true;
		useColors = false;
		getStacker().setVisible(false);
		marker = new Pen(this.chart, TeeColor.DEFAULT_TEXT);
		ownerAxis = new ShapeBrush(this.chart, TeeColor.AUTOMATIC);
	}

	/**
	 * south maps to SECOND and west maps to THIRD; every other stackMode reads as FIRST.
	 */
	public AxisAlignment getStyle() {
		return stackMode == PolarAlignment.south ? AxisAlignment.SECOND : stackMode == PolarAlignment.west ? AxisAlignment.THIRD
				: AxisAlignment.FIRST;
	}

	@Override
	protected void prepareBrush(Canvas2 canvas, int oldMark, TeeColor color, ShapeBrush dropLines) {
		// Takes the canvas's current brush color as the series color, then replaces the canvas
		// brush and pen with this series' own.
		setColor(canvas.getBrush().getColor());
		canvas.setBrush(getAxisPen());
		canvas.setPen(getGridPen());

	}

	/**
	 * Does nothing when the style is already current. A non-north stackMode that already reads as
	 * FIRST is therefore kept.
	 */
	public void setStyle(AxisAlignment value) {
		if (value != getStyle()) {
			if (value == AxisAlignment.FIRST) {
				setStackMode(PolarAlignment.north);
			} else if (value == AxisAlignment.SECOND) {
				setStackMode(PolarAlignment.south);
			} else if (value == AxisAlignment.THIRD) {
				setStackMode(PolarAlignment.west);
			}
		}
	}


	
	@Override
	protected int getStackedValue(int firstIndex) {
		// With clamping on, every stacked position is the Y pixel of clampValue, whatever
		// firstIndex is.
		return clamped ? getYPositionOf(clampValue) : super.getStackedValue(firstIndex);
	}

	@Override
	protected boolean isStackedWith(ChartSeries s) {

		boolean r = super.isStackedWith(s);

		if (s instanceof LineSeries) {
			LineSeries ls = (LineSeries) s;
			// Only another LineSeries is filtered by group; other series types keep the base
			// result.
			r &= (ls.getGroup() == group);
		}
		return r;
	}
	
	
	@Override
	public void executeCommand(int value) {
		// Codes 1 to 9 each switch on one feature; 6 and 7 choose the SECOND and THIRD styles, and
		// any other code is ignored.
		switch (value) {
			case 1 : {
				setStacked(true);
				break;
			}
			case 2 : {
				getMarks().setVisible(true);
				break;
			}
			case 3 : {
				setUseColors(true);
				break;
			}
			case 4 : {
				getAxisPen().setVisible(false);
				break;
			}
			case 5 : {
				getGridPen().setVisible(false);
				break;
			}
			case 8 : {
				getStacker().setDark3D(true);
				break;
			}
			case 6 : {
				setStyle(AxisAlignment.SECOND);
				break;
			}
			case 7 : {
				setStyle(AxisAlignment.THIRD);
				break;
			}
			case 9 : {
				getAxisBrush().setHighlighted(true);
				break;
			}
			default : {
				break;
			}
		}
	}

	public Pen getGridPen() {
		return marker;
	}

	public ShapeBrush getAxisPen() {
		return ownerAxis;
	}

	public Marker getAxisBrush() {
		return getAxisPen().getGradient();
	}

	@Override
	public void assignIndex() {
		// The FIRST style takes the base index assignment unchanged.
		if (getStyle() == AxisAlignment.FIRST)
			super.assignIndex();
		else {

			// Without a chart, nothing is assigned and seriesIndex keeps its earlier value.
			if (chart != null) {

				int foundIndex = -1;

				// Scans visible series in chart order and stops at this series, so only series
				// before it can lend their index; the first one it stacks with wins.
				for (int c = 0; c < chart.getSeriesCount(); c++) {

					ChartSeries s2 = chart.getSeries(c);

					if (s2.isVisible()) {
						if (s2 == this)
							break;
						if (isStackedWith(s2)) {
							foundIndex = s2.seriesIndex;
							break;
						}
					}
				}
				if (foundIndex == -1) {
					// With no match, stackMode is briefly set to north so the base assigns a new
					// index. The finally block restores it even if the base call throws.
					PolarAlignment AOld = stackMode;

					stackMode = PolarAlignment.north; //Fake style

					try {
						super.assignIndex();
					} finally {
						stackMode = AOld;
					}
				} else {
					// Reuses the index of the earlier series it stacks with.
					seriesIndex = foundIndex;
				}
			}

		}
	}

	public int getGroup() {
		return group;
	}

	@Override
	public double getMaxYValue() {
		// In isFlipped() mode with clamping on, the Y maximum is never below clampValue.
		double r = super.getMaxYValue();
		return isFlipped() && clamped && (r < clampValue) ? clampValue : r;
	}

	@Override
	public double getMinYValue() {
		double r = super.getMinYValue();
		// Likewise, the Y minimum is never above clampValue, e.g. a minimum of 5 with clampValue 0
		// reports 0.
		return isFlipped() && clamped && (r > clampValue) ? clampValue : r;
	}

	@Override
	public double getMaxXValue() {
		double r = super.getMaxXValue();
		// When the series is not flipped, the clamp widens the X range instead, e.g. a maximum X
		// of 8 with clampValue 10 reports 10.
		return !isFlipped() && clamped && (r < clampValue) ? clampValue : r;
	}

	@Override
	public double getMinXValue() {
		double r = super.getMinXValue();
		return !isFlipped() && clamped && (r > clampValue) ? clampValue : r;
	}
}
