/*
 * When run, hides b's view if there is one and clears clickInProgress on c's object. The null
 * check allows this to run before b's view exists.
 */
package unnamed;

import android.view.View;

import com.appnext.appnextsdk.Appnext;

public class HideProgressRunnable implements Runnable{
	
	final Appnext appnext;
		
    public HideProgressRunnable(Appnext appnext){
        this.appnext = appnext;
    }
	
	public void run() {
		if (Appnext.b(appnext) != null)
		{
			Appnext.b(appnext).setVisibility(View.GONE);
		}
		Appnext.c(appnext).clickInProgress = false;
	}
}
