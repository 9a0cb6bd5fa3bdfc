/*
 * Binds a list of IntroMenuItem icon and text resources into rows inflated from the intro_item
 * layout, for display only.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jp.co.draratro.agent.voicecontrol2.R;

final class IntroItemAdapter extends ArrayAdapter<IntroMenuItem>
 {

  public IntroItemAdapter(Context context, List<IntroMenuItem> items) {
	super(context, R.layout.intro_item, items);
	this.items = items;
	// The inflater comes from the context's layout_inflater system service and is reused by
	// getView to build new rows.
	this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // Only a null convertView gets a fresh row; recycled rows are rebound below, so every view set
    // here must be set again for each position.
    if (convertView == null)
      convertView = this.inflater.inflate(this.mId, null);
    IntroMenuItem menuItem = (IntroMenuItem)this.items.get(position);
    ((ImageView)convertView.findViewById(R.id.imageview_category_icon)).setImageResource(menuItem.iconResId);
    ((TextView)convertView.findViewById(R.id.textview_menu_item_name)).setText(menuItem.textResId);
    // The description and logo views in the shared row layout are hidden for every intro row.
    convertView.findViewById(R.id.textview_menu_item_description).setVisibility(View.GONE);
    convertView.findViewById(R.id.item_accuweather_logo).setVisibility(View.GONE);
    return convertView;
  }

  @Override
  public boolean isEnabled(int position)
  {
    // Returning false for every position makes all rows non-clickable, so the list only informs.
    return false;
  }
  
  private List<IntroMenuItem> items;
  private LayoutInflater inflater;
  private int mId = R.layout.intro_item;
}
