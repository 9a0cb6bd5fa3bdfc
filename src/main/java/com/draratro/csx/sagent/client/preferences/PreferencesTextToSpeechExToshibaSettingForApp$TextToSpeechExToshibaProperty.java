package com.draratro.csx.sagent.client.preferences;

import com.draratro.csx.sagent.text_to_speech_ex.toshiba.ToshibaTextToSpeechExSpeakParam;

/**
 * One Toshiba voice of PreferencesTextToSpeechExToshibaSettingForApp: its display name and speak
 * parameters, stored with the setting as JSON.
 */
@Deprecated
public class PreferencesTextToSpeechExToshibaSettingForApp$TextToSpeechExToshibaProperty implements Cloneable {

    private String mName;
    private String mVoiceId;
    private float mPitch;
    private float mSpeed;
    private int mDepth;
    private int mVolume;

    protected PreferencesTextToSpeechExToshibaSettingForApp$TextToSpeechExToshibaProperty() {
    }

    public PreferencesTextToSpeechExToshibaSettingForApp$TextToSpeechExToshibaProperty(final String name, final String voiceId,
            final float pitch, final float speed, final int depth, final int volume) {
        this.mName = name;
        this.mVoiceId = voiceId;
        this.mPitch = pitch;
        this.mSpeed = speed;
        this.mDepth = depth;
        this.mVolume = volume;
    }

    /**
     * Returns a new parameter object each time, so callers may change it freely.
     */
    public final ToshibaTextToSpeechExSpeakParam getSpeakParam() {
        return new ToshibaTextToSpeechExSpeakParam(mVoiceId, mPitch, mSpeed, mDepth, mVolume);
    }

    @Override
    public PreferencesTextToSpeechExToshibaSettingForApp$TextToSpeechExToshibaProperty clone() {
        try {
            return PreferencesTextToSpeechExToshibaSettingForApp$TextToSpeechExToshibaProperty.class.cast(super.clone());
        } catch (final CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
