/*
 * Handles an animation's start and end. On start it plays H on v's view. On end it hides that view
 * and calls d with false. It then starts a BannerFollowUpTask with a null argument, but only while
 * c's object still has followUpDone false.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.appnext.appnextsdk.Appnext;

public class FadeOutListener implements Animation.AnimationListener{
	
	final Appnext appnext;
		
    public FadeOutListener(Appnext appnext){
        this.appnext = appnext;
    }
	
	@Override
	public void onAnimationEnd(Animation animation) {
		
		Appnext.v(appnext).setVisibility(View.GONE);
		Appnext.d(appnext, false);
		
		// Whether the task marks followUpDone is decided elsewhere; this check alone does not stop
		// repeat launches.
		if(!Appnext.c(appnext).followUpDone)
		{
			new BannerFollowUpTask(appnext, null).execute(new Void[0]);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {
		Appnext.v(appnext).startAnimation(Appnext.H(appnext));
	}
}
