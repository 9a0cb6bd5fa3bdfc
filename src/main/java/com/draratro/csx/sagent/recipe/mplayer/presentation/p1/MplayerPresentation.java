package com.draratro.csx.sagent.recipe.mplayer.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

/**
 * Asks the client to play or control music, or to tell what is playing.
 */
public class MplayerPresentation extends BasePresentation {

    /** Music player UI doc, or null */
    private MplayerUiDoc mMplayerUiDoc;

    /** Text telling what is playing */
    private String mTTSMusicStream;

    public MplayerUiDoc getMplayerUiDoc() {
        return mMplayerUiDoc;
    }

    public String getTTSMusicStream() {
        return mTTSMusicStream;
    }
}
