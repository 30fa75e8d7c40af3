/*
 * Three fixed label positions, inside, centre and outside, as values 0 to 2; the private
 * constructor allows no other instances.
 */
package unnamed;

public final class PolarLabelPlacement extends IntEnum{
	public final static PolarLabelPlacement INSIDE = new PolarLabelPlacement(0);	
	public final static PolarLabelPlacement CENTER = new PolarLabelPlacement(1);
	public final static PolarLabelPlacement OUTSIDE = new PolarLabelPlacement(2);
	
	private PolarLabelPlacement(int enumValueOf) {
		super(enumValueOf);
	}
}
