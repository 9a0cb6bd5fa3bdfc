package com.draratro.csx.sagent.recipe.mplayer.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;

/**
 * States of the mplayer recipe's dialog, as named in presentations.
 */
public enum MplayerFunctionState implements RecipeFunctionState {
    PLAY,
    NO_SONG,
    PAUSE,
    NEXT,
    PREV,
    INFO,
    INFO_TITLE,
    INFO_ARTIST,
    INFO_ALBUM,
    ASK_MUSIC,
    NOT_IMPLEMENTED,
    NO_PLAYER,
    HELP,
}
