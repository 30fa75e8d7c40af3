/*
 * Stand-in for the Appnext ad SDK's follow-up after a banner has been shown (no registry serves
 * that SDK). It reports nothing to any server; it only marks the follow-up of the given banner,
 * or else of the popup's current one, as done.
 */
package unnamed;

import android.os.AsyncTask;

import com.appnext.appnextsdk.Appnext;

class BannerFollowUpTask extends AsyncTask<Void, Void, Void> {
    final Appnext appnext;
    private final BannerData banner;

    BannerFollowUpTask(Appnext appnext, BannerData banner) {
        this.appnext = appnext;
        this.banner = banner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        BannerData target = banner != null ? banner : Appnext.c(appnext);
        if (target != null) {
            target.followUpDone = true;
        }
        return null;
    }
}
