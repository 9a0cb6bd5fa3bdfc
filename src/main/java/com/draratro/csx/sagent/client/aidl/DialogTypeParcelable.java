/*
 * Delegates parceling of a DialogType to JsonParcelable on write and to its CREATOR on read, then
 * exposes the result through getDialogType.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.util.common.DialogType;

/**
 * The dialog type the service reports. The value crosses processes as class name + JSON.
 */
public final class DialogTypeParcelable implements Parcelable {
    public static final Parcelable.Creator<DialogTypeParcelable> CREATOR = new Parcelable.Creator<DialogTypeParcelable>() {
        @Override
        public DialogTypeParcelable createFromParcel(Parcel in) {
            // JsonParcelable records whatever getClass() reports, so the written class name is the
            // runtime class. The cast holds as long as that class is DialogType or a subtype of
            // it.
            return new DialogTypeParcelable((DialogType) JsonParcelable.CREATOR.createFromParcel(in).getObject());
        }

        @Override
        public DialogTypeParcelable[] newArray(int size) {
            return new DialogTypeParcelable[size];
        }
    };

    private final DialogType mDialogType;

    public DialogTypeParcelable(DialogType value) {
        mDialogType = value;
    }

    public DialogType getDialogType() {
        return mDialogType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new JsonParcelable(mDialogType).writeToParcel(dest, flags);
    }
}
