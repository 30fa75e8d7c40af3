/*
 * Uses an AdLayout as the container of an AdController: adding and removing ad views,
 * clickability, the view id and the owner all go straight to the host layout. The constructor
 * installs a ScaledSizeProvider, so the ad size reported follows the host's current size on
 * screen.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

class HostedAdLayout extends AdController {
    final AdLayout host;

    public HostedAdLayout(AdLayout adHost, Context context) {
        super(context);
        this.host = adHost;
        // Built after super so getAdContext can supply the context the provider needs for display
        // density.
        sizeProvider = new ScaledSizeProvider(adHost, getAdContext());
    }

    @Override
    public void removeAdView(AdContentView adView) {
        this.host.removeView(adView);
    }

    @Override
    public void addAdView(AdContentView adView, RelativeLayout.LayoutParams params) {
        AdLog.debug("MMLayout adding view (" + adView + ") to " + this);
        this.host.addView(adView, params);
    }

    @Override
    public void setAdClickable(boolean isClickable) {
        this.host.setClickable(isClickable);
    }

    @Override
    AdOwner getOwner() {
        return this.getHost();
    }

    @Override
    int getViewId() {
        return this.host.getId();
    }

    AdLayout getHost() {
        return this.host;
    }
}
