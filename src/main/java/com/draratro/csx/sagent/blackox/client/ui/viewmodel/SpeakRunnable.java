/*
 * Shows the given text through the owner's ViewCallback when one is set. It then always calls
 * onCancel on the owner's presenter, even when there is no callback.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

final class SpeakRunnable
        implements Runnable {

    final SAgentClientViewModel owner;
    final String text;

    SpeakRunnable(SAgentClientViewModel enclosure, String message) {
        owner = enclosure;
        text = message;
    }

    @Override
    public final void run() {
        ViewCallback callback = owner.getCallback();
        if (callback != null) {
            callback.showMessage(text);
        }
        owner.presenter.onCancel();
    }
}
