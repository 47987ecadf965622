/*
 * Holds the detail of one shop order as twelve plain fields with getters and setters; nothing is
 * derived. Status, count, pay type and points are longs while money is text, so readers choose
 * fields by paytype and parse money themselves.
 */
package cn.com.evtevia.icharge.bean.shop;

/**
 * Detail of a shop order (F1611). order_status 1-6; paytype 1 points, 2 money, 3 both.
 */
public class ProductOrderInfoBean {

    private String order_no;
    private String order_time;
    /**
     * Reads 0 when unset, outside the 1-6 range, so a switch over it needs a default branch.
     */
    private long order_status;
    private String expcpy;
    private String expnum;
    private String rname;
    private String phone;
    private String address;
    private long spcount;
    /**
     * By the codes above, coin applies when paytype is 1 or 3, and money when it is 2 or 3.
     */
    private long paytype;
    private long coin;
    /**
     * Text, unlike coin; parse it before arithmetic, e.g. new BigDecimal("12.50"), which throws
     * NumberFormatException on non-numeric text.
     */
    private String money;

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

    public long getOrder_status() {
        return order_status;
    }

    public void setOrder_status(long order_status) {
        this.order_status = order_status;
    }

    public String getExpcpy() {
        return expcpy;
    }

    public void setExpcpy(String expcpy) {
        this.expcpy = expcpy;
    }

    public String getExpnum() {
        return expnum;
    }

    public void setExpnum(String expnum) {
        this.expnum = expnum;
    }

    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
