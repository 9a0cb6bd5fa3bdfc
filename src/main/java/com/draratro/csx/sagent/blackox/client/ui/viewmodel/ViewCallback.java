/*
 * Operations the view model's tasks and listeners call to drive the screen, including connection
 * events, item selection, dialog dismissal and view refresh.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import com.draratro.csx.sagent.client.common.connection.ConnectionSnapshot;

public interface ViewCallback {

    void handleEvent(final ConnectionSnapshot snapshot);

    void showMessage(final String msg);

    void selectItem(final int index);

    void showProgress();

    void hideProgress();

    boolean isActive();

    void onFinish();

    void clearState();

    void refreshView();

    void dismissDialog();

    void showError();

    void restoreState();

    void onDestroy();

    void onPause();

    void onResume();
}
