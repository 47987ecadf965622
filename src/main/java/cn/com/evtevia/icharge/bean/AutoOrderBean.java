/*
 * Holds the answer to an automatic order request: a type string and the pile hole it concerns.
 * Appoint_info holds the station's name, address and coordinates, plus the pile and hole names and
 * ids.
 */
package cn.com.evtevia.icharge.bean;

/**
 * type为0，需要排队，保存到后台预约中 type为1，直接扫码充电
 * 
 */

public class AutoOrderBean {

	/**
	 * The type is text, so codes are compared as strings, for example "0".equals(type), not as
	 * ints.
	 */
	String type;
	/**
	 * Null until set; toString then prints null instead of the nested details.
	 */
	Appoint_info pile_hole_info;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Appoint_info getPile_hole_info() {
		return pile_hole_info;
	}

	public void setPile_hole_info(Appoint_info pile_hole_info) {
		this.pile_hole_info = pile_hole_info;
	}

	@Override
	public String toString() {
		return "AutoOrderBean [type=" + type + ", pile_hole_info=" + pile_hole_info + "]";
	}

	/**
	 * Non-static inner class, so creating one in code needs an AutoOrderBean instance, as in
	 * order.new Appoint_info().
	 */
	public class Appoint_info {

		String station_name;
		String station_address;
		/**
		 * Coordinates are kept as text, so they are not rounded, but nothing checks that they are
		 * numbers; callers must parse them.
		 */
		String longitude;
		String latitude;
		String pile_name;
		String pile_no;
		String hole_name;
		String hole_id;

		public String getStation_name() {
			return station_name;
		}

		public void setStation_name(String station_name) {
			this.station_name = station_name;
		}

		public String getStation_address() {
			return station_address;
		}

		public void setStation_address(String station_address) {
			this.station_address = station_address;
		}

		public String getLongitude() {
			return longitude;
		}

		public void setLongitude(String longitude) {
			this.longitude = longitude;
		}

		public String getLatitude() {
			return latitude;
		}

		public void setLatitude(String latitude) {
			this.latitude = latitude;
		}

		public String getPile_name() {
			return pile_name;
		}

		public void setPile_name(String pile_name) {
			this.pile_name = pile_name;
		}

		public String getPile_no() {
			return pile_no;
		}

		public void setPile_no(String pile_no) {
			this.pile_no = pile_no;
		}

		public String getHole_name() {
			return hole_name;
		}

		public void setHole_name(String hole_name) {
			this.hole_name = hole_name;
		}

		public String getHole_id() {
			return hole_id;
		}

		public void setHole_id(String hole_id) {
			this.hole_id = hole_id;
		}

		@Override
		public String toString() {
			return "Appoint_info [station_name=" + station_name + ", station_address=" + station_address
					+ ", longitude=" + longitude + ", latitude=" + latitude + ", pile_name=" + pile_name + ", pile_no="
					+ pile_no + ", hole_name=" + hole_name + ", hole_id=" + hole_id + "]";
		}

	}

}
