/*
 * Untyped list of AxisBreakItem entries whose get casts each entry, and whose clear also
 * invalidates the owning tool, so owner must be set before clear is called.
 */
package unnamed;

import java.util.ArrayList;

public class AxisBreakList extends ArrayList {
	protected AxisBreaksTool owner;
	public AxisBreakItem getBreak(int index) {
		return (AxisBreakItem)super.get(index);
	}

	@Override
	public void clear() {
		super.clear();
		owner.invalidate();
	}
	
	@Override
	public Object get(int index) {
		return getBreak(index);
	}


}
