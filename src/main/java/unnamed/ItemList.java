package unnamed;

import java.util.ArrayList;

public class ItemList extends ArrayList {
	public ItemList() {
	}

	/**
	 * Returns null for an index at or beyond the size. A negative index throws.
	 */
	public MarkPlacement getItem(int var1) {
		MarkPlacement var2 = null;
		if (var1 < this.size()) {
			var2 = (MarkPlacement) this.get(var1);
		}

		return var2;
	}

	public void setItem(int var1, MarkPlacement var2) {
		this.set(var1, var2);
	}

	// The end index is exclusive, as in ArrayList.
	@Override
	public void removeRange(int fromIndex, int toIndex) {
		// removeRange(2, 4) removes indices 2 and 3.
		super.removeRange(fromIndex, toIndex);
	}
}
