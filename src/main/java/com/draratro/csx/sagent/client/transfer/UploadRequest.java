/*
 * Bundles what an upload needs: the attachment, whether its file is already compressed, and the
 * uploader to use. All fields are final and set by the constructor.
 */
package com.draratro.csx.sagent.client.transfer;

/**
 * アップロードに必要な情報を含むクラス。
 */
public final class UploadRequest {
    /**
     * 添付ファイルの情報
     */
    public final Attachment attachment;

    /**
     * ファイルが既に圧縮されているか否かを表すフラグ
     */
    public final boolean compressed;

    /**
     * アップロード処理
     */
    public final com.draratro.csx.sagent.client.background.upload.Uploader uploader;

    public UploadRequest(
            Attachment attachment,
            boolean compressed,
            com.draratro.csx.sagent.client.background.upload.Uploader uploader) {
        this.attachment = attachment;
        this.compressed = compressed;
        this.uploader = uploader;
    }
}
