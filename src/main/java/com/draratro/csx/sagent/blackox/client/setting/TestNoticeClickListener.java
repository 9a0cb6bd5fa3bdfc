/*
 * Debug preference handler that builds three fake service notices and passes them to the view
 * model as a successful notice result. The ids are the shared offset plus 1, 2 and 3, so raising
 * the offset with AddOffsetClickListener gives a fresh batch.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.preference.Preference;

import com.draratro.csx.sagent.util.common.ServiceNotice;
import com.draratro.csx.sagent.util.common.ServiceNoticeItem;

import java.util.ArrayList;
import java.util.List;

final class TestNoticeClickListener implements Preference.OnPreferenceClickListener {
    final ChildSettingFragment settings;


    TestNoticeClickListener(ChildSettingFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        List<ServiceNoticeItem> items = new ArrayList<ServiceNoticeItem>();
        // For example, offset 100 gives id 101, the title "Server Notice No.101" and the text
        // "test notice. 101".
        int id1 = SAgentClientChildSettingActivity.noticeIdOffset + 1;
        ServiceNoticeItem item1 =
                        new ServiceNoticeItem(id1,
                                        "Server Notice No." + Integer.toString(id1),
                                        "test notice. " + Integer.toString(id1),
                                        "http://google.co.jp");
        items.add(item1);
        int id2 = SAgentClientChildSettingActivity.noticeIdOffset + 2;
        ServiceNoticeItem item2 =
                        new ServiceNoticeItem(id2,
                                        "Server Notice No." + Integer.toString(id2),
                                        "test notice. " + Integer.toString(id2),
                                        "http://yahoo.co.jp");
        items.add(item2);
        int id3 = SAgentClientChildSettingActivity.noticeIdOffset + 3;
        ServiceNoticeItem item3 =
                        new ServiceNoticeItem(id3,
                                        "Server Notice No." + Integer.toString(id3),
                                        "test notice. " + Integer.toString(id3),
                                        "http://maker.example");
        items.add(item3);
        // The list is wrapped with the SUCCEEDED result type, which is the form onNotice takes.
        ServiceNotice sn = new ServiceNotice(ServiceNotice.ResultType.SUCCEEDED, items);
        this.settings.viewModel.onNotice(sn);
        // Returns false, leaving the click to default handling.
        return false;
    }

}
