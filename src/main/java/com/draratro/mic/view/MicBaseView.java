package com.draratro.mic.view;

import android.content.Context;
import android.view.View;

/**
 * View drawn behind the mic icon of MicButtonView.
 */
class MicBaseView extends View {

    MicBaseView(Context context) {
        super(context);
    }
}
