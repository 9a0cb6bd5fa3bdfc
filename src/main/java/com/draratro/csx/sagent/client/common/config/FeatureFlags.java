/*
 * Mutable switch holder whose fields can be set directly; the three connection flags start enabled
 * and verbose starts disabled.
 */
package com.draratro.csx.sagent.client.common.config;

/**
 * Feature flags.
 */
public final class FeatureFlags {
  public boolean autoConnect = true;
  public boolean autoReconnect = true;
  public boolean keepAlive = true;
  public boolean verbose = false;
}
