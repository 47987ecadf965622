/*
 * Holds one station's data: station-level scalars, a parking_fee list and a charge_info list. Each
 * Charge_info repeats a per-pile layout of lists of Time_elec, Service_charge, Gun_info and
 * Charge_price_info. Every class here implements Serializable and every nested class is
 * non-static, so objects chain station to Charge_info to those four element types, each keeping a
 * hidden reference to its creator. Accessors only store and return references. Counts such as
 * dc_charge_count and ac_charge_avaiCount are independent ints with no link to charge_info.
 */
package cn.com.evtevia.icharge.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization writes every field, including both lists, so the List objects set here must
 * themselves be serializable, as java.util.ArrayList is; otherwise writing throws
 * NotSerializableException.
 */
public class StationInfoBean implements Serializable {
	/**
	 * Fixed stream version. While it stays unchanged, adding a field still lets older streams load
	 * with the new field at its default, and fields no longer declared are skipped.
	 */
	private static final long serialVersionUID = 1231333L;
	int parking_fee_count;
	List<Parking_fee> parking_fee;
	String operator;
	String open_time;
	String payment_method;
	/**
	 * These four counts are set one by one; nothing derives them from charge_info or checks that
	 * an available count stays at or below its total.
	 */
	int dc_charge_count;
	int ac_charge_count;
	int ac_charge_avaiCount;
	int dc_charge_avaiCount;
	List<Charge_info> charge_info;
	String station_pic;
	String term_name;
	String location;
	/**
	 * Same float limit as in PileInfoBean: near 116 degrees a float steps by about 0.0000076.
	 */
	float longitude;
	float latitude;
	int charge_collect;
	String tele_phone;
	String activity_content;

	/**
	 * Serializable inner class with no serialVersionUID of its own, so the runtime computes one
	 * from the class shape. Changing its members changes that id and stops older streams of it
	 * from loading. Writing one also writes its enclosing StationInfoBean through the hidden outer
	 * reference.
	 */
	public class Parking_fee implements Serializable {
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
	 * Made as station.new Charge_info(). Its own inner types then need a Charge_info, as in
	 * info.new Gun_info(), so a single gun keeps a chain of references back to the station.
	 */
	public class Charge_info implements Serializable {
		String is_open;
		/**
		 * Present here but not in PileInfoBean. term_name and location also appear at station
		 * level, separate from these per-entry copies.
		 */
		String term_id;
		String term_name;
		String location;
		int term_type;
		int charge_order;
		int charge_order_remind;
		/**
		 * Like the other counts here, this is not tied to the size of the matching list.
		 */
		int time_elec_count;
		List<Time_elec> time_elec;
		int service_charge_count;
		List<Service_charge> service_charge;
		int gun_count;
		List<Gun_info> gun_info;
		
		
		List<Charge_price_info> charge_price_info;

		public String getIs_open() {
			return is_open;
		}

		public void setIs_open(String is_open) {
			this.is_open = is_open;
		}

		public String getTerm_id() {
			return term_id;
		}

		public void setTerm_id(String term_id) {
			this.term_id = term_id;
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

		public int getTerm_type() {
			return term_type;
		}

		public void setTerm_type(int term_type) {
			this.term_type = term_type;
		}

		public int getCharge_order() {
			return charge_order;
		}

		public void setCharge_order(int charge_order) {
			this.charge_order = charge_order;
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
		 * Returns the live list: changes through it alter this entry without touching
		 * time_elec_count.
		 */
		public List<Time_elec> getTime_elec() {
			return time_elec;
		}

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

		public int getGun_count() {
			return gun_count;
		}

		public void setGun_count(int gun_count) {
			this.gun_count = gun_count;
		}

		public List<Gun_info> getGun_info() {
			return gun_info;
		}

		public void setGun_info(List<Gun_info> gun_info) {
			this.gun_info = gun_info;
		}

		public List<Charge_price_info> getCharge_price_info() {
			return charge_price_info;
		}

		public void setCharge_price_info(
				List<Charge_price_info> charge_price_info) {
			this.charge_price_info = charge_price_info;
		}

		/**
		 * Inner class of Charge_info, not of the station. PileInfoBean.Time_elec is a different
		 * type and cannot go into this list.
		 */
		public class Time_elec implements Serializable {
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

		public class Service_charge implements Serializable {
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
		 * gstatus reads 0 when unset; the five string fields read null.
		 */
		public class Gun_info implements Serializable {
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
				// Prints gid first, unlike the field order and unlike PileInfoBean's Gun_info.
				return "Gun_info [gid=" + gid + ", gname=" + gname
						+ ", gstatus=" + gstatus + ", ocnum=" + ocnum
						+ ", lock_id=" + lock_id + ", lock_status="
						+ lock_status + "]";
			}

		}

		/**
		 * Four independent strings; nothing here relates charge_price to eprice or sprice.
		 */
		public class Charge_price_info implements Serializable {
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
						+ ", charge_price=" + charge_price + ", eprice="
						+ eprice + ", sprice=" + sprice + "]";
			}

		}

		@Override
		public String toString() {
			return "Charge_info [is_open=" + is_open + ", term_id=" + term_id
					+ ", term_name=" + term_name + ", location=" + location
					+ ", term_type=" + term_type + ", charge_order="
					+ charge_order + ", charge_order_remind="
					+ charge_order_remind + ", time_elec_count="
					+ time_elec_count + ", time_elec=" + time_elec
					+ ", service_charge_count=" + service_charge_count
					+ ", service_charge=" + service_charge + ", gun_count="
					+ gun_count + ", gun_info=" + gun_info
					+ ", charge_price_info=" + charge_price_info + "]";
		}

	}

	/**
	 * Concatenates station fields and nests charge_info, whose entries in turn print their own
	 * lists, so the length of the text grows with every entry and gun.
	 */
	@Override
	public String toString() {
		return "StationInfoBean [parking_fee_count=" + parking_fee_count
				+ ", parking_fee=" + parking_fee + ", operator=" + operator
				+ ", open_time=" + open_time + ", payment_method="
				+ payment_method + ", dc_charge_count=" + dc_charge_count
				+ ", ac_charge_count=" + ac_charge_count
				+ ", ac_charge_avaiCount=" + ac_charge_avaiCount
				+ ", dc_charge_avaiCount=" + dc_charge_avaiCount
				+ ", charge_info=" + charge_info + ", station_pic="
				+ station_pic + ", term_name=" + term_name + ", location="
				+ location + ", longitude=" + longitude + ", latitude="
				+ latitude + ", charge_collect=" + charge_collect
				+ ", tele_phone=" + tele_phone + ", activity_content="
				+ activity_content + "]";
	}

	public int getParking_fee_count() {
		return parking_fee_count;
	}

	public void setParking_fee_count(int parking_fee_count) {
		this.parking_fee_count = parking_fee_count;
	}

	/**
	 * Returns the live list, not a copy, so edits show in this bean and in anything serialized
	 * from it later.
	 */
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

	public int getAc_charge_avaiCount() {
		return ac_charge_avaiCount;
	}

	public void setAc_charge_avaiCount(int ac_charge_avaiCount) {
		this.ac_charge_avaiCount = ac_charge_avaiCount;
	}

	public int getDc_charge_avaiCount() {
		return dc_charge_avaiCount;
	}

	public void setDc_charge_avaiCount(int dc_charge_avaiCount) {
		this.dc_charge_avaiCount = dc_charge_avaiCount;
	}

	public List<Charge_info> getCharge_info() {
		return charge_info;
	}

	/**
	 * Keeps the caller's reference; for serialization, that list and every Charge_info in it must
	 * be serializable.
	 */
	public void setCharge_info(List<Charge_info> charge_info) {
		this.charge_info = charge_info;
	}

	public String getStation_pic() {
		return station_pic;
	}

	public void setStation_pic(String station_pic) {
		this.station_pic = station_pic;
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

	public int getCharge_collect() {
		return charge_collect;
	}

	public void setCharge_collect(int charge_collect) {
		this.charge_collect = charge_collect;
	}

	public String getTele_phone() {
		return tele_phone;
	}

	public void setTele_phone(String tele_phone) {
		this.tele_phone = tele_phone;
	}

	public String getActivity_content() {
		return activity_content;
	}

	public void setActivity_content(String activity_content) {
		this.activity_content = activity_content;
	}

	/**
	 * Static accessor returning the fixed constant; it needs no instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	

}
