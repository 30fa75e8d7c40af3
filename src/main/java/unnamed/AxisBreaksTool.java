/*
 * Hides value ranges of one axis behind drawn break marks and blanks the labels that fall inside
 * those ranges. setChart installs an AxisBreakResolver so that label text flows through
 * filterLabel. onChartEvent turns each visible, non-empty break's end value into a pixel and draws
 * a zig-zag polygon or a straight band there. drawBreakSymbols fills the shared breakPoints array,
 * drawPolygon fills it on the canvas, and it is then reset to empty. attachSeries decides for each
 * data point whether a break in any enabled breaks tool covers the point's value.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/** 
* Provides a list of axis-breaks to visualize hidden areas in chart layout.
*/
public class AxisBreaksTool extends ChartAxisTool {
	/**
	 * Scratch polygon that appendPoint grows one point at a time; it is empty between
	 * drawBreakSymbols calls.
	 */
	private Point[] breakPoints = new Point[0];

	/**
	 * Parses the label as a date in the chart's date format when the axis has series, and
	 * otherwise as a double, with blank text read as negative infinity. The text is blanked when
	 * the value lies strictly inside a break. Only the first non-empty break can pass an in-range
	 * label through: a value above the axis minimum returns the text at once, so later breaks are
	 * checked only for values at or below the minimum.
	 */
	final String filterLabel(Axis axis, SeriesView series, int index, String text) {
		int i;
		double value;
		if (axis == getAxis()) 
		for (i = 0; i < this.breaks.size(); i++) {
			{
				if (this.breaks.getBreak(i).isVisible() && this.breaks.getBreak(i).getStart() - 
					this.breaks.getBreak(i).getEnd() != 0) {
					if (axis.hasSeriesAt()) 
					{
						SimpleDateFormat prevDate = new SimpleDateFormat(getAxis().getChartSettings().getDateFormat());
						try {
							// Date labels are compared by their millisecond time; an unparseable
							// one is logged and treated as 0.
							value = prevDate.parse(text).getTime();
						} catch (ParseException ex) {
							Logger.getLogger(AxisBreaksTool.class.getName()).log(Level.SEVERE, null, ex);
							value = 0;
						}
					}
					else
						if (ChartUtils.isBlank(text)) 
						value = Double.NEGATIVE_INFINITY;
					else 
							value = Double.parseDouble(text);
					// end + (start - end) equals start, so the test is end < value < start. With
					// end 20 and start 50, the label 30 is blanked, while 20 and 50 are kept.
					if (value > this.breaks.getBreak(i).getEnd() && value < this.breaks.getBreak(i).getEnd() + 
						(this.breaks.getBreak(i).getStart() - this.breaks.getBreak(i).getEnd())) {
						text = "";
						return text;
					}
					else
						if (value > getAxis().getMinimum()) {
						return text;
					}
				}
			}
		}

		return text;
	}

	// Draws a straight break mark at the given pixel position.
	private void drawBreakMark(int position) {
		Rect2 chartBounds;
		int size;
		chartBounds = this.chart.getChartRect();
		// Vertical axis: two short ticks cross the axis line symbolSize apart, on the other side
		// when the axis is inside, and a band runs from the axis to the right edge of the chart.
		if (!getAxis().isHorizontal()) {
			if (getAxis().isInside()) 
				size = -this.symbolSize;
			else
				size = this.symbolSize;

			this.chart.getCanvas().horizontalLine(getAxis().getOriginPixel() - 5, 
										  getAxis().getOriginPixel() + 5, 
										  position);
			this.chart.getCanvas().horizontalLine(getAxis().getOriginPixel() - 5, 
										  getAxis().getOriginPixel() + 5, 
										  position - size);
			Point leftCorner = this.chart.getCanvas().projectCoords(getAxis().getOriginPixel() - 5, 
																   position - size, 0);
			Point rightCorner = this.chart.getCanvas().projectCoords(chartBounds.getRight(), 
																	position - size, 0);
			// For an inside axis the second tick lies below position, so the band is moved down by
			// symbolSize; in both cases it spans the gap between the two ticks.
			if (getAxis().isInside()) 
				position += this.symbolSize;
			this.chart.getCanvas().setBrush(this.borderBrush);
			// The band reaches past both projected corners by the pen width.
			Rect2 mark = ChartUtils.newRect(leftCorner.x - getBrush().getWidth(), position - this.symbolSize, rightCorner.x + getBrush().getWidth(), position);
			drawBreakBackground(mark);
		}

		else {
			if (getAxis().isInside()) 
				size = -this.symbolSize;
			else
				size = this.symbolSize;

			// On a horizontal axis each tick is drawn only when it lies strictly between minPixel
			// and maxPixel.
			if (position < getAxis().maxPixel && position > getAxis().minPixel) 
				this.chart.getCanvas().verticalLine(position, getAxis().getOriginPixel() - 5, 
												   getAxis().getOriginPixel() + 5);
			if (position + size < getAxis().maxPixel && position + size > getAxis().minPixel) 

				this.chart.getCanvas().verticalLine(size + position - 1, getAxis().getOriginPixel() - 5, 
												   getAxis().getOriginPixel() + 5);

			// Corners are projected from the chart top and from 5 pixels below the chart bottom,
			// and only their y values are used.
			Point topCorner = this.chart.getCanvas().projectCoords(0, chartBounds.getY(), 0);
			Point bottomCorner = this.chart.getCanvas().projectCoords(0, chartBounds.getBottom() + 5, 0);

			// An inside axis puts the second tick left of position, so the band is shifted left by
			// symbolSize to cover the gap.
			if (getAxis().isInside()) 
				position = position - this.symbolSize;
			this.chart.getCanvas().setBrush(this.borderBrush);
			Rect2 mark  = ChartUtils.newRect(position, topCorner.y - getBrush().getWidth(), position + this.symbolSize, 
											 bottomCorner.y + getBrush().getWidth());
			drawBreakBackground(mark);
		}

	}

	// Draws a zig-zag break at the given pixel position; zigZagStyle selects the smaller amplitude.
	private void drawBreakSymbols(int position, boolean zigZagStyle) {
		Rect2 chartBounds;
		Point leftCorner;
		Point rightCorner;
		int axisXZero;
		boolean correct;
		int altoPos, altoNeg;
		int lastY;
		int size;
		chartBounds = this.chart.getChartRect();
		altoPos = 0;
		lastY = 0;
		// Vertical axis: the polygon runs left to right along one edge and back along a second
		// edge symbolSize lower, so the filled shape is a zig-zag strip.
		if (!getAxis().isHorizontal()) 
		{
			if (getAxis().isInside()) 
				size = this.symbolSize;
			else
				size = -this.symbolSize;
			this.chart.getCanvas().horizontalLine(getAxis().getOriginPixel() - 5, getAxis().getOriginPixel() + 5, position);
			this.chart.getCanvas().horizontalLine(getAxis().getOriginPixel() - 5, getAxis().getOriginPixel() + 5, position + size);
			leftCorner = this.chart.getCanvas().projectCoords(chartBounds.getX() - 5, position + size, 0);
			rightCorner = this.chart.getCanvas().projectCoords(chartBounds.getRight(), size + position, 0);
			if (!getAxis().isInside()) 
				position -= this.symbolSize;
			axisXZero = 0;
			correct = false;
			// altoNeg is the peak amplitude in pixels: 5 when zigZagStyle is true and 15
			// otherwise.
			if (zigZagStyle) 
				altoNeg = 5;
			else
				altoNeg = 15;


			// After 10 flat pixels, axisXZero climbs one pixel per step to altoNeg, holds for one
			// step, falls back to 0 and holds again, which gives a triangle wave with a period of
			// 12 pixels when altoNeg is 5. Points are kept only at peaks, troughs and both ends.
			for (int x = leftCorner.x; x <= rightCorner.x; x++) {
				if (x - leftCorner.x > 10) 
				{
					if (!correct) 
					{
						if (axisXZero < altoNeg) 
						{
							correct = false;
							axisXZero += 1;
						}
						else
							correct = true;
					}
					else 
							if (axisXZero > 0) 
					{
						correct = true;
						axisXZero -= 1;
					}
					else
						correct = false;
				}

				if ((axisXZero == altoNeg || axisXZero == 0) || x == rightCorner.x || x == leftCorner.x) 
				{
					breakPoints = appendPoint(breakPoints);
					breakPoints[breakPoints.length - 1] = new Point(x, position + axisXZero);
				}

			}

			// The turning corner drops to the second edge, symbolSize further on; altoPos is
			// always 0 here.
			breakPoints = appendPoint(breakPoints);
			breakPoints[breakPoints.length - 1] = new Point(rightCorner.x, position + axisXZero - altoPos + this.symbolSize);
			// The return pass continues from the last offset, with the direction flag flipped.
			correct = !correct;
			leftCorner.y += this.symbolSize;
			for (int x = rightCorner.x; x >= leftCorner.x; x--) {
				// On the way back the wave stays flat at the right end and within 9 pixels of the
				// left end.
				if (rightCorner.x - x > 0 && x - leftCorner.x > 9) 
				{
					if (!correct) 
					{
						if (axisXZero < altoNeg) 
						{
							correct = false;
							axisXZero += 1;
						}
						else
							correct = true;
					}
					else 
							if (axisXZero > 0) 
					{
						correct = true;
						axisXZero -= 1;
					}
					else
						correct = false;
				}

				if ((axisXZero == altoNeg || axisXZero == 0) || x == leftCorner.x || x == rightCorner.x) 
				{
					breakPoints = appendPoint(breakPoints);
					breakPoints[breakPoints.length - 1] = new Point(x, position + axisXZero + this.symbolSize);
				}

			}

			this.chart.getCanvas().setBrush(this.borderBrush);
			drawPolygon();
			breakPoints = new Point[0];
		}

		else {
			// Horizontal axis: the same wave runs along y, first upward from 5 pixels below the
			// chart bottom to the top, then back down, and position supplies the x offsets.
			if (getAxis().isInside()) 
				size = -this.symbolSize;
			else
				size = this.symbolSize;


			this.chart.getCanvas().verticalLine(position, getAxis().getOriginPixel() - 5, getAxis().getOriginPixel() + 5);
			this.chart.getCanvas().verticalLine(position + size, getAxis().getOriginPixel() - 5, getAxis().getOriginPixel() + 5);
			leftCorner = this.chart.getCanvas().projectCoords(position - size, chartBounds.getY(), 0);
			rightCorner = this.chart.getCanvas().projectCoords(position, chartBounds.getBottom() + 5, 0);
			if (getAxis().isInside()) 
				position -= this.symbolSize;
			axisXZero = 0;
			correct = false;
			if (zigZagStyle) 
				altoNeg = 5;
			else
				altoNeg = 15;

			// The wave stays flat for the first 10 pixels at the bottom.
			for (int x = rightCorner.y; x >= leftCorner.y; x--) {
				if (x + 10 < rightCorner.y) 
				{
					if (!correct) 
					{
						if (axisXZero < altoNeg) 
						{
							axisXZero += 1;
							correct = false;
						}
						else
							correct = true;
					}
					else 
							if (axisXZero > 0) 
					{
						axisXZero -= 1;
						correct = true;
					}
					else
						correct = false;
				}

				if ((axisXZero == altoNeg || axisXZero == 0) || x == rightCorner.y || x == leftCorner.y) 
				{
					breakPoints = appendPoint(breakPoints);
					breakPoints[breakPoints.length - 1] = new Point(position + axisXZero, x);
				}

				// lastY ends at the top y, which places the corner that turns onto the second
				// edge.
				lastY = x;
			}

			breakPoints = appendPoint(breakPoints); 
			breakPoints[breakPoints.length - 1] = new Point(position + axisXZero - altoPos + this.symbolSize, lastY);
			correct = !correct;
			leftCorner.x += this.symbolSize;
			// The downward return pass stays flat within 10 pixels of the bottom.
			for (int x = leftCorner.y; x <= rightCorner.y; x++) {
				if (rightCorner.y - x > 0 && rightCorner.y - x > 10) 
				{
					if (!correct) 
					{
						if (axisXZero < altoNeg) 
						{
							correct = false;
							axisXZero += 1;
						}
						else
							correct = true;
					}
					else 
							if (axisXZero > 0) 
					{
						correct = true;
						axisXZero -= 1;
					}
					else
						correct = false;
				}

				if ((axisXZero == altoNeg || axisXZero == 0) || x == leftCorner.getX() || x == rightCorner.getX()) 
				{
					breakPoints = appendPoint(breakPoints);
					breakPoints[breakPoints.length - 1] = new Point(position + axisXZero + this.symbolSize, x);
				}

			}

			this.chart.getCanvas().setBrush(this.borderBrush);
			drawPolygon();
			breakPoints = new Point[0];
		}

	}

	/**
	 * Outlines the chart rect inset by one pixel, then fills the mark with the current brush, as a
	 * plane at depth 0 in 3D and as a flat rectangle otherwise, then flushes.
	 */
	private void drawBreakBackground(Rect2 mark) {
		Rect2 rect = chart.getChartRect();
		// shrink the chart bounds by one pixel on each side
		rect = ChartUtils.newRect(rect.getX() + 1, rect.getY() + 1, 
								  rect.getRight() - 1, rect.getBottom() - 1);
		chart.getCanvas().drawPolyline(chart.getCanvas().rectCorners3D(rect, 0));
		this.chart.getCanvas().setPen(getBrush());
		if (chart.getSettings().is3D()) 
			this.chart.getCanvas().planeAtZ(mark, 0);
		else
			this.chart.getCanvas().fillRect(mark);
		this.chart.getCanvas().flush();
	}

	/**
	 * Returns a copy one element longer whose last slot is null, which the caller must fill; each
	 * append copies the whole array.
	 */
	private Point[] appendPoint(Point[] array) {
		Point[] changePath = new Point[array.length + 1];
		System.arraycopy(array, 0, changePath, 0, array.length);
		return changePath;
	}

	/**
	 * Reached for styles with no drawing, such as NONE.
	 */
	private void clearHook() {
	}

	/**
	 * Draws the same inset outline as drawBreakBackground, then fills the accumulated breakPoints
	 * as one polygon.
	 */
	private void drawPolygon() {
		Rect2 rect = chart.getChartRect();
		// shrink the chart bounds by one pixel on each side
		rect = ChartUtils.newRect(rect.getX() + 1, rect.getY() + 1, 
								  rect.getRight() - 1, rect.getBottom() - 1);
		chart.getCanvas().drawPolyline(chart.getCanvas().rectCorners3D(rect, 0));
		chart.getCanvas().setPen(getBrush());
		if (chart.getSettings().is3D()) 
			this.chart.getCanvas().drawPolygon(this.breakPoints);
		else
			this.chart.getCanvas().drawPolygon(this.breakPoints);
		this.chart.getCanvas().flush();
	}

	// Gets the list of breaks of this tool.
	public AxisBreakList getBreaks() {
		return this.breaks;
	}


	private AxisBreakList breaks = new AxisBreakList();
	/**
	 * Pixel gap between the two edges of every mark; attachSeries also passes it to
	 * series.drawPoint.
	 */
	private int symbolSize = 5;
	double epsilon = 1E-7;
	public AxisBreaksTool() {
		super((ScrollChart)null);
	}

	/**
	 * The resolver and the break-tool registration are set only when the chart has an axis
	 * handler. A tool becomes the chart's break tool only if none is set, so the first breaks tool
	 * attached keeps that role.
	 */
	@Override
	public void setChart(Chart value) {
		super.setChart(value);
		if (this.chart != null) {
			if (chart.getAxisHandler() != null) 
			{
				chart.getAxisHandler().setAxisLabelResolver(new AxisBreakResolver(this));
				if (chart.getBreakTool() == null) 
					chart.setBreakTool(this);
			}
		}
	}

	/**
	 * Draws a mark for every visible, non-empty break whose end lies inside the axis range, at the
	 * pixel of the end value, and then passes the event to the base class. No event id is checked
	 * here.
	 */
	@Override
	public void onChartEvent(ChartEvent source) {
		int position;
		for (int i = 0; i < this.getBreaks().size(); i++) {
			{
				if (this.getBreaks().getBreak(i).isVisible() && this.getBreaks().getBreak(i).getStart() - 
					this.getBreaks().getBreak(i).getEnd() != 0) if (this.breaks.getBreak(i).getEnd() >= getAxis().getMinimum() && this.breaks.getBreak(i).getEnd() <= getAxis().getMaximum()) 
				{
					position = getAxis().calcPosValue(this.breaks.getBreak(i).getEnd());
					this.chart.getCanvas().setPen(getBrush());
					// ZIGZAG_WIDE passes true, which picks the 5-pixel amplitude; ZIGZAG_NARROW
					// gets 15 pixels.
					if (this.breaks.getBreak(i).getStyle() == BreakStyle.ZIGZAG_WIDE) 
						drawBreakSymbols(position, true);
					else
						if (this.breaks.getBreak(i).getStyle() == BreakStyle.ZIGZAG_NARROW) 
						drawBreakSymbols(position, false);
					else
							if (this.breaks.getBreak(i).getStyle() == BreakStyle.STRAIGHT) 
						drawBreakMark(position);
					else
								clearHook();
				}
			}
		}
		super.onChartEvent(source);
	}

	/**
	 * Scans the chart's tools whose class is exactly AxisBreaksTool, which are enabled and have
	 * breaks, so subclasses are skipped. Each point's X value is tested for a horizontal axis and
	 * its Y value otherwise, against end < value < start. The first covering break hands the point
	 * to series.drawPoint with that tool's range, symbol size and axis and ends both loops. If no
	 * break covers it, series.selectIndex is called instead.
	 */
	@Override
	public void attachSeries(ChartSeries series, int valueIndex) {
		double upLimit;
		double lowLimit;
		boolean stop;
		PointD localRange;
		int localSymbolSize;
		Axis localAxis;
		stop = false;
		for (int n = 0; n < this.chart.getTools().size(); n++) {
			if (this.chart.getTools().getTool(n).getClass() == AxisBreaksTool.class && this.chart.getTools().getTool(n).isEnabled() && 	((AxisBreaksTool)this.chart.getTools().getTool(n)).breaks.size() > 0) 
			{
				for (int i = 0; i < ((AxisBreaksTool)this.chart.getTools().getTool(n)).breaks.size(); i++) {
					upLimit = ((AxisBreaksTool)this.chart.getTools().getTool(n)).breaks.getBreak(i).getEnd();
					lowLimit = ((AxisBreaksTool)this.chart.getTools().getTool(n)).breaks.getBreak(i).getStart();
					if (((AxisBreaksTool)this.chart.getTools().getTool(n)).getAxis().isHorizontal()) 
					{
						if (series.getXValues().values[valueIndex] > upLimit && 
							series.getXValues().values[valueIndex] < lowLimit) 
						{
							localRange = new PointD(upLimit, lowLimit);
							localSymbolSize = ((AxisBreaksTool)this.chart.getTools().getTool(n)).symbolSize;
							localAxis = ((AxisBreaksTool)this.chart.getTools().getTool(n)).getAxis();
							series.drawPoint(valueIndex, localRange, localSymbolSize, localAxis);
							upLimit = localRange.x;
							lowLimit = localRange.y;
							stop = true;
							break;
						}
					}
					else
						if (series.getYValues().values[valueIndex] > upLimit && series.getYValues().values[valueIndex] < lowLimit) 
					{
						localRange = new PointD(upLimit, lowLimit);
						localSymbolSize = ((AxisBreaksTool)this.chart.getTools().getTool(n)).symbolSize;
						localAxis = ((AxisBreaksTool)this.chart.getTools().getTool(n)).getAxis();
						series.drawPoint(valueIndex, localRange, localSymbolSize, localAxis);
						upLimit = localRange.x;
						lowLimit = localRange.y;
						stop = true;
						break;
					}

				}

				if (stop) 
					break;
			}
		}

		if (!stop) 
			series.selectIndex(valueIndex);
	}

	/**
	 * Creates the pen for ticks and outlines on first use, in the default text color, with
	 * whatever chart is set at that time.
	 */
	@Override
	public Pen getBrush() {
		if (fillBrush == null) 
			this.fillBrush = new Pen(this.chart, TeeColor.DEFAULT_TEXT);
		return this.fillBrush;
	}
	
	@Override
	public String getToolName() {
		return Messages.getString("AxisBreaksTool");
	}
}
