package com.draratro.mic.view;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Spinner shown in place of the mic icon while the agent is busy.
 */
final class MicLoadingView extends ProgressBar {

    MicLoadingView(Context context) {
        super(context);
    }

    void onDestroy() {
        // A hidden indeterminate spinner stops animating.
        setVisibility(View.GONE);
    }
}
