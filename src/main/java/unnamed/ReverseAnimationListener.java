package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.appnext.appnextsdk.Appnext;

public class ReverseAnimationListener implements Animation.AnimationListener{
	
	final Appnext appnext;
		
    public ReverseAnimationListener(Appnext appnext){
        this.appnext = appnext;
    }
	
	public void onAnimationEnd(Animation animation) {
		try{
			// If the index is out of range, such as after m returns -1, get throws. The catch then
			// calls b instead.
			Appnext.a(appnext, Appnext.m(appnext) - 1);
			Appnext.a(appnext, (BannerData)Appnext.d(appnext).get(Appnext.m(appnext)));
			Appnext.w(appnext);
			Appnext.t(appnext).startAnimation(Appnext.I(appnext));
			Appnext.u(appnext).startAnimation(Appnext.I(appnext));
			Appnext.r(appnext).startAnimation(Appnext.I(appnext));
		}catch (Exception e) {
			appnext.b();
		}
	}

	public void onAnimationRepeat(Animation animation) {}
    
	public void onAnimationStart(Animation animation) {
		Appnext.v(appnext).setVisibility(View.GONE);
		Appnext.d(appnext, true);
	}  
}
