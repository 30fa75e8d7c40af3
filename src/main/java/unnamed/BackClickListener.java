/*
 * On each click, passes the stored Appnext object to the static method J.
 */
package unnamed;

import android.view.View;

import com.appnext.appnextsdk.Appnext;

public class BackClickListener implements View.OnClickListener{
	
	final Appnext appnext;
		
    public BackClickListener(Appnext appnext){
        this.appnext = appnext;
    }
	
	@Override
	public void onClick(View v) {
		Appnext.J(appnext);
	}
}
