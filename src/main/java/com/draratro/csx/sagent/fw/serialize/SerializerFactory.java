package com.draratro.csx.sagent.fw.serialize;

import com.draratro.csx.sagent.fw.serialize.core.Serializer;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Hands out the serializer for a format.
 * <p>
 * SIMPLEJSON_1 is Gson with its defaults: fields map to JSON keys by their exact names, unknown
 * keys are ignored and missing keys leave fields null.
 */
public final class SerializerFactory {

    private SerializerFactory() {
    }

    public static Serializer getSerializer(SerializationFormat format) {
        return new JsonSerializer();
    }

    /**
     * Same as {@link #getSerializer(SerializationFormat)}.
     */
    public static Serializer create(SerializationFormat format) {
        return getSerializer(format);
    }

    private static final class JsonSerializer implements Serializer {

        private final Gson mGson = new Gson();

        @Override
        public <T> T deserialize(String text, Class<T> cls) throws SerializeException {
            try {
                return this.mGson.fromJson(text, cls);
            } catch (final JsonParseException e) {
                throw new SerializeException(e);
            }
        }

        @Override
        public String serialize(Object object) {
            return this.mGson.toJson(object);
        }

        @Override
        public String serialize(Object object, Class<?> cls) {
            return this.mGson.toJson(object, cls);
        }
    }
}
