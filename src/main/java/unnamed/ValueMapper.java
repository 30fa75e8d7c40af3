/*
 * Converts between pixel positions and axis values, and binds to an axis.
 */
package unnamed;

public interface ValueMapper {

    double valueAt(int position);

    int positionOf(double value);

    void attach(Axis axis, ChartAxes axisContext);

    int scaledPosition(double value);
}
