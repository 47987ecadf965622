/*
 * Carries one unread message count through a getter and setter, with a toString that prints it.
 */
package cn.com.evtevia.icharge.bean;

public class UnReadMsgBean {
	
	int unreadcount;

	public int getUnreadcount() {
		return unreadcount;
	}

	public void setUnreadcount(int unreadcount) {
		this.unreadcount = unreadcount;
	}

	@Override
	public String toString() {
		return "UnReadMsgBean [unreadcount=" + unreadcount + "]";
	}
	
	
	

}
