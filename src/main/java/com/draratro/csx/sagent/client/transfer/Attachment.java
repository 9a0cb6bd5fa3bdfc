/*
 * Base type for attachment data; it holds only the sender, which is set once at construction.
 */
package com.draratro.csx.sagent.client.transfer;

/**
 * 添付ファイルの情報を保持する。
 */
public abstract class Attachment {
    /**
     * 添付ファイルの送り主
     */
    public final com.draratro.csx.sagent.util.sender.Sender source;

    public Attachment(com.draratro.csx.sagent.util.sender.Sender source) {
        this.source = source;
    }
}
