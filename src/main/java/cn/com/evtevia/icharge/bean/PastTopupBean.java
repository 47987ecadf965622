/*
 * Holds a count and a list of Info records, each with a start time, nrzx_money text and a float
 * trade_money.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

public class PastTopupBean {

	/**
	 * Stored apart from info, so it need not match info.size(); a null list with count 3 is
	 * accepted.
	 */
	int count;
	List<Info> info;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<Info> getInfo() {
		return info;
	}

	public void setInfo(List<Info> info) {
		this.info = info;
	}

	@Override
	public String toString() {
		return "PastTopupBean [count=" + count + ", info=" + info + "]";
	}

	/**
	 * Non-static inner class with its own toString, which the outer toString uses for each list
	 * element; nrzx_money is printed first although start_time is declared first.
	 */
	public class Info {
		String start_time;
		String nrzx_money;
		float trade_money;

		public String getNrzx_money() {
			return nrzx_money;
		}

		public void setNrzx_money(String nrzx_money) {
			this.nrzx_money = nrzx_money;
		}

		public String getStart_time() {
			return start_time;
		}

		public void setStart_time(String start_time) {
			this.start_time = start_time;
		}

		public float getTrade_money() {
			return trade_money;
		}

		public void setTrade_money(float trade_money) {
			this.trade_money = trade_money;
		}

		@Override
		public String toString() {
			return "Info [nrzx_money=" + nrzx_money + ", start_time="
					+ start_time + ", trade_money=" + trade_money + "]";
		}

	}
}
