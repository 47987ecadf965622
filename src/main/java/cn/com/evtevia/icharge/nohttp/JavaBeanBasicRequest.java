/*
 * Parses like FileRequest: the body text becomes a BasicJavaBean, and a failed parse yields a new
 * empty bean instead of an exception. Unlike FileRequest, it also declares JSON as the request
 * Content-Type.
 */
package cn.com.evtevia.icharge.nohttp;

import cn.com.evtevia.icharge.bean.BasicJavaBean;

import com.alibaba.fastjson.JSON;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.RestRequest;
import com.yolanda.nohttp.StringRequest;

public class JavaBeanBasicRequest extends RestRequest<BasicJavaBean> {

    public JavaBeanBasicRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    public JavaBeanBasicRequest(String url) {
        super(url);
    }

    @Override
    public BasicJavaBean parseResponse(String url, Headers responseHeaders, byte[] responseBody) {
        String result = StringRequest.parseResponseString(url, responseHeaders, responseBody);
        try {
            BasicJavaBean obj = JSON.parseObject(result, BasicJavaBean.class);
            return obj;
        } catch (Exception e) {
            BasicJavaBean basicJavaBean = new BasicJavaBean();
            return basicJavaBean;
        }
    }

    @Override
    public String getAccept() {
        return "application/json;q=1";
    }

    @Override
    public String getContentType() {
        return "application/json;charset=UTF-8";
    }
}
