/*
 * ON and OFF constants, both with ordinal 0, so only identity tells them apart.
 */
package unnamed;

public final class Toggle extends IntEnum {
	public static final Toggle ON = new Toggle();
	public static final Toggle OFF = new Toggle();
	
	private Toggle() {
	}
}
