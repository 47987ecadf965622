package cn.com.evtevia.icharge.service;

import android.content.Context;
import cn.com.evtevia.icharge.bean.BasicJavaBean;
import cn.com.evtevia.icharge.bean.Bean1701;
import cn.com.evtevia.icharge.bean.Bean1703;
import cn.com.evtevia.icharge.bean.Bean1704;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.ShopWXReturnBean;
import cn.com.evtevia.icharge.bean.shop.ProductRecommendBean;
import cn.com.evtevia.icharge.bean.shop.UserCoin;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.nohttp.CallServer;
import cn.com.evtevia.icharge.nohttp.HttpCallBack;
import cn.com.evtevia.icharge.nohttp.JavaBeanBasicRequest;
import cn.com.evtevia.icharge.tools.DownlineStateControl;
import cn.com.evtevia.icharge.utils.L;
import cn.com.evtevia.icharge.utils.WriteJsonStringUtil;

import com.alibaba.fastjson.JSONObject;
import com.yolanda.nohttp.Request;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.Response;

/**
 * Each request method posts a JSON body to one fixed endpoint through the shared CallServer queue
 * and reports back through the BsHttpCallBack it was given. A server answer marked as success
 * calls succeed. A login timeout calls resetLogin and neither callback. Any other server answer
 * calls failed with the server's error and message.
 */
public class HttpService {

	/********************************商城升级***************************************/
	

	public void DelAddressInfo(String mac,String custom_no,String DataId,final BsHttpCallBack<NullBean> bsHttpCallBack)  {
		// Deletes one address entry. The DataId argument is sent under the key "number", not under
		// its own name.
		try {
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1618", RequestMethod.POST);

			// getParams takes its arguments as alternating key and value, so an odd count or a
			// swapped pair changes the body.
			String body = WriteJsonStringUtil.getParams("mac", mac,"custom_no",custom_no,"number",DataId);
			request1.setRequestBody(body);

			// The trailing 0, true, false, true are passed to CallServer the same way by every
			// method in this class. Change them together or not at all.
			CallServer.getInstance().add(mContext, request1,
					new HttpCallBack<BasicJavaBean>() {
						@Override
						public void onSucceed(int what, Response<BasicJavaBean> response) {
							L.i("Time", "F1618耗时="
									+ (response.getNetworkMillis()));
							BasicJavaBean basicJavaBean = response.get();
							// isSuccess is tested before isLoginTimeOut, so a timeout flag only
							// matters on an answer that is not a success.
							if (basicJavaBean.isSuccess()) {

								bsHttpCallBack.succeed(null);
							} else if (basicJavaBean.isLoginTimeOut()) {
								// On a login timeout the caller's callback is not invoked. Code
								// waiting on succeed or failed gets no answer for this request.
								resetLogin();
							} else {
								String error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						// Transport failures end here and are not passed to bsHttpCallBack.
						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							
						}
					}, 0, true, false, true);

		} catch (Exception e) {
			// Only exceptions thrown while building or queuing the request land here. The callback
			// is not told about them.
			e.printStackTrace();
		}
	}

	
	
	/**
	 * 商城余额与额度查询接口
	 * @param mac
	 * @param custom_no
	 * @param bsHttpCallBack
	 */
	//查询余额与额度
	public void getCoinInfo(String mac, String custom_no,final BsHttpCallBack<UserCoin> bsHttpCallBack)  {
		// Queries the shop balance and credit. The data is parsed into UserCoin before it is
		// handed to the caller.
		try {
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1619", RequestMethod.POST);

			String body = WriteJsonStringUtil.getParams("mac", mac,"custom_no",custom_no);
			request1.setRequestBody(body);

			CallServer.getInstance().add(mContext, request1,
					new HttpCallBack<BasicJavaBean>() {
						@Override
						public void onSucceed(int what, Response<BasicJavaBean> response) {
							L.i("Time", "F1619耗时="
									+ (response.getNetworkMillis()));
							BasicJavaBean basicJavaBean = response.get();
							if (basicJavaBean.isSuccess()) {
								// Logs the raw data before parsing, so the payload shows up in the
								// log even when parseData fails.
								L.i("TAG", "原始数据="+basicJavaBean.getData());
								UserCoin userCoin = basicJavaBean.parseData(UserCoin.class);
								
								bsHttpCallBack.succeed(userCoin);
							
							} else if (basicJavaBean.isLoginTimeOut()) {
								resetLogin();
							} else {
								String error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							
						}
					}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//选择商城支付方式
	public void chooseShopPayMethod(String mac,String  custom_no,String data_no,int pay_way,String third_money,String balance,final BsHttpCallBack<NullBean> bsHttpCallBack)  {
		// Sends the chosen shop payment split. pay_way goes out as a number, while third_money and
		// balance go out as the caller's strings, unchanged.
		try {
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1620", RequestMethod.POST);

			String body = WriteJsonStringUtil.getParams("mac",mac,"custom_no",custom_no,"data_no",data_no,"pay_way",pay_way,"third_money",third_money,"balance",balance);
			request1.setRequestBody(body);

			CallServer.getInstance().add(mContext, request1,
					new HttpCallBack<BasicJavaBean>() {
						@Override
						public void onSucceed(int what, Response<BasicJavaBean> response) {
							L.i("Time", "F1620耗时="
									+ (response.getNetworkMillis()));
							BasicJavaBean basicJavaBean = response.get();
							if (basicJavaBean.isSuccess()) {

								// This endpoint returns nothing the caller uses, so succeed always
								// receives null.
								bsHttpCallBack.succeed(null);
							} else if (basicJavaBean.isLoginTimeOut()) {
								resetLogin();
							} else {
								String error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							
						}
					}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	//获取推荐商品
	public void getRecommendProducts(final BsHttpCallBack<ProductRecommendBean> bsHttpCallBack)  {
		// Takes no user identifiers. The body comes from getParams with no key/value pairs.
		try {
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1621", RequestMethod.POST);
			String body = WriteJsonStringUtil.getParams();
			request1.setRequestBody(body);

			CallServer.getInstance().add(mContext, request1,
					new HttpCallBack<BasicJavaBean>() {
						@Override
						public void onSucceed(int what, Response<BasicJavaBean> response) {
							L.i("Time", "F1621耗时="
									+ (response.getNetworkMillis()));
							BasicJavaBean basicJavaBean = response.get();
							if (basicJavaBean.isSuccess()) {

								// The data is parsed into ProductRecommendBean before succeed is
								// called.
								ProductRecommendBean products = basicJavaBean.parseData(ProductRecommendBean.class);
								bsHttpCallBack.succeed(products);
							} else if (basicJavaBean.isLoginTimeOut()) {
								resetLogin();
							} else {
								String error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							
						}
					}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void ShopMyaliPay(String custom_no,String trade_num,int trade_type,String goods_price,int goods_count,String total_price,String rebate_amount,final BsHttpCallBack<String> bsHttpCallBack)  {
		// Starts a shop order paid through Alipay. It sends the same keys and value types as
		// ShopWeiXinPay and differs only in endpoint and reply handling. trade_type and
		// goods_count are numbers, the prices and rebate_amount are strings.
		try {
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1601", RequestMethod.POST);

			String body = WriteJsonStringUtil.getParams("custom_no",custom_no,"trade_num",trade_num,"trade_type",trade_type,"goods_price",goods_price,"goods_count",goods_count,"total_price",total_price,"rebate_amount",rebate_amount);
			request1.setRequestBody(body);

			CallServer.getInstance().add(mContext, request1,
					new HttpCallBack<BasicJavaBean>() {
						@Override
						public void onSucceed(int what, Response<BasicJavaBean> response) {
							BasicJavaBean basicJavaBean = response.get();
							if (basicJavaBean.isSuccess()) {
								// Only the "trade_json" field of the data is kept. If that field
								// is absent, fastjson's getString returns null and succeed
								// receives null.
								JSONObject jsonObject = JSONObject.parseObject(basicJavaBean.getData());
								String trade_json = jsonObject.getString("trade_json");
								bsHttpCallBack.succeed(trade_json);
							
							} else if (basicJavaBean.isLoginTimeOut()) {
								resetLogin();
							} else {
								String error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							
						}
					}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void ShopWeiXinPay(String custom_no,String trade_num,int trade_type,String goods_price,int goods_count,String total_price,String rebate_amount,final BsHttpCallBack<ShopWXReturnBean> bsHttpCallBack )  {
		// Starts a shop order paid through WeChat Pay, with the same parameters as ShopMyaliPay.
		// The whole data object is parsed into ShopWXReturnBean.
		try {
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1602", RequestMethod.POST);

			String body = WriteJsonStringUtil.getParams("custom_no",custom_no,"trade_num",trade_num,"trade_type",trade_type,"goods_price",goods_price,"goods_count",goods_count,"total_price",total_price,"rebate_amount",rebate_amount);
			request1.setRequestBody(body);

			CallServer.getInstance().add(mContext, request1,
					new HttpCallBack<BasicJavaBean>() {
						@Override
						public void onSucceed(int what, Response<BasicJavaBean> response) {
							BasicJavaBean basicJavaBean = response.get();
							if (basicJavaBean.isSuccess()) {
								ShopWXReturnBean shopWXReturnBean = basicJavaBean.parseData(ShopWXReturnBean.class);
								bsHttpCallBack.succeed(shopWXReturnBean);
							
							} else if (basicJavaBean.isLoginTimeOut()) {
								resetLogin();
							} else {
								String error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							
						}
					}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//查询商城微信支付结果
	public void getShopWeiXinPayResoult(String tradeNo,final BsHttpCallBack<NullBean> bsHttpCallBack) {
		// When isTest is true, success is reported at once on the caller's thread and no request
		// is sent.
		if (isTest) {
			bsHttpCallBack.succeed(null);
		} else {
		try {
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1603", RequestMethod.POST);

			// Only the trade number is sent. No customer number or mac goes with this query.
			String body = WriteJsonStringUtil.getParams("trade_num", tradeNo);
			request1.setRequestBody(body);

			CallServer.getInstance().add(mContext, request1,
					new HttpCallBack<BasicJavaBean>() {
						@Override
						public void onSucceed(int what, Response<BasicJavaBean> response) {
							BasicJavaBean basicJavaBean = response.get();
							if (basicJavaBean.isSuccess()) {

								bsHttpCallBack.succeed(null);
							} else if (basicJavaBean.isLoginTimeOut()) {
								resetLogin();
							} else {
								String error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							
						}
					}, 0, true, false, true);
			

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	}
	
	/********************************卡充值接口请求***************************************/
	//接口查询充电储值卡信息
	public void requestF1701(String custom_no,String mac,final BsHttpCallBack<Bean1701> bsHttpCallBack )  {
		// Queries stored-value card information for one customer. The reply is parsed into
		// Bean1701.
		try {
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/ChargeCardWebc/1.0/V1.0/F1701", RequestMethod.POST);

			String body = WriteJsonStringUtil.getParams("custom_no",custom_no,"mac",mac);
			request1.setRequestBody(body);

			CallServer.getInstance().add(mContext, request1,
					new HttpCallBack<BasicJavaBean>() {
						@Override
						public void onSucceed(int what, Response<BasicJavaBean> response) {
							BasicJavaBean basicJavaBean = response.get();
							if (basicJavaBean.isSuccess()) {
								Bean1701 bean1701 = basicJavaBean.parseData(Bean1701.class);
								
								bsHttpCallBack.succeed(bean1701);
							
							} else if (basicJavaBean.isLoginTimeOut()) {
								resetLogin();
							} else {
								String error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							
						}
					}, 0, true, false, true);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 生成储值卡接口
	 * @param custom_no
	 * @param mac
	 * @param card_type
	 * @param card_distribute_type
	 * @param card_distribute_adress
	 * @param card_addressee
	 * @param user_phone_number
	 * @param bsHttpCallBack
	 */
	//生成储值类接口
	public void requestF1702(String custom_no,String mac,String card_type,String card_distribute_type,String card_distribute_adress,String card_addressee,String user_phone_number,final BsHttpCallBack<NullBean> bsHttpCallBack )  {
		try {
			// Creates a stored-value card. The delivery fields are sent as the caller's strings,
			// under keys spelled exactly as the server expects, including
			// "card_distribute_adress".
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/ChargeCardWebc/1.0/V1.0/F1702", RequestMethod.POST);

			String body = WriteJsonStringUtil.getParams("custom_no",custom_no,"mac",mac,"card_type",card_type,"card_distribute_type",card_distribute_type,"card_distribute_adress",card_distribute_adress,"card_addressee",card_addressee,"user_phone_number",user_phone_number);
			request1.setRequestBody(body);

			CallServer.getInstance().add(mContext, request1,
					new HttpCallBack<BasicJavaBean>() {
						@Override
						public void onSucceed(int what, Response<BasicJavaBean> response) {
							BasicJavaBean basicJavaBean = response.get();
							if (basicJavaBean.isSuccess()) {
								
								
								// The reply carries nothing for the caller, so succeed receives
								// null.
								bsHttpCallBack.succeed(null);
								
							
							} else if (basicJavaBean.isLoginTimeOut()) {
								resetLogin();
							} else {
								String error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							
						}
					}, 0, true, false, true);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 获取用户储值卡列表接口
	 * @param custom_no
	 * @param mac
	 * @param start_num
	 * @param rcd_cnt
	 * @param bsHttpCallBack
	 */
	public void requestF1703(String custom_no,String mac,String start_num,String rcd_cnt,final BsHttpCallBack<Bean1703> bsHttpCallBack )  {
		try {
			// start_num and rcd_cnt select a page of the card list. Both are sent as strings, not
			// numbers.
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/ChargeCardWebc/1.0/V1.0/F1703", RequestMethod.POST);

			String body = WriteJsonStringUtil.getParams("custom_no",custom_no,"mac",mac,"start_num",start_num,"rcd_cnt",rcd_cnt);
			request1.setRequestBody(body);

			CallServer.getInstance().add(mContext, request1,
					new HttpCallBack<BasicJavaBean>() {
						@Override
						public void onSucceed(int what, Response<BasicJavaBean> response) {
							BasicJavaBean basicJavaBean = response.get();
							if (basicJavaBean.isSuccess()) {
								// Logs the raw list data before parsing it into Bean1703.
								L.i("TAG", "原始数据="+basicJavaBean.getData());
								Bean1703 bean1703 = basicJavaBean.parseData(Bean1703.class);
								bsHttpCallBack.succeed(bean1703);
								
							
							} else if (basicJavaBean.isLoginTimeOut()) {
								resetLogin();
							} else {
								String error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							
						}
					}, 0, true, false, true);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 查询用户储值卡余额
	 * @param custom_no
	 * @param mac
	 * @param bsHttpCallBack
	 */
	public void requestF1704(String custom_no,String mac,final BsHttpCallBack<Bean1704> bsHttpCallBack )  {
		try {
			// Queries the stored-value card balance and parses the reply into Bean1704.
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/ChargeCardWebc/1.0/V1.0/F1704", RequestMethod.POST);

			String body = WriteJsonStringUtil.getParams("custom_no",custom_no,"mac",mac);
			request1.setRequestBody(body);

			CallServer.getInstance().add(mContext, request1,
					new HttpCallBack<BasicJavaBean>() {
						@Override
						public void onSucceed(int what, Response<BasicJavaBean> response) {
							BasicJavaBean basicJavaBean = response.get();
							if (basicJavaBean.isSuccess()) {
								// Logs the raw balance data before parsing.
								L.i("TAG", "原始数据="+basicJavaBean.getData());
								Bean1704 bean1704 = basicJavaBean.parseData(Bean1704.class);
								bsHttpCallBack.succeed(bean1704);
								
							
							} else if (basicJavaBean.isLoginTimeOut()) {
								resetLogin();
							} else {
								String error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							
						}
					}, 0, true, false, true);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//用户充值卡申请物理卡接口 F1705
	public void requestF1705(String custom_no,String mac,String card_no,final BsHttpCallBack<NullBean> bsHttpCallBack )  {
		try {
			// Requests a physical card for card_no. Success carries no data.
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/ChargeCardWebc/1.0/V1.0/F1705", RequestMethod.POST);

			String body = WriteJsonStringUtil.getParams("custom_no",custom_no,"mac",mac,"card_no",card_no);
			request1.setRequestBody(body);

			CallServer.getInstance().add(mContext, request1,
					new HttpCallBack<BasicJavaBean>() {
						@Override
						public void onSucceed(int what, Response<BasicJavaBean> response) {
							BasicJavaBean basicJavaBean = response.get();
							if (basicJavaBean.isSuccess()) {
								
								bsHttpCallBack.succeed(null);
								
							
							} else if (basicJavaBean.isLoginTimeOut()) {
								resetLogin();
							} else {
								String error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							
						}
					}, 0, true, false, true);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//F1706 用户激活电子卡接口
	public void requestF1706(String custom_no,String mac,String card_no,final BsHttpCallBack<NullBean> bsHttpCallBack )  {
		try {
			// Activates the electronic card card_no. Success carries no data.
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/ChargeCardWebc/1.0/V1.0/F1706", RequestMethod.POST);

			String body = WriteJsonStringUtil.getParams("custom_no",custom_no,"mac",mac,"card_no",card_no);
			request1.setRequestBody(body);

			CallServer.getInstance().add(mContext, request1,
					new HttpCallBack<BasicJavaBean>() {
						@Override
						public void onSucceed(int what, Response<BasicJavaBean> response) {
							BasicJavaBean basicJavaBean = response.get();
							if (basicJavaBean.isSuccess()) {
								
								bsHttpCallBack.succeed(null);
								
							
							} else if (basicJavaBean.isLoginTimeOut()) {
								resetLogin();
							} else {
								String error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							
						}
					}, 0, true, false, true);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//F1707 查询电子卡用户信息
	public void requestF1707(String custom_no,String mac,String card_no,final BsHttpCallBack<NullBean> bsHttpCallBack )  {
		try {
			// Looks up electronic card user information, but the callback type is NullBean.
			// succeed receives null, and the returned data is not passed on.
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/ChargeCardWebc/1.0/V1.0/F1707", RequestMethod.POST);

			String body = WriteJsonStringUtil.getParams("custom_no",custom_no,"mac",mac,"card_no",card_no);
			request1.setRequestBody(body);

			CallServer.getInstance().add(mContext, request1,
					new HttpCallBack<BasicJavaBean>() {
						@Override
						public void onSucceed(int what, Response<BasicJavaBean> response) {
							BasicJavaBean basicJavaBean = response.get();
							if (basicJavaBean.isSuccess()) {
								
								bsHttpCallBack.succeed(null);
								
							
							} else if (basicJavaBean.isLoginTimeOut()) {
								resetLogin();
							} else {
								String error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							
						}
					}, 0, true, false, true);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The DownlineStateControl object is not kept, so any effect comes from its constructor alone.
	 */
	public void downline() {
		new DownlineStateControl(mContext);
	}

	/**
	 * Has no body, so calling it does not stop queued or running requests.
	 */
	public void cacelRequset() {
	}

	/**
	 * This is the only path a login timeout takes. With an empty body, such a reply ends the
	 * request with no further action.
	 */
	public void resetLogin() {
	}

	/**
	 * Every request and downline pass this context on. No code shown here assigns it, so whoever
	 * creates this service has to set it before making a request.
	 */
	Context mContext;
	/**
	 * Controls only getShopWeiXinPayResoult. When true, that method skips the network.
	 */
	private boolean isTest = false;

}
