/*
 * An empty class that declares no fields, constructors or methods of its own.
 */
package cn.com.evtevia.icharge.bean;

public class NullBean {

}
