/*
 * Shows a web page of more games in a WebView, passing this app's package name as the aid query
 * parameter, plus a banner in the layout's AdView. The ad request lists several hashed test device
 * ids so those devices get test ads. The back key, endInfo and closeWindow all finish the screen.
 * onDestroy destroys the AdView before the activity goes away.
 */
package com.lanrinor.supermonkeygo;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class InfoWindow extends Activity {

	private AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_infowindow);

		WebView webview = (WebView) findViewById(R.id.webview);
		webview.setWebViewClient(new InfoWebViewClient(this));
		String pkgname = getPackageName();
		String urlstring = "http://www.gamepublisher.example/android/more2.php?aid=" + pkgname;
		webview.loadUrl(urlstring);

		// Create an ad request. Check logcat output for the hashed device ID to
		// get test ads on a physical device.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				"99031DEDFA7ECCFE8F6C9D2843C0AA70")
				.addTestDevice("BBB7891C56E9D2563D23473F6F875F0B")
				.addTestDevice("249973C9C9547223326F3D30B25389CD")
				.addTestDevice("26A499B113D4FFEEE1713701C60CB0C3")
				.addTestDevice("4B6B0896CCA657A696884F5363779FA1")
				.addTestDevice("0D3AE2A94AFBAF4502351541F8E8D110")
				.addTestDevice("FF74A788E79B29C3BFDA10B79ED2C6C8")
				.addTestDevice("182AA85DBDE323470F9879B59A2BD2B6")
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

		adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(adRequest);
	}
	

    @Override
    protected void onDestroy() {
        // The AdView is destroyed before super so it does not outlive the screen that holds it.
        adView.destroy();
        super.onDestroy();
    }

    /**
     * The View parameter gives this method the signature Android requires for a handler named in a
     * layout's onClick attribute.
     */
    public void endInfo(View view) 
    {
    	finish();
    }
    
    public void closeWindow() {
		finish();
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent evt)
    {
        //capture each KeyEvent here... 
        if (keyCode == KeyEvent.KEYCODE_BACK)
            {
            closeWindow();
            // Returning false without calling super keeps the default back handling from also
            // running after the finish above.
            return false;
        }
        return super.onKeyDown(keyCode, evt);
    }

}
