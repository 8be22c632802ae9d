package com.ixneren.reader.network.download;

/**
 * Told how far a download's body has been read.
 */
public interface DownloadProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
