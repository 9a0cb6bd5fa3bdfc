/*
 * Names the five OOBE destinations: NONE, SKIP, TRY, SETTING and HISTORY.
 */
package com.draratro.csx.sagent.blackox.client.setting;

public enum OobeDestination
{
  NONE, SKIP, TRY, SETTING, HISTORY;
}
