/*
 * Playback states of the sample speech, sent as message objects to the settings activity handler.
 */
package com.draratro.csx.sagent.blackox.client.setting;

enum TtsState {
    STOP,
	PLAY,
	FAIL,
}
