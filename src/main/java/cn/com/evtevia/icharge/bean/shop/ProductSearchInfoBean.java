package cn.com.evtevia.icharge.bean.shop;

import java.util.List;

/**
 * A page of products found by a search (F1606). total is the count of all.
 */
public class ProductSearchInfoBean {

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
