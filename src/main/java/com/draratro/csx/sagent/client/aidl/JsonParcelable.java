package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.SerializeException;
import com.draratro.csx.sagent.fw.serialize.SerializerFactory;

/**
 * Any object. Across processes it travels as its class name and its JSON (SIMPLEJSON_1), and the
 * receiver rebuilds it from the two.
 */
public final class JsonParcelable implements Parcelable {
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(JsonParcelable.class.getSimpleName());

    public static final Parcelable.Creator<JsonParcelable> CREATOR = new Parcelable.Creator<JsonParcelable>() {
        @Override
        public JsonParcelable createFromParcel(Parcel in) {
            final String className = in.readString();
            return new JsonParcelable(toObject(className, in.readString()));
        }

        @Override
        public JsonParcelable[] newArray(int size) {
            return new JsonParcelable[size];
        }
    };

    private final Object mObject;

    public JsonParcelable(Object object) {
        mObject = object;
    }

    public Object getObject() {
        return mObject;
    }

    /**
     * Rebuilds an object from its class name and JSON. Returns null for a null class name or when
     * the object can not be rebuilt.
     */
    static Object toObject(String className, String json) {
        if (className == null) {
            return null;
        }
        try {
            return SerializerFactory.getSerializer(SerializationFormat.SIMPLEJSON_1)
                    .deserialize(json, Class.forName(className));
        } catch (ClassNotFoundException e) {
            LOGGER.warn("can not deserialize " + className);
            return null;
        } catch (SerializeException e) {
            LOGGER.warn("can not deserialize " + className);
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mObject == null) {
            dest.writeString(null);
            dest.writeString(null);
        } else {
            dest.writeString(mObject.getClass().getName());
            dest.writeString(SerializerFactory.getSerializer(SerializationFormat.SIMPLEJSON_1).serialize(mObject));
        }
    }
}
