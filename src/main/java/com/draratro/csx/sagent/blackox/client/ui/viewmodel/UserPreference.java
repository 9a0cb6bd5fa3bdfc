/*
 * Preference subclass that registers one integer setting, the temperature unit, with CELSIUS's
 * integer value as its default. ClientConnectionViewModel reads this setting when it builds the
 * client config.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import android.content.Context;

import com.draratro.csx.sagent.util.common.TemperatureUnit;
import com.draratro.csx.sagent.util.preference.Preference;
import com.draratro.csx.sagent.util.preference.PreferenceSetting;

/**
 * Sagentクライアントのユーザー設定を管理します。
 * 
 */
public class UserPreference extends Preference {

    /** 設定項目キー: 温度表記*/
    public static final String TEMPERATURE_UNIT_KEY = "temperature_unit_key";

    /**
     * コンストラクタ。
     * @param topic 設定区分
     * @param context コンテキスト
     */
    public UserPreference(String topic, Context context) {
        super(topic, context);
        registerSetting(new PreferenceSetting<Integer>(TEMPERATURE_UNIT_KEY, TemperatureUnit.CELSIUS.getValue()));
    }
}
