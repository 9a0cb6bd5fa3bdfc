/*
 * Immutable sentence to speak, paired with an optional silence duration that stays null when the
 * one-argument constructor is used.
 */
package com.draratro.csx.sagent.client.common.speech;

/**
 * 
 * 発話文.
 */
public final class SpeechSentence {
  public final String mSentence;
  public final Long mSilenceDuration;

  public SpeechSentence(final String sentence) {
    this(sentence, null);
  }

  public SpeechSentence(final String sentence, final Long silenceDuration) {
    this.mSentence = sentence;
    this.mSilenceDuration = silenceDuration;
  }
}
