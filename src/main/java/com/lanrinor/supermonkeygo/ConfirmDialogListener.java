package com.lanrinor.supermonkeygo;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final SuperMonkeyGoAndroid activity;
	
	ConfirmDialogListener(SuperMonkeyGoAndroid activity) {
		this.activity=activity;
	}
		
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.shareGame();
	}
}
