/*
 * Groups three lists: activity entries, NewsInfo entries and AdvertisingInfo entries. Each list is
 * stored and returned by reference through plain accessors. The inner AdvertisingInfo holds only
 * string fields, and the outer toString prints it through the element toString of each list.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

public class HomeBean {

	/**
	 * All three lists start null and are independent, so setting one leaves the others untouched;
	 * toString shows an unset list as "null".
	 */
	List<ActivityInfo> activityInfo;
	List<NewsInfo> newsInfo;
	List<AdvertisingInfo> advertisingInfo;

	@Override
	public String toString() {
		return "HomeBean [activityInfo=" + activityInfo + ", newsInfo="
				+ newsInfo + ", advertisingInfo=" + advertisingInfo + "]";
	}

	public List<ActivityInfo> getActivityInfo() {
		return activityInfo;
	}

	public void setActivityInfo(List<ActivityInfo> activityInfo) {
		this.activityInfo = activityInfo;
	}

	public List<NewsInfo> getNewsInfo() {
		return newsInfo;
	}

	public void setNewsInfo(List<NewsInfo> newsInfo) {
		this.newsInfo = newsInfo;
	}

	public List<AdvertisingInfo> getAdvertisingInfo() {
		return advertisingInfo;
	}

	public void setAdvertisingInfo(List<AdvertisingInfo> advertisingInfo) {
		this.advertisingInfo = advertisingInfo;
	}

	/**
	 * Non-static inner class, so every instance is tied to an enclosing HomeBean, and creating one
	 * elsewhere needs home.new AdvertisingInfo().
	 */
	public class AdvertisingInfo {

		String advertising_title;
		String advertising_pic_url;
		String advertising_url;
		/**
		 * The picture id is kept as a String here, while NewsInfo stores its picture id as a long.
		 */
		String advertising_pic_id;
		String advertising_no;

		public String getAdvertising_no() {
			return advertising_no;
		}

		public void setAdvertising_no(String advertising_no) {
			this.advertising_no = advertising_no;
		}

		public String getAdvertising_title() {
			return advertising_title;
		}

		public void setAdvertising_title(String advertising_title) {
			this.advertising_title = advertising_title;
		}

		public String getAdvertising_pic_url() {
			return advertising_pic_url;
		}

		public void setAdvertising_pic_url(String advertising_pic_url) {
			this.advertising_pic_url = advertising_pic_url;
		}

		public String getAdvertising_url() {
			return advertising_url;
		}

		public void setAdvertising_url(String advertising_url) {
			this.advertising_url = advertising_url;
		}

		public String getAdvertising_pic_id() {
			return advertising_pic_id;
		}

		public void setAdvertising_pic_id(String advertising_pic_id) {
			this.advertising_pic_id = advertising_pic_id;
		}

		@Override
		public String toString() {
			// Prints advertising_no first even though it is declared last.
			return "AdvertisingInfo [advertising_no=" + advertising_no
					+ ", advertising_title=" + advertising_title
					+ ", advertising_pic_url=" + advertising_pic_url
					+ ", advertising_url=" + advertising_url
					+ ", advertising_pic_id=" + advertising_pic_id + "]";
		}

	}
}
