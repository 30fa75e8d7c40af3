/*
 * Holds a static draw hook that paints nothing for any canvas or rectangle.
 */
package unnamed;

public class EmptyPainter {
	public static void draw(Canvas2 g, Rect2 r) {
	}
}
