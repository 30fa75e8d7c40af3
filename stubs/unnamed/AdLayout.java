/*
 * Stand-in for the ad SDK's layout that hosts an ad (no registry serves that SDK). It stays an
 * empty layout: it loads no ad, opens nothing on a click, runs no script and uses no network.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

class AdLayout extends RelativeLayout implements AdOwner {
    /** What the loaded ad reports about itself; the stand-in loads none. */
    String adData;

    AdLayout(Context context) {
        super(context);
    }

    void handleClick() {
        AdLog.debug("Ad layout clicked; there is no ad to open.");
    }

    /** Runs a script in the ad's content, of which the stand-in has none. */
    static void access$000(AdLayout layout, String script) {
        AdLog.debug("No ad content to run the script in: " + script);
    }
}
