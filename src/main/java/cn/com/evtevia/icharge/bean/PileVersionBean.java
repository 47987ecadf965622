package cn.com.evtevia.icharge.bean;

/**
 * Version of the pile and station data (F108). No caller reads a field of it.
 */
public class PileVersionBean {
}
