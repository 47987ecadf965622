/*
 * Maps the mall category codes "1" to "6" to their Chinese display names in a shared static map
 * filled by an instance initializer.
 */
package cn.com.evtevia.icharge.activities.shop;

import java.util.HashMap;
import java.util.Map;

/**
 * 商城静态数据
 */
public class ConstantsShop {
	
	public static final Map<String, String> shop_sort = new HashMap<String, String>() {

		{
			put("1", "家具/日用");
			put("2", "餐具/厨具");
			put("3", "时尚/运动");
			put("4", "数码/生活");
			put("5", "动漫/母婴");
			put("6", "书刊/其他");
		}
	};

}
