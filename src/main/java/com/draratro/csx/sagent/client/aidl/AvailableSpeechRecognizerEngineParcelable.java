/*
 * Wraps a SpeechEngines value so it can pass through a Parcel. Both encoding and decoding are
 * handed to JsonParcelable, which writes two strings that the CREATOR reads back and casts.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.client.model.engine.SpeechEngines;

/**
 * The speech recognizer engines the client can use, sent with the init request. The value crosses processes as class name + JSON.
 */
public final class AvailableSpeechRecognizerEngineParcelable implements Parcelable {
    public static final Parcelable.Creator<AvailableSpeechRecognizerEngineParcelable> CREATOR = new Parcelable.Creator<AvailableSpeechRecognizerEngineParcelable>() {
        @Override
        public AvailableSpeechRecognizerEngineParcelable createFromParcel(Parcel in) {
            // A null value written by writeToParcel comes back as null here, because
            // JsonParcelable writes two null strings and its reader maps a null class name to
            // null.
            return new AvailableSpeechRecognizerEngineParcelable((SpeechEngines) JsonParcelable.CREATOR.createFromParcel(in).getObject());
        }

        @Override
        public AvailableSpeechRecognizerEngineParcelable[] newArray(int size) {
            return new AvailableSpeechRecognizerEngineParcelable[size];
        }
    };

    private final SpeechEngines mSpeechEngines;

    public AvailableSpeechRecognizerEngineParcelable(SpeechEngines value) {
        mSpeechEngines = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new JsonParcelable(mSpeechEngines).writeToParcel(dest, flags);
    }
}
