/*
 * Sets a pressed next-button image on press and restores the normal one on release or cancel. It
 * assumes an ImageView and returns false so the touch and click still reach the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.appnext.appnextsdk.Appnext;

public class NextButtonTouchListener implements View.OnTouchListener{
	
	final Appnext appnext;
		
    public NextButtonTouchListener(Appnext appnext){
        this.appnext = appnext;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			((ImageView)v).setImageDrawable(Appnext.e(appnext, "next_btn_p.png"));
		}
		else if ( ( MotionEvent.ACTION_UP == event.getAction() ) || ( MotionEvent.ACTION_CANCEL == event.getAction() ) )
		{
			((ImageView)v).setImageDrawable(Appnext.e(appnext, "next_btn_.png"));
		}
		
		return false;
	}
}
