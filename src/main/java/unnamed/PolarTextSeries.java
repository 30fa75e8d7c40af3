/*
 * Point-label series with only constructors; the no-argument one passes a null chart.
 */
package unnamed;

public class PolarTextSeries extends PointLabelSeries {
	
	public PolarTextSeries() {
		this(null);
	}
	
	public PolarTextSeries(Chart c) {
	  super(c);
	}
}
