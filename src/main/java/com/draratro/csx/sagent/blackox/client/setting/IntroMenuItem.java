/*
 * Holds the icon and text resource IDs that IntroItemAdapter shows in one row.
 */
package com.draratro.csx.sagent.blackox.client.setting;

final class IntroMenuItem
{
  int iconResId;
  int textResId;

  public IntroMenuItem(int iconResId, int textResId)
  {
    this.iconResId = iconResId;
    this.textResId = textResId;
  }
}
