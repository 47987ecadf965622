package cn.com.evtevia.icharge.nohttp;

import javax.net.ssl.SSLContext;

public class SSLContextUtil {

    /**
     * The platform's default SSL context, or null when there is none.
     */
    public static SSLContext getDefaultSSLContext() {
        try {
            return SSLContext.getDefault();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
