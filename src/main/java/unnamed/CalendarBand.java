/*
 * Label band that a calendar tool uses to draw one kind of cell, on the calendar's chart.
 */
package unnamed;

public class CalendarBand extends LabelText
{
	final CalendarTool owner;
	public CalendarTool calendar;
	
	public CalendarBand(final CalendarTool owner, final CalendarTool calendar) {
		super(calendar.chart);
		this.owner = owner;
		this.calendar = calendar;
	}
}
