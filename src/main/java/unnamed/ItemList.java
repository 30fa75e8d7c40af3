package unnamed;

import java.util.ArrayList;

public class ItemList extends ArrayList {
	public ItemList() {
	}

	/**
	 * Returns null for an index at or beyond the size. A negative index throws.
	 */
	public MarkPlacement getItem(int index) {
		MarkPlacement item = null;
		if (index < this.size()) {
			item = (MarkPlacement) this.get(index);
		}

		return item;
	}

	public void setItem(int index, MarkPlacement item) {
		this.set(index, item);
	}

	// The end index is exclusive, as in ArrayList.
	@Override
	public void removeRange(int fromIndex, int toIndex) {
		// removeRange(2, 4) removes indices 2 and 3.
		super.removeRange(fromIndex, toIndex);
	}
}
