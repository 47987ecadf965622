/*
 * Holds one top-up record: amount, date, card number and image URL, all as Strings. The fields are
 * public and also have getters and setters, so they can be changed either way. toString is not
 * overridden.
 */
package cn.com.evtevia.icharge.bean;

public class CzInfoRecordBean {
	public String czValue;//充值金额
	public String czDate; //充值时间
	public String cardNum;
	public String imageUrl;//充值记录图片
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getCardNum() {
		return cardNum;
	}
	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}
	public String getCzValue() {
		return czValue;
	}
	public void setCzValue(String czValue) {
		this.czValue = czValue;
	}
	public String getCzDate() {
		return czDate;
	}
	public void setCzDate(String czDate) {
		this.czDate = czDate;
	}
	
}
