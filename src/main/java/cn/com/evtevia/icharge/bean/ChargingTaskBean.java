/*
 * Plain holder for a charging task: terminal id and name, start time as a String, charging type,
 * charged amount as a float and pile type, each with a getter and setter. toString prints all six
 * fields, and BeanF223 carries the same set.
 */
package cn.com.evtevia.icharge.bean;

public class ChargingTaskBean {
/**
 * 充电桩官网ID
 */
	String term_id;
	String term_name;
	String start_time;
	int charging_type;
	/**
	 * Stored as a float, so decimal amounts such as 0.1 are kept approximately, and sums of many
	 * values accumulate rounding.
	 */
	float charging_data;
	int pile_type;
	public String getTerm_id() {
		return term_id;
	}
	public void setTerm_id(String term_id) {
		this.term_id = term_id;
	}
	public String getTerm_name() {
		return term_name;
	}
	public void setTerm_name(String term_name) {
		this.term_name = term_name;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public int getCharging_type() {
		return charging_type;
	}
	public void setCharging_type(int charging_type) {
		this.charging_type = charging_type;
	}
	public float getCharging_data() {
		return charging_data;
	}
	public void setCharging_data(float charging_data) {
		this.charging_data = charging_data;
	}
	public int getPile_type() {
		return pile_type;
	}
	public void setPile_type(int pile_type) {
		this.pile_type = pile_type;
	}
	@Override
	public String toString() {
		return "ChargingTaskBean [term_id=" + term_id + ", term_name=" + term_name + ", start_time=" + start_time
				+ ", charging_type=" + charging_type + ", charging_data=" + charging_data + ", pile_type=" + pile_type
				+ "]";
	}
	
}
