/*
 * Mutable holder for a ComponentConfigSet, set with setComponentConfigSet before writing. On the
 * receiving side the CREATOR makes an empty instance and fills it via readFromParcel. The parcel
 * content is the two strings JsonParcelable writes.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.util.component_config.ComponentConfigSet;

/**
 * The service's component config. The service fills it in fetchComponentConfig.
 */
public final class ComponentConfigParcelable implements Parcelable {
    public static final Parcelable.Creator<ComponentConfigParcelable> CREATOR = new Parcelable.Creator<ComponentConfigParcelable>() {
        @Override
        public ComponentConfigParcelable createFromParcel(Parcel in) {
            final ComponentConfigParcelable p = new ComponentConfigParcelable();
            p.readFromParcel(in);
            return p;
        }

        @Override
        public ComponentConfigParcelable[] newArray(int size) {
            return new ComponentConfigParcelable[size];
        }
    };

    private ComponentConfigSet mComponentConfigSet;

    /**
     * The config set starts null; writing before it is set sends two null strings, which read back
     * as null.
     */
    public ComponentConfigParcelable() {
    }

    public ComponentConfigSet getComponentConfigSet() {
        return mComponentConfigSet;
    }

    public void setComponentConfigSet(ComponentConfigSet value) {
        mComponentConfigSet = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new JsonParcelable(mComponentConfigSet).writeToParcel(dest, flags);
    }

    public void readFromParcel(Parcel in) {
        // A class the receiver cannot load, or JSON it cannot parse, ends as null here rather than
        // as an exception.
        mComponentConfigSet = (ComponentConfigSet) JsonParcelable.CREATOR.createFromParcel(in).getObject();
    }
}
