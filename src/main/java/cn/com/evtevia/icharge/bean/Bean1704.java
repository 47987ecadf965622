/*
 * Wraps a list of card-application entries. Each Info gives the card number, courier and tracking
 * number, delivery type, a card status code and an integer status, and the field comments list
 * what the codes mean.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

public class Bean1704 {

	/**
	 * 类型为1835返回
	 * 
	 * 
	 * 0, 未申请<br>
	 * 1，已申诉 <br>
	 * 2，已邮寄 <br>
	 * 3，已领取<br>
	 */
	List<Info> list;

	/**
	 * Null until set, so check it before iterating.
	 */
	public List<Info> getList() {
		return list;
	}

	public void setList(List<Info> list) {
		this.list = list;
	}

	/**
	 * Non-static inner class: creating one in code needs a Bean1704 instance, as in bean.new
	 * Info().
	 */
	public class Info {
		/**
		 * 卡号 卡状态 gift_flag 为0,1,2,则此为未开卡状态,不显示卡号<br>
		 * gift_flag等于3,4时,此字段回传终端号
		 */
		String card_no;
		/**
		 * 快递公司
		 */
		String card_express;
		/**
		 * 快递单号
		 */
		String card_express_number;
		/**
		 * 1 送货上门 2 网点自取
		 */
		String distributeType;
		/**
		 * 0 已提交申请，待审核 1 已审核有效注册 2 已过审禁止申请 11 已受理 12 已提交终端 13 终端已制卡 14
		 * 已寄出快递 15 配送中 16 所配送 50 申请者退卡 51 非申请者退卡 52 终端发卡失败，请重新申请
		 */
		String cardstatus;
		/**
		 * 开卡状态 gift_flag<br>
		 * 0-未审核<br>
		 * 1-审核无效<br>
		 * 2-禁止申请<br>
		 * 3-已审核<br>
		 * 4-已发卡
		 */
		int status;

		/**
		 * Returns the stored text as is; per the field comment its meaning depends on status,
		 * which this class does not check.
		 */
		public String getCard_no() {
			return card_no;
		}

		public void setCard_no(String card_no) {
			this.card_no = card_no;
		}

		public String getCard_express() {
			return card_express;
		}

		public void setCard_express(String card_express) {
			this.card_express = card_express;
		}

		public String getCard_express_number() {
			return card_express_number;
		}

		public void setCard_express_number(String card_express_number) {
			this.card_express_number = card_express_number;
		}

		public String getDistributeType() {
			return distributeType;
		}

		public void setDistributeType(String distributeType) {
			this.distributeType = distributeType;
		}

		/**
		 * This code is text, so two-digit codes such as "14" are compared as strings, while
		 * getStatus returns an int.
		 */
		public String getCardstatus() {
			return cardstatus;
		}

		public void setCardstatus(String cardstatus) {
			this.cardstatus = cardstatus;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		@Override
		public String toString() {
			return "Info [card_no=" + card_no + ", card_express=" + card_express + ", card_express_number="
					+ card_express_number + ", distributeType=" + distributeType + ", cardstatus=" + cardstatus
					+ ", status=" + status + "]";
		}

	}

}
