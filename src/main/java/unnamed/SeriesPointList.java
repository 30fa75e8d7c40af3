package unnamed;

import java.util.ArrayList;

/** An array of the points of the PointSeries class instances. */
public class SeriesPointList extends ArrayList
{
	/** Gets a point at the specified index in the list of the instance.
	* index ...Specifies the index of the point to be returned.
	* returns SeriesPoint. The point associated with the specified index. */
	public SeriesPoint getPoint(int index)
	{
		return (SeriesPoint)(get(index));
	}

	/** Adds a point to the end of the list and returns it.
	* point ...The point to be added.
	* returns SeriesPoint. The added point. */
	public SeriesPoint addPoint(SeriesPoint point)
	{
		super.add(point);
		// Returns the same point, so it can be used at once.
		return point;
	}
}
