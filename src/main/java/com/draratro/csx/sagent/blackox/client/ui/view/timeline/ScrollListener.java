/*
 * Callback with no arguments: receivers read the scroll position themselves.
 */
package com.draratro.csx.sagent.blackox.client.ui.view.timeline;

public interface ScrollListener {
	void onScrolled();
}
