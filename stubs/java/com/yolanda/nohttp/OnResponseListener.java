// Stands in for NoHttp's OnResponseListener (com.yolanda.nohttp, not served): the callbacks of a queued
// request, all called on the main looper.
package com.yolanda.nohttp;

public interface OnResponseListener<T> {

    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);

    void onFinish(int what);
}
