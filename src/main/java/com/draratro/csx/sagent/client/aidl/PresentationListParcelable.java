/*
 * Bundles a list of PresentationParcelable entries with a RecipeFunctionInfo and a
 * RecipeFunctionStateInfo in one Parcel. The entries stay as raw class name and JSON strings until
 * getPresentations rebuilds them through JsonParcelable.toObject, while the two info objects are
 * rebuilt at once by JsonParcelable's CREATOR. The read order in the CREATOR must match the write
 * order in writeToParcel: typed list, then function info, then state info.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.recipe.common.presentation.Presentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.RecipeFunctionInfo;
import com.draratro.csx.sagent.recipe.common.presentation.implement.RecipeFunctionStateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The presentations of one dialog turn with the recipe function and its state.
 */
public final class PresentationListParcelable implements Parcelable {
    public static final Parcelable.Creator<PresentationListParcelable> CREATOR =
            new Parcelable.Creator<PresentationListParcelable>() {
                @Override
                public PresentationListParcelable createFromParcel(Parcel in) {
                    // Reads the count and entries written by writeTypedList; each entry is built
                    // by PresentationParcelable.CREATOR.
                    final ArrayList<PresentationParcelable> presentations =
                            in.createTypedArrayList(PresentationParcelable.CREATOR);
                    // Either info reads back as null when it was null on the writer's side or
                    // could not be rebuilt here.
                    final RecipeFunctionInfo info =
                            (RecipeFunctionInfo) JsonParcelable.CREATOR.createFromParcel(in).getObject();
                    final RecipeFunctionStateInfo stateInfo =
                            (RecipeFunctionStateInfo) JsonParcelable.CREATOR.createFromParcel(in).getObject();
                    return new PresentationListParcelable(presentations, info, stateInfo);
                }

                @Override
                public PresentationListParcelable[] newArray(int size) {
                    return new PresentationListParcelable[size];
                }
            };

    private final ArrayList<PresentationParcelable> mPresentations;

    private final RecipeFunctionInfo mFunctionInfo;

    private final RecipeFunctionStateInfo mFunctionStateInfo;

    public PresentationListParcelable(ArrayList<PresentationParcelable> presentations, RecipeFunctionInfo info,
            RecipeFunctionStateInfo stateInfo) {
        mPresentations = presentations;
        mFunctionInfo = info;
        mFunctionStateInfo = stateInfo;
    }

    /**
     * Rebuilds each presentation from its class name and JSON. One that can not be rebuilt is
     * left out.
     */
    public List<Presentation> getPresentations() {
        final List<Presentation> presentations = new ArrayList<Presentation>();
        for (final PresentationParcelable p : mPresentations) {
            // Reads the package-private fields of PresentationParcelable directly; toObject
            // returns null for a null class name or a failed rebuild.
            final Object presentation = JsonParcelable.toObject(p.mClassName, p.mObject);
            // The instanceof test drops nulls and objects of any other type, so with three
            // entries, one of which has an unknown class, the result has two.
            if (presentation instanceof Presentation) {
                presentations.add((Presentation) presentation);
            }
        }
        return presentations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mPresentations);
        new JsonParcelable(mFunctionInfo).writeToParcel(dest, flags);
        new JsonParcelable(mFunctionStateInfo).writeToParcel(dest, flags);
    }
}
