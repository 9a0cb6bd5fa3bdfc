/*
 * Opens the trial-start settings activity when the bound view is tapped, and finishes the current
 * screen first. The context given to the constructor must be an Activity, because onClick casts it
 * to one. The stored timeline view is not read by onClick.
 */
package com.draratro.csx.sagent.blackox.client.ui.view.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.draratro.csx.sagent.blackox.client.setting.SAgentClientOobeTryActivity;

/**
 * お試し開始画面へ遷移するクリックリスナーです。
 *
 */
final class OobeTryClickListener implements View.OnClickListener {

    /** TimeLineView*/
    final TimeLineView timeLineView;

    /** コンテキスト */
    final Context context;

    /**
     * コンストラクタ。
     *
     * @param tl TimeLineView
     * @param context context
     */
    OobeTryClickListener(TimeLineView tl, Context context) {
        timeLineView = tl;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // お試し開始画面へ遷移
        Intent intent = new Intent(context, SAgentClientOobeTryActivity.class);
        // The start type travels as an int extra under "extra_key_start_type" so that the launched
        // activity can read it.
        intent.putExtra("extra_key_start_type", 4);
        ((Activity)context).finish();
        // finish() only marks the activity for closing, so the same context can still launch the
        // next activity right after it.
        context.startActivity(intent);
    }
}
