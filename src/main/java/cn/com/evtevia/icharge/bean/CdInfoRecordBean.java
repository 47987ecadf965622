/*
 * Holds one charging record for display: station title, time, money, energy, duration, address and
 * image URL. Each is a String behind a private field with a getter and setter. toString is not
 * overridden, so printing an instance shows Object's default class-and-hash text.
 */
package cn.com.evtevia.icharge.bean;

public class CdInfoRecordBean {
	private String cdTitle;//充电站名称和电桩编号
	private String cdTime; //充电时间
	private String cdMoney;//充电金额
	private String cdNum; //充电电量
	private String cdHaoshi;//充电耗时
	private String cdAddress;//充电地址
	private String imageUrl;//充电站的图片
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getCdTitle() {
		return cdTitle;
	}
	public void setCdTitle(String cdTitle) {
		this.cdTitle = cdTitle;
	}
	public String getCdTime() {
		return cdTime;
	}
	public void setCdTime(String cdTime) {
		this.cdTime = cdTime;
	}
	public String getCdMoney() {
		return cdMoney;
	}
	public void setCdMoney(String cdMoney) {
		this.cdMoney = cdMoney;
	}
	public String getCdNum() {
		return cdNum;
	}
	public void setCdNum(String cdNum) {
		this.cdNum = cdNum;
	}
	public String getCdHaoshi() {
		return cdHaoshi;
	}
	public void setCdHaoshi(String cdHaoshi) {
		this.cdHaoshi = cdHaoshi;
	}
	public String getCdAddress() {
		return cdAddress;
	}
	public void setCdAddress(String cdAddress) {
		this.cdAddress = cdAddress;
	}
	
}
