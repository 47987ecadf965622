/*
 * Holds one product of a list and serves as the element type of both ProductSortInfoBean and
 * ProductSearchInfoBean, so a field change here reaches both replies. All four fields start null
 * until set.
 */
package cn.com.evtevia.icharge.bean.shop;

import java.util.List;

/**
 * One product of a list (sort, search, recommendation).
 */
public class ProductSortDetailInfoBean {

    private String spno;
    private String spname;
    private String img;
    /**
     * The setter keeps the caller's list and the getter returns that same list, so later changes
     * to it show in this bean.
     */
    private List<PayWay> payway;

    public String getSpno() {
        return spno;
    }

    public void setSpno(String spno) {
        this.spno = spno;
    }

    public String getSpname() {
        return spname;
    }

    public void setSpname(String spname) {
        this.spname = spname;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<PayWay> getPayway() {
        return payway;
    }

    public void setPayway(List<PayWay> payway) {
        this.payway = payway;
    }
}
