package unnamed;

/**
 * Four alignments with fixed values 0 to 3.
 */
public final  class PolarAlignment extends IntEnum {
	
	public final static PolarAlignment LEFT = new PolarAlignment(0);
	public final static PolarAlignment TOP = new PolarAlignment(1);
	public final static PolarAlignment RIGHT = new PolarAlignment(2);
	public final static PolarAlignment BOTTOM = new PolarAlignment(3);

	private PolarAlignment(int enumValueOf) {
		super(enumValueOf);
	}

}
