/*
 * Each click passes the stored Appnext object to the static method M.
 */
package unnamed;

import android.view.View;

import com.appnext.appnextsdk.Appnext;

public class RetryClickListener implements View.OnClickListener{
	
	final Appnext appnext;
		
    public RetryClickListener(Appnext appnext){
        this.appnext = appnext;
    }

	@Override
	public void onClick(View v) {
		Appnext.M(appnext);
	}
}
