/*
 * Stand-in for the Google ads banner view (no registry serves that SDK). It is inflated from the
 * question screen's layout and stays an empty layout: it shows no ad and uses no network.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
