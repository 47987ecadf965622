/*
 * Wraps a list of maps keyed by String with Object values, so the caller must cast each value it
 * reads. Info is a separate typed record of one order's time, duration, three amounts, order
 * number and two names. The list holds maps, not Info objects.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;
import java.util.Map;

public class RetreatApplyBean {
	List<Map<String, Object>> list;

	public List<Map<String, Object>> getList() {
		return list;
	}

	public void setList(List<Map<String, Object>> list) {
		this.list = list;
	}

	/**
	 * Inner class, made as bean.new Info(). It has no toString, so printing one shows the default
	 * class-name@hash text.
	 */
	public class Info {
		long create_time;
		int charge_duration; // 充电时长
		double reality_money; // 订单实际金额
		double charge_fee; // 充电电费
		double service_fee; // 充电服务费
		/**
		 * A long drops leading zeros, so an order number written as 00123 reads back as 123.
		 */
		long trade_task_no; // 充电订单号
		String station_name; // 充电桩所属充电站名称
		String pile_name; // 充电桩名称

		public long getCreate_time() {
			return create_time;
		}

		public void setCreate_time(long create_time) {
			this.create_time = create_time;
		}

		public int getCharge_duration() {
			return charge_duration;
		}

		public void setCharge_duration(int charge_duration) {
			this.charge_duration = charge_duration;
		}

		public void setReality_money(double reality_money) {
			this.reality_money = reality_money;
		}

		public void setCharge_fee(double charge_fee) {
			this.charge_fee = charge_fee;
		}

		public void setService_fee(double service_fee) {
			this.service_fee = service_fee;
		}

		public long getTrade_task_no() {
			return trade_task_no;
		}

		public void setTrade_task_no(long trade_task_no) {
			this.trade_task_no = trade_task_no;
		}

		public double getReality_money() {
			return reality_money;
		}

		/**
		 * int overload of the double setter above. An int argument picks this one and is widened,
		 * so setReality_money(12) stores 12.0; a long argument goes to the double overload.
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
