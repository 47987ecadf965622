/*
 * Callback pair: succeed gets a typed result, failed gets an integer code and a message.
 */
package cn.com.evtevia.icharge.nohttp;

public interface BsHttpCallBack<T> {

    void succeed(T responseObject);

    void failed(int responseCode, String msg);


}
