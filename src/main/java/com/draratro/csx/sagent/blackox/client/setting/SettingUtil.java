/*
 * Static readers and writers over the app's default SharedPreferences. They cover feature
 * switches, setup and EULA flags, language, recently entered areas, stored key bytes, notice and
 * check bookkeeping, and the last-seen version with its compatibility result. Every writer commits
 * synchronously. The song-title and music-notification setters notify the client view model only
 * when the stored value changes, and they cast the context to the application class.
 * setLastVersionName and isRequireUpdate share one "version/compatibility" string. setAreaManual
 * keeps a ';'-joined list of up to five entries, which getAreaManual, getAreaManualFields and
 * getNickname read.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;

import com.draratro.csx.sagent.blackox.client.history.LocalizedText;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.ClientConnectionViewModel;
import com.draratro.csx.sagent.util.common.SAgentClientUpdateInfo;

import java.util.List;
import java.util.Locale;

import jp.co.draratro.agent.voicecontrol2.R;
import jp.co.draratro.agent.voicecontrol2.provider.StatusContentProvider;

public final class SettingUtil {
    public static boolean isTaplessEnabled(Context context) {
        // Returns true when the switch has never been stored.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("prefkey_tapless_setting", true);
    }

    public static boolean getMusicNotificationSwitch(Context context) {
        boolean ret = false;
        // A null context returns false without reading preferences.
        if (context != null) {
            SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
            ret = predf.getBoolean("prefkey_music_notification_type", false);
            String message = "getMusicNotificationSwitch last ret=" + ret;
        }
        return ret;
    }

    /**
     * Brings the stored music-notification flag in line with whether the system currently grants
     * this package notification listener access.
     */
    public static boolean setMusicNotificationSwitch(Context context) {
        boolean val = hasNotificationAccess(context);
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        String message = "setMusicNotificationSwitch val = " + val;
        // The preference is written and the change reported only when access differs from the
        // stored value, so repeated calls stay silent.
        if (val != predf.getBoolean("prefkey_music_notification_type", false)) {
            // update preference
            SharedPreferences.Editor editor = predf.edit();
            editor.putBoolean("prefkey_music_notification_type", val);
            editor.commit();

            // notify setting change
            final ClientConnectionViewModel clientViewModel =
                ((SAgentClientApplication) context).getViewModel().getClientManager();
            if (clientViewModel != null) {
                clientViewModel.onSettingChanged("mplayer_music_notification_type", val);
            }
        }
        // With access, returns the current song-title flag. Without access, it forces song-title
        // speaking off through setSongTitleSpeakSwitch(context, false), which returns false.
        return val ? getSongTitleSpeakSwitch(context) : setSongTitleSpeakSwitch(context, false);
    }

    public static boolean getSongTitleSpeakSwitch(Context context) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        boolean ret = predf.getBoolean("prefkey_song_title_speak_type", false);
        String message = "getSongTitleSpeakSwitch ret=" + ret;
        return ret;
    }

    public static boolean setSongTitleSpeakSwitch(Context context, boolean val) {
        // Returns false for a null context before touching preferences.
        if (context == null) return false;

        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        String message = "setSongTitleSpeakSwitch val = " + val;
        boolean last = getSongTitleSpeakSwitch(context);
        boolean ret = val;
        // Writes and notifies only on a real change. Either way the result equals val, because the
        // else branch runs only when last equals val.
        if (val != last) {
            // update preference
            SharedPreferences.Editor editor = predf.edit();
            editor.putBoolean("prefkey_song_title_speak_type", val);
            editor.commit();

            // notify setting change
            final ClientConnectionViewModel clientViewModel =
                ((SAgentClientApplication) context).getViewModel().getClientManager();
            if (clientViewModel != null) {
                clientViewModel.onSettingChanged("mplayer_song_title_speak_type", val);
            }
        } else {
            ret = last;
        }

        return ret;
    }

    public static String[] getAreaManual(Context context) {
        String[] retStrs = null;
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        // An unset entry falls back to the localized capital-city string, so the result is null
        // only when an empty string was stored.
        String ret = predf.getString("prefkey_area_manual", LocalizedText.getLocalizedString(context, R.string.main_setting_language_capital));
        String message = "getAreaManual ret=" + ret;
        if (!ret.isEmpty()) {
            // Entries come most recent first, as setAreaManual orders them. For example, "A;B;C"
            // gives {"A","B","C"}.
            retStrs = ret.split(";");
        }
        return retStrs;
    }

    public static String[] getAreaManualFields(Context context) {
        String[] retStrs = null;
        String[] areaManual = getAreaManual(context);
        if (areaManual != null && areaManual.length > 0) {
            // The regex matches the literal text "[KEY]", so "A[KEY]B" splits into {"A","B"}. Only
            // the most recent entry is split.
            retStrs = areaManual[0].split("\\[KEY]");
        }
        return retStrs;
    }

    public static String getNickname(Context context) {
        String ret = context.getString(R.string.main_setting_set_nickname_default);
        String[] areaManualFields = getAreaManualFields(context);
        // The nickname is the first field of the most recent area entry. If no entry exists, the
        // resource default is used.
        if (areaManualFields != null && areaManualFields.length > 0) ret = areaManualFields[0];
        return ret;
    }

    public static String getSetName(Context context) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns an empty string when no set name has been stored.
        String plt = predf.getString("prefkey_set_name", "");
        return plt;
    }

    public static boolean isStartEulaConfirmed(Context context) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        boolean ret = predf.getBoolean("prefkey_start_eula_confirmed", false);
        return ret;
    }

    public static boolean isStartAllConfirmed(Context context) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        return predf.getBoolean("prefkey_start_all_confirmed", false);
    }

    public static boolean isAutoStopMode(Context context) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        return predf.getBoolean("auto_stop_mode_key", true);
    }

    /**
     * Whether the accessory plays its initializing motion on every launch, not only on launches
     * other than type 1. No screen writes it, so the default keeps that rule.
     */
    public static boolean isInitializingMotionEnabled(Context context) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        return predf.getBoolean("prefkey_initializing_motion", false);
    }

    /**
     * Whether a launch of type 0 starts listening at once. No screen writes it.
     */
    public static boolean isUtteranceOnLaunchEnabled(Context context) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        return predf.getBoolean("prefkey_utterance_on_launch", false);
    }

    /**
     * Accessory speech requests are handled once setup is confirmed and no update is required.
     */
    public static boolean canHandleSpeechRequest(Context context) {
        return isStartAllConfirmed(context) && !isRequireUpdate(context);
    }

    public static boolean isRequireUpdate(Context context) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        // The default uses the same "xx.xx.xx" placeholder that getAppVersionName falls back to.
        // Its compatibility part "UNKNOWN" never matches REQUIRE_UPDATE, so an unset value gives
        // false.
        String ret = predf.getString("prefkey_last_version_name", "xx.xx.xx" + "/" + "UNKNOWN");
        boolean is = false;

        // A stored result counts only for the running version. Take "1.2.0/REQUIRE_UPDATE": it
        // gives true while the app is 1.2.0 and false after an upgrade to 1.3.0, until a new value
        // is stored.
        String[] v = ret.split("/");
        is = v[0].equals(getAppVersionName(context));

        if (is) {
            is = v[1].equals(SAgentClientUpdateInfo.ClientCompatibility.REQUIRE_UPDATE.name());
        }
        String message = "RequireUpdate=" + ret + " is=" + is;
        return is;
    }

    public static boolean isEulaReConfirmRequired(Context context) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        boolean ret = predf.getBoolean("prefkey_start_eula_re_confirmed", false);
        // Inverts the stored flag, so this stays true until setStartEulaReConfirmed(context, true)
        // runs.
        return !ret;
    }

    public static String getFindPhoneRingtone(Context context) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        // The default is the system's default ringtone URI, given as a string.
        String plt = predf.getString("prefkey_find_phone_ringtone",
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE).toString());
        return plt;
    }

    public static String getLanguageType(Context context) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        // Derives a default from the device locale; a stored language preference still overrides
        // it below.
        String plt = Locale.getDefault().toString();
        String lang = plt.substring(0, 2);
        String enUSLocale = Locale.US.toString();
        // the UK locale is kept as it is
        if (!Locale.UK.toString().equals(plt)) {
            if (enUSLocale.substring(0, 2).equals(lang)) {
                plt = enUSLocale;
            } else {
                plt = (String) LocalizedText.getLanguageByPrefixMap(context).get(lang);
                if (plt == null) {
                    plt = enUSLocale;
                }
            }
        }
        // A value stored by setLanguageType always wins over the derived default.
        plt = predf.getString("prefkey_language_type", plt);
        return plt;
    }

    public static void restartWithLanguage(Context context) {
        // Applies whatever getLanguageType currently resolves, including a stored override.
        SAgentClientChildSettingActivity.applyLanguage(context, getLanguageType(context));
    }

    public static void setLanguageType (Context context, String language) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = predf.edit();
        editor.putString("prefkey_language_type", language);
        editor.commit();
    }

    public static boolean isReadContentsEnabled(Context context) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        boolean val = predf.getBoolean("prefkey_readcontents_switch",
                                    true);
        return val;
    }

    public static boolean hasNotificationAccess(Context context) {
        // Reads the secure setting that lists the enabled notification listener components.
        String notificationAccessListener = Settings.Secure.getString(
                context.getContentResolver(),
                "enabled_notification_listeners");
        if (notificationAccessListener != null) {
            String message = "hasNotificationAccess:" + notificationAccessListener;
        }

        // Access means the list contains this package name as a substring. A missing setting gives
        // false.
        return notificationAccessListener != null &&
                notificationAccessListener.contains(context.getPackageName());
    }

    public static void setErrorCount(Context context, int count) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = predf.edit();
        editor.putInt("prefkey_error_count", count);
        editor.commit();
    }

    public static int getErrorCount(Context context) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when no count has been stored.
        int count = predf.getInt("prefkey_error_count", 0);
        return count;
    }

    public static void setLastVersionName(Context context, String minRequire) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = predf.edit();
        // A null requirement is stored as an empty compatibility part, as in "1.2.0/".
        if (minRequire == null) {
            minRequire = "";
        }

        // Joined with the system file separator, which is "/" on Android, matching the split in
        // isRequireUpdate.
        String val = getAppVersionName(context) + System.getProperty("file.separator") + minRequire;
        String pre =
                predf.getString("prefkey_last_version_name", "/");

        // Skips the write when the same value is already stored.
        if (!pre.equals(val)) {
            editor.putString("prefkey_last_version_name", val);
            editor.commit();
        }
    }

    public static void setStartEulaConfirmed(Context context, boolean val) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = predf.edit();
        editor.putBoolean("prefkey_start_eula_confirmed", val);
        editor.commit();
    }

    public static void setStartAllConfirmed(Context context, boolean val) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("prefkey_start_all_confirmed", val);
        editor.commit();

        // Notifies the status provider after the commit, so observers read the new value.
        StatusContentProvider.notifyStatusChanged(context);
    }

    public static void setStartEulaReConfirmed(Context context, boolean val) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = predf.edit();
        editor.putBoolean("prefkey_start_eula_re_confirmed", val);
        editor.commit();
    }

    /**
     * Puts location first in the recent-area list, removes its earlier copy and keeps at most four
     * older entries. For example, stored "B;A;C" with "A" gives ";B;C;", then "B;C", and stores
     * "A;B;C".
     */
    public static void setAreaManual(Context context, String location) {
        String message = "setAreaManual location = " + location;
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        String ret = predf.getString("prefkey_area_manual", "");
        StringBuilder stringBuilder = new StringBuilder();

        if (ret != null && !ret.isEmpty()) {
            // Removing the location as a whole entry and collapsing ";;" drops its earlier copy.
            // Trimming the edges removes the separators added around the stored string.
            String others = (";" + ret + ";").replace(";" + location + ";", ";").replace(";;", ";");
            if (others.startsWith(";")) {
                others = others.substring(1);
            }
            if (others.endsWith(";")) {
                others = others.substring(0, others.length() - 1);
            }
            // keep at most four earlier entries
            int index = -1;
            // Each pass finds the next ';'. With "a;b;c;d;e" the index goes 1, 3, 5, 7, so cutting
            // at 7 leaves "a;b;c;d". With fewer separators the search hits -1 and stops.
            for (int count = 0; count < 4; count++) {
                index++;
                index = others.indexOf(";", index);
                if (index == -1) {
                    break;
                }
            }
            // A positive index means a fourth separator was found and the list is cut there.
            // Otherwise all the remaining entries are kept.
            if (index > 0) {
                stringBuilder.append(others.substring(0, index));
            } else {
                stringBuilder.append(others);
            }
            // The separator goes in first, then location in front of it, which gives
            // "location;others".
            stringBuilder.insert(0, ";");
        }
        // With no prior entries, the stored value is just location.
        stringBuilder.insert(0, location);

        SharedPreferences.Editor editor = predf.edit();
        editor.putString("prefkey_area_manual", stringBuilder.toString());
        editor.commit();
    }

    /**
     * Stores the bytes as Base64 text. Passing null removes the entry.
     */
    public static void setSaltKey(Context context, byte[] val) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = predf.edit();
        if (val != null) {
            editor.putString("prefkey_salt_key", Base64.encodeToString(val, Base64.DEFAULT));
            editor.commit();
        } else {
            editor.remove("prefkey_salt_key");
            editor.commit();
        }
    }

    public static byte[] getSaltKey(Context context) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        // Decodes the Base64 text written by setSaltKey.
        return Base64.decode(predf.getString("prefkey_salt_key", ""), Base64.DEFAULT);
    }

    /**
     * Same storage rules as setSaltKey, under its own key.
     */
    public static void setIvKey(Context context, byte[] val) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = predf.edit();
        if (val != null) {
            editor.putString("prefkey_iv_key", Base64.encodeToString(val, Base64.DEFAULT));
            editor.commit();
        } else {
            editor.remove("prefkey_iv_key");
            editor.commit();
        }
    }

    public static byte[] getIvKey(Context context) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        return Base64.decode(predf.getString("prefkey_iv_key", ""), Base64.DEFAULT);
    }

    /**
     * Each id is followed by a comma, so [3, 7] is stored as "3,7,". A null or empty list writes
     * an empty string.
     */
    public static void setLastNoticeIds(Context context, List<Long> val) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = predf.edit();
        StringBuilder sb = new StringBuilder();
        if (val != null && !val.isEmpty()) {
            for (Long v : val) {
                sb.append(v.longValue());
                sb.append(",");
            }
        }
        editor.putString("prefkey_last_notice_id", sb.toString());
        editor.commit();
    }

    /**
     * Overwrites the stored check time with val unchanged.
     */
    public static void setLastCheckTime(Context context, long val) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = predf.edit();
        editor.putLong("prefkey_last_check_time", val);
        editor.commit();
    }

    public static boolean isPrivacySettingEnabled(Context context) {
        SharedPreferences predf = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false when unset.
        return predf.getBoolean("prefley_privacy_setting", false);
    }

    /**
     * Falls back to "xx.xx.xx" when the package lookup fails. This is the same placeholder
     * isRequireUpdate uses as its default.
     */
    private static String getAppVersionName(Context context) {
        String versionName = "xx.xx.xx";
        PackageManager pkgManager = context.getPackageManager();
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = pkgManager.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (pkgInfo != null) {
                versionName = pkgInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            SAgentClientSettingActivity.LOGGER.warn("NameNotFoundException");
        }

        return versionName;
    }
}
