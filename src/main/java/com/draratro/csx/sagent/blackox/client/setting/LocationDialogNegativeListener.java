/*
 * Negative button handler for the location dialog: unlocks the activity's orientation and cancels
 * the dialog, leaving the activity open and nothing saved.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.DialogInterface;

final class LocationDialogNegativeListener
  implements DialogInterface.OnClickListener
{
	LocationDialogNegativeListener(final SAgentClientLocationSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		this.activity.unlockOrientation();
		dialog.cancel();
	}
	
	final SAgentClientLocationSetActivity activity;
}
