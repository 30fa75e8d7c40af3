/*
 * Sends a fire-and-forget POST for a banner. The URL is z's base followed by a query naming the
 * zone, the banner and its cacheBuster. The response is ignored, and any failure is swallowed.
 */
package unnamed;

import android.os.AsyncTask;

import com.appnext.appnextsdk.Appnext;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class ClickTrackingTask extends AsyncTask<Void, Void, Void>
{
	final Appnext appnext;
	
	private BannerData banner;
    
    public ClickTrackingTask(Appnext appnext,BannerData banner)
    {
        this.appnext = appnext;
        
    	this.banner = banner;
    }
    
    @Override
    protected Void doInBackground(Void... params) 
    {		
        HttpClient httpclient = new DefaultHttpClient();
            
		// Values are concatenated without URL encoding, so each must already be valid in a query
		// string.
		HttpPost httppost = new HttpPost(Appnext.z(appnext) + "ck.php?zoneid=" + banner.zoneId + "&bannerid=" + banner.bannerId + "&cb=" + banner.cacheBuster);
            		
		try
		{
				httpclient.execute(httppost);        			
		}
		catch(Exception e){}
		finally
		{
				// In finally, so connections are released whether the request succeeds or throws.
				httpclient.getConnectionManager().shutdown();
		}
		
		return null;
     }
}
