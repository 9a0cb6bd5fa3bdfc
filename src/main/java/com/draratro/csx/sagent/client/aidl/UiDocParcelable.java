/*
 * Lets a UiDoc go through a Parcel by handing the work to JsonParcelable. writeToParcel wraps the
 * document, and CREATOR unwraps the object it reads back and casts it to UiDoc.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.recipe.common.uidoc.UiDoc;

/**
 * A UI document for the service to run. The value crosses processes as class name + JSON.
 */
public final class UiDocParcelable implements Parcelable {
    public static final Parcelable.Creator<UiDocParcelable> CREATOR = new Parcelable.Creator<UiDocParcelable>() {
        @Override
        public UiDocParcelable createFromParcel(Parcel in) {
            // The cast succeeds for a UiDoc or null and throws ClassCastException for an object of
            // any other class.
            return new UiDocParcelable((UiDoc) JsonParcelable.CREATOR.createFromParcel(in).getObject());
        }

        @Override
        public UiDocParcelable[] newArray(int size) {
            return new UiDocParcelable[size];
        }
    };

    private final UiDoc mUiDoc;

    public UiDocParcelable(UiDoc value) {
        mUiDoc = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new JsonParcelable(mUiDoc).writeToParcel(dest, flags);
    }
}
