/*
 * Plain holder for the five values of one station list entry: name, distance as a float, type,
 * operator and status, set through one constructor and open to change through setters. It has no
 * database annotations and is not Serializable.
 */
package cn.com.evtevia.icharge.activities.map.bean;

public class ChargeListInfoBean {
	/** 站点名称 */
	private String term_name;

	/** 站点距离 */
	private float term_distance;

	/** 站点类型 */
	private int term_type;

	/** 站点运营商 */
	private String operator;

	/** 站点状态 */
	private int status;

	/**
	 * Stores all five values as given, with no checks; a null name or operator stays null.
	 */
	public ChargeListInfoBean(String term_name, float term_distance,
			int term_type, String operator, int status) {
		super();
		this.term_name = term_name;
		this.term_distance = term_distance;
		this.term_type = term_type;
		this.operator = operator;
		this.status = status;
	}

	public String getTerm_name() {
		return term_name;
	}

	public void setTerm_name(String term_name) {
		this.term_name = term_name;
	}

	public float getTerm_distance() {
		return term_distance;
	}

	public void setTerm_distance(float term_distance) {
		this.term_distance = term_distance;
	}

	public int getTerm_type() {
		return term_type;
	}

	public void setTerm_type(int term_type) {
		this.term_type = term_type;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
