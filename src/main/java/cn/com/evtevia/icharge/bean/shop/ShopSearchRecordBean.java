/*
 * Maps one saved shop search keyword to a row of the shop_search_history table through xUtils
 * annotations, with an ordering index and the keyword text.
 */
package cn.com.evtevia.icharge.bean.shop;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 商城搜索关键字纪录bean
 *
 */
@Table(name = "shop_search_history")
public class ShopSearchRecordBean {
	/**
	 * Marked isId, so it is the table key; it has no setter or getter, so only the database layer
	 * fills it.
	 */
	@Column(name = "id", isId = true)
	private int id;
	
	@Column(name = "index")
	int index;
	
	@Column(name = "record")
	String record;
		
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getRecord() {
		return record;
	}
	public void setRecord(String record) {
		this.record = record;
	}
	
	public ShopSearchRecordBean() {
		
	}
	
	public ShopSearchRecordBean(int index, String record) {
		super();
		this.index = index;
		this.record = record;
	}



	@Override
	public String toString() {
		return "ShopSearchRecordBean [index=" + index + ", record=" + record
				+ "]";
	}
	
}
