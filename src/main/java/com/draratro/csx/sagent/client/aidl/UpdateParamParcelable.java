/*
 * Carries a temperature unit and a string-to-string parameter map across processes. writeToParcel
 * writes the unit through JsonParcelable and then the map. CREATOR reads them back in that same
 * order into a new instance, so the two sides must stay in step. Either value stays null if its
 * setter is never called.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.util.common.TemperatureUnit;

import java.util.Map;

/**
 * The device settings sent to the service: temperature unit and parameters, each left null when
 * not set.
 */
public final class UpdateParamParcelable implements Parcelable {
    public static final Parcelable.Creator<UpdateParamParcelable> CREATOR =
            new Parcelable.Creator<UpdateParamParcelable>() {
                @Override
                @SuppressWarnings("unchecked")
                public UpdateParamParcelable createFromParcel(Parcel in) {
                    // The implicit no-argument constructor is used, and the fields are filled
                    // directly because they are not final.
                    final UpdateParamParcelable p = new UpdateParamParcelable();
                    // This read must come first, since writeToParcel writes the unit before the
                    // map.
                    p.mTemperatureUnit = (TemperatureUnit) JsonParcelable.CREATOR.createFromParcel(in).getObject();
                    // A null class loader makes Parcel use its default loader. The result is an
                    // untyped HashMap, hence the unchecked suppression.
                    p.mParameters = in.readHashMap(null);
                    return p;
                }

                @Override
                public UpdateParamParcelable[] newArray(int size) {
                    return new UpdateParamParcelable[size];
                }
            };

    private TemperatureUnit mTemperatureUnit;

    private Map<String, String> mParameters;

    public void setTemperatureUnit(TemperatureUnit temperatureUnit) {
        mTemperatureUnit = temperatureUnit;
    }

    public void setParameters(Map<String, String> parameters) {
        mParameters = parameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new JsonParcelable(mTemperatureUnit).writeToParcel(dest, flags);
        // Parcel.writeMap records a null map in a form that readHashMap turns back into null.
        dest.writeMap(mParameters);
    }
}
