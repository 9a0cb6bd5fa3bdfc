/*
 * Carries a BatteryStatus through a Parcel by delegating both directions to JsonParcelable, so
 * writer and reader stay symmetric: two strings out, two strings in.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.util.battery.BatteryStatus;

/**
 * The device battery status, answered to the service's getBatteryStatus. The value crosses processes as class name + JSON.
 */
public final class BatteryStatusParcelable implements Parcelable {
    public static final Parcelable.Creator<BatteryStatusParcelable> CREATOR = new Parcelable.Creator<BatteryStatusParcelable>() {
        @Override
        public BatteryStatusParcelable createFromParcel(Parcel in) {
            // The cast accepts null, so a missing status, or one JsonParcelable could not rebuild
            // (unknown class, bad JSON), yields a wrapper holding null.
            return new BatteryStatusParcelable((BatteryStatus) JsonParcelable.CREATOR.createFromParcel(in).getObject());
        }

        @Override
        public BatteryStatusParcelable[] newArray(int size) {
            return new BatteryStatusParcelable[size];
        }
    };

    private final BatteryStatus mBatteryStatus;

    public BatteryStatusParcelable(BatteryStatus value) {
        mBatteryStatus = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new JsonParcelable(mBatteryStatus).writeToParcel(dest, flags);
    }
}
