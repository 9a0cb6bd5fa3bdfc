/*
 * Pager adapter over an ordered list of DebugTab entries: a position selects a tab, the tab's page
 * decides which new fragment is built, and its title labels the tab strip.
 */
package com.draratro.csx.sagent.blackox.client.ui.debug;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 各画面のFragmentへのラッピングと、
 * 表示するFragment文字列名と関連づける.
 */
public final class DebugPagerAdapter extends FragmentPagerAdapter {

    /**
     * InternalDataActivity adds all tabs before giving the adapter to the pager; getCount and both
     * lookups read this list.
     */
    private ArrayList<DebugTab> tabs = new ArrayList<DebugTab>();

    public DebugPagerAdapter(final FragmentManager context) {
        super(context);
    }

    public final void addTab(final DebugTab tab) {
        this.tabs.add(tab);
    }

    @Override
    public final Fragment getItem(final int position) {
        // Every DebugPage value has a case, so this first fragment is kept only through the
        // default branch.
        Fragment ret = new ContactCacheFragment();
        final DebugPage page = this.tabs.get(position).page;
        switch (page) {
            case CONTACT_CACHE:
                ret = new ContactCacheFragment();
                break;
            case CALL_OUTGOING_HISTORY:
                ret = new CallOutgoingHistoryFragment();
                break;
            case CALL_MISSED_HISTORY:
                ret = new CallMissedHistoryFragment();
                break;
            case SMS_MARK_READ:
                ret = new SmsMarkReadFragment();
                break;
            default:
                break;
        }
        // Each fragment gets an empty arguments bundle.
        final Bundle args = new Bundle();
        ret.setArguments(args);
        return ret;
    }

    @Override
    public final int getCount() {
        return this.tabs.size();
    }

    @Override
    public final CharSequence getPageTitle(final int position) {
        return this.tabs.get(position).mTitle;
    }
}
