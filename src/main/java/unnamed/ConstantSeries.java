/*
 * Fixes this box series' X range to whiskerOffset, so the minimum and maximum X are equal.
 */
package unnamed;

public class ConstantSeries extends BoxSeries {
    public ConstantSeries () {
    	this( null );
    }
    
    public ConstantSeries (ChartHost chart) {
    	super( chart );
    }
    
    @Override
    public double getMaxXValue() {
        return this.whiskerOffset;
    }

    @Override
    public double getMinXValue() {
        return this.whiskerOffset;
    }
}
