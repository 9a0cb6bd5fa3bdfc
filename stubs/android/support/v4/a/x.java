// Stand-in for the shrunk support FragmentManager (android.support.v4.app.FragmentManager).
package android.support.v4.a;

import android.support.v4.app.FragmentManager;

/**
 * Holds the real support FragmentManager.
 */
public final class x {

    final FragmentManager manager;

    x(final FragmentManager manager) {
        this.manager = manager;
    }
}
