/*
 * Line connector created with its pen hidden and inactive. It exposes x, y and index values, which
 * nothing in this class changes from 0.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class CursorTool extends LineConnectorTool {
	private int x = 0;
	private int y = 0;
	private int index = 0;

	/**
	 * A coordinate outside the rect is clamped to the nearest edge, while one inside maps to the
	 * rect's center rather than to itself. For a rect with x from 0 to 100, pt.x 40 gives 50 and
	 * pt.x 150 gives 100.
	 */
	protected Point clampPoint(Rect2 r, Point pt) {
		int newX;
		int newY;
		if (pt.x > r.getRight())
			newX = r.getRight();
		else
			if (pt.x < r.getX())
				newX = r.getX();
			else
				newX = (r.getX() + r.getRight()) / 2;
		if (pt.y > r.getBottom())
			newY = r.getBottom();
		else
			if (pt.y < r.getY())
				newY = r.getY();
			else
				newY = (r.getY() + r.getBottom()) / 2;
		return new Point(newX, newY);
	}

	public CursorTool(SeriesView owner) {
		super(owner);
		getPen().setVisible(false);
		setActive(false);
	}

	// Gets the x position.
	public int getX() {
		return this.x;
	}

	// Gets the y position.
	public int getY() {
		return this.y;
	}

	// Gets the index.
	public int getIndex() {
		return this.index;
	}
}
