/*
 * Saves the conversation timeline to an encrypted private file, read.bin, and rebuilds it later.
 * saveHistory turns each recognized speech, error or notification view into an entry holding its
 * displayed text, its serialized TextView tag and a packed row/type number. It then serializes the
 * whole list, encrypts it with AesCipher and writes the file, storing the returned IV and salt
 * through SettingUtil. restoreHistory and getHistorySize decrypt the file with those stored
 * values, then either replay the entries into the presenter or count them, and delete the file
 * when nothing usable comes back. While restoreHistory runs, the SmartConnectUtil pre-layout flag
 * makes saveHistory do nothing.
 */
package com.draratro.csx.sagent.blackox.client.history;

import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.ui.common.SentenceViewModel;
import com.draratro.csx.sagent.blackox.client.ui.view.item.ErrorView;
import com.draratro.csx.sagent.blackox.client.ui.view.notification.NotificationView;
import com.draratro.csx.sagent.blackox.client.ui.view.speech.AgentSpeechView;
import com.draratro.csx.sagent.blackox.client.ui.view.speech.UserSpeechView;
import com.draratro.csx.sagent.blackox.client.ui.view.timeline.TimeLineGroupLayout;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.error.ErrorInfo;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.error.ErrorViewModel;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.message.FunctionStatus;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.message.SpeechTime;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.notice.NoticeItem;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.notice.NoticeViewModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.draratro.agent.voicecontrol2.R;

/**
 * 履歴情報の保存と復元クラス
 */
public final class HistoryEntry implements Serializable {

    /**
     * タイムラインに表示されている発話メッセージ
     */
    private String sentence;

    /**
     * シリアライズしたタグ情報
     */
    private byte[] payload;

    /**
     * タイムラインの行番号(下位16bit)と種別(上位16bit)
     */
    private int mIndex;

    /**
     * コンストラクタ
     */
    private HistoryEntry(int index, String message, byte[] object) {
        // The constructor is private, so entries are only created inside saveHistory; because the
        // class is Serializable, the whole entry list can be written with one ObjectOutputStream.
        mIndex = index;
        sentence = message;
        payload = object;
    }

    /**
     * タイムラインのViewからペイロードリストを保存する
     *
     * @param context  Context
     * @param timeline タイムライン
     */
    public static void saveHistory(Context context, LinearLayout timeline) {
        // restoreHistory sets the pre-layout flag for its whole run, so a save requested while
        // entries are being replayed does nothing.
        if (timeline != null && !SmartConnectUtil.isPreLayout()) {
            List<HistoryEntry> historyEntryList = new ArrayList<>();
            historyEntryList.clear();

            //タイムラインエントリーのリストをペイロードリストに移す
            for (int lineIndex = 0; lineIndex < timeline.getChildCount(); lineIndex++) {
                View view = timeline.getChildAt(lineIndex);
                if (view instanceof TimeLineGroupLayout) {
                    String sentence = "";
                    byte[] payload = null;
                    int index = 0;
                    // Each recognized child of a group becomes its own entry, and all entries from
                    // one group share the same row number; unrecognized children are skipped by
                    // the continue.
                    for (int i = 0; i < ((TimeLineGroupLayout) view).getChildCount(); i++) {
                        View childView = ((TimeLineGroupLayout) view).getChildAt(i);
                        if (childView instanceof UserSpeechView) {
                            TextView tv = (TextView) childView.findViewById(R.id.textview_speech);
                            sentence = tv.getText().toString();
                            // The tag is serialized as it is; restoreHistory later reads it back
                            // as a Date for user and agent speech, an ErrorInfo for errors and a
                            // NoticeItem for notifications.
                            payload = cnvByteArrayOutput(tv.getTag());
                            index = cnvLineIndex(lineIndex + 1, 1);
                        } else if (childView instanceof AgentSpeechView) {
                            TextView tv = (TextView) childView.findViewById(R.id.textview_speech);
                            sentence = tv.getText().toString();
                            payload = cnvByteArrayOutput(tv.getTag());
                            index = cnvLineIndex(lineIndex + 1, 2);
                        } else if (childView instanceof ErrorView) {
                            // Error and notification entries store an empty sentence because
                            // restoreHistory rebuilds their content entirely from the payload.
                            TextView tv = (TextView) childView.findViewById(R.id.textView_error_message);
                            payload = cnvByteArrayOutput(tv.getTag());
                            index = cnvLineIndex(lineIndex + 1, 3);
                            sentence = "";
                        } else if (childView instanceof NotificationView) {
                            TextView tv = (TextView) childView.findViewById(R.id.notification_text_message);
                            payload = cnvByteArrayOutput(tv.getTag());
                            index = cnvLineIndex(lineIndex + 1, 5);
                            sentence = "";
                        } else {
                            continue;
                        }
                        HistoryEntry historyEntry = new HistoryEntry(index, sentence, payload);
                        historyEntryList.add(historyEntry);
                    }
                } else {
                    Log.e("SerialUtil", "cnvViewBitmap getChildAt = view");
                }
            }

            // The whole entry list is serialized in one pass and encrypted with the currently
            // stored salt; first holds the bytes to write, second.first the IV and second.second
            // the salt to keep. A null result deletes any previous file and its keys.
            Pair<byte[], Pair<byte[], byte[]>> list = AesCipher.encrypt(cnvByteArrayOutput(historyEntryList), SettingUtil.getSaltKey(context));
            if (list != null) {
                byte[] result = list.first;
                OutputStream fileOutputStream = null;
                boolean written = false;
                //バイナリーデータファイルに書き込み
                try {
                    // MODE_PRIVATE opens the file in overwrite mode, so each save replaces the
                    // previous history instead of appending to it.
                    fileOutputStream = context.openFileOutput("read.bin", Context.MODE_PRIVATE);
                    fileOutputStream.write(result, 0, result.length);
                    written = true;
                } catch (IOException e) {
                    Log.e("SerialUtil", "openFileOutput err");
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            Log.e("SerialUtil", "writeBinaryFile IOException");
                        }
                    }
                }
                // The IV and salt are stored only after the write call returned without an
                // exception, because restoreHistory needs both to decrypt these exact bytes.
                if (written) {
                    SettingUtil.setIvKey(context, list.second.first);
                    SettingUtil.setSaltKey(context, list.second.second);
                }
            } else {
                deleteHistory(context);
            }
            // Payload arrays are released and the list is emptied once the data has been
            // encrypted.
            clearPayloads(historyEntryList);
        } else {
            Log.e("SerialUtil", "cnvViewBitmap():mTimeLine = null");
        }
    }

    /**
     * ペイロードリストからタイムラインを復旧する
     *
     * @param context     Context
     * @param viewModel   viewModel
     */
    public static void restoreHistory(Context context, SAgentClientViewModel viewModel) {
        // The flag is raised before any view model is added and lowered at the end on both
        // branches, so saveHistory ignores calls made during the replay.
        SmartConnectUtil.setPreLayout(true);
        byte[] binBytes = readFile(context, "read.bin");
        // When no file exists, or decryption or deserialization yields nothing, histories is null
        // and the else branch deletes the file together with its stored keys.
        List<HistoryEntry> histories = (List<HistoryEntry>) cnvByteArrayInput(AesCipher.decrypt(binBytes, SettingUtil.getIvKey(context), SettingUtil.getSaltKey(context)));
        if (histories != null) {
            //行数に従ってタイムラインを復旧
            HistoryEntry tmpHistory;
            int index = 1;
            for (int i = 0; i < histories.size(); i++) {
                tmpHistory = histories.get(i);
                // The presenter's onResume is called each time the row number changes; for entries
                // with rows 1, 1, 2 it is called once, just before the third entry, because index
                // starts at 1.
                if (index != (tmpHistory.mIndex & 0xffff)) {
                    index = (tmpHistory.mIndex & 0xffff);
                    viewModel.getPresenterState().onResume();
                }
                // 種別: 1=ユーザ発話, 2=エージェント発話, 3=エラー, 5=通知
                if ((tmpHistory.mIndex >> 16) == 2) {
                    // The payload is deserialized back into the Date that was the TextView tag
                    // when the history was saved.
                    Date date = (Date) cnvByteArrayInput(tmpHistory.payload);
                    SentenceViewModel functionStatus = new FunctionStatus(null, null, date);
                    functionStatus.mSentence = tmpHistory.sentence;
                    viewModel.getPresenterState().addViewModel(functionStatus);
                } else if (tmpHistory.mIndex >> 16 == 1) {
                    Date speechTime = (Date) cnvByteArrayInput(tmpHistory.payload);
                    SentenceViewModel speechTimeInfo = new SpeechTime(speechTime);
                    speechTimeInfo.mSentence = tmpHistory.sentence;
                    viewModel.getPresenterState().addViewModel(speechTimeInfo);
                } else if (tmpHistory.mIndex >> 16 == 3) {
                    // The error view model is rebuilt from the saved error code alone, and the
                    // original date is then copied onto its errorInfo so the saved time is kept.
                    ErrorInfo objError = (ErrorInfo) cnvByteArrayInput(tmpHistory.payload);
                    ErrorViewModel error = new ErrorViewModel(objError.mErrorCode);
                    Date date = objError.getDate();
                    error.errorInfo.setDate(date);
                    viewModel.getPresenterState().addViewModel(error);
                } else if (tmpHistory.mIndex >> 16 == 5) {
                    // Each notice field is copied one by one into a new NoticeViewModel rather
                    // than reusing the deserialized item.
                    NoticeItem notice = (NoticeItem) cnvByteArrayInput(tmpHistory.payload);
                    NoticeViewModel noticeViewModel = new NoticeViewModel();
                    noticeViewModel.setUrl(notice.getURL());
                    noticeViewModel.setSentence(notice.getSentence());
                    noticeViewModel.setType(notice.getType());
                    noticeViewModel.setAction(notice.getAction());
                    noticeViewModel.setDate(notice.getDate());
                    viewModel.getPresenterState().addViewModel(noticeViewModel);
                }
                // Each payload is dropped as soon as its entry has been replayed.
                tmpHistory.payload = null;
            }
            // After all entries are replayed, onPause and then onStop are called on the presenter.
            viewModel.getPresenterState().onPause();
            viewModel.getPresenterState().onStop();
            clearPayloads(histories);
        } else {
            deleteHistory(context);
        }
        SmartConnectUtil.setPreLayout(false);
    }

    /**
     * オブジェクトをシリアライズしてバイト配列に変換する
     *
     * @param object 変換するオブジェクト
     * @return byte[]
     */
    private static byte[] cnvByteArrayOutput(Object object) {
        // Returns null if serialization throws; a null object still serializes, into a stream
        // holding only a null marker.
        byte[] result = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            result = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            Log.e("SerialUtil", "cnvByteArrayOutput IOException");
        } finally {
            try {
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
                byteArrayOutputStream.close();
            } catch (IOException e) {
                Log.e("SerialUtil", "cnvByteArrayOutput IOException");
            }
        }
        return result;
    }

    /**
     * ファイル名に従って、バイトデータを読む
     *
     * @param context  Context
     * @param filename バイナリーデータファイル名
     * @return byte[]
     */
    private static byte[] readFile(Context context, String filename) {
        byte[] buffer = null;
        // The existence check makes a missing file return null without opening a stream.
        File tmpFile = new File(context.getFilesDir().getPath() + "/" + filename);
        if (tmpFile.exists()) {
            InputStream inputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                inputStream = context.openFileInput(filename);
                // The file is copied in 1024-byte chunks; a 2500-byte file takes reads of 1024,
                // 1024 and 452 bytes before read returns -1.
                byte[] bufferTemp = new byte[1024];
                int count;
                byteArrayOutputStream = new ByteArrayOutputStream();
                while ((count = inputStream.read(bufferTemp)) != -1) {
                    byteArrayOutputStream.write(bufferTemp, 0, count);
                }
                buffer = byteArrayOutputStream.toByteArray();
            } catch (IOException e) {
                // 読み込みに失敗した場合はnullを返す
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (byteArrayOutputStream != null) {
                        byteArrayOutputStream.close();
                    }
                } catch (IOException e) {
                    Log.e("SerialUtil", "readBinaryFile IOException");
                }
            }
        }
        return buffer;
    }

    /**
     * ペイロードリスト内のデータをクリアする
     *
     * @param historyEntries クリアするList配列
     */
    private static void clearPayloads(List<HistoryEntry> historyEntries) {
        if (historyEntries != null) {
            for (HistoryEntry historyEntry : historyEntries) {
                historyEntry.payload = null;
            }
            historyEntries.clear();
        }
    }

    /**
     * バイト配列をデシリアライズしてオブジェクトに変換する
     *
     * @param bytes 変換するバイト配列
     * @return Object
     */
    private static Object cnvByteArrayInput(byte[] bytes) {
        // Returns null for null input or for any read failure, and both callers treat null as "no
        // usable history".
        Object result = null;
        if (bytes != null) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            ObjectInputStream objectInputStream = null;
            try {
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                result = objectInputStream.readObject();
            } catch (IOException e) {
                Log.e("SerialUtil", "cnvByteArrayInput IOException");
            } catch (ClassNotFoundException e) {
                Log.e("SerialUtil", "cnvByteArrayInput ClassNotFoundException");
            } finally {
                try {
                    byteArrayInputStream.close();
                    if (objectInputStream != null) {
                        objectInputStream.close();
                    }
                } catch (IOException e) {
                    Log.e("SerialUtil", "cnvByteArrayInput IOException");
                }
            }
        }
        return result;
    }

    /**
     * 行番号を下位16bit、種別を上位16bitに格納した値を返す
     *
     * @param lineNumber 行番号
     * @param type       種別
     * @return int
     */
    private static int cnvLineIndex(int lineNumber, int type) {
        // Because & and << bind tighter than |, this is (0xffff & lineNumber) | (type << 16); row
        // 4 of type 5 gives 0x50004, which is 327684. Only the low 16 bits of the row are kept, so
        // row 65537 would be stored as 1.
        return 0xffff & lineNumber | type << 16;
    }

    /**
     * 履歴保存ファイルを削除する
     *
     * @param context Context
     */
    public static void deleteHistory(Context context) {
        // The stored IV and salt are cleared only when the file exists, and they are cleared
        // before the delete is attempted.
        File tmpFile = new File(context.getFilesDir().getPath() + "/read.bin");
        if (tmpFile.exists()) {
            SettingUtil.setIvKey(context, null);
            SettingUtil.setSaltKey(context, (byte[]) null);
            if (!tmpFile.delete()) {
                Log.e("SerialUtil", "refreshHistory deletion failure!!");
            }
        }
    }

    /**
     * Decrypts and deserializes the whole file just to count its entries. The count is of entries,
     * not rows, since one row can hold several entries. An unreadable file is deleted and 0 is
     * returned.
     */
    public static int getHistorySize(Context context) {
        byte[] binBytes = readFile(context, "read.bin");
        List<HistoryEntry> histories = (List<HistoryEntry>) cnvByteArrayInput(AesCipher.decrypt(binBytes, SettingUtil.getIvKey(context), SettingUtil.getSaltKey(context)));
        int historySize = 0;
        if (histories != null) {
            historySize = histories.size();
        } else {
            deleteHistory(context);
        }
        return historySize;
    }
}
