package unnamed;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.appnext.appnextsdk.Appnext;

public class WebViewUrlClient extends WebViewClient{
	
	final Appnext appnext;
		
    public WebViewUrlClient(Appnext appnext){
        this.appnext = appnext;
    }
	
    public boolean shouldOverrideUrlLoading(WebView view, String url) 
    {	
    	// A null URL returns false, leaving it to the WebView.
    	if (url == null){
    		return false;
    	}
    	
    	boolean gotoStore = false;
    	if (url.startsWith("market://")){
    		gotoStore=true;
    	}
    	
    	if (gotoStore){
    		Appnext.d(appnext, url);
    		Log.v("", "Done loading");	
			Appnext.D(appnext).setVisibility(View.GONE);
    	}else{
    		view.loadUrl(url);
    	}
    	
    	return true; 
    }
}
