/*
 * Debug list of SMS_READ_MSG_ID history: loads it through HistoryFragment.loadHistory, keeps only
 * SmsHistoryItem entries, and shows each message id with its date formatted in the default locale
 * and time zone.
 */
package com.draratro.csx.sagent.blackox.client.ui.debug;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.draratro.csx.sagent.recipe.common.api.HistoryItem;
import com.draratro.csx.sagent.recipe.communication.api.a1.CommunicationHistoryType;
import com.draratro.csx.sagent.recipe.communication.api.a1.SmsHistoryItem;
import com.draratro.csx.sagent.recipe.core.history.HistoryObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.draratro.agent.voicecontrol2.R;

public final class SmsMarkReadFragment extends HistoryFragment {

    private ListView listView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View ret = inflater.inflate(R.layout.sagent_debug_simple_list, container, false);
        final FragmentActivity context = this.getActivity();

        final HistoryObject history =
                super.loadHistory(CommunicationHistoryType.SMS_READ_MSG_ID);

        final List<SmsHistoryItem> smsHistoryItems = new ArrayList<SmsHistoryItem>();
        for (final HistoryItem item : history.getHistoryItemList()) {
            // History items of any other class are skipped.
            if (item instanceof SmsHistoryItem) {
                smsHistoryItems.add((SmsHistoryItem) item);
            }
        }
        final List<DebugListItem> items = SmsMarkReadFragment.toListItems(smsHistoryItems);
        final DebugItemAdapter adapter = new DebugItemAdapter(context, items);
        this.listView = (ListView) ret.findViewById(R.id.list);
        this.listView.setAdapter(adapter);
        return ret;
    }

    private static List<DebugListItem> toListItems(List<SmsHistoryItem> callHistoryItems) {
        List<DebugListItem> items = new ArrayList<DebugListItem>();
        // Same pattern as the call history list, built once for the whole list.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        for (final SmsHistoryItem item : callHistoryItems) {
            String messageId = item.getMessageId();
            String date = "";
            date = sdf.format(item.getDate());
            // A null id shows as MessageId : null through string concatenation.
            items.add(new DebugListItem("MessageId : " + messageId, date));
        }
        return items;
    }
}
