/*
 * Holds one charging-station record as an xUtils database entity mapped to the table "charge", and
 * implements Serializable so it can also go through Java serialization. Fields with @Column become
 * table columns, with id as the key. The six fields below them (address, image, two discounts,
 * price, score) carry no column mapping and live only on the object. PileDBHelper and
 * FilterPileDBHelper query by the "lat", "lng", "name" and "distance" column names, so renaming
 * these columns changes what those queries match and how they sort.
 */
package cn.com.evtevia.icharge.activities.map.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The name "charge" is the table that DbManager selectors use when this class is passed as the
 * entity class to the helpers' search, searchOne, count or drop.
 */
@Table(name="charge")
public class ChargeItem implements Serializable {

	/**
	 * A fixed value, so instances serialized before a field change can still be read back if the
	 * change is compatible; changing the number makes old serialized data unreadable.
	 */
	private static final long serialVersionUID = 1231311L;

	/**
	 * isId=true makes id the key of the charge table, so updata() in the helpers finds the row to
	 * change through this value.
	 */
	@Column(name="id",isId=true)
    private int id;
	@Column(name="uid")
    private String uid;
	@Column(name="name")
    private String name;
	@Column(name="lat")
    private double lat;
	/**
	 * Together with lat, searchOne() matches a row by exact double equality on both columns, so a
	 * coordinate must equal the stored one exactly to be found.
	 */
	@Column(name="lng")
    private double lng;
	@Column(name="unit_elec")
    private int unit_elec;//充电桩接口数量
	@Column(name="unit_company")
    private String unit_company;
	@Column(name="unit_id")
    private String unit_id;
	@Column(name="unit_type")
    private int unit_type;//充电桩类型
	@Column(name="unit_status")
    private int unit_status;//  ==2/8   绿/红
	@Column(name="unit_orderable")
    private int unit_orderable; //是否可预约
	@Column(name="unit_fast_num")
    private int unit_fast_num; //快充可用数
	@Column(name="unit_slow_num")
    private int unit_slow_num;
	@Column(name="is_open")
    private String is_open;//00:00-24:00;00:00-24:00;00:00-24:00;00:00-24:00;00:00-24:00;00:00-24:00;00:00-24:00
	/**
	 * An int column, and PileDBHelper.search sorts rows by it ascending; for example distances
	 * 300, 120 and 900 come back as 120, 300, 900.
	 */
	@Column(name="distance")
    private int distance;

    private String station_address;
    private String image_url;
    private String discount2;
    private String discount1;
    private String price;
    private int comment_score;


    public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	/**
	 * Leaves every field at its default: 0, 0.0 or null.
	 */
	public ChargeItem() {};
	/**
	 * Sets the 14 listed values only; is_open and the six unmapped fields stay null or 0 until
	 * their setters are called.
	 */
	public ChargeItem(int id, String uid, String name, double lat, double lng,
			int unit_elec, String unit_company, String unit_id, int unit_type,
			int unit_status, int unit_orderable, int unit_fast_num,
			int unit_slow_num, int distance) {
		super();
		this.id = id;
		this.uid = uid;
		this.name = name;
		this.lat = lat;
		this.lng = lng;
		this.unit_elec = unit_elec;
		this.unit_company = unit_company;
		this.unit_id = unit_id;
		this.unit_type = unit_type;
		this.unit_status = unit_status;
		this.unit_orderable = unit_orderable;
		this.unit_fast_num = unit_fast_num;
		this.unit_slow_num = unit_slow_num;
		this.distance = distance;
	}

	public int getUnit_fast_num() {
		return unit_fast_num;
	}
	public void setUnit_fast_num(int unit_fast_num) {
		this.unit_fast_num = unit_fast_num;
	}
	public int getUnit_slow_num() {
		return unit_slow_num;
	}
	public void setUnit_slow_num(int unit_slow_num) {
		this.unit_slow_num = unit_slow_num;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getLat() {
		return lat;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public double getLng() {
		return lng;
	}
	public void setLng(double lng) {
		this.lng = lng;
	}
	public int getUnit_elec() {
		return unit_elec;
	}
	public void setUnit_elec(int unit_elec) {
		this.unit_elec = unit_elec;
	}
	public String getUnit_company() {
		return unit_company;
	}
	public void setUnit_company(String unit_company) {
		this.unit_company = unit_company;
	}
	public String getUnit_id() {
		return unit_id;
	}
	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}
	public int getUnit_type() {
		return unit_type;
	}
	public void setUnit_type(int unit_type) {
		this.unit_type = unit_type;
	}
	public int getUnit_status() {
		return unit_status;
	}
	public void setUnit_status(int unit_status) {
		this.unit_status = unit_status;
	}
	public int getUnit_orderable() {
		return unit_orderable;
	}
	public void setUnit_orderable(int unit_orderable) {
		this.unit_orderable = unit_orderable;
	}
	public int getDistance() {
		return distance;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public String getIs_open() {
		return is_open;
	}
	public void setIs_open(String is_open) {
		this.is_open = is_open;
	}
	public String getStation_address() {
		return station_address;
	}
	public void setStation_address(String station_address) {
		this.station_address = station_address;
	}
	public String getImage_url() {
		return image_url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	public String getDiscount2() {
		return discount2;
	}
	public void setDiscount2(String discount2) {
		this.discount2 = discount2;
	}
	public String getDiscount1() {
		return discount1;
	}
	public void setDiscount1(String discount1) {
		this.discount1 = discount1;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public int getComment_score() {
		return comment_score;
	}
	public void setComment_score(int comment_score) {
		this.comment_score = comment_score;
	}
	/**
	 * Includes all 20 fields, unmapped ones too, so it shows more than the table stores.
	 */
	@Override
	public String toString() {
		return "ChargeItem [id=" + id + ", uid=" + uid + ", name=" + name
				+ ", lat=" + lat + ", lng=" + lng + ", unit_elec=" + unit_elec
				+ ", unit_company=" + unit_company + ", unit_id=" + unit_id
				+ ", unit_type=" + unit_type + ", unit_status=" + unit_status
				+ ", unit_orderable=" + unit_orderable + ", unit_fast_num="
				+ unit_fast_num + ", unit_slow_num=" + unit_slow_num
				+ ", is_open=" + is_open + ", distance=" + distance
				+ ", station_address=" + station_address + ", image_url="
				+ image_url + ", discount2=" + discount2 + ", discount1="
				+ discount1 + ", price=" + price + ", comment_score="
				+ comment_score + "]";
	}
	/**
	 * Static accessor that returns the constant 1231311L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
