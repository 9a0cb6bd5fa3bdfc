/*
 * Outcomes of an update check: prompt to download, continue without download, or finish the flow.
 */
package com.draratro.csx.sagent.blackox.client.setting;

public interface DownloadActions {
    void promptDownload();

    void proceedWithoutDownload();

    void onFlowFinished();
}
