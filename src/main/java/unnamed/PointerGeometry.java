/*
 * Pointer points that calculatePoints computes for its gauge. The corners are set only for
 * triangles.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

final class PointerGeometry
{
	Point origin;
	Point tip;
	Point leftCorner;
	Point rightCorner;
	final CircularGauge2 owner;

	PointerGeometry(CircularGauge2 owner) {
		this.owner = owner;
	}
}
