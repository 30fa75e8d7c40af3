/*
 * Two sweep directions, clockwise as 0 and anticlockwise as 1; no other instances exist.
 */
package unnamed;

public final class PolarSweepMode extends IntEnum {

	public final static PolarSweepMode clockwiseSweep = new PolarSweepMode(0);
	public final static PolarSweepMode anticlockwiseSweep = new PolarSweepMode(1);

	private PolarSweepMode(int i) {
		super(i);
	}

}
