/*
 * Copies the chosen debug example into the layout's sentence field, from which
 * PutSentenceClickListener sends it. For the Schedule domain, the first example is formatted as a
 * date before it is copied.
 */
package com.draratro.csx.sagent.blackox.client.ui.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

final class ExampleSelectListener implements AdapterView.OnItemSelectedListener {
    final SAgentClientLayout layout;

    ExampleSelectListener(SAgentClientLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        String example = (String)((Spinner)adapterView).getSelectedItem();
        String schedule = (String)this.layout.debugDomainSpinner.getSelectedItem();
        // Only index 0 of the Schedule list is formatted; other entries, and entries from every
        // other domain, are copied unchanged.
        if("Schedule".equals(schedule) && i == 0) {
            // The first schedule example is a date pattern; fill it with a time a few minutes ahead
            SimpleDateFormat dateFormat = new SimpleDateFormat(example, Locale.getDefault());
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            // Field 12 is Calendar.MINUTE, so this adds six minutes and rolls over hours and days
            // as needed: 23:57 becomes 00:03 on the next day.
            calendar.add(12, 6);
            example = dateFormat.format(calendar.getTime());
        }

        this.layout.sentenceEdit.setText(example);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
