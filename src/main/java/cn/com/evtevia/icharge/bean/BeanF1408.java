/*
 * Holds two lists of coupon rules, and in the nested CouponBean, the arithmetic that splits an
 * amount when a rule is applied. useCoupon reads the rule's type, percent, money and threshold
 * fields. It converts its float inputs to BigDecimal through their decimal strings and returns a
 * two-element float array. Overlay support is derived from ru_type rather than from its own stored
 * field.
 */
package cn.com.evtevia.icharge.bean;

import java.math.BigDecimal;
import java.util.List;

public class BeanF1408 {
	List<CouponBean> list1;
	public List<CouponBean> getList1() {
		return list1;
	}
	public void setList1(List<CouponBean> list1) {
		this.list1 = list1;
	}
	List<CouponBean> list2;

	public List<CouponBean> getList2() {
		return list2;
	}
	public void setList2(List<CouponBean> list2) {
		this.list2 = list2;
	}
	@Override
	public String toString() {
		return "BeanF1408 [list1=" + list1 + ", list2=" + list2 + "]";
	}
	/**
	 * Non-static inner class, so each instance is tied to an enclosing BeanF1408 and cannot be
	 * created without one; it is a different type from the top-level CouponBean in the same
	 * package.
	 */
	public class CouponBean {
		String activity_no;		// 活动代码
		String re_code;			// 规则代码
		String activity_name;	// 活动名称
		String ru_rebate_type;	// 返利类型
		float  ru_rebate_percent;
		float  ru_rebate_money;
		float  ru_point_end;     //    首次充电消费积分门槛（元）
		boolean supportOverlay;
		String ru_type;//规则类型
		public String getRu_type() {
			return ru_type;
		}
		public void setRu_type(String ru_type) {
			this.ru_type = ru_type;
		}
		public String getActivity_no() {
			return activity_no;
		}
		public void setActivity_no(String activity_no) {
			this.activity_no = activity_no;
		}
		public String getRe_code() {
			return re_code;
		}
		public void setRe_code(String re_code) {
			this.re_code = re_code;
		}
		public String getActivity_name() {
			return activity_name;
		}
		public void setActivity_name(String activity_name) {
			this.activity_name = activity_name;
		}
		public String getRu_rebate_type() {
			return ru_rebate_type;
		}
		public void setRu_rebate_type(String ru_rebate_type) {
			this.ru_rebate_type = ru_rebate_type;
		}
		public float getRu_rebate_percent() {
			return ru_rebate_percent;
		}
		public void setRu_rebate_percent(float ru_rebate_percent) {
			this.ru_rebate_percent = ru_rebate_percent;
		}
		public float getRu_rebate_money() {
			return ru_rebate_money;
		}
		public void setRu_rebate_money(float ru_rebate_money) {
			this.ru_rebate_money = ru_rebate_money;
		}
		public float getRu_point_end() {
			return ru_point_end;
		}
		public void setRu_point_end(float ru_point_end) {
			this.ru_point_end = ru_point_end;
		}
		/**
		 * Derived only from ru_type being "02"; the value passed to setSupportOverlay is not read
		 * here, although toString prints that stored field.
		 */
		public boolean isSupportOverlay() {
			return "02".equals(ru_type);
		}
		public void setSupportOverlay(boolean supportOverlay) {
			this.supportOverlay = supportOverlay;
		} 
		
		@Override
		public String toString() {
			return "CouponBean [activity_no=" + activity_no + ", re_code=" + re_code + ", activity_name=" + activity_name
					+ ", ru_rebate_type=" + ru_rebate_type + ", ru_rebate_percent=" + ru_rebate_percent
					+ ", ru_rebate_money=" + ru_rebate_money + ", ru_point_end=" + ru_point_end + ", supportOverlay="
					+ supportOverlay + ", coumon_value=]";
		}
		/**
		 * Returns {pward share, account share}. Rule types other than "01" and "02" leave both
		 * entries at 0, and a null rebate type throws NullPointerException at the first equals
		 * call.
		 */
		public float[] useCoupon(float pward, float account)
		{
			float[] realpward_account=new float[2];
			// String.valueOf keeps the float's short decimal form, so 0.1f becomes exactly 0.1
			// rather than its long binary expansion.
			BigDecimal A_useCoupon = new BigDecimal(String.valueOf(pward));// 电费
			BigDecimal b_useCoupon = new BigDecimal(String.valueOf(account));// 服务费
			if (this.getRu_rebate_type().equals("01")) {
				BigDecimal percent = new BigDecimal(Float.toString(getRu_rebate_percent()));
				BigDecimal end = new BigDecimal(Float.toString(getRu_point_end()));
				// Percent rule example: pward 10, percent 0.8 and end 3 give temp 8 and remainder
				// 2. Since 2 is not above 3, the result is {8, 2}. With end 1 the remainder
				// exceeds it, so the result is {9, 1} and the second entry is capped at end.
				BigDecimal realpward_temp = A_useCoupon.multiply(percent);
				BigDecimal account_temp = A_useCoupon.subtract(realpward_temp);
				// BigDecimal.compareTo returns 1 only when the remainder is strictly greater than
				// end; an equal remainder takes the else branch.
				if (account_temp.compareTo(end) == 1) {
					realpward_account[0] = A_useCoupon.subtract(end).floatValue();
					realpward_account[1] = end.floatValue();
				} else {
					realpward_account[0] = realpward_temp.floatValue();
					realpward_account[1] = A_useCoupon.subtract(realpward_temp).floatValue();
				}

			} else if (this.getRu_rebate_type().equals("02")) {
				BigDecimal temp_couponBean = new BigDecimal(String.valueOf(this.getRu_rebate_money()));
				// The test uses the float value of the difference, so both a zero and a negative
				// remainder take this branch.
				if(A_useCoupon.subtract(temp_couponBean).floatValue()<=0)
				{
					realpward_account[0] = 0;
					realpward_account[1] = b_useCoupon.add(A_useCoupon).floatValue();
				}else
				{
					realpward_account[0] = A_useCoupon.subtract(temp_couponBean).floatValue();
					realpward_account[1] = b_useCoupon.add(temp_couponBean).floatValue();
				}

			}
			return realpward_account;
		}
		public float[] cancelCoupon(float pward, float account)
		{
			float[] realpward_account=new float[2];
			BigDecimal A_useCoupon = new BigDecimal(String.valueOf(pward));// 电费
			BigDecimal b_useCoupon = new BigDecimal(String.valueOf(account));// 服务费
			if (this.getRu_rebate_type().equals("01")) {
			} else if (this.getRu_rebate_type().equals("02")) {
			}
			return realpward_account;
		}
		public boolean isUsable(float num)
		{
			if (this.getRu_rebate_type().equals("01")) {
			} else if (this.getRu_rebate_type().equals("02")) {
			}
			return true;
		}
	}
	
}
