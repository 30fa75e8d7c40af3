/*
 * A plain mutable holder for four edge coordinates plus a width and height.
 */
package unnamed;

public class Extents {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int width;
    public int height;
}
