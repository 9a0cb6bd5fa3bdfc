/*
 * Runnable that shows a non-cancelable spinner dialog with a wait message over the current
 * activity, and stores both in the given view model. Each run fetches the activity again from the
 * application's view model. It creates a dialog only when none exists and an activity is
 * available. The view model's context must be the SAgentClientApplication, or the cast fails.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import android.app.ProgressDialog;

import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;

import jp.co.draratro.agent.voicecontrol2.R;

final class ShowInitializeDialogTask implements Runnable {
    final ClientConnectionViewModel viewModel;

    ShowInitializeDialogTask(ClientConnectionViewModel pViewModel) {
        this.viewModel = pViewModel;
    }

    @Override
    public final void run() {
        String s = this.viewModel.mContext.getResources().getString(R.string.main_setting_wait_a_minute);
        // Overwritten on every run, with null too when no activity is current.
        this.viewModel.mActivity = ((SAgentClientApplication) this.viewModel.mContext).getViewModel().getActivity();
        String logMessage = "showInitializeDialog mActivity:" + this.viewModel.mActivity;
        // Repeated runs do not stack dialogs; without an activity nothing is shown.
        if (this.viewModel.mProgressDialog == null && this.viewModel.mActivity != null) {
            this.viewModel.mProgressDialog = new ProgressDialog(this.viewModel.mActivity);
            // Style 0 is ProgressDialog.STYLE_SPINNER, an indeterminate spinner.
            this.viewModel.mProgressDialog.setProgressStyle(0);
            this.viewModel.mProgressDialog.setMessage(s);
            // Not cancelable, so the user cannot dismiss it by pressing back.
            this.viewModel.mProgressDialog.setCancelable(false);
            this.viewModel.mProgressDialog.show();
            return;
        }
    }
}
