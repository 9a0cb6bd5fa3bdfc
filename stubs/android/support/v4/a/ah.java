// Stand-in for the shrunk support FragmentPagerAdapter (android.support.v4.app.FragmentPagerAdapter).
package android.support.v4.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The real FragmentPagerAdapter under its shrunk name.
 */
public abstract class ah extends FragmentPagerAdapter {

    public ah(final x fm) {
        super(fm.manager);
    }

    /** getItem(int). */
    public abstract n f(int position);

    @Override
    public final Fragment getItem(final int position) {
        return f(position);
    }

    /** getPageTitle(int). */
    public CharSequence k(final int position) {
        return null;
    }

    @Override
    public final CharSequence getPageTitle(final int position) {
        return k(position);
    }
}
