package com.draratro.csx.sagent.fw.serialize.core;

import com.draratro.csx.sagent.fw.serialize.SerializeException;

/**
 * Turns objects into text and back.
 */
public interface Serializer {

    /**
     * @return the object read from the text, null for a null text
     * @throws SerializeException when the text does not match the class
     */
    <T> T deserialize(String text, Class<T> cls) throws SerializeException;

    String serialize(Object object);

    /**
     * Serializes the object as an instance of the given class.
     */
    String serialize(Object object, Class<?> cls);
}
