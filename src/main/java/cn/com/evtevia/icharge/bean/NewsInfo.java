/*
 * Stores one news entry as plain fields with accessors and a toString that lists all seven fields
 * in declaration order. HomeBean keeps a list of these entries.
 */
package cn.com.evtevia.icharge.bean;

public class NewsInfo {

	String news_no;
	String news_title;
	String news_pic_url;
	String news_url;
	/**
	 * The time is held as an unparsed String, so any format that arrives is kept unchanged and no
	 * date check happens.
	 */
	String new_time;
	String new_source;
	/**
	 * Unlike the other identifiers, the picture id is a long, so it reads 0 when unset rather than
	 * null.
	 */
	long news_pic_id;

	public String getNews_no() {
		return news_no;
	}

	public void setNews_no(String news_no) {
		this.news_no = news_no;
	}

	public String getNews_title() {
		return news_title;
	}

	public void setNews_title(String news_title) {
		this.news_title = news_title;
	}

	public String getNews_pic_url() {
		return news_pic_url;
	}

	public void setNews_pic_url(String news_pic_url) {
		this.news_pic_url = news_pic_url;
	}

	public String getNews_url() {
		return news_url;
	}

	public void setNews_url(String news_url) {
		this.news_url = news_url;
	}

	public String getNew_time() {
		return new_time;
	}

	public void setNew_time(String new_time) {
		this.new_time = new_time;
	}

	public String getNew_source() {
		return new_source;
	}

	public void setNew_source(String new_source) {
		this.new_source = new_source;
	}

	public long getNews_pic_id() {
		return news_pic_id;
	}

	public void setNews_pic_id(long news_pic_id) {
		this.news_pic_id = news_pic_id;
	}

	@Override
	public String toString() {
		return "NewsInfo [news_no=" + news_no + ", news_title=" + news_title
				+ ", news_pic_url=" + news_pic_url + ", news_url=" + news_url
				+ ", new_time=" + new_time + ", new_source=" + new_source
				+ ", news_pic_id=" + news_pic_id + "]";
	}
}
