/*
 * Handles taps on the name entry of AlarmSetFragment. It compares the touch X recorded by
 * AlarmTouchListener with the second row of the shared list to decide whether the tap hit the
 * checkbox widget. A tap anywhere else opens a nickname dialog whose watcher, play button, OK,
 * Cancel and cancel handlers are the other Name classes, all sharing this object's fragment and
 * context. While the dialog is open the activity's orientation is locked, and the OK, Cancel and
 * cancel handlers release the lock.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.preference.Preference;
import android.preference.TwoStatePreference;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import jp.co.draratro.agent.voicecontrol2.R;

final class NameClickListener implements Preference.OnPreferenceClickListener {
    final AlarmSetFragment fragment;

    /**
     * Taken once, in the constructor, so the fragment must already be attached to an activity when
     * this listener is created.
     */
    Context appContext;

    NameClickListener(AlarmSetFragment outer) {
        this.fragment = outer;
        this.appContext = fragment.getActivity().getApplicationContext();
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {

        if (preference != null) {

            boolean isTapCheckbox = false;

            // Assumes the name entry is the list's second visible child. getDrawingRect returns
            // rects based at each view's own scroll origin, and those rects are compared with the
            // list-relative touch X.
            View v = ((ListView)SAgentClientAlarmSetActivity.listView).getChildAt(1);

            Rect rectOuter = new Rect();
            v.getDrawingRect(rectOuter);

            View checkBox = v.findViewById(android.R.id.widget_frame);
            Rect rectInner = new Rect();
            checkBox.getDrawingRect(rectInner);

            // Example: for a 1080px-wide row whose widget frame is 150px wide, a touch X from 930
            // to 1080 counts as a checkbox tap.
            if ((rectOuter.right >= SAgentClientAlarmSetActivity.touchX) && (rectOuter.right - rectInner.right <= SAgentClientAlarmSetActivity.touchX)) {
                isTapCheckbox = true;
            }
            // The preference has already toggled itself before this listener runs. A row tap flips
            // it back and opens the dialog. A checkbox tap keeps the toggle, except that the entry
            // is forced off when no name is saved.
            if (!isTapCheckbox) {
                ((TwoStatePreference)preference).setChecked(!((TwoStatePreference)preference).isChecked());

                // 名前名称ダイアログ表示
                LayoutInflater layoutInflater = (LayoutInflater)appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = layoutInflater.inflate(R.layout.sagent_setting_set_name,
                        (ViewGroup)fragment.getActivity().findViewById(R.id.layout_root));

                EditText editText = (EditText)dialogView.findViewById(R.id.edit_name);
                String text = SettingUtil.getSetName(appContext);
                ImageButton button = (ImageButton)dialogView.findViewById(R.id.button_name);
                // The watcher is added before setText, so prefilling a saved name also passes
                // through it and sets the button state.
                editText.addTextChangedListener(new NameTextWatcher(this, button));
                // With no saved name, the field starts empty and the button keeps the state the
                // layout gives it until text is typed.
                if (!text.isEmpty()) {
                    button.setImageResource(R.drawable.croft_rename_enable);
                    button.setClickable(true);
                    editText.setText(text);
                    editText.setSelection(text.length());
                }

                button.setOnClickListener(new NameButtonClickListener(this, dialogView, button));

                AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity(),
                        AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                builder.setTitle(R.string.main_setting_menu_title_nickname);
                builder.setView(dialogView);
                builder.setPositiveButton(android.R.string.ok, new NameOkClickListener(this, dialogView, preference));
                builder.setNegativeButton(android.R.string.cancel, new NameCancelClickListener(this));
                builder.setOnCancelListener(new NameCancelListener(this));

                final AlertDialog dialog = builder.create();
                dialog.show();

                // screen orientation
                final int screenOrientation = this.fragment.getResources().getConfiguration().orientation;
                final int screenRotation =
                        this.fragment.getActivity().getWindowManager().getDefaultDisplay().getRotation();
                // Locks the activity to its current orientation while the dialog is open. Rotation
                // 0 or 90 maps to the normal portrait or landscape constant, and 180 or 270 to the
                // reverse one. For example, a phone turned upside down in portrait reports
                // ROTATION_180 and portrait, and gets REVERSE_PORTRAIT.
                if ((screenRotation == Surface.ROTATION_0) || (screenRotation == Surface.ROTATION_90)) {
                    if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        this.fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        this.fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else if ((screenRotation == Surface.ROTATION_180) || (screenRotation == Surface.ROTATION_270)) {
                    if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        this.fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        this.fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                }

                // getButton is called only after show(), because the dialog's buttons are not
                // available before it is shown.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                        this.fragment.getResources().getColor(R.color.color_accent));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                        this.fragment.getResources().getColor(R.color.color_accent));
            } else if (SettingUtil.getSetName(fragment.getActivity().getApplication()).isEmpty()) {
                ((TwoStatePreference)preference).setChecked(false);
            }
        }
        return false;
    }
}
