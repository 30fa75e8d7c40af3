/*
 * Stand-in for the ad SDK's view that holds an ad's content (no registry serves that SDK). It
 * stays empty: it shows no ad and uses no network.
 */
package unnamed;

import android.content.Context;
import android.view.View;

class AdContentView extends View {

    AdContentView(Context context) {
        super(context);
    }
}
