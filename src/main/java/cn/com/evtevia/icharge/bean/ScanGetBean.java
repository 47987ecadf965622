/*
 * Holds a single int, charge_exist, which reads 0 until set, with accessors and a toString.
 */
package cn.com.evtevia.icharge.bean;

public class ScanGetBean {
	int charge_exist;

	public int getCharge_exist() {
		return charge_exist;
	}

	public void setCharge_exist(int charge_exist) {
		this.charge_exist = charge_exist;
	}

	@Override
	public String toString() {
		return "ScanGetBean [charge_exist=" + charge_exist + "]";
	}
	
}
