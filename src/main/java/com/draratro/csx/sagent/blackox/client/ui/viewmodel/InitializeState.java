package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

/**
 * Enumeration for Initialize state.
 */
enum InitializeState {
	/**
	 * Not yet initialized.
	 */
	UNINITIALIZED,
	/**
	 * Initializing has started.
	 */
	INITIALIZING,
	/**
	 * Initializing has finished.
	 */
	INITIALIZE_FINISHED,
}
