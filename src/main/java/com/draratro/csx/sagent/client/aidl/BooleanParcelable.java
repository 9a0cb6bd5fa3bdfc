/*
 * Stores a boolean as a single byte in the parcel. The constructor takes the raw byte, while
 * getValue and setValue translate to and from boolean.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A boolean kept as a byte. The service fills it in fetchInitialized.
 */
public final class BooleanParcelable implements Parcelable {
    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new Parcelable.Creator<BooleanParcelable>() {
        @Override
        public BooleanParcelable createFromParcel(Parcel in) {
            return new BooleanParcelable(in.readByte());
        }

        @Override
        public BooleanParcelable[] newArray(int size) {
            return new BooleanParcelable[size];
        }
    };

    private byte mValue;

    public BooleanParcelable(byte value) {
        mValue = value;
    }

    public boolean getValue() {
        // Any non-zero byte counts as true, so a raw value of 2 passed to the constructor reads
        // back as true.
        return mValue != 0;
    }

    public void setValue(boolean value) {
        mValue = (byte) (value ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(mValue);
    }

    public void readFromParcel(Parcel in) {
        // Overwrites the current value in place with the next byte; the CREATOR path builds a new
        // instance instead.
        mValue = in.readByte();
    }
}
