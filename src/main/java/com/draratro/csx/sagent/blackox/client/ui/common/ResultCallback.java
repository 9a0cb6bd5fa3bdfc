/*
 * Run by BaseActivity when a result arrives for its request code; no result data is passed.
 */
package com.draratro.csx.sagent.blackox.client.ui.common;

public interface ResultCallback {
    void onResult();
}
