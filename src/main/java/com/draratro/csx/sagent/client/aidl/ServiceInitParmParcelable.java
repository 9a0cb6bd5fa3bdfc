/*
 * Combines a ClientAppInfoParcelable and an AvailableSpeechRecognizerEngineParcelable in one
 * parcel by writing them back to back, with no header of their own. The reader must use the two
 * concrete CREATORs in the same order, app info first, because each part is just the two strings
 * JsonParcelable wrote.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The init request: the client application information and the available speech recognizer
 * engines.
 */
public final class ServiceInitParmParcelable implements Parcelable {
    public static final Parcelable.Creator<ServiceInitParmParcelable> CREATOR =
            new Parcelable.Creator<ServiceInitParmParcelable>() {
                @Override
                public ServiceInitParmParcelable createFromParcel(Parcel in) {
                    final ClientAppInfoParcelable appInfo = ClientAppInfoParcelable.CREATOR.createFromParcel(in);
                    // The speech engines are read only after the app info has consumed its two
                    // strings.
                    return new ServiceInitParmParcelable(appInfo,
                            AvailableSpeechRecognizerEngineParcelable.CREATOR.createFromParcel(in));
                }

                @Override
                public ServiceInitParmParcelable[] newArray(int size) {
                    return new ServiceInitParmParcelable[size];
                }
            };

    private final ClientAppInfoParcelable mClientAppInfo;

    private final AvailableSpeechRecognizerEngineParcelable mSpeechEngines;

    public ServiceInitParmParcelable(ClientAppInfoParcelable appInfo,
            AvailableSpeechRecognizerEngineParcelable speechEngines) {
        mClientAppInfo = appInfo;
        mSpeechEngines = speechEngines;
    }

    public ClientAppInfoParcelable getClientAppInfo() {
        return mClientAppInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both parts must be non-null, since writeToParcel is called on each directly.
        mClientAppInfo.writeToParcel(dest, flags);
        mSpeechEngines.writeToParcel(dest, flags);
    }
}
