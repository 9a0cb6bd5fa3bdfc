package com.draratro.csx.sagent.recipe.common.presentation.implement;

/**
 * Asks the client to play a sound effect.
 */
public class SoundPresentation extends BasePresentation {

    /**
     * How the sound is identified.
     */
    public enum DataIdType {
        SOUND_TYPE,
    }

    /**
     * Sound effects, by use.
     */
    public enum SoundIdType {
        FINISH,
    }

    /** How the sound is identified */
    private DataIdType mDataIdType;

    /** Sound effect */
    private SoundIdType mSoundIdType;

    /** Play time [msec], or null to play to the end */
    private Long mDuration;

    /** Whether to wait for speech to finish before playing */
    private boolean mWaitTtsFinish;

    public DataIdType getDataIdType() {
        return mDataIdType;
    }

    public SoundIdType getSoundIdType() {
        return mSoundIdType;
    }

    public Long getDuration() {
        return mDuration;
    }

    public boolean isWaitTtsFinish() {
        return mWaitTtsFinish;
    }
}
