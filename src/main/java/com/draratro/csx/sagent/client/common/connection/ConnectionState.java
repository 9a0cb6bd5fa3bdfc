/*
 * Connection phases, each carrying an integer code; fromValue maps a code back to its constant.
 */
package com.draratro.csx.sagent.client.common.connection;

public enum ConnectionState {
  DISCONNECTING(3),
  DISCONNECTED(0),
  CONNECTING(1),
  CONNECTED(2),
  ;

  private final int mValue;

  private ConnectionState(final int value) {
    this.mValue = value;
  }

  public static ConnectionState fromValue(final int value) {
    for (final ConnectionState state : ConnectionState.values()) {
      if (state.mValue == value) {
        return state;
      }
    }
    // An unknown code, for example fromValue(7), falls back to DISCONNECTED rather than null.
    return ConnectionState.DISCONNECTED;
  }

  public final int getValue() {
    return this.mValue;
  }
}
