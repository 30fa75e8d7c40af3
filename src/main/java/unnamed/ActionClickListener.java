/*
 * Forwards every click on the view it is attached to by calling the instance method b on the
 * stored Appnext object.
 */
package unnamed;

import android.view.View;

import com.appnext.appnextsdk.Appnext;

public class ActionClickListener implements View.OnClickListener{
	
	final Appnext appnext;
		
    public ActionClickListener(Appnext appnext){
        this.appnext = appnext;
    }
	
	public void onClick(View v) {
		appnext.b();
	}
}
