package unnamed;

import android.view.View;

import com.appnext.appnextsdk.Appnext;

/**
 * Forwards each click to the instance method b of the stored Appnext object.
 */
public class ContinueClickListener implements View.OnClickListener{
	
	final Appnext appnext;
		
    public ContinueClickListener(Appnext appnext){
        this.appnext = appnext;
    }

	public void onClick(View v){						
		appnext.b();
	}	
}
