package cn.com.evtevia.icharge.service;

import android.content.Context;
import cn.com.evtevia.icharge.bean.BasicJavaBean;
import cn.com.evtevia.icharge.bean.BeanF1408;
import cn.com.evtevia.icharge.bean.CompanyPayResult;
import cn.com.evtevia.icharge.bean.CompanyPaySubmit;
import cn.com.evtevia.icharge.bean.CouponBean;
import cn.com.evtevia.icharge.bean.FTPConfigurationBean;
import cn.com.evtevia.icharge.bean.FourSShopBean;
import cn.com.evtevia.icharge.bean.RebateAmount;
import cn.com.evtevia.icharge.bean.RechargeDoInfoBean;
import cn.com.evtevia.icharge.bean.RechargeRuleBean;
import cn.com.evtevia.icharge.bean.shop.ProductSortInfoBean;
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
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the charging service's POST endpoints. Each method sends one request and reports back
 * through the BsHttpCallBack it was given. A success response is parsed into the endpoint's bean
 * and passed to succeed(). A login timeout goes to resetLogin() and the caller's callback is not
 * called. Any other server error goes to failed() with the server's code and message.
 */
public class HttpService {

    /**
     * When true, getF1408, submitCompanyPay and inquireCompanyPay send nothing. They hand canned
     * beans to succeed() at once, on the calling thread. The other methods ignore this flag.
     */
    private boolean isTest = false;//是否测试
    /**
     * Passed as the first argument to every CallServer.add call in this class.
     */
    Context mContext;


    /**
     * 获取FTP信息
     */
    public void getFTPConfiguration(final BsHttpCallBack<FTPConfigurationBean> bsHttpCallBack) {
        try {
            // Request bodies are built by WriteJsonStringUtil.getParams. With no arguments, as
            // here, it is called the same way as for F1401.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/FTPConfigurationWebc/1.0/V1.0/F1301", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams());
            // The what value of 0 is the same for every request in this class. Each call has its
            // own anonymous callback, so what is never used to tell responses apart.
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {

                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F1301耗时=" + response.getNetworkMillis());
                    BasicJavaBean resOut = response.get();
                    if (resOut.isSuccess()) {
                        // The raw data string is logged before parsing, so it still shows up in
                        // the log if parseData fails on it.
                        L.i("TAG", "原始数据=" + resOut.getData());
                        FTPConfigurationBean m = resOut.parseData(FTPConfigurationBean.class);
                        bsHttpCallBack.succeed(m);
                    } else {
                        // A login timeout is handled before the generic error branch. In that case
                        // bsHttpCallBack gets neither succeed() nor failed().
                        if (resOut.isLoginTimeOut()) {
                            resetLogin();
                        } else {
                            int errorCode = resOut.getError();
                            String message = resOut.getMessage();
                            bsHttpCallBack.failed(errorCode, message);
                        }
                    }
                }

                // Transport failures are not forwarded here. Only responses that reach onSucceed
                // produce a callback for this request.
                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取充值送活动信息
     */
    public void getRechargeDoInfo(final BsHttpCallBack<RechargeDoInfoBean> bsHttpCallBack) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/RechargeActivityWebc/1.0/V1.0/F1401", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams());
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {

                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F1401耗时=" + response.getNetworkMillis());
                    BasicJavaBean resOut = response.get();
                    if (resOut.isSuccess()) {
                        L.i("TAG", "原始数据=" + resOut.getData());
                        RechargeDoInfoBean m = resOut.parseData(RechargeDoInfoBean.class);
                        bsHttpCallBack.succeed(m);
                    } else {
                        if (resOut.isLoginTimeOut()) {
                            resetLogin();
                        } else {
                            int errorCode = resOut.getError();
                            String message = resOut.getMessage();
                            bsHttpCallBack.failed(errorCode, message);
                        }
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

    /**
     * 计算返现金额
     */
    public void getRebateAmount(String activity_no, String money, final BsHttpCallBack<RebateAmount> bsHttpCallBack) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/RechargeActivityWebc/1.0/V1.0/F1402", RequestMethod.POST);
            // getParams takes alternating key and value arguments. The string keys are what the
            // server reads, so renaming the Java parameters does not change the request.
            request.setRequestBody(WriteJsonStringUtil.getParams("activity_no", activity_no, "money", money));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {

                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F1402耗时=" + response.getNetworkMillis());
                    BasicJavaBean resOut = response.get();
                    if (resOut.isSuccess()) {
                        L.i("TAG", "原始数据=" + resOut.getData());
                        RebateAmount m = resOut.parseData(RebateAmount.class);
                        bsHttpCallBack.succeed(m);
                    } else {
                        if (resOut.isLoginTimeOut()) {
                            resetLogin();
                        } else {
                            int errorCode = resOut.getError();
                            String message = resOut.getMessage();
                            bsHttpCallBack.failed(errorCode, message);
                        }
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

    /**
     * 充值送规则
     */
    public void getRechargeRule(String mac, String custom_no, final BsHttpCallBack<RechargeRuleBean> bsHttpCallBack) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/RechargeActivityWebc/1.0/V1.0/F1403", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("mac", mac, "custom_no", custom_no));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {

                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F1403耗时=" + response.getNetworkMillis());
                    BasicJavaBean resOut = response.get();
                    if (resOut.isSuccess()) {
                        L.i("TAG", "原始数据=" + resOut.getData());
                        RechargeRuleBean m = resOut.parseData(RechargeRuleBean.class);
                        bsHttpCallBack.succeed(m);
                    } else {
                        if (resOut.isLoginTimeOut()) {
                            resetLogin();
                        } else {
                            int errorCode = resOut.getError();
                            String message = resOut.getMessage();
                            bsHttpCallBack.failed(errorCode, message);
                        }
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

    /**
     * 获取优惠券列表
     */
    public void getCoupon(String mac, String customNo, int pageSize, int startNum, int activity_type,
                          final BsHttpCallBack<CouponBean> bsHttpCallBack) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/RechargeActivityWebc/1.0/V1.0/F1407", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("mac", mac, "custom_no", customNo,
                    "page_size", pageSize, "start_num", startNum, "activity_type", activity_type));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {

                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F1407耗时=" + response.getNetworkMillis());
                    BasicJavaBean resOut = response.get();
                    if (resOut.isSuccess()) {
                        L.i("TAG", "原始数据=" + resOut.getData());
                        CouponBean m = resOut.parseData(CouponBean.class);
                        bsHttpCallBack.succeed(m);
                    } else {
                        if (resOut.isLoginTimeOut()) {
                            resetLogin();
                        } else {
                            int errorCode = resOut.getError();
                            String message = resOut.getMessage();
                            bsHttpCallBack.failed(errorCode, message);
                        }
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

    /**
     * 获取订单可用优惠券
     */
    public void getF1408(String mac, String customNo, String tradeTaskNo, final BsHttpCallBack<BeanF1408> bsHttpCallBack) {
        // Stub data for offline testing: list1 holds three coupons of rebate type "02" worth 30,
        // 20 and 10, and list2 is empty. Only the 30 coupon has supportOverlay false. The two
        // overlay coupons together total 30.
        if (isTest) {
            BeanF1408 testBean = new BeanF1408();
            List<BeanF1408.CouponBean> list1 = new ArrayList<>();
            // CouponBean is created through testBean because it is an inner class of BeanF1408. It
            // needs an enclosing instance to be constructed.
            BeanF1408.CouponBean coupon1 = testBean.new CouponBean();
            coupon1.setRu_rebate_money(30f);
            coupon1.setActivity_name("满100可用");
            coupon1.setSupportOverlay(false);
            coupon1.setRu_rebate_type("02");
            coupon1.setRu_rebate_money(30f);
            list1.add(coupon1);
            BeanF1408.CouponBean coupon2 = testBean.new CouponBean();
            coupon2.setActivity_no("8888");
            coupon2.setRu_rebate_money(20f);
            coupon2.setSupportOverlay(true);
            coupon2.setActivity_name("满100可用");
            coupon2.setRu_rebate_type("02");
            coupon2.setRu_rebate_money(20f);
            list1.add(coupon2);
            BeanF1408.CouponBean coupon3 = testBean.new CouponBean();
            coupon3.setActivity_no("123456");
            coupon3.setRu_rebate_money(10f);
            coupon3.setSupportOverlay(true);
            coupon3.setActivity_name("满100可用");
            coupon3.setRu_rebate_type("02");
            coupon3.setRu_rebate_money(10f);
            list1.add(coupon3);
            // list2 is set to an empty list rather than left unset. Code reading this stub gets an
            // empty list, not a missing one.
            testBean.setList1(list1);
            testBean.setList2(new ArrayList<BeanF1408.CouponBean>());
            bsHttpCallBack.succeed(testBean);
        } else {
            try {
                Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/RechargeActivityWebc/1.0/V1.0/F1408",
                        RequestMethod.POST);
                request.setRequestBody(WriteJsonStringUtil.getParams("mac", mac, "custom_no", customNo,
                        "trade_task_no", tradeTaskNo));
                CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {

                    @Override
                    public void onSucceed(int what, Response<BasicJavaBean> response) {
                        L.i("Time", "F1408耗时=" + response.getNetworkMillis());
                        BasicJavaBean resOut = response.get();
                        if (resOut.isSuccess()) {
                            L.i("TAG", "原始数据=" + resOut.getData());
                            BeanF1408 m = resOut.parseData(BeanF1408.class);
                            bsHttpCallBack.succeed(m);
                        } else {
                            if (resOut.isLoginTimeOut()) {
                                resetLogin();
                            } else {
                                int errorCode = resOut.getError();
                                String message = resOut.getMessage();
                                bsHttpCallBack.failed(errorCode, message);
                            }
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

    /**
     * 提交单位交费
     */
    public void submitCompanyPay(String customNo, String mac, String couponNo, String tradeTaskNo,
                                 final BsHttpCallBack<CompanyPaySubmit> bsHttpCallBack) {
        // The stub returns type "01" and pay_id "123456". That pay_id can then be passed to
        // inquireCompanyPay, whose stub also answers with type "01".
        if (isTest) {
            CompanyPaySubmit submit = new CompanyPaySubmit();
            submit.setType("01");
            submit.setPay_id("123456");
            bsHttpCallBack.succeed(submit);
        } else {
            try {
                Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/CorAccountPaidWebc/1.0/V1.0/F1501", RequestMethod.POST);
                // Field order here is custom_no, mac, coupon_no, trade_task_no. The keys are what
                // the server reads, so this order differs from the method's parameter order only
                // in the Java signature.
                request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "mac", mac,
                        "coupon_no", couponNo, "trade_task_no", tradeTaskNo));
                CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {

                    @Override
                    public void onSucceed(int what, Response<BasicJavaBean> response) {
                        L.i("Time", "F1501耗时=" + response.getNetworkMillis());
                        BasicJavaBean resOut = response.get();
                        if (resOut.isSuccess()) {
                            L.i("TAG", "原始数据=" + resOut.getData());
                            CompanyPaySubmit m = resOut.parseData(CompanyPaySubmit.class);
                            bsHttpCallBack.succeed(m);
                        } else {
                            if (resOut.isLoginTimeOut()) {
                                resetLogin();
                            } else {
                                int errorCode = resOut.getError();
                                String message = resOut.getMessage();
                                bsHttpCallBack.failed(errorCode, message);
                            }
                        }
                    }

                    // Unlike most methods in this class, a transport failure is reported to the
                    // caller. The HTTP response code is used as the error code and the message is
                    // empty. Callers must handle failed() with an empty string.
                    @Override
                    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                         long networkMillis) {
                        bsHttpCallBack.failed(responseCode, "");
                    }
                }, 0, true, false, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 查询单位交费是否成功
     */
    public void inquireCompanyPay(String customNo, String mac, String payId,
                                  final BsHttpCallBack<CompanyPayResult> bsHttpCallBack) {
        if (isTest) {
            CompanyPayResult result = new CompanyPayResult();
            result.setType("01");
            bsHttpCallBack.succeed(result);
        } else {
            try {
                Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/CorAccountPaidWebc/1.0/V1.0/F1502", RequestMethod.POST);
                request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "mac", mac, "pay_id", payId));
                CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {

                    @Override
                    public void onSucceed(int what, Response<BasicJavaBean> response) {
                        L.i("Time", "F1502耗时=" + response.getNetworkMillis());
                        BasicJavaBean resOut = response.get();
                        if (resOut.isSuccess()) {
                            L.i("TAG", "原始数据=" + resOut.getData());
                            CompanyPayResult m = resOut.parseData(CompanyPayResult.class);
                            bsHttpCallBack.succeed(m);
                        } else {
                            if (resOut.isLoginTimeOut()) {
                                resetLogin();
                            } else {
                                int errorCode = resOut.getError();
                                String message = resOut.getMessage();
                                bsHttpCallBack.failed(errorCode, message);
                            }
                        }
                    }

                    // Same contract as submitCompanyPay: transport failures reach
                    // failed(responseCode, ""). A polling caller therefore always hears back when
                    // the request cannot be completed.
                    @Override
                    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                         long networkMillis) {
                        bsHttpCallBack.failed(responseCode, "");
                    }
                }, 0, true, false, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 周边立找4S
     *
     * @param lat
     * @param lon
     * @param radius 半径
     */
    public void BoundSearchFor4S(double lat, double lon, int radius, final BsHttpCallBack<FourSShopBean> bsHttpCallBack) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F119", RequestMethod.POST);
            // lat and lon are sent as doubles and radius as an int. Each goes under the key
            // written here, which is the exact field name the server receives.
            request.setRequestBody(WriteJsonStringUtil.getParams("lat", lat, "lon", lon, "raidus", radius));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {

                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F119耗时=" + response.getNetworkMillis());
                    BasicJavaBean resOut = response.get();
                    if (resOut.isSuccess()) {
                        L.i("TAG", "原始数据=" + resOut.getData());
                        FourSShopBean m = resOut.parseData(FourSShopBean.class);
                        bsHttpCallBack.succeed(m);
                    } else {
                        if (resOut.isLoginTimeOut()) {
                            resetLogin();
                        } else {
                            int errorCode = resOut.getError();
                            String message = resOut.getMessage();
                            bsHttpCallBack.failed(errorCode, message);
                        }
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

    /**
     * 获取商城分类列表
     */
    public void getProductSortInfo(String mac, long pageIndex, long pageSize, String classfy,
                                   long sortBy, final BsHttpCallBack<ProductSortInfoBean> bsHttpCallBack) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1604", RequestMethod.POST);
            // The long parameters are passed through unchanged. sortBy travels under the key
            // sortby and classfy under classfy, both spelled as the server expects them.
            request.setRequestBody(WriteJsonStringUtil.getParams("mac", mac, "page_index", pageIndex,
                    "page_size", pageSize, "classfy", classfy, "sortby", sortBy));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {

                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F1604耗时=" + response.getNetworkMillis());
                    BasicJavaBean resOut = response.get();
                    if (resOut.isSuccess()) {
                        L.i("TAG", "原始数据=" + resOut.getData());
                        ProductSortInfoBean m = resOut.parseData(ProductSortInfoBean.class);
                        bsHttpCallBack.succeed(m);
                    } else {
                        if (resOut.isLoginTimeOut()) {
                            resetLogin();
                        } else {
                            int errorCode = resOut.getError();
                            String message = resOut.getMessage();
                            bsHttpCallBack.failed(errorCode, message);
                        }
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

    /**
     * 银商订单提交（银商支付），成功时回调流水号tn
     */
    public void YSFPay(String CustomNo, String MAC, String trade_num, int trade_type, String pay_type,
                       float goods_price, int goods_count, float total_price, String rebate_amount, String activity_no,
                       String coupon_no, final BsHttpCallBack<String> bsHttpCallBack) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/ThirdPayWebc/1.0/V1.0/F1013", RequestMethod.POST);
            // goods_price and total_price are sent as String.valueOf(float), not as numbers. For
            // example, 12.5f becomes "12.5" and 100f becomes "100.0". Values of 10,000,000 or more
            // switch to exponent form, so 1.0E7f becomes "1.0E7". rebate_amount is already a
            // String and is sent as given.
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", CustomNo, "mac", MAC, "trade_num",
                    trade_num, "trade_type", trade_type, "pay_type", pay_type, "goods_price", String.valueOf(goods_price),
                    "goods_count", goods_count, "total_price", String.valueOf(total_price), "rebate_amount",
                    rebate_amount, "activity_no", activity_no, "coupon_no", coupon_no));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {

                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F1013耗时=" + response.getNetworkMillis());
                    BasicJavaBean resOut = response.get();
                    if (resOut.isSuccess()) {
                        L.i("TAG", "原始数据=" + resOut.getData());
                        // The data field is parsed into a JSON object. Its appPayRequest member is
                        // read as a string and parsed a second time, because it arrives as JSON
                        // text nested inside data. Only the tn value inside it is passed to
                        // succeed().
                        JSONObject data = JSONObject.parseObject(resOut.getData());
                        // If appPayRequest is a nested object rather than a string, getString
                        // still returns its JSON text. The second parse then works on that text in
                        // either case.
                        JSONObject appPayRequest = JSONObject.parseObject(data.getString("appPayRequest"));
                        String tn = appPayRequest.getString("tn");
                        bsHttpCallBack.succeed(tn);
                    } else {
                        // Login timeout is checked before downline. A response flagged as both
                        // triggers only resetLogin().
                        if (resOut.isLoginTimeOut()) {
                            resetLogin();
                        } else if (resOut.isDownline()) {
                            downline();
                        } else {
                            int errorCode = resOut.getError();
                            String message = resOut.getMessage();
                            bsHttpCallBack.failed(errorCode, message);
                        }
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
