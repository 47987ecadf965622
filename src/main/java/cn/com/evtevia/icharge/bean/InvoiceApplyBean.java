/*
 * Carries a list of loosely typed records, each a Map from String keys to Object values, through
 * one getter and setter. The inner Info class declares typed trade fields, but nothing in this
 * class converts the maps into Info objects or back.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;
import java.util.Map;

public class InvoiceApplyBean {

	/**
	 * Values are Object, so callers must cast each entry themselves, and a wrong cast fails at
	 * runtime with ClassCastException.
	 */
	List<Map<String, Object>> list;

	public List<Map<String, Object>> getList() {
		return list;
	}

	public void setList(List<Map<String, Object>> list) {
		this.list = list;
	}

	/**
	 * Non-static inner class with no toString, so printing an instance gives Object's default
	 * class-name-and-hash form.
	 */
	public class Info {

		long trade_task_no;
		long commit_time;
		double reality_money;
		double charge_fee;
		double service_fee;
		String pile_name;
		String station_name;

		public long getTrade_task_no() {
			return trade_task_no;
		}

		public void setTrade_task_no(long trade_task_no) {
			this.trade_task_no = trade_task_no;
		}

		public long getCommit_time() {
			return commit_time;
		}

		public void setCommit_time(long commit_time) {
			this.commit_time = commit_time;
		}

		public double getReality_money() {
			return reality_money;
		}

		/**
		 * The int argument widens to double on assignment, so setReality_money(12) stores 12.0.
		 * The charge and service fee setters below behave the same way.
		 */
		public void setReality_money(int reality_money) {
			this.reality_money = reality_money;
		}

		public double getCharge_fee() {
			return charge_fee;
		}

		public void setCharge_fee(int charge_fee) {
			this.charge_fee = charge_fee;
		}

		public double getService_fee() {
			return service_fee;
		}

		public void setService_fee(int service_fee) {
			this.service_fee = service_fee;
		}

		public String getPile_name() {
			return pile_name;
		}

		public void setPile_name(String pile_name) {
			this.pile_name = pile_name;
		}

		public String getStation_name() {
			return station_name;
		}

		public void setStation_name(String station_name) {
			this.station_name = station_name;
		}

	}

}
