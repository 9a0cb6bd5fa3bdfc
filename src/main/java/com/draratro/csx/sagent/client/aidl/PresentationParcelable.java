/*
 * Holds one presentation as two unparsed strings, a class name and JSON, and parcels them as they
 * are. PresentationListParcelable reads the package-private fields and rebuilds the object only on
 * demand.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One presentation as the recipe server gives it: its class name and its JSON.
 */
public final class PresentationParcelable implements Parcelable {
    public static final Parcelable.Creator<PresentationParcelable> CREATOR =
            new Parcelable.Creator<PresentationParcelable>() {
                @Override
                public PresentationParcelable createFromParcel(Parcel in) {
                    final String className = in.readString();
                    // The class name is read first to match the write order; either string may be
                    // null.
                    return new PresentationParcelable(className, in.readString());
                }

                @Override
                public PresentationParcelable[] newArray(int size) {
                    return new PresentationParcelable[size];
                }
            };

    /**
     * Left package-private so PresentationListParcelable can read it without a getter.
     */
    final String mClassName;

    final String mObject;

    public PresentationParcelable(String className, String object) {
        mClassName = className;
        mObject = object;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mClassName);
        dest.writeString(mObject);
    }
}
