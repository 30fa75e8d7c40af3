package unnamed;

/** Holds an AnchorMode and x,y coordinates.
 */
final class Anchor
{
	/**
	 * Public fields with no defaults: origin is null until it is set.
	 */
	public LineKind origin;
	public double x;
	public double y;
}
