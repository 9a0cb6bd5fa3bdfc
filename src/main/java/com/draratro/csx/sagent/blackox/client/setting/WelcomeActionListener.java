/*
 * Callbacks for the welcome screen's start, skip and dismiss outcomes.
 */
package com.draratro.csx.sagent.blackox.client.setting;

public abstract interface WelcomeActionListener
{
  public abstract void onDismiss();

  public abstract void onSkip();

  public abstract void onStart();
}
