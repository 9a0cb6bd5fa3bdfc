package com.draratro.csx.sagent.fw.serialize;

/**
 * Formats a {@link SerializerFactory} can produce a serializer for.
 */
public enum SerializationFormat {
    /** JSON with the fields of the object under their exact names. */
    SIMPLEJSON_1
}
