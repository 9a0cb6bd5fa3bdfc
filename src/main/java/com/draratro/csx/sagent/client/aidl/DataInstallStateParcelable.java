/*
 * Sends a TtsInstallState across a Parcel as the constant's name, read back with
 * TtsInstallState.valueOf.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.client.ttsdata.state.TtsInstallState;

/**
 * The TTS data install state the service reports.
 */
public final class DataInstallStateParcelable implements Parcelable {
    public static final Parcelable.Creator<DataInstallStateParcelable> CREATOR = new Parcelable.Creator<DataInstallStateParcelable>() {
        @Override
        public DataInstallStateParcelable createFromParcel(Parcel in) {
            // A name the receiving enum lacks makes valueOf throw IllegalArgumentException, and a
            // null string makes it throw NullPointerException.
            return new DataInstallStateParcelable(TtsInstallState.valueOf(in.readString()));
        }

        @Override
        public DataInstallStateParcelable[] newArray(int size) {
            return new DataInstallStateParcelable[size];
        }
    };

    private final TtsInstallState mDataInstallState;

    public DataInstallStateParcelable(TtsInstallState value) {
        mDataInstallState = value;
    }

    public TtsInstallState getDataInstallState() {
        return mDataInstallState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Requires a non-null state; unlike SAgentClientStateParcelable, this format has no null
        // marker.
        dest.writeString(mDataInstallState.name());
    }
}
