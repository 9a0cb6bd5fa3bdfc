/*
 * Callback that receives a ConnectionSnapshot each time the connection state changes.
 */
package com.draratro.csx.sagent.client.common.connection;

public interface ConnectionListener {
  /**
   * 接続状態が変わったとき通知する。
   *
   * @param snapshot   接続状態
   */
  public void onConnectionChanged(final ConnectionSnapshot snapshot);
}
