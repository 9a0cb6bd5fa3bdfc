// Stand-in for the shrunk Gson JsonSyntaxException (com.google.gson.JsonSyntaxException).
package com.a.b;

/**
 * JSON text was malformed.
 */
public final class ae extends aa {

    public ae(final Throwable cause) {
        super(cause);
    }
}
