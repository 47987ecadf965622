/*
 * Wraps a list of ListInfo records, each giving a station name, session id, pile name, money,
 * start time and stop time, all as Strings. The outer toString prints the list, which in turn
 * calls each record's toString.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

public class BeanF424 {
	List<ListInfo> listInfo;
	public List<ListInfo> getListInfo() {
		return listInfo;
	}
	public void setListInfo(List<ListInfo> listInfo) {
		this.listInfo = listInfo;
	}
	@Override
	public String toString() {
		return "BeanF424 [listInfo=" + listInfo + "]";
	}
	/**
	 * Non-static inner class, so each record is bound to an enclosing BeanF424 instance.
	 */
	public class ListInfo{
		String station_name;
		String session_id;
		String stop_time;
		String pile_name;
		/**
		 * The amount and both times are text, so callers parse them as needed; unset values stay
		 * null.
		 */
		String money;
		String start_time;
		public String getStation_name() {
			return station_name;
		}
		public void setStation_name(String station_name) {
			this.station_name = station_name;
		}
		public String getSession_id() {
			return session_id;
		}
		public void setSession_id(String session_id) {
			this.session_id = session_id;
		}
		public String getStop_time() {
			return stop_time;
		}
		public void setStop_time(String stop_time) {
			this.stop_time = stop_time;
		}
		public String getPile_name() {
			return pile_name;
		}
		public void setPile_name(String pile_name) {
			this.pile_name = pile_name;
		}
		public String getMoney() {
			return money;
		}
		public void setMoney(String money) {
			this.money = money;
		}
		public String getStart_time() {
			return start_time;
		}
		public void setStart_time(String start_time) {
			this.start_time = start_time;
		}
		@Override
		public String toString() {
			return "ListInfo [station_name=" + station_name + ", session_id=" + session_id + ", stop_time=" + stop_time
					+ ", pile_name=" + pile_name + ", money=" + money + ", start_time=" + start_time + "]";
		}
		
	}
}
