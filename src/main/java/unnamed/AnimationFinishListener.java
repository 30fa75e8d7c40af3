/*
 * Reacts only to the end of an animation by calling the static method d with the stored Appnext
 * object and false; start and repeat events do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.appnext.appnextsdk.Appnext;

public class AnimationFinishListener implements Animation.AnimationListener{
	
	final Appnext appnext;
		
    public AnimationFinishListener(Appnext appnext){
        this.appnext = appnext;
    }

	public void onAnimationEnd(Animation animation) {
		Appnext.d(appnext, false);
	}

	public void onAnimationRepeat(Animation animation) {}

	public void onAnimationStart(Animation animation) {}
}
