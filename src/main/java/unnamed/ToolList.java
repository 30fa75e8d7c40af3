/*
 * Lines indexed by position for a marks series owner; getLine pads with nulls and builds a missing
 * line with a 1-pixel border in the shadow colour.
 */
package unnamed;

import java.util.ArrayList;

public class ToolList extends ArrayList {
	protected boolean dirty;
	protected LabelText owner;

	public ToolList(MarksSeries marks) {
		this.dirty = false;
		this.owner = marks;
	}

	// Grows the list as needed and creates the line on first access.
	public PlainLineTool getLine(int index) {
		while (index >= this.size()) {
			this.add(null);
		}

		if (super.get(index) == null) {
			PlainLineTool line = new PlainLineTool(this.owner.chart);
			line.getPen().setBorderWidth(1);
			line.getPen().setColor(TeeColor.DEFAULT_SHADOW);
			super.set(index, line);
		}

		return (PlainLineTool) super.get(index);
	}

	@Override
	public void clear() {
		super.clear();
		// Clearing also invalidates the owner.
		this.owner.invalidate();
	}
}
