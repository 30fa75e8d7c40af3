/*
 * Leaves the splash screen for the home activity, finishing the splash so that it is removed from
 * the back stack.
 */
package unnamed;

import android.content.Intent;

import com.drarerex.newiqtest.quiz.ActivityHome;
import com.drarerex.newiqtest.quiz.Splashscreen;

public class SplashToHomeRunnable implements Runnable {
	
	final Splashscreen splashScreen;
	
	public SplashToHomeRunnable(Splashscreen splashscreen){
		splashScreen = splashscreen;
	}
	@Override
	public void run() {
		
		Intent intent;
		intent = new Intent(splashScreen, ActivityHome.class);
		splashScreen.startActivity(intent);
		splashScreen.finish();
	}

}
