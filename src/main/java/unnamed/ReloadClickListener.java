/*
 * Each click passes the stored Appnext object to the static method M.
 */
package unnamed;

import android.view.View;

import com.appnext.appnextsdk.Appnext;

public class ReloadClickListener implements View.OnClickListener{
	
	final Appnext appnext;
		
    public ReloadClickListener(Appnext appnext){
        this.appnext = appnext;
    }

	public void onClick(View v) {
		Appnext.M(appnext);
	}
}
