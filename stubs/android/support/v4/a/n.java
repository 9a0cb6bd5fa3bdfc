// Stand-in for the shrunk support Fragment (android.support.v4.app.Fragment).
package android.support.v4.a;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The real support Fragment under its shrunk name.
 */
public class n extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return a(inflater, container);
    }

    /** onCreateView without its Bundle. */
    public View a(final LayoutInflater inflater, final ViewGroup container) {
        return null;
    }

    /** getActivity(). */
    public final q c() {
        return (q) getActivity();
    }
}
