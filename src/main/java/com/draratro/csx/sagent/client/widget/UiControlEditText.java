package com.draratro.csx.sagent.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Text field of the setting screens, declared by name in their layouts.
 */
public class UiControlEditText extends EditText {

    public UiControlEditText(final Context context) {
        super(context);
    }

    public UiControlEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
