package com.draratro.csx.sagent.blackox.client.setting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import jp.co.draratro.agent.voicecontrol2.R;

final class SampleReadingHandlerCallback implements Handler.Callback {
    final ChildSettingFragment fragment;

    SampleReadingHandlerCallback(ChildSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // msg.obj must be a TtsState. The static status is updated for every message, but a
        // toast is shown only for PLAY.
        SAgentClientChildSettingActivity.speechStatus = (TtsState) msg.obj;
        if (SAgentClientChildSettingActivity.speechStatus == TtsState.PLAY) {
            Toast.makeText(this.fragment.mContext, this.fragment.getString(R.string.main_setting_item_sample_reading), 0).show();
        }
        return false;
    }
}
