/*
 * NoHttp request that decodes the response body as text and parses it with fastjson into a
 * JSONObject, and that declares JSON for both Accept and Content-Type. A body that fails to parse
 * raises nothing; it becomes a fallback object, so the listener gets a result either way.
 */
package cn.com.evtevia.icharge.nohttp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.RestRequest;
import com.yolanda.nohttp.StringRequest;

import java.util.HashMap;
import java.util.Map;

//json 解析是通过fastjson框架,解析结果是JSONObject
public class FastJsonRequest extends RestRequest<JSONObject> {

    public FastJsonRequest(String url) {
        super(url);
    }

    public FastJsonRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    public JSONObject parseResponse(String url, Headers responseHeaders, byte[] responseBody) {
        String result = StringRequest.parseResponseString(url, responseHeaders, responseBody);
        JSONObject jsonObject = null;

        try {
            jsonObject = JSON.parseObject(result);
        } catch (Throwable e) {
            Map<String, Object> map = new HashMap<>();
            map.put("error", -1);
            map.put("url", this.url());
            map.put("data", "");
            map.put("method", this.getRequestMethod().toString());
            jsonObject = (JSONObject) JSON.toJSON(map);
        }

        return jsonObject;
    }

    @Override
    public String getAccept() {
        // q=1 gives JSON full preference in content negotiation.
        return "application/json;q=1";
    }

    @Override
    public String getContentType() {
        return "application/json;charset=UTF-8";
    }
}
