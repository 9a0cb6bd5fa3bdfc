/*
 * FrameLayout base bound to a ViewModel: update turns the model's flags into visibility and
 * enabled state, and the static helpers format dates with localized patterns and the language
 * setting. The constructor calls the subclass's initView before the subclass's own field
 * initializers run, so initView must not rely on them.
 */
package com.draratro.csx.sagent.blackox.client.ui.common;

import android.content.Context;
import android.widget.FrameLayout;

import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;
import com.draratro.csx.sagent.blackox.client.history.LocalizedText;

import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.time.FastDateFormat;

import jp.co.draratro.agent.voicecontrol2.R;

/**
 * ViewModelを参照し、状態を更新する基底クラス.
 */
abstract public class ViewModelFrame extends FrameLayout implements Updatable {

    public ViewModelFrame(Context context) {
        super(context);
        initView(context);
    }

    /**
     * ModelViewの設定と、見た目の設定を行う.
     * 
     * @param context コンテキスト
     */
    abstract protected void initView(Context context);

    /**
     * ViewModelの設定を行う.
     * 
     * @param viewModel ViewModel
     */
    abstract public void setViewModel(ViewModel viewModel);

    /**
     * Viewの終了処理を行う.
     * Viewに対するタイマー処理の停止など、おもにUI関連の終了処理を期待している。
     */
    public void onDestroy() {
    }

    /**
     * ViewModelを取得する.
     * 
     * @return ViewModel
     */
    abstract protected ViewModel getViewModel();

    /**
     * ダイアログメッセージに表示する時刻フォーマット.
     * 日付フォーマットと時刻フォーマットを指定可能.
     * 
     * @param dateTimeFormat 日時フォーマット
     */
    public void setDateFormat(DateFormatMode dateTimeFormat) {
    
    }

    /**
     * 指定時刻を日時フォーマットで表示用に変換.
     * （現在の言語設定を利用）
     * 
     * @param context コンテキスト
     * @param date 時刻
     * @return 日時文字列
     */
    protected static String formatDateTime(Context context, Date date) {
        // Date and time patterns are joined with a space, e.g. yyyy/MM/dd and HH:mm become
        // yyyy/MM/dd HH:mm.
        String dateFormat = LocalizedText.getLocalizedString(context, R.string.main_date_format);
        String timeFormat = LocalizedText.getLocalizedString(context, R.string.main_time_format);

        Locale locale = parseLocale(SettingUtil.getLanguageType(context));
        String format = dateFormat + " " + timeFormat;
        // FastDateFormat.getInstance returns a cached, thread-safe formatter for each pattern and
        // locale pair.
        FastDateFormat simpleDateFormat = FastDateFormat.getInstance(format, locale);
        return simpleDateFormat.format(date);
    }

    // ロケール文字列をLocaleオブジェクトに変換
    private static Locale parseLocale(String localeString) {
        // Expects language, one separator character, then country, e.g. en_US gives en and US; a
        // string shorter than five characters makes substring throw.
        String languageLoader = localeString.substring(0, 2);
        String countryLoader = localeString.substring(3, 5);
        return new Locale(languageLoader, countryLoader, "");
    }

    /**
     * 指定時刻を時刻フォーマットで表示用に変換.
     * （現在の言語設定を利用）
     * 
     * @param context コンテキスト
     * @param date 時刻
     * @return 時刻文字列
     */
    protected static String formatTime(Context context, Date date) {
        String timeFormat = LocalizedText.getLocalizedString(context, R.string.main_time_format);
        Locale locale = parseLocale(SettingUtil.getLanguageType(context));
        FastDateFormat simpleDateFormat = FastDateFormat.getInstance(timeFormat, locale);
        return simpleDateFormat.format(date);
    }

    @Override
    public void update() {
        ViewModel viewModel = this.getViewModel();
        // A missing model hides and disables the frame like an invisible model; INVISIBLE still
        // keeps the frame's layout space.
        if (viewModel == null) {
            this.setVisibility(INVISIBLE);
            this.setEnabled(false);
        } else if (viewModel.visible) {
            this.setVisibility(VISIBLE);
            // Only a visible model passes its enabled flag through.
            this.setEnabled(viewModel.enabled);
        } else {
            this.setVisibility(INVISIBLE);
            this.setEnabled(false);
        }
    }
}
