// Stands in for NoHttp's DownloadRequest (com.yolanda.nohttp.download, not served): a file to fetch into
// a folder under a name.
package com.yolanda.nohttp.download;

public class DownloadRequest {

    final String url;
    final String fileFolder;
    final String fileName;

    public DownloadRequest(String url, String fileFolder, String fileName) {
        this.url = url;
        this.fileFolder = fileFolder;
        this.fileName = fileName;
    }
}
