package unnamed;

public class SeriesStyle extends ChartComponent {
	protected Toggle shadow = Toggle.ON;
	/** Whether the symbols of neighbouring rows join into one band. */
	protected boolean continuous;
	protected transient SeriesLegend chart3;
	private boolean enabled = true;
	private int percent = 20;
	private Orientation sizeMode=Orientation.AUTO;
	private int level;
	private transient boolean dirty;
	protected boolean visible8;
	private boolean compact;
	private Pen pen;
	private boolean hidePen;
	private int penWidth = -1;
	private boolean useSeriesStyle = true;

	public SeriesStyle(SeriesLegend chart) {
		super(chart.chart);
		markDirty();
		this.chart3 = chart;
	}
	/**
	 * Returns 0 when disabled. Compact mode gives the context's max size minus 5. AUTO takes
	 * percent of v, e.g. 20 percent of 150 gives 30. Otherwise percent is used as is.
	 */
	protected int computeSpacing(int v) {
		int r = 0;
		if (enabled) {
			if ( compact) {
				r = chart3.getMaxSize() - 5;
			} else {
				
				if (sizeMode==Orientation.AUTO) 
				 r=TextUtils.round(percent * v * 0.01);
				else r=percent;
			}
		}
		return r;
	}

	protected Object markDirty() {
		this.dirty = true;
		return this;
	}

	public void setDirty(boolean dirty) {
		this.dirty = changedFlag(this.dirty, dirty);
	}
	public int getLevel() {
		return level;
	}
	public void setCompact(boolean compact) {
		this.compact = changedFlag(this.compact, compact);
	}

	public boolean isVisible() {
		return visible8;
	}

	/** Whether series symbols in the legend are drawn without their pen. */
	public boolean getHidePen() {
		return hidePen;
	}

	/** The pen width of line symbols in the legend; -1 keeps the series' own. */
	public int getPenWidth() {
		return penWidth;
	}

	/** Whether a line series draws its legend symbol in its own style (pointer and line). */
	public boolean getUseSeriesStyle() {
		return useSeriesStyle;
	}

	public boolean isDirty() {
		return dirty;
	}
	public Pen getPen() {
		// Created on first request and reused afterwards.
		if (pen == null)
			pen = new Pen(chart3.chart);
		return pen;
	}
}
