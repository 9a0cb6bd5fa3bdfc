/*
 * Receives DialogStateManager's notices when the dialog phase changes to processing or to done.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

public abstract interface DialogCallback {
	public void onDialogProcessing();

	public void onDialogDone();
}
