package cn.com.evtevia.icharge.service;

import android.content.Context;
import cn.com.evtevia.icharge.bean.BasicJavaBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.shop.AllAddress;
import cn.com.evtevia.icharge.bean.shop.DefaultAddress;
import cn.com.evtevia.icharge.bean.shop.OrderIndex;
import cn.com.evtevia.icharge.bean.shop.ProductCommentInfoBean;
import cn.com.evtevia.icharge.bean.shop.ProductCommentSortBean;
import cn.com.evtevia.icharge.bean.shop.ProductDetailInfoBean;
import cn.com.evtevia.icharge.bean.shop.ProductOrderInfoBean;
import cn.com.evtevia.icharge.bean.shop.ProductOrderSortBean;
import cn.com.evtevia.icharge.bean.shop.ProductSearchInfoBean;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.nohttp.CallServer;
import cn.com.evtevia.icharge.nohttp.HttpCallBack;
import cn.com.evtevia.icharge.nohttp.JavaBeanBasicRequest;
import cn.com.evtevia.icharge.utils.L;
import cn.com.evtevia.icharge.utils.WriteJsonStringUtil;
import com.yolanda.nohttp.Request;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.Response;

/**
 * Shop and address request methods. Each one builds a POST request, sends it
 * through CallServer, and hands the parsed result or the failure to the caller's
 * callback. Login timeouts are routed to resetLogin(); F1609 also routes the
 * downline state to downline().
 */
public class HttpService {
	/**
	 * Context handed to CallServer.add with every request this class sends.
	 */
	Context mContext;

	/*************************************************************************************************
	 * F1605 获取商品详内容
	 ***************************************************************************************************/
	public void getProductDetailInfo(String mac, String spno, final BsHttpCallBack<ProductDetailInfoBean> bsHttpCallBack) {
		// F1605. Each request reports to bsHttpCallBack in at most one way: succeed with the
		// parsed bean, or failed with the server's error and message. On login timeout neither is
		// called and resetLogin() takes over. Anything thrown while building or queueing the
		// request is printed and dropped, so the callback hears nothing in that case either.
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1605";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			// Arguments alternate key and value: "mac" then mac, "spno" then spno. A new field
			// needs both its key and its value, in that order, or every later pair shifts.
			request.setRequestBody(WriteJsonStringUtil.getParams("mac", mac, "spno", spno));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int what, Response<BasicJavaBean> response) {
					// The "Time" tag plus the endpoint code lets each call's network time be
					// picked out of the log.
					L.i("Time", "F1605" + "耗时=" + response.getNetworkMillis());
					BasicJavaBean javaBean = response.get();
					// isSuccess is tested before isLoginTimeOut, so a bean that reports both is
					// handled as a success.
					if (javaBean.isSuccess()) {
						// The raw data field is logged before parseData, so the payload can still
						// be seen if the parsed bean comes out unexpected.
						L.i("TAG", "原始数据=" + javaBean.getData());
						ProductDetailInfoBean result = javaBean
								.parseData(ProductDetailInfoBean.class);
						bsHttpCallBack.succeed(result);
					} else if (javaBean.isLoginTimeOut()) {
						resetLogin();
					} else {
						javaBean.getError();
						javaBean.getMessage();
						bsHttpCallBack.failed(javaBean.getError(), javaBean.getMessage());
					}
				}

				@Override
				public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
									 long networkMillis) {
				}
			}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*************************************************************************************************
	 * F1606 获取商品搜索结果
	 ***************************************************************************************************/
	public void getProductSearchInfo(String mac, long pageIndex, long pageSize, String keyword, long sortBy, final BsHttpCallBack<ProductSearchInfoBean> bsHttpCallBack) {
		// F1606. Paging and sort values are sent exactly as given. No range is checked here, so
		// pageIndex, pageSize and sortBy must already be values the server accepts.
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1606";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			// Java names differ from the wire keys: pageIndex is sent as "page_index", pageSize as
			// "page_size", and sortBy as "sortby".
			request.setRequestBody(WriteJsonStringUtil.getParams("mac", mac, "page_index", pageIndex, "page_size", pageSize,
					"keyword", keyword, "sortby", sortBy));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int what, Response<BasicJavaBean> response) {
					L.i("Time", "F1606" + "耗时=" + response.getNetworkMillis());
					BasicJavaBean javaBean = response.get();
					if (javaBean.isSuccess()) {
						L.i("TAG", "原始数据=" + javaBean.getData());
						ProductSearchInfoBean result = javaBean
								.parseData(ProductSearchInfoBean.class);
						bsHttpCallBack.succeed(result);
					} else if (javaBean.isLoginTimeOut()) {
						resetLogin();
					} else {
						javaBean.getError();
						javaBean.getMessage();
						bsHttpCallBack.failed(javaBean.getError(), javaBean.getMessage());
					}
				}

				@Override
				public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
									 long networkMillis) {
				}
			}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*************************************************************************************************
	 * F1607 获取商品评论分类列表
	 ***************************************************************************************************/
	public void getProductCommentSortInfo(String mac, long pageIndex, long pageSize, String spno, long comType, final BsHttpCallBack<ProductCommentSortBean> bsHttpCallBack) {
		// F1607. The paging keys are the same as F1606. The product is identified by spno and the
		// filter by comType.
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1607";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			// comType is sent under the key "com_type".
			request.setRequestBody(WriteJsonStringUtil.getParams("mac", mac, "page_index", pageIndex, "page_size", pageSize,
					"spno", spno, "com_type", comType));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int what, Response<BasicJavaBean> response) {
					L.i("Time", "F1607" + "耗时=" + response.getNetworkMillis());
					BasicJavaBean javaBean = response.get();
					if (javaBean.isSuccess()) {
						L.i("TAG", "原始数据=" + javaBean.getData());
						ProductCommentSortBean result = javaBean
								.parseData(ProductCommentSortBean.class);
						bsHttpCallBack.succeed(result);
					} else if (javaBean.isLoginTimeOut()) {
						resetLogin();
					} else {
						javaBean.getError();
						javaBean.getMessage();
						bsHttpCallBack.failed(javaBean.getError(), javaBean.getMessage());
					}
				}

				@Override
				public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
									 long networkMillis) {
				}
			}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*************************************************************************************************
	 * F1608 获取商品评论信息
	 ***************************************************************************************************/
	public void getProductCommentInfo(String mac, String customNo, String orderNo, String spno, final BsHttpCallBack<ProductCommentInfoBean> bsHttpCallBack) {
		// F1608. Sends the same four identifiers that F1609 uses to submit a comment, without the
		// level and the text.
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1608";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			request.setRequestBody(
					WriteJsonStringUtil.getParams("mac", mac, "custom_no", customNo, "order_no", orderNo, "spno", spno));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int what, Response<BasicJavaBean> response) {
					L.i("Time", "F1608" + "耗时=" + response.getNetworkMillis());
					BasicJavaBean javaBean = response.get();
					if (javaBean.isSuccess()) {
						L.i("TAG", "原始数据=" + javaBean.getData());
						ProductCommentInfoBean result = javaBean
								.parseData(ProductCommentInfoBean.class);
						bsHttpCallBack.succeed(result);
					} else if (javaBean.isLoginTimeOut()) {
						resetLogin();
					} else {
						javaBean.getError();
						javaBean.getMessage();
						bsHttpCallBack.failed(javaBean.getError(), javaBean.getMessage());
					}
				}

				@Override
				public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
									 long networkMillis) {
				}
			}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*************************************************************************************************
	 * F1609 提交商品评论信息
	 ***************************************************************************************************/
	public void submitProductCommentInfo(String mac, String customNo, String orderNo, String spno, long comLevel, String comments, final BsHttpCallBack<NullBean> bsHttpCallBack) {
		// F1609. This is the only request in this class that checks the downline state. In every
		// other method, a downline bean falls through to failed().
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1609";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			request.setRequestBody(WriteJsonStringUtil.getParams("mac", mac, "custom_no", customNo, "order_no", orderNo,
					"spno", spno, "com_level", comLevel, "comments", comments));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int what, Response<BasicJavaBean> response) {
					L.i("Time", "F1609" + "耗时=" + response.getNetworkMillis());
					BasicJavaBean javaBean = response.get();
					// No data is parsed on success. succeed(null) is the only value a caller ever
					// receives here, so the callback must not dereference its argument.
					if (javaBean.isSuccess()) {
						bsHttpCallBack.succeed(null);
					} else if (javaBean.isLoginTimeOut()) {
						resetLogin();
					} else if (javaBean.isDownline()) {
						downline();
					} else {
						javaBean.getError();
						javaBean.getMessage();
						bsHttpCallBack.failed(javaBean.getError(), javaBean.getMessage());
					}
				}

				@Override
				public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
									 long networkMillis) {
				}
			}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*************************************************************************************************
	 * F1610 获取商品订单分类列表
	 ***************************************************************************************************/
	public void getProductOrderSort(String mac, long pageIndex, long pageSize, String customNo, long orderType, final BsHttpCallBack<ProductOrderSortBean> bsHttpCallBack) {
		// F1610. The paging keys match F1606 and F1607, with the customer identified by custom_no.
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1610";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			// orderType reaches the server under the key "order_tpye". The key string is sent as
			// written here, independent of the Java name.
			request.setRequestBody(WriteJsonStringUtil.getParams("mac", mac, "custom_no", customNo, "page_index", pageIndex, "page_size", pageSize,
					"order_tpye", orderType));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int what, Response<BasicJavaBean> response) {
					L.i("Time", "F1610" + "耗时=" + response.getNetworkMillis());
					BasicJavaBean javaBean = response.get();
					if (javaBean.isSuccess()) {
						L.i("TAG", "原始数据=" + javaBean.getData());
						ProductOrderSortBean result = javaBean
								.parseData(ProductOrderSortBean.class);
						bsHttpCallBack.succeed(result);
					} else if (javaBean.isLoginTimeOut()) {
						resetLogin();
					} else {
						javaBean.getError();
						javaBean.getMessage();
						bsHttpCallBack.failed(javaBean.getError(), javaBean.getMessage());
					}
				}

				@Override
				public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
									 long networkMillis) {
				}
			}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*************************************************************************************************
	 * F1611 获取商品订单详细信息
	 ***************************************************************************************************/
	public void getProductOrderInfo(String mac, String customNo, String orderNo, final BsHttpCallBack<ProductOrderInfoBean> bsHttpCallBack) {
		// F1611. Looks up a single order by customNo and orderNo. The same key pair is used by
		// F1613 to cancel it.
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1611";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			request.setRequestBody(
					WriteJsonStringUtil.getParams("mac", mac, "custom_no", customNo, "order_no", orderNo));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int what, Response<BasicJavaBean> response) {
					L.i("Time", "F1611" + "耗时=" + response.getNetworkMillis());
					BasicJavaBean javaBean = response.get();
					if (javaBean.isSuccess()) {
						L.i("TAG", "原始数据=" + javaBean.getData());
						ProductOrderInfoBean result = javaBean
								.parseData(ProductOrderInfoBean.class);
						bsHttpCallBack.succeed(result);
					} else if (javaBean.isLoginTimeOut()) {
						resetLogin();
					} else {
						javaBean.getError();
						javaBean.getMessage();
						bsHttpCallBack.failed(javaBean.getError(), javaBean.getMessage());
					}
				}

				@Override
				public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
									 long networkMillis) {
				}
			}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*************************************************************************************************
	 * F1612  提交商品订单详细信息
	 ***************************************************************************************************/
	public void submitProductOrderInfo(String mac, String customNo, String spno, String number,
									   long payType, long spCount, String comments, final BsHttpCallBack<OrderIndex> bsHttpCallBack) {
		// F1612. On success the response data is parsed as OrderIndex rather than a product bean.
		// spCount and payType are sent as longs, and number and comments as strings.
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1612";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			// Wire keys: payType is sent as "paytype" and spCount as "spcount". The keys have no
			// underscore, unlike "custom_no".
			request.setRequestBody(WriteJsonStringUtil.getParams("mac", mac, "custom_no", customNo, "spno", spno,
					"number", number, "paytype", payType, "spcount", spCount, "comments", comments));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int what, Response<BasicJavaBean> response) {
					L.i("Time", "F1612" + "耗时=" + response.getNetworkMillis());
					BasicJavaBean javaBean = response.get();
					if (javaBean.isSuccess()) {
						L.i("TAG", "原始数据=" + javaBean.getData());
						OrderIndex result = javaBean.parseData(OrderIndex.class);
						bsHttpCallBack.succeed(result);
					} else if (javaBean.isLoginTimeOut()) {
						resetLogin();
					} else {
						javaBean.getError();
						javaBean.getMessage();
						bsHttpCallBack.failed(javaBean.getError(), javaBean.getMessage());
					}
				}

				@Override
				public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
									 long networkMillis) {
				}
			}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*************************************************************************************************
	 * F1613   取消商品订单详细信息
	 ***************************************************************************************************/
	public void cancelProductOrder(String mac, String customNo, String orderNo, final BsHttpCallBack<NullBean> bsHttpCallBack) {
		// F1613. Sends the same three fields as F1611. Success carries no data.
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1613";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			request.setRequestBody(
					WriteJsonStringUtil.getParams("mac", mac, "custom_no", customNo, "order_no", orderNo));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int what, Response<BasicJavaBean> response) {
					L.i("Time", "F1613" + "耗时=" + response.getNetworkMillis());
					BasicJavaBean javaBean = response.get();
					if (javaBean.isSuccess()) {
						// succeed(null): callers of this method get no bean back and must not
						// dereference the argument.
						bsHttpCallBack.succeed(null);
					} else if (javaBean.isLoginTimeOut()) {
						resetLogin();
					} else {
						javaBean.getError();
						javaBean.getMessage();
						bsHttpCallBack.failed(javaBean.getError(), javaBean.getMessage());
					}
				}

				@Override
				public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
									 long networkMillis) {
				}
			}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*************************************************************************************************
	 * F1614   取得收获地址列表
	 ***************************************************************************************************/
	public void getAllAddressInfo(String mac, String customNo, final BsHttpCallBack<AllAddress> bsHttpCallBack) {
		// F1614. The address list is requested with only mac and custom_no. No paging keys are
		// sent.
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1614";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			request.setRequestBody(
					WriteJsonStringUtil.getParams("mac", mac, "custom_no", customNo));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int what, Response<BasicJavaBean> response) {
					L.i("Time", "F1614" + "耗时=" + response.getNetworkMillis());
					BasicJavaBean javaBean = response.get();
					if (javaBean.isSuccess()) {
						L.i("TAG", "原始数据=" + javaBean.getData());
						AllAddress result = javaBean.parseData(AllAddress.class);
						bsHttpCallBack.succeed(result);
					} else if (javaBean.isLoginTimeOut()) {
						resetLogin();
					} else {
						javaBean.getError();
						javaBean.getMessage();
						bsHttpCallBack.failed(javaBean.getError(), javaBean.getMessage());
					}
				}

				@Override
				public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
									 long networkMillis) {
				}
			}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/*************************************************************************************************
	 * F1615   取得默认收获地址详细信息
	 ***************************************************************************************************/
	public void getDefaultAddressInfo(String mac, String customNo, final BsHttpCallBack<DefaultAddress> bsHttpCallBack) {
		// F1615. Takes the same request body as F1614. Only the endpoint and the parsed type,
		// DefaultAddress, differ.
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1615";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			request.setRequestBody(
					WriteJsonStringUtil.getParams("mac", mac, "custom_no", customNo));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int what, Response<BasicJavaBean> response) {
					L.i("Time", "F1615" + "耗时=" + response.getNetworkMillis());
					BasicJavaBean javaBean = response.get();
					if (javaBean.isSuccess()) {
						L.i("TAG", "原始数据=" + javaBean.getData());
						DefaultAddress result = javaBean.parseData(DefaultAddress.class);
						bsHttpCallBack.succeed(result);
					} else if (javaBean.isLoginTimeOut()) {
						resetLogin();
					} else {
						javaBean.getError();
						javaBean.getMessage();
						bsHttpCallBack.failed(javaBean.getError(), javaBean.getMessage());
					}
				}

				@Override
				public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
									 long networkMillis) {
				}
			}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*************************************************************************************************
	 * F1616   增加收货地址
	 ***************************************************************************************************/
	public void submitNewAddressInfo(String mac, String customNo, String getName,
									 String phone, String province,
									 String city, String district, String detail, long isDefault
			, final BsHttpCallBack<NullBean> bsHttpCallBack) {

		// F1616. Success carries no data. The callback receives null, the same as F1609, F1613 and
		// F1617.
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1616";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			// getName is sent under "getname" and isDefault under "isdefault". isDefault is a
			// long, not a boolean, so the caller chooses the numeric value the server expects.
			request.setRequestBody(WriteJsonStringUtil.getParams("mac", mac, "custom_no",
					customNo, "getname", getName, "phone", phone, "province", province,
					"city", city, "district", district, "detail", detail, "isdefault", isDefault));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int what, Response<BasicJavaBean> response) {
					L.i("Time", "F1616" + "耗时=" + response.getNetworkMillis());
					BasicJavaBean javaBean = response.get();
					if (javaBean.isSuccess()) {
						// No response data is parsed for an added address, so a caller needing the
						// new entry has to fetch it again, for example through F1614.
						bsHttpCallBack.succeed(null);
					} else if (javaBean.isLoginTimeOut()) {
						resetLogin();
					} else {
						javaBean.getError();
						javaBean.getMessage();
						bsHttpCallBack.failed(javaBean.getError(), javaBean.getMessage());
					}
				}

				@Override
				public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
									 long networkMillis) {
				}
			}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*************************************************************************************************
	 * F1617   修改收货地址
	 ***************************************************************************************************/
	public void modifyAddressInfo(String mac, String customNo, String number, String getName,
								  String phone, String province,
								  String city, String district, String detail, long isDefault
			, final BsHttpCallBack<NullBean> bsHttpCallBack) {

		// F1617. Same fields as F1616 plus "number", which is placed right after custom_no. The
		// position of a pair in the argument list does not change its key, only its order in the
		// call.
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1617";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			request.setRequestBody(WriteJsonStringUtil.getParams("mac", mac, "custom_no",
					customNo, "number", number, "getname", getName, "phone", phone,
					"province", province, "city", city, "district", district, "detail",
					detail, "isdefault", isDefault));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int what, Response<BasicJavaBean> response) {
					L.i("Time", "F1617" + "耗时=" + response.getNetworkMillis());
					BasicJavaBean javaBean = response.get();
					if (javaBean.isSuccess()) {
						// As with F1616, nothing is parsed and the callback receives null on
						// success.
						bsHttpCallBack.succeed(null);
					} else if (javaBean.isLoginTimeOut()) {
						resetLogin();
					} else {
						javaBean.getError();
						javaBean.getMessage();
						bsHttpCallBack.failed(javaBean.getError(), javaBean.getMessage());
					}
				}

				@Override
				public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
									 long networkMillis) {
				}
			}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
