/*
 * Implements ValueMapper by forwarding each conversion to the wrapped axis; attach does nothing,
 * so the axis given at construction stays in use.
 */
package unnamed;

class AxisValueMapper implements ValueMapper {

    final Axis axis;

    AxisValueMapper(Axis axis) {
        this.axis = axis;
    }

    @Override
    public double valueAt(int position) {
        return axis.calcValue(position);
    }

    @Override
    public int positionOf(double value) {
        return axis.calcPosition(value);
    }

    @Override
    public void attach(Axis axis, ChartAxes context) { }

    @Override
    public int scaledPosition(double value) {
        return axis.calcScaledPosition(value);
    }
}
