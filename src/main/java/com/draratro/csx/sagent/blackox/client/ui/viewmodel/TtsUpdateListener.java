/*
 * Reacts to a text-to-speech update prompt by posting a notification built with an intent for
 * SAgentClientActivity and by queuing a TTS_UPDATE notice on the view model. The other two
 * download callbacks do nothing. Every string is resolved through LocalizedText against the view
 * model's context.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import android.content.Intent;

import com.draratro.csx.sagent.blackox.client.history.LocalizedText;
import com.draratro.csx.sagent.blackox.client.setting.DownloadActions;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientActivity;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.notice.NoticeType;

import jp.co.draratro.agent.voicecontrol2.R;

/**
 * Listener which shows a notification and a history entry for a TTS update.
 */
final class TtsUpdateListener implements DownloadActions {

    /**
     * Supplies the context, the notification method and the speech queue used by promptDownload.
     */
    final SAgentClientViewModel viewModel;

    /**
     * Instantiates a new tts update listener.
     *
     * @param viewModel the view model
     */
    TtsUpdateListener(SAgentClientViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.draratro.csx.sagent.blackox.client.setting.DownloadActions#promptDownload
     * ()
     */
    @Override
    public final void promptDownload() {

        final Intent notifyIntent = new Intent(viewModel.mContext, SAgentClientActivity.class);
        // Title and body come from two separate string resources, both passed together with the
        // intent in a single call.
        viewModel.showSingleNotification(notifyIntent, LocalizedText.getLocalizedString(viewModel.mContext,
                                                                                      R.string.main_notify_msg_title_tts_update), LocalizedText.getLocalizedString(viewModel.mContext,
                                                                                                                                                                   R.string.main_notify_tts_update)
        );

        // The notice gets two strings, the detail update message and the history-start text, in
        // that order.
        viewModel.queueSpeechPresentation(NoticeType.TTS_UPDATE, LocalizedText.getLocalizedString(viewModel.mContext, R.string.main_notify_msg_det_tts_update),
                                          LocalizedText.getLocalizedString(viewModel.mContext, R.string.main_history_start_tts_update)
        );
    }

    /*
     * (non-Javadoc)
     * @see
     * com.draratro.csx.sagent.blackox.client.setting.DownloadActions#proceedWithoutDownload
     * ()
     */
    @Override
    public final void proceedWithoutDownload() {

        // Nothing to do
    }

    /*
     * (non-Javadoc)
     * @see
     * com.draratro.csx.sagent.blackox.client.setting.DownloadActions#onFlowFinished
     * ()
     */
    @Override
    public final void onFlowFinished() {

        // Nothing to do
    }
}
