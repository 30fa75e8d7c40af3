/*
 * Base for typed int constants; the ordinal is transient and stays 0 when the no-argument
 * constructor is used.
 */
package unnamed;

import java.io.Serializable;

public abstract class IntEnum implements Serializable {
	private transient int ordinal;
	
	protected IntEnum() {
	}
	protected IntEnum(int ordinal) {
		this();
		this.ordinal = ordinal;
	}
	
	public int getOrdinal() {
		return ordinal;
	}
}
