/*
 * A GridTool in pair mode with its marker series shown; command 6 hides that series, and other ids
 * go to GridTool.
 */
package unnamed;

public class LineSeries4 extends GridTool {

	public LineSeries4() {
		this( (Chart) null);
	}

	public LineSeries4(Chart chart) {

		super(chart);
        setPairMode(true);
        getMarkerSeries().setVisible(true);
	}

	@Override
	public void executeCommand(int id) {
		
		if (id==6) {
			getMarkerSeries().setVisible(false);
		} else {
			super.executeCommand(id);
		}		
	}
}
