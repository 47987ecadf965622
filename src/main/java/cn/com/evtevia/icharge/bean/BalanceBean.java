/*
 * Holds an account balance and a gift amount as floats, so a value such as 0.1 is stored only
 * approximately.
 */
package cn.com.evtevia.icharge.bean;

/**
 * 账户余额 gift_money 赠送余额
 * 
 */
public class BalanceBean {
	float balance;
	float gift_money;

	public float getBalance() {
		return balance;
	}

	public void setBalance(float balance) {
		this.balance = balance;
	}

	public float getGift_money() {
		return gift_money;
	}

	public void setGift_money(float gift_money) {
		this.gift_money = gift_money;
	}

	@Override
	public String toString() {
		return "BalanceBean [balance=" + balance + ", gift_money=" + gift_money + "]";
	}

}
