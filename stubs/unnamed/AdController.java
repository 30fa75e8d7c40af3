/*
 * Stand-in for the ad SDK's controller of one ad view (no registry serves that SDK). It holds its
 * context and its ad view, weakly, as ContextRefs does; it shows no ad and uses no network.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

class AdController extends ContextRefs {
    SizeProvider sizeProvider;
    boolean adClickable;

    AdController(Context context) {
        super();
        setContext(context);
    }

    Context getAdContext() {
        return (Context) this.context.get();
    }

    public void addAdView(AdContentView adView, RelativeLayout.LayoutParams params) {
        setView(adView);
    }

    public void removeAdView(AdContentView adView) {
        if (this.view != null && this.view.get() == adView) {
            this.view = null;
        }
    }

    public void setAdClickable(boolean isClickable) {
        this.adClickable = isClickable;
    }

    AdOwner getOwner() {
        return null;
    }

    int getViewId() {
        return View.NO_ID;
    }
}
