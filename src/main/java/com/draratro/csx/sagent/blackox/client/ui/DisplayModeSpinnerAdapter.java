/*
 * Spinner adapter over a fixed list of six DialogDisplayType values, showing each by its getName()
 * text. A selection listener can use the static getDisplayMode to map a spinner position back to
 * the same value without needing the adapter instance.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draratro.csx.sagent.client.common.display.DialogDisplayType;

final class DisplayModeSpinnerAdapter extends ArrayAdapter {

    /**
     * This order defines the position mapping shared by getItem, getView and getDisplayMode;
     * reordering changes which mode each spinner position selects.
     */
    private static final DialogDisplayType[] displayModes = {
            DialogDisplayType.AUTO,
            DialogDisplayType.FULL_DISP,
            DialogDisplayType.TINY_DISP,
            DialogDisplayType.NO_DISP,
            DialogDisplayType.NO_DISP_A3,
            DialogDisplayType.TINY_DISP_AIZU
    };

    public static DialogDisplayType getDisplayMode(final int position) {
        // There is no bounds check: positions outside 0 to 5 throw ArrayIndexOutOfBoundsException.
        return displayModes[position];
    }

    public DisplayModeSpinnerAdapter(final Context context) {
        super(context, android.R.layout.simple_spinner_item, android.R.id.text1, displayModes);
        this.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.inflater = LayoutInflater.class.cast(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public Object getItem(final int position) {
        return displayModes[position];
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A fresh view is inflated on every call, ignoring convertView. It is labelled with
        // getName(), whereas the drop-down rows, which are not overridden, show the enum's
        // toString().
        final View view = this.inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
        final TextView textView = TextView.class.cast(view.findViewById(android.R.id.text1));
        textView.setText(displayModes[position].getName());
        return view;
    }

    private LayoutInflater inflater;

}
