/*
 * Keeps the two sample ids that one raw resource gets when it is loaded into the effect pool and
 * the bgm pool, plus the resource id itself.
 */
package com.draratro.csx.sagent.blackox.client.ui.sound;

/**
 * SoundIds class
 * 
 */
public final class SoundIds {
    private final int resourceId;
    final int effectSoundId;
    final int bgmSoundId;

    /**
     * The arguments come in the order effect id, bgm id, resource id, which is the same order
     * toString prints them in.
     */
    public SoundIds(final int effectSoundId, final int bgmSoundId, final int resourceId) {
        this.effectSoundId = effectSoundId;
        this.bgmSoundId = bgmSoundId;
        this.resourceId = resourceId;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(effectSoundId);
        builder.append(",");
        builder.append(bgmSoundId);
        builder.append(",");
        builder.append(resourceId);
        return builder.toString();
    }
}
