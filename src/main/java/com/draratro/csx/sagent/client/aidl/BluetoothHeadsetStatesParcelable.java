/*
 * Mutable holder for a ConnectionSnapshot. The sending side sets the value and writes it, while
 * the CREATOR builds an empty instance and then fills it through readFromParcel. Both directions
 * go through JsonParcelable, so the parcel holds exactly two strings.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.client.common.connection.ConnectionSnapshot;

/**
 * The Bluetooth headset connection. The service fills it in fetchBluetoothHeadsetStates.
 */
public final class BluetoothHeadsetStatesParcelable implements Parcelable {
    public static final Parcelable.Creator<BluetoothHeadsetStatesParcelable> CREATOR = new Parcelable.Creator<BluetoothHeadsetStatesParcelable>() {
        @Override
        public BluetoothHeadsetStatesParcelable createFromParcel(Parcel in) {
            final BluetoothHeadsetStatesParcelable p = new BluetoothHeadsetStatesParcelable();
            p.readFromParcel(in);
            return p;
        }

        @Override
        public BluetoothHeadsetStatesParcelable[] newArray(int size) {
            return new BluetoothHeadsetStatesParcelable[size];
        }
    };

    private ConnectionSnapshot mHeadsetStates;

    /**
     * Leaves the snapshot null until setHeadsetStates or readFromParcel runs; writing in that
     * state puts two null strings.
     */
    public BluetoothHeadsetStatesParcelable() {
    }

    public ConnectionSnapshot getHeadsetStates() {
        return mHeadsetStates;
    }

    public void setHeadsetStates(ConnectionSnapshot value) {
        mHeadsetStates = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new JsonParcelable(mHeadsetStates).writeToParcel(dest, flags);
    }

    public void readFromParcel(Parcel in) {
        // Reads the two strings JsonParcelable wrote; a null or unrebuildable value leaves the
        // field null.
        mHeadsetStates = (ConnectionSnapshot) JsonParcelable.CREATOR.createFromParcel(in).getObject();
    }
}
