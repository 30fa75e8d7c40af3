/*
 * Shows the splash layout, then after 2500 milliseconds runs SplashToHomeRunnable through a
 * Handler on the main thread. While the splash is up, the Back key is consumed and all other keys
 * fall through to default handling.
 */
package com.drarerex.newiqtest.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import unnamed.SplashToHomeRunnable;

public class Splashscreen extends Activity {

    /**
     * Delay before the runnable runs, in milliseconds.
     */
    private final int splashDelay = 2500;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        setContentView(R.layout.splash);
       
         // A Handler built here is tied to the main thread's looper, so the runnable later runs on
         // the UI thread.
         new Handler().postDelayed(new SplashToHomeRunnable(this), splashDelay);
       

    }
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;

		// Swallow the Back key while the splash is shown
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				break;
			default:
				// Keys other than Back get the activity's normal handling and its result.
				ret = super.onKeyDown(keyCode, event);
				break;
		}
		return ret;
	}

}
