package com.draratro.csx.sagent.blackox.client.history;

import android.os.Build;

/**
 * Convenience class for determining whether the current Android version meets a requirement.
 */

public final class AndroidVersion {

    /**
     * API level 21 is Lollipop.
     */
    public static boolean isAtLeastLollipop() {
        return (Build.VERSION.SDK_INT >= 21);
    }
}
