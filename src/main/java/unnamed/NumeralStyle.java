/*
 * Two named instances selecting Arabic or Roman numerals for clock labels.
 */
package unnamed;

public final class NumeralStyle extends IntEnum {
	public final static NumeralStyle ARABIC=new NumeralStyle();
	public final static NumeralStyle ROMAN=new NumeralStyle();

	private NumeralStyle() {
	}
}
