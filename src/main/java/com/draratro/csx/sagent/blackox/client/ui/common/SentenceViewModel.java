/*
 * Holds the input text in mSentence, starting empty; submitSentence forwards to the listener's
 * submitInput.
 */
package com.draratro.csx.sagent.blackox.client.ui.common;

/**
 * 入力テキストの状態を保持・変更するViewModel.
 */
public abstract class SentenceViewModel extends ViewModel {
    public String mSentence = "";

    public final void submitSentence() {
        this.listener.submitInput();
    }
}
