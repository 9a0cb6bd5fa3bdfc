/*
 * Records the X coordinate of each touch on the preference list in a shared static field.
 * NameClickListener uses it to decide whether a tap landed on a row's checkbox widget.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class AlarmTouchListener implements View.OnTouchListener {
    final AlarmSetFragment parent;

    AlarmTouchListener(AlarmSetFragment outer) {
        this.parent = outer;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SAgentClientAlarmSetActivity.touchX = (int)event.getX();
        // Returns false so the list still processes the touch and delivers clicks.
        return false;
    }
}
