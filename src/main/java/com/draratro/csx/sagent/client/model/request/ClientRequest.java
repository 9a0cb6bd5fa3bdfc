package com.draratro.csx.sagent.client.model.request;

import com.draratro.csx.sagent.client.common.connection.MacAddress;

/**
 * A request to start a dialog, with the address of the accessory it comes from (null when none).
 */
public final class ClientRequest {
    private final MacAddress mMacAddress;

    public ClientRequest(MacAddress macAddress) {
        mMacAddress = macAddress;
    }
}
