// Stands in for NoHttp's RequestMethod (com.yolanda.nohttp, not served): the HTTP methods a request uses.
package com.yolanda.nohttp;

public enum RequestMethod {
    GET, POST
}
