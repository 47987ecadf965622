package cn.com.evtevia.icharge.bean.shop;

/**
 * Reply of an order submit (F1612): order number and time.
 */
public class OrderIndex {

    private String order_no;
    private String order_time;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }
}
