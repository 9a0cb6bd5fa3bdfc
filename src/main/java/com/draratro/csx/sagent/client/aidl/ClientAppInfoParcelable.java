/*
 * Wraps a ClientAppInfo for a Parcel and delegates both write and read to JsonParcelable.
 * ServiceInitParmParcelable writes and reads it inline as the first part of the init request.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.util.common.ClientAppInfo;

/**
 * The client application information, sent with the init request. The value crosses processes as class name + JSON.
 */
public final class ClientAppInfoParcelable implements Parcelable {
    public static final Parcelable.Creator<ClientAppInfoParcelable> CREATOR = new Parcelable.Creator<ClientAppInfoParcelable>() {
        @Override
        public ClientAppInfoParcelable createFromParcel(Parcel in) {
            // Yields a wrapper holding null when the written value was null or JsonParcelable
            // failed to rebuild it, so getClientAppInfo can return null.
            return new ClientAppInfoParcelable((ClientAppInfo) JsonParcelable.CREATOR.createFromParcel(in).getObject());
        }

        @Override
        public ClientAppInfoParcelable[] newArray(int size) {
            return new ClientAppInfoParcelable[size];
        }
    };

    private final ClientAppInfo mClientAppInfo;

    public ClientAppInfoParcelable(ClientAppInfo value) {
        mClientAppInfo = value;
    }

    public ClientAppInfo getClientAppInfo() {
        return mClientAppInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new JsonParcelable(mClientAppInfo).writeToParcel(dest, flags);
    }
}
