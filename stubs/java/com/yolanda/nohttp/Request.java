// Stands in for NoHttp's Request (com.yolanda.nohttp, not served): one HTTP request, run over
// HttpURLConnection by the queues or by NoHttp.startRequestSync.
package com.yolanda.nohttp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public abstract class Request<T> {

    private final String url;
    private final RequestMethod method;
    private String requestBody;
    /** Form fields: String values and FileBinary files, sent as multipart. */
    private final Map<String, Object> params = new LinkedHashMap<String, Object>();
    private SSLSocketFactory sslSocketFactory;
    private volatile boolean canceled;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    public void setRequestBody(String body) {
        this.requestBody = body;
    }

    public void add(String key, String value) {
        params.put(key, value);
    }

    public void add(String key, FileBinary file) {
        params.put(key, file);
    }

    /** Used for https connections only. */
    public void setSSLSocketFactory(SSLSocketFactory socketFactory) {
        this.sslSocketFactory = socketFactory;
    }

    /** A canceled request is not run, or its result is dropped: the listener gets only onFinish. */
    public void cancel() {
        canceled = true;
    }

    boolean isCanceled() {
        return canceled;
    }

    public String getAccept() {
        return "*/*";
    }

    public String getContentType() {
        return "application/x-www-form-urlencoded";
    }

    public abstract T parseResponse(String url, Headers responseHeaders, byte[] responseBody);

    /** Runs the request on the calling thread. Failures come back in Response.exception. */
    Response<T> execute() {
        long start = System.currentTimeMillis();
        int code = -1;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(NoHttp.targetUrl(url)).openConnection();
            if (conn instanceof HttpsURLConnection && sslSocketFactory != null) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
            }
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(method.name());
            conn.setRequestProperty("Accept", getAccept());
            byte[] body = null;
            String contentType = getContentType();
            // Any added field, even a plain string, makes this stub send a multipart body, while
            // NoHttp sends multipart only when a file part is added.
            if (!params.isEmpty()) {
                String boundary = "----NoHttpBoundary" + System.nanoTime();
                contentType = "multipart/form-data; boundary=" + boundary;
                body = multipart(boundary);
            } else if (requestBody != null) {
                body = requestBody.getBytes("UTF-8");
            }
            conn.setRequestProperty("Content-Type", contentType);
            if (body != null) {
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream os = conn.getOutputStream();
                os.write(body);
                os.close();
            }
            code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] data = in == null ? new byte[0] : readAll(in);
            T result = parseResponse(url, new Headers(conn.getHeaderFields()), data);
            return new Response<T>(result, code, System.currentTimeMillis() - start, null);
        } catch (Exception e) {
            return new Response<T>(null, code, System.currentTimeMillis() - start, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private byte[] multipart(String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
            if (e.getValue() instanceof FileBinary) {
                File file = ((FileBinary) e.getValue()).file;
                out.write(("Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                        + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                FileInputStream in = new FileInputStream(file);
                out.write(readAll(in));
            } else {
                out.write(("Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                        + e.getValue()).getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
