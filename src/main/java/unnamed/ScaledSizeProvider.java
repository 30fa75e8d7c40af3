/*
 * Reports the host layout's current width and height in density-independent units, as strings.
 */
package unnamed;

import android.content.Context;

class ScaledSizeProvider extends SizeProvider {
    final AdLayout host;

    ScaledSizeProvider(AdLayout adHost, Context context) {
        super(context);
        this.host = adHost;
    }

    @Override
    String getAdHeight() {
        // Pixels divided by density, then truncated; e.g. 481 px at density 1.5 gives 320.67 and
        // yields "320".
        return String.valueOf(((int)((((float)this.host.getHeight())) / (AdUtils.getDensity(this.getContext())))));
    }

    @Override
    String getAdWidth() {
        return String.valueOf(((int)((((float)this.host.getWidth())) / (AdUtils.getDensity(this.getContext())))));
    }
}
