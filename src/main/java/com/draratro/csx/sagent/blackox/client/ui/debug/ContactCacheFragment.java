/*
 * Debug list of the contacts cached by RecipeDataManager: each row shows a display name and all of
 * that contact's phone numbers, one label and number per line, through a DebugItemAdapter.
 */
package com.draratro.csx.sagent.blackox.client.ui.debug;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.draratro.csx.sagent.common.util.common.StringUtil;
import com.draratro.csx.sagent.recipe.common.api.contact.PhoneNumberItem;
import com.draratro.csx.sagent.recipe.common.data.CachedContact;
import com.draratro.csx.sagent.recipe.common.data.RecipeDataManager;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratro.agent.voicecontrol2.R;

public final class ContactCacheFragment extends Fragment {

    private ListView listView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View ret = inflater.inflate(R.layout.sagent_debug_simple_list, container, false);
        final FragmentActivity context = this.getActivity();
        final List<CachedContact> contacts = RecipeDataManager.loadContacts(context);
        final List<DebugListItem> items = new ArrayList<DebugListItem>();
        for (final CachedContact contact : contacts) {
            String name = contact.getNamaeDisp();
            // When getNamaeDisp is empty, the name becomes getSeiDisp followed by getNamaeDisp.
            if (StringUtil.isEmpty(name)) {
                name = contact.getSeiDisp() + contact.getNamaeDisp();
            }
            String number = "";
            for (final PhoneNumberItem phoneNumber : contact.getPhoneNumbers()) {
                // Each number ends in CRLF, so the text ends with a line break; a contact with no
                // numbers gets an empty string.
                number += phoneNumber.getLabel() + ": " + phoneNumber.getNumber() + "\r\n";
            }
            items.add(new DebugListItem(name, number));
        }
        final DebugItemAdapter adapter = new DebugItemAdapter(context, items);
        this.listView = (ListView) ret.findViewById(R.id.list);
        this.listView.setAdapter(adapter);
        return ret;
    }
}
