package com.draratro.csx.sagent.blackox.client.ui.common;

/**
 * ViewModelから更新可能なViewを定義.
 */
public interface Updatable {
    /**
     * ViewModelによりViewを更新します。
     */
    void update();
}
