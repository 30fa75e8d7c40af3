/*
 * Holds four edge sizes set by the constructor; left has no getter, and bottom is also a public
 * field.
 */
package unnamed;

public class Insets {
	public int bottom;
	private int left;
	private int top;
	private int right;

	public Insets(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
	public int getTop() {
		return top;
	}
	public int getRight() {
		return right;
	}

	public int getBottom() {
		return bottom;
	}

}
