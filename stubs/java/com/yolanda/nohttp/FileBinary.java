// Stands in for NoHttp's FileBinary (com.yolanda.nohttp, not served): a file sent as a multipart form part.
package com.yolanda.nohttp;

import java.io.File;

public class FileBinary {

    final File file;

    public FileBinary(File file) {
        this.file = file;
    }
}
