/*
 * Two line modes numbered by a static counter that is initialised first, so continuous gets 0 and
 * stepped gets 1.
 */
package unnamed;

public class PolarLineMode extends IntEnum {
	
	private static int instanceCount = 0;
	public final static PolarLineMode continuous = new PolarLineMode(instanceCount++);
	public final static PolarLineMode stepped = new PolarLineMode(instanceCount++);

	private PolarLineMode(int i) {
		super(i);		
	}

}
