/*
 * Holds a customer number, a numeric customer type and a multiple type that is stored as text but
 * read back as an int.
 */
package cn.com.evtevia.icharge.bean;

public class UserLoginBean {
    String 	custom_no;
    int  	custom_type;
    String    multiple_type;

	public String getCustom_no() {
		return custom_no;
	}
	public void setCustom_no(String custom_no) {
		this.custom_no = custom_no;
	}
	public int getCustom_type() {
		return custom_type;
	}
	public void setCustom_type(int custom_type) {
		this.custom_type = custom_type;
	}
	/**
	 * Parses the stored text with Integer.valueOf and unboxes it, so "2" returns 2, while a null
	 * or non-numeric value throws NumberFormatException.
	 */
	public int getMultiple_type() {
		return Integer.valueOf(multiple_type);
	}
	public void setMultiple_type(String multiple_type) {
		this.multiple_type = multiple_type;
	}
	
	@Override
	public String toString() {
		return "UserLoginBean [custom_no=" + custom_no + ", custom_type="
				+ custom_type + ", multiple_type=" + multiple_type + "]";
	}
    
    
}
