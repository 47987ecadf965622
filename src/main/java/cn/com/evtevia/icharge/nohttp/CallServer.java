/*
 * Lazily created, process-wide singleton that holds one NoHttp request queue and one download
 * queue. add puts the default SSL socket factory on the request when one is available, then queues
 * the request with a ResponseListener that carries the caller's callback and its three flags.
 * download passes requests straight to the download queue.
 */
package cn.com.evtevia.icharge.nohttp;

import android.content.Context;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.Request;
import com.yolanda.nohttp.RequestQueue;
import com.yolanda.nohttp.download.DownloadListener;
import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.download.DownloadRequest;

import javax.net.ssl.SSLContext;

public class CallServer {
    private static CallServer instance;

    private RequestQueue queue;

    private DownloadQueue downloadQueue;

    /**
     * Synchronized so that two threads racing on first use cannot each build their own queues.
     */
    public static synchronized CallServer getInstance() {
        if (instance == null) {
            instance = new CallServer();
        }
        return instance;
    }

    private CallServer() {
        queue = NoHttp.newRequestQueue(20);
        downloadQueue = NoHttp.newDownloadQueue();
    }

    public <T> void add(Context context, Request<T> request, HttpCallBack<T> httpCallBack, int cmd,
                        boolean isInterrupt, boolean isLoading, boolean finishActivity) {
        SSLContext sslContext = SSLContextUtil.getDefaultSSLContext();// 默认SSL配置。

        // A null default context leaves the request on its own socket factory instead of failing.
        if (sslContext != null) {
            request.setSSLSocketFactory(sslContext.getSocketFactory());
        }

        // cmd is the request's what code, which NoHttp hands back to the listener to tell requests
        // apart.
        queue.add(cmd, request,
                new ResponseListener<T>(request, context, httpCallBack, isInterrupt, isLoading,
                        finishActivity));
    }

    public void download(int what, DownloadRequest request, DownloadListener downloadListener) {
        downloadQueue.add(what, request, downloadListener);
    }
}
