package unnamed;

/** Supplies the value and color of each generated point. */
public interface PointProvider2
{
	/**
	 * featureIndex Index of the point. customValue Current point value.
	 * customColor Current point color.
	 */
	PointData getPoint(int featureIndex, double customValue, TeeColor customColor);
}
