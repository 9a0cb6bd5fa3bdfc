/*
 * Wraps a MusicInfo for a Parcel, with both directions handled by JsonParcelable; the class has no
 * getter.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.util.mplayer.MusicInfo;

/**
 * The music now playing, answered to the service's getMusicInfo. The value crosses processes as class name + JSON.
 */
public final class MusicInfoParcelable implements Parcelable {
    public static final Parcelable.Creator<MusicInfoParcelable> CREATOR = new Parcelable.Creator<MusicInfoParcelable>() {
        @Override
        public MusicInfoParcelable createFromParcel(Parcel in) {
            // If the writer had no music info, JsonParcelable wrote two null strings and the
            // result here holds null. A class or JSON the receiver cannot rebuild also gives null.
            return new MusicInfoParcelable((MusicInfo) JsonParcelable.CREATOR.createFromParcel(in).getObject());
        }

        @Override
        public MusicInfoParcelable[] newArray(int size) {
            return new MusicInfoParcelable[size];
        }
    };

    private final MusicInfo mMusicInfo;

    public MusicInfoParcelable(MusicInfo value) {
        mMusicInfo = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new JsonParcelable(mMusicInfo).writeToParcel(dest, flags);
    }
}
