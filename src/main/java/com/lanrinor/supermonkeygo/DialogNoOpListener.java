/*
 * Dialog button handler that takes no action, so the dialog's standard dismissal is the only
 * effect of a click.
 */
package com.lanrinor.supermonkeygo;

import android.content.DialogInterface;

class DialogNoOpListener implements DialogInterface.OnClickListener {
	final SuperMonkeyGoAndroid activity;
	
	DialogNoOpListener(SuperMonkeyGoAndroid activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
