/*
 * Keeps an axis with start, step and stop values; calculate builds a NumberFormatter from those
 * three numbers and returns its double.
 */
package unnamed;

final class AxisValueCalculator {

    final Axis axis;
    int stop;
    int step;
    int start;

    public AxisValueCalculator(Axis axis, int start, int step, int stop) {
        this.axis = axis;
        this.stop = stop;
        this.step = step;
        this.start = start;
    }

    public double calculate() {
        NumberFormatter nf = new NumberFormatter(start, step, stop);
        return nf.toDouble();
    }

}
