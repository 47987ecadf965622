package cn.com.evtevia.icharge.bean.shop;

import java.util.List;

/**
 * A page of products of a sort (F1604). total is the count of all.
 */
public class ProductSortInfoBean {

    private long total;
    private List<ProductSortDetailInfoBean> item;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<ProductSortDetailInfoBean> getItem() {
        return item;
    }

    public void setItem(List<ProductSortDetailInfoBean> item) {
        this.item = item;
    }
}
