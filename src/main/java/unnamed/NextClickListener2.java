/*
 * Each click passes the stored Appnext object to the static method L.
 */
package unnamed;

import android.view.View;

import com.appnext.appnextsdk.Appnext;

public class NextClickListener2 implements View.OnClickListener{
	
	final Appnext appnext;
		
    public NextClickListener2(Appnext appnext){
        this.appnext = appnext;
    }
	
	@Override
	public void onClick(View v) {
		Appnext.L(appnext);
	}
}
