// Stand-in for the shrunk Gson TypeToken (com.google.gson.reflect.TypeToken).
package com.a.b.c;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures T from the subclass's generic superclass.
 */
public class a_2<T> {

    /** The captured type (TypeToken.getType()). */
    public final Type CW;

    protected a_2() {
        CW = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
