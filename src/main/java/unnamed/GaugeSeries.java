/*
 * Pie series whose constructors, chaining through the chart one, start with explode percent 50.
 */
package unnamed;

public class GaugeSeries extends PieSeries {
	
	public GaugeSeries() {
		this((Chart) null);
	}

	public GaugeSeries(Chart c) {
		super(c);
		setExplodePercent(50);
	}
	@Override
	public void setExplodePercent(int i) {
		super.setExplodePercent(i);
	}
}
