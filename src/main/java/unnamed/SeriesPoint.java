/*
 * Holds one generated point of a PointSeries: its value, an optional custom color and pen, and
 * groups of shape coordinates. Setting the value or color while the owner is not updating turns
 * the owner's auto fill off, so generatePoints no longer replaces the points. getColor falls back
 * to the owner's color for the value when no custom color, or AUTOMATIC, is set. getPoints
 * converts one group's coordinates to pixels using the owner's left axis and value axis.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class SeriesPoint
{
	private TeeColor customColor;
	private double value;
	private Pen customCursor;
	protected PointSetList pointsShape = new PointSetList();
	private PointSeries owner;
	private int index;

	public SeriesPoint(PointSeries owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}

	private void setValueAndRefresh(double arg)
	{
		this.value = arg;
		this.refresh();
	}

	private void refresh()
	{
		// generatePoints sets updating while it fills points, so its own setValue and setColor
		// calls leave auto fill on.
		if(!this.owner.updating)
			this.owner.setAutoFill(false);
	}

	public TeeColor getColor()
	{
		return this.customColor == null || this.customColor.equals(TeeColor.AUTOMATIC) ? this.owner.colorFor(this.getValue()) : this.customColor;
	}

	public void setValue(double val)
	{
		this.setValueAndRefresh(val);
	}

	public void setColor(TeeColor arg)
	{
		this.customColor = arg;
		if(this.owner != null)
			this.owner.invalidate();
		if(this.customCursor != null)
			this.customCursor.color = arg;
		this.refresh();
	}

	/**
	 * Returns the screen points of the group at the specified index.
	 *
	 * @param groupIndex
	 *        ... Specifies the group index of the points.
	 * @return Point[]. The screen points of the group.
	 */
	public Point[] getPoints(int groupIndex)
	{
		// The group's index field gives how many of its stored points are converted.
		int xc = this.pointsShape.getItem(groupIndex).index;
		Point[] points = new Point[xc];
		Axis hAxis = this.owner.getLeftAxisField();
		Axis vAxis = this.owner.getValueAxis();
		for(int x = 0; x < xc; x++)
		{
			points[x] = new Point(hAxis.calcPosValue(this.pointsShape.getItem(groupIndex).points[x].x),
					vAxis.calcPosValue(this.pointsShape.getItem(groupIndex).points[x].y));
		}
		return points;
	}

	protected Pen getCursor()
	{
		return this.customCursor != null ? this.customCursor : this.owner.getLegend2();
	}

	public double getValue()
	{
		return this.value;
	}

	public TeeColor getCustomColor()
	{
		return this.customColor;
	}
}
