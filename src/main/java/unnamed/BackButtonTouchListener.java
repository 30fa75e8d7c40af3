/*
 * Swaps back-button images during a touch. Press sets a pressed image on the touched view when m
 * is positive. Release or cancel sets a disabled or normal image on K's view, depending on whether
 * m equals zero. The listener returns false, so the view still processes the touch and click.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.appnext.appnextsdk.Appnext;

public class BackButtonTouchListener implements View.OnTouchListener
{
	final Appnext appnext;
		
    public BackButtonTouchListener(Appnext appnext){
        this.appnext = appnext;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			if (Appnext.m(appnext) > 0){
				((ImageView)v).setImageDrawable(Appnext.e(appnext,"back_btn_p.png"));
			}
		}
		else if ( ( MotionEvent.ACTION_UP == event.getAction() ) || ( MotionEvent.ACTION_CANCEL == event.getAction() ) )
		{
			// Checked against zero here, while the press branch requires a positive value.
			if (Appnext.m(appnext) == 0){
				Appnext.K(appnext).setImageDrawable(Appnext.e(appnext, "back_btn_disabled.png"));
			}else{
				Appnext.K(appnext).setImageDrawable(Appnext.e(appnext,"back_btn_.png"));
			}
		}
		
		return false;
	}
}
