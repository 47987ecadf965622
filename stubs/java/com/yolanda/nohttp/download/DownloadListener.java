// Stands in for NoHttp's DownloadListener (com.yolanda.nohttp.download, not served): the callbacks of a
// download, all called on the main looper.
package com.yolanda.nohttp.download;

public interface DownloadListener {

    void onStart(int what, long allCount);

    /** progress in percent (0-100), fileCount the bytes written so far. */
    void onProgress(int what, int progress, long fileCount);

    void onFinish(int what, String filePath);

    void onDownloadError(int what, Exception exception);
}
