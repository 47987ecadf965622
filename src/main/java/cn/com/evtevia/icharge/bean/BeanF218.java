/*
 * Describes charging sessions as a list of ChargeInfo entries plus an outer task_status. Each
 * ChargeInfo keeps its readings as Strings and its elapsed time in a nested ChargeTime. ChargeTime
 * holds separate hour, minute and second counts. Both inner classes are non-static, so a
 * ChargeInfo needs a BeanF218 to exist and a ChargeTime needs a ChargeInfo. The outer and
 * per-entry task_status fields are independent ints, and nothing here keeps them in step.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

public class BeanF218 {
	List<ChargeInfo> chargeInfo;
	/**
	 * Defaults to 0 when never set, as do all the int fields in this file.
	 */
	int task_status;
	@Override
	public String toString() {
		return "BeanF218 [chargeInfo=" + chargeInfo + ", task_status=" + task_status + "]";
	}
	public List<ChargeInfo> getChargeInfo() {
		return chargeInfo;
	}
	public void setChargeInfo(List<ChargeInfo> chargeInfo) {
		this.chargeInfo = chargeInfo;
	}
	public int getTask_status() {
		return task_status;
	}
	public void setTask_status(int task_status) {
		this.task_status = task_status;
	}
	/**
	 * One entry of the chargeInfo list; every getter returns its field exactly as stored, with no
	 * parsing or unit conversion.
	 */
	public class ChargeInfo{
		String session_id 		;//充电任务流水号
		/**
		 * Readings such as percent, current, voltage and money are held as text. Callers must
		 * parse them before any arithmetic and must handle null or non-numeric values themselves.
		 */
		String percent 			;//soc百分比
		String charged_data 	;//已充电量（度）
		String charge_current 	;//充电电流（A）
		/**
		 * Null until set, in which case toString prints "null" for it.
		 */
		ChargeTime charging_time;//已充电时长
		String charge_voltage 	;//充电电压（V）
		String money 			;//实时消费金额（元）
		String hole_no 			;//充电孔编号
		String pile_no 			;//充电桩编号
		String pile_name 		;//所属充电桩名称
		int task_status 		;// 2	开始充电转圈
		String pile_type 		;// 充电桩类型
		public String getSession_id() {
			return session_id;
		}
		public void setSession_id(String session_id) {
			this.session_id = session_id;
		}
		public String getPercent() {
			return percent;
		}
		public void setPercent(String percent) {
			this.percent = percent;
		}
		public String getCharged_data() {
			return charged_data;
		}
		public void setCharged_data(String charged_data) {
			this.charged_data = charged_data;
		}
		public String getCharge_current() {
			return charge_current;
		}
		public void setCharge_current(String charge_current) {
			this.charge_current = charge_current;
		}
		public ChargeTime getCharging_time() {
			return charging_time;
		}
		public void setCharging_time(ChargeTime charging_time) {
			this.charging_time = charging_time;
		}
		public String getCharge_voltage() {
			return charge_voltage;
		}
		public void setCharge_voltage(String charge_voltage) {
			this.charge_voltage = charge_voltage;
		}
		public String getMoney() {
			return money;
		}
		public void setMoney(String money) {
			this.money = money;
		}
		public String getHole_no() {
			return hole_no;
		}
		public void setHole_no(String hole_no) {
			this.hole_no = hole_no;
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
		public int getTask_status() {
			return task_status;
		}
		public void setTask_status(int task_status) {
			this.task_status = task_status;
		}
		public String getPile_type() {
			return pile_type;
		}
		public void setPile_type(String pile_type) {
			this.pile_type = pile_type;
		}
		@Override
		public String toString() {
			return "ChargeInfo [session_id=" + session_id + ", percent=" + percent + ", charged_data=" + charged_data
					+ ", charge_current=" + charge_current + ", charging_time=" + charging_time + ", charge_voltage="
					+ charge_voltage + ", money=" + money + ", hole_no=" + hole_no + ", pile_no=" + pile_no
					+ ", pile_name=" + pile_name + ", task_status=" + task_status + ", pile_type=" + pile_type + "]";
		}
		/**
		 * Elapsed time kept as three separate counts that nothing here normalises, so 90 seconds
		 * stays 90 rather than becoming 1 minute 30.
		 */
		public class ChargeTime{
			int charge_time_sec;
			int charge_time_min;
			int charge_time_hour;
			public int getCharge_time_sec() {
				return charge_time_sec;
			}
			public void setCharge_time_sec(int charge_time_sec) {
				this.charge_time_sec = charge_time_sec;
			}
			public int getCharge_time_min() {
				return charge_time_min;
			}
			public void setCharge_time_min(int charge_time_min) {
				this.charge_time_min = charge_time_min;
			}
			public int getCharge_time_hour() {
				return charge_time_hour;
			}
			public void setCharge_time_hour(int charge_time_hour) {
				this.charge_time_hour = charge_time_hour;
			}
			@Override
			public String toString() {
				return "ChargeTime [charge_time_sec=" + charge_time_sec + ", charge_time_min=" + charge_time_min
						+ ", charge_time_hour=" + charge_time_hour + "]";
			}
			
		}
		
	}
}
