/*
 * Holds one back-payment order: charge and service fees, total money, terminal name, start time
 * and trade task number. It also has two public flags for selection state. The fees and money are
 * independent doubles, and nothing here checks that money equals their sum.
 */
package cn.com.evtevia.icharge.bean;

/**
 * 补缴订单实体
 */
public class ChargingTaxBean {
	private double charge_fee;
	private double service_fee;
	private String term_name;
	/**
	 * Boxed Long, so it is null when unset and unboxing it into a long at that point would throw
	 * NullPointerException.
	 */
	private Long start_time;
	private double money;
	private String trade_task_no;
	public boolean isChoosed = false;
	/**
	 * Public field with no accessor, unlike isChoosed, so it is only reachable as a field.
	 */
	public boolean isCheck = false;

	public double getCharge_fee() {
		return charge_fee;
	}

	public void setCharge_fee(double charge_fee) {
		this.charge_fee = charge_fee;
	}

	public double getService_fee() {
		return service_fee;
	}

	public void setService_fee(double service_fee) {
		this.service_fee = service_fee;
	}

	public String getTerm_name() {
		return term_name;
	}

	public void setTerm_name(String term_name) {
		this.term_name = term_name;
	}

	public Long getStart_time() {
		return start_time;
	}

	public void setStart_time(Long start_time) {
		this.start_time = start_time;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public boolean isChoosed() {
		return isChoosed;
	}

	public void setChoosed(boolean isChoosed) {
		this.isChoosed = isChoosed;
	}

	public String getTrade_task_no() {
		return trade_task_no;
	}

	public void setTrade_task_no(String trade_task_no) {
		this.trade_task_no = trade_task_no;
	}
}
