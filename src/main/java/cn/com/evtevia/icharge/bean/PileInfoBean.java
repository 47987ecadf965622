/*
 * Holds one pile's data in mutable fields: scalars plus five lists whose element types are inner
 * classes declared below. No method computes or validates anything. Each getter hands back the
 * stored reference and each setter replaces it, so a list read through a getter is the same object
 * the bean keeps. Each *_count int sits beside its list with no link, so a count and its list size
 * can differ unless whoever fills the bean keeps them equal. toString prints the whole tree,
 * delegating to each element's own toString.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

/**
 * No field has an access modifier, so any class in this package can read or write them directly
 * without the setters; until set, ints read 0, floats 0.0, and lists and strings null.
 */
public class PileInfoBean {
	String is_open;
	int charge_order_remind;
	/**
	 * Independent of time_elec: calling setTime_elec with three entries leaves this at its old
	 * value, for example still 0.
	 */
	int time_elec_count;
	List<Time_elec> time_elec;
	int service_charge_count;
	List<Service_charge> service_charge;
	int parking_fee_count;
	List<Parking_fee> parking_fee;
	String operator;
	String open_time;
	String payment_method;
	int gun_count;
	List<Gun_info> gun_info;
	String term_name;
	String location;
	/**
	 * Stored as float, which keeps about seven significant digits: near 116 degrees adjacent
	 * floats are 2^-17, about 0.0000076, apart, so 116.3971284 comes back as roughly 116.397125.
	 */
	float longitude;
	float latitude;
	int term_type;
	int charge_collect;
	int charge_order;
	List<Charge_price_info> charge_price_info;

	/**
	 * Non-static inner class: its constructor takes the enclosing PileInfoBean as a hidden
	 * argument, so instances are made as bean.new Time_elec() and there is no true no-argument
	 * constructor.
	 */
	public class Time_elec {
		/**
		 * Both fields are strings and nothing here parses them, so a value stays text until a
		 * caller converts it.
		 */
		String esection;
		String eprice;

		public String getEsection() {
			return esection;
		}

		public void setEsection(String esection) {
			this.esection = esection;
		}

		public String getEprice() {
			return eprice;
		}

		public void setEprice(String eprice) {
			this.eprice = eprice;
		}

		@Override
		public String toString() {
			return "Time_elec [esection=" + esection + ", eprice=" + eprice
					+ "]";
		}

	}

	/**
	 * Same two-string layout and inner-class creation rule as Time_elec, with its own field names.
	 */
	public class Service_charge {
		String ssection;
		String sprice;

		public String getSsection() {
			return ssection;
		}

		public void setSsection(String ssection) {
			this.ssection = ssection;
		}

		public String getSprice() {
			return sprice;
		}

		public void setSprice(String sprice) {
			this.sprice = sprice;
		}

		@Override
		public String toString() {
			return "Service_charge [ssection=" + ssection + ", sprice="
					+ sprice + "]";
		}

	}

	/**
	 * StationInfoBean also declares a Parking_fee, but the two are distinct types, so an instance
	 * of this one cannot be placed in StationInfoBean's parking_fee list.
	 */
	public class Parking_fee {
		String psection;
		String pprice;

		public String getPsection() {
			return psection;
		}

		public void setPsection(String psection) {
			this.psection = psection;
		}

		public String getPprice() {
			return pprice;
		}

		public void setPprice(String pprice) {
			this.pprice = pprice;
		}

		@Override
		public String toString() {
			return "Parking_fee [psection=" + psection + ", pprice=" + pprice
					+ "]";
		}

	}

	/**
	 * Mixes types: gstatus is an int reading 0 when unset, while gname, gid, ocnum, lock_id and
	 * lock_status are strings reading null.
	 */
	public class Gun_info {
		String gname;
		int gstatus;
		String gid;
		String ocnum;
		String lock_id;
		String lock_status;

		public String getLock_id() {
			return lock_id;
		}

		public void setLock_id(String lock_id) {
			this.lock_id = lock_id;
		}

		public String getLock_status() {
			return lock_status;
		}

		public void setLock_status(String lock_status) {
			this.lock_status = lock_status;
		}

		public String getGid() {
			return gid;
		}

		public void setGid(String gid) {
			this.gid = gid;
		}

		public String getGname() {
			return gname;
		}

		public void setGname(String gname) {
			this.gname = gname;
		}

		public int getGstatus() {
			return gstatus;
		}

		public void setGstatus(int gstatus) {
			this.gstatus = gstatus;
		}

		public String getOcnum() {
			return ocnum;
		}

		public void setOcnum(String ocnum) {
			this.ocnum = ocnum;
		}

		@Override
		public String toString() {
			return "Gun_info [gname=" + gname + ", gstatus=" + gstatus
					+ ", gid=" + gid + ", ocnum=" + ocnum + ", lock_id="
					+ lock_id + ", lock_status=" + lock_status + "]";
		}

	}

	/**
	 * Holds charge_price next to eprice and sprice as four independent strings; nothing here sums
	 * or cross-checks them.
	 */
	public class Charge_price_info {
		String charge_section;
		String charge_price;
		String eprice;
		String sprice;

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

		public String getEprice() {
			return eprice;
		}

		public void setEprice(String eprice) {
			this.eprice = eprice;
		}

		public String getSprice() {
			return sprice;
		}

		public void setSprice(String sprice) {
			this.sprice = sprice;
		}

		@Override
		public String toString() {
			return "Charge_price_info [charge_section=" + charge_section
					+ ", charge_price=" + charge_price + ", eprice=" + eprice
					+ ", sprice=" + sprice + "]";
		}

	}

	@Override
	public String toString() {
		// Built by string concatenation, so null fields print as null and lists print through
		// List.toString. For example, one Time_elec with esection unset and eprice 1 gives
		// time_elec=[Time_elec [esection=null, eprice=1]].
		return "PileInfoBean [is_open=" + is_open + ", charge_order_remind="
				+ charge_order_remind + ", time_elec_count=" + time_elec_count
				+ ", time_elec=" + time_elec + ", service_charge_count="
				+ service_charge_count + ", service_charge=" + service_charge
				+ ", parking_fee_count=" + parking_fee_count + ", parking_fee="
				+ parking_fee + ", operator=" + operator + ", open_time="
				+ open_time + ", payment_method=" + payment_method
				+ ", gun_count=" + gun_count + ", gun_info=" + gun_info
				+ ", term_name=" + term_name + ", location=" + location
				+ ", longitude=" + longitude + ", latitude=" + latitude
				+ ", term_type=" + term_type + ", charge_collect="
				+ charge_collect + ", charge_order=" + charge_order
				+ ", charge_price_info=" + charge_price_info + "]";
	}

	public String getIs_open() {
		return is_open;
	}

	public void setIs_open(String is_open) {
		this.is_open = is_open;
	}

	public int getCharge_order_remind() {
		return charge_order_remind;
	}

	public void setCharge_order_remind(int charge_order_remind) {
		this.charge_order_remind = charge_order_remind;
	}

	public int getTime_elec_count() {
		return time_elec_count;
	}

	public void setTime_elec_count(int time_elec_count) {
		this.time_elec_count = time_elec_count;
	}

	/**
	 * Returns the live list, not a copy: adding to it changes this bean but leaves time_elec_count
	 * as it was.
	 */
	public List<Time_elec> getTime_elec() {
		return time_elec;
	}

	/**
	 * Keeps the caller's reference, so later edits the caller makes to that list show through this
	 * bean.
	 */
	public void setTime_elec(List<Time_elec> time_elec) {
		this.time_elec = time_elec;
	}

	public int getService_charge_count() {
		return service_charge_count;
	}

	public void setService_charge_count(int service_charge_count) {
		this.service_charge_count = service_charge_count;
	}

	public List<Service_charge> getService_charge() {
		return service_charge;
	}

	public void setService_charge(List<Service_charge> service_charge) {
		this.service_charge = service_charge;
	}

	public int getParking_fee_count() {
		return parking_fee_count;
	}

	public void setParking_fee_count(int parking_fee_count) {
		this.parking_fee_count = parking_fee_count;
	}

	public List<Parking_fee> getParking_fee() {
		return parking_fee;
	}

	public void setParking_fee(List<Parking_fee> parking_fee) {
		this.parking_fee = parking_fee;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getOpen_time() {
		return open_time;
	}

	public void setOpen_time(String open_time) {
		this.open_time = open_time;
	}

	public String getPayment_method() {
		return payment_method;
	}

	public void setPayment_method(String payment_method) {
		this.payment_method = payment_method;
	}

	public int getGun_count() {
		return gun_count;
	}

	/**
	 * Stored as given; nothing compares it with the size of gun_info.
	 */
	public void setGun_count(int gun_count) {
		this.gun_count = gun_count;
	}

	public List<Gun_info> getGun_info() {
		return gun_info;
	}

	public void setGun_info(List<Gun_info> gun_info) {
		this.gun_info = gun_info;
	}

	public String getTerm_name() {
		return term_name;
	}

	public void setTerm_name(String term_name) {
		this.term_name = term_name;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public int getTerm_type() {
		return term_type;
	}

	public void setTerm_type(int term_type) {
		this.term_type = term_type;
	}

	public int getCharge_collect() {
		return charge_collect;
	}

	public void setCharge_collect(int charge_collect) {
		this.charge_collect = charge_collect;
	}

	public int getCharge_order() {
		return charge_order;
	}

	public void setCharge_order(int charge_order) {
		this.charge_order = charge_order;
	}

	public List<Charge_price_info> getCharge_price_info() {
		return charge_price_info;
	}

	public void setCharge_price_info(List<Charge_price_info> charge_price_info) {
		this.charge_price_info = charge_price_info;
	}

}
