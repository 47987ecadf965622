package cn.com.evtevia.icharge.bean;

/**
 * Piles or stations changed since a version (F109). No caller reads a field of it.
 */
public class ChangePileBean {
}
