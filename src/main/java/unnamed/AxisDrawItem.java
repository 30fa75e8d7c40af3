/*
 * Pairs an axis, fixed at construction, with an index and bounds.
 */
package unnamed;

class AxisDrawItem {

    int index;
    Rect2 bounds;
    final Axis axis;

    public AxisDrawItem(Axis axis) {
        this.axis = axis;
    }
}
