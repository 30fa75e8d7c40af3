/*
 * Callback that gives the style for one point from the series default.
 */
package unnamed;

public interface ColorProvider {

    PointerStyle getColor(SeriesView sender, int valueIndex, PointerStyle defaultColor);
}
