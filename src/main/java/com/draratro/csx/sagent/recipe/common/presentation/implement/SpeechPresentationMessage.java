package com.draratro.csx.sagent.recipe.common.presentation.implement;

/**
 * One sentence to speak, with the text to display for it.
 */
public class SpeechPresentationMessage {

    /** Sentence to speak */
    private String mSentence;

    /** Text to display, or null to display the sentence */
    private String mDispText;

    /** Whether the sentence is a remark (displayed in parentheses) */
    private boolean mRemarks;

    /** Silence after the sentence [msec] */
    private long mSilenceDuration;

    public String getSentence() {
        return mSentence;
    }

    public String getDispText() {
        return mDispText;
    }

    public boolean isRemarks() {
        return mRemarks;
    }

    public long getSilenceDuration() {
        return mSilenceDuration;
    }
}
