// Stands in for NoHttp's RestRequest (com.yolanda.nohttp, not served): the base of the app's own requests.
package com.yolanda.nohttp;

public abstract class RestRequest<T> extends Request<T> {

    public RestRequest(String url) {
        super(url, RequestMethod.GET);
    }

    public RestRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }
}
