/*
 * Holds one page of shop orders as the total across all pages plus a list of OrderInfo records.
 * OrderInfo repeats several fields of ProductOrderInfoBean (order number, status, count, pay type,
 * points, money) without sharing a type, so a change to one is not carried to the other.
 */
package cn.com.evtevia.icharge.bean.shop;

import java.io.Serializable;
import java.util.List;

/**
 * A page of shop orders (F1610). total is the count of all.
 */
public class ProductOrderSortBean {

    /**
     * A long total of all orders that can exceed item.size(); compare the records loaded so far
     * against it rather than against one page's size.
     */
    private long total;
    private List<OrderInfo> item;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<OrderInfo> getItem() {
        return item;
    }

    public void setItem(List<OrderInfo> item) {
        this.item = item;
    }

    /**
     * One order; passed to the comment screen in a Bundle. account: 1 commented, 2 not yet.
     */
    public static class OrderInfo implements Serializable {
        /**
         * Static nested, so a record can go into a Bundle without an outer object; all its fields
         * are String or long, which serialize as they are.
         */
        private String order_no;
        private long order_status;
        /**
         * Compare with 1 for commented and 2 for not yet; the unset 0 is neither.
         */
        private long account;
        private String spno;
        private String url;
        private long spcount;
        private long paytype;
        private long coin;
        /**
         * Text, as in ProductOrderInfoBean; parse it before arithmetic.
         */
        private String money;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public long getOrder_status() {
            return order_status;
        }

        public void setOrder_status(long order_status) {
            this.order_status = order_status;
        }

        public long getAccount() {
            return account;
        }

        public void setAccount(long account) {
            this.account = account;
        }

        public String getSpno() {
            return spno;
        }

        public void setSpno(String spno) {
            this.spno = spno;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getSpcount() {
            return spcount;
        }

        public void setSpcount(long spcount) {
            this.spcount = spcount;
        }

        public long getPaytype() {
            return paytype;
        }

        public void setPaytype(long paytype) {
            this.paytype = paytype;
        }

        public long getCoin() {
            return coin;
        }

        public void setCoin(long coin) {
            this.coin = coin;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
