/*
 * Keeps weak references to a context and an ad view, so this object never keeps them alive; each
 * setter replaces the earlier reference.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

class ContextRefs {
    protected WeakReference context;
    protected WeakReference view;

    ContextRefs() {
        super();
    }

    void setView(AdContentView adView) {
        this.view = new WeakReference(adView);
    }

    void setContext(Context context) {
        this.context = new WeakReference(context);
    }
}
