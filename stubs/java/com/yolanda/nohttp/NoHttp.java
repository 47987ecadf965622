// Stands in for NoHttp's entry point (com.yolanda.nohttp, not served): makes the queues and runs a request
// at once. The system property "nohttp.host" (e.g. "http://127.0.0.1:PORT"), when set, replaces
// scheme://host[:port] of every request URL; the path and query stay.
package com.yolanda.nohttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.download.DownloadQueue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NoHttp {

    /** Nothing to set up: the queues need no context. */
    public static void initialize(Context context) {
    }

    public static RequestQueue newRequestQueue() {
        return newRequestQueue(3);
    }

    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize);
    }

    public static DownloadQueue newDownloadQueue() {
        return new DownloadQueue(workers(3));
    }

    /** Runs the request on the calling thread. */
    public static <T> Response<T> startRequestSync(Request<T> request) {
        return request.execute();
    }

    /** The URL with scheme://host[:port] replaced by the "nohttp.host" setting, when it is set. */
    public static String targetUrl(String url) {
        String host = System.getProperty("nohttp.host");
        int scheme = url.indexOf("://");
        if (host == null || host.isEmpty() || scheme < 0) {
            return url;
        }
        int path = scheme + 3;
        while (path < url.length() && "/?#".indexOf(url.charAt(path)) < 0) {
            path++;
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + url.substring(path);
    }

    /** A handler on the main looper, where every callback is delivered. */
    public static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /** A pool of daemon worker threads. */
    public static ExecutorService workers(int size) {
        return Executors.newFixedThreadPool(size, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "NoHttp");
                t.setDaemon(true);
                return t;
            }
        });
    }
}
