package cn.com.evtevia.icharge.bean;

/**
 * State of a company payment (F1502): type "01" while still unpaid.
 */
public class CompanyPayResult {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
