package cn.com.evtevia.icharge.bean;

import com.alibaba.fastjson.JSON;

/**
 * Reply envelope of every endpoint: {"error":0,"message":"...","data":{...}}. fastjson puts a JSON
 * object or array under "data" into the String field as its JSON text.
 */
public class BasicJavaBean {

    // An empty bean (the reply could not be parsed) counts as a failure.
    private int error = -1;
    private String message;
    private String data;

    public boolean isSuccess() {
        return error == 0;
    }

    /**
     * 登录超时
     */
    public boolean isLoginTimeOut() {
        return error == 1001;
    }

    /**
     * 账号在别处登录
     */
    public boolean isDownline() {
        return error == 1002;
    }

    /**
     * Parses the data part into the given bean.
     */
    public <T> T parseData(Class<T> clazz) {
        return JSON.parseObject(data, clazz);
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
