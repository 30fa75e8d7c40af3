/*
 * Holds one break's start and end values, its visibility and its drawing style, defaulting to
 * visible, the range 0..0 and ZIGZAG_NARROW. AxisBreaksTool skips any break whose start equals its
 * end.
 */
package unnamed;

/** 
* A single axis break: its range, visibility and style.
*/
public class AxisBreakItem {
	private AxisBreaksTool owner;
	private boolean visible = true;
	private double start = 0;
	private double end = 0;
	private BreakStyle style = BreakStyle.ZIGZAG_NARROW;

	public double getStart() {
		return this.start;
	}

	public void setStart(double value) {
		this.start = value;
	}

	public void setEnd(double value) {
		this.end = value;
	}

	/**
	 * A null owner is accepted, as the no-argument constructor passes one; the owner is only
	 * stored.
	 */
	protected void setOwner(AxisBreaksTool value) {
		this.owner = value;
		if (this.owner != null) {

		}
	}

	public double getEnd() {
		return this.end;
	}

	public boolean isVisible() {
		return this.visible;
	}

	// Gets the style of the break.
	public BreakStyle getStyle() {
		return this.style;
	}

	public AxisBreakItem(AxisBreaksTool owner) {
		this.setOwner(owner);
		this.visible = true;
	}
	
	public AxisBreakItem() {
		this((AxisBreaksTool)null);
	}
}
