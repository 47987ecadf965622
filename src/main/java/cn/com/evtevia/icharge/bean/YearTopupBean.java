/*
 * Groups a month count with a list of per-month entries, each with an id, a name, a float energy
 * figure and an int status. Month_info is an inner non-static class, so each entry is tied to an
 * enclosing YearTopupBean instance.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

public class YearTopupBean {

	/**
	 * Set on its own and never derived from month_info, so it can differ from the list size.
	 */
	int month_count;
	List<Month_info>  month_info;
	public int getMonth_count() {
		return month_count;
	}
	public void setMonth_count(int month_count) {
		this.month_count = month_count;
	}
	public List<Month_info> getMonth_info() {
		return month_info;
	}
	public void setMonth_info(List<Month_info> month_info) {
		this.month_info = month_info;
	}
	
	@Override
	public String toString() {
		return "YearTopupBean [month_count=" + month_count + ", month_info="
				+ month_info + "]";
	}
	

	
	/**
	 * Non-static, so creating one needs an enclosing instance, as in bean.new Month_info().
	 */
	public class Month_info {
		 	String month_id;
		 	String month_name;
		 	/**
		 	 * A float holds about seven significant digits, so a large energy figure such as
		 	 * 12345678.9 is stored only approximately.
		 	 */
		 	float  month_energy;
		 	int    status;
		 	
		 	
		 	
			public String getMonth_id() {
				return month_id;
			}
			public void setMonth_id(String month_id) {
				this.month_id = month_id;
			}
			public String getMonth_name() {
				return month_name;
			}
			public void setMonth_name(String month_name) {
				this.month_name = month_name;
			}
			public float getMonth_energy() {
				return month_energy;
			}
			public void setMonth_energy(float month_energy) {
				this.month_energy = month_energy;
			}
			public int getStatus() {
				return status;
			}
			public void setStatus(int status) {
				this.status = status;
			}
		
			@Override
			public String toString() {
				return "Month_info [month_id=" + month_id + ", month_name="
						+ month_name + ", month_energy=" + month_energy
						+ ", status=" + status + "]";
			}
		 	
	}
}
