/*
 * Handles an animation's start and end. At start it plays H on v's view. At the end it hides that
 * view and calls d with false. Repeat events are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.appnext.appnextsdk.Appnext;

public class HideAnimationListener implements Animation.AnimationListener{
	
	final Appnext appnext;
		
    public HideAnimationListener(Appnext appnext){
        this.appnext = appnext;
    }
	
	@Override
	public void onAnimationEnd(Animation animation) {
		Appnext.v(appnext).setVisibility(View.GONE);
		Appnext.d(appnext, false);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {
		Appnext.v(appnext).startAnimation(Appnext.H(appnext));
	}
}
