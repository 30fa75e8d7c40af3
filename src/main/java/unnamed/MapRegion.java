/*
 * Fixed set of fourteen map region constants with the values 0 to 13; fromIndex turns an int back
 * into one of them.
 */
package unnamed;

public class MapRegion extends IntEnum {
	
	public static final MapRegion WORLD = new MapRegion(0);
	public static final MapRegion AFRICA = new MapRegion(1);
	public static final MapRegion ASIA = new MapRegion(2);
	public static final MapRegion AUSTRALIA = new MapRegion(3);
	public static final MapRegion CENTRAL_AMERICA = new MapRegion(4);
	public static final MapRegion EUROPE = new MapRegion(5);
	public static final MapRegion EUROPE_EC15 = new MapRegion(6);
	public static final MapRegion EUROPE_EC27 = new MapRegion(7);
	public static final MapRegion SPAIN = new MapRegion(8);
	public static final MapRegion MIDDLE_EAST = new MapRegion(9);
	public static final MapRegion NORTH_AMERICA = new MapRegion(10);
	public static final MapRegion SOUTH_AMERICA = new MapRegion(11);
	public static final MapRegion USA = new MapRegion(12);
	public static final MapRegion USA_HAWAII_ALASKA = new MapRegion(13);
	
	private MapRegion(int value) {
		super(value);
	}
	
	/**
	 * One name per constant, in the same order as the values 0 to 13.
	 */
	private static final String[] regionNames = {
		"World","Africa","Asia","Australia","CentralAmerica",
		"Europe","Europe15","Europe27","Spain",
		"MiddleEast","NorthAmerica","SouthAmerica",
		"USA","USAHawaiiAlaska"
	};
	
	/**
	 * Returns the constant for 1 to 13; 0, negative values and anything above 13 all give WORLD,
	 * so no index fails.
	 */
	public static MapRegion fromIndex(final int index) {
		switch (index) {
		case 1: return AFRICA;
		case 2:	return ASIA;
		case 3: return AUSTRALIA;
		case 4: return CENTRAL_AMERICA;
		case 5: return EUROPE;
		case 6:	return EUROPE_EC15;
		case 7:	return EUROPE_EC27;
		case 8:	return SPAIN;
		case 9: return MIDDLE_EAST;
		case 10: return NORTH_AMERICA;
		case 11: return SOUTH_AMERICA;
		case 12: return USA;
		case 13: return USA_HAWAII_ALASKA;
		default: return WORLD;
		}
	}

}
