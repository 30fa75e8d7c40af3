/*
 * Routes each touch to N's onTouchEvent. It passes the touched view to a beforehand and a null
 * view afterwards, and returns N's decision on consuming the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.appnext.appnextsdk.Appnext;

public class WebViewTouchListener implements View.OnTouchListener{
	
	final Appnext appnext;
		
    public WebViewTouchListener(Appnext appnext){
        this.appnext = appnext;
    }

	public boolean onTouch(View v, MotionEvent event) {
		Appnext.a(appnext,v);
		boolean toret = Appnext.N(appnext).onTouchEvent(event);
		Appnext.a(appnext, (View) null);
		return toret;
	}
}
