/*
 * Contract that SectionPresenter drives: it appends item views, relays lifecycle events, and
 * switches the display with showNext and showContent.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel.section;

import android.view.View;

import com.draratro.csx.sagent.blackox.client.ui.common.Updatable;

public interface SectionView extends Updatable {

  public void addLastItem(View view);

  public void onResume();
  public void onPause();
  public void onDestroy();
  public void onStop();

  public void showNext();
  public void showContent();
}
