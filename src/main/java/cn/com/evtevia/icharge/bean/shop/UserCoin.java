/*
 * Carries a user's charging coin balance as a long, with a getter, setter and toString.
 */
package cn.com.evtevia.icharge.bean.shop;

public class UserCoin {
	//用户充电币
	long    usercoin;
	
	
	public long getUsercoin() {
		return usercoin;
	}


	public void setUsercoin(long usercoin) {
		this.usercoin = usercoin;
	}


	@Override
	public String toString() {
		return "UserCoin [usercoin=" + usercoin + "]";
	}
	
	
	
}
