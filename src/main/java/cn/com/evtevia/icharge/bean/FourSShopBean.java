/*
 * Holds a list of shop records, each a Shop_info carrying identifiers, name, address, coordinates,
 * contact text, a picture string, a creation time and an IS_DEL string. The outer bean only stores
 * and returns the list, and Shop_info only stores and returns its own fields. Both classes render
 * themselves through toString, and the outer one prints each list element through the inner one's
 * toString. No method validates, parses or converts a value.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

public class FourSShopBean {

	/**
	 * Stays null until setCar_shop_list is called, and toString prints "null" while it is unset.
	 * Getter and setter pass the same list reference, so a change made through either is seen by
	 * both.
	 */
	List<Shop_info> car_shop_list;

	public List<Shop_info> getCar_shop_list() {
		return car_shop_list;
	}

	public void setCar_shop_list(List<Shop_info> car_shop_list) {
		this.car_shop_list = car_shop_list;
	}

	@Override
	public String toString() {
		return "FourSShopBean [car_shop_list=" + car_shop_list + "]";
	}

	/**
	 * Non-static inner class, so each instance holds a reference to an enclosing FourSShopBean.
	 * Building one directly needs an outer instance, as in bean.new Shop_info().
	 */
	public class Shop_info {
		String SHOP_NO;
		String SHOP_NAME;
		String SHOP_ADDRESS;
		/**
		 * Latitude and longitude are plain doubles with no range check, so an unset record reads
		 * 0.0 for both rather than null.
		 */
		double SHOP_LATITUDE;
		double SHOP_LONGITUDE;
		String SHOP_BRIEF;
		String SHOP_CONTACT_PERSON;
		String SHOP_CONTACT_MODE;
		String SHOP_PIC;
		long CREATE_TIME;
		String SHOP_ID;
		String IS_DEL;

		public String getSHOP_NO() {
			return SHOP_NO;
		}

		/**
		 * The parameter differs from the field only in the case of its first letter, which is why
		 * the assignment needs no this. prefix; the other setters here follow the same pattern.
		 */
		public void setSHOP_NO(String sHOP_NO) {
			SHOP_NO = sHOP_NO;
		}

		public String getSHOP_NAME() {
			return SHOP_NAME;
		}

		public void setSHOP_NAME(String sHOP_NAME) {
			SHOP_NAME = sHOP_NAME;
		}

		public String getSHOP_ADDRESS() {
			return SHOP_ADDRESS;
		}

		public void setSHOP_ADDRESS(String sHOP_ADDRESS) {
			SHOP_ADDRESS = sHOP_ADDRESS;
		}

		public double getSHOP_LATITUDE() {
			return SHOP_LATITUDE;
		}

		public void setSHOP_LATITUDE(double sHOP_LATITUDE) {
			SHOP_LATITUDE = sHOP_LATITUDE;
		}

		public double getSHOP_LONGITUDE() {
			return SHOP_LONGITUDE;
		}

		public void setSHOP_LONGITUDE(double sHOP_LONGITUDE) {
			SHOP_LONGITUDE = sHOP_LONGITUDE;
		}

		public String getSHOP_BRIEF() {
			return SHOP_BRIEF;
		}

		public void setSHOP_BRIEF(String sHOP_BRIEF) {
			SHOP_BRIEF = sHOP_BRIEF;
		}

		public String getSHOP_CONTACT_PERSON() {
			return SHOP_CONTACT_PERSON;
		}

		public void setSHOP_CONTACT_PERSON(String sHOP_CONTACT_PERSON) {
			SHOP_CONTACT_PERSON = sHOP_CONTACT_PERSON;
		}

		public String getSHOP_CONTACT_MODE() {
			return SHOP_CONTACT_MODE;
		}

		public void setSHOP_CONTACT_MODE(String sHOP_CONTACT_MODE) {
			SHOP_CONTACT_MODE = sHOP_CONTACT_MODE;
		}

		public String getSHOP_PIC() {
			return SHOP_PIC;
		}

		public void setSHOP_PIC(String sHOP_PIC) {
			SHOP_PIC = sHOP_PIC;
		}

		public long getCREATE_TIME() {
			return CREATE_TIME;
		}

		public void setCREATE_TIME(long cREATE_TIME) {
			CREATE_TIME = cREATE_TIME;
		}

		public String getSHOP_ID() {
			return SHOP_ID;
		}

		public void setSHOP_ID(String sHOP_ID) {
			SHOP_ID = sHOP_ID;
		}

		public String getIS_DEL() {
			return IS_DEL;
		}

		public void setIS_DEL(String iS_DEL) {
			IS_DEL = iS_DEL;
		}

		@Override
		public String toString() {
			// Prints SHOP_ID first and IS_DEL before CREATE_TIME, so the printed order differs
			// from the declaration order; null strings appear as "null".
			return "Shop_info [SHOP_ID=" + SHOP_ID + ", SHOP_NO=" + SHOP_NO
					+ ", SHOP_NAME=" + SHOP_NAME + ", SHOP_ADDRESS="
					+ SHOP_ADDRESS + ", SHOP_LATITUDE=" + SHOP_LATITUDE
					+ ", SHOP_LONGITUDE=" + SHOP_LONGITUDE + ", SHOP_BRIEF="
					+ SHOP_BRIEF + ", SHOP_CONTACT_PERSON="
					+ SHOP_CONTACT_PERSON + ", SHOP_CONTACT_MODE="
					+ SHOP_CONTACT_MODE + ", SHOP_PIC=" + SHOP_PIC
					+ ", IS_DEL=" + IS_DEL + ", CREATE_TIME=" + CREATE_TIME
					+ "]";
		}

	}

}
