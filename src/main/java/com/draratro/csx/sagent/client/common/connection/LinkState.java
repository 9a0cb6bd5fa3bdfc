/*
 * Link phases carrying codes 10 to 12; fromValue maps a code back to its constant.
 */
package com.draratro.csx.sagent.client.common.connection;

public enum LinkState {

  DISCONNECTED(10),
  CONNECTING(11),
  CONNECTED(12),
  ;

  private final int mValue;

  private LinkState(final int value) {
    this.mValue = value;
  }

  public static LinkState fromValue(final int value) {
    for (final LinkState state : LinkState.values()) {
      if (state.mValue == value) {
        return state;
      }
    }
    // Any other code, such as 0, yields DISCONNECTED instead of null.
    return LinkState.DISCONNECTED;
  }

  public final int getValue() {
    return this.mValue;
  }
}
