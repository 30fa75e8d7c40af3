/*
 * Draws a funnel in which each point is a segment shaped by its value, with a coloured fill whose
 * height is the point's opportunity value as a fraction of that value. refreshValues derives
 * maxValue, minValue and segmentHeight from the descending value list. computeSegment,
 * drawAllValues and placeLabel build all their geometry from those three fields, so refreshValues
 * has to run before any drawing. computeSegment leaves its result in the shared percent,
 * polygonPoints and pointCount fields, which selectIndex and hitTest read right after calling it.
 * The fill colour is one of three statuses, and the legend methods index those statuses 0 to 2.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

import java.util.Random;

public class FunnelSeries extends ChartSeries {
	private Pen marker;
	/**
	 * Optional pen for the divider lines between segments; drawAllValues draws them only when it
	 * is set and visible.
	 */
	private Pen border;
	private boolean initialized;
	/**
	 * How many leading entries of polygonPoints the last computeSegment call filled: 3, 4 or 5.
	 */
	private transient int pointCount;
	private transient boolean valid;
	private transient double minValue;
	private transient double maxValue;
	/**
	 * Amount by which the top edge drops and the bottom edge rises across one segment, in value
	 * units; see refreshValues.
	 */
	private transient double segmentHeight;
	/**
	 * Opportunity value divided by the segment's value, left by computeSegment; 0 when the value
	 * is 0.
	 */
	private transient double percent;
	private TeeColor exceedColor = TeeColor.DEFAULT_SUCCESS;
	private boolean visible = true;
	private TeeColor belowColor = TeeColor.DEFAULT_ERROR;
	/**
	 * Shortfall threshold in percent: a fill that falls short by more than this gets belowColor.
	 */
	private double percentage = 30.0D;
	private TeeColor withinColor = TeeColor.DEFAULT_HIGHLIGHT;
	/**
	 * Five slots, because the largest fill shape that computeSegment builds has five corners;
	 * entries may refer to the same Point objects as barCorners.
	 */
	private transient Point[] polygonPoints = new Point[5];
	private transient Point[] barCorners = new Point[4];
	private ValueList2 opportunityValues = new ValueList2(this,
			Messages.getString("OpportunityValues"));

	public FunnelSeries() {
		this((Chart) null);
	}

	public FunnelSeries(Chart chart) {
		super(chart);
		this.opportunityValues.setSortOrder(SortOrder.NONE);
		this.refresh.setSortOrder(SortOrder.NONE);
		this.setValueFormat(Messages.getString("FunnelPercent"));
		// Descending order lets refreshValues read the largest value from the first entry and the
		// smallest from the last; opportunity values keep insertion order.
		this.getValues().setSortOrder(SortOrder.DESCENDING);
		this.getYValues().name = Messages.getString("QuoteValues");
		this.sortable = false;
	}

	/**
	 * Treats segment index as a trapezoid, where h is segmentHeight. Its left edge at index-0.5
	 * spans from h*index up to maxValue-h*index, and its right edge at index+0.5 is h shorter at
	 * each end. With max 100, min 40 and three points, h is 10, so segment 1 runs from 10..90 on
	 * the left to 20..80 on the right. The fill rises percent of the left edge's height above its
	 * bottom, and the method returns the status colour.
	 */
	private TeeColor computeSegment(int index) {
		if (this.getValues().getValue(index) == 0.0D) {
			this.percent = 0.0D;
		} else {
			this.percent = this.opportunityValues.getValue(index)
					/ this.getValues().getValue(index);
		}

		int i;
		// initialize leaves the arrays full of nulls, so Points are created lazily here.
		for (i = 0; i < this.barCorners.length; ++i) {
			if (this.barCorners[i] == null) {
				this.barCorners[i] = new Point();
			}
		}

		for (i = 0; i < this.polygonPoints.length; ++i) {
			if (this.polygonPoints[i] == null) {
				this.polygonPoints[i] = new Point();
			}
		}

		this.barCorners[0].x = this.leftIndexOf(index - 0.5D);
		this.barCorners[0].y = this.rightIndexOf(this.maxValue - this.segmentHeight
				* index);
		this.barCorners[1].x = this.leftIndexOf(index + 0.5D);
		this.barCorners[1].y = this.rightIndexOf(this.maxValue - this.segmentHeight
				* (index + 1));
		this.barCorners[2].x = this.barCorners[1].x;
		this.barCorners[2].y = this
				.rightIndexOf(this.segmentHeight * (index + 1));
		this.barCorners[3].x = this.barCorners[0].x;
		this.barCorners[3].y = this.rightIndexOf(this.segmentHeight * index);
		// With percent 0.5 in segment 1 of the example, the level is 80*0.5+10 = 50, inside the
		// right edge's 20..80, so the last branch builds a four-corner band.
		int level = this.rightIndexOf((this.maxValue - 2.0D * this.segmentHeight * index)
				* this.percent + this.segmentHeight * index);
		// The second branch can only be taken if smaller y means higher values. At or past the
		// top-left corner, the whole trapezoid is filled, which happens when percent is 1 or more.
		if (level <= this.barCorners[0].y) {
			this.pointCount = 4;
			this.polygonPoints[0] = this.barCorners[0];
			this.polygonPoints[1] = this.barCorners[1];
			this.polygonPoints[2] = this.barCorners[2];
			this.polygonPoints[3] = this.barCorners[3];
		} else if (level > this.barCorners[0].y && level <= this.barCorners[1].y) {
			this.pointCount = 5;
			this.polygonPoints[0].x = this.barCorners[0].x;
			this.polygonPoints[0].y = level;
			// Cut point along the top edge: with percent 0.95 in segment 1 the level is 86, and
			// 80*0.05/10 = 0.4 puts the cut 0.4 of the way across, where the top edge also reads
			// 90-4 = 86.
			int edgeX = this.leftIndexOf((this.maxValue - 2.0D
					* this.segmentHeight * index)
					* (1.0D - this.percent) / this.segmentHeight + index - 0.5D);
			// Slot 1 still holding barCorners[1] from an earlier call would mean that setting its
			// coordinates moves that corner, which is reused as slot 2.
			if (this.polygonPoints[1] == null || this.polygonPoints[1] == this.barCorners[1]) {
				this.polygonPoints[1] = new Point();
			}

			this.polygonPoints[1].x = edgeX;
			this.polygonPoints[1].y = level;
			this.polygonPoints[2] = this.barCorners[1];
			this.polygonPoints[3] = this.barCorners[2];
			this.polygonPoints[4] = this.barCorners[3];
		} else if (level > this.barCorners[2].y) {
			this.pointCount = 3;

			for (int j = 0; j < 2; ++j) {
				if (this.polygonPoints[j] == null) {
					this.polygonPoints[j] = new Point();
				}
			}

			this.polygonPoints[0].x = this.barCorners[0].x;
			this.polygonPoints[0].y = level;
			// With percent 0.05 in segment 1 the level is 14, and 80*0.05/10 = 0.4 again puts the
			// cut where the bottom edge reads 10+4 = 14.
			int edgeX = this.leftIndexOf((this.maxValue - 2.0D * this.segmentHeight
					* index)
					* this.percent / this.segmentHeight + index - 0.5D);
			this.polygonPoints[1].x = edgeX;
			this.polygonPoints[1].y = level;
			this.polygonPoints[2] = this.barCorners[3];
		} else {
			// Otherwise the level crosses both vertical sides, giving a band from the level down
			// to both bottom corners.
			this.pointCount = 4;
			this.polygonPoints[0].x = this.barCorners[0].x;
			this.polygonPoints[0].y = level;
			this.polygonPoints[1].x = this.barCorners[1].x;
			this.polygonPoints[1].y = level;
			this.polygonPoints[2] = this.barCorners[2];
			this.polygonPoints[3] = this.barCorners[3];
		}

		// With percentage 30: percent 0.6 falls 40 points short and gets belowColor, 0.8 falls 20
		// short and gets withinColor, and 1.0 or more gets exceedColor.
		return this.percent >= 1.0D ? this.exceedColor
				: (1.0D - this.percent) * 100.0D > this.percentage ? this.belowColor
						: this.withinColor;
	}

	@Override
	public ShapeBrush getBrush() {
		return this.styleData;
	}

	public int addValue(double value, double opportunity, String label, TeeColor color,
			boolean update) {
		// The opportunity is placed in tempValue before the add, so it is pending when the
		// three-argument addValue appends the point.
		this.opportunityValues.tempValue = opportunity;
		int index = this.addValue(value, label, color);
		// While initialized is unset, each add re-sorts the Y values, renumbers X as 0..n-1 and
		// marks the lists valid, so refreshValues skips its own sort.
		if (!this.initialized) {
			this.getYValues().sort();
			this.getXValues().fillWithIndices();
			this.valid = true;
		}

		return index;
	}

	@Override
	public int hitTest(int x, int y) {
		int result = super.hitTest(x, y);
		if (result == -1 && this.firstIndex > -1 && this.lastIndex > -1) {
			for (int i = this.firstIndex; i <= this.lastIndex; ++i) {
				this.computeSegment(i);
				if (Graphics3DBase.isPointInPolygon(new Point(x, y),
						Graphics3DBase.copyPoints(this.polygonPoints, this.pointCount))) {
					return i;
				}
			}
		}

		return result;
	}

	@Override
	public String formatValueWith(int index, PointStyle style) {
		String text;
		switch (index) {
		case 0:
			text = Messages.getString("FunnelExceed");
			break;
		case 1:
			text = this.percentFormat.format(this.isFirstOfGroup())
					+ Messages.getString("FunnelWithin");
			break;
		default:
			text = this.percentFormat.format(this.isFirstOfGroup())
					+ Messages.getString("FunnelBelow");
		}

		return text;
	}

	@Override
	protected void placeLabel(int index, String text, MarkPlacement placement) {
		// Centres the label on the segment's x and on maxValue/2, the midline every segment
		// shares, because its bottom h*i and top maxValue-h*i are symmetric about it.
		placement.corner.x = this.leftIndexOf((double) index) - placement.width / 2;
		placement.corner.y = this.rightIndexOf(this.maxValue * 0.5D) - placement.height / 2;
		super.placeLabel(index, text, placement);
	}

	@Override
	public void setChart(Chart newChart) {
		super.setChart(newChart);
		if (this.border != null) {
			this.border.setChart(this.chart);
		}

		if (this.marker != null) {
			this.marker.setChart(this.chart);
		}

	}

	@Override
	protected void drawAllValues() {
		super.drawAllValues();
		Canvas2 canvas = this.chart.getCanvas();
		canvas.setPen(this.getMarker());
		canvas.getPen().setActive(false);
		for (int j = 0; j < this.barCorners.length; ++j) {
			if (this.barCorners[j] == null) {
				this.barCorners[j] = new Point();
			}
		}

		this.barCorners[0].x = this.leftIndexOf(-0.5D);
		this.barCorners[0].y = this.rightIndexOf(this.maxValue);
		this.barCorners[1].x = this.leftIndexOf((double) this.getCount() - 0.5D);
		this.barCorners[1].y = this
				.rightIndexOf((this.maxValue + this.minValue) * 0.5D);
		this.barCorners[2].x = this.barCorners[1].x;
		this.barCorners[2].y = this
				.rightIndexOf((this.maxValue - this.minValue) * 0.5D);
		this.barCorners[3].x = this.barCorners[0].x;
		this.barCorners[3].y = this.rightIndexOf(0.0D);
		canvas.polygonAtZ(this.getHorizontalOffset(), this.barCorners);
		if (this.border != null && this.border.isVisible()) {
			canvas.setPen(this.border);

			// Stops before lastIndex because each line sits at i+0.5, between segments i and i+1,
			// reaching from the bottom edge to the top edge at that x.
			for (int i = this.firstIndex; i < this.lastIndex; ++i) {
				canvas.verticalLine3D(this.leftIndexOf((double) i + 0.5D),
						this.rightIndexOf(this.maxValue - this.segmentHeight
								* (i + 1)), this.rightIndexOf(this.segmentHeight
								* (i + 1)), this.getHorizontalOffset());
			}
		}

	}

	@Override
	protected void addSampleValues(int count) {
		Random random = new Random();

		for (int i = 0; i < count; ++i) {
			this.addValue((double) count * 2.3D * (i + 1), (2.3D - 2.0D
					* random.nextDouble())
					* count * (i + 2), Messages.getString("FunnelSegment")
					+ Double.toString(i + 1), TeeColor.AUTOMATIC, true);
		}

		this.refreshValues();
	}

	@Override
	public void selectIndex(int index) {
		Canvas2 canvas = this.chart.getCanvas();
		canvas.setBrush(this.getBrush());
		canvas.getPen().setPaintColor(this.computeSegment(index));
		canvas.getPen().setActive(true);
		Point[] points = this.polygonPoints;
		if (this.chart.getSettings().isThreeD()) {
			canvas.polygonAtZ(this.getHorizontalOffset(),
					Graphics3DBase.copyPoints(points, this.pointCount));
		} else {
			canvas.drawPolygon(Graphics3DBase.copyPoints(points, this.pointCount));
		}

	}

	@Override
	public void noop() {
		super.noop();
		if (this.isVisibleFlag() && this.getRightAxisField() != null) {
			this.getRightAxisField().setVisible(false);
		}

	}

	@Override
	protected Object initialize() {
		this.polygonPoints = new Point[5];
		this.barCorners = new Point[4];
		return super.initialize();
	}

	@Override
	public String getLabelText(int index) {
		// The opportunity as a percentage of the value: 45 of 60 gives 75.
		return this.percentFormat.format(100.0D * this.opportunityValues
				.getValue(index) / this.getValues().getValue(index));
	}

	@Override
	public double getMinYValue() {
		// The first segment's bottom edge sits at value 0, where drawAllValues also draws it.
		return 0.0D;
	}

	@Override
	public double getMaxXValue() {
		// Together with getMinXValue, this gives the range -0.5..count-0.5, the outer edges of the end
		// segments.
		return (double) this.getCount() - 0.5D;
	}

	@Override
	public double getMinXValue() {
		return -0.5D;
	}

	@Override
	public TeeColor getColorAt(int index) {
		TeeColor color;
		switch (index) {
		case 0:
			color = this.exceedColor;
			break;
		case 1:
			color = this.withinColor;
			break;
		default:
			color = this.belowColor;
		}

		return color;
	}

	public Pen getMarker() {
		if (this.marker == null) {
			this.marker = new Pen(this.chart, TeeColor.DEFAULT_TEXT);
		}

		return this.marker;
	}

	public ValueList2 getValues() {
		return this.displayedValues;
	}

	@Override
	public int getCountValue() {
		return 3;
	}

	public double isFirstOfGroup() {
		return this.percentage;
	}

	/**
	 * Sorts once if the lists are not marked valid, then takes maxValue from the first entry and
	 * minValue from the last. Half the range is spread over the segments, so the first left edge
	 * is maxValue high and the last right edge is minValue high; 100, 40 and 3 points give
	 * segmentHeight 10. With no points the previous geometry is kept and no division by zero
	 * occurs.
	 */
	public void refreshValues() {
		if (!this.valid) {
			this.getValues().sort();
			this.refresh.fillWithIndices();
			this.valid = true;
		}

		if (this.getCount() > 0) {
			this.maxValue = this.getValues().getFirst();
			this.minValue = this.getValues().getLast();
			this.segmentHeight = 0.5D * (this.maxValue - this.minValue)
					/ (double) this.getCount();
		}

	}
}
