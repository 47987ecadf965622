/*
 * Holds a user's preference settings as three ints (charge extent, charge type, order status) and
 * an operator string, with plain accessors and a toString.
 */
package cn.com.evtevia.icharge.bean;

public class UserPreferenceBean {
	/**
	 * All three ints start at 0 until a setter runs, so a stored 0 cannot be told apart from a
	 * value that was never set.
	 */
	int 	charge_extent;
	int 	charge_type;
	int 	order_status;
	String 	operator;
	
	public int getCharge_extent() {
		return charge_extent;
	}
	public void setCharge_extent(int charge_extent) {
		this.charge_extent = charge_extent;
	}
	public int getCharge_type() {
		return charge_type;
	}
	public void setCharge_type(int charge_type) {
		this.charge_type = charge_type;
	}
	public int getOrder_status() {
		return order_status;
	}
	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}
	public String getOperator() {
		return operator;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	
	@Override
	public String toString() {
		return "UserPreferenceBean [charge_extent=" + charge_extent
				+ ", charge_type=" + charge_type + ", order_status="
				+ order_status + ", operator=" + operator + "]";
	}
	

}
