/*
 * Holds one snapshot of a charge in progress: session id, percentage done, charged amount, pile
 * name, elapsed time, current, voltage, money, task status, and the pile and hole numbers. Elapsed
 * time sits in the nested ChargeTime as separate hour, minute and second counts. toString prints
 * every field, including ChargeTime through its own toString.
 */
package cn.com.evtevia.icharge.bean;

/**
 * 此Bean为充电中主界面信息记录
 * 
 * {"msg":"查询成功","cmdName":"216","time":"2015-11-17 15:16:04","order_id":0,
 * "timeout":0, "data":"{\"theme_info\":{\"session_id\":20151117150359134541,
 * \"charge_vol\":22.1, \"goods_id\":\"\",
 * \"date_type\":\"0\", \"lati\":39.959079, \"over_time\":\"2015-11-17
 * 15:04:02\", \"longitude\":39.1111, \"stat\":\"\", \"tty\":\"1\",
 * \"cost_price\":1.0, \"standpile_no\":2, \"start_time\":\"2015-11-17
 * 15:04:02\", \"money\":0.6, \"gun_no\":1, \"lid\":\"39.959079116.371009\",
 * \"chargecurr\":22.1, \"pile_name\":\"昌平回龙观A11\",
 * \"charging_time\":{\"charge_time_sec\":8, \"charge_time_min\":8,
 * \"charge_time_hour\":0}, \"percent\":7, \"log_id\":\"39.959079116.371009\",
 * \"pile_no\":\"54\", \"date_no\":\"\", \"lng\":0, \"task_status\":1},
 * \"pile_info\":\"\", \"finish_task\":[{\"charging_state\":\"空闲\",
 * \"funds_state\":\"成功\", \"error_state\":\"正常\", \"check_result\":false,
 * \"check_address\":false, \"check_ID\":false}, {\"charging_state\":\"空闲\",
 * \"funds_state\":\"成功\", \"error_state\":\"正常\", \"check_result\":false,
 * \"check_address\":false, \"check_ID\":false}, {\"charging_state\":\"空闲\",
 * \"funds_state\":\"成功\", \"error_state\":\"正常\", \"check_result\":false,
 * \"check_address\":false, \"check_ID\":false}, {\"accout\":10.0,
 * \"hole_no\":\"02\", \"charging_state\":\"空闲\", \"status_color\":\"#0aab21\",
 * \"check_result\":true, \"charging_time\":{\"charge_time_sec\":0,
 * \"charge_time_min\":0, \"charge_time_hour\":0}, \"status\":true,
 * \"pile_no\":\"06\", \"funds_state\":\"成功\", \"error_state\":\"正常\",
 * \"surplus_time\":\"\", \"check_address\":true, \"check_ID\":true,
 * \"start_time\":\"\"}]}
 * \"data_type\":1\" ", "info_type":"216" }
 */
public class Bean214 {

	/**
	 * Text rather than a number: the 20-digit session id in the sample above is larger than
	 * Long.MAX_VALUE, about 9.22 × 10^18, so a long could not hold it.
	 */
	String session_id;
	/** 充电百分比 */
	int percent;
	/**
	 * A float, so fractional amounts such as 22.1 are stored only approximately.
	 */
	float charged_data;
	String pile_name;
	/**
	 * Null until set; nothing here fills in a zero time.
	 */
	ChargeTime charging_time;

	/** 充电电流 */
	String charge_current;
	/** 充电电压 */
	String charge_voltage;
	/** 充电金额 */
	float money;
	/** 任务状态 */
	int task_status;
	/**
	 * Pile and hole numbers stay text so leading zeros survive: "02" stays "02", where an int
	 * would turn it into 2.
	 */
	String pile_no;
	String hole_no;

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public int getPercent() {
		return percent;
	}

	/**
	 * Nothing here limits percent to the range 0 to 100.
	 */
	public void setPercent(int percent) {
		this.percent = percent;
	}

	public float getCharged_data() {
		return charged_data;
	}

	public void setCharged_data(float charged_data) {
		this.charged_data = charged_data;
	}

	public String getPile_name() {
		return pile_name;
	}

	public void setPile_name(String pile_name) {
		this.pile_name = pile_name;
	}

	public String getCharge_current() {
		return charge_current;
	}

	public void setCharge_current(String charge_current) {
		this.charge_current = charge_current;
	}

	public String getCharge_voltage() {
		return charge_voltage;
	}

	public void setCharge_voltage(String charge_voltage) {
		this.charge_voltage = charge_voltage;
	}

	public float getMoney() {
		return money;
	}

	/**
	 * money is a float, so adding up many charges builds rounding error; nothing here rounds to
	 * cents.
	 */
	public void setMoney(float money) {
		this.money = money;
	}

	public int getTask_status() {
		return task_status;
	}

	public void setTask_status(int task_status) {
		this.task_status = task_status;
	}

	public String getPile_no() {
		return pile_no;
	}

	public void setPile_no(String pile_no) {
		this.pile_no = pile_no;
	}

	public String getHole_no() {
		return hole_no;
	}

	public void setHole_no(String hole_no) {
		this.hole_no = hole_no;
	}

	@Override
	public String toString() {
		// Concatenation calls charging_time's toString, or prints null if it is unset.
		return "Bean214 [session_id=" + session_id + ", percent=" + percent + ", charged_data=" + charged_data
				+ ", pile_name=" + pile_name + ", charging_time=" + charging_time + ", charge_current=" + charge_current
				+ ", charge_voltage=" + charge_voltage + ", money=" + money + ", task_status=" + task_status
				+ ", pile_no=" + pile_no + ", hole_no=" + hole_no + "]";
	}

	public ChargeTime getCharging_time() {
		return charging_time;
	}

	public void setCharging_time(ChargeTime charging_time) {
		this.charging_time = charging_time;
	}

	/**
	 * Non-static inner class, so code that creates one needs a Bean214 instance, as in bean.new
	 * ChargeTime().
	 */
	public class ChargeTime {
		/**
		 * The three parts are kept as given and never normalised; total seconds are hour × 3600 +
		 * min × 60 + sec, so the sample's 0 h 8 min 8 s gives 488.
		 */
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
