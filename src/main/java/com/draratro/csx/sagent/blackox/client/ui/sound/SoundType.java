/*
 * Names the short sounds SoundManager can play; mId is each sound's slot in its arrays, and
 * fromName finds a constant by its name.
 */
package com.draratro.csx.sagent.blackox.client.ui.sound;

/**
 * SoundType class
 * 
 */
public enum SoundType {
    SOUND_1(0, "sound_1"),
    SOUND_2(1, "sound_2"),
    SOUND_ERROR(2, "error"),
    SOUND_ANSWER(3, "answer");

    int mId;
    private String mName;

    SoundType(final int id, final String name) {
        this.mId = id;
        this.mName = name;
    }

    /**
     * Returns null for an unknown or null name, since equals(null) is false.
     */
    public static SoundType fromName(final String targetName) {
        for (final SoundType v : SoundType.values()) {
            if (v.mName.equals(targetName)) {
                return v;
            }
        }
        return null;
    }
}
