package com.draratro.csx.sagent.util.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Update information for the client apps, sent by the service.
 */
public class SAgentClientUpdate {

    private List<SAgentClientUpdateInfo> updateList = new ArrayList<SAgentClientUpdateInfo>();

    /**
     * @return one entry per client app, never null
     */
    public List<SAgentClientUpdateInfo> getUpdateList() {
        return this.updateList != null ? this.updateList : new ArrayList<SAgentClientUpdateInfo>();
    }
}
