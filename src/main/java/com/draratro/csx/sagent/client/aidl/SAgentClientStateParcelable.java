/*
 * Mutable holder for a ClientState enum, parceled as the constant's name. The CREATOR makes an
 * empty instance and fills it with readFromParcel. Unlike the other enum wrappers in this package,
 * a null state is allowed in both directions.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.client.manager.state.ClientState;

/**
 * The client state. The service fills it in fetchClientState and reports its changes.
 */
public final class SAgentClientStateParcelable implements Parcelable {
    public static final Parcelable.Creator<SAgentClientStateParcelable> CREATOR = new Parcelable.Creator<SAgentClientStateParcelable>() {
        @Override
        public SAgentClientStateParcelable createFromParcel(Parcel in) {
            final SAgentClientStateParcelable p = new SAgentClientStateParcelable();
            p.readFromParcel(in);
            return p;
        }

        @Override
        public SAgentClientStateParcelable[] newArray(int size) {
            return new SAgentClientStateParcelable[size];
        }
    };

    private ClientState mClientState;

    public SAgentClientStateParcelable() {
    }

    public SAgentClientStateParcelable(ClientState state) {
        mClientState = state;
    }

    public ClientState getClientState() {
        return mClientState;
    }

    public void setClientState(ClientState value) {
        mClientState = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null state is written as a null string rather than failing on name().
        dest.writeString(mClientState == null ? null : mClientState.name());
    }

    public void readFromParcel(Parcel in) {
        final String name = in.readString();
        // A null string restores a null state; a name the receiver's ClientState lacks still makes
        // valueOf throw IllegalArgumentException.
        mClientState = name == null ? null : ClientState.valueOf(name);
    }
}
