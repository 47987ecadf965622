// Stands in for NoHttp's DownloadQueue (com.yolanda.nohttp.download, not served): fetches files over
// HttpURLConnection on worker threads and reports to the listener on the main looper.
package com.yolanda.nohttp.download;

import android.os.Handler;

import com.yolanda.nohttp.NoHttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

public class DownloadQueue {

    private final ExecutorService executor;

    public DownloadQueue(ExecutorService executor) {
        this.executor = executor;
    }

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        final Handler main = NoHttp.mainHandler();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(NoHttp.targetUrl(request.url)).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    int code = conn.getResponseCode();
                    if (code >= 400) {
                        throw new java.io.IOException("HTTP " + code + " for " + request.url);
                    }
                    final long allCount = conn.getContentLength();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onStart(what, allCount);
                        }
                    });
                    File folder = new File(request.fileFolder);
                    folder.mkdirs();
                    final File file = new File(folder, request.fileName);
                    InputStream in = conn.getInputStream();
                    // The file is always written from byte zero and no Range header is sent, while
                    // NoHttp can resume a partly downloaded file.
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        long count = 0;
                        int last = -1;
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                            count += n;
                            final int progress = allCount > 0 ? (int) (count * 100 / allCount) : 0;
                            final long fileCount = count;
                            if (progress != last) {
                                last = progress;
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(what, progress, fileCount);
                                    }
                                });
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(what, file.getAbsolutePath());
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadError(what, e);
                        }
                    });
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }
}
