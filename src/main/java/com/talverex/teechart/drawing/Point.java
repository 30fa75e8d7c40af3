/*
 * Holds a mutable pixel position whose value-based equals and hashCode let points be compared or
 * used as hash keys.
 */
package com.talverex.teechart.drawing;

import java.io.Serializable;

/**
 * A mutable integer point in screen pixels.
 */
public class Point implements Serializable {
    public int x;
    public int y;

    public Point() {
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Point(Point p) {
        this(p.x, p.y);
    }

    /** Copies the coordinates of p into this point. */
    public void setLocation(Point p) {
        x = p.x;
        y = p.y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void set(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Point && ((Point) o).x == x && ((Point) o).y == y;
    }

    /**
     * Equal points always hash alike, but distinct ones can collide, e.g. (1,2) and (0,33) both
     * give 1 * 31 + 2 = 33.
     */
    @Override
    public int hashCode() {
        return x * 31 + y;
    }

    @Override
    public String toString() {
        return "Point(" + x + "," + y + ")";
    }
}
