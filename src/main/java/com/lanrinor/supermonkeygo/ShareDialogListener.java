/*
 * Starts sharing through SuperMonkeyGoAndroid.shareGame for any dialog button, since which is
 * never checked.
 */
package com.lanrinor.supermonkeygo;

import android.content.DialogInterface;

class ShareDialogListener implements DialogInterface.OnClickListener {
	final SuperMonkeyGoAndroid activity;
	
	ShareDialogListener(SuperMonkeyGoAndroid activity) {
		this.activity=activity;
	}
		
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.shareGame();
	}
}
