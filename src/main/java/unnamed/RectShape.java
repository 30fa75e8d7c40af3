package unnamed;

/**
 * A rectangle with rounded corners (xValue, yValue the corner radii) standing between the depths
 * startValue and endValue.
 */
class RectShape {
    Rect2 rect;
    int xValue;
    int yValue;
    int startValue;
    int endValue;

    /** Draws the shape: its front face at startValue, a box when it has depth. */
    void draw(Graphics3DBase g) {
        if (endValue > startValue && g.getSettings() != null && g.getSettings().isView3D()) {
            g.cube(rect.x, rect.y, rect.getRight(), rect.getBottom(), startValue, endValue, true);
        } else {
            g.drawRoundRect(g.projectRect(rect, startValue), xValue, yValue);
        }
    }
}
