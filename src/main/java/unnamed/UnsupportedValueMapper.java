/*
 * Maps every position to value 0; positionOf, attach and scaledPosition each throw
 * UnsupportedOperationException, so only valueAt may be called on it.
 */
package unnamed;

public class UnsupportedValueMapper implements ValueMapper {

    @Override
    public double valueAt(int position) {
        return 0;
    }

    @Override
    public int positionOf(double value) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void attach(Axis axis, ChartAxes context) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int scaledPosition(double value) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
