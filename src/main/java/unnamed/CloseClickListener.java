/*
 * On each click, hides the view returned by D for the stored Appnext object with View.GONE.
 */
package unnamed;

import android.view.View;

import com.appnext.appnextsdk.Appnext;

public class CloseClickListener implements View.OnClickListener{
	
	final Appnext appnext;
		
    public CloseClickListener(Appnext appnext){
        this.appnext = appnext;
    }

	public void onClick(View v) {	
		Appnext.D(appnext).setVisibility(View.GONE);
	}
}
