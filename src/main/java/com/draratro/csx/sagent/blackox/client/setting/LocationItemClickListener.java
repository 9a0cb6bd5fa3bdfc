package com.draratro.csx.sagent.blackox.client.setting;

import android.view.View;
import android.widget.AdapterView;

/**
 * Saves the tapped entry as the manual area and closes the activity.
 */
final class LocationItemClickListener
  implements AdapterView.OnItemClickListener
{
	LocationItemClickListener(final SAgentClientLocationSetActivity paramSAgentClientLocationSetActivity, String[] paramArrayOfString) {
		activity = paramSAgentClientLocationSetActivity;
		items = paramArrayOfString;
	}
	
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The position indexes items directly, so the list must show items in the same order and count
    // as this array.
    SettingUtil.setAreaManual(SAgentClientLocationSetActivity.mContext, this.items[paramInt]);
    this.activity.finish();
  }
  
  final SAgentClientLocationSetActivity activity;
  final String[] items;
}
