/*
 * Implements Parcelable.Creator so a parcel can be turned back into TextToSpeechExLexParcelable
 * objects, or arrays of them.
 */
package com.draratro.csx.sagent.text_to_speech_ex_lex;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads {@link TextToSpeechExLexParcelable} from a parcel.
 */
final class TextToSpeechExLexParcelableCreator implements Parcelable.Creator<TextToSpeechExLexParcelable> {

    @Override
    public TextToSpeechExLexParcelable createFromParcel(final Parcel source) {
        // The constructor taking the parcel and a byte reads the dictionary from source.
        return new TextToSpeechExLexParcelable(source, (byte) 0);
    }

    @Override
    public TextToSpeechExLexParcelable[] newArray(final int size) {
        // Returns an array of nulls of the requested length.
        return new TextToSpeechExLexParcelable[size];
    }
}
