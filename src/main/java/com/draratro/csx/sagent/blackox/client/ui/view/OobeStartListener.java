/*
 * Click handler for the setup flow's start button that routes on the layout's startType: values 1
 * to 4 open the magic-word activity, and any other value records SETTING as the exit reason and
 * finishes the current activity.
 */
package com.draratro.csx.sagent.blackox.client.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.draratro.csx.sagent.blackox.client.setting.OobeDestination;
import com.draratro.csx.sagent.blackox.client.setting.SAgentClientOobeMagicWordActivity;
import com.draratro.csx.sagent.blackox.client.setting.SAgentClientOobeTryActivity;

final class OobeStartListener implements View.OnClickListener {
    final SAgentClientLayout layout;

    OobeStartListener(SAgentClientLayout sAgentClientLayout) {
        this.layout = sAgentClientLayout;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.layout.getContext();
        // For example, startType 3 takes this branch, while 0 or 5 falls to the else branch.
        if (this.layout.startType == 2 || this.layout.startType == 1 || this.layout.startType == 3 || this.layout.startType == 4) {
            Intent intent = new Intent();
            intent.setClass(context, SAgentClientOobeMagicWordActivity.class);
            // Both startType and selectType travel as extras, and the current activity is left
            // running.
            intent.putExtra("extra_key_start_type", this.layout.startType);
            intent.putExtra("extra_select_type_key", this.layout.selectType);
            context.startActivity(intent);
        } else {
            // The exit reason is set before finish, and the context must be an Activity for the
            // cast.
            SAgentClientOobeTryActivity.setExitReason(OobeDestination.SETTING);
            ((Activity)context).finish();
        }
    }
}
