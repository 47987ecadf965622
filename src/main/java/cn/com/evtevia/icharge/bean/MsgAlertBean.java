/*
 * Holds two int counters, update_system and order_pass, both 0 until set; toString prints
 * order_pass before update_system, the reverse of their declaration order.
 */
package cn.com.evtevia.icharge.bean;

public class MsgAlertBean {
	int update_system;
	int order_pass;

	public int getOrder_pass() {
		return order_pass;
	}

	public void setOrder_pass(int order_pass) {
		this.order_pass = order_pass;
	}

	public int getUpdate_system() {
		return update_system;
	}

	public void setUpdate_system(int update_system) {
		this.update_system = update_system;
	}

	@Override
	public String toString() {
		return "MsgAlertBean [order_pass=" + order_pass + ", update_system="
				+ update_system + "]";
	}

}
