/*
 * Serves a Spinner from a list of arbitrary objects and shows each one as String.valueOf text in
 * up to two lines. The constructor installs the adapter as the spinner's adapter and also as its
 * selection listener. Selection events therefore pass through onItemSelected and onNothingSelected
 * to selectionListener, and are dropped while that field is null. items refreshes the spinner
 * itself on add and clear.
 */
package com.draratro.csx.sagent.client.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Spinner adapter whose items may take two lines. It attaches itself to the spinner; changes to
 * items show at once, and selections go to selectionListener once it is set.
 */
public class MultilineSpinnerAdapter extends BaseAdapter implements AdapterView.OnItemSelectedListener {

    public final ItemList items = new ItemList();

    public final Spinner spinner;

    public AdapterView.OnItemSelectedListener selectionListener;

    private final LayoutInflater inflater;

    private final int itemLayout;

    private final int dropDownLayout;

    public MultilineSpinnerAdapter(final Context context, final Spinner spinner, final int itemLayout,
            final int dropDownLayout) {
        this.inflater = LayoutInflater.from(context);
        this.spinner = spinner;
        this.itemLayout = itemLayout;
        this.dropDownLayout = dropDownLayout;
        // The spinner is attached before any item is added, so it first sees an empty list.
        spinner.setAdapter(this);
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Ids are positions, so an item's id changes when earlier items are removed.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return bind(position, convertView, parent, itemLayout);
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        return bind(position, convertView, parent, dropDownLayout);
    }

    private View bind(final int position, final View convertView, final ViewGroup parent, final int layout) {
        final View view = convertView != null ? convertView : inflater.inflate(layout, parent, false);
        // The layout's root must be a TextView or must hold one with id android.R.id.text1.
        // Otherwise text is null and setMaxLines throws.
        final TextView text = (TextView) (view instanceof TextView ? view : view.findViewById(android.R.id.text1));
        text.setMaxLines(2);
        // String.valueOf shows a null item as the text "null".
        text.setText(String.valueOf(items.get(position)));
        return view;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (selectionListener != null) {
            selectionListener.onItemSelected(parent, view, position, id);
        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
        if (selectionListener != null) {
            selectionListener.onNothingSelected(parent);
        }
    }

    /**
     * Item list that refreshes the spinner on every change.
     */
    public final class ItemList extends ArrayList<Object> {

        /**
         * Only add(Object) and clear are overridden. remove, set and addAll change the list
         * without notifying the adapter.
         */
        @Override
        public boolean add(final Object item) {
            final boolean added = super.add(item);
            // ItemList is an inner class, so this calls the enclosing adapter's
            // notifyDataSetChanged.
            notifyDataSetChanged();
            return added;
        }

        @Override
        public void clear() {
            super.clear();
            notifyDataSetChanged();
        }
    }
}
