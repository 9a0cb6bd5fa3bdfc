package com.draratro.csx.sagent.client.preference;

import com.draratro.csx.sagent.client.binder.ClientBinder;

/**
 * Settings a client keeps as JSON, one per (setting class, language), in the client's store.
 */
public final class ClientSettingStore {
    private final PreferenceWriter mWriter;

    private ClientSettingStore(PreferenceWriter writer) {
        mWriter = writer;
    }

    public static ClientSettingStore getInstance(String clientId) {
        return new ClientSettingStore(ClientBinder.get(clientId));
    }

    public String loadJson(Class<?> cls, String language) {
        return mWriter.getString(cls, language);
    }

    public void saveJson(Class<?> cls, String language, String json) {
        mWriter.putString(cls, language, json);
    }
}
