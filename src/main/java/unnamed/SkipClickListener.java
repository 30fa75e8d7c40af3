/*
 * Each click passes the stored Appnext object to the static method L.
 */
package unnamed;

import android.view.View;

import com.appnext.appnextsdk.Appnext;

public class SkipClickListener implements View.OnClickListener{
	
	final Appnext appnext;
		
    public SkipClickListener(Appnext appnext){
        this.appnext = appnext;
    }
	
	public void onClick(View v){	
		Appnext.L(appnext);
	}
}
