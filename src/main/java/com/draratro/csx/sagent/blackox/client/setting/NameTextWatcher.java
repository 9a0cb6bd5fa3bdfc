/*
 * Keeps the dialog's play button in step with the nickname field. Any text shows the enable image
 * and makes the button clickable. An empty field shows the disable image and blocks clicks. Only
 * onTextChanged acts; the other two callbacks do nothing.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageButton;

import jp.co.draratro.agent.voicecontrol2.R;

final class NameTextWatcher implements TextWatcher {
    final NameClickListener parent;
    final ImageButton button;

    NameTextWatcher(NameClickListener outer, ImageButton btn) {
        this.parent = outer;
        this.button = btn;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = s.length();
        if (length > 0) {
            button.setImageResource(R.drawable.croft_rename_enable);
            button.setClickable(true);
        } else if (length == 0) {
            button.setImageResource(R.drawable.croft_rename_disable);
            button.setClickable(false);
        }
    }

}
