/*
 * Horizontal line series with ascending y values and square markers. Its marks are pushed right
 * past the chart's 3D depth and wall size.
 */
package unnamed;

public class GaugeAxis extends LineSeries
{
	public GaugeAxis() {
		this((Chart)null);
	}

	public GaugeAxis(Chart chart)
	{
		super(chart);
		setHorizontal();
		getXValues().setSortOrder(SortOrder.NONE);
		getYValues().setSortOrder(SortOrder.ASCENDING);
		getAxisBrush().setMarkerShape(MarkerShape.SQUARE);
	}

	/**
	 * Example: a label 20 pixels high with its anchor at y 100 gets its corner at y 90, which
	 * centres it vertically on the anchor. The box moves right by the 3D width plus the wall size.
	 */
	@Override
	protected void placeLabel(int valueIndex, String text, MarkPlacement placement)
	{
		int maxH = placement.height / 2;
		int off = this.getChart().getWidth3D() + this.getChart().getWalls().getWall().getSize();
		placement.corner.y = placement.anchor.y - maxH;
		placement.corner.x += placement.width / 2 + off;
		placement.anchor.x += off;
		placement.origin.y = placement.anchor.y;
		placement.origin.x += this.getChart().getWalls().getWall().getSize();
		super.placeLabel(valueIndex, text, placement);
	}

	@Override
	protected int getDefaultCount()
	{
		return 10;
	}
}
