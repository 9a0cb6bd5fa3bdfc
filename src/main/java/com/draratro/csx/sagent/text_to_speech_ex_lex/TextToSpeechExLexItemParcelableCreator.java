/*
 * Implements Parcelable.Creator so a parcel can be turned back into
 * TextToSpeechExLexItemParcelable objects, or arrays of them.
 */
package com.draratro.csx.sagent.text_to_speech_ex_lex;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads {@link TextToSpeechExLexItemParcelable} from a parcel.
 */
final class TextToSpeechExLexItemParcelableCreator implements Parcelable.Creator<TextToSpeechExLexItemParcelable> {

    @Override
    public TextToSpeechExLexItemParcelable createFromParcel(final Parcel source) {
        // The constructor taking the parcel and a byte reads the item's fields from source.
        return new TextToSpeechExLexItemParcelable(source, (byte) 0);
    }

    @Override
    public TextToSpeechExLexItemParcelable[] newArray(final int size) {
        // Returns an array of nulls of the requested length.
        return new TextToSpeechExLexItemParcelable[size];
    }
}
