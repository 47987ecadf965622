/*
 * Status reply holding two int codes whose meanings are given beside each field. Both read 0 when
 * never set, which is the first listed code for each.
 */
package cn.com.evtevia.icharge.bean;

/**
 * 自助充电，定时充电，开启充电桩 成功后返回的信息
 */
public class ChargingForUserTimingBean { 
	int task_status;		//0 异常，1 等待插枪充电， 2	开始充电 
	int lock_start_status; 	//0未开始，1已开始
	
	public int getTask_status() {
		return task_status;
	}
	public void setTask_status(int task_status) {
		this.task_status = task_status;
	}
	public int getLock_start_status() {
		return lock_start_status;
	}
	public void setLock_start_status(int lock_start_status) {
		this.lock_start_status = lock_start_status;
	}
	@Override
	public String toString() {
		return "ChargingForUserTimingBean [task_status=" + task_status + ", lock_start_status=" + lock_start_status
				+ "]";
	}
	
}
