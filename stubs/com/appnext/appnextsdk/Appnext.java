/*
 * Stand-in for the Appnext ad SDK's popup (no registry serves it). It shows no ad and uses no
 * network: the popup it is asked to show loads no banners and builds no views, so the view,
 * animation and gesture getters hand out null, and it never starts a click report or click
 * tracking task. It holds the values that the app and the popup's listeners in package unnamed
 * set and read; the one-letter names are the ones those callers use.
 */
package com.appnext.appnextsdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.List;

import unnamed.BannerData;

public class Appnext {

    private final Context context;
    private String appId;
    private Handler handler;
    /** Base address of the ad server; the stand-in names none. */
    private final String server = "";
    private final List<BannerData> banners = new ArrayList<BannerData>();
    private int index = -1;
    private BannerData banner;
    private View touchedView;
    private boolean animating;
    private boolean shown;

    // The popup's views, animations and gesture detector; the stand-in builds none of them.
    private View progressView;
    private View webLayout;
    private WebView webView;
    private ImageView backButton;
    private View iconView;
    private View titleView;
    private View descriptionView;
    private View bannerLayout;
    private Animation slideIn;
    private Animation fadeOut;
    private Animation reverseIn;
    private Animation bannerIn;
    private Runnable hideProgress;
    private GestureDetector gestureDetector;

    public Appnext(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void setAppID(String appId) {
        this.appId = appId;
    }

    /** Shows the popup: it loads its banners, of which the stand-in has none. */
    public void a() {
        shown = true;
        a(this);
    }

    /** Closes the popup. */
    public void b() {
        shown = false;
        animating = false;
    }

    /** Loads the popup's banners afresh and selects none. */
    public static void a(Appnext appnext) {
        appnext.banners.clear();
        appnext.index = -1;
        appnext.banner = null;
    }

    public static void a(Appnext appnext, int index) {
        appnext.index = index;
    }

    public static void a(Appnext appnext, BannerData banner) {
        appnext.banner = banner;
    }

    public static void a(Appnext appnext, View touchedView) {
        appnext.touchedView = touchedView;
    }

    public static void a(Appnext appnext, Handler handler) {
        appnext.handler = handler;
    }

    public static Context A(Appnext appnext) {
        return appnext.context;
    }

    public static Handler B(Appnext appnext) {
        return appnext.handler;
    }

    public static Runnable C(Appnext appnext) {
        return appnext.hideProgress;
    }

    public static View D(Appnext appnext) {
        return appnext.webLayout;
    }

    public static WebView E(Appnext appnext) {
        return appnext.webView;
    }

    /** The popup's opening animation ended; the stand-in has nothing to show after it. */
    public static void F(Appnext appnext) {
    }

    public static Animation G(Appnext appnext) {
        return appnext.slideIn;
    }

    public static Animation H(Appnext appnext) {
        return appnext.fadeOut;
    }

    public static Animation I(Appnext appnext) {
        return appnext.reverseIn;
    }

    /** Steps back to the previous banner, if there is one. */
    public static void J(Appnext appnext) {
        if (appnext.index > 0) {
            a(appnext, appnext.index - 1);
            a(appnext, appnext.banners.get(appnext.index));
            w(appnext);
        }
    }

    public static ImageView K(Appnext appnext) {
        return appnext.backButton;
    }

    /** Steps on to the next banner; past the last one the popup ends. */
    public static void L(Appnext appnext) {
        if (appnext.index + 1 < appnext.banners.size()) {
            a(appnext, appnext.index + 1);
            a(appnext, appnext.banners.get(appnext.index));
            w(appnext);
        } else {
            q(appnext);
        }
    }

    /** Reloads the popup. */
    public static void M(Appnext appnext) {
        a(appnext);
    }

    public static GestureDetector N(Appnext appnext) {
        return appnext.gestureDetector;
    }

    public static View b(Appnext appnext) {
        return appnext.progressView;
    }

    public static BannerData c(Appnext appnext) {
        return appnext.banner;
    }

    /** The hardware address of the named network interface, or "" when it can't be read. */
    public static String c(Appnext appnext, String interfaceName) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
            byte[] address = networkInterface == null ? null : networkInterface.getHardwareAddress();
            if (address == null) {
                return "";
            }
            StringBuilder mac = new StringBuilder();
            for (byte b : address) {
                if (mac.length() > 0) {
                    mac.append(':');
                }
                mac.append(String.format("%02X", b));
            }
            return mac.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The device's model name. */
    public static String d() {
        return Build.MODEL;
    }

    public static List<BannerData> d(Appnext appnext) {
        return appnext.banners;
    }

    public static void d(Appnext appnext, boolean animating) {
        appnext.animating = animating;
    }

    /** Opens a store address in the app that handles it. */
    public static void d(Appnext appnext, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appnext.context.startActivity(intent);
    }

    /** The named image from the app's assets, or null when there is none. */
    public static Drawable e(Appnext appnext, String name) {
        try {
            InputStream in = appnext.context.getAssets().open(name);
            try {
                return Drawable.createFromStream(in, name);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** "tablet" on a large or extra large screen, else "phone". */
    public static String g(Appnext appnext) {
        int size = appnext.context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone";
    }

    public static int m(Appnext appnext) {
        return appnext.index;
    }

    /** Past the last banner: the popup closes. */
    public static void q(Appnext appnext) {
        appnext.b();
    }

    public static View r(Appnext appnext) {
        return appnext.descriptionView;
    }

    public static View t(Appnext appnext) {
        return appnext.iconView;
    }

    public static View u(Appnext appnext) {
        return appnext.titleView;
    }

    public static View v(Appnext appnext) {
        return appnext.bannerLayout;
    }

    /** Shows the selected banner; the stand-in shows no ad. */
    public static void w(Appnext appnext) {
    }

    public static Animation x(Appnext appnext) {
        return appnext.bannerIn;
    }

    public static String z(Appnext appnext) {
        return appnext.server;
    }
}
