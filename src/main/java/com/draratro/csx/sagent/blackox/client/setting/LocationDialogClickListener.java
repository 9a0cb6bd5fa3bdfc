/*
 * Handles a choice in the location list dialog: which indexes the activity's locationItems, that
 * entry is saved as the manual area, then orientation is unlocked and the activity finishes.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.DialogInterface;

final class LocationDialogClickListener
  implements DialogInterface.OnClickListener
{
	LocationDialogClickListener(final SAgentClientLocationSetActivity activity) 
	{
		this.activity = activity;
	}
	
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    SettingUtil.setAreaManual(SAgentClientLocationSetActivity.mContext, this.activity.locationItems[which]);
    this.activity.unlockOrientation();
    this.activity.finish();
  }
  
  final SAgentClientLocationSetActivity activity;
}
