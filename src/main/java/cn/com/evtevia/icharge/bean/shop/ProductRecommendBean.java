/*
 * Wraps a list of ProductSortDetailInfoBean entries under one item field to form a recommendation
 * list.
 */
package cn.com.evtevia.icharge.bean.shop;

import java.util.List;

public class ProductRecommendBean {
	
	List<ProductSortDetailInfoBean> item;

	public List<ProductSortDetailInfoBean> getItem() {
		return item;
	}

	public void setItem(List<ProductSortDetailInfoBean> item) {
		this.item = item;
	}
	
	
	@Override
	public String toString() {
		return "ProductRecommendBean [item=" + item + "]";
	}
	
	
	

}
