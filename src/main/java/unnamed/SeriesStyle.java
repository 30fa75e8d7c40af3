package unnamed;

public class SeriesStyle extends ChartComponent {
	protected Toggle shadow = Toggle.ON;
	protected transient ChartContext chart3;
	private boolean enabled = true;
	private int percent = 20;
	private Orientation sizeMode=Orientation.AUTO;
	private int level;
	private transient boolean dirty;
	protected boolean visible8;
	private boolean compact;
	private Pen pen;

	public SeriesStyle(ChartContext chart) {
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
