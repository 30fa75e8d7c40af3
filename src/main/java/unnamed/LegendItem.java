/*
 * Holds one legend row's layout and text: its index, bounds, width, brush, title and subtitle,
 * plus the legend that owns it, whose chart goes to the component base. Each setter assigns only
 * when the value differs. The title and subtitle setters ignore null, so those values cannot be
 * cleared once set.
 */
package unnamed;

public class LegendItem extends ChartComponent {
	private SeriesLegend chart2;
	private Rect2 bounds;
	private int index;
	private int width;
	private  String title;
	private  String subtitle;
	private ClipMode brush;

	/**
	 * The legend must not be null, because its chart is read straight away.
	 */
	public LegendItem(SeriesLegend chart2) {
		super(chart2.getChart());
		this.chart2=chart2;
	}
	

	public Rect2 getBounds() {
		return bounds;
	}
	public void setIndex(int index) {
		if (index != this.index)
			this.index = index;
	}
	public void setBounds(Rect2 bounds) {
		if (bounds != this.bounds)
			this.bounds = bounds;
	}
	public void setBrush(ClipMode brush) {
		if (brush != this.brush)
			this.brush = brush;
	}
	public void setTitle(String s) {
		if (s != null && !s.equals(title))
			title = s;
	}
	public ClipMode getBrush() {
		return brush;
	}

	public void setWidth(int width) {
		if (width != this.width)
			this.width = width;
	}

	public void setSubtitle(String subtitle) {
		if (subtitle != null && !subtitle.equals(this.subtitle))
			this.subtitle = subtitle;
	}
	public int getIndex() {
		return index;
	}

	public int getWidth() {
		return width;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}
}
