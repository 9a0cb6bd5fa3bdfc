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
        // msg.obj must be a SpeechStatus. The static status is updated for every message, but a
        // toast is shown only for PLAY.
        SAgentClientChildSettingActivity.speechStatus = (SpeechStatus) msg.obj;
        if (SAgentClientChildSettingActivity.speechStatus == SpeechStatus.PLAY) {
            Toast.makeText(this.fragment.mContext, this.fragment.getString(R.string.main_setting_item_sample_reading), 0).show();
        }
        return false;
    }
}
