/*
 * Maps each drawable resource name to its int id as a public constant, so code can pass a named
 * field wherever a drawable resource id is expected. Most ssd names come in families: a base name
 * plus variants for the disabled, disabled_focused, focused, normal and pressed states. Some
 * families also have a related text_selector entry.
 */
package com.draratro.csx.sagent.client.drawable;

/**
 * DrawableリソースのID
 */
public final class DrawableIds {
    /**
     * These are constant fields, so any code that reads them takes in the value when it is built;
     * changing a value here means rebuilding every user.
     */
    public static final int ic_launcher = 2130837687;
    public static final int ssd_button_default = 2130837745;
    public static final int ssd_button_default_disabled = 2130837746;
    public static final int ssd_button_default_disabled_focused = 2130837747;
    public static final int ssd_button_default_focused = 2130837748;
    public static final int ssd_button_default_normal = 2130837749;
    public static final int ssd_button_default_pressed = 2130837750;
    public static final int ssd_button_default_text_selector = 2130837751;
    public static final int ssd_button_default_transparent = 2130837752;
    public static final int ssd_button_voice = 2130837753;
    public static final int ssd_button_voice_disabled = 2130837754;
    public static final int ssd_button_voice_disabled_focused = 2130837755;
    public static final int ssd_button_voice_focused = 2130837756;
    public static final int ssd_button_voice_normal = 2130837757;
    public static final int ssd_button_voice_pressed = 2130837758;
    public static final int ssd_edit_sentence = 2130837759;
    public static final int ssd_edit_sentence_disabled = 2130837760;
    public static final int ssd_edit_sentence_disabled_focused = 2130837761;
    public static final int ssd_edit_sentence_focused = 2130837762;
    public static final int ssd_edit_sentence_normal = 2130837763;
    public static final int ssd_edit_sentence_pressed = 2130837764;
    public static final int ssd_edit_text_selector = 2130837765;
    public static final int ssd_spinner_single = 2130837766;
    public static final int ssd_spinner_single_disabled = 2130837767;
    public static final int ssd_spinner_single_disabled_focused = 2130837768;
    public static final int ssd_spinner_single_focused = 2130837769;
    public static final int ssd_spinner_single_normal = 2130837770;
    public static final int ssd_spinner_single_pressed = 2130837771;
    public static final int ssd_spinner_text_selector = 2130837772;
    public static final int ssd_text_frame = 2130837773;
    /**
     * The wallpaper and widget entries stand alone and have no state variants.
     */
    public static final int ssd_wallpaper = 2130837774;
    public static final int ssd_wallpaper_6x12 = 2130837775;
    public static final int ssd_widget_voice_30x48 = 2130837776;

}
