/*
 * Debug screen showing four tabs in a ViewPager with a PagerTabStrip: contact cache, outgoing call
 * history, missed call history and SMS mark-read entries.
 */
package com.draratro.csx.sagent.blackox.client.ui.debug;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;

import jp.co.draratro.agent.voicecontrol2.R;

public class InternalDataActivity extends FragmentActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sagent_debug_info_main);

        final ViewPager pager = (ViewPager) this.findViewById(R.id.pager);
        final PagerTabStrip strip = (PagerTabStrip) this.findViewById(R.id.strip);

        strip.setDrawFullUnderline(true);
        strip.setTabIndicatorColor(0xff9acd32);

        final DebugPagerAdapter adapter = new DebugPagerAdapter(this.getSupportFragmentManager());
        // The order of addTab fixes pager positions 0 to 3, which DebugPagerAdapter maps back to
        // each page.
        adapter.addTab(new DebugTab("Contact cache", DebugPage.CONTACT_CACHE));
        adapter.addTab(new DebugTab("Outgoing call history", DebugPage.CALL_OUTGOING_HISTORY));
        adapter.addTab(new DebugTab("Missed call history", DebugPage.CALL_MISSED_HISTORY));
        adapter.addTab(new DebugTab("SMS mark read", DebugPage.SMS_MARK_READ));
        // All tabs are added before the adapter is attached, so the pager sees the full count at
        // once.
        pager.setAdapter(adapter);
    }
}
