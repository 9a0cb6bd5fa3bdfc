// Stand-in for the shrunk Gson JsonParseException (com.google.gson.JsonParseException).
package com.a.b;

/**
 * JSON could not be parsed.
 */
public class aa extends RuntimeException {

    public aa(final Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
