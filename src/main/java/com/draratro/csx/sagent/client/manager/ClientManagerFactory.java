/*
 * Keeps one client manager per device type in a static concurrent map, creating, looking up and
 * disposing them by that key.
 */
package com.draratro.csx.sagent.client.manager;

import android.content.Context;

import com.draratro.csx.sagent.util.component_config.ComponentConfigSet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ClientManagerFactory {
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(ClientManagerFactory.class.getSimpleName());

    private static final Map<String, ClientManager> clientManagers = new ConcurrentHashMap<String, ClientManager>();

    public static ClientManager create(Context context, String deviceType,
            ComponentConfigSet componentConfigSet, ClientListener sessionControl) {
        ClientManager clientManager = new ClientManager2(context);
        // Registering before initialize makes the manager visible to get while it initializes; a
        // second create for the same type replaces the earlier entry without detaching it. A null
        // device type throws, as ConcurrentHashMap rejects null keys.
        clientManagers.put(deviceType, clientManager);
        clientManager.initialize(deviceType, componentConfigSet, sessionControl);
        return clientManager;
    }

    public static ClientManager get(String deviceType) {
        return clientManagers.get(deviceType);
    }

    public static void dispose(String deviceType) {
        ClientManager clientManager = clientManagers.remove(deviceType);
        if (clientManager != null) {
            clientManager.detach();
        }
    }
}
