package unnamed;

import android.view.View;

import com.appnext.appnextsdk.Appnext;

/**
 * Has an empty onClick, so clicks on the view are absorbed without any effect.
 */
public class NoOpClickListener implements View.OnClickListener{
	
	final Appnext appnext;
		
    public NoOpClickListener(Appnext appnext){
        this.appnext = appnext;
    }
	
	public void onClick(View v){}
}
