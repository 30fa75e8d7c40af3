package unnamed;

import java.util.ArrayList;

public class ToolList extends ArrayList {
	protected boolean dirty;
	protected LabelText owner;

	public ToolList(MarksSeries var1) {
		this.dirty = false;
		this.owner = var1;
	}

	// Grows the list as needed and creates the line on first access.
	public PlainLineTool getLine(int var1) {
		// Pads with nulls up to the index. A negative index makes get throw.
		while (var1 >= this.size()) {
			this.add(null);
		}

		if (super.get(var1) == null) {
			// The line is created on demand with a 1 px pen and a shadow color.
			PlainLineTool var2 = new PlainLineTool(this.owner.chart);
			var2.getPen().setBorderWidth(1);
			var2.getPen().setColor(TeeColor.DEFAULT_SHADOW);
			super.set(var1, var2);
		}

		return (PlainLineTool) super.get(var1);
	}

	@Override
	public void clear() {
		super.clear();
		// The owner is invalidated, so removing lines takes effect on the next redraw.
		this.owner.invalidate();
	}
}
