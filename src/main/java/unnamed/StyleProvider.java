/*
 * Callback that DraggablePointSeries asks for a point's shape style, passing the series, index and
 * suggested style.
 */
package unnamed;

public interface StyleProvider {
    ShapeStyle2 styleFor(SeriesView sender, int age, ShapeStyle2 suggested);
}
