/*
 * Carries one lex entry, a spelling and its reading, across a Parcel and converts it back to a
 * TextToSpeechExLexItem. writeToParcel writes spelling then reading, and the Parcel constructor
 * reads them back in that order, so the two must stay in step. The package-private constructor
 * gives package classes access to the private Parcel constructor; its byte argument is ignored.
 */
package com.draratro.csx.sagent.text_to_speech_ex_lex;

import android.os.Parcel;
import android.os.Parcelable;

public final class TextToSpeechExLexItemParcelable implements Parcelable {

    private String spelling;

    private String mReading;

    public TextToSpeechExLexItemParcelable() {
    }

    private TextToSpeechExLexItemParcelable(final Parcel in) {
        this.spelling = in.readString();
        this.mReading = in.readString();
    }

    /**
     * The byte argument only separates this signature from the private one and is never read.
     */
    TextToSpeechExLexItemParcelable(final Parcel in, final byte unused) {
        this(in);
    }

    public TextToSpeechExLexItemParcelable(final TextToSpeechExLexItem item) {
        this.spelling = item.getSpelling();
        this.mReading = item.getReading();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Converts this parcelable back into a lex item.
     *
     * @return {@link TextToSpeechExLexItem}
     */
    public final TextToSpeechExLexItem toLexItem() {
        return new TextToSpeechExLexItem(this.spelling, this.mReading);
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.spelling);
        dest.writeString(this.mReading);
    }

    /**
     * Creator instance that Parcel.createTypedArrayList in TextToSpeechExLexParcelable uses to
     * rebuild items.
     */
    public static final Creator<TextToSpeechExLexItemParcelable> CREATOR
            = new TextToSpeechExLexItemParcelableCreator();
}
