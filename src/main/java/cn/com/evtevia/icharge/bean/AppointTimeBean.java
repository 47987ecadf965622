package cn.com.evtevia.icharge.bean;

/**
 * Reservation time parameters (F111). No caller reads a field of it.
 */
public class AppointTimeBean {
}
