/*
 * Draws an image in a rectangle of the chart during one chart event, placed by imageStyle, once
 * labelPainter is set. With a series, the rectangle comes from the series' index lookups of its X
 * and Y extremes. Without one, it comes from the pixel positions of the left and right axes'
 * limits. The rectangle is projected to 3D bounds at depth 0 before drawing.
 */
package unnamed;

public class ImageTool extends AxisChartTool {

	private Measurable labelPainter;
	private ImageMode imageStyle = ImageMode.DEFAULT;

	public ImageTool(ChartHost host) {
		super(host);
	}

	public ImageTool() {
		this((ChartHost)null);
	}

	@Override
	public void onChartEvent(ChartEvent event) {
		super.onChartEvent(event);

		// Nothing is drawn while labelPainter is null.
		if (event.getId() == 54874549 && event.getKind() == 3 && this.labelPainter != null) {
			Rect2 r1 = new Rect2();
			if (this.getSeries() != null) {
				r1.x = this.getSeries().leftIndexOf(this.getSeries().getMinXValue());
				r1.width = this.getSeries().leftIndexOf(this.getSeries().getMaxXValue()) - r1.x;
				r1.y = this.getSeries().rightIndexOf(this.getSeries().getMaxYValue());
				r1.height = this.getSeries().rightIndexOf(this.getSeries().getMinYValue()) - r1.y;
			}
			else {
				// The left axis gives x and width from its maximum to its minimum, and the right
				// axis gives y and height from its minimum to its maximum.
				r1.x = this.getLeftAxis().calcPosValue(this.getLeftAxis().getMaximum());
				r1.width = this.getLeftAxis().calcPosValue(this.getLeftAxis().getMinimum()) - r1.x;
				r1.y = this.getRightAxis().calcPosValue(this.getRightAxis().getMinimum());
				r1.height = this.getRightAxis().calcPosValue(this.getRightAxis().getMaximum()) - r1.y;
			}

			Canvas2 g = this.chart.getCanvas();
			// When the chart clips, the image is clipped to the chart rect across the full depth.
			if (chart.canClip()) 
				g.clipCube(this.chart.getChartRect(), 0, 
						chart.getSettings().getDepth());

			r1 = g.rectBounds3D(r1, 0);
			g.drawImageMode(r1, this.labelPainter, 	this.imageStyle, false);
			g.flush();
		}
	}
	
	@Override
	public String getToolName() {
		return Messages.getString("ImageTool");
	}
}
