/*
 * Error-bar series with only constructors; the no-argument one passes a null chart.
 */
package unnamed;

public class PolarPointSeries extends ErrorBarSeries2 {
	
	public PolarPointSeries() {
		this(null);
	}
	
	
	public PolarPointSeries(Chart c) {
	  super(c);
	}
}
