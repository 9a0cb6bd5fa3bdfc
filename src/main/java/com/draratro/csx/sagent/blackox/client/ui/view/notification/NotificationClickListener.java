/*
 * Handles taps on a notification entry and acts on the NotificationView's current NoticeViewModel.
 * App-update notices and other notices may open the notice's URL. A text-to-speech update instead
 * cancels its system notification and starts a TtsDownloadFlow check, disabling the tapped view
 * until TtsUpdateCallback enables it again.
 */
package com.draratro.csx.sagent.blackox.client.ui.view.notification;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.draratro.csx.sagent.blackox.client.setting.TtsDownloadFlow;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.notice.NoticeAction;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.notice.NoticeViewModel;

final class NotificationClickListener implements View.OnClickListener
{

    final NotificationView notificationView;
    final Context context;

    NotificationClickListener(NotificationView view, Context context)
    {
        this.notificationView = view;
        this.context = context;
    }

    @Override
    public final void onClick(View view)
    {
        NoticeViewModel viewModel = notificationView.viewModel;
        if (viewModel != null)
        {
            NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            switch (viewModel.getType())
            {
                case APP_UPDATE:
                    // Cancels system notification id 1, then falls through into the default branch
                    // to open the link.
                    manager.cancel(1);
                    // falls through to open the link
                default:
                    String linkAddress = viewModel.getURL();
                    // A link opens only when the URL is non-empty and the action is DO_NOT, the
                    // same case that NotificationView underlines.
                    if ((linkAddress != null) && (!linkAddress.isEmpty()) && (viewModel.getAction() == NoticeAction.DO_NOT))
                    {
                        Uri uri = Uri.parse(linkAddress);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        notificationView.getContext().startActivity(intent);
                    }
                    // Needed because TTS_UPDATE follows default in the source; without it, other
                    // notices would also start the speech update check.
                    break;

                case TTS_UPDATE:
                    manager.cancel(2);

                    Activity _activity = notificationView.activityProvider.getActivity();
                    if (_activity != null)
                    {
                        // Disabled so repeated taps cannot start a second check, and each
                        // TtsUpdateCallback method enables it again. With no activity available,
                        // nothing beyond the cancel happens.
                        view.setEnabled(false);

                        TtsDownloadFlow flow = new TtsDownloadFlow();
                        flow.checkForUpdate(_activity, new TtsUpdateCallback(notificationView, view, _activity));
                    }
                    break;

            }
        }

    }
}
