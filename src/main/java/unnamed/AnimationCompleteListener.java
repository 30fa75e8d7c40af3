/*
 * Reacts only to the end of an animation, passing the stored Appnext object to the static method
 * F; start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.appnext.appnextsdk.Appnext;

public class AnimationCompleteListener implements Animation.AnimationListener{
	
	final Appnext appnext;
		
    public AnimationCompleteListener(Appnext appnext){
        this.appnext = appnext;
    }

	public void onAnimationEnd(Animation animation) {
		Appnext.F(appnext);
	}

	public void onAnimationRepeat(Animation animation) {}

	public void onAnimationStart(Animation animation) {}
}
