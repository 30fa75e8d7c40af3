package unnamed;

/**
 * Value and color supplied for a generated point.
 */
public final class PointData
{
	/** Value of the point. */
	double value;
	/** Color of the point. */
	TeeColor color;
}
