// Stands in for NoHttp's StringRequest (com.yolanda.nohttp, not served): turns a response body into text.
package com.yolanda.nohttp;

import java.nio.charset.Charset;

public class StringRequest {

    /** The body as text, in the charset the Content-Type names (UTF-8 when it names none). */
    public static String parseResponseString(String url, Headers responseHeaders, byte[] responseBody) {
        if (responseBody == null) {
            return "";
        }
        Charset charset = Charset.forName("UTF-8");
        String type = responseHeaders == null ? null : responseHeaders.getContentType();
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    String name = part.substring(8).replace("\"", "").trim();
                    try {
                        charset = Charset.forName(name);
                    } catch (Exception e) {
                        // an unknown charset keeps UTF-8
                    }
                }
            }
        }
        return new String(responseBody, charset);
    }
}
