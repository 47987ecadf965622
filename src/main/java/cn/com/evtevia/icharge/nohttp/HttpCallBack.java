/*
 * Response callbacks: onSucceed gets the what code and the response; onFailed gets the URL, tag,
 * exception, code and elapsed milliseconds.
 */
package cn.com.evtevia.icharge.nohttp;

import com.yolanda.nohttp.Response;

public interface HttpCallBack<T> {

    /**
     * 请求成功
     */
    void onSucceed(int what, Response<T> response);

    /**
     * 请求失败
     */
    void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                  long networkMillis);
}
