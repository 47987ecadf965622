/*
 * Plain holder for one activity entry: a number, a title, a title URL, a page URL, timing strings
 * and a numeric title id, each with a getter and setter, plus a toString naming all eight fields.
 */
package cn.com.evtevia.icharge.bean;

/**
 * The fields have package access, so classes in this package can read and write them without the
 * accessors.
 */
public class ActivityInfo {

	/**
	 * 活动编号
	 */

	String activity_no;

	/**
	 * 活动主标题
	 */

	String activity_title;
	/**
	 * 活动主标题URL地址
	 */

	String activity_title_url;

	/**
	 * 活动Html文件的URL
	 */
	String activity_html_url;

	/**
	 * Kept as text like the two time fields; nothing in this class parses or checks any of them.
	 */
	String activity_when_long;

	String activity_start_time;

	/**
	 * 活动截止时间
	 */
	String activity_end_time;
	/**
	 * 活动标题id
	 */
	long activity_title_id;

	public String getActivity_no() {
		return activity_no;
	}

	public void setActivity_no(String activity_no) {
		this.activity_no = activity_no;
	}

	public String getActivity_title() {
		return activity_title;
	}

	public void setActivity_title(String activity_title) {
		this.activity_title = activity_title;
	}

	public String getActivity_title_url() {
		return activity_title_url;
	}

	public void setActivity_title_url(String activity_title_url) {
		this.activity_title_url = activity_title_url;
	}

	public String getActivity_html_url() {
		return activity_html_url;
	}

	public void setActivity_html_url(String activity_html_url) {
		this.activity_html_url = activity_html_url;
	}

	public String getActivity_when_long() {
		return activity_when_long;
	}

	public void setActivity_when_long(String activity_when_long) {
		this.activity_when_long = activity_when_long;
	}

	public String getActivity_start_time() {
		return activity_start_time;
	}

	public void setActivity_start_time(String activity_start_time) {
		this.activity_start_time = activity_start_time;
	}

	public String getActivity_end_time() {
		return activity_end_time;
	}

	public void setActivity_end_time(String activity_end_time) {
		this.activity_end_time = activity_end_time;
	}

	/**
	 * A long, unlike the other seven fields, which are all strings; an unset id reads as 0 and an
	 * unset string as null.
	 */
	public long getActivity_title_id() {
		return activity_title_id;
	}

	public void setActivity_title_id(long activity_title_id) {
		this.activity_title_id = activity_title_id;
	}

	/**
	 * Null strings print as "null" because string concatenation converts them.
	 */
	@Override
	public String toString() {
		return "ActivityInfo [activity_no=" + activity_no + ", activity_title=" + activity_title
				+ ", activity_title_url=" + activity_title_url + ", activity_html_url=" + activity_html_url
				+ ", activity_when_long=" + activity_when_long + ", activity_start_time=" + activity_start_time
				+ ", activity_end_time=" + activity_end_time + ", activity_title_id=" + activity_title_id + "]";
	}

}
