/*
 * Parcels an SAgentErrorCode as its constant name and restores it with valueOf on the receiving
 * side.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.util.common.SAgentErrorCode;

/**
 * An error code: the reply to every service call, and the errors the service reports.
 */
public final class SAgentErrorCodeParcelable implements Parcelable {
    public static final Parcelable.Creator<SAgentErrorCodeParcelable> CREATOR = new Parcelable.Creator<SAgentErrorCodeParcelable>() {
        @Override
        public SAgentErrorCodeParcelable createFromParcel(Parcel in) {
            // Both processes need matching SAgentErrorCode constants: an unknown name makes
            // valueOf throw IllegalArgumentException, and a null one throws NullPointerException.
            return new SAgentErrorCodeParcelable(SAgentErrorCode.valueOf(in.readString()));
        }

        @Override
        public SAgentErrorCodeParcelable[] newArray(int size) {
            return new SAgentErrorCodeParcelable[size];
        }
    };

    private final SAgentErrorCode mErrorCode;

    public SAgentErrorCodeParcelable(SAgentErrorCode value) {
        mErrorCode = value;
    }

    public SAgentErrorCode getErrorCode() {
        return mErrorCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The code must be non-null, since the format has no null marker.
        dest.writeString(mErrorCode.name());
    }
}
