/*
 * Carries FeatureFlags through a Parcel via JsonParcelable; the class exposes no getter for the
 * flags.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.client.common.config.FeatureFlags;

/**
 * The dialog options sent with an event. The value crosses processes as class name + JSON.
 */
public final class DialogParamParcelable implements Parcelable {
    public static final Parcelable.Creator<DialogParamParcelable> CREATOR = new Parcelable.Creator<DialogParamParcelable>() {
        @Override
        public DialogParamParcelable createFromParcel(Parcel in) {
            // The cast accepts null, which JsonParcelable returns for a null value, a class
            // missing on this side, or JSON that fails to parse.
            return new DialogParamParcelable((FeatureFlags) JsonParcelable.CREATOR.createFromParcel(in).getObject());
        }

        @Override
        public DialogParamParcelable[] newArray(int size) {
            return new DialogParamParcelable[size];
        }
    };

    private final FeatureFlags mFeatureFlags;

    public DialogParamParcelable(FeatureFlags value) {
        mFeatureFlags = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new JsonParcelable(mFeatureFlags).writeToParcel(dest, flags);
    }
}
