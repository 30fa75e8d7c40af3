/*
 * Turns horizontal flings into debug actions: a right fling switches the shared log level between
 * 0 and 3, and a left fling shows debug info for the layout's adData. The layout is held through a
 * weak reference, so a left fling does nothing once it has been collected.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    WeakReference viewRef;

    public SwipeGestureListener(AdLayout adView) {
        super();
        this.viewRef = new WeakReference(adView);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean didFling = false;
        // Both events must be present and the horizontal travel must exceed 200 pixels; e.g. x
        // going from 100 to 350 moves 250 and qualifies.
        if(e1 != null && (e2 != null) && ((Math.abs(((int)(e2.getX() - e1.getX())))) > 200)) {
            // Only flings faster across than up or down count, so mostly vertical swipes pass
            // through.
            if((Math.abs(velocityX)) > (Math.abs(velocityY))) {
                if(velocityX > 0f) {
                    // A right swipe toggles verbose logging
                    if(AdUtils.logLevel == 0) {
                        AdLog.info("Enabling debug and verbose logging.");
                       AdUtils.logLevel = 3 ;
                    }
                    else {
                        // Any non-zero level, not only 3, is turned back to 0.
                        AdLog.info("Disabling debug and verbose logging.");
                        AdUtils.logLevel = 0;
                    }
                }
                else {
                    AdLayout adHost = (AdLayout) this.viewRef.get();
                    if(adHost != null) {
                        AdUtils.showDebugInfo(adHost.adData);
                    }
                }

               // Returns true only for handled horizontal flings; all other gestures report false.
               didFling = true;
            }
        }

        return didFling;
    }
}
