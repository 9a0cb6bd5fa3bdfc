/*
 * Immutable value describing a connection by its state, link state and MAC address. The
 * constructor normalizes every non-connected snapshot to link state DISCONNECTED and a null
 * address, whatever was passed. In that case equals and hashCode depend on the state alone. A
 * connected snapshot requires both a link state and an address.
 */
package com.draratro.csx.sagent.client.common.connection;

import com.google.common.base.Preconditions;

/**
 * 接続状態を返すクラス
 *
 */
public class ConnectionSnapshot {

  private final ConnectionState state;
  private final LinkState linkState;
  /*nullable*/private final MacAddress macAddress;

  /**
   * コンストラクタ
   *
   * @param state 接続状態
   * @param linkState リンク状態
   * @param macAddress MACアドレス
   */
  public ConnectionSnapshot(final ConnectionState state,
                            final LinkState linkState,
                            final MacAddress macAddress) {
    this.state = Preconditions.checkNotNull(state);
    // Only CONNECTED requires a non-null link state and address; Preconditions throws
    // NullPointerException if either is missing.
    if (ConnectionState.CONNECTED == this.state) {
      this.linkState = Preconditions.checkNotNull(linkState);
      this.macAddress = Preconditions.checkNotNull(macAddress);
    } else {
      this.linkState = LinkState.DISCONNECTED;
      this.macAddress = null;
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof ConnectionSnapshot) {
      final ConnectionSnapshot snapshot = ConnectionSnapshot.class.cast(obj);
      if ((this.state == snapshot.state) && (this.linkState == snapshot.linkState)) {
        // macAddress is non-null here because the constructor requires it for CONNECTED. Other
        // states compare equal on state alone, since their link state is forced and their address
        // is null.
        return ConnectionState.CONNECTED != this.state
            || this.macAddress.equals(snapshot.macAddress);
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes the concatenated text, which matches equals because equal snapshots build the same
    // string.
    StringBuilder sb = new StringBuilder();
    sb.append(this.state.toString());
    sb.append(this.linkState.toString());
    if(this.macAddress != null) {
      sb.append(this.macAddress.toString());
    }
    return sb.toString().hashCode();
  }

  public final ConnectionState getState() {
    return this.state;
  }

  public final LinkState getLinkState() {
    return this.linkState;
  }

  public final MacAddress getMacAddress() {
    return this.macAddress;
  }

  public final boolean isConnected() {
    return ConnectionState.CONNECTED == this.state;
  }

  public final int getStatusCode() {
    // CONNECTED gives 0; every other state, including CONNECTING, gives 3.
    return (ConnectionState.CONNECTED == this.state) ? 0 : 3;
  }
}
