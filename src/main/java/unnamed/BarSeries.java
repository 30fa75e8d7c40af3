/*
 * Draws a series as a grid of colored cells, where rows.getRow(x).getValue(y) gives each cell's
 * value index, or -1 for an empty cell. drawAllValues resets the per-draw spacing state and works
 * out the visible grid range. Sorted series then have each cell painted as its own rectangle;
 * other series fill a bitmap with one pixel per cell and stretch it over the series extents. Grid
 * lines are added when the pen is visible. The extent getters, through isFirstOfGroup and
 * computeMaxY, record whether the last column and row are regularly spaced, and hitTest reads that
 * record, so it reflects the latest extent calculation.
 */
package unnamed;

public class BarSeries extends SurfacePlot
{
	/**
	 * When true, cells are centered on their values: findStopColor moves edges down half a unit
	 * and grid lines shift by 0.5.
	 */
	private boolean horizontal;
	/**
	 * Width of the last column found by isFirstOfGroup, -1 until found; hitTest adds it to the
	 * last column's X value.
	 */
	private transient double pendingStep;
	/**
	 * Set when the column spacing is regular; drawAllValues clears it before each draw.
	 */
	private transient boolean stepKnown;
	/**
	 * Height of the last row found by computeMaxY, -1 until found; hitTest uses it as the last row
	 * band's extent.
	 */
	private transient double pendingSpan;
	private transient boolean spanKnown;
	private ShapeBrush drawTool;
	/**
	 * Cells trimmed from the right and bottom by fillValues and drawSteps; drawAllValues sets it
	 * to 0.
	 */
	private transient int margin;
	/**
	 * Grid units per drawn cell in drawSteps and placeLabel; both scales start at 1.
	 */
	private transient double xScale = 1.0;
	private transient double yScale = 1.0;

	public BarSeries()
	{
		this((Chart)null);
	}

	public BarSeries(Chart chart1)
	{
		super(chart1);
		// X values keep the order they are added in (sort order 0, NONE), as on every grid series.
		this.getXValues().setSortOrder(SortOrder.NONE);
	}

	/**
	 * Stretches the one-pixel-per-cell bitmap over the pixel rectangle between the series X and Y
	 * extents, stores that rectangle in result and returns it for drawSteps.
	 */
	private Rect2 fillBounds(Measurable bitmap, Rect2 result)
	{
		Axis axis = this.getLeftAxisField();
		result.x = axis.calcPosValue(this.getMinXValue());
		result.width = axis.calcPosValue(this.getMaxXValue()) - (result).x;
		Axis axis2 = this.getRightAxisField();
		int top = axis2.calcPosValue(this.getYMin());
		int bottom = axis2.calcPosValue(this.getMinimum());
		// The Y axis may map larger values to larger or smaller pixels, so the top is the smaller
		// pixel and the height is the absolute difference.
		result.y = top > bottom ? bottom : top;
		result.height = Math.abs(bottom - top);
		Canvas2 g = chart.getCanvas();
		g.beginPaint();
		if(this.chart.getSettings().is3D())
		{
			// In 3D the flat rectangle is projected to the series depth before drawing; result
			// keeps the flat coordinates.
			Rect2 insetBounds = g.projectRect(result, this.getInnerTop());
			g.drawImage(insetBounds, bitmap, false);
		}
		else
		{
			g.drawImage(result, bitmap, false);
		}
		return result;
	}

	/**
	 * Draws one horizontal line per grid row and one vertical line per column across bounds, using
	 * the pen from getLegend2.
	 */
	private void drawSteps(Rect2 bounds)
	{
		Canvas2 g = chart.getCanvas();
		g.setPen(this.getLegend2());
		// Matches the half-unit shift of findStopColor in horizontal mode, so lines fall on cell
		// edges rather than centers.
		double delta = horizontal ? 0.5 : 0.0;
		for(int i = (int)Math.round(this.getYValues().getMinimum()); i <= (this.getGridHeight() - margin - 1) / this.yScale; i++)
		{
			// The row's Y value is read from its cell in column 1. If that cell is empty, the
			// diagonal cell is tried, and failing that value index 0.
			int cellIndex = rows.getRow(1).getValue((int)(i * this.yScale) + 1);
			if(cellIndex < 0)
			{
				cellIndex = rows.getRow((int)(i * this.yScale) + 1).getValue((int)(i * this.yScale) + 1);
				if(cellIndex <= -1)
					cellIndex = 0;
			}
			double value = this.getYValues().getValue(cellIndex) - delta;
			int pixelX = this.getRightAxisField().calcPosValue(value);
			if(this.chart.getSettings().is3D())
			{
				g.horizontalLine3D(bounds.getX(), bounds.getRight(), pixelX, this.getInnerTop());
			}
			else
			{
				g.horizontalLine(bounds.getX(), bounds.getRight(), pixelX);
			}
		}
		// Same walk for columns, reading each column's X value from row 1.
		for(int i = (int)Math.round(this.getXValues().getMinimum()); i <= (this.getGridWidth() - margin - 1) / this.xScale; i++)
		{
			int cellIndex = rows.getRow((int)(i * this.xScale) + 1).getValue(1);
			if(cellIndex < 0)
			{
				cellIndex = rows.getRow((int)(i * this.xScale) + 1).getValue((int)(i * this.xScale) + 1);
				if(cellIndex <= -1)
					cellIndex = 0;
			}
			double value = this.getXValues().getValue(cellIndex) - delta;
			int pixelY = this.getLeftAxisField().calcPosValue(value);
			if(this.chart.getSettings().is3D())
			{
				g.verticalLine3D(pixelY, bounds.getY(), bounds.getBottom(), this.getInnerTop());
			}
			else
			{
				g.drawVerticalLine(pixelY, bounds.getY(), bounds.getBottom());
			}
		}
	}

	/**
	 * Copies each non-empty cell's color into the bitmap at zero-based (x-1, y-1); cells holding
	 * -1 are not written.
	 */
	private void fillValues(Measurable bitmap)
	{
		for(int y = 1; y <= this.gridHeight - margin; y++)
		{
			for(int x = 1; x <= this.gridWidth - margin; x++)
			{
				int valueIndex = rows.getRow(x).getValue(y);
				if(valueIndex != -1)
				{
					bitmap.setCell(x - 1, y - 1, this.getColorAt(valueIndex).getArgb());
				}
			}
		}
	}

	/**
	 * Converts the series extents to a pixel rectangle. Without point clipping, the far edge is
	 * measured from the near edge in pixels per value unit. With clipping, the extents are first
	 * limited to the visible grid range in bounds.
	 */
	private Rect2 toScreenBounds(Rect2 bounds)
	{
		Axis axis = this.getLeftAxisField();
		int left;
		int right;
		if(!this.chart.getSettings().isClipPoints())
		{
			// A zero axis range is replaced by 1 to avoid dividing by zero; a 400-pixel axis from
			// 0 to 20 gives 20 pixels per unit, so X from 0 to 5 spans 100 pixels.
			double horizontalRange = axis.getMaximum() - axis.getMinimum() == 0.0 ? 1
					: axis.getMaximum() - axis.getMinimum();
			double unitsSize = axis.pixelLength / horizontalRange;
			left = axis.calcPosValue(this.getMinXValue());
			if(axis.isInside())
			{
				// When isInside is set, the span runs from left toward smaller pixels instead of
				// larger ones.
				right = (int)Math.round(left - unitsSize * (this.getMaxXValue() - this.getMinXValue()));
			}
			else
			{
				right = (int)Math.round(unitsSize * (this.getMaxXValue() - this.getMinXValue()) + left);
			}
		}
		else
		{
			double pixelOfMaximum = findStopColor(bounds.getX());
			left = axis.calcPosValue(Math.max(this.getMinXValue(), pixelOfMaximum));
			double leftValue = this.interpolateColor(bounds.getRight());
			if(isSortedMode())
			{
				right = axis.calcPosValue(Math.max(this.getMaxXValue() + 1.0, leftValue));
			}
			else
			{
				right = axis.calcPosValue(Math.min(this.getMaxXValue(), leftValue));
			}
		}
		Axis axis2 = this.getRightAxisField();
		int top;
		int bottom;
		if(!this.chart.getSettings().isClipPoints())
		{
			double workingHeight = axis2.getMaximum() - axis2.getMinimum() == 0.0 ? 1
					: axis2.getMaximum() - axis2.getMinimum();
			double dimWithRange = axis2.pixelLength / workingHeight;
			int base = this.getRightAxisField().calcPosValue(this.getYMin());
			if(axis2.isInside())
			{
				bottom = (int)Math.round(dimWithRange * (this.getMinimum() - this.getYMin()) + base);
			}
			else
			{
				bottom = (int)Math.round(base - dimWithRange * (this.getMinimum() - this.getYMin()));
			}
			top = base;
		}
		else
		{
			double pixelOfBase = findStopColor(bounds.getY());
			top = axis2.calcPosValue(Math.max(this.getYMin(), pixelOfBase));
			double bottomValue = this.interpolateColor(bounds.getBottom());
			if(isSortedMode())
			{
				bottom = axis2.calcPosValue(Math.max(this.getMinimum() + 1.0, bottomValue));
			}
			else
			{
				bottom = axis2.calcPosValue(Math.min(this.getMinimum(), bottomValue));
			}
		}
		return Rect2.ofCorners(left, top, right, bottom);
	}

	/**
	 * Paints every non-empty cell whose color is not AUTOMATIC as a rectangle at the series depth,
	 * with edges from sampleValue, then returns the screen bounds used for the grid lines.
	 */
	private Rect2 computeBounds(Rect2 bounds)
	{
		new Rect2(0, 0, 0, 0);
		Canvas2 g = chart.getCanvas();
		boolean clipState = g.isClipped();
		// Clipping is off while cells are painted and is restored to its earlier state afterwards.
		g.setClipMode(ClipMode.OFF);
		for(int y = 1; y <= this.getGridHeight(); y++)
		{
			for(int x = 1; x <= this.getGridWidth(); x++)
			{
				int valueIndex = rows.getRow(x).getValue(y);
				if(valueIndex != -1)
				{
					TeeColor cellColor = this.getColorAt(valueIndex);
					if(cellColor != TeeColor.AUTOMATIC)
					{
						Rect2 cellBounds = this.sampleValue(x, y);
						// One lazily created brush is shared by all cells; only its color changes
						// from cell to cell.
						this.ensureStops().setColorValue(cellColor);
						g.setBrush(this.ensureStops());
						g.rectangleZ(cellBounds, this.getInnerTop());
					}
				}
			}
		}
		g.setClipMode(clipState ? ClipMode.ON : ClipMode.OFF);
		return this.toScreenBounds(bounds);
	}

	/* Screen rectangle of one grid cell, reaching to the next cell or, at the
	* last cell, to an estimated cell size. */
	private Rect2 sampleValue(int x, int y)
	{
		int cellHeight = 1;
		int valueIndex = rows.getRow(x).getValue(y);
		// Left edge comes from the cell's own X value, shifted half a unit in horizontal mode.
		int left = this.getLeftAxisField().calcPosValue(this.findStopColor(this.getXValues().getValue(valueIndex)));
		int right;
		if(x < this.getGridWidth())
		{
			// The right edge is the next cell's left edge, or one value unit further on when that
			// cell is empty.
			int nextIndex = rows.getRow(x + 1).getValue(y);
			if(nextIndex != -1)
				right = this.getLeftAxisField().calcPosValue(this.findStopColor(this.getXValues().getValue(nextIndex)));
			else
				right = this.getLeftAxisField().calcPosValue(this.findStopColor(this.getXValues().getValue(valueIndex) + 1.0));
		}
		else if(this.getGridWidth() == 1)
		{
			// With a single column, the cell reaches one unit past the largest X value.
			right = this.getLeftAxisField().calcPosValue(this.getXValues().getMaximum() + 1.0);
		}
		else
		{
			int cellWidth;
			// The last column copies the previous cell's pixel width: a previous left of 100 and
			// this left of 130 give a width of 30 and a right of 160. With no previous cell the
			// width is 1 pixel, and horizontal mode adds one more.
			if(x > 1 && rows.getRow(x - 1).getValue(y) != -1)
			{
				int previousIndex = rows.getRow(x - 1).getValue(y);
				cellWidth = left - this.getLeftAxisField().calcPosValue(this.findStopColor(this.getXValues().getValue(previousIndex)));
			}
			else
			{
				cellWidth = 1;
			}
			right = (this.initDefaults() ? cellWidth + 1 : cellWidth) + left;
		}
		int rowIndex = rows.getRow(x).getValue(y);
		int top = this.getRightAxisField().calcPosValue(this.findStopColor(this.getYValues().getValue(rowIndex)));
		int bottom;
		if(y < this.getGridHeight())
		{
			int nextIndex = rows.getRow(x).getValue(y + 1);
			if(nextIndex != -1)
				bottom = this.getRightAxisField().calcPosValue(this.findStopColor(this.getYValues().getValue(nextIndex)));
			else
				bottom = this.getRightAxisField().calcPosValue(this.findStopColor(this.getYValues().getValue(rowIndex) + 1.0));
		}
		else if(this.getGridHeight() == 1)
		{
			bottom = this.getRightAxisField().calcPosValue(this.getYValues().getMaximum() + 1.0);
		}
		else
		{
			// Rows follow the same rule, except that horizontal mode adds no extra pixel.
			if(y > 1 && rows.getRow(x).getValue(y - 1) != -1)
			{
				int previousIndex = rows.getRow(x).getValue(y - 1);
				cellHeight = top - this.getRightAxisField().calcPosValue(this.findStopColor(this.getYValues().getValue(previousIndex)));
			}
			bottom = cellHeight + top;
		}
		return Rect2.ofCorners(left, top, right, bottom);
	}

	/**
	 * Converts a value to its cell's lower edge: in horizontal mode 3 becomes 2.5; otherwise the
	 * value is returned unchanged.
	 */
	public double findStopColor(double arg)
	{
		return this.initDefaults() ? arg - 0.5 : arg;
	}

	/**
	 * Returns the value index of the cell under pixel (x, y), or -1. Regularly spaced or unsorted
	 * grids are indexed directly; otherwise the rows and columns are searched band by band.
	 */
	@Override public int hitTest(int x, int y)
	{
		int index = -1;
		Axis axis = this.getLeftAxisField();
		double value = axis.calcValue(x);
		Axis axis2 = this.getRightAxisField();
		double value2 = axis2.calcValue(y);
		// A sorted series whose row or column spacing was found irregular by the last extent
		// calculation needs the band search.
		boolean autoStep = this.isSortedMode() && (!this.stepKnown || !spanKnown);
		double delta = this.initDefaults() ? 0.5 : 0.0;
		if(!autoStep)
		{
			// Direct mapping: with a Y minimum of 10, no shift and a pixel value of 12.7, the row
			// is 2, read as grid row 3 because getValue counts from 1.
			double adjustedY = value2 + delta - this.getYValues().getMinimum();
			// Negative offsets become -1 before the cast, since casting truncates toward zero and
			// would turn -0.5 into row 0.
			int gridRow = adjustedY >= 0.0 ? (int)adjustedY : -1;
			if(gridRow < 0 || gridRow >= this.getGridHeight())
				gridRow = -1;
			if(gridRow != -1)
			{
				double adjustedX = value + delta - this.getXValues().getMinimum();
				int gridColumn = adjustedX >= 0.0 ? (int)adjustedX : -1;
				if(gridColumn >= 0 && gridColumn < this.getGridWidth())
				{
					index = this.getValue(gridColumn + 1, gridRow + 1);
				}
			}
		}
		else if(this.getXValues().getCount() > 0)
		{
			// Find row by walking through the series Y values.
			int row;
			for(row = 0; row < this.getGridHeight(); row++)
			{
				// Values are stored row after row, so row r starts at index r * gridWidth. A row
				// matches when the point lies between that row's edge and the next row's edge.
				boolean inBand = (this.getYValues().getValue(row * this.getGridWidth()) - delta <= value2)
						&& (this.getYValues().getValue((row + 1) * this.getGridWidth()) - delta > value2);
				// The last band has no next value, so its upper edge is the first value plus
				// pendingSpan.
				boolean inLast = (row == this.getGridHeight() - 1) && spanKnown
						&& (this.getYValues().getValue(row * this.getGridWidth()) - delta + pendingSpan >= value2);
				if(!inBand && !inLast)
				{
				}
				else
				{
					break;
				}
			}
			if(row == this.getGridHeight())
				row = -1;
			// Find column by walking through the series X values.
			int column;
			for(column = 0; column < this.getGridWidth(); column++)
			{
				boolean inBand = (this.getXValues().getValue(column) - delta <= value)
						&& (this.getXValues().getValue(column + 1) - delta > value);
				boolean inLast = (column == this.getGridWidth() - 1) && stepKnown
						&& (this.getXValues().getValue(column * this.getGridWidth() - 1) - delta + pendingStep >= value);
				if(!inBand && !inLast)
					continue;
				break;
			}
			if(column == this.getGridWidth())
				column = -1;
			if((row != -1) && (column != -1))
			{
				// The index follows the same row-after-row layout.
				index = row * this.getGridWidth() + column;
			}
		}

		return index;
	}

	/**
	 * Centers the mark on its cell, placing the corner at the center pixel less half the mark
	 * size. Outside horizontal mode the center is half a cell past the value, scaled in sorted
	 * mode.
	 */
	@Override protected void placeLabel(int index, String label, MarkPlacement rule)
	{
		double dx;
		double dy;
		if(this.isSortedMode())
		{
			dx = horizontal ? 0.0 : this.yScale / 2.0;
			dy = horizontal ? 0.0 : this.xScale / 2.0;
		}
		else
		{
			dx = horizontal ? 0.0 : 0.5;
			dy = horizontal ? 0.0 : 0.5;
		}
		rule.corner.y = this.getRightAxisField().calcPosValue(dx + this.getYValues().values[index]) - rule.height / 2;
		rule.corner.x = this.getLeftAxisField().calcPosValue(dy + this.getXValues().values[index]) - rule.width / 2;
		this.marks.drawMark(index, this.getColorAt(index), label, rule);
	}

	@Override public void executeCommand(int index)
	{
		// Command 2 hides the grid-line pen; any other command goes to the base class.
		if(index == 2)
			this.getLegend2().setVisible(false);
		else
			super.executeCommand(index);
	}

	/* Paints the grid cells, then the grid lines when the pen is visible. */
	@Override protected void drawAllValues()
	{
		if(this.getCount() > 0)
		{
			// Resetting here lets the extent calls made during this draw record afresh whether the
			// spacing is regular.
			this.margin = 0;
			this.stepKnown = false;
			this.spanKnown = false;
			this.pendingStep = -1.0;
			this.pendingSpan = -1.0;
			Axis axis = this.getLeftAxisField();
			Axis axis2 = this.getRightAxisField();
			// The axis pixel ends are turned into values, and one end gains a unit depending on
			// isInside, so a partly visible last cell is still included.
			int left = (int)axis.calcValue(axis.minPixel);
			int right = (int)axis.calcValue(axis.maxPixel);
			if(axis.isInside())
				left += 1;
			else
				right += 1;
			int top = (int)axis2.calcValue(axis2.minPixel);
			int bottom = (int)axis2.calcValue(axis2.maxPixel);
			if(axis2.isInside())
				bottom++;
			else
				top++;
			Rect2 bounds = Rect2.ofCorners(left, top, right, bottom);
			bounds = chart.getCanvas().normalizeRect(bounds);
			// Shifts the visible value range to grid positions, counted from the rounded smallest
			// X and Y values.
			bounds.x = (int)(bounds.x - Math.rint(this.getMinXValue()));
			bounds.y = (int)(bounds.y - Math.rint(this.getYMin()));
			if(this.chart.getSettings().isClipPoints())
			{
				// With clipping on, positions below 1, the first grid index, are raised to 1.
				if(bounds.x < 1)
					bounds.x = 1;
			}
			if(this.chart.getSettings().isClipPoints())
			{
				if(bounds.y < 1)
					bounds.y = 1;
			}
			// The range is cut back so it ends within the grid.
			if(bounds.getRight() > this.getGridWidth())
				bounds.width = this.getGridWidth() - bounds.getX();
			if(bounds.getBottom() > this.getGridHeight())
				bounds.height = this.getGridHeight() - bounds.getY();
			Rect2 barBounds = new Rect2(0, 0, 0, 0);
			if(this.isSortedMode())
			{
				barBounds = this.computeBounds(bounds);
			}
			else
			{
				// Unsorted series are drawn as one bitmap with one pixel per cell, stretched by
				// fillBounds.
				Measurable bitmap = new Measurable(this.gridWidth - margin, this.gridHeight - margin,
						this.chart.getPanel().getControl());
				this.fillValues(bitmap);
				barBounds = this.fillBounds(bitmap, barBounds);
			}
			if(this.getLegend2().isVisible())
				this.drawSteps(barBounds);
		}
	}

	/**
	 * Pixel of a point's X value; outside horizontal mode it is moved half a unit, to the cell's
	 * center.
	 */
	@Override public int getXPosition(int index)
	{
		int x = this.leftIndexOf(getXValues().values[index]);
		if(!this.initDefaults())
		{
			x += this.getLeftAxisField().valueToPixels(0.5);
		}
		return x;
	}

	/**
	 * The upper Y extent comes from computeMaxY, adjusted by interpolateColor.
	 */
	@Override public double getMaxYValue()
	{
		return this.getMinimum();
	}

	@Override public int getYPosition(int index)
	{
		int y = this.rightIndexOf(getYValues().values[index]);
		if(!this.initDefaults())
		{
			// Outside horizontal mode, half a unit in pixels is subtracted to reach the cell's
			// center.
			y -= this.getRightAxisField().valueToPixels(0.5);
		}
		return y;
	}

	@Override public double getMinYValue()
	{
		return this.getYMin();
	}

	@Override public double getMaxXValue()
	{
		// Upper X extent: the largest X, plus the last column's width in sorted mode, adjusted by
		// interpolateColor.
		return this.interpolateColor(this.isFirstOfGroup());
	}

	@Override public double getMinXValue()
	{
		return this.findStopColor(getXValues().getMinimum());
	}

	@Override public double getMinimum()
	{
		return this.interpolateColor(this.computeMaxY());
	}

	/**
	 * Reports the horizontal flag, which selects centered cells.
	 */
	public boolean initDefaults()
	{
		return horizontal;
	}

	@Override public double getYMin()
	{
		return this.findStopColor(getYValues().getMinimum());
	}

	private ShapeBrush ensureStops()
	{
		if(drawTool == null)
			drawTool = new ShapeBrush(chart);
		return drawTool;
	}

	/**
	 * Raw upper X extent. Unsorted series use the largest X value. Sorted series add the gap
	 * between the last two columns, after checking that each earlier gap is within one axis step
	 * of it; a wider gap clears stepKnown and returns the largest X alone.
	 */
	private double isFirstOfGroup()
	{
		double result;
		if(!this.isSortedMode())
		{
			result = this.getXValues().getMaximum();
		}
		else
		{
			// The stride between column values is gridHeight, unless the first gridHeight X values
			// differ; then consecutive values are columns and the stride is 1.
			int defaultNum = this.getGridHeight();
			boolean isHint = false;

			// A stride of one is used once the leading X values differ.
			int z = this.getGridHeight() - 1;
			int c = 1;

			if(z >= c)
			{
				for(int i = c; i <= z; i++)
				{
					if(this.getXValues().getValue(i) != this.getXValues().getValue(i - 1))
					{
						isHint = true;
						break;
					}
				}
			}

			if(isHint)
				defaultNum = 1;
			Axis axis = this.getLeftAxisField();
			double xStep = 0.0;
			if(this.getGridWidth() > 1)
			{
				// Column X values 0, 2 and 4 with an axis step of 1 give a step of 2. The gap from
				// 0 to 2 is also 2, so pendingStep becomes 2 and the result is 4 + 2 = 6.
				xStep = Math.abs(
						this.getXValues().getValue((this.getGridWidth() - 1) * defaultNum)
								- this.getXValues().getValue((this.getGridWidth() - 2) * defaultNum));
				this.stepKnown = true;
				if(this.getGridWidth() > 2)
				{
					z = this.getGridWidth() - 1;
					c = 2;
					if(z >= c)
					{
						for(int i = c; i <= z; i++)
						{
							if(Math.abs(Math.abs(this.getXValues().getValue((this.getGridWidth() - i) * defaultNum)
									- this.getXValues().getValue((this.getGridWidth() - (i + 1)) * defaultNum)) - xStep) > axis.getStep())
							{
								this.stepKnown = false;
								return this.getXValues().getMaximum();
							}
							else
							{
								this.pendingStep = xStep;
							}
						}
					}
				}
			}
			else if(this.getGridWidth() == 1)
			{
				// A single column uses its own X value as the width.
				xStep = this.getXValues().getValue(0);
			}

			// Steps smaller than the axis step are replaced by 1 value unit.
			if(xStep < axis.getStep())
			{
				this.pendingStep = xStep = 1.0;
			}
			result = xStep + this.getXValues().getMaximum();
		}
		return result;
	}

	/**
	 * Raw upper Y extent, worked out the same way over rows, with the row gap taken from the last
	 * two Y values and truncated to a whole number.
	 */
	private double computeMaxY()
	{
		double result = 0.0;
		if(!this.isSortedMode())
		{
			result = this.getYValues().getMaximum();
		}
		else
		{
			Axis axis = this.getRightAxisField();
			if(this.getYValues().getCount() > 0)
			{
				if(this.getGridHeight() > 1)
				{
					result = (int)Math.abs(this.getYValues().getValue(this.getGridHeight() - 1)
							- this.getYValues().getValue(this.getGridHeight() - 2));
					this.spanKnown = true;
					if(this.getGridHeight() > 2)
					{
						int z = this.getGridHeight() - 1;
						int c = 2;
						if(z >= c)
						{
							for(int i = c; i <= z; i++)
							{
								if(Math.abs(Math.abs(this.getYValues().getValue(this.getGridHeight() - i)
										- this.getYValues().getValue(this.getGridHeight() - (i + 1))) - result) > axis.getStep())
								{
									this.spanKnown = false;
									return this.getYValues().getMaximum();
								}
								else
								{
									this.pendingSpan = result;
								}
							}
						}
					}
				}
				else if(this.getGridHeight() == 1)
				{
					result = this.getYValues().getValue(0);
				}
			}

			// A gap under the axis step is stored unchanged in pendingSpan, while the extent grows
			// by only 1.
			if(result < axis.getStep())
			{
				this.pendingSpan = result;
				result = 1.0;
			}

			result += this.getYValues().getMaximum();
		}

		return result;
	}

	/**
	 * Adjusts a raw upper extent. Horizontal mode adds 0.5, less 1 when sorted. Otherwise unsorted
	 * series add 1, so a largest X of 9 becomes 10 and the last cell is covered.
	 */
	private double interpolateColor(double arg)
	{
		double result = arg;
		if(this.initDefaults())
		{
			result += 0.5;
			if(this.isSortedMode())
				result -= 1.0;
		}
		else
		{
			if(!this.isSortedMode())
				result += 1.0;
		}
		return result;
	}
}
