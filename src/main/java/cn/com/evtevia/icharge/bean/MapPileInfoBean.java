/*
 * Describes one map entry: its open state, score, total and available counts for DC and AC
 * chargers, opening time, comment count, address and a nested price object. Every accessor stores
 * or returns a field as given, with no checks. toString prints all fields and uses
 * Charge_price_info's own toString for the nested value.
 */
package cn.com.evtevia.icharge.bean;

public class MapPileInfoBean {
	String is_open;
	/**
	 * A float with no range check; it reads 0.0 until set.
	 */
	float score;
	int dc_charge_count;
	int ac_charge_count;
	/**
	 * Available counts are stored apart from the totals above, and nothing here keeps them at or
	 * below those totals. For example, dc_charge_count 4 with dc_charge_avaiCount 6 is accepted as
	 * is.
	 */
	int dc_charge_avaiCount;
	int ac_charge_avaiCount;
	String open_time;
	int comment_count;
	String address;
	/**
	 * Null until setCharge_price_info is called, and while it is null toString prints
	 * charge_price_info=null.
	 */
	Charge_price_info charge_price_info;

	public String getIs_open() {
		return is_open;
	}

	public void setIs_open(String is_open) {
		this.is_open = is_open;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public int getDc_charge_count() {
		return dc_charge_count;
	}

	public void setDc_charge_count(int dc_charge_count) {
		this.dc_charge_count = dc_charge_count;
	}

	public int getAc_charge_count() {
		return ac_charge_count;
	}

	public void setAc_charge_count(int ac_charge_count) {
		this.ac_charge_count = ac_charge_count;
	}

	public int getDc_charge_avaiCount() {
		return dc_charge_avaiCount;
	}

	public void setDc_charge_avaiCount(int dc_charge_avaiCount) {
		this.dc_charge_avaiCount = dc_charge_avaiCount;
	}

	public int getAc_charge_avaiCount() {
		return ac_charge_avaiCount;
	}

	public void setAc_charge_avaiCount(int ac_charge_avaiCount) {
		this.ac_charge_avaiCount = ac_charge_avaiCount;
	}

	public String getOpen_time() {
		return open_time;
	}

	public void setOpen_time(String open_time) {
		this.open_time = open_time;
	}

	public int getComment_count() {
		return comment_count;
	}

	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Charge_price_info getCharge_price_info() {
		return charge_price_info;
	}

	public void setCharge_price_info(Charge_price_info charge_price_info) {
		this.charge_price_info = charge_price_info;
	}

	/**
	 * Non-static inner class, so an instance can only be created with an enclosing
	 * MapPileInfoBean. Section and price are both kept as text and are never parsed as numbers.
	 */
	public class Charge_price_info {
		String charge_section;
		String charge_price;

		public String getCharge_section() {
			return charge_section;
		}

		public void setCharge_section(String charge_section) {
			this.charge_section = charge_section;
		}

		public String getCharge_price() {
			return charge_price;
		}

		public void setCharge_price(String charge_price) {
			this.charge_price = charge_price;
		}

		@Override
		public String toString() {
			return "Charge_price_info [charge_section=" + charge_section
					+ ", charge_price=" + charge_price + "]";
		}

	}

	@Override
	public String toString() {
		return "MapPileInfoBean [is_open=" + is_open + ", score=" + score
				+ ", dc_charge_count=" + dc_charge_count + ", ac_charge_count="
				+ ac_charge_count + ", dc_charge_avaiCount="
				+ dc_charge_avaiCount + ", ac_charge_avaiCount="
				+ ac_charge_avaiCount + ", open_time=" + open_time
				+ ", comment_count=" + comment_count + ", address=" + address
				+ ", charge_price_info=" + charge_price_info + "]";
	}
}
