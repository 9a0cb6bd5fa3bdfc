/*
 * When the location picker dialog is cancelled, the activity's orientation is unlocked so the
 * screen can rotate again; nothing is saved and the activity stays open.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.DialogInterface;

final class LocationPickerCancelListener
  implements DialogInterface.OnCancelListener
{
	LocationPickerCancelListener(final SAgentClientLocationSetActivity activity) {
		this.activity = activity;
	}

  @Override
  public void onCancel(DialogInterface dialog)
  {
    this.activity.unlockOrientation();
  }
  
  final SAgentClientLocationSetActivity activity;
}
