package cn.com.evtevia.icharge.bean;

/**
 * 钱包明细列表（充值、花费）的bean
 * 
 * {"count":62,"order_info":[{"id":125,"type":"PAY_TYPE",
 * "money":0.03,"bk_order_no":"VTC1SY31515097978040","order_no":"20151124102949775935",
 * "out_trade_no":"20151124102913510356","discount_rate":70,"status":1,
 * "update_time":"2015-11-24 10:29:49.0","create_time":"2015-11-24 10:29:13.0"},
 * {"id":174,"type":"PAY_TYPE","money":0.03,
 * "bk_order_no":"VTC1SY35901023559317","order_no":"20151126095906422225",
 * "out_trade_no":"20151126095903710645","discount_rate":70,"status":1,
 * "update_time":"2015-11-26 09:59:06.0","create_time":"2015-11-26 09:59:03.0"},
 * {"id":178,"type":"PAY_TYPE","money":0.03,
 * "bk_order_no":"VTC1SY35911021139580","order_no":"20151126095922606249",
 * "out_trade_no":"20151126095919446403","discount_rate":70,"status":1,
 * "update_time":"2015-11-26 09:59:22.0","create_time":"2015-11-26 09:59:19.0"},
 * {"id":180,"type":"PAY_TYPE","money":0.03,
 * "bk_order_no":"VTC1SY35891031510164","order_no":"20151126095942901462",
 * "out_trade_no":"20151126095940162409","discount_rate":70,"status":1,
 * "update_time":"2015-11-26 09:59:43.0","create_time":"2015-11-26 09:59:40.0"}]}
 */
public class Bean211 {
}
