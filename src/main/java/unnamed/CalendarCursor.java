/*
 * Running day, column and row that the calendar advances while it lays out a month's cells.
 */
package unnamed;

final class CalendarCursor
{
	int day;
	int column;
	int row;
	final CalendarTool owner;
	
	CalendarCursor(final CalendarTool owner) {
		this.owner = owner;
	}
}
