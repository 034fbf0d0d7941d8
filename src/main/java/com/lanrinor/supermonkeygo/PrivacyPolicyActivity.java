/*
 * Loads a fixed privacy policy page into a WebView through PrivacyWebViewClient. The back button
 * (through PrivacyCloseListener), the back key, endInfo and closeWindow all finish the screen.
 */
package com.lanrinor.supermonkeygo;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class PrivacyPolicyActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_privacypolicy);

		WebView webview = (WebView) findViewById(R.id.webview);
		webview.setWebViewClient(new PrivacyWebViewClient(this));
		String urlstring = "http://www.gamepublisher.example/android/pp/super_monkey_go.html";
		webview.loadUrl(urlstring);

        Button backbutton = (Button) findViewById(R.id.backButton);
		backbutton.setOnClickListener(new PrivacyCloseListener(this));
	}
	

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
            // Returning false skips super, so the default back handling does not run after the
            // finish.
            return false;
        }
        return super.onKeyDown(keyCode, evt);
    }

}
