/*
 * Plain holder for one vehicle's details: six String fields, each with a getter and setter, and a
 * toString that prints all of them. No field is checked or derived, so every value starts as null
 * and is returned exactly as set.
 */
package cn.com.evtevia.icharge.bean;

/**
 * @Description:车辆信息类
 */
public class CarInfoBean {

	String carNo;

	public String getCarNo() {
		return carNo;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public String getCustomNo() {
		return customNo;
	}

	public void setCustomNo(String customNo) {
		this.customNo = customNo;
	}

	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public String getCarModel() {
		return carModel;
	}

	public void setCarModel(String carModel) {
		this.carModel = carModel;
	}

	public String getEngineNumber() {
		return engineNumber;
	}

	public void setEngineNumber(String engineNumber) {
		this.engineNumber = engineNumber;
	}

	public String getCarFarmeNumber() {
		return carFarmeNumber;
	}

	public void setCarFarmeNumber(String carFarmeNumber) {
		this.carFarmeNumber = carFarmeNumber;
	}

	/**
	 * These fields are declared after the accessors but behave like the field above, since
	 * declaration order has no effect on the getters.
	 */
	String customNo;
	String carNumber;
	String carModel;
	String engineNumber;
	String carFarmeNumber;

	@Override
	public String toString() {
		return "CarInfoBean [carNo=" + carNo + ", customNo=" + customNo + ", carNumber=" + carNumber + ", carModel="
				+ carModel + ", engineNumber=" + engineNumber + ", carFarmeNumber=" + carFarmeNumber + "]";
	}

}
