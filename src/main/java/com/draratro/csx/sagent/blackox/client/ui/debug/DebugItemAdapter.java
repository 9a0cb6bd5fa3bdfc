/*
 * ArrayAdapter that draws each DebugListItem into a row with a main and a sub text. A recycled row
 * keeps an ItemViewHolder in its tag, so the two TextViews are looked up only when a row is first
 * inflated.
 */
package com.draratro.csx.sagent.blackox.client.ui.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import jp.co.draratro.agent.voicecontrol2.R;

public final class DebugItemAdapter extends ArrayAdapter<DebugListItem> {

    private int itemLayout;
    private LayoutInflater inflater;
    private List<DebugListItem> items;

    public DebugItemAdapter(Context context, List<DebugListItem> items) {
        super(context, R.layout.sagent_debug_simple_item, items);
        this.itemLayout = R.layout.sagent_debug_simple_item;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        ItemViewHolder viewHolder;
        if (convertView == null) {
            // With a null parent, the layout params of the row's XML root are not applied.
            convertView = this.inflater.inflate(this.itemLayout, null);
            viewHolder = new ItemViewHolder();
            viewHolder.mainTextView = (TextView) convertView.findViewById(R.id.mainText);
            viewHolder.subTextView = (TextView) convertView.findViewById(R.id.subText);
            convertView.setTag(viewHolder);
        } else {
            // The tag is set on every inflated row, so any recycled row from this adapter has a
            // holder.
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        // Reads from the list passed to the constructor, the same list the superclass was given.
        final DebugListItem item = this.items.get(position);
        viewHolder.mainTextView.setText(item.mainText);
        viewHolder.subTextView.setText(item.subText);
        return convertView;
    }
}
