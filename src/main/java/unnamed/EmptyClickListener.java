package unnamed;

import android.view.View;

import com.appnext.appnextsdk.Appnext;

/**
 * Ignores every click. Setting it still makes a view clickable and absorbs clicks with no action.
 */
public class EmptyClickListener implements View.OnClickListener{
	
	final Appnext appnext;
		
    public EmptyClickListener(Appnext appnext){
        this.appnext = appnext;
    }
	
	@Override
	public void onClick(View v) {}
}
