/*
 * Carries two counters, cancel_count and remind_count, with accessors and a toString; both read 0
 * until set.
 */
package cn.com.evtevia.icharge.bean;

public class CancelOrderBean {
	int cancel_count;
	int remind_count;
	public int getCancel_count() {
		return cancel_count;
	}
	public void setCancel_count(int cancel_count) {
		this.cancel_count = cancel_count;
	}
	public int getRemind_count() {
		return remind_count;
	}
	public void setRemind_count(int remind_count) {
		this.remind_count = remind_count;
	}
	@Override
	public String toString() {
		return "CancelOrderBean [cancel_count=" + cancel_count + ", remind_count=" + remind_count + "]";
	}
	
}
