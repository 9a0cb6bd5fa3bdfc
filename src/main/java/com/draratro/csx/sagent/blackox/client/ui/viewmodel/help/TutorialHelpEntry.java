package com.draratro.csx.sagent.blackox.client.ui.viewmodel.help;

import jp.co.draratro.agent.voicecontrol2.R;

/**
 *
 * Multiple tutorial screens help page entry
 *
 */
public enum TutorialHelpEntry {

    /**
     * Tutorial date function item
     */
    TUTORIAL_MENU_DATE(R.string.main_tuto_help_date_title, R.array.main_tuto_help_date_sample, R.drawable.croft_date_time),

    /**
     * Tutorial weather function item
     */
    TUTORIAL_MENU_WEATHER(R.string.main_tuto_help_weather_title, R.array.main_tuto_help_weather_sample, R.drawable.croft_weather),

    /**
     * Tutorial call function item
     */
    TUTORIAL_MENU_PHONE_CALL(R.string.main_tuto_help_phone_call_title, R.array.main_tuto_help_phone_call_sample, R.drawable.croft_call),

    /**
     * Tutorial check call function item
     */
    TUTORIAL_MENU_MISSED_CALL(R.string.main_tuto_help_missed_call_title, R.array.main_tuto_help_missed_call_sample, R.drawable.croft_missedcall),

    /**
     * Tutorial alarm function item
     */
    TUTORIAL_MENU_ALARM(R.string.main_tuto_help_alarm_title, R.array.main_tuto_help_alarm_sample, R.drawable.croft_alarm),

    /**
     * Tutorial time function item
     */
    TUTORIAL_MENU_TIMER(R.string.main_tuto_help_timer_title, R.array.main_tuto_help_timer_sample, R.drawable.croft_timer),

    /**
     * Tutorial all music function item
     */
    TUTORIAL_MENU_MUSIC(R.string.main_tuto_help_music_title, R.array.main_tuto_help_music_sample, R.drawable.croft_music),

    /**
     * Tutorial SMS function item
     */
    TUTORIAL_MENU_SMS(R.string.main_tuto_help_sms_title, R.array.main_tuto_help_sms_sample, R.drawable.croft_sms),

    /**
     * Tutorial schedule function item
     */
    TUTORIAL_MENU_SCHEDULE(R.string.main_tuto_help_schedule_title, R.array.main_tuto_help_schedule_sample, R.drawable.croft_schedule),

    /**
     * Tutorial battery check function item
     */
    TUTORIAL_MENU_BATTERY(R.string.main_tuto_help_battery_title, R.array.main_tuto_help_battery_sample, R.drawable.croft_battery),

    /**
     * Tutorial find the phone function item
     */
    TUTORIAL_MENU_FIND_PHONE(R.string.main_tuto_help_find_phone_title, R.array.main_tuto_help_find_phone_sample, R.drawable.croft_findaphone),

    /**
     * Tutorial help function item
     */
    TUTORIAL_MENU_INSTRUCTION(R.string.main_tuto_help_instruction_title, R.array.main_tuto_help_instruction_sample, R.drawable.croft_help);

    /**
     * title
     */
    private final int titleRes;

    /**
     * sample message
     */
    private final int samplesRes;

    /**
     * icon image
     */
    private final int iconRes;

    /**
     * Setup resource id to TutorialHelpEntry
     *
     * @param titleRes title resource id
     * @param samplesRes sample message resource id
     * @param iconRes icon image resource id
     */
    private TutorialHelpEntry(final int titleRes, final int samplesRes, final int iconRes) {
        // Uses the same three-id layout as MenuHelpEntry. Both the tutorial and the introduction
        // lists iterate these constants in declaration order, so adding, removing or reordering a
        // constant changes both lists.
        this.titleRes = titleRes;
        this.samplesRes = samplesRes;
        this.iconRes = iconRes;
    }

    /**
     * Gets title resource id
     * @return titleRes
     */
    public final int getTitleRes() {
        // Resolved through LocalizedText.getLocalizedString rather than Resources.getString
        // directly.
        return this.titleRes;
    }

    /**
     * Gets sample resource id
     * @return samplesRes
     */
    public final int getSamplesRes() {
        // Must name a string-array resource. Each element goes through LocalizedText.localize
        // before it is shown.
        return this.samplesRes;
    }

    /**
     * Gets icon resource id
     * @return iconRes
     */
    public final int getIconRes() {
        // Copied into HelpItem2.icon as an id.
        return this.iconRes;
    }
}
