package cn.com.evtevia.icharge.bean;

import android.text.TextUtils;

/**
 * The text that PayTask.pay returns, split into its parts:
 * resultStatus={9000};result={...};memo={...}
 * resultStatus "9000" means paid, "8000" still being confirmed, anything else failed.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
    }

    /**
     * The text between "key={" and the "}" that ends the part (followed by ";" or the end),
     * so braces inside the value stay. Null when the key is absent.
     */
    private static String valueOf(String raw, String key) {
        String prefix = key + "={";
        int start = raw.startsWith(prefix) ? 0 : raw.indexOf(";" + prefix);
        if (start < 0) {
            return null;
        }
        start = raw.indexOf(prefix, start) + prefix.length();
        int end = raw.indexOf('}', start);
        while (end >= 0 && end + 1 < raw.length() && raw.charAt(end + 1) != ';') {
            end = raw.indexOf('}', end + 1);
        }
        return end < 0 ? raw.substring(start) : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
