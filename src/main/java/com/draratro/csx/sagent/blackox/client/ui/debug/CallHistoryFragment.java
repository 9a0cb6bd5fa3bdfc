/*
 * Debug list for one kind of call history, chosen by the subclass through getHistoryType. The
 * history comes from HistoryFragment.loadHistory, only CallHistoryItem entries are kept, and each
 * is shown as its phone number plus a formatted call time in a DebugItemAdapter.
 */
package com.draratro.csx.sagent.blackox.client.ui.debug;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.draratro.csx.sagent.recipe.common.api.HistoryItem;
import com.draratro.csx.sagent.recipe.communication.api.a1.CallHistoryItem;
import com.draratro.csx.sagent.recipe.communication.api.a1.CommunicationHistoryType;
import com.draratro.csx.sagent.recipe.core.history.HistoryObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.draratro.agent.voicecontrol2.R;

public abstract class CallHistoryFragment extends HistoryFragment {
    private ListView listView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View ret = inflater.inflate(R.layout.sagent_debug_simple_list, container, false);
        final FragmentActivity context = this.getActivity();
        final HistoryObject history =
                super.loadHistory(this.getHistoryType());
        final List<CallHistoryItem> callHistoryItems = new ArrayList<CallHistoryItem>();
        for (final HistoryItem item : history.getHistoryItemList()) {
            // History items of any other class are skipped.
            if (item instanceof CallHistoryItem) {
                callHistoryItems.add((CallHistoryItem) item);
            }
        }
        final List<DebugListItem> items = CallHistoryFragment.toListItems(callHistoryItems);
        final DebugItemAdapter adapter = new DebugItemAdapter(context, items);
        this.listView = (ListView) ret.findViewById(R.id.list);
        this.listView.setAdapter(adapter);
        return ret;
    }

    protected abstract CommunicationHistoryType getHistoryType();

    private static List<DebugListItem> toListItems(List<CallHistoryItem> callHistoryItems) {
        List<DebugListItem> items = new ArrayList<DebugListItem>();
        // One formatter serves the whole list; DateFormat.format accepts the Long as epoch
        // milliseconds and uses the default locale and time zone.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        for (final CallHistoryItem item : callHistoryItems) {
            String number = item.getPhoneNumber();
            Long time = item.getCallTime();
            String date = "";
            // A missing call time leaves the sub text empty instead of failing.
            if (time != null) {
                date = sdf.format(time);
            }
            // A null number shows as PhoneNumber : null through string concatenation.
            items.add(new DebugListItem("PhoneNumber : " + number, date));
        }
        return items;
    }
}
