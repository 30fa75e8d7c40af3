/*
 * Draws a month calendar as a grid over the chart area, and lets clicks and two Android buttons
 * change the month shown. The draw pass first lays out optional title rows: a month caption across
 * the top and a weekday-name row. It then walks a CalendarCursor over 1-based columns and rows,
 * drawing each day with one of the bands, and fills spare cells with days of the adjoining months
 * when the week-number band is visible. dayToX and dayToY map grid positions to pixels, using the
 * left axis across and the right axis down; onChartClick and dateAt invert that mapping. Every
 * date change goes through setDate, which lets the animation mode adjust the date.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.talverex.teechart.drawing.Point;

import java.util.GregorianCalendar;

public class CalendarTool extends ChartSeries
{
	/**
	 * Android buttons, created only when the chart's parent is a View; they start invisible and
	 * stay null without such a parent.
	 */
	private Button nextButton;
	private Button prevButton;
	/**
	 * Set by initialize; setDate passes each requested date through it before storing the result.
	 */
	protected transient AnimationMode mode;
	private NumberFormatter currentDate;
	private final transient int dayCount;
	/**
	 * Grid row of the first week, written by drawAllValues and read by dateAt.
	 */
	public int firstColumn;
	/**
	 * Last column of the first week row that the previous month occupies; day 1 goes in the cell
	 * after it.
	 */
	public int firstRow;
	private final transient int weekCount;
	/**
	 * Locale's first weekday, from GregorianCalendar, used to shift columns so that each row
	 * starts on that day.
	 */
	private transient int firstDayOfWeek;
	private Pen dayTool;
	private CalendarTitle monthBand;
	private CalendarTitle yearBand;
	private CalendarBand weekBand;
	private CalendarBand dayNameBand;
	private CalendarBand dayNumberBand;
	private CalendarBand weekNumberBand;
	
	public CalendarTool() {
		this((Chart)null);
	}
	
	public CalendarTool(final Chart parentChart) {
		super(parentChart);
		this.currentDate = NumberFormatter.now();
		this.dayCount = 7;
		this.weekCount = 8;
		this.firstDayOfWeek = new GregorianCalendar().getFirstDayOfWeek();
		this.pending = false;
		this.setCheckFlag(false);
		if (this.chart != null) {
			this.addNullValue();
		}
		// A button needs the chart's Android parent for its Context; setChart repeats this step
		// when a chart is attached later.
		this.nextButton = this.createNavButton(this.nextButton, ">", 30, true);
		this.prevButton = this.createNavButton(this.prevButton, "<", 6, false);
		this.currentDate = NumberFormatter.now();
		(this.yearBand = new CalendarTitle(this, this)).autoSize = false;
		// drawAllValues applies the year band's format to one date per column, to build the
		// weekday header row.
		this.yearBand.setFormat("E");
		(this.monthBand = new CalendarTitle(this, this)).setTransparent(true);
		this.monthBand.setFormat("MMMM, yyyy");
		(this.weekBand = new CalendarBand(this, this)).setTransparent(true);
		(this.dayNameBand = new CalendarBand(this, this)).getShadow().setVisible(false);
		this.dayNameBand.getFont().setColor(TeeColor.DEFAULT_BACKGROUND);
		this.dayNameBand.setColor(TeeColor.DEFAULT_LINK);
		(this.dayNumberBand = new CalendarBand(this, this)).getShadow().setVisible(false);
		this.dayNumberBand.setColor(TeeColor.DEFAULT_ERROR);
		this.dayNumberBand.getFont().setColor(TeeColor.DEFAULT_BACKGROUND);
		(this.weekNumberBand = new CalendarBand(this, this)).setTransparent(true);
		this.weekNumberBand.getFont().setColor(TeeColor.DEFAULT_AXIS);
		this.getMarks().getFrame().setColor(TeeColor.DEFAULT_BORDER);
		this.sortable = false;
		// initialize sets mode, so it must run before any call to setDate.
		this.initialize();
		this.keepOrder = false;
	}
	
	/**
	 * Returns the grid area: the left axis gives x and width, and the right axis gives y and
	 * height. The top moves down by one eighth of the right axis length for each visible title
	 * band. For example, a length of 400 with both bands visible moves y down by 100.
	 */
	private Rect2 getChartBounds() {
		final Rect2 rect = new Rect2();
		rect.x = this.getLeftAxis().minPixel;
		rect.width = this.getLeftAxis().maxPixel - rect.x;
		rect.y = this.getRightAxis().minPixel;
		rect.height = this.getRightAxis().maxPixel - rect.y;
		final int titleHeight = PointMath.round(this.getRightAxis().pixelLength / 8);
		if (this.getYearBand().isVisible()) {
			rect.y += titleHeight;
		}
		if (this.getMonthBand().isVisible()) {
			rect.y += titleHeight;
		}
		return rect;
	}
	
	/**
	 * Draws the grid lines with the day pen, starting below whichever title rows are visible.
	 */
	private void drawDays() {
		if (this.getDayTool().isVisible()) {
			int titleRows = 0;
			if (this.getYearBand().isVisible()) {
				titleRows = 1;
			}
			int firstGridRow = titleRows;
			if (this.getMonthBand().isVisible()) {
				firstGridRow = titleRows + 1;
			}
			final Canvas2 canvas = this.chart.getCanvas();
			canvas.setPen(this.dayTool);
			// Eight vertical lines bound the seven day columns, running from the top of the first
			// grid row to the bottom of the axis.
			for (int column = 0; column <= 7; ++column) {
				canvas.verticalLine3D(this.dayToX(column), this.dayToY(firstGridRow), this.getRightAxis().maxPixel, this.getHorizontalOffset());
			}
			for (int row = firstGridRow; row <= this.getWeeksShown(); ++row) {
				canvas.horizontalLine3D(this.getLeftAxis().minPixel, this.getLeftAxis().maxPixel, this.dayToY(row), this.getHorizontalOffset());
			}
		}
	}
	
	/**
	 * Maps a column, which may be fractional, on a 0 to 7 scale to a pixel. With minPixel 10 and
	 * pixelLength 700, column 3.5 gives 10 + 350 = 360.
	 */
	private int dayToX(final double column) {
		return this.getLeftAxis().minPixel + PointMath.round(this.getLeftAxis().pixelLength * column / 7.0);
	}
	
	/**
	 * Returns the passed button unchanged when there is no chart or its parent is not a View.
	 * Otherwise it builds a new invisible button whose click moves one month forward or back.
	 */
	private Button createNavButton(Button button, final String text, final int offset, final boolean next) {
		if (this.chart != null && this.chart.getParent() instanceof View) {
			button = new Button(((View)this.chart.getParent()).getContext());
			button.setText(text);
			button.setVisibility(View.INVISIBLE);
			if (next) {
				button.setOnClickListener(new NextClickListener(this));
			}
			else {
				button.setOnClickListener(new PrevClickListener(this));
			}
		}
		return button;
	}
	
	/**
	 * Draws a band's cell background and then its day number, centred in the cell at the given
	 * 1-based column and row.
	 */
	private void drawBandCell(final CalendarBand calendarBand, final int column, final int row, final int day) {
		if (calendarBand.isVisible()) {
			this.drawBand(calendarBand, this.cellBounds(column, row));
			this.chart.getCanvas().setFont(calendarBand.getFont());
			this.chart.getCanvas().setClipMode(ClipMode.CENTER);
			this.drawCellText(calendarBand, column, row, Integer.toString(day));
		}
	}
	
	/**
	 * Shrinks the rectangle by the shadow size so that the box plus its shadow fits the cell. It
	 * then stores the bounds on the band, which onChartClick reads for the month band.
	 */
	private void drawBand(final CalendarBand calendarBand, final Rect2 rect) {
		if (calendarBand.getShadow().isVisible()) {
			rect.height -= calendarBand.getShadow().getHeight();
			rect.width -= calendarBand.getShadow().getWidth();
		}
		calendarBand.drawRectRotated(this.chart.getCanvas(), rect, 0, this.getHorizontalOffset());
		calendarBand.setBounds(rect);
	}
	
	/**
	 * Moves one day forward, wrapping past column 7 to column 1 of the next row: column 7 of row 3
	 * becomes column 1 of row 4.
	 */
	private void advanceCursor(final CalendarCursor calendarCursor) {
		calendarCursor.day++;
		calendarCursor.column++;
		if (calendarCursor.column > 7) {
			calendarCursor.column = 1;
			calendarCursor.row++;
		}
	}
	
	/**
	 * Vertical counterpart of dayToX, dividing the axis into getWeeksShown rows: a length of 800
	 * with 8 rows gives 100 pixels per row.
	 */
	private int dayToY(final double row) {
		return this.getRightAxis().minPixel + PointMath.round(this.getRightAxis().pixelLength * row / this.getWeeksShown());
	}
	
	/**
	 * 0 and 4 are Android's View.VISIBLE and View.INVISIBLE.
	 */
	private int visibilityOf(final boolean visible) {
		return visible ? 0 : 4;
	}
	
	@Override
	public int hitTest(final int x, final int y) {
		int result;
		if (this.isVisible() && this.getChartBounds().containsPoint(x, y)) {
			result = 0;
		}
		else {
			result = -1;
		}
		return result;
	}
	
	@Override
	public TouchResult adjustStyle(final MouseEvent mouseEvent, final TouchResult colorStyle) {
		if (mouseEvent.getEventType() == 3 && mouseEvent.getButton() == 1 && mouseEvent.getClickCount() == 1) {
			this.onChartClick(mouseEvent.getPoint());
		}
		return colorStyle;
	}
	
	/**
	 * Stores the adjusted date and invalidates only when the result is a different object; the
	 * test compares references, so an equal but distinct date still counts as a change.
	 */
	public void setDate(final NumberFormatter numberFormatter) {
		final NumberFormatter adjusted = this.mode.adjust(this, numberFormatter);
		if (adjusted != this.currentDate) {
			this.currentDate = adjusted;
			this.invalidate();
		}
	}
	
	@Override
	public void setChart(final Chart chart) {
		super.setChart(chart);
		// The series constructor attaches the chart before this constructor has made the bands
		// and buttons, which it then makes for that chart itself.
		if (this.weekBand == null) {
			return;
		}
		this.weekBand.setChart(this.chart);
		this.yearBand.setChart(this.chart);
		this.monthBand.setChart(this.chart);
		this.dayNameBand.setChart(this.chart);
		this.dayNumberBand.setChart(this.chart);
		this.weekNumberBand.setChart(this.chart);
		this.nextButton = this.createNavButton(this.nextButton, ">", 30, true);
		this.prevButton = this.createNavButton(this.prevButton, "<", 6, false);
	}
	
	/**
	 * Centres text on the cell midpoint, using column - 0.5 and row - 0.5, lifted by half the font
	 * height. It also shifts by half the shadow, so the text stays centred on the box that
	 * drawBand shrank.
	 */
	protected void drawCellText(final CalendarBand calendarBand, final int column, final int row, final String text) {
		final int fontHeight = this.chart.getCanvas().getFontHeight();
		int x = this.dayToX(column - 0.5);
		int y = this.dayToY(row - 0.5) - fontHeight / 2;
		if (calendarBand.getShadow().isVisible()) {
			x -= calendarBand.getShadow().getWidth() / 2;
			y -= calendarBand.getShadow().getHeight() / 2;
		}
		this.chart.getCanvas().drawLabel(x, y, text);
	}
	
	/**
	 * Ignores clicks on the month caption. Otherwise it converts the pixel to a 1-based cell by
	 * truncation: with minPixel 0, a length of 700 and x = 250, it gets 250 / 100 + 1 = 3.5, which
	 * gives column 3. The chart refreshes in every case.
	 */
	protected void onChartClick(final Point point) {
		if (!this.getMonthBand().getBounds().contains(point) && this.clicked(point) == 0) {
			this.setDate(this.dateAt((int)((point.x - this.getLeftAxis().minPixel) / (this.getLeftAxis().pixelLength / this.getDaysPerWeek()) + 1.0), (int)((point.y - this.getRightAxis().minPixel) / (this.getRightAxis().pixelLength / this.getWeeksShown()) + 1.0)));
		}
		this.chart.refresh(true);
	}
	
	@Override
	public void setVisible(final boolean visible) {
		super.setVisible(visible);
		if (this.nextButton != null) {
			this.nextButton.setVisibility(this.visibilityOf(visible));
		}
		if (this.prevButton != null) {
			this.prevButton.setVisibility(this.visibilityOf(visible));
		}
	}
	
	/**
	 * Returns the pixel rectangle of a 1-based cell, from just inside the previous grid line to
	 * the next one. With minPixel 0 and a length of 700, column 3 spans x 201 to 300.
	 */
	public Rect2 cellBounds(final int column, final int row) {
		return Rect2.ofCorners(this.dayToX(column - 1) + 1, this.dayToY(row - 1) + 1, this.dayToX(column), this.dayToY(row));
	}
	
	@Override
	protected void drawAllValues() {
		int trailingDay = 1;
		final CalendarCursor calendarCursor = new CalendarCursor(this);
		super.drawAllValues();
		final Canvas2 canvas = this.chart.getCanvas();
		if (this.getYearBand().isVisible()) {
			canvas.setFont(this.getYearBand().getFont());
			canvas.setClipMode(ClipMode.CENTER);
			int titleRow;
			// The weekday row sits in row 2 below the month caption, or in row 1 without it.
			if (this.getMonthBand().isVisible()) {
				titleRow = 2;
			}
			else {
				titleRow = 1;
			}
			for (int column = 1; column <= 7; ++column) {
				this.drawBand(this.getYearBand(), this.cellBounds(column, titleRow));
				final String dayName = new NumberFormatter(1970, 1, this.firstDayOfWeek + column - 1).format(this.getYearBand().getFormat());
				String upperCase;
				if (this.getYearBand().isBorderShown()) {
					upperCase = dayName.toUpperCase();
				}
				else {
					upperCase = dayName;
				}
				this.drawCellText(this.getYearBand(), column, titleRow, upperCase);
			}
		}
		if (this.getMonthBand().isVisible()) {
			canvas.setFont(this.getMonthBand().getFont());
			canvas.setClipMode(ClipMode.CENTER);
			final Rect2 chartBounds = this.getChartBounds();
			// The month caption spans the full grid width and the height of row 1, and its text is
			// centred on column 4, the middle of seven.
			chartBounds.y = this.cellBounds(4, 0).getBottom();
			chartBounds.height = this.cellBounds(4, 1).getBottom() - chartBounds.y;
			this.drawBand(this.getMonthBand(), chartBounds);
			final String monthName = this.getDate().format(this.getMonthBand().getFormat());
			String upperCase;
			if (this.getMonthBand().isBorderShown()) {
				upperCase = monthName.toUpperCase();
			}
			else {
				upperCase = monthName;
			}
			this.drawCellText(this.getMonthBand(), 4, 1, upperCase);
		}
		final int year = this.getDate().getYear();
		final int month = this.getDate().getMonth();
		final int today = this.getDate().getDay();
		final int firstWeekDay = new NumberFormatter(year, month, 1).getDayOfWeek();
		int weekDay;
		// A weekday value of 0 is treated as 7, so weekDay runs from 1 to 7.
		if (firstWeekDay == 0) {
			weekDay = 7;
		}
		else {
			weekDay = firstWeekDay;
		}
		// column of the month's first day, relative to the locale's first day of the week
		final int startColumn = (weekDay + (7 - this.firstDayOfWeek) - 1) % 7 + 1;
		// The first week row comes after the visible title rows: row 3 with both bands, row 2 with
		// one, row 1 with none.
		int baseRow;
		if (this.getYearBand().isVisible()) {
			baseRow = 3;
		}
		else {
			baseRow = 2;
		}
		int startRow = baseRow;
		if (!this.getMonthBand().isVisible()) {
			startRow = baseRow - 1;
		}
		// The row and column are stored for dateAt, so a click can be mapped back to a date.
		this.firstColumn = startRow;
		this.firstRow = startColumn;
		final int daysInMonth = NumberFormatter.daysInMonth(year, month);
		if (this.getWeekNumberBand().isVisible() && startColumn >= 1) {
			final int previous = month - 1;
			int previousMonth;
			int previousYear;
			if (previous == -1) {
				previousMonth = 11;
				previousYear = year - 1;
			}
			else {
				previousMonth = previous;
				previousYear = year;
			}
			final int daysInPreviousMonth = NumberFormatter.daysInMonth(previousYear, previousMonth);
			// Fills columns 1 to startColumn with the last days of the previous month. With a
			// 30-day previous month and startColumn 2, they show 29 and 30.
			for (int column = 1; column <= startColumn; ++column) {
				this.drawBandCell(this.getWeekNumberBand(), column, startRow, daysInPreviousMonth - (startColumn - column));
			}
		}
		// The cursor starts on the last leading cell with day 0, so the first advance places day 1
		// in the next cell. When startColumn is 7, that cell is column 1 of the following row.
		calendarCursor.column = startColumn;
		calendarCursor.row = startRow;
		int column;
		int row;
		int day;
		do {
			this.advanceCursor(calendarCursor);
			day = calendarCursor.day;
			column = calendarCursor.column;
			row = calendarCursor.row;
			// Today uses the day-name band when that band is visible. Otherwise the day falls
			// through to the weekday test below.
			if (day == today && this.getDayNameBand().isVisible()) {
				this.drawBandCell(this.getDayNameBand(), column, row, day);
			}
			else if (new NumberFormatter(year, month, day).getDayOfWeek() == 1) {
				this.drawBandCell(this.getWeekBand(), column, row, day);
			}
			else {
				this.drawBandCell(this.isFirstOfGroup(), column, row, day);
			}
		} while (day < daysInMonth);
		calendarCursor.column = column;
		calendarCursor.row = row;
		// Trailing days are drawn only when at least one cell is left after the last day of the
		// month.
		if (this.getWeekNumberBand().isVisible() && (column + 1 <= 7 || row < this.getWeeksShown())) {
			final int followingMonth = month + 1;
			// Restarts numbering from 1 in the cell after the month's last day.
			calendarCursor.day = 0;
			this.advanceCursor(calendarCursor);
			row = calendarCursor.row;
			final int trailingColumn = calendarCursor.column;
			// Columns always wrap back to 1 or more, so the loop stops only on the row check. It
			// fills every cell up to column 7 of the last row shown.
			for (int l = trailingColumn; l <= 7; l = calendarCursor.column, row = calendarCursor.row) {
				if (row > this.getWeeksShown()) {
					break;
				}
				this.drawBandCell(this.getWeekNumberBand(), l, row, trailingDay);
				this.advanceCursor(calendarCursor);
				trailingDay = calendarCursor.day;
			}
		}
		if (this.getDayTool().isVisible()) {
			this.drawDays();
		}
	}
	
	/**
	 * Maps a 1-based cell back to a date, inverting the layout of drawAllValues. Rows above the
	 * first week row return the current date unchanged.
	 */
	protected NumberFormatter dateAt(final int column, final int row) {
		NumberFormatter date = this.getDate();
		int year = date.getYear();
		int month = date.getMonth();
		date.getDay();
		// On the first week row, columns before firstRow map to the end of the previous month, but
		// only when the week-number band shows those days.
		if (row == this.firstColumn) {
			if (column >= this.firstRow) {
				date = new NumberFormatter(year, month, column - this.firstRow);
			}
			else if (this.getWeekNumberBand().isVisible()) {
				if (--month == -1) {
					month = 11;
					--year;
				}
				final int day = NumberFormatter.daysInMonth(year, month) - this.firstRow + column;
				date = new NumberFormatter(year, month, day);
			}
		}
		else if (row > this.firstColumn) {
			// Counts days from the first week. With firstColumn 3 and firstRow 2, row 4 and column
			// 5 give 7 + 5 - 2 = 10.
			int day = (row - this.firstColumn) * 7 + column - this.firstRow;
			if (day > NumberFormatter.daysInMonth(year, month)) {
				// Days past the month's end map into the next month only when those trailing days
				// are drawn; otherwise the current date is kept.
				if (!this.getWeekNumberBand().isVisible()) {
					return date;
				}
				day -= NumberFormatter.daysInMonth(year, month);
				if (++month > 12) {
					month = 1;
					++year;
				}
			}
			date = new NumberFormatter(year, month, day);
		}
		return date;
	}
	
	@Override
	protected Object initialize() {
		this.mode = AnimationModes.DEFAULT;
		return super.initialize();
	}
	
	@Override
	protected int getDefaultCount() {
		return 1;
	}
	
	/**
	 * Returns the band used for days whose getDayOfWeek is 1, which is held in dayNumberBand.
	 */
	public CalendarBand getWeekBand() {
		return this.dayNumberBand;
	}
	
	/**
	 * Creates the grid-line pen on first use, for the chart attached at that moment.
	 */
	public Pen getDayTool() {
		if (this.dayTool == null) {
			this.dayTool = new Pen(this.chart, TeeColor.DEFAULT_TEXT);
		}
		return this.dayTool;
	}
	
	/**
	 * Moves one month forward through setDate, so the animation mode can still adjust the date;
	 * the button listeners call this method.
	 */
	public void nextMonth() {
		this.setDate(this.currentDate.addMonths(1));
		this.invalidate();
	}
	
	public NumberFormatter getDate() {
		return this.currentDate;
	}
	
	/**
	 * Returns the band used for ordinary days, held in weekBand.
	 */
	public CalendarBand isFirstOfGroup() {
		return this.weekBand;
	}
	
	public CalendarTitle getYearBand() {
		return this.yearBand;
	}
	
	public CalendarTitle getMonthBand() {
		return this.monthBand;
	}
	
	public CalendarBand getDayNameBand() {
		return this.dayNameBand;
	}
	
	public CalendarBand getWeekNumberBand() {
		return this.weekNumberBand;
	}
	
	/**
	 * Grid rows for the axis split: six week rows, plus one for each visible title band, so 8, 7
	 * or 6.
	 */
	public int getWeeksShown() {
		int rows = 8;
		if (!this.yearBand.isVisible()) {
			rows = 7;
		}
		int weeks = rows;
		if (!this.monthBand.isVisible()) {
			weeks = rows - 1;
		}
		return weeks;
	}
	
	public int getDaysPerWeek() {
		return 7;
	}
	
	/**
	 * Moves one month back through setDate; the previous-month button calls this method.
	 */
	public final void prevMonth() {
		this.setDate(this.currentDate.addMonths(-1));
		this.invalidate();
	}
}
