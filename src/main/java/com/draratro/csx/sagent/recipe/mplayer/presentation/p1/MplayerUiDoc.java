package com.draratro.csx.sagent.recipe.mplayer.presentation.p1;

import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerType;

import java.util.ArrayList;
import java.util.List;

/**
 * UI doc of the music player recipe: what to do, and with which music.
 */
public class MplayerUiDoc {

    /** What to do */
    private MplayerType mMplayerType;

    /** Music */
    private ArrayList<MplayerContainerItem> mMplayerContainerItemList = new ArrayList<MplayerContainerItem>();

    /** Walkman version from which the player is supported */
    private int mWalkmanLimitVersion;

    public MplayerType getMplayerType() {
        return mMplayerType;
    }

    public List<MplayerContainerItem> getMplayerContainerItemList() {
        return mMplayerContainerItemList;
    }

    public int getWalkmanLimitVersion() {
        return mWalkmanLimitVersion;
    }
}
