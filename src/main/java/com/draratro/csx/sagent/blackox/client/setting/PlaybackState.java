/*
 * Lists three playback states, STOP, PLAY and FAIL, as a package-private enum.
 */
package com.draratro.csx.sagent.blackox.client.setting;

enum PlaybackState {
    STOP, PLAY, FAIL
}
