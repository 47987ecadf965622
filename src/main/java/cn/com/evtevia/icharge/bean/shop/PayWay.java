/*
 * Describes one payment option for a product: a default flag, a pay type number, a coin amount as
 * a long and a money amount kept as text.
 */
package cn.com.evtevia.icharge.bean.shop;

public class PayWay {
	//是否默认支付方式
		 long  isdefault;	 
	//支付方式编号
		 long  paytype;	 
	//商品支付充电金币
		 long  coin;	 
	//商品支付金额
	     String money;
	
	
	public long getIsdefault() {
		return isdefault;
	}
	public void setIsdefault(long isdefault) {
		this.isdefault = isdefault;
	}
	public long getPaytype() {
		return paytype;
	}
	public void setPaytype(long paytype) {
		this.paytype = paytype;
	}
	public long getCoin() {
		return coin;
	}
	public void setCoin(long coin) {
		this.coin = coin;
	}
	/**
	 * Money is a String, so any arithmetic on it needs a parse first, and a null or malformed
	 * value fails at that parse.
	 */
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	
	@Override
	public String toString() {
		return "PayWay [isdefault=" + isdefault + ", paytype=" + paytype
				+ ", coin=" + coin + ", money=" + money + "]";
	}
}
