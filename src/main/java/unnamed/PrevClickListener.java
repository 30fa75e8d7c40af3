/*
 * Button click handler that moves its calendar one month back through prevMonth.
 */
package unnamed;

import android.view.View;

class PrevClickListener implements View.OnClickListener
{
	final CalendarTool calendar;
	
	PrevClickListener(final CalendarTool calendar) {
		this.calendar = calendar;
	}
	
	@Override
	public void onClick(final View view) {
		this.calendar.prevMonth();
	}
}
