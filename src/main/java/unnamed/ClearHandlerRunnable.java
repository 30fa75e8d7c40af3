/*
 * When run, passes the stored Appnext object and a null Handler to the static method a.
 */
package unnamed;

import android.os.Handler;

import com.appnext.appnextsdk.Appnext;

public class ClearHandlerRunnable implements Runnable{
	
	final Appnext appnext;
		
    public ClearHandlerRunnable(Appnext appnext){
        this.appnext = appnext;
    }
	
	public void run() {
		Appnext.a(appnext, (Handler) null);
	}	
}
