/*
 * Declares what the client UI calls on the application: showing titles, messages, dialogs, results
 * and UI documents, playing content, driving speech recognition and progress display, and
 * resetting, starting or stopping the session. An implementation is stored in ListenerHolder, and
 * each ViewModel reads it from there when constructed, so views reach the application only through
 * this interface.
 */
package com.draratro.csx.sagent.blackox.client.ui.common;

import com.draratro.csx.sagent.client.common.connection.ConnectionSnapshot;
import com.draratro.csx.sagent.client.common.speech.SpeechSentence;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.recipe.common.api.event.Event;
import com.draratro.csx.sagent.recipe.common.uidoc.UiDoc;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerType;

import java.util.List;

/**
 * ClientUIからアプリケーションに送信される入力を受け取るリスナー.
 */
public interface ClientUiListener {

    /**
     * Each of these display calls takes a single string; no rule on null or empty text is declared
     * here, so that is left to each implementation.
     */
    void showTitle(String title);

    void showSubtitle(String subtitle);

    void showMessage(String message);

    void logEvent(SAgentClientLoggingLog log);

    /**
     * The event and its isValid flag are passed together; what the flag changes is decided by the
     * implementation.
     */
    void handleEvent(Event event, boolean isValid);

    void showUiDoc(UiDoc uiDoc);

    /**
     * 特定コンテンツを再生する.
     * 
     * @param item コンテンツアイテム
     * @param pos 再生位置
     */
    void playItem(MplayerContainerItem item, int pos);

    /**
     * 特定コンテンツを再生する.
     * 
     * @param mPlayerContentType コンテンツ種別
     * @param pos 再生位置
     */
    void playType(MplayerType mPlayerContentType, int pos);

    /**
     * Title, message, button label and flag go to the implementation unchanged; setProgress is a
     * separate call.
     */
    void showDialog(String title, String message, String buttonString, boolean showProgressFlag);

    void setProgress(int value);

    void showResult(String statusMessage, String detailedMessage);

    /**
     * ログ向け音声入力情報をリストに設定します.
     * 
     * @param speechSentenceList ログ向け音声入力情報
     */
    void showList(List<SpeechSentence> speechSentenceList);

    /**
     * 音声入力が開始されたイベントを受け取ります.
     */
    void onRecognitionStart();

    /**
     * 音声入力が終了したイベントを受け取ります.
     */
    void onRecognitionEnd();

    /**
     * 音声入力を終了します.
     */
    void submitInput();

    /**
     * Asks the service to play the last response again.
     */
    void refreshAll();

    /**
     * 音声認識をキャンセルします.
     */
    void cancelRecognition();

    /**
     * 音声認識を継続させます.
     */
    void retryRecognition();

    /**
     * 読み込み中の表示を開始します.
     */
    void showProgress();

    /**
     * 読み込み中の表示を終了します.
     */
    void hideProgress();

    /**
     * 現在のセッション状態を取得します.
     * 
     * @return 現在のセッション状態
     */
    ConnectionSnapshot getSessionState();

    /**
     * セッション状態をリセットします.
     */
    void resetSession();

    /**
     * View（Activity）のMODE変更を受け取ります.
     * 
     * @param mode モード
     */
    void setAudioMode(int mode);

    /**
     * 機能を開始します.
     */
    public void start();

    /**
     * 機能を停止します.
     */
    public void stop();
}
