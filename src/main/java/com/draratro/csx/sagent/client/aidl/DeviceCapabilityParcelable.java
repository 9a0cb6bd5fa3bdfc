/*
 * Wraps a DensityHolder for a Parcel. Both directions go through JsonParcelable, and
 * getDeviceCapability hands back the value that was read or given to the constructor.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.client.common.display.DensityHolder;

/**
 * The device capability (display density) the service reports. The value crosses processes as class name + JSON.
 */
public final class DeviceCapabilityParcelable implements Parcelable {
    public static final Parcelable.Creator<DeviceCapabilityParcelable> CREATOR = new Parcelable.Creator<DeviceCapabilityParcelable>() {
        @Override
        public DeviceCapabilityParcelable createFromParcel(Parcel in) {
            // Holds null when the writer had null, or when the DensityHolder class or its JSON
            // could not be resolved on this side, so callers of getDeviceCapability should expect
            // null.
            return new DeviceCapabilityParcelable((DensityHolder) JsonParcelable.CREATOR.createFromParcel(in).getObject());
        }

        @Override
        public DeviceCapabilityParcelable[] newArray(int size) {
            return new DeviceCapabilityParcelable[size];
        }
    };

    private final DensityHolder mDeviceCapability;

    public DeviceCapabilityParcelable(DensityHolder value) {
        mDeviceCapability = value;
    }

    public DensityHolder getDeviceCapability() {
        return mDeviceCapability;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new JsonParcelable(mDeviceCapability).writeToParcel(dest, flags);
    }
}
