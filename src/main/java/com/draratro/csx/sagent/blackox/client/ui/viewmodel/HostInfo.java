/*
 * Record pairing a host name with a display label and an enabled flag.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

final class HostInfo {
    String mHostName;
    String label;
    boolean enabled;

    public HostInfo(String hostName, String label, boolean enabled) {
        this.mHostName = hostName;
        this.label = label;
        this.enabled = enabled;
    }
}
