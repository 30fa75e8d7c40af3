/*
 * Stacked error-bar series that its constructor sets to draw circle markers.
 */
package unnamed;

public class PolarAreaSeries extends ErrorBarSeries2 {
	
	public PolarAreaSeries() {
		this(null);
	}
	
	public PolarAreaSeries(Chart c) {
		super(c);
		stacked=true;
		errorStyle= PolarMarkerStyle.circle;
	}
}
