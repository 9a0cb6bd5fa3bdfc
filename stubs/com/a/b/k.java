// Stand-in for the shrunk Gson (com.google.gson.Gson).
package com.a.b;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Hands on to one Gson; every parse failure is thrown as {@link ae}.
 */
public final class k {

    private final Gson gson = new Gson();

    /** fromJson(String, Class). */
    public <T> T a(final String json, final Class<T> classOfT) {
        try {
            return gson.fromJson(json, classOfT);
        } catch (final JsonParseException e) {
            throw new ae(e);
        }
    }

    /** fromJson(String, Type). */
    public <T> T a(final String json, final Type typeOfT) {
        try {
            return gson.fromJson(json, typeOfT);
        } catch (final JsonParseException e) {
            throw new ae(e);
        }
    }

    /** toJson(Object). */
    public String ad(final Object src) {
        return gson.toJson(src);
    }
}
