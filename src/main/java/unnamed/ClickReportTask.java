/*
 * Reports a click on a banner and then opens its target. In the background it posts the banner and
 * device fields as a form, retries once if the reply lacks an appnext.url JSON value, and returns
 * the raw body, or "" on failure. On the UI thread it clears the banner's busy flag and cancels a
 * pending runnable. It then hides b's view, or starts ClickTrackingTask and opens the store, a
 * browser or the in-app web view.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.view.View;

import com.appnext.appnextsdk.Appnext;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ClickReportTask extends AsyncTask<Void, Void, String> 
{
	final Appnext appnext;
	
	/**
	 * Source of ids, params and the target; its clickInProgress flag is true while the request
	 * runs.
	 */
	private BannerData banner;
    
    public ClickReportTask(Appnext appnext,BannerData banner)
    {
        this.appnext = appnext;
        
    	this.banner = banner;
    }
    
    @Override
    protected String doInBackground(Void... params) 
    {	
    	// Stays "" if getDeviceId throws, such as without permission. A null result becomes the
    	// text "null" through imei+"".
    	String imei = "";
        TelephonyManager telephonyManager = (TelephonyManager)Appnext.A(appnext).getSystemService(Context.TELEPHONY_SERVICE);
        
        try
        {
        	imei = telephonyManager.getDeviceId();
        }
        catch (Exception e) {}
    	
        
    	// Set on the worker thread; onPostExecute clears it again on the UI thread.
    	banner.clickInProgress = true;
    	
        HttpClient httpclient = new DefaultHttpClient();
            
        String xmlResult = "";
            
		HttpPost httppost = new HttpPost("https://admin.appnext.com/AdminService.asmx/SetClickV1");
		
	    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2); 
	    nameValuePairs.add(new BasicNameValuePair("bId", banner.bannerId));
	    nameValuePairs.add(new BasicNameValuePair("zId", banner.zoneId));
	    nameValuePairs.add(new BasicNameValuePair("bPa", banner.bannerParams));
	    nameValuePairs.add(new BasicNameValuePair("zPa", banner.zoneParams));
	    nameValuePairs.add(new BasicNameValuePair("dType", Appnext.g(appnext)));
	    nameValuePairs.add(new BasicNameValuePair("dId", Appnext.d()));
	    nameValuePairs.add(new BasicNameValuePair("vId", "13.09.29.android"));
	    nameValuePairs.add(new BasicNameValuePair("mac", Appnext.c(appnext,"wlan0")));
	    nameValuePairs.add(new BasicNameValuePair("imei", imei+""));
	
	    try
	    {
			// If encoding fails, the post is sent without a body.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		}
	    catch (UnsupportedEncodingException e) {}
        
		HttpResponse response = null;
		
		try
		{
			// A failed request leaves response null, so the getEntity call below throws
			// NullPointerException and the outer catch returns "".
			response = httpclient.execute(httppost);			
		}
		catch(Exception e){}
	
		try
		{
			xmlResult = EntityUtils.toString(response.getEntity());
			try
			{
				// the response must carry a url, otherwise the request is sent once more
				JSONObject jso = new JSONObject(xmlResult);
				jso.getJSONObject("appnext").getString("url");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				// The first client is shut down, and a fresh client and post carry the single
				// retry. The retry's body is returned without checking it again.
				httpclient.getConnectionManager().shutdown();
				httpclient = new DefaultHttpClient();
		        			
				httppost = new HttpPost("https://admin.appnext.com/AdminService.asmx/SetClickV1");
				
			    try
			    {
			    	httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				}
				catch (UnsupportedEncodingException ee) {}
				
				try
				{
					response = httpclient.execute(httppost);			
				}
				catch(Exception er){}
			
				xmlResult = EntityUtils.toString(response.getEntity());
			}
			
		}
		catch(Exception e){xmlResult="";}

		// Shuts down whichever client is current: the original one, or the retry's client.
		httpclient.getConnectionManager().shutdown();

	return xmlResult;
    }
    
    @Override
    protected void onPostExecute(String xmlResult)
    {
    	super.onPostExecute(xmlResult);
    	
    	banner.clickInProgress = false;
    	
    	// Removes C's runnable if it is still queued on B, so it cannot act after this result.
    	Appnext.B(appnext).removeCallbacks(Appnext.C(appnext));
    	
    	String url = xmlResult;
    	
    	// An empty result comes from any network, encoding or parse failure, and only hides the
    	// view.
    	if (url.equals("")){
    		Appnext.b(appnext).setVisibility(View.GONE);
    	}else
    	{
    		// Any non-empty body first starts the tracking request for this banner.
    		new ClickTrackingTask(appnext,banner).execute();
   		
    		if (banner.clickUrl.equals(""))
    		{
   				// With no clickUrl, opens the store details page for banner.packageName, with a
   				// referrer ending in the raw response text.
   				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + banner.packageName + "&referrer=utm_source%3Dappnext%26utm_campaign%3Dappnext%26utm_content%3D"+xmlResult));
    			// NEW_TASK is required when A's Context is not an Activity.
    			intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
    			Appnext.A(appnext).startActivity(intent);
    		}
    		else
    		{	
    			try
    			{	
    				// The URL is parsed again because the background check did not keep it. A
    				// failure here hides the view and stops.
    				JSONObject jso = new JSONObject(xmlResult);
    				url = jso.getJSONObject("appnext").getString("url");
    			}
    			catch (JSONException e) 
    			{
    				e.printStackTrace();
    				Appnext.b(appnext).setVisibility(View.GONE);
    				return;
    			}
    			
    			if (url.equals("")){
    				Appnext.b(appnext).setVisibility(View.GONE);
    				return;
    			}
    			
    			if(banner.openInWebView)
    			{	
    				if (url.startsWith("market://")){
        				Appnext.d(appnext, url);
        			}else
        			{
        				Appnext.D(appnext).setVisibility(View.VISIBLE);
        				Appnext.E(appnext).loadUrl(url);
        			}
    			}
    			else
    			{
    				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    				intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
    				Appnext.A(appnext).startActivity(intent);
    			}
    		} 			
    		// Every path that opens something ends by hiding b's view, as do the early returns.
    		Appnext.b(appnext).setVisibility(View.GONE);
    	}
    }
}
