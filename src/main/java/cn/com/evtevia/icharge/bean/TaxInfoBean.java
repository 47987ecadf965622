/*
 * Holds an int date and two title strings with plain accessors. date reads 0 and both titles read
 * null until set, and with no toString, printing one gives the class-name@hash form.
 */
package cn.com.evtevia.icharge.bean;

public class TaxInfoBean {
	int date;
	String customTitle;
	String companyTitle;

	public int getDate() {
		return date;
	}

	public void setDate(int date) {
		this.date = date;
	}

	public String getCustomTitle() {
		return customTitle;
	}

	public void setCustomTitle(String customTitle) {
		this.customTitle = customTitle;
	}

	public String getCompanyTitle() {
		return companyTitle;
	}

	public void setCompanyTitle(String companyTitle) {
		this.companyTitle = companyTitle;
	}

}
