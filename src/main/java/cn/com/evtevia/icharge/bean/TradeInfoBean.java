/*
 * Holds one trade as a trade number string and a numeric trade time, with getters, setters and a
 * toString for logging.
 */
package cn.com.evtevia.icharge.bean;

public class TradeInfoBean {
	String trade_num;
	/**
	 * A long with no unit fixed here, and 0 until setTrade_time runs.
	 */
	long   trade_time;
	public String getTrade_num() {
		return trade_num;
	}
	public void setTrade_num(String trade_num) {
		this.trade_num = trade_num;
	}
	public long getTrade_time() {
		return trade_time;
	}
	public void setTrade_time(long trade_time) {
		this.trade_time = trade_time;
	}
	
	@Override
	public String toString() {
		return "TradeInfoBean [trade_num=" + trade_num + ", trade_time="
				+ trade_time + "]";
	}
	
	
	
	
}
