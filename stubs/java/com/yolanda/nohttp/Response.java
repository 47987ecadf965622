// Stands in for NoHttp's Response (com.yolanda.nohttp, not served): the parsed result of a request.
package com.yolanda.nohttp;

public class Response<T> {

    private final T result;
    private final int responseCode;
    private final long networkMillis;
    /** Set when the request got no answer or its answer could not be parsed. */
    final Exception exception;

    Response(T result, int responseCode, long networkMillis, Exception exception) {
        this.result = result;
        this.responseCode = responseCode;
        this.networkMillis = networkMillis;
        this.exception = exception;
    }

    public T get() {
        return result;
    }

    public int responseCode() {
        return responseCode;
    }

    public long getNetworkMillis() {
        return networkMillis;
    }
}
