/*
 * Spinner adapter over five fixed environment names, showing each name as it stands. The static
 * getEnvironmentName maps a selected position back to the same string without needing the adapter
 * instance.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

final class EnvironmentSpinnerAdapter extends ArrayAdapter {

    /**
     * Position 0 is AUTO and position 4 is DEVELOPMENT; the trailing comma is legal Java and adds
     * no element.
     */
    private static final String[] environments = {
            "AUTO",
            "A3",
            "AIZU",
            "CROFT",
            "DEVELOPMENT",
    };

    /**
     * There is no bounds check: positions outside 0 to 4 throw ArrayIndexOutOfBoundsException.
     */
    public static String getEnvironmentName(final int position) {
        return environments[position];
    }

    public EnvironmentSpinnerAdapter(final Context context) {
        super(context, android.R.layout.simple_spinner_item, android.R.id.text1, environments);
        this.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.inflater = LayoutInflater.class.cast(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public Object getItem(final int position) {
        return environments[position];
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A new view is inflated on each call and convertView is ignored; the drop-down rows use
        // the base adapter's own view.
        final View view = this.inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
        final TextView textView = TextView.class.cast(view.findViewById(android.R.id.text1));
        textView.setText(environments[position]);
        return view;
    }

    private LayoutInflater inflater;

}
