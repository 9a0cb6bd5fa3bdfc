/*
 * Hosts the alarm-setting step of a setup flow as an AlarmSetFragment that fills the whole content
 * area. It keeps static fields, which are shared by every instance and any code in the package.
 * The back button and home item close the screen. The next button opens
 * SAgentClientOobeDoneActivity with the current start and select types. On coming back from
 * another screen, it closes itself whenever SAgentClientOobeTryActivity reports an exit reason
 * other than NONE.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.draratro.csx.sagent.blackox.client.ui.common.BaseActivity;

public class SAgentClientAlarmSetActivity extends BaseActivity {

    /**
     * These are static, so their values outlive any one instance and stay 0 until something
     * assigns them.
     */
    static int startType;
    static int selectType;
    static int selectTypeBackup;

    static Handler mHandler;

    static PlaybackState playState = PlaybackState.STOP;
    static SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener =
        new EmptyPreferenceChangeListener();

    /**
     * playState is static, so without this it keeps its last value for later instances.
     */
    public static void resetState() {
        playState = PlaybackState.STOP;
    }

    static View listView;

    // X of the last touch on the list, in pixels.
    static int touchX;

    public void onClickBackButton( final View view ) {
        finish();
    }

    public void onClickNextButton( final View view ) {
        Intent next;
        next = new Intent( this.getApplicationContext(), SAgentClientOobeDoneActivity.class );

        // Both extras are read from the static fields, so they carry whatever value was last
        // stored, or 0 if none was.
        next.putExtra( "extra_key_start_type", startType );
        next.putExtra( "extra_select_type_key", selectType );

        startActivity( next );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Added only on first creation, because after recreation the fragment manager restores the
        // fragment already placed.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                .add(android.R.id.content, new AlarmSetFragment() )
                .commit();
        }

        configureActionBar(0, true);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Any recorded exit reason other than NONE closes this step as soon as it comes back into
        // view, so the flow unwinds past it.
        if (OobeDestination.NONE != SAgentClientOobeTryActivity.getExitReason()) {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Display display = getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
    }

}
