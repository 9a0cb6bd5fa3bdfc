/*
 * Callbacks for microphone start, stop, reset, mute and level changes.
 */
package com.draratro.mic.view;

public interface MicStateListener {

	void onStop();

	void onStart();

	void onReset();

	void onMuteChanged(boolean unused);

	void onLevelChanged(int soundLevel);
}
