/*
 * Callbacks for the end of the close movement, the first shrink and the final settle.
 */
package com.draratro.mic.view;

public interface PhaseListener {
    void onCloseFinished();

    void onGrowFinished();

    void onSettleFinished();
}
