package com.draratro.csx.sagent.client.binder;

import android.content.Context;

import com.draratro.csx.sagent.client.preference.ClientEventListener;
import com.draratro.csx.sagent.client.preference.PreferenceWriter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the settings store of each bound client package, from bind until unbind.
 */
public final class ClientBinder {
    private static final Map<String, PreferenceWriter> sWriters = new ConcurrentHashMap<String, PreferenceWriter>();

    private ClientBinder() {
    }

    public static void bind(Context context, String packageName, ClientEventListener listener) {
        sWriters.put(packageName, new PreferenceWriter(context.getApplicationContext()));
    }

    public static void unbind(String packageName) {
        sWriters.remove(packageName);
    }

    /**
     * @return the store of the package, or null when it is not bound
     */
    public static PreferenceWriter get(String packageName) {
        return sWriters.get(packageName);
    }

    public static PreferenceWriter getInstance(String packageName) {
        return get(packageName);
    }
}
