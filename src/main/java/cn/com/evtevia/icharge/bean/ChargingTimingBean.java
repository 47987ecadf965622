/*
 * Snapshot of a charge in progress: energy and money as floats, voltage and current as Strings,
 * and elapsed time, percent, remaining time and task status as ints. Getters return what was set,
 * with no conversion between these values. toString prints all eight fields.
 */
package cn.com.evtevia.icharge.bean;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so Java serialization can write an instance without
 * extra handling.
 */
public class ChargingTimingBean implements Serializable{ 
	float charged_data;//已充电量（度）
	float money;	   //消费金额
	String charge_voltage;
	String charge_current;
	/**
	 * A single int, unlike the hour, minute and second split in BeanF218; this class does not fix
	 * its unit.
	 */
	int charging_time;
	int percent;
	int resttime;
	int task_status;
	public float getCharged_data() {
		return charged_data;
	}
	public void setCharged_data(float charged_data) {
		this.charged_data = charged_data;
	}
	public float getMoney() {
		return money;
	}
	
	public void setMoney(float money) {
		this.money = money;
	}
	public String getCharge_voltage() {
		return charge_voltage;
	}
	public void setCharge_voltage(String charge_voltage) {
		this.charge_voltage = charge_voltage;
	}
	public String getCharge_current() {
		return charge_current;
	}
	public void setCharge_current(String charge_current) {
		this.charge_current = charge_current;
	}
	public int getCharging_time() {
		return charging_time;
	}
	public void setCharging_time(int charging_time) {
		this.charging_time = charging_time;
	}
	public int getPercent() {
		return percent;
	}
	public void setPercent(int percent) {
		this.percent = percent;
	}
	public int getResttime() {
		return resttime;
	}
	public void setResttime(int resttime) {
		this.resttime = resttime;
	}
	public int getTask_status() {
		return task_status;
	}
	public void setTask_status(int task_status) {
		this.task_status = task_status;
	}
	@Override
	public String toString() {
		return "ChargingTimingBean [charged_data=" + charged_data + ", money=" + money + ", charge_voltage="
				+ charge_voltage + ", charge_current=" + charge_current + ", charging_time=" + charging_time
				+ ", percent=" + percent + ", resttime=" + resttime + ", task_status=" + task_status + "]";
	}
	
}
