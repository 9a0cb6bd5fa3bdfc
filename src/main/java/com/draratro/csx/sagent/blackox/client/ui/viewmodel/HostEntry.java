/*
 * Record of a host name with a level and an enabled flag; the one-argument constructor gives level
 * 0 and disabled.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

final class HostEntry {
    String mHostName;
    int mLevel;
    boolean enabled;

    public HostEntry(String hostName) {
        this.mHostName = hostName;
        this.mLevel = 0;
        this.enabled = false;
    }

    public HostEntry(String hostName, int level, boolean enabled) {
        this.mHostName = hostName;
        this.mLevel = level;
        this.enabled = enabled;
    }
}
