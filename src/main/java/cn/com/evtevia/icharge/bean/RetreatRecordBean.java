package cn.com.evtevia.icharge.bean;

import java.util.List;
import java.util.Map;

/**
 * Refund records (F418). Each record is read by key, as a map.
 */
public class RetreatRecordBean {

    private List<Map<String, Object>> list;

    public List<Map<String, Object>> getList() {
        return list;
    }

    public void setList(List<Map<String, Object>> list) {
        this.list = list;
    }
}
