/*
 * Wraps an Event for transfer. Writing and reading both delegate to JsonParcelable, and no getter
 * exposes the event.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.recipe.common.api.event.Event;

/**
 * An event for the service to run. The value crosses processes as class name + JSON.
 */
public final class EventParcelable implements Parcelable {
    public static final Parcelable.Creator<EventParcelable> CREATOR = new Parcelable.Creator<EventParcelable>() {
        @Override
        public EventParcelable createFromParcel(Parcel in) {
            // JsonParcelable records the runtime class name, not Event, so a subclass of Event is
            // rebuilt as that subclass if the receiver can load it; otherwise the wrapper holds
            // null.
            return new EventParcelable((Event) JsonParcelable.CREATOR.createFromParcel(in).getObject());
        }

        @Override
        public EventParcelable[] newArray(int size) {
            return new EventParcelable[size];
        }
    };

    private final Event mEvent;

    public EventParcelable(Event value) {
        mEvent = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new JsonParcelable(mEvent).writeToParcel(dest, flags);
    }
}
