/*
 * Closes the ad screen by finishing its AdActivity whenever the view it is attached to is clicked.
 */
package com.lanrinor.supermonkeygo;

import android.view.View;

class AdCloseClickListener implements View.OnClickListener {
	final AdActivity activity;
	
	AdCloseClickListener(AdActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.finish();
	}
}
