/*
 * Dialog display modes. AUTO has code -1 and name "auto"; every other constant copies the code and
 * name of the DialogType constant with the same name.
 */
package com.draratro.csx.sagent.client.common.display;

import com.draratro.csx.sagent.util.common.DialogType;

public enum DialogDisplayType {
  AUTO(-1, "auto"),
  FULL_DISP(DialogType.FULL_DISP.getValue(), DialogType.FULL_DISP.getName()),
  TINY_DISP(DialogType.TINY_DISP.getValue(), DialogType.TINY_DISP.getName()),
  NO_DISP(DialogType.NO_DISP.getValue(), DialogType.NO_DISP.getName()),
  NO_DISP_A3(DialogType.NO_DISP_A3.getValue(), DialogType.NO_DISP_A3.getName()),
  TINY_DISP_AIZU(DialogType.TINY_DISP_AIZU.getValue(), DialogType.TINY_DISP_AIZU.getName()),
  ;
  
  private int mValue;
  private String mName;

  private DialogDisplayType(int value, String name) {
    this.mValue = value;
    this.mName = name;
  }

  /**
   * Returns the first constant in declaration order whose code matches, so a shared code resolves
   * to the earlier constant, and returns null when none matches.
   */
  public static DialogDisplayType fromValue(int value) {

    for (final DialogDisplayType disp : DialogDisplayType.values()) {
      if (disp.mValue == value) {
        return disp;
      }
    }

    return null;
  }
  public final String getName() {
    return this.mName;
  }
  public final int getValue() {
    return this.mValue;
  }
}
