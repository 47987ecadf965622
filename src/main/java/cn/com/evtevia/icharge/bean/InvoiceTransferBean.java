/*
 * Bundles a task-number string and two fee totals into a Serializable object so it can pass
 * through Java serialization. Every field is a String or a double, and both serialize directly.
 */
package cn.com.evtevia.icharge.bean;

public class InvoiceTransferBean implements java.io.Serializable {

	String task_no_list;
	double totalChargeFee;
	double totalServiceFee;

	public String getTask_no_list() {
		return task_no_list;
	}

	public void setTask_no_list(String task_no_list) {
		this.task_no_list = task_no_list;
	}

	public double getTotalChargeFee() {
		return totalChargeFee;
	}

	public void setTotalChargeFee(double totalChargeFee) {
		this.totalChargeFee = totalChargeFee;
	}

	public double getTotalServiceFee() {
		return totalServiceFee;
	}

	public void setTotalServiceFee(double totalServiceFee) {
		this.totalServiceFee = totalServiceFee;
	}

}
