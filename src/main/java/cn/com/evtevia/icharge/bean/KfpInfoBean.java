/*
 * Holds four strings and a checked flag for one item, with plain accessors.
 */
package cn.com.evtevia.icharge.bean;

public class KfpInfoBean {

	/**
	 * The four string fields are public, so callers can skip the setters and read or write them
	 * directly.
	 */
	public String fpId;
	public String nyLabel;
	public String kpFlag;
	public String moneyLabel;
	/**
	 * Private and false by default, so it changes only through setChecked.
	 */
	private boolean checked;

	public String getFpId() {
		return fpId;
	}

	public void setFpId(String fpId) {
		this.fpId = fpId;
	}

	public String getNyLabel() {
		return nyLabel;
	}

	public void setNyLabel(String nyLabel) {
		this.nyLabel = nyLabel;
	}

	public String getKpFlag() {
		return kpFlag;
	}

	public void setKpFlag(String kpFlag) {
		this.kpFlag = kpFlag;
	}

	public String getMoneyLabel() {
		return moneyLabel;
	}

	public void setMoneyLabel(String moneyLabel) {
		this.moneyLabel = moneyLabel;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
