package com.draratro.csx.sagent.blackox.client.ui.viewmodel.help;

import jp.co.draratro.agent.voicecontrol2.R;

/**
 *
 * Menu help items object.
 *
 */
public enum MenuHelpEntry {

    /**
     * FAQ help item
     */
    MENU_PHONE_FAQ(R.string.help_function_faq, R.array.help_samples_faq, R.drawable.icon_faq),

    /**
     * help service help item
     */
    MENU_HELP(R.string.help_function_help, R.array.help_samples_help, R.drawable.icon_help),

    /**
     * Phone call help item
     */
    MENU_PHONE_CALL(R.string.help_function_phonecall, R.array.help_samples_phonecall, R.drawable.icon_phone),

    /**
     * Mail help item
     */
    MENU_MAIL(R.string.help_function_mail, R.array.help_samples_mail, R.drawable.icon_email),

    /**
     * Send SMS help item
     */
    MENU_SEND_SMS(R.string.help_function_sms, R.array.help_samples_sms, R.drawable.icon_messaging),

    /**
     * Schedule help item
     */
    MENU_SCHEDULE(R.string.help_function_schedule, R.array.help_samples_schedule, R.drawable.icon_calendar),

    /**
     * Clock help item
     */
    MENU_CLOCK(R.string.help_function_clock, R.array.help_samples_clock, R.drawable.icon_clock),

    /**
     * Alarm help item
     */
    MENU_ALARM(R.string.help_function_alarm, R.array.help_samples_alarm, R.drawable.icon_alarm),

    /**
     * Timer help item
     */
    MENU_TIMER(R.string.help_function_timer, R.array.help_samples_timer, android.R.drawable.sym_def_app_icon),

    /**
     * Weather help item
     */
    MENU_WEATHER(R.string.help_function_weather, R.array.help_samples_weather, R.drawable.icon_weather),

    /**
     * Battery check help item
     */
    MENU_BATTERYCHECK(R.string.help_function_batterycheck, R.array.help_samples_batterycheck, android.R.drawable.sym_def_app_icon),

    /**
     * Find phone icon help item
     */
    MENU_FINDPHONE(R.string.help_function_findphone, R.array.help_samples_findphone, android.R.drawable.sym_def_app_icon);

    /**
     * help title resource
     */
    private final int titleRes;

    /**
     * sample message resource
     */
    private final int samplesRes;

    /**
     * icon resource
     */
    private final int iconRes;

    /**
     * Constructor to set each resource id
     *
     * @param titleRes title resource
     * @param samplesRes sample message resource
     * @param iconRes icon resource
     */
    private MenuHelpEntry(final int titleRes, final int samplesRes, final int iconRes) {
        // Each constant bundles three resource ids: a string for the title, a string array for the
        // samples and a drawable for the icon. loadDefaultItems resolves them in declaration
        // order. Timer, battery check and find phone use the platform default app icon.
        this.titleRes = titleRes;
        this.samplesRes = samplesRes;
        this.iconRes = iconRes;
    }

    /**
     * Gets title resource id
     * @return titleRes
     */
    public final int getTitleRes() {
        // Read with Resources.getString, so it must be a string resource id.
        return this.titleRes;
    }

    /**
     * Gets sample resource id
     * @return samplesRes
     */
    public final int getSamplesRes() {
        // Read with getStringArray, so it must name a string-array resource.
        return this.samplesRes;
    }

    /**
     * Gets icon resource id
     * @return iconRes
     */
    public final int getIconRes() {
        // Copied into HelpItem2.icon as an id and not resolved here.
        return this.iconRes;
    }
}
