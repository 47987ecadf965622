/*
 * Holds a single title string with a getter and setter; it is null until set.
 */
package cn.com.evtevia.icharge.bean;

/**
 * 常见问题信息bean
 */
public class CjwtInfoBean {
	private String cjwtTitle;

	public String getCjwtTitle() {
		return cjwtTitle;
	}

	public void setCjwtTitle(String cjwtTitle) {
		this.cjwtTitle = cjwtTitle;
	}
	
}
