/*
 * Converts JSON text into typed objects with fastjson: either one object of class T, or a list of
 * T parsed from a JSON array.
 */
package cn.com.evtevia.icharge.tools;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * @description get bean tool, Json to bean
 */

public class BeanTools {

    public static <T> T getModelByJson(String json, Class<T> t) {
        return JSONObject.toJavaObject(JSONObject.parseObject(json), t);
    }

    public static <T> List<T> getModelByJsonList(String json, Class<T> t) {
        return  JSONArray.parseArray(json, t);
    }

}
