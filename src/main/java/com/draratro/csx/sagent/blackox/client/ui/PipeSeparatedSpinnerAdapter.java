/*
 * Spinner adapter over raw strings of the form label|rest. Both the closed spinner and the
 * drop-down rows show only the text before the first pipe. getItem and getRawItem return the full
 * string, so a selection listener receives the whole entry rather than the label.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

final class PipeSeparatedSpinnerAdapter extends ArrayAdapter {

    public PipeSeparatedSpinnerAdapter(final Context context, final String[] items) {
        super(context, android.R.layout.simple_spinner_item, android.R.id.text1, items);
        this.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.inflater = LayoutInflater.class.cast(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // getItem, getView and getDropDownView all index this array directly.
        this.items = items;
    }

    @Override
    public Object getItem(final int position) {
        return this.items[position];
    }

    /**
     * パイプより前の部分だけを表示する。項目全体はgetRawItem()で取得する。
     */
    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        final View view = this.inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
        final TextView textView = TextView.class.cast(view.findViewById(android.R.id.text1));
        // Adds 20 pixels of top and bottom padding to drop-down rows only; the closed view keeps
        // the layout's own padding.
        textView.setPadding(0, 20, 0, 20);
        // Splitting on the escaped pipe with limit -1 always yields at least element 0. For
        // example, "Dev|host" shows "Dev", a string with no pipe shows in full, and "|abc" shows
        // empty text.
        textView.setText(this.items[position].split("\\|", -1)[0]);
        return view;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final View view = this.inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
        final TextView textView = TextView.class.cast(view.findViewById(android.R.id.text1));
        textView.setText(this.items[position].split("\\|", -1)[0]);
        return view;
    }

    /**
     * Returns the unsplit entry; it behaves the same as getItem but is typed as String.
     */
    public final String getRawItem(final int position) {
        return this.items[position];
    }

    private LayoutInflater inflater;

    private String[] items;

}
