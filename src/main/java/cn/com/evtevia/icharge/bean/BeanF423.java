/*
 * Empty class with no fields or methods, so it carries no data.
 */
package cn.com.evtevia.icharge.bean;

public class BeanF423 {
}
