package com.draratro.csx.sagent.fw.serialize;

/**
 * Thrown when a text cannot be turned into an object.
 */
public class SerializeException extends Exception {

    private static final long serialVersionUID = 1L;

    public SerializeException(Throwable cause) {
        super(cause);
    }
}
