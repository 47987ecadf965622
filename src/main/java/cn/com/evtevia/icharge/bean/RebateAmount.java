package cn.com.evtevia.icharge.bean;

/**
 * Top-up rebate of an activity (F1402). No caller reads a field of it.
 */
public class RebateAmount {
}
