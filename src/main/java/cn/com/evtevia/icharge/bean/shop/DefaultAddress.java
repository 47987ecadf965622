package cn.com.evtevia.icharge.bean.shop;

/**
 * The user's default delivery address (F1615): the fields of one address of the list.
 */
public class DefaultAddress extends AllAddress.AddressInfo {
}
