package com.draratro.csx.sagent.client.transfer;

import java.io.File;

/**
 * 任意のファイルを添付ファイルとして扱うAttachment。
 */
public final class FileAttachment extends Attachment {
    /**
     * 添付ファイルのローカルファイル
     */
    public final File file;

    /**
     * 添付ファイルの名前
     */
    public final String name;

    /**
     * 添付ファイルのタイプ
     */
    public final String type;

    /**
     * @param source 添付ファイルの送り主
     * @param file 添付ファイルのローカルファイル
     * @param name 添付ファイルの名前
     * @param type 添付ファイルのタイプ
     */
    public FileAttachment(
            com.draratro.csx.sagent.util.sender.Sender source,
            File file,
            String name,
            String type) {
        // File, name and type are stored as given, with no null or existence checks.
        super(source);
        this.file = file;
        this.name = name;
        this.type = type;
    }
}
