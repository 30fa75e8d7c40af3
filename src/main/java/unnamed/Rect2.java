package unnamed;

import com.talverex.teechart.drawing.Point;

import java.io.Serializable;

/**
 * A mutable integer rectangle: position x, y and size width, height in pixels.
 */
public class Rect2 implements Serializable {
    /** Shared empty rectangle; callers test emptiness by identity with it. */
    public static final Rect2 EMPTY = new Rect2();

    public int x;
    public int y;
    public int width;
    public int height;

    public Rect2() {
    }

    public Rect2(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** The rectangle at location with the given size. */
    public Rect2(Point location, PointPair size) {
        this(location.x, location.y, size.width, size.height);
    }

    public Rect2(Rect2 r) {
        this(r.x, r.y, r.width, r.height);
    }

    public static Rect2 ofCorners(int left, int top, int right, int bottom) {
        return new Rect2(left, top, right - left, bottom - top);
    }

    /** Stores the overlap of a and b in result; an empty overlap gives zero size. */
    public static void intersect(Rect2 a, Rect2 b, Rect2 result) {
        int left = Math.max(a.x, b.x);
        int top = Math.max(a.y, b.y);
        int right = Math.min(a.getRight(), b.getRight());
        int bottom = Math.min(a.getBottom(), b.getBottom());
        result.x = left;
        result.y = top;
        result.width = Math.max(0, right - left);
        result.height = Math.max(0, bottom - top);
    }

    /** True when this rectangle and r overlap by at least one pixel. */
    public boolean intersects(Rect2 r) {
        return x < r.getRight() && r.x < getRight() && y < r.getBottom() && r.y < getBottom();
    }

    public Rect2 copy() {
        return new Rect2(this);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getLeft() {
        return x;
    }

    public int getTop() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRight() {
        return x + width;
    }

    public int getBottom() {
        return y + height;
    }

    public void setRight(int right) {
        width = right - x;
    }

    /** Moves the left edge, keeping the right one. */
    public void setLeft(int left) {
        width += x - left;
        x = left;
    }

    /** Moves the top edge, keeping the bottom one. */
    public void setTop(int top) {
        height += y - top;
        y = top;
    }

    public void setBottom(int bottom) {
        height = bottom - y;
    }

    public Point getLocation() {
        return new Point(x, y);
    }

    public Point getCenter() {
        return new Point(x + width / 2, y + height / 2);
    }

    public boolean isEmpty() {
        return width <= 0 || height <= 0;
    }

    public boolean contains(int px, int py) {
        return px >= x && px <= getRight() && py >= y && py <= getBottom();
    }

    public boolean contains(Point p) {
        return contains(p.x, p.y);
    }

    public boolean containsPoint(int px, int py) {
        return contains(px, py);
    }

    /** Grows each side by dx horizontally and dy vertically; negative values shrink. */
    public void inflate(int dx, int dy) {
        x -= dx;
        y -= dy;
        width += 2 * dx;
        height += 2 * dy;
    }

    /** Shrinks each side by dx horizontally and dy vertically. */
    public void shrink(int dx, int dy) {
        inflate(-dx, -dy);
    }

    public void offset(int dx, int dy) {
        x += dx;
        y += dy;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Rect2)) {
            return false;
        }
        Rect2 r = (Rect2) o;
        return r.x == x && r.y == y && r.width == width && r.height == height;
    }

    @Override
    public int hashCode() {
        return ((x * 31 + y) * 31 + width) * 31 + height;
    }

    @Override
    public String toString() {
        return "Rect2(" + x + "," + y + "," + width + "," + height + ")";
    }
}
