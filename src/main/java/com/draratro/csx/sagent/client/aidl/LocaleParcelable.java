/*
 * Passes a Locale through a Parcel as its BCP 47 language tag, written with toLanguageTag and
 * parsed with Locale.forLanguageTag.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * The locale the service reports.
 */
public final class LocaleParcelable implements Parcelable {
    public static final Parcelable.Creator<LocaleParcelable> CREATOR = new Parcelable.Creator<LocaleParcelable>() {
        @Override
        public LocaleParcelable createFromParcel(Parcel in) {
            // For example, Locale.JAPAN is written as "ja-JP" and parsed back to a locale with
            // language ja and country JP.
            return new LocaleParcelable(Locale.forLanguageTag(in.readString()));
        }

        @Override
        public LocaleParcelable[] newArray(int size) {
            return new LocaleParcelable[size];
        }
    };

    private final Locale mLocale;

    public LocaleParcelable(Locale locale) {
        mLocale = locale;
    }

    public Locale getLocale() {
        return mLocale;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The locale must be non-null here; the format has no null marker.
        dest.writeString(mLocale.toLanguageTag());
    }
}
