/*
 * Display density levels with integer codes 0 to 6.
 */
package com.draratro.csx.sagent.client.common.display;

public enum Density {
  NONE(0),
  TINY(1),
  LDPI(2),
  MDPI(3),
  HDPI(4),
  XHDPI(5),
  XXHDPI(6),
  ;

  private int mValue;

  private Density(int value) {
    this.mValue = value;
  }

  public static Density fromValue(final int value) {
    for (final Density dialogDispType : Density.values()) {
      if (dialogDispType.mValue == value) {
        return dialogDispType;
      }
    }
    // Unlike the connection enums, an unknown code returns null, so callers must check the result.
    return null;
  }

  public final int getValue() {
    return this.mValue;
  }
}
