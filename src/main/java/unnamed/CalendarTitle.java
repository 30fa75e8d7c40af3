/*
 * Calendar band that also holds a format string and a flag. The format is applied to the dates
 * this band draws, and the flag makes the drawn text upper-case.
 */
package unnamed;

public final class CalendarTitle extends CalendarBand
{
	private boolean showsBorder;
	final CalendarTool owner2;
	private String format;
	
	public CalendarTitle(final CalendarTool owner, final CalendarTool calendar) {
		super(owner, calendar);
		this.format = "";
		this.owner2 = owner;
		this.calendar = calendar;
	}
	
	public void setFormat(final String s) {
		this.format = this.changedText(this.format, s);
	}
	
	public boolean isBorderShown() {
		return this.showsBorder;
	}
	
	public String getFormat() {
		return this.format;
	}
}
