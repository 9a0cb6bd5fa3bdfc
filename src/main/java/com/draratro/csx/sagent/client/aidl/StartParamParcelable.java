/*
 * Wraps a ClientRequest so it can go through a Parcel. Both directions go through JsonParcelable:
 * writeToParcel wraps the request and lets it write, and CREATOR reads a JsonParcelable back and
 * casts its object to ClientRequest.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.client.model.request.ClientRequest;

/**
 * The request that starts a dialog. The value crosses processes as class name + JSON.
 */
public final class StartParamParcelable implements Parcelable {
    public static final Parcelable.Creator<StartParamParcelable> CREATOR = new Parcelable.Creator<StartParamParcelable>() {
        @Override
        public StartParamParcelable createFromParcel(Parcel in) {
            // A null object passes the cast. An object of any other class makes the cast throw
            // ClassCastException.
            return new StartParamParcelable((ClientRequest) JsonParcelable.CREATOR.createFromParcel(in).getObject());
        }

        @Override
        public StartParamParcelable[] newArray(int size) {
            return new StartParamParcelable[size];
        }
    };

    private final ClientRequest mRequest;

    public StartParamParcelable(ClientRequest value) {
        mRequest = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads back exactly what JsonParcelable writes here, so both sides must
        // keep the same format.
        new JsonParcelable(mRequest).writeToParcel(dest, flags);
    }
}
