package com.draratro.csx.sagent.client.background.upload;

/**
 * The party that carries out an upload.
 */
public interface Uploader {
}
