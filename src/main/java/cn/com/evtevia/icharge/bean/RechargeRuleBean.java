/*
 * Carries one activity as two strings and a list of rule entries. Each entry holds two int bounds,
 * activity_inequality, a formula string and a float value. The code only stores and prints these:
 * nothing here compares anything with start_data or end_data, or evaluates activity_formula.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

public class RechargeRuleBean {
	String activity_descr;
	String activity_no;
	/**
	 * The field and its element type share the name activity_rule; Java keeps type and variable
	 * names apart, so both resolve.
	 */
	List<activity_rule> activity_rule;

	@Override
	public String toString() {
		return "RechargeRuleBean [activity_descr=" + activity_descr
				+ ", activity_no=" + activity_no + ", activity_rule="
				+ activity_rule + "]";
	}

	public String getActivity_descr() {
		return activity_descr;
	}

	public void setActivity_descr(String activity_descr) {
		this.activity_descr = activity_descr;
	}

	public String getActivity_no() {
		return activity_no;
	}

	public void setActivity_no(String activity_no) {
		this.activity_no = activity_no;
	}

	public List<activity_rule> getActivity_rule() {
		return activity_rule;
	}

	public void setActivity_rule(List<activity_rule> activity_rule) {
		this.activity_rule = activity_rule;
	}

	/**
	 * Non-static inner class, so an entry is made as bean.new activity_rule() and holds a
	 * reference to its RechargeRuleBean.
	 */
	public class activity_rule {
		int start_data;
		int end_data;
		int activity_inequality;
		String activity_formula; // 活动公式
		/**
		 * A float keeps about seven significant digits, so 0.1 is held as the nearest float rather
		 * than exactly 0.1.
		 */
		float activity_value;

		@Override
		public String toString() {
			return "activity_rule [start_data=" + start_data + ", end_data="
					+ end_data + ", activity_inequality="
					+ activity_inequality + ", activity_formula="
					+ activity_formula + ", activity_value=" + activity_value
					+ "]";
		}

		public int getStart_data() {
			return start_data;
		}

		public void setStart_data(int start_data) {
			this.start_data = start_data;
		}

		public int getEnd_data() {
			return end_data;
		}

		public void setEnd_data(int end_data) {
			this.end_data = end_data;
		}

		public int getActivity_inequality() {
			return activity_inequality;
		}

		public void setActivity_inequality(int activity_inequality) {
			this.activity_inequality = activity_inequality;
		}

		public String getActivity_formula() {
			return activity_formula;
		}

		public void setActivity_formula(String activity_formula) {
			this.activity_formula = activity_formula;
		}

		public float getActivity_value() {
			return activity_value;
		}

		public void setActivity_value(float activity_value) {
			this.activity_value = activity_value;
		}
	}
}
