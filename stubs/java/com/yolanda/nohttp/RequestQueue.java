// Stands in for NoHttp's RequestQueue (com.yolanda.nohttp, not served): runs requests on worker threads
// and hands the results to the listener on the main looper.
package com.yolanda.nohttp;

import android.os.Handler;

import java.util.concurrent.ExecutorService;

public class RequestQueue {

    private final ExecutorService executor;

    RequestQueue(int threadPoolSize) {
        executor = NoHttp.workers(threadPoolSize);
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        final Handler main = NoHttp.mainHandler();
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(what);
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Response<T> response = request.isCanceled() ? null : request.execute();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (request.isCanceled()) {
                            // dropped: no result callback
                        } else if (response.exception == null) {
                            listener.onSucceed(what, response);
                        } else {
                            // The tag is always null in this stub, while NoHttp passes the tag set
                            // on the request.
                            listener.onFailed(what, request.url(), null, response.exception,
                                    response.responseCode(), response.getNetworkMillis());
                        }
                        listener.onFinish(what);
                    }
                });
            }
        });
    }
}
