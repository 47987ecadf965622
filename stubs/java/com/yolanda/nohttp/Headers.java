// Stands in for NoHttp's Headers (com.yolanda.nohttp, not served): the headers of a response.
package com.yolanda.nohttp;

import java.util.List;
import java.util.Map;

public class Headers {

    private final Map<String, List<String>> fields;

    Headers(Map<String, List<String>> fields) {
        this.fields = fields;
    }

    /** The Content-Type header, or null. Header names are matched without case. */
    public String getContentType() {
        for (Map.Entry<String, List<String>> e : fields.entrySet()) {
            if ("Content-Type".equalsIgnoreCase(e.getKey()) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }
}
