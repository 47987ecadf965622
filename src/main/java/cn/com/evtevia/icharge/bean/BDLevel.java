/*
 * Holds one level code as a String, with a getter and setter.
 */
package cn.com.evtevia.icharge.bean;

public class BDLevel {

	/**
	 * 微信：1 <br>
	 * 支付宝：2<br>
	 * 北京银行：3<br>
	 * 
	 */
	String level;

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

}
