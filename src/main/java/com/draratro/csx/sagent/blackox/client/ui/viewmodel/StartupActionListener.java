package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

/**
 * Receives startup actions and reports whether work is pending.
 */
public interface StartupActionListener {

	/**
	 * Called with the startup action to perform.
	 * 
	 * @param action
	 *            startup action to perform.
	 */
	void onStartupAction(StartupAction action);

	/**
	 * Returns pending work flag.
	 * 
	 * @return true if there is a pending work, and otherwise false.
	 */
	boolean hasPendingWork();
}
