/*
 * Button click handler that moves its calendar one month forward through nextMonth.
 */
package unnamed;

import android.view.View;

class NextClickListener implements View.OnClickListener
{
	final CalendarTool calendar;
	
	NextClickListener(final CalendarTool calendar) {
		this.calendar = calendar;
	}
	
	@Override
	public void onClick(final View view) {
		this.calendar.nextMonth();
	}
}
