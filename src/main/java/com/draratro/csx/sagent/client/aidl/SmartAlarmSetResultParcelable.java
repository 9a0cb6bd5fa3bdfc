/*
 * Wraps a SmartAlarmSetResult for a Parcel and delegates both write and read to JsonParcelable;
 * there is no getter for the result.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.util.alarm.SmartAlarmSetResult;

/**
 * The result of a smart alarm set, answered to the service's getSmartAlarmSetResult. The value crosses processes as class name + JSON.
 */
public final class SmartAlarmSetResultParcelable implements Parcelable {
    public static final Parcelable.Creator<SmartAlarmSetResultParcelable> CREATOR = new Parcelable.Creator<SmartAlarmSetResultParcelable>() {
        @Override
        public SmartAlarmSetResultParcelable createFromParcel(Parcel in) {
            // Yields a wrapper holding null when the result was null at write time, or when the
            // receiver cannot load its class or parse its JSON; JsonParcelable only logs a warning
            // in those cases.
            return new SmartAlarmSetResultParcelable((SmartAlarmSetResult) JsonParcelable.CREATOR.createFromParcel(in).getObject());
        }

        @Override
        public SmartAlarmSetResultParcelable[] newArray(int size) {
            return new SmartAlarmSetResultParcelable[size];
        }
    };

    private final SmartAlarmSetResult mResult;

    public SmartAlarmSetResultParcelable(SmartAlarmSetResult value) {
        mResult = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new JsonParcelable(mResult).writeToParcel(dest, flags);
    }
}
