// Stand-in for the shrunk support AppCompatActivity (android.support.v7.app.AppCompatActivity).
package android.support.v7.a;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * The real AppCompatActivity under its shrunk name.
 */
public class d extends AppCompatActivity {

    /** getSupportActionBar(); null when there is no action bar. */
    public a_2 ba() {
        final ActionBar actionBar = getSupportActionBar();
        return (actionBar != null) ? new a_2(actionBar) : null;
    }
}
