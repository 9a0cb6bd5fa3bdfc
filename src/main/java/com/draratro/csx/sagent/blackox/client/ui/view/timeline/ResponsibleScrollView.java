/*
 * A ScrollView that forwards each change of its scroll offset to one optional ScrollListener after
 * the base class has handled it. TimeLineView installs its listener here to react to scrolling.
 */
package com.draratro.csx.sagent.blackox.client.ui.view.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ResponsibleScrollView extends ScrollView {
    private ScrollListener         listener;

    public ResponsibleScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ResponsibleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResponsibleScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int olds, int oldt) {
        super.onScrollChanged(l, t, olds, oldt);
        if (listener != null) {
            listener.onScrolled();
        }
    }

    /**
     * Replaces any earlier listener; null stops the notifications.
     */
    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

}
