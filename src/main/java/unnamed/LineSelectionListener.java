package unnamed;

/**
 * Receives a {@code confirmSelect} callback before a line is selected,
 * allowing the host to veto the selection.
 */
public abstract interface LineSelectionListener {
	/** Return {@code false} to veto the selection of {@code line}. */
	public abstract boolean confirmSelect(DrawLineTool tool, DrawnLine line, boolean selected);
}
