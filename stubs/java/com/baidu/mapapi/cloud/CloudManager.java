// Plain stand-in for the map vendor's cloud search service: the query goes as JSON to the backend
// stand-in ("nohttp.host" + /cloud/<nearby|local>), which searches its station data; the result
// page comes back to the registered CloudListener on the main looper.
package com.baidu.mapapi.cloud;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class CloudManager {

    private static final CloudManager INSTANCE = new CloudManager();

    private CloudListener listener;

    public static CloudManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void registerListener(CloudListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public boolean nearbySearch(NearbySearchInfo info) {
        return search("nearby", info);
    }

    public boolean localSearch(LocalSearchInfo info) {
        return search("local", info);
    }

    private boolean search(final String kind, final CloudSearchInfo info) {
        final CloudListener target = listener;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                CloudSearchResult result = null;
                int error = 0;
                try {
                    result = JSON.parseObject(post(kind, JSON.toJSONString(info)), CloudSearchResult.class);
                } catch (Exception e) {
                    error = -1;
                }
                final CloudSearchResult r = result;
                final int err = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (target != null) {
                            target.onGetSearchResult(r, err);
                        }
                    }
                });
            }
        }).start();
        return true;
    }

    private static String post(String kind, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("nohttp.host") + "/cloud/" + kind).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        OutputStream out = conn.getOutputStream();
        out.write(body.getBytes(StandardCharsets.UTF_8));
        out.close();
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
