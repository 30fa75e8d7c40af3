/*
 * A PolarSeries subclass whose constructor only passes its owner chart up to the parent.
 */
package unnamed;

public class LineSeries2 extends PolarSeries {

    public LineSeries2(Chart aOwnerChart) {
        super(aOwnerChart);
    }
}
