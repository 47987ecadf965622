package cn.com.evtevia.icharge.bean;

/**
 * Reply of a company payment request (F1501): type and the pay_id to query with.
 */
public class CompanyPaySubmit {

    private String type;
    private String pay_id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPay_id() {
        return pay_id;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }
}
