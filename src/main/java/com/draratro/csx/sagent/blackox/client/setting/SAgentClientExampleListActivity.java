/*
 * Lists tutorial help items. It builds a HelpViewModel of type TUTORIAL from the application
 * context. For each of its items, in order, it creates a HelpItemView bound to that item and
 * appends it to the listview_menu layout at full width and wrapped height. The home item closes
 * the screen.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.draratro.csx.sagent.blackox.client.ui.common.BaseActivity;
import com.draratro.csx.sagent.blackox.client.ui.view.help.HelpItemView;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.help.HelpItem2;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.help.HelpType;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.help.HelpViewModel;

import jp.co.draratro.agent.voicecontrol2.R;

public class SAgentClientExampleListActivity extends BaseActivity {

    /**
     * tutorial ViewModel
     */
    private HelpViewModel menuViewModel;

    private Context mContext;

    private LinearLayout menuLayout;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int helpViewTitle = R.string.main_setting_tutorial_title_croft;
        configureActionBar(helpViewTitle, true);
        setContentView(R.layout.sagent_example_list);

        mContext = getApplicationContext();

        menuViewModel = new HelpViewModel(mContext, HelpType.TUTORIAL);

        menuLayout = (LinearLayout) findViewById(R.id.listview_menu);


        // One view per item in list order; an empty items list leaves the layout with no children.
        for (final HelpItem2 item : menuViewModel.items) {

            final HelpItemView view = new HelpItemView(mContext);
            view.setViewModel(item);
            // A new params object is created for each view, so no two children share layout
            // parameters.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            menuLayout.addView(view, params);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;

        switch (item.getItemId()) {
        case android.R.id.home:
            this.finish();
            break;
        default:
            // Items other than home go to the base class, and its answer is returned.
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

}
