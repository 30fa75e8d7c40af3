/*
 * Draws arrows at one or both ends of an axis and scrolls the axis when a press lands on one.
 * processTouch calls hitTest, which turns the touch into across-axis and along-axis coordinates
 * and asks hitTestAxis which end, if any, was hit. A hit drives scrollAxis, which lets the chart's
 * axis handler accept and adjust the new range before it is applied and the handler is notified.
 * onChartEvent draws the arrows through drawArrow with the same hitSize, so each arrow's length
 * matches its touch area.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class AxisArrowTool extends ChartAxisTool{
	private boolean inverted;
	private int hitSize = 16;
	private ArrowDirection arrowDirection = ArrowDirection.BOTH;
	private int scrollPercent = 10;

	/**
	 * Returns 0 for the start arrow, 1 for the end arrow and -1 for no hit; sy is across the axis
	 * and sx along it, with the inherited defaultPriority as the across-axis tolerance. Example:
	 * minPixel 100, hitSize 16 and direction START or BOTH, a press at sx 110 on the axis line
	 * returns 0, while sx 100 misses because both bounds are strict.
	 */
	private int hitTestAxis(int sy, int sx) {
		if (Math.abs(sy - axis.getOriginPixel()) < defaultPriority) {
			if ((arrowDirection == ArrowDirection.START || 
				arrowDirection == ArrowDirection.BOTH) && 
				sx > axis.minPixel && sx < axis.minPixel + hitSize) 
				return 0;

			if  ((arrowDirection == ArrowDirection.END || 
				arrowDirection == ArrowDirection.BOTH) && 
				sx < axis.maxPixel && sx > axis.maxPixel - hitSize) 
				return 1;
		}
		return -1;
	}

	/**
	 * Vertical axes swap the coordinates, so hitTestAxis always receives the across-axis value
	 * first.
	 */
	private int hitTest(Point point) {
		if (axis.isHorizontal())
			return hitTestAxis(point.y, point.x);
		else
			return hitTestAxis(point.x, point.y);
	}

	private void scrollAxis(double offs) {
		if (chart.getAxisHandler() != null) {
			// HitInfo carries the current range in, with the maximum in distance and the minimum
			// in value, and the handler's answer is read back from the same object. The range is
			// applied only when the handler sets hit.
			HitInfo info = new HitInfo();
			info.distance = axis.getMaximum();
			info.value = axis.getMinimum();
			chart.getAxisHandler().adjustAxis(axis, offs, info);
			if (info.hit) {
				axis.setMaximumValue(info.distance);
				axis.setMinimumValue(info.value);
				axis.scroll(offs, false);

				if (chart.getAxisHandler() != null)
					chart.getAxisHandler().notifyMoved(this);
			}
		}
	}

	/**
	 * The arrow runs from pixel+offs back to pixel on the axis line, so its head sits at the axis
	 * end. Callers pass +hitSize at minPixel and -hitSize at maxPixel, so both arrows point
	 * outward.
	 */
	private void drawArrow(int pixel, int offs, int zPos) {
		Point end = null;
		Point start = null;
		if (axis.isHorizontal()) {
			start = new Point(pixel + offs, axis.getOriginPixel());
			end = new Point(pixel, axis.getOriginPixel());
		} else {
			start = new Point(axis.getOriginPixel(), pixel + offs);
			end = new Point(axis.getOriginPixel(), pixel);
		}

		chart.getCanvas().drawArrow(true, start, end, 20, 20, zPos);
	}

	public AxisArrowTool() {
		this((ChartHost)null);
	}

	public AxisArrowTool(ChartHost host) {
		super(host);
	}

	@Override
	public TouchResult processTouch(TouchEvent event, TouchResult result) {
		if (this.axis != null && axis.isAutomaticLabels()) {
			// A press scrolls when an arrow is hit; a move only consumes the touch over an
			// arrow. Any other touch returns result unchanged.
			if (event.getAction() == TouchEvent.ACTION_DOWN) {
				if (this.scrollPercent != 0) {
					int part = hitTest(event.getPoint());
					// Step is scrollPercent percent of the range and is negative because minimum
					// minus maximum is used: range 0..200 at 10 gives -20. The start arrow scrolls
					// by this value and the end arrow by its negation, and inverted flips both.
					double scrollValue = (axis.getMinimum() - axis.getMaximum()) * scrollPercent * 0.01;
					if (inverted) 
						scrollValue = -scrollValue;
					if (part == 0) 
						scrollAxis(scrollValue);
					else if (part == 1) 
						   scrollAxis(-scrollValue);

					if (part == 0 || part == 1) 
						chart.requestRedraw(true);
				} 
			} else if (event.getAction() == TouchEvent.ACTION_MOVE) {
				// A move over an arrow consumes the touch and redraws but never scrolls.
				int part = hitTest(event.getPoint());
				if (part != -1)
				{
                    result = TouchResult.CONSUMED;
					chart.requestRedraw(true);
				}
			}
		}

        return result;
	}

	// Gets the ShapeBrush used to fill the arrows, creating it on first use.
	public ShapeBrush getDragTool() {
		if (this.borderBrush == null) 
			this.borderBrush = new ShapeBrush(this.chart);
		return this.borderBrush;
	}

	@Override
	public void onChartEvent(ChartEvent event) {
		// Arrows are drawn only for this event id and kind, and only once an axis is set.
		if (event.getId() == 54874550) {
			if (event.getKind() == 1) {
				if (this.axis != null) {
					chart.getCanvas().setBrush(getDragTool());
					chart.getCanvas().setPen(getBrush());
					int zPos = 0;
					//Take into account Axis Inverted only in 3D:
					if (chart.getSettings().is3D() && axis.isInverted() )
						zPos = chart.getSettings().getDepth();
					else
						zPos = 0;

					if (arrowDirection == ArrowDirection.START ||
						arrowDirection == ArrowDirection.BOTH) 
						drawArrow(axis.minPixel, hitSize, zPos);
					if (arrowDirection ==  ArrowDirection.END ||
						arrowDirection == ArrowDirection.BOTH) 
						drawArrow(axis.maxPixel, -hitSize, zPos);
				}
			}
		}
	}
	
	@Override
	public String getToolName() {
		return Messages.getString("AxisArrowTool");
	}
}
