// Stand-in for the shrunk support ActionBar (android.support.v7.app.ActionBar).
package android.support.v7.a;

import android.support.v7.app.ActionBar;

/**
 * Hands on to the real support ActionBar.
 */
public final class a_2 {

    private final ActionBar actionBar;

    a_2(final ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setTitle(final int resId) {
        actionBar.setTitle(resId);
    }

    public void setElevation(final float elevation) {
        actionBar.setElevation(elevation);
    }

    public void setDisplayHomeAsUpEnabled(final boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void hide() {
        actionBar.hide();
    }
}
