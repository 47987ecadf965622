/*
 * Records one trade: its terminal, station, pile and company identifiers, start and stop times,
 * charge type, energy, money split into service and electricity fees, activity details and
 * charging time. It implements Serializable, so the whole record can pass through Java
 * serialization. All 21 fields are Strings, floats or ints. Accessors store and return values
 * unchanged, and toString prints every field in declaration order.
 */
package cn.com.evtevia.icharge.bean;

import java.io.Serializable;

public class NonPayTradeBean implements Serializable {

	String term_id;
	String term_name;
	String station_name;// 站名
	String start_time;// 开始时间
	/**
	 * Kept as text like start_time, and nothing here checks that it falls after the start.
	 */
	String stop_time;
	String data_num;
	String type;// 充电方式
	float charged_data;// 充电电量
	/**
	 * Money amounts are floats, so decimal fractions are only approximated: 0.1f is stored as the
	 * nearest binary value, and sums of several fees can drift slightly. Nothing here keeps money
	 * equal to service_fee plus elec_fee.
	 */
	float money;
	float service_fee;
	float elec_fee;
	/**
	 * Stored as given with no range check; it reads 0.0 until set.
	 */
	float final_precent;
	String activity_name;
	/**
	 * An int flag set independently of activity_name, so a name may be present whatever value this
	 * holds.
	 */
	int is_activity;
	String x;
	/**
	 * An int, while the start and stop times are strings; nothing here derives one from the
	 * others.
	 */
	int charging_time;
	/**
	 * Kept as a String rather than a boolean, so it holds whatever text is set.
	 */
	String is_pre_paid;
	String pile_no;
	String pile_name;
	String station_no;
	/**
	 * String fields that are never set stay null, and toString prints them as "null".
	 */
	String comp_no;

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

	public String getStation_name() {
		return station_name;
	}

	public void setStation_name(String station_name) {
		this.station_name = station_name;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getStop_time() {
		return stop_time;
	}

	public void setStop_time(String stop_time) {
		this.stop_time = stop_time;
	}

	public String getData_num() {
		return data_num;
	}

	public void setData_num(String data_num) {
		this.data_num = data_num;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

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

	public float getService_fee() {
		return service_fee;
	}

	public void setService_fee(float service_fee) {
		this.service_fee = service_fee;
	}

	public float getElec_fee() {
		return elec_fee;
	}

	public void setElec_fee(float elec_fee) {
		this.elec_fee = elec_fee;
	}

	public float getFinal_precent() {
		return final_precent;
	}

	public void setFinal_precent(float final_precent) {
		this.final_precent = final_precent;
	}

	public String getActivity_name() {
		return activity_name;
	}

	public void setActivity_name(String activity_name) {
		this.activity_name = activity_name;
	}

	public int getIs_activity() {
		return is_activity;
	}

	public void setIs_activity(int is_activity) {
		this.is_activity = is_activity;
	}

	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

	public int getCharging_time() {
		return charging_time;
	}

	public void setCharging_time(int charging_time) {
		this.charging_time = charging_time;
	}

	public String getIs_pre_paid() {
		return is_pre_paid;
	}

	public void setIs_pre_paid(String is_pre_paid) {
		this.is_pre_paid = is_pre_paid;
	}

	public String getPile_no() {
		return pile_no;
	}

	public void setPile_no(String pile_no) {
		this.pile_no = pile_no;
	}

	public String getPile_name() {
		return pile_name;
	}

	public void setPile_name(String pile_name) {
		this.pile_name = pile_name;
	}

	public String getStation_no() {
		return station_no;
	}

	public void setStation_no(String station_no) {
		this.station_no = station_no;
	}

	public String getComp_no() {
		return comp_no;
	}

	public void setComp_no(String comp_no) {
		this.comp_no = comp_no;
	}

	@Override
	public String toString() {
		return "NonPayTradeBean [term_id=" + term_id + ", term_name="
				+ term_name + ", station_name=" + station_name
				+ ", start_time=" + start_time + ", stop_time=" + stop_time
				+ ", data_num=" + data_num + ", type=" + type
				+ ", charged_data=" + charged_data + ", money=" + money
				+ ", service_fee=" + service_fee + ", elec_fee=" + elec_fee
				+ ", final_precent=" + final_precent + ", activity_name="
				+ activity_name + ", is_activity=" + is_activity + ", x=" + x
				+ ", charging_time=" + charging_time + ", is_pre_paid="
				+ is_pre_paid + ", pile_no=" + pile_no + ", pile_name="
				+ pile_name + ", station_no=" + station_no + ", comp_no="
				+ comp_no + "]";
	}

}
