/*
 * Wraps a whole TextToSpeechExLex as a list of item parcelables so it can be sent through a
 * Parcel. fromLex converts a lex into the list, writeToParcel writes it as a typed list, and
 * readFromParcel rebuilds it with the item CREATOR. toLex turns the list back into a new lex.
 */
package com.draratro.csx.sagent.text_to_speech_ex_lex;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class TextToSpeechExLexParcelable implements Parcelable {

    /**
     * Starts empty, so toLex on a fresh instance returns an empty lex.
     */
    private List<TextToSpeechExLexItemParcelable> items = new ArrayList<>();

    public TextToSpeechExLexParcelable() {
    }

    private TextToSpeechExLexParcelable(final Parcel source) {
        this.readFromParcel(source);
    }

    TextToSpeechExLexParcelable(final Parcel source, final byte unused) {
        this(source);
    }

    /**
     * Replaces rather than appends: any earlier items are discarded, and the lex order is kept.
     */
    public final void fromLex(final TextToSpeechExLex lex) {
        this.items = new ArrayList<>();

        for (final TextToSpeechExLexItem item : lex) {
            this.items.add(new TextToSpeechExLexItemParcelable(item));
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final TextToSpeechExLex toLex() {
        final TextToSpeechExLex lex = new TextToSpeechExLex();
        // Builds a fresh lex on every call, so later changes to the returned lex do not touch this
        // object; null items are skipped.
        for (final TextToSpeechExLexItemParcelable item : this.items) {
            final TextToSpeechExLexItem lexItem = item.toLexItem();
            if (null != lexItem) {
                lex.add(lexItem);
            }
        }
        return lex;
    }

    public final void readFromParcel(final Parcel source) {
        // Replaces the whole list with one read through the item CREATOR, matching the typed-list
        // format writeToParcel produces.
        this.items = source.createTypedArrayList(TextToSpeechExLexItemParcelable.CREATOR);
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeTypedList(this.items);
    }

    public static final Parcelable.Creator<TextToSpeechExLexParcelable> CREATOR
            = new TextToSpeechExLexParcelableCreator();
}
