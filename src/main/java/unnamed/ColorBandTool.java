/*
 * Fills a band of the chart between two axis values and keeps two line markers at its edges.
 * Setting either value goes through updateMarkers, which moves the markers and invalidates the
 * tool. Marker moves come back through the listener callbacks, and processTouch forwards touches
 * to the enabled markers. drawBand computes bandRect during the chart event that matches inAxis,
 * and containsPoint tests against it, so containsPoint needs a draw first.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class ColorBandTool extends ChartAxisTool implements ChartEventListener {
	private double startValue;
	private double endValue;
	private Rect2 bandRect;
	/**
	 * true draws the band at the chart depth during one chart event; false draws it at depth 0
	 * during another.
	 */
	private boolean inAxis = true;
	/**
	 * Initialized after the superclass constructor has run, so createMarker sees any chart that
	 * constructor set.
	 */
	private ColorLineTool startMarker = createMarker();
	private ColorLineTool endMarker = createMarker();

	/**
	 * Pushes the initial values of 0 into both markers.
	 */
	public ColorBandTool(Chart host) {
		super(host);
		updateMarkers();
	}

	public ColorBandTool() {
		this((ChartHost)null);
	}

	/**
	 * Markers start disabled and inverted, with this tool as their listener. Because they are
	 * inverted, only onChartLayoutChanged copies their values back. They share the band's chart
	 * but stay out of its tool list: the band hands them its touches.
	 */
	private ColorLineTool createMarker() {
		ColorLineTool lineTool = new ColorLineTool();
		lineTool.visible = true;
		lineTool.setChart(this.chart);
		lineTool.setEnabled(false);
		lineTool.setInverted(true);
		lineTool.setShowBase(false);
		lineTool.setShowLimit(true);
		lineTool.addListener(this);
		return lineTool;
	}

	private void updateMarkers() {
		this.startMarker.setValue(this.getStartValue());
		this.endMarker.setValue(this.getEndValue());
		invalidate();
	}

	private void drawBand() {
		if (this.axis != null) {
			this.bandRect = new Rect2(chart.getChartRect());
			double min;
			double max;
			max = this.endValue;
			min = this.startValue;
			boolean valid;
			// Values are put in ascending order for an outside axis and in descending order for an
			// inside one. The band is drawn only when that range covers the whole axis range:
			// start -5 and end 120 on an axis of 0..100 are drawn, while 10 and 90 are not.
			if (axis.isInside() == false) {
				if (!(max > min)) {
					double temp = max;
					max = min;
					min = temp;
				}
				if (min <= this.axis.getMinimum() && max >= this.axis.getMaximum()) {
					valid = true;
				} else {
					valid = false;
				} 
			} else {
				if (!(max < min)) {
					double temp = max;
					max = min;
					min = temp;
				}
				if (max <= this.axis.getMinimum() && min >= this.axis.getMaximum()) {
					valid = true;
				} else {
					valid = false;
				}
			}
			if (valid) {
				if (this.axis.isHorizontal()) {
					// Horizontal: x spans the pixels of the two values, clamped to the axis
					// pixels, and one pixel is added when the pen is hidden.
					this.bandRect.x = Math.max(axis.minPixel, 
							axis.calcPosValue(min));
					this.bandRect.width = Math.min(axis.maxPixel, 
							axis.calcPosValue(max)) - bandRect.x;
					if (!getBrush().isVisible())
						this.bandRect.width = this.bandRect.width + 1;

				} else {
					// Vertical: the top edge comes from max and the bottom edge from min, clamped
					// to the axis pixels, and x moves one pixel right.
					this.bandRect.y = Math.max(axis.minPixel, 
							axis.calcPosValue(max));
					this.bandRect.height = Math.min(axis.maxPixel, 
							axis.calcPosValue(min)) - bandRect.y;
					bandRect.x++;
					if (!getBrush().isVisible()) {
						this.bandRect.height = this.bandRect.height + 1;
						this.bandRect.width = this.bandRect.width + 1;
					}
				}

				Canvas2 g = chart.getCanvas();
				g.setBrush(this.getHandleGroup());
				g.setPen(this.getBrush());
				if (getAxisHandler().isHighlighted()) {
					if (chart.getSettings().isClipping()) {
						// rrect is the same object as bandRect, so the one-pixel shrink also
						// applies to the later fill and to containsPoint.
						Rect2 rrect = bandRect;
						rrect.width--;
						rrect.height--;

						getAxisHandler().draw(g, 
								g.rectBounds3D(rrect, offset()));

						getHandleGroup().setVisible(false);
					}
				}

				if (chart.getSettings().is3D()) {
					g.planeAtZ(this.bandRect, offset());
				} else {
					g.fillRect(this.bandRect);
				}
			}
		}
	}

	private int offset() {
		return this.inAxis ? chart.getSettings().getDepth() : 0;
	}

	public double getEndValue() {
		return this.endValue;
	}

	/**
	 * When both markers are enabled and the end marker is hit, the start marker gets the touch
	 * first; otherwise the end marker does. Each call receives the previous result, so the second
	 * marker's result is the one returned.
	 */
	@Override
	public TouchResult processTouch(TouchEvent event, 
							TouchResult result) {
		if (this.startMarker.isEnabled() && this.endMarker.isEnabled()) {
			if (this.endMarker.isHit(event.getX(), event.getY())) {
				result = this.startMarker.processTouch(event, result);
				result = this.endMarker.processTouch(event, result);
			}
			else {
				result = this.endMarker.processTouch(event, result);
				result = this.startMarker.processTouch(event, result);
			}
		}
		else if (this.startMarker.isEnabled() == true) {
			result = this.startMarker.processTouch(event, result);
		}
		else if (this.endMarker.isEnabled() == true) {
			result = this.endMarker.processTouch(event, result);
		}
		return result;
	}

	public void setEndValue(double value) {
		this.endValue = this.changed(this.endValue, value);
		this.updateMarkers();
	}

	/**
	 * Copies a non-inverted marker's value into the matching edge, and any source other than
	 * endMarker sets startValue; nothing is invalidated.
	 */
	@Override
	public void onChartChanged(ToolEvent event) {
	        if (!((ColorLineTool)event.getSource()).isInverted()) {
		        if (event.getSource().equals(this.endMarker)) {
		        	this.endValue = ((ColorLineTool)event.getSource()).getValue();
		        }
		        else {
		        	this.startValue = ((ColorLineTool)event.getSource()).getValue();
	            }
	        }
	}

	@Override
	public void onChartEvent(ChartEvent event) {
		super.onChartEvent(event);

		// && binds tighter than ||, so the band draws on one event id and kind when inAxis is true
		// and on another when it is false, in both cases after the base handling.
		if (event.getId() == 54874549 && event.getKind() == 3 && inAxis || event.getId() == 54874550 && event.getKind() == 1 && !inAxis) {
			this.drawBand();
		}
	}

	/**
	 * Tests the point against the band's projected corners at the same depth used for drawing.
	 */
	public boolean containsPoint(int x, int y) {
		Point[] bounds = chart.getCanvas().rectCorners3D(this.bandRect, offset());
		return Graphics3DBase.isPointInPolygon(new Point(x, y), bounds);
	}

	public void setStartValue(double value) {
		this.startValue = changed(this.startValue, value);
		this.updateMarkers();
	}

	@Override
	public void onChartLayoutChanged(ToolEvent event) {
	        // Any source other than endMarker is treated as the start marker.
	        if (((ColorLineTool)event.getSource()).isInverted()) {
	 	        if (event.getSource().equals(this.endMarker)) {
		        	this.endValue = ((ColorLineTool)event.getSource()).getValue();
	 	        }
	 	        else {
		        	this.startValue = ((ColorLineTool)event.getSource()).getValue();
	 	        }
	 	    }
	}

	/** The markers follow the band's chart (they do not exist yet while the constructor sets it). */
	@Override
	public void setChart(Chart value) {
		super.setChart(value);
		if (this.startMarker != null) {
			this.startMarker.setChart(this.chart);
			this.endMarker.setChart(this.chart);
		}
	}

	/** The band and both its markers follow the axis. */
	@Override
	public void setAxis(Axis value) {
		super.setAxis(value);
		this.startMarker.setAxis(value);
		this.endMarker.setAxis(value);
	}

	public double getStartValue() {
		return this.startValue;
	}

	/**
	 * The handler is the gradient of the shape brush, which getHandleGroup creates on first use.
	 */
	public Marker getAxisHandler() {
		return this.getHandleGroup().getGradient();
	}

	public ShapeBrush getHandleGroup() {
		if (this.borderBrush == null) 
			this.borderBrush = new ShapeBrush(this.chart);
		return this.borderBrush;
	}

	@Override
	public String getToolName() {
		return Messages.getString("ColorBandTool");
	}
	
	public ColorLineTool getEndMarker() {
		return endMarker;
	}

	public ColorLineTool getStartMarker() {
		return startMarker;
	}
}
