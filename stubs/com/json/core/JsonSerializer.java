// Stand-in for the outside JsonSerializer, a facade over Gson.toJson.
package com.json.core;

import com.google.gson.Gson;

/**
 * Writes objects as JSON.
 */
public class JsonSerializer {

    private final Gson gson = new Gson();

    public String toJson(final Object src) {
        return gson.toJson(src);
    }
}
