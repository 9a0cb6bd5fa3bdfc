/*
 * Modes passed to ViewModelFrame.setDateFormat, whose base implementation ignores them.
 */
package com.draratro.csx.sagent.blackox.client.ui.common;

/**
 * ダイアログメッセージに日付を表示する際のフォーマット指定用Enum. <br>
 * 表示するのが日付か時刻かを選択可能
 */
public enum DateFormatMode {
    NO_DATE,
    DATE_FORMAT,
    TIME_FORMAT
}
