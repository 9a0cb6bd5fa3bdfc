// Stand-in for the shrunk support FragmentActivity (android.support.v4.app.FragmentActivity).
package android.support.v4.a;

import android.support.v4.app.FragmentActivity;

/**
 * The real FragmentActivity under its shrunk name.
 */
public class q extends FragmentActivity {

    /** getSupportFragmentManager(). */
    public x F() {
        return new x(getSupportFragmentManager());
    }
}
