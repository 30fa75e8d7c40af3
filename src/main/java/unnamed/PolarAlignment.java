package unnamed;

/**
 * Stacking modes of StackedSeries, fixed values 0 to 3: north and east keep base positions,
 * south stacks absolute sums, west stacks to 100.
 */
public final  class PolarAlignment extends IntEnum {
	
	public final static PolarAlignment north = new PolarAlignment(0);
	public final static PolarAlignment east = new PolarAlignment(1);
	public final static PolarAlignment south = new PolarAlignment(2);
	public final static PolarAlignment west = new PolarAlignment(3);

	private PolarAlignment(int enumValueOf) {
		super(enumValueOf);
	}

}
