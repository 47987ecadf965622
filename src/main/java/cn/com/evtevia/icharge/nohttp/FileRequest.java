/*
 * Parses the response text into a BasicJavaBean with fastjson and returns an empty BasicJavaBean
 * instead of throwing when parsing fails. Only Accept is set to JSON; the content type stays at
 * NoHttp's default.
 */
package cn.com.evtevia.icharge.nohttp;

import cn.com.evtevia.icharge.bean.BasicJavaBean;

import com.alibaba.fastjson.JSON;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.RestRequest;
import com.yolanda.nohttp.StringRequest;

public class FileRequest extends RestRequest<BasicJavaBean> {

    public FileRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    public FileRequest(String url) {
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
}
