package cn.com.evtevia.icharge.bean;

/**
 * 预约信息的bean
 * 
 * {"msg":"查询成功","cmdName":"227", "time":"2015-12-15 22:21:40","order_id":0,
 * "timeout":0, "data":"{\"order_info\":{\"money\":0.0,
 * \"order_no\":\"27721057391647414436\", \"end_time\":\"\",
 * \"latitude\":\"39.959079\", \"start_time\":\"2015-12-15 20:17:23\",
 * \"pile_no\":\"54\", \"bookstat_id\":\"1\", \"longitude\":\"116.371009\",
 * \"name\":\"昌平回龙观A11\"}, \"pile_info\":{\"log_id\":\"39.959079116.371009\",
 * \"pile_no\":\"54\", \"tty\":\"1\", \"order_total\":0, \"addr\":\"昌平回龙观A11\",
 * \"work_mode\":2, \"lng\":116.371009, \"brand_id\":\"1\", \"lati\":39.959079,
 * \"comment\":0, \"gun_no\":0}}", "info_type":"1013"}
 */
public class Bean1013 {
}
