/*
 * When run, it restores the view's state through the view model's callback if one is set, then
 * resumes the view model's presenter. The callback is checked for null, but the presenter field
 * must be non-null.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

/**
 * ViewCallback と Presenter に通知する Runnable です。
 * 
 */
final class DisposeRunnable implements Runnable {

    /** 呼出元のViewModel */
    final SAgentClientViewModel viewModel;

    /**
     * コンストラクタ。
     *
     * @param viewModel 親のViewModel
     */
    DisposeRunnable(SAgentClientViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // ViewCallbackがあれば通知
        ViewCallback callback = viewModel.getCallback();
        if (callback != null) {
            callback.restoreState();
        }

        // Presenterに通知
        ClientPresenter presenter = viewModel.presenter;
        presenter.resume();
    }
}
