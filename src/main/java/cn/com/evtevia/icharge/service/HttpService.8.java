package cn.com.evtevia.icharge.service;

import android.content.Context;
import cn.com.evtevia.icharge.bean.AppVersionBean;
import cn.com.evtevia.icharge.bean.BasicJavaBean;
import cn.com.evtevia.icharge.bean.CallUsBean;
import cn.com.evtevia.icharge.bean.HomeActBean;
import cn.com.evtevia.icharge.bean.HomeBean;
import cn.com.evtevia.icharge.bean.HomeNewsBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.SySMsgListBean;
import cn.com.evtevia.icharge.bean.UnReadMsgBean;
import cn.com.evtevia.icharge.bean.WXReturnBean;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.nohttp.CallServer;
import cn.com.evtevia.icharge.nohttp.HttpCallBack;
import cn.com.evtevia.icharge.nohttp.JavaBeanBasicRequest;
import cn.com.evtevia.icharge.utils.L;
import cn.com.evtevia.icharge.utils.WriteJsonStringUtil;

import com.alibaba.fastjson.JSONObject;
import com.yolanda.nohttp.Request;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.Response;

/**
 * Each method posts a JSON body to one service endpoint and reports through a BsHttpCallBack. When
 * the server reports failure, a login timeout calls resetLogin() and, where checked, a downline
 * status calls downline(). In those two branches the callback gets neither succeed nor failed, so
 * callers must not rely on one of them always arriving.
 */
public class HttpService {

	/**
	 * When true, deleteSysMsg and getWeiXinPayResoult report success with a null result at once
	 * and send no request.
	 */
	private boolean isTest=false;
	/**
	 * Passed as the context of every request queued through CallServer.
	 */
	Context mContext;


	/**
	 * 获取系统消息未读条数
	 */

	public void getUnreadMsgCount(String accountNo,String mac,final BsHttpCallBack<UnReadMsgBean> bsHttpCallBack) {
		// An exception while building or queuing the request is only printed, and the callback is
		// never called for it.
		try {
			Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://api.service.example/ichargeservice/rest/pro_v4.0/MessageWebc/1.0/V1.0/F801",
					RequestMethod.POST);
			request.setRequestBody(WriteJsonStringUtil.getParams("custom_no",accountNo,"mac",mac));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int i, Response<BasicJavaBean> response) {
					// Logs the network time in milliseconds for this endpoint, tagged with its
					// code.
					L.i("Time","F801耗时="+response.getNetworkMillis());
					BasicJavaBean bean = response.get();
					if (bean.isSuccess()) {
						L.i("TAG","原始数据="+bean.getData());
						// The raw data is logged before parsing so the payload can be checked when
						// parseData gives an unexpected bean.
						UnReadMsgBean bean1 = bean.parseData(UnReadMsgBean.class);
						bsHttpCallBack.succeed(bean1);
					} else {
						if(bean.isLoginTimeOut()){
							resetLogin();
						}else if(bean.isDownline()){
							downline();
						}else {
							bean.getError();
							bean.getMessage();
							bsHttpCallBack.failed(bean.getError(), bean.getMessage());
						}
						
					}
				}

				@Override
				public void onFailed(int i, String s, Object o, Exception e, int i1, long l) {

				}
			}, 0, true, false, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}




	/**
	 * 获取系统消息列表
	 */
	public void getSysMsgList(String accountNo, String mac , int page_num , int page_size,final BsHttpCallBack<SySMsgListBean> bsHttpCallBack) {
		try {
			Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://api.service.example/ichargeservice/rest/pro_v4.0/MessageWebc/1.0/V1.0/F802",
					RequestMethod.POST);
			// page_num and page_size are sent as ints, as given, with no range check here.
			request.setRequestBody(WriteJsonStringUtil.getParams(
					"custom_no",accountNo,
					"mac", mac,
					"page_num",page_num,
					"page_size",page_size));

			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int i, Response<BasicJavaBean> response) {
					L.i("Time","F802耗时="+response.getNetworkMillis());
					BasicJavaBean bean = response.get();
					if (bean.isSuccess()) {
						L.i("TAG","原始数据="+bean.getData());
						SySMsgListBean bean1 = bean.parseData(SySMsgListBean.class);
						bsHttpCallBack.succeed(bean1);
					} else {
						if(bean.isLoginTimeOut()){
							resetLogin();
						}else if(bean.isDownline()){
							downline();
						}else {
							bean.getError();
							bean.getMessage();
							bsHttpCallBack.failed(bean.getError(), bean.getMessage());
						}
						
					}
				}

				@Override
				public void onFailed(int i, String s, Object o, Exception e, int i1, long l) {

				}
			}, 0, true, false, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}




	/**
	 * 清空系统消息
	 */
	public void clearSysMsgList(String accountNo, String mac, final BsHttpCallBack<NullBean> bsHttpCallBack) {
		try {
			Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://api.service.example/ichargeservice/rest/pro_v4.0/MessageWebc/1.0/V1.0/F803",
					RequestMethod.POST);
			request.setRequestBody(WriteJsonStringUtil.getParams("custom_no",accountNo,"mac",mac));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int i, Response<BasicJavaBean> response) {
					L.i("Time","F803耗时="+response.getNetworkMillis());
					BasicJavaBean bean = response.get();
					if (bean.isSuccess()) {
						// NullBean callers always receive null here, since no body is parsed on
						// success.
						bsHttpCallBack.succeed(null);
					} else {
						if(bean.isLoginTimeOut()){
							resetLogin();
						}else if(bean.isDownline()){
							downline();
						}else {
							bean.getError();
							bean.getMessage();
							bsHttpCallBack.failed(bean.getError(), bean.getMessage());
						}
						
					}
				}

				@Override
				public void onFailed(int i, String s, Object o, Exception e, int i1, long l) {

				}
			}, 0, true, false, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 更新信息阅读状态
	 */
	public void changeMsgReadStatus(String accountNo, String mac,int msgid, final BsHttpCallBack<NullBean> bsHttpCallBack) {
		try {
			Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://api.service.example/ichargeservice/rest/pro_v4.0/MessageWebc/1.0/V1.0/F804",
					RequestMethod.POST);
			// The message id is sent under the key "id".
			request.setRequestBody(WriteJsonStringUtil.getParams("custom_no",accountNo,"mac",mac,"id",msgid));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int i, Response<BasicJavaBean> response) {
					L.i("Time","F804耗时="+response.getNetworkMillis());
					BasicJavaBean bean = response.get();
					if (bean.isSuccess()) {
						bsHttpCallBack.succeed(null);
					} else {
						if(bean.isLoginTimeOut()){
							resetLogin();
						}else if(bean.isDownline()){
							downline();
						}else {
							bean.getError();
							bean.getMessage();
							bsHttpCallBack.failed(bean.getError(), bean.getMessage());
						}
						
					}
				}

				@Override
				public void onFailed(int i, String s, Object o, Exception e, int i1, long l) {

				}
			}, 0, true, false, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}




	/**
	 * 删除单条消息
	 */
	public void deleteSysMsg(String accountNo, String mac, int msgid, final BsHttpCallBack<NullBean> bsHttpCallBack) {
		// Test mode short-circuits before any request is built, so no server state changes.
		if(isTest){
			bsHttpCallBack.succeed(null);
			return;
		}
		try {
			Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://api.service.example/ichargeservice/rest/pro_v4.0/MessageWebc/1.0/V1.0/F805",
					RequestMethod.POST);
			request.setRequestBody(WriteJsonStringUtil.getParams("custom_no",accountNo,"mac",mac,"id",msgid));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int i, Response<BasicJavaBean> response) {
					L.i("Time","F805耗时="+response.getNetworkMillis());
					BasicJavaBean bean = response.get();
					if (bean.isSuccess()) {
						bsHttpCallBack.succeed(null);
					} else {
						if(bean.isLoginTimeOut()){
							resetLogin();
						}else if(bean.isDownline()){
							downline();
						}else {
							bean.getError();
							bean.getMessage();
							bsHttpCallBack.failed(bean.getError(), bean.getMessage());
						}
						
					}
				}

				@Override
				public void onFailed(int i, String s, Object o, Exception e, int i1, long l) {

				}
			}, 0, true, false, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取app版本
	 */
	public void getAppVersion(final BsHttpCallBack<AppVersionBean> bsHttpCallBack) {
		try {
			Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://api.service.example/ichargeservice/rest/APPHelpWebc/1.0/F901",
					RequestMethod.POST);
			// getParams() with no pairs gives a body with no business fields.
			request.setRequestBody(WriteJsonStringUtil.getParams());
			// Unlike the other requests, the last flag passed to CallServer here is false.
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int i, Response<BasicJavaBean> response) {
					L.i("Time","F901耗时="+response.getNetworkMillis());
					BasicJavaBean bean = response.get();
					if (bean.isSuccess()) {
						L.i("TAG","原始数据="+bean.getData());
						AppVersionBean bean1 = bean.parseData(AppVersionBean.class);
						bsHttpCallBack.succeed(bean1);
					} else {
						// Only a login timeout is treated specially here, so a downline status
						// falls through to failed.
						if(bean.isLoginTimeOut()){
							resetLogin();
						}else {
							bean.getError();
							bean.getMessage();
							bsHttpCallBack.failed(bean.getError(), bean.getMessage());
						}
						
					}
				}

				@Override
				public void onFailed(int i, String s, Object o, Exception e, int i1, long l) {
					// Transport failures reach the caller as code 0 with an empty message, which
					// is distinct from a server-reported error.
					bsHttpCallBack.failed(0, "");
				}
			}, 0, true, false, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 获取联系方式
	 */
	public void callUs(final BsHttpCallBack<CallUsBean> bsHttpCallBack) {
		try {
			Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://api.service.example/ichargeservice/rest/pro_v4.0/APPHelpWebc/1.0/V1.0/F902",
					RequestMethod.POST);
			request.setRequestBody(WriteJsonStringUtil.getParams());
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int i, Response<BasicJavaBean> response) {
					L.i("Time","F902耗时="+response.getNetworkMillis());
					BasicJavaBean bean = response.get();
					if (bean.isSuccess()) {
						L.i("TAG","原始数据="+bean.getData());
						CallUsBean bean1 = bean.parseData(CallUsBean.class);
						bsHttpCallBack.succeed(bean1);
					} else {
						if(bean.isLoginTimeOut()){
							resetLogin();
						}else {
							bean.getError();
							bean.getMessage();
							bsHttpCallBack.failed(bean.getError(), bean.getMessage());
						}
						
					}
				}

				@Override
				public void onFailed(int i, String s, Object o, Exception e, int i1, long l) {

				}
			}, 0, true, false, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 获取首页数据
	 */
	public void getHome(int record_count, final BsHttpCallBack<HomeBean> bsHttpCallBack) {
		try {
			Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://api.service.example/ichargeservice/rest/pro_v4.0/HomePageWebc/1.0/V1.0/F1203",
					RequestMethod.POST);
			// record_count is the only field in the body.
			request.setRequestBody(WriteJsonStringUtil.getParams("record_count",record_count));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int i, Response<BasicJavaBean> response) {
					L.i("Time","F1203耗时="+response.getNetworkMillis());
					BasicJavaBean bean = response.get();
					if (bean.isSuccess()) {
						L.i("TAG","原始数据="+bean.getData());
						HomeBean bean1 = bean.parseData(HomeBean.class);
						bsHttpCallBack.succeed(bean1);
					} else {
						// This endpoint has no login-timeout or downline handling, so every
						// non-success response goes to failed.
						bean.getError();
						bean.getMessage();
						bsHttpCallBack.failed(bean.getError(), bean.getMessage());
					}
				}

				@Override
				public void onFailed(int i, String s, Object o, Exception e, int i1, long l) {
					// As in getAppVersion, a transport failure is reported as code 0 with an empty
					// message.
					bsHttpCallBack.failed(0, "");
				}
			}, 0, true, false, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取最新活动列表
	 */

	public void getNewAction(String activity_no, int record_count, final BsHttpCallBack<HomeActBean> bsHttpCallBack) {
		try {
			Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://api.service.example/ichargeservice/rest/pro_v4.0/HomePageWebc/1.0/V1.0/F1201",
					RequestMethod.POST);
			// Both record_count and activity_no are sent as given, with no check here for null or
			// empty values.
			request.setRequestBody(WriteJsonStringUtil.getParams("record_count",record_count,"activity_no",activity_no));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int i, Response<BasicJavaBean> response) {
					L.i("Time","F1201耗时="+response.getNetworkMillis());
					BasicJavaBean bean = response.get();
					if (bean.isSuccess()) {
						L.i("TAG","原始数据="+bean.getData());
						HomeActBean bean1 = bean.parseData(HomeActBean.class);
						bsHttpCallBack.succeed(bean1);
					} else {
						// As in getHome, every non-success response goes to failed.
						bean.getError();
						bean.getMessage();
						bsHttpCallBack.failed(bean.getError(), bean.getMessage());
					}
				}

				@Override
				public void onFailed(int i, String s, Object o, Exception e, int i1, long l) {

				}
			}, 0, true, false, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取最新状态列表
	 */
	public void getNewStatus(String news_no, int record_count, final BsHttpCallBack<HomeNewsBean> bsHttpCallBack) {
		try {
			Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://api.service.example/ichargeservice/rest/pro_v4.0/HomePageWebc/1.0/V1.0/F1202",
					RequestMethod.POST);
			// Both record_count and news_no are sent as given, with no check here for null or
			// empty values.
			request.setRequestBody(WriteJsonStringUtil.getParams("record_count",record_count,"news_no",news_no));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int i, Response<BasicJavaBean> response) {
					L.i("Time","F1202耗时="+response.getNetworkMillis());
					BasicJavaBean bean = response.get();
					if (bean.isSuccess()) {
						L.i("TAG","原始数据="+bean.getData());
						HomeNewsBean bean1 = bean.parseData(HomeNewsBean.class);
						bsHttpCallBack.succeed(bean1);
					} else {
						// As in getHome, every non-success response goes to failed.
						bean.getError();
						bean.getMessage();
						bsHttpCallBack.failed(bean.getError(), bean.getMessage());
					}
				}

				@Override
				public void onFailed(int i, String s, Object o, Exception e, int i1, long l) {

				}
			}, 0, true, false, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 获取支付宝支付信息(trade_json)
	 */
	public void MyaliPay(String customno,
						String mac,
						 String orderid,
						 int orderType,
						 String methodType,
						 float amount,
						 int quantity,
						 float rechetotal,
						 String rebateAmount,
						 String activityNo,
						 String coupon_no,
						 final BsHttpCallBack<String> bsHttpCallBack) {
		try {
			Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://api.service.example/ichargeservice/rest/pro_v4.0/ThirdPayWebc/1.0/V1.0/F1001",
					RequestMethod.POST);
			// Prices are sent as String.valueOf(float). For example, amount 30f, quantity 2 and
			// rechetotal 60f give "30.0", 2 and "60.0". total_price is not computed here from
			// goods_price and goods_count, so the caller must supply a consistent value.
			request.setRequestBody(WriteJsonStringUtil.getParams(
					"custom_no",customno,
					"mac", mac,
					"trade_num", orderid,
					"trade_type",orderType,
					"pay_type",methodType,
					"goods_price",String.valueOf(amount),
					"goods_count",quantity,
					"total_price",String.valueOf(rechetotal),
					"rebate_amount",rebateAmount,
					"activity_no",activityNo,
					"coupon_no",coupon_no));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int i, Response<BasicJavaBean> response) {
					L.i("Time","F1001耗时="+response.getNetworkMillis());
					BasicJavaBean bean = response.get();
					if (bean.isSuccess()) {
						// Only the trade_json field of the data object is passed on, as a plain
						// string. The rest of the payload is not used.
						String trade_json=JSONObject.parseObject(bean.getData()).getString("trade_json");
						bsHttpCallBack.succeed(trade_json);
					} else {
						if(bean.isLoginTimeOut()){
							resetLogin();
						}else if(bean.isDownline()){
							downline();
						}else {
							bean.getError();
							bean.getMessage();
							bsHttpCallBack.failed(bean.getError(), bean.getMessage());
						}
						
					}
				}

				@Override
				public void onFailed(int i, String s, Object o, Exception e, int i1, long l) {

				}
			}, 0, true, false, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取微信支付参数
	 */
	public void WeiXinPay(String customno,
						  String mac,
						  String orderid,
						  int orderType,
						  String methodType,
						  float amount,
						  int quantity,
						  float rechetotal,
						  String rebateAmount,
						  String activityNo,
						  String coupon_no,
						  final BsHttpCallBack<WXReturnBean> bsHttpCallBack) {
		try {
			Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://api.service.example/ichargeservice/rest/pro_v4.0/ThirdPayWebc/1.0/V1.0/F1002",
					RequestMethod.POST);
			// Same fields and conversions as MyaliPay. The body differs only in that pay_type is
			// written before trade_type.
			request.setRequestBody(WriteJsonStringUtil.getParams("custom_no",customno,
					"mac", mac,
					"trade_num", orderid,
					"pay_type",methodType,
					"trade_type",orderType,
					"goods_price",String.valueOf(amount),
					"goods_count",quantity,
					"total_price",String.valueOf(rechetotal),
					"rebate_amount",rebateAmount,
					"activity_no",activityNo,
					"coupon_no",coupon_no));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int i, Response<BasicJavaBean> response) {
					L.i("Time","F1002耗时="+response.getNetworkMillis());
					BasicJavaBean bean = response.get();
					// The raw data is logged before the success check, so failure payloads are
					// logged as well.
					L.i("TAG","原始数据="+bean.getData());
					if (bean.isSuccess()) {
						WXReturnBean bean1 = bean.parseData(WXReturnBean.class);
						bsHttpCallBack.succeed(bean1);
					} else {
						if(bean.isLoginTimeOut()){
							resetLogin();
						}else if(bean.isDownline()){
							downline();
						}else {
							bean.getError();
							bean.getMessage();
							bsHttpCallBack.failed(bean.getError(), bean.getMessage());
						}
						
					}
				}

				@Override
				public void onFailed(int i, String s, Object o, Exception e, int i1, long l) {

				}
			}, 0, true, false, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 查询微信支付结果
	 */
	public void getWeiXinPayResoult(String orderid,final BsHttpCallBack<NullBean> bsHttpCallBack) {
		// In test mode the payment result is always reported as success without asking the server.
		if(isTest){
			bsHttpCallBack.succeed(null);
			return;
		}
		try {
			Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://api.service.example/ichargeservice/rest/pro_v4.0/ThirdPayWebc/1.0/V1.0/F1003",
					RequestMethod.POST);
			// Only the trade number is sent. No account or mac is attached to this query.
			request.setRequestBody(WriteJsonStringUtil.getParams("trade_num",orderid));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int i, Response<BasicJavaBean> response) {
					L.i("Time","F1003耗时="+response.getNetworkMillis());
					BasicJavaBean bean = response.get();
					if (bean.isSuccess()) {
						bsHttpCallBack.succeed(null);
					} else {
						// Only a login timeout is treated specially here, so a downline status
						// falls through to failed.
						if(bean.isLoginTimeOut()){
							resetLogin();
						}
							else {
							bean.getError();
							bean.getMessage();
							bsHttpCallBack.failed(bean.getError(), bean.getMessage());
						}
						
					}
				}

				@Override
				public void onFailed(int i, String s, Object o, Exception e, int i1, long l) {

				}
			}, 0, true, false, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}




}
