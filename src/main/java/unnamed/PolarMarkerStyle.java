/*
 * Six marker styles with fixed values 0 to 5, running none, dot, cross, circle, square and
 * diamond; the private constructor means these are the only instances.
 */
package unnamed;

public final class PolarMarkerStyle extends IntEnum {
	
	public final static PolarMarkerStyle none = new PolarMarkerStyle(0);
	public final static PolarMarkerStyle dot = new PolarMarkerStyle(1);
	public final static PolarMarkerStyle cross = new PolarMarkerStyle(2);
	public final static PolarMarkerStyle circle = new PolarMarkerStyle(3);
	public final static PolarMarkerStyle square = new PolarMarkerStyle(4);
	public final static PolarMarkerStyle diamond = new PolarMarkerStyle(5);

	private PolarMarkerStyle(int i) {
		super(i);
	}

}
