/*
 * Draws a horizontal bar for each task from its start value to its end value, and can link a task
 * to a later one with an elbow connector. Start values sit in the refresh list, while end values
 * and successor indices sit in two parallel lists that addColoredTask fills through tempValue
 * before each add. selectIndex draws the bar and connector, and placeLabel, isNear and
 * getMaxXValue read the end list to centre labels, hit-test and widen the X range.
 */
package unnamed;

public class GanttSeries extends ChartCommandHandler {
	private ValueList2 endValues;
	/**
	 * Index of the following task for each task, or -1 for none.
	 */
	private ValueList2 nextTasks;
	private Pen taskMarker;

	public GanttSeries() {
		this((Chart) null);
	}

	public GanttSeries(Chart chart) {
		super(chart);
		this.setHorizontal();
		this.refresh.name = Messages.getString("ValuesGanttStart");
		this.refresh.setVisible(true);
		this.refresh.setSortOrder(SortOrder.NONE);
		this.useColors = true;
		this.getPen().setColor(TeeColor.DEFAULT_TEXT);
		this.endValues = new ValueList2(this, Messages.getString("ValuesGanttEnd"));
		this.endValues.setVisible(true);
		this.nextTasks = new ValueList2(this, Messages.getString("ValuesGanttNextTask"));
		this.getStacker().setShapeStyle(ShapeStyle2.STYLE_0);
	}

	private static String sampleName(int index) {
		String name;
		switch (index) {
		case 0:
			name = Messages.getString("GanttSample1");
			break;
		case 1:
			name = Messages.getString("GanttSample2");
			break;
		case 2:
			name = Messages.getString("GanttSample3");
			break;
		case 3:
			name = Messages.getString("GanttSample4");
			break;
		case 4:
			name = Messages.getString("GanttSample5");
			break;
		case 5:
			name = Messages.getString("GanttSample6");
			break;
		case 6:
			name = Messages.getString("GanttSample7");
			break;
		case 7:
			name = Messages.getString("GanttSample8");
			break;
		case 8:
			name = Messages.getString("GanttSample9");
			break;
		default:
			name = Messages.getString("GanttSample1");
		}

		return name;
	}

	public int addTask(double start, double end, double y, String label) {
		return this.addColoredTask(start, end, y, label, TeeColor.AUTOMATIC);
	}

	public int addColoredTask(double start, double end, double y,
			String label, TeeColor color) {
		this.endValues.tempValue = end;
		// -1 marks that the task has no successor; selectIndex draws no connector for it.
		this.nextTasks.tempValue = -1.0D;
		return this.addValue(start, y, label, color);
	}

	@Override
	protected void placeLabel(int index, String text, MarkPlacement placement) {
		// Shifts the label by half the bar's pixel length so it sits mid-bar, and down by half its
		// own height.
		placement.corner.x += (this.leftIndexOf(this.endValues.values[index]) - placement.origin.x) / 2;
		placement.corner.y += placement.height / 2;
		super.placeLabel(index, text, placement);
	}

	@Override
	public boolean isNear(int index, int startX, int pointY, int x, int y) {
		// A point counts as near when it lies between the bar's start x and end x and within the
		// vertical radius of its row.
		return x >= startX
				&& x <= this.leftIndexOf(this.getBaseIndex().values[index])
				&& Math.abs(pointY - y) < this.getStacker()
						.getVerticalRadius();
	}

	@Override
	public boolean acceptsSeries(ChartSeries series) {
		return series instanceof GanttSeries;
	}

	@Override
	protected void addSampleValues(int count) {
		RandomGenerator random = this.createGenerator(count);

		// The bound is inclusive, so one more task is added than the smaller of count and the
		// random limit.
		for (int i = 0; i <= Math.min(count,
				ChartUtils.round(20.0D * random.nextValue()) + 10); ++i) {
			double start = NumberFormatter.getInstance().toDouble() + i
					* 3 + 5.0D * random.nextValue();
			// Each bar lasts 9 to 25 units and starts 3 later than the one before it, plus up to 5
			// at random.
			double end = 9.0D + start + 16.0D * random.nextValue();
			// Rows cycle from 0 to 9; sampleName has names for 0 to 8 and gives row 9 the first
			// name again.
			int sampleIndex = i % 10;
			int taskIndex = this.addTask(start, end, sampleIndex, sampleName(sampleIndex));

			// Makes the new task the successor of the first earlier task that has none and ends
			// before this one starts, so each new task gets at most one predecessor.
			for (int j = 0; j < taskIndex; ++j) {
				if (this.nextTasks.values[j] == -1.0D
						&& start > this.endValues.values[j]) {
					this.nextTasks.values[j] = (double) taskIndex;
					break;
				}
			}
		}

	}

	@Override
	public void selectIndex(int index) {
		if (this.getStacker().isActive()) {
			TeeColor color = this.getColorAt(index);
			this.getStacker().applyStyle(this.chart.getCanvas(), color);
			int startX = this.getXPosition(index);
			int endX = this.leftIndexOf(this.endValues.values[index]);
			// The shape is centred between start and end, with half the bar length as its
			// horizontal radius.
			int halfWidth = (endX - startX) / 2;
			int y = this.getYPosition(index);
			ShapeStyle2 style = this.wrapPainter(index,
					this.getStacker().getShapeStyle());
			Canvas2 canvas = this.chart.getCanvas();
			this.getStacker().drawShape(canvas, this.chart.getSettings().isThreeD(),
					startX + halfWidth, y, halfWidth,
					this.getStacker().getVerticalRadius(), color, style);
			if (this.getTaskMarker().isVisible()) {
				int next = ChartUtils.round(this.nextTasks.values[index]);
				if (next >= 0 && next < this.getCount()) {
					canvas.setPen(this.getTaskMarker());
					canvas.getPen().setActive(false);
					int nextX = this.getXPosition(next);
					// The connector runs right from the bar end to the midpoint, then vertically
					// to the next row, then on to the next task's start; an end of 200 and a next
					// start of 240 put the bend at 220.
					int midX = endX + (nextX - endX) / 2;
					int nextY = this.getYPosition(next);
					canvas.line3D(endX, y, midX, y, this.getMarginTop());
					canvas.lineTo3D(midX, nextY, this.getMarginTop());
					canvas.lineTo3D(nextX, nextY, this.getMarginTop());
				}
			}
		}

	}

	@Override
	public double getMaxXValue() {
		// Includes the end values so bars that end past the last start still fit.
		return Math.max(super.getMaxXValue(), this.endValues.getMaximum());
	}

	public ValueList2 propagateMode() {
		return this.refresh;
	}

	public ValueList2 getBaseIndex() {
		return this.endValues;
	}

	/** The connector pen, created on first use. */
	public Pen getTaskMarker() {
		if (this.taskMarker == null) {
			this.taskMarker = new Pen(this.chart, TeeColor.DEFAULT_TEXT);
		}
		return this.taskMarker;
	}
}
