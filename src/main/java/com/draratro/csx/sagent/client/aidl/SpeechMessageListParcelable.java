/*
 * Sends a list of SpeechSentence objects as a count followed by one JsonParcelable record per
 * sentence. The CREATOR reads back exactly that many records into a new ArrayList.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.client.common.speech.SpeechSentence;

import java.util.ArrayList;
import java.util.List;

/**
 * The suggested sentences sent to the service. Each one crosses processes as class name + JSON.
 */
public final class SpeechMessageListParcelable implements Parcelable {
    public static final Parcelable.Creator<SpeechMessageListParcelable> CREATOR =
            new Parcelable.Creator<SpeechMessageListParcelable>() {
                @Override
                public SpeechMessageListParcelable createFromParcel(Parcel in) {
                    final List<SpeechSentence> sentences = new ArrayList<SpeechSentence>();
                    // Counts down from the written size, and a count of zero or less gives an
                    // empty list. For example, a size of 2 reads two pairs of strings, four
                    // strings in all.
                    for (int i = in.readInt(); i > 0; i--) {
                        // A null sentence was written as two null strings and comes back as a null
                        // element, so the list keeps its length.
                        sentences.add((SpeechSentence) JsonParcelable.CREATOR.createFromParcel(in).getObject());
                    }
                    return new SpeechMessageListParcelable(sentences);
                }

                @Override
                public SpeechMessageListParcelable[] newArray(int size) {
                    return new SpeechMessageListParcelable[size];
                }
            };

    private final List<SpeechSentence> mSentences;

    public SpeechMessageListParcelable(List<SpeechSentence> sentences) {
        mSentences = sentences;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list must be non-null; its size goes first so the reader knows how many records
        // follow.
        dest.writeInt(mSentences.size());
        for (final SpeechSentence sentence : mSentences) {
            new JsonParcelable(sentence).writeToParcel(dest, flags);
        }
    }
}
