package cn.com.evtevia.icharge.bean;

/**
 * WeChat pay order of a shop order (F1602): the same fields as a bill's or top-up's order.
 */
public class ShopWXReturnBean extends WXReturnBean {
}
