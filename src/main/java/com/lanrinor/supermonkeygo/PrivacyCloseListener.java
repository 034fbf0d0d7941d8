/*
 * Click handler that finishes PrivacyPolicyActivity, closing it.
 */
package com.lanrinor.supermonkeygo;

import android.view.View;

class PrivacyCloseListener implements View.OnClickListener {
	final PrivacyPolicyActivity activity;
	
	PrivacyCloseListener(PrivacyPolicyActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.finish();
	}
}
