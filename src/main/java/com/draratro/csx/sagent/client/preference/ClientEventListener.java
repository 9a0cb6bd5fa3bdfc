package com.draratro.csx.sagent.client.preference;

/**
 * Listener the application registers when it binds to the client service.
 */
public interface ClientEventListener {
}
