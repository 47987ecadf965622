package cn.com.evtevia.icharge.bean;

import java.util.List;
import java.util.Map;

/**
 * Invoice records (F410). Each record is read by key, as a map.
 */
public class InvoiceRecordBean {

    private List<Map<String, Object>> info;

    public List<Map<String, Object>> getInfo() {
        return info;
    }

    public void setInfo(List<Map<String, Object>> info) {
        this.info = info;
    }
}
