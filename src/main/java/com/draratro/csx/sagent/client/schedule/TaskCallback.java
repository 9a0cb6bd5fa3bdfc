/*
 * Receives notice that a scheduler's run conditions were not met.
 */
package com.draratro.csx.sagent.client.schedule;

public interface TaskCallback {
    void onConditionFailed();
}
