/*
 * Sends a TtsErrorState as its constant name string and rebuilds it with valueOf on the other
 * side.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.client.ttsdata.state.TtsErrorState;

/**
 * A TTS data check, download or update error the service reports.
 */
public final class DataInstallErrorParcelable implements Parcelable {
    public static final Parcelable.Creator<DataInstallErrorParcelable> CREATOR = new Parcelable.Creator<DataInstallErrorParcelable>() {
        @Override
        public DataInstallErrorParcelable createFromParcel(Parcel in) {
            // valueOf throws IllegalArgumentException if the receiver's TtsErrorState has no
            // constant of that name, so both processes need the same enum constants.
            return new DataInstallErrorParcelable(TtsErrorState.valueOf(in.readString()));
        }

        @Override
        public DataInstallErrorParcelable[] newArray(int size) {
            return new DataInstallErrorParcelable[size];
        }
    };

    private final TtsErrorState mDataInstallError;

    public DataInstallErrorParcelable(TtsErrorState value) {
        mDataInstallError = value;
    }

    public TtsErrorState getDataInstallError() {
        return mDataInstallError;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The error must be non-null here, because name() is called on it and the format has no
        // null marker.
        dest.writeString(mDataInstallError.name());
    }
}
