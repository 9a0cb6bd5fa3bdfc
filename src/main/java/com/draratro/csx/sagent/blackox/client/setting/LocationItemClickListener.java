/*
 * Saves the tapped row as the manual area and closes the activity; position indexes the items
 * array given at construction, so that array must match the list's row order.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.view.View;
import android.widget.AdapterView;

final class LocationItemClickListener
  implements AdapterView.OnItemClickListener
{
	LocationItemClickListener(final SAgentClientLocationSetActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}
	
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    SettingUtil.setAreaManual(SAgentClientLocationSetActivity.mContext, this.items[position]);
    this.activity.finish();
  }
  
  final SAgentClientLocationSetActivity activity;
  final String[] items;
}
