/*
 * When run, passes the stored Appnext object to the static method a.
 */
package unnamed;

import com.appnext.appnextsdk.Appnext;

public class InitRunnable implements Runnable{
	
	final Appnext appnext;
	
    public InitRunnable(Appnext appnext){
        this.appnext = appnext;
    }
		
	public void run() {
		Appnext.a(appnext);
	}
}
