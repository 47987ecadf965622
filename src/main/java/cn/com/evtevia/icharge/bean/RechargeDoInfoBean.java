package cn.com.evtevia.icharge.bean;

/**
 * Top-up activity info (F1401). No caller reads a field of it.
 */
public class RechargeDoInfoBean {
}
