/*
 * Handles the start and end of a forward transition. At start it hides v's view and calls d with
 * true. At the end it shows v's view again with G, and passes m plus one to a. It then loads the
 * element of d's list at m and animates t, u and r with x, or calls q once m has passed the last
 * element.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.appnext.appnextsdk.Appnext;

public class SlideAnimationListener implements Animation.AnimationListener{
	
	final Appnext appnext;
		
    public SlideAnimationListener(Appnext appnext){
        this.appnext = appnext;
    }
	
	public void onAnimationEnd(Animation animation) {
	
		Appnext.v(appnext).startAnimation(Appnext.G(appnext));
 		Appnext.v(appnext).setVisibility(View.VISIBLE);
		
		Appnext.a(appnext, Appnext.m(appnext) + 1);
		
		// A negative value with a non-empty list is reset to index 0 before the bounds check.
		if(Appnext.m(appnext) < 0 && Appnext.d(appnext).size() > 0)
		{	
			Appnext.a(appnext, 0);
		}
		
		// For example, with three elements, values 0 to 2 load an element and 3 leads to q.
		if (Appnext.m(appnext) < Appnext.d(appnext).size())
		{
			Appnext.a(appnext, (BannerData)Appnext.d(appnext).get(Appnext.m(appnext)));
			Appnext.w(appnext);
			Appnext.t(appnext).startAnimation(Appnext.x(appnext));
			Appnext.u(appnext).startAnimation(Appnext.x(appnext));
			Appnext.r(appnext).startAnimation(Appnext.x(appnext));
		}
		else
		{
			Appnext.q(appnext);
		}
	}

	public void onAnimationRepeat(Animation animation) {}

	public void onAnimationStart(Animation animation) {
		Appnext.v(appnext).setVisibility(View.GONE);
		Appnext.d(appnext, true);
	}
}
