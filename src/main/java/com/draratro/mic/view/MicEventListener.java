/*
 * Callback pair for the mic button's press-down and press-up touches.
 */
package com.draratro.mic.view;

public interface MicEventListener {
  void onPressDown();

  void onPressUp();

}
