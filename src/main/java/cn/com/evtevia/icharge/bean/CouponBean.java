/*
 * Holds three int counters (lost, use, aux) and a list of maps, each map holding one coupon's raw
 * key-value data. getList and getInfo both return that same list. The nested CouponInfo class
 * types three coupon fields, but the list holds maps rather than CouponInfo objects.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;
import java.util.Map;

public class CouponBean {
	int lost;
	int use;
	List<Map<String, Object>> list;
	int aux;
	public int getLost() {
		return lost;
	}
	public void setLost(int lost) {
		this.lost = lost;
	}
	public int getUse() {
		return use;
	}
	public void setUse(int use) {
		this.use = use;
	}
	public List<Map<String, Object>> getList() {
		return list;
	}
	public void setList(List<Map<String, Object>> list) {
		this.list = list;
	}
	public int getAux() {
		return aux;
	}
	public void setAux(int aux) {
		this.aux = aux;
	}
	@Override
	public String toString() {
		return "CouponBean [lost=" + lost + ", use=" + use + ", list=" + list + ", aux=" + aux + "]";
	}
	/**
	 * Returns the same reference as getList, so a change made through either is visible through
	 * both.
	 */
	public List<Map<String, Object>> getInfo() {
		return list;
	}
	/**
	 * Non-static inner class; since the list holds maps, turning an entry into a CouponInfo is
	 * left to the caller.
	 */
	public class CouponInfo{
		String activity_name;
		String activity_end;
		String rule_desc;
		public String getRule_desc() {
			return rule_desc;
		}
		public void setRule_desc(String rule_desc) {
			this.rule_desc = rule_desc;
		}
		public String getActivity_name() {
			return activity_name;
		}
		public void setActivity_name(String activity_name) {
			this.activity_name = activity_name;
		}
		public String getActivity_end() {
			return activity_end;
		}
		public void setActivity_end(String activity_end) {
			this.activity_end = activity_end;
		}
		@Override
		public String toString() {
			return "CouponInfo [activity_name=" + activity_name + ", activity_end=" + activity_end + ", rule_desc="
					+ rule_desc + "]";
		}
		
	}
}
