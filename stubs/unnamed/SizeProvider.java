/*
 * Stand-in for the ad SDK's source of an ad's size in density-independent units (no registry
 * serves that SDK); ScaledSizeProvider reads it from the hosting layout.
 */
package unnamed;

import android.content.Context;

abstract class SizeProvider {
    private final Context context;

    SizeProvider(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }

    abstract String getAdHeight();

    abstract String getAdWidth();
}
