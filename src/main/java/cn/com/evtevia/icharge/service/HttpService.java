/*
 * Wraps the charging service's HTTP endpoints: most methods turn their arguments into a JSON body
 * with WriteJsonStringUtil, post it to one fixed URL through CallServer with mContext, and answer
 * through the caller's BsHttpCallBack. The listener reads a BasicJavaBean envelope and parses a
 * successful one into the method's bean, a string or null. Server errors reach failed with the
 * envelope's code and message, and transport errors reach it with the response code and an empty
 * message. Login-timeout replies, and downline replies where a method checks them, go to
 * resetLogin and downline instead. The avatar upload uses its own lazily built queue, and the
 * avatar download runs FTP on a new thread.
 */
package cn.com.evtevia.icharge.service;

import android.content.Context;
import android.text.TextUtils;

import cn.com.evtevia.icharge.bean.AllPileInfoBean;
import cn.com.evtevia.icharge.bean.AppVersionBean;
import cn.com.evtevia.icharge.bean.AppointTimeBean;
import cn.com.evtevia.icharge.bean.AutoOrderBean;
import cn.com.evtevia.icharge.bean.BDLevel;
import cn.com.evtevia.icharge.bean.BalanceBean;
import cn.com.evtevia.icharge.bean.BasicJavaBean;
import cn.com.evtevia.icharge.bean.Bean1701;
import cn.com.evtevia.icharge.bean.Bean1703;
import cn.com.evtevia.icharge.bean.Bean1704;
import cn.com.evtevia.icharge.bean.Bean209;
import cn.com.evtevia.icharge.bean.Bean213;
import cn.com.evtevia.icharge.bean.Bean214;
import cn.com.evtevia.icharge.bean.BeanF1408;
import cn.com.evtevia.icharge.bean.BeanF218;
import cn.com.evtevia.icharge.bean.BeanF424;
import cn.com.evtevia.icharge.bean.CallUsBean;
import cn.com.evtevia.icharge.bean.CancelOrderBean;
import cn.com.evtevia.icharge.bean.CarInfoBean;
import cn.com.evtevia.icharge.bean.ChangePileBean;
import cn.com.evtevia.icharge.bean.ChargingForUserTimingBean;
import cn.com.evtevia.icharge.bean.ChargingTaskBean;
import cn.com.evtevia.icharge.bean.ChargingTimingBean;
import cn.com.evtevia.icharge.bean.CommentIndexBean;
import cn.com.evtevia.icharge.bean.CommentInfoBean;
import cn.com.evtevia.icharge.bean.CompanyPayResult;
import cn.com.evtevia.icharge.bean.CompanyPaySubmit;
import cn.com.evtevia.icharge.bean.CouponBean;
import cn.com.evtevia.icharge.bean.FTPConfigurationBean;
import cn.com.evtevia.icharge.bean.FavoritePileBean;
import cn.com.evtevia.icharge.bean.FourSShopBean;
import cn.com.evtevia.icharge.bean.HomeActBean;
import cn.com.evtevia.icharge.bean.HomeBean;
import cn.com.evtevia.icharge.bean.HomeNewsBean;
import cn.com.evtevia.icharge.bean.InvoiceApplyBean;
import cn.com.evtevia.icharge.bean.InvoiceRecordBean;
import cn.com.evtevia.icharge.bean.IsPayBean;
import cn.com.evtevia.icharge.bean.LastInvoiceBean;
import cn.com.evtevia.icharge.bean.LastTimeInvoicePostBean;
import cn.com.evtevia.icharge.bean.MapPileInfoBean;
import cn.com.evtevia.icharge.bean.MsgAlertBean;
import cn.com.evtevia.icharge.bean.NonPayTradeBean;
import cn.com.evtevia.icharge.bean.NowOrderBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.OrderAlertBean;
import cn.com.evtevia.icharge.bean.PastChargingBean;
import cn.com.evtevia.icharge.bean.PastOrderBean;
import cn.com.evtevia.icharge.bean.PastTopupBean;
import cn.com.evtevia.icharge.bean.PayPasswordStatusBean;
import cn.com.evtevia.icharge.bean.PileInfoBean;
import cn.com.evtevia.icharge.bean.PileVersionBean;
import cn.com.evtevia.icharge.bean.RebateAmount;
import cn.com.evtevia.icharge.bean.RechargeDoInfoBean;
import cn.com.evtevia.icharge.bean.RechargeRuleBean;
import cn.com.evtevia.icharge.bean.RetreatApplyBean;
import cn.com.evtevia.icharge.bean.RetreatRecordBean;
import cn.com.evtevia.icharge.bean.ScanGetBean;
import cn.com.evtevia.icharge.bean.ScanResultBean;
import cn.com.evtevia.icharge.bean.ShakeBean;
import cn.com.evtevia.icharge.bean.ShopWXReturnBean;
import cn.com.evtevia.icharge.bean.StartChargeBean;
import cn.com.evtevia.icharge.bean.StationInfoBean;
import cn.com.evtevia.icharge.bean.SySMsgListBean;
import cn.com.evtevia.icharge.bean.TaxInfoBean;
import cn.com.evtevia.icharge.bean.TradeInfoBean;
import cn.com.evtevia.icharge.bean.UnReadMsgBean;
import cn.com.evtevia.icharge.bean.UserInfoBean;
import cn.com.evtevia.icharge.bean.UserLoginBean;
import cn.com.evtevia.icharge.bean.UserPreferenceBean;
import cn.com.evtevia.icharge.bean.WXReturnBean;
import cn.com.evtevia.icharge.bean.YearTopupBean;
import cn.com.evtevia.icharge.bean.shop.AllAddress;
import cn.com.evtevia.icharge.bean.shop.DefaultAddress;
import cn.com.evtevia.icharge.bean.shop.OrderIndex;
import cn.com.evtevia.icharge.bean.shop.ProductCommentInfoBean;
import cn.com.evtevia.icharge.bean.shop.ProductCommentSortBean;
import cn.com.evtevia.icharge.bean.shop.ProductDetailInfoBean;
import cn.com.evtevia.icharge.bean.shop.ProductOrderInfoBean;
import cn.com.evtevia.icharge.bean.shop.ProductOrderSortBean;
import cn.com.evtevia.icharge.bean.shop.ProductRecommendBean;
import cn.com.evtevia.icharge.bean.shop.ProductSearchInfoBean;
import cn.com.evtevia.icharge.bean.shop.ProductSortInfoBean;
import cn.com.evtevia.icharge.bean.shop.UserCoin;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.nohttp.CallServer;
import cn.com.evtevia.icharge.nohttp.FTP;
import cn.com.evtevia.icharge.nohttp.FileRequest;
import cn.com.evtevia.icharge.nohttp.HttpCallBack;
import cn.com.evtevia.icharge.nohttp.JavaBeanBasicRequest;
import cn.com.evtevia.icharge.tools.DownlineStateControl;
import cn.com.evtevia.icharge.utils.L;
import cn.com.evtevia.icharge.utils.WriteJsonStringUtil;

import com.alibaba.fastjson.JSONObject;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.OnResponseListener;
import com.yolanda.nohttp.Request;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.RequestQueue;
import com.yolanda.nohttp.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.MD5;

/**
 * 基础接口
 */
public class HttpService {

    static int count;
    static HttpService service;
    /**
     * Set by the constructor. Passed to CallServer by most requests (getChargingDataTiming and
     * getScanResultBean pass null instead; the upload and FTP paths never read it), and to
     * DownlineStateControl by downline().
     */
    Context mContext;
    //建立队列
    RequestQueue queue = null;
    /**
     * 测试用的，true假数据测试，false真实联网获取数据. When true, startCharging, f220,
     * chargingTaskRequest, getChargingDataTiming, f218, getPastChargingData, getUnpayTradeInfo,
     * balanceRequest, isUnpayRequest, f423, f424, sendShortMagCheckCode, userInfoRegister,
     * resetPassword, deleteSysMsg, getWeiXinPayResoult, getF1408, submitCompanyPay,
     * inquireCompanyPay and getShopWeiXinPayResoult send no request and report fixed beans or null
     * at once, on the calling thread. The other methods ignore this flag.
     */
    private boolean isTest = false;

    /**
     * Only stores the context; nothing is sent and no queue is built here. One instance can serve
     * many requests, because each method creates its own request and listener. The only
     * per-instance state changed later is queue, which uploadAvatarFile fills on first use, while
     * isTest keeps the value it was declared with.
     */
    public HttpService(Context context) {
        mContext = context;
    }

    /**
     * 获取站全部电桩信息
     *
     * @param customNo  消费id号
     * @param pageNum
     * @param pageSize
     */
    public void getAllPileInfo(String customNo, int pageNum, int pageSize, final BsHttpCallBack<AllPileInfoBean> bsHttpCallBack) {
        // The try covers only building the request and handing it to CallServer. If that stage
        // throws, the exception is printed and bsHttpCallBack is never called, so a caller waiting
        // for either succeed or failed gets no answer for this request.
        try {
            // F101 is posted to the charge-service host. JavaBeanBasicRequest types the reply as a
            // BasicJavaBean, and every branch below decides on that envelope's flags rather than
            // on the HTTP status.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F101", RequestMethod.POST);
            // The arguments to getParams alternate key and value, so this body carries custom_no,
            // page_num and page_size. Asking for the second page of 20 sends page_num 2 and
            // page_size 20. No bounds are checked before sending, so zero or negative values go to
            // the server unchanged.
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "page_num", pageNum, "page_size", pageSize));
            // The listener is registered with mContext through CallServer. The trailing 0, true,
            // false, true are the values nearly every method here passes; only
            // getChargingDataTiming, getScanResultBean and getAppVersion pass a different flag.
            // Copying this call gives a new endpoint the same behaviour as its neighbours.
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F101耗时="+response.getNetworkMillis());
                    // The envelope is checked in the order success, login timeout, anything else.
                    // This method has no downline test, so a downline reply that is not also
                    // flagged as a login timeout falls to the last branch and reaches the caller
                    // as failed, with the server's code and message.
                    BasicJavaBean bsresponse = response.get();
                    if (bsresponse.isSuccess()) {
                        // parseData maps the envelope's data onto AllPileInfoBean. The result goes
                        // to succeed without a null check or any defaults, unlike getOnePileInfo,
                        // which fills in opening hours first.
                        AllPileInfoBean bean = bsresponse.parseData(AllPileInfoBean.class);
                        bsHttpCallBack.succeed(bean);
                    } else if (bsresponse.isLoginTimeOut()) {
                        // A login-timeout reply is consumed here: resetLogin runs and
                        // bsHttpCallBack gets neither succeed nor failed. A caller therefore
                        // cannot learn from its own callback that the session expired.
                        resetLogin();
                    } else {
                        bsresponse.getError();
                        bsresponse.getMessage();
                        // The error number and message come from the server envelope. The only
                        // visible difference from a transport failure is the message: this one is
                        // the server's text, while onFailed always passes an empty string.
                        bsHttpCallBack.failed(bsresponse.getError(), bsresponse.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    // Network-level failures report the HTTP response code with an empty message.
                    // url, exception and networkMillis are dropped, so the caller sees only the
                    // code.
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过条形码获取单个电桩信息
     *
     * @param customNo
     * @param termId:条形码
     */
    public void getOnePileInfo(String customNo, String termId, final BsHttpCallBack<PileInfoBean> bsHttpCallBack) {
        try {
            // F102 looks up one pile by its barcode, sent as term_id. The body is custom_no plus
            // term_id, with no mac or other session field.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F102", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "term_id", termId));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F102耗时="+response.getNetworkMillis());
                    BasicJavaBean bsresponse = response.get();
                    if (bsresponse.isSuccess()) {
                        L.i("TAG","原始数据="+bsresponse.getData());
                        PileInfoBean bean = bsresponse.parseData(PileInfoBean.class);
                        // TextUtils.isEmpty is true for both null and an empty string. A pile sent
                        // without opening hours is therefore shown as open 00:00-24:00 from Monday
                        // through Sunday. A string of spaces only is not empty and is kept as
                        // sent.
                        if(TextUtils.isEmpty(bean.getOpen_time())){
                            bean.setOpen_time("周一至周日："+"00:00-24:00");
                        }
                        // The default has already been written into the bean by the time it
                        // reaches succeed. After this method the caller never sees an empty
                        // open_time for a pile.
                        bsHttpCallBack.succeed(bean);
                    } else if (bsresponse.isLoginTimeOut()) {  //是否过期
                        resetLogin();
                    } else {
                        bsresponse.getError();
                        bsresponse.getMessage();
                        bsHttpCallBack.failed(bsresponse.getError(), bsresponse.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫描站条形码返回站的信息
     *
     * @param customNo
     * @param termId:条形码
     */
    public void getStationInfo(String customNo, String termId, final BsHttpCallBack<StationInfoBean> bsHttpCallBack) {
        try {
            // F103 is the station counterpart of F102. It sends the same custom_no and term_id
            // body, but the barcode belongs to a station and the reply is a StationInfoBean.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F103", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "term_id", termId));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F103耗时="+response.getNetworkMillis());
                    BasicJavaBean bsresponse = response.get();
                    if (bsresponse.isSuccess()) {
                        L.i("TAG","原始数据="+bsresponse.getData());
                        StationInfoBean bean = bsresponse.parseData(StationInfoBean.class);
                        // This applies the same opening-hours default as getOnePileInfo: a null or
                        // empty open_time becomes the all-week 00:00-24:00 text before succeed
                        // runs. Pile and station results from these two methods therefore always
                        // carry opening hours.
                        if(TextUtils.isEmpty(bean.getOpen_time())){
                            bean.setOpen_time("周一至周日："+"00:00-24:00");
                        }
                        bsHttpCallBack.succeed(bean);
                    } else if (bsresponse.isLoginTimeOut()) {  //是否过期
                        resetLogin();
                    } else {
                        bsresponse.getError();
                        bsresponse.getMessage();
                        bsHttpCallBack.failed(bsresponse.getError(), bsresponse.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫描站的二维码获取站的信息
     *
     * @param customNo
     * @param termId:二维码
     */
    public void scanRequest(String customNo, String termId, final BsHttpCallBack<ScanGetBean> bsHttpCallBack) {
        try {
            // F104 turns a scanned QR code, passed as termId, into a ScanGetBean. Unlike F102 and
            // F103, no opening-hours default is applied to the result.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F104", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "term_id", termId));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F104耗时="+response.getNetworkMillis());
                    BasicJavaBean bsresponse = response.get();
                    if (bsresponse.isSuccess()) {
                        L.i("TAG","原始数据="+bsresponse.getData());
                        ScanGetBean bean = bsresponse.parseData(ScanGetBean.class);
                        bsHttpCallBack.succeed(bean);
                    } else if (bsresponse.isLoginTimeOut()) {
                        resetLogin();
                    } else {
                        bsresponse.getError();
                        bsresponse.getMessage();
                        bsHttpCallBack.failed(bsresponse.getError(), bsresponse.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预约充电
     *
     * @param customNo
     * @param mac
     * @param termId
     */
    public void orderRequest(String customNo, String mac, String termId, String gun_id, int temp, int keep, final BsHttpCallBack<String> bsHttpCallBack) {
        try {
            // F105 reserves a pile gun for the customer. It is the first endpoint in this class
            // that sends mac and gun_id, and the first that checks the downline flag.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F105", RequestMethod.POST);
            // The reservation is addressed to one gun of one terminal by term_id plus gun_id,
            // together with custom_no and mac. None of the string values is checked before
            // sending, so a null or empty gun_id goes to the server as given.
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "mac", mac, "term_id", termId, "gun_id", gun_id, "time_keep", 30, "time_temp", 30));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F105耗时="+response.getNetworkMillis());
                    BasicJavaBean bsresponse = response.get();
                    if (bsresponse.isSuccess()) {
                        // Success hands back the envelope's message text rather than its data. The
                        // String the caller receives is whatever the server placed in the message
                        // field.
                        bsHttpCallBack.succeed(bsresponse.getMessage());
                    } else if (bsresponse.isLoginTimeOut()) {
                        resetLogin();
                    } else if (bsresponse.isDownline()) {
                        // A downline reply calls downline(), which builds a DownlineStateControl
                        // from mContext. As with a login timeout, the caller's callback is
                        // skipped.
                        downline();
                    } else {
                        bsresponse.getError();
                        bsresponse.getMessage();
                        bsHttpCallBack.failed(bsresponse.getError(), bsresponse.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消预约
     *
     * @param customNo
     * @param mac
     * @param termId
     * @param cancel_reason
     */
    public void cancelOrder(String customNo, String mac, String termId, String gun_id, String cancel_reason, final BsHttpCallBack<CancelOrderBean> bsHttpCallBack) {
        try {
            // F106 cancels a reservation for a term_id and gun_id pair and adds a free-text
            // cancel_reason. All five values are sent as strings without checks.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F106", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "mac", mac, "term_id", termId, "gun_id", gun_id, "cancel_reason", cancel_reason));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F106耗时="+response.getNetworkMillis());
                    BasicJavaBean bsresponse = response.get();
                    if (bsresponse.isSuccess()) {
                        L.i("TAG","原始数据="+bsresponse.getData());
                        // The reply data is parsed into CancelOrderBean before succeed, whereas
                        // orderRequest passes on only the message text.
                        CancelOrderBean bean = bsresponse.parseData(CancelOrderBean.class);
                        bsHttpCallBack.succeed(bean);
                    } else if (bsresponse.isLoginTimeOut()) {
                        resetLogin();
                    } else if (bsresponse.isDownline()) {
                        downline();
                    } else {
                        bsresponse.getError();
                        bsresponse.getMessage();
                        bsHttpCallBack.failed(bsresponse.getError(), bsresponse.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 附近的桩
     *
     * @param customNo
     * @param location
     * @param radius
     * @param tags
     * @param filter
     */
    public void shakeRequest(String customNo, String location, String radius, String tags, String filter, final BsHttpCallBack<ShakeBean> bsHttpCallBack) {
        try {
            // F107 finds nearby piles. location, radius, tags and filter are passed through as the
            // caller's strings, so their formats are settled between the caller and the server and
            // are not checked here.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F107", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "location", location, "radius", radius, "tags", tags, "filter", filter));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F107耗时="+response.getNetworkMillis());
                    BasicJavaBean bsresponse = response.get();
                    if (bsresponse.isSuccess()) {
                        L.i("TAG","原始数据="+bsresponse.getData());
                        ShakeBean bean = bsresponse.parseData(ShakeBean.class);
                        bsHttpCallBack.succeed(bean);
                    } else if (bsresponse.isLoginTimeOut()) {
                        resetLogin();
                    } else {
                        bsresponse.getError();
                        bsresponse.getMessage();
                        bsHttpCallBack.failed(bsresponse.getError(), bsresponse.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取桩或站的版本号
     */
    public void getPileOrStationVersion(final BsHttpCallBack<PileVersionBean> bsHttpCallBack) {
        try {
            // F108 takes no input: getParams with no arguments builds the body, so the request
            // carries no customer number or mac.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F108", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams());
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F108耗时="+response.getNetworkMillis());
                    BasicJavaBean bsresponse = response.get();
                    if (bsresponse.isSuccess()) {
                        L.i("TAG","原始数据="+bsresponse.getData());
                        // The version comes back as PileVersionBean. getChangePileOrStation is the
                        // method in this class that takes a version number as input.
                        PileVersionBean bean = bsresponse.parseData(PileVersionBean.class);
                        bsHttpCallBack.succeed(bean);
                    } else if (bsresponse.isLoginTimeOut()) {
                        resetLogin();
                    } else {
                        bsresponse.getError();
                        bsresponse.getMessage();
                        bsHttpCallBack.failed(bsresponse.getError(), bsresponse.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过桩或者站的版本号获取更新
     */
    public void getChangePileOrStation(long version, final BsHttpCallBack<ChangePileBean> bsHttpCallBack) {
        try {
            // F109 sends one key, version, as a long. A value beyond the int range, such as
            // 3000000000, stays exact because this method never narrows it before it goes into the
            // body.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F109", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("version", version));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F109耗时="+response.getNetworkMillis());
                    BasicJavaBean bsresponse = response.get();
                    if (bsresponse.isSuccess()) {
                        L.i("TAG","原始数据="+bsresponse.getData());
                        ChangePileBean bean = bsresponse.parseData(ChangePileBean.class);
                        bsHttpCallBack.succeed(bean);
                    } else if (bsresponse.isLoginTimeOut()) {
                        resetLogin();
                    } else {
                        bsresponse.getError();
                        bsresponse.getMessage();
                        bsHttpCallBack.failed(bsresponse.getError(), bsresponse.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按经纬度获取百度地图级别
     */
    public void getBDLevel(float longitude, float latitude, final BsHttpCallBack<BDLevel> bsHttpCallBack) {
        try {
            // F110 asks the server for a map level at a point. Coordinates arrive as float, which
            // keeps about seven significant digits, so a longitude of 116.397128 is held as
            // roughly 116.39713 before it is written into the body.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F110", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("longitude", longitude, "latitude", latitude));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F110耗时="+response.getNetworkMillis());
                    BasicJavaBean bsresponse = response.get();
                    if (bsresponse.isSuccess()) {
                        L.i("TAG","原始数据="+bsresponse.getData());
                        BDLevel bean = bsresponse.parseData(BDLevel.class);
                        bsHttpCallBack.succeed(bean);
                    } else if (bsresponse.isLoginTimeOut()) {
                        resetLogin();
                    } else {
                        bsresponse.getError();
                        bsresponse.getMessage();
                        bsHttpCallBack.failed(bsresponse.getError(), bsresponse.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取预约电桩的时间参数信息
     */
    public void getOrderTime(String para_code, final BsHttpCallBack<AppointTimeBean> bsHttpCallBack) {
        try {
            // F111 reads reservation time parameters selected by para_code. The code is sent as
            // given and the reply is parsed into AppointTimeBean.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F111", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("para_code", para_code));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F111耗时="+response.getNetworkMillis());
                    BasicJavaBean bsresponse = response.get();
                    if (bsresponse.isSuccess()) {
                        L.i("TAG","原始数据="+bsresponse.getData());
                        AppointTimeBean bean = bsresponse.parseData(AppointTimeBean.class);
                        bsHttpCallBack.succeed(bean);
                    } else if (bsresponse.isLoginTimeOut()) {
                        resetLogin();
                    } else {
                        bsresponse.getError();
                        bsresponse.getMessage();
                        bsHttpCallBack.failed(bsresponse.getError(), bsresponse.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动预约充电
     *
     * @param customNo
     * @param termId
     * @param holeId
     */
    public void autoOrderRequest(String customNo, String mac, String type, float longitude, float latitude, String termId, String holeId, int temp, int keep, final BsHttpCallBack<AutoOrderBean> bsHttpCallBack) {
        try {
            // F114 reserves automatically from the caller's position. longitude and latitude are
            // floats, as in getBDLevel, type and mac are added, and the gun is named by hole_id
            // where F105 uses gun_id.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F114", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "longitude", longitude, "latitude", latitude, "term_id", termId, "hole_id", holeId, "time_keep", 30, "time_temp", 30, "type", type, "mac", mac));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    // This success path records no request time before reading the envelope,
                    // unlike its neighbours. The branch order (success, login timeout, downline,
                    // error) is the same as in orderRequest.
                    BasicJavaBean bsresponse = response.get();
                    if (bsresponse.isSuccess()) {
                        L.i("TAG","原始数据="+bsresponse.getData());
                        AutoOrderBean bean = bsresponse.parseData(AutoOrderBean.class);
                        bsHttpCallBack.succeed(bean);
                    } else if (bsresponse.isLoginTimeOut()) {
                        resetLogin();
                    } else if (bsresponse.isDownline()) {
                        downline();
                    } else {
                        bsresponse.getError();
                        bsresponse.getMessage();
                        bsHttpCallBack.failed(bsresponse.getError(), bsresponse.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Client for the charging service endpoints. Each method posts a JSON body to one endpoint and
     * sends the outcome to a BsHttpCallBack. The reply is handled in a fixed order: success, then
     * login timeout, then downline, then error. Only the success and error branches call the caller's
     * callback. The login-timeout and downline branches pass control to resetLogin and downline, and
     * the callback is not invoked.
     */
    //F115(获取电桩(地图)信息 )
    public void getOnePileMapInfo(String customNo, String term_id, String type, final BsHttpCallBack<MapPileInfoBean> bsHttpCallBack) {
        try {
            // F115 moves to the app.charging.example host. The body is custom_no, term_id and a
            // caller-chosen type string, and the reply is parsed as MapPileInfoBean.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F115", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "term_id", term_id, "type", type));

            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    BasicJavaBean bean = response.get();
                    if (bean.isSuccess()) {
                        L.i("TAG", "原始数据=" + bean.getData());
                        MapPileInfoBean pileBean = bean.parseData(MapPileInfoBean.class);

                        bsHttpCallBack.succeed(pileBean);
                    } else if (bean.isLoginTimeOut()) {
                        // HttpService.this names the outer instance from inside the anonymous
                        // listener. It calls the same resetLogin as the unqualified calls in
                        // earlier methods, and the two spellings behave the same here.
                        HttpService.this.resetLogin();
                    } else if (bean.isDownline()) {
                        HttpService.this.downline();
                    } else {
                        bean.getError();
                        bean.getMessage();
                        bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                    }
                }

                // The second parameter is named message in this group but sits in the url position
                // of the other onFailed overrides. It is not read, so only responseCode reaches
                // the caller.
                @Override
                public void onFailed(int what, String message, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    //F116(获取电桩/站的评论)
    public void getPileCommentDetail(String term_id, int page_num, int page_size, final BsHttpCallBack<CommentInfoBean> bsHttpCallBack) {
        try {
            // F116 pages through comments on a pile or station by term_id. No custom_no or mac is
            // sent. page_num and page_size go through as given, for example 1 and 10 for a first
            // page of ten under the server's numbering.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F116", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("term_id", term_id, "page_num", page_num, "page_size", page_size));

            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    BasicJavaBean bean = response.get();
                    if (bean.isSuccess()) {
                        L.i("TAG", "原始数据=" + bean.getData());
                        // The local is named commentIndexBean but holds a CommentInfoBean. The
                        // CommentIndexBean type is what getPileCommentCount returns.
                        CommentInfoBean commentIndexBean = bean.parseData(CommentInfoBean.class);

                        bsHttpCallBack.succeed(commentIndexBean);
                    } else if (bean.isLoginTimeOut()) {
                        HttpService.this.resetLogin();
                    } else if (bean.isDownline()) {
                        HttpService.this.downline();
                    } else {
                        bean.getError();
                        bean.getMessage();
                        bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String message, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //F117(获取电桩/站的评分 )
    public void getPileCommentCount(String term_id, final BsHttpCallBack<CommentIndexBean> bsHttpCallBack) {
        try {
            // F117 sends only term_id and parses the score summary into CommentIndexBean. Like
            // F116, it names no customer.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F117", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("term_id", term_id));

            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    BasicJavaBean bean = response.get();
                    if (bean.isSuccess()) {
                        L.i("TAG", "原始数据=" + bean.getData());
                        CommentIndexBean commentIndexBean = bean.parseData(CommentIndexBean.class);

                        bsHttpCallBack.succeed(commentIndexBean);
                    } else if (bean.isLoginTimeOut()) {
                        HttpService.this.resetLogin();
                    } else if (bean.isDownline()) {
                        HttpService.this.downline();
                    } else {
                        bean.getError();
                        bean.getMessage();
                        bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String message, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //F118(提交评论)
    public void submitPileComment(String custom_no, String term_id, String comment_index_score, String comment, final BsHttpCallBack<NullBean> bsHttpCallBack) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F118", RequestMethod.POST);
            // comment_index_score is a String, so the caller formats the score, and the comment
            // text is passed as is. custom_no identifies the author and term_id names what is
            // rated.
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "term_id",term_id, "comment_index_score",comment_index_score,"comment",comment));

            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    BasicJavaBean bean = response.get();
                    if (bean.isSuccess()) {
                        // Success carries no payload: succeed is called with null, so callers
                        // typed on NullBean must not dereference the argument.
                        bsHttpCallBack.succeed(null);
                    } else if (bean.isLoginTimeOut()) {
                        HttpService.this.resetLogin();
                    } else if (bean.isDownline()) {
                        HttpService.this.downline();
                    } else {
                        bean.getError();
                        bean.getMessage();
                        bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String message, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //F201(启动充电)
    public void startCharging(String custom_no, String mac, int charging_type, String charging_data, String term_id, String gun_id, final BsHttpCallBack<StartChargeBean> bsHttpCallBack) {
        // With isTest set, succeed(null) runs at once on the calling thread and no request is
        // made. A caller that reads fields of the StartChargeBean gets a null in test mode.
        if (isTest) {
            bsHttpCallBack.succeed(null);
        } else {
            try {
                // F201 is on the ChargeControWebc path. charging_type is an int and charging_data
                // a string whose meaning the server takes from that type. The gun is named by
                // term_id and gun_id as in F105.
                Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F201", RequestMethod.POST);
                request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "charging_type", charging_type, "charging_data", charging_data, "term_id", term_id,"gun_id",gun_id));

                CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                    @Override
                    public void onSucceed(int what, Response<BasicJavaBean> response) {
                        L.i("Time", "F201耗时=" + response.getNetworkMillis());
                        BasicJavaBean bean = response.get();
                        if (bean.isSuccess()) {
                            // A started session comes back as StartChargeBean. f220 parses the
                            // same type from its own endpoint.
                            StartChargeBean startCharge = bean.parseData(StartChargeBean.class);
                            bsHttpCallBack.succeed(startCharge);
                        } else if (bean.isLoginTimeOut()) {
                            HttpService.this.resetLogin();
                        } else if (bean.isDownline()) {
                            HttpService.this.downline();
                        } else {
                            bean.getError();
                            bean.getMessage();
                            bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(int what, String message, Object tag, Exception exception, int responseCode, long networkMillis) {
                        bsHttpCallBack.failed(responseCode, "");
                    }
                }, 0, true, false, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //F220(启动充电)
    public void f220(String custom_no, String mac, int charging_type, String charging_data, String term_id, String gun_id, final BsHttpCallBack<StartChargeBean> bsHttpCallBack) {
        // This has the same test shortcut as startCharging: succeed(null) runs immediately and
        // nothing is sent.
        if (isTest) {
            bsHttpCallBack.succeed(null);
        } else {
            try {
                // F220 takes the same six values and keys as F201 and parses the same
                // StartChargeBean. In this code the only differences are the endpoint path and the
                // label in the timing call.
                Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F220", RequestMethod.POST);
                request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "charging_type", charging_type, "charging_data", charging_data, "term_id", term_id,"gun_id",gun_id));

                CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                    @Override
                    public void onSucceed(int what, Response<BasicJavaBean> response) {
                        L.i("Time", "F220耗时=" + response.getNetworkMillis());
                        BasicJavaBean bean = response.get();
                        if (bean.isSuccess()) {
                            StartChargeBean startCharge = bean.parseData(StartChargeBean.class);
                            bsHttpCallBack.succeed(startCharge);
                        } else if (bean.isLoginTimeOut()) {
                            HttpService.this.resetLogin();
                        } else if (bean.isDownline()) {
                            HttpService.this.downline();
                        } else {
                            bean.getError();
                            bean.getMessage();
                            bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(int what, String message, Object tag, Exception exception, int responseCode, long networkMillis) {
                        bsHttpCallBack.failed(responseCode, "");
                    }
                }, 0, true, false, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //F202(结束充电)
    public void finishCharging(String custom_no, String mac, String term_id, String gun_id, String session_id, final BsHttpCallBack<NullBean> bsHttpCallBack) {
        try {
            // F202 sends session_id next to the gun address, naming the charging run that is to be
            // stopped.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F202", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "term_id", term_id, "gun_id", gun_id, "session_id", session_id));

            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F202耗时=" + response.getNetworkMillis());
                    BasicJavaBean bean = response.get();
                    if (bean.isSuccess()) {
                        // Stopping returns no data, so succeed(null) is all the caller gets. Only
                        // the envelope's success flag signals that the server accepted the stop.
                        bsHttpCallBack.succeed(null);
                    } else if (bean.isLoginTimeOut()) {
                        HttpService.this.resetLogin();
                    } else if (bean.isDownline()) {
                        HttpService.this.downline();
                    } else {
                        bean.getError();
                        bean.getMessage();
                        bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String message, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //F203（充电任务请求）
    public void chargingTaskRequest(String custom_no, String mac, final BsHttpCallBack<ChargingTaskBean> bsHttpCallBack) {
        // The test branch builds a ChargingTaskBean in place and hands it to succeed synchronously
        // before any network work. It has pile type 1, charging type 3, a fixed start time string,
        // a terminal name and charging data 123.
        if (isTest) {
            ChargingTaskBean chargingTaskBean = new ChargingTaskBean();
            chargingTaskBean.setPile_type(1);
            chargingTaskBean.setCharging_type(3);
            chargingTaskBean.setStart_time("2016-07-29 12：00：00");
            chargingTaskBean.setTerm_name("NRZX001");
            chargingTaskBean.setCharging_data(123);
            bsHttpCallBack.succeed(chargingTaskBean);
        } else {
            try {
                Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F203", RequestMethod.POST);
                // Only custom_no and mac are sent. The request names no terminal, gun or session.
                request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac));

                CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                    @Override
                    public void onSucceed(int what, Response<BasicJavaBean> response) {
                        L.i("Time", "F203耗时=" + response.getNetworkMillis());
                        BasicJavaBean bean = response.get();
                        if (bean.isSuccess()) {

                            L.i("TAG", "原始数据=" + bean.getData());
                            ChargingTaskBean chargingTaskBean = bean.parseData(ChargingTaskBean.class);
                            bsHttpCallBack.succeed(chargingTaskBean);
                        } else if (bean.isLoginTimeOut()) {
                            HttpService.this.resetLogin();
                        } else if (bean.isDownline()) {
                            HttpService.this.downline();
                        } else {
                            bean.getError();
                            bean.getMessage();
                            bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(int what, String message, Object tag, Exception exception, int responseCode, long networkMillis) {
                        bsHttpCallBack.failed(responseCode, "");
                    }
                }, 0, true, false, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //F204(获取充电过程中的数据 (定时推送))
    public void getChargingDataTiming(String custom_no, String mac, String term_id, String gun_id, String session_id, final BsHttpCallBack<ChargingTimingBean> bsHttpCallBack) {
        // In test mode every call returns the same fixed snapshot, so repeated calls show no
        // change. It has 220 as both the current and voltage strings, 1 for charged data, charging
        // time and rest time, money 100, percent 51 and task status 2.
        if (isTest) {
            ChargingTimingBean chargingTimingBean = new ChargingTimingBean();
            chargingTimingBean.setCharge_current("220");
            chargingTimingBean.setCharge_voltage("220");
            chargingTimingBean.setCharged_data(1);
            chargingTimingBean.setCharging_time(1);
            chargingTimingBean.setMoney(100);
            chargingTimingBean.setPercent(51);
            chargingTimingBean.setResttime(1);
            chargingTimingBean.setTask_status(2);
            bsHttpCallBack.succeed(chargingTimingBean);
        } else {
            try {
                Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F204", RequestMethod.POST);
                request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "term_id", term_id, "gun_id", gun_id, "session_id", session_id));

                // This passes false as the flag right after 0, where most methods pass true.
                // getScanResultBean is the other CallServer call that does so.
                CallServer.getInstance().add(null, request, new HttpCallBack<BasicJavaBean>() {
                    @Override
                    public void onSucceed(int what, Response<BasicJavaBean> response) {
                        L.i("Time", "F204耗时=" + response.getNetworkMillis());
                        BasicJavaBean bean = response.get();
                        if (bean.isSuccess()) {

                            L.i("TAG", "原始数据=" + bean.getData());
                            // Each reply is parsed into a new ChargingTimingBean and nothing is
                            // cached between calls, so a caller that polls gets a new object every
                            // time.
                            ChargingTimingBean chargingTimingBean = bean.parseData(ChargingTimingBean.class);

                            bsHttpCallBack.succeed(chargingTimingBean);
                        } else if (bean.isLoginTimeOut()) {
                            HttpService.this.resetLogin();
                        } else if (bean.isDownline()) {
                            HttpService.this.downline();
                        } else {
                            bean.getError();
                            bean.getMessage();
                            bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(int what, String message, Object tag, Exception exception, int responseCode, long networkMillis) {
                        bsHttpCallBack.failed(responseCode, "");
                    }
                }, 0, false, false, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //F205(获取充电互联码返回扫描电桩结果)
    public void getScanResultBean(String custom_no, String mac, String pile_no, final BsHttpCallBack<ScanResultBean> bsHttpCallBack) {
        try {
            // F205 resolves a pile_no from a scanned interconnection code. Unlike F104 it also
            // sends mac, and it has no isTest shortcut.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F205", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "pile_no", pile_no));

            CallServer.getInstance().add(null, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F205耗时=" + response.getNetworkMillis());
                    BasicJavaBean bean = response.get();
                    if (bean.isSuccess()) {
                        L.i("TAG", "原始数据=" + bean.getData());
                        ScanResultBean scanResultBean = bean.parseData(ScanResultBean.class);
                        bsHttpCallBack.succeed(scanResultBean);
                    } else if (bean.isLoginTimeOut()) {
                        HttpService.this.resetLogin();
                    } else if (bean.isDownline()) {
                        HttpService.this.downline();
                    } else {
                        bean.getError();
                        bean.getMessage();
                        bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String message, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, false, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //F209（充电方式）
    public void getChargeType(String custom_no, String mac, int charging_type, String charging_data, String term_id, String gun_id, final BsHttpCallBack<Bean209> bsHttpCallBack) {
        try {
            // F209 sends the same six keys as F201, charging_type and charging_data included, but
            // parses the reply into Bean209. The caller therefore reads a different shape from the
            // one startCharging delivers.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F209", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "charging_type", charging_type, "charging_data", charging_data, "term_id", term_id,"gun_id",gun_id));

            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F209耗时=" + response.getNetworkMillis());
                    BasicJavaBean bean = response.get();
                    if (bean.isSuccess()) {
                        Bean209 bean209 = bean.parseData(Bean209.class);
                        bsHttpCallBack.succeed(bean209);
                    } else if (bean.isLoginTimeOut()) {
                        HttpService.this.resetLogin();
                    } else if (bean.isDownline()) {
                        HttpService.this.downline();
                    } else {
                        bean.getError();
                        bean.getMessage();
                        bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String message, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //F211(开启电子锁)
    public void openLock(String custom_no, String mac, String term_id, String gun_id, final BsHttpCallBack<NullBean> bsHttpCallBack) {
        try {
            // F211 opens the lock by terminal and gun only. No session_id is sent, so the request
            // is not tied to a charging run.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F211", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "term_id", term_id, "gun_id", gun_id));

            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F211耗时=" + response.getNetworkMillis());
                    BasicJavaBean bean = response.get();
                    if (bean.isSuccess()) {
                        bsHttpCallBack.succeed(null);
                    } else if (bean.isLoginTimeOut()) {
                        HttpService.this.resetLogin();
                    } else if (bean.isDownline()) {
                        HttpService.this.downline();
                    } else {
                        bean.getError();
                        bean.getMessage();
                        bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String message, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 远程关锁
     */
    public void closeLock(final String customNo,String mac,final BsHttpCallBack<Bean213> bsHttpCallBack){
        try {
            // F213 returns to the charge-service host. The lock to close is chosen from custom_no
            // and mac alone, with no term_id or gun_id.
            Request<BasicJavaBean> request=new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F213", RequestMethod.POST);
            // The body is built into a local string first and then set. This is equivalent to
            // passing getParams straight to setRequestBody, as the earlier methods do.
            String json=WriteJsonStringUtil.getParams("custom_no",customNo,"mac",mac);
            request.setRequestBody(json);
            CallServer.getInstance().add(mContext,request,new HttpCallBack<BasicJavaBean>() {

                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F213耗时="+response.getNetworkMillis());
                    BasicJavaBean bean=response.get();
                    if( bean.isSuccess()) {
                        final Bean213 data=bean.parseData(Bean213.class);
                        bsHttpCallBack.succeed(data);
                    }else if(bean.isLoginTimeOut()){
                        HttpService.this.resetLogin();
                    }else if(bean.isDownline()){
                        HttpService.this.downline();
                    }else{
                        // This group goes straight to failed with the server's error and message,
                        // without the bare getError and getMessage calls used by the methods
                        // above. The values the caller sees are the same.
                        bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                    }
                }



                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取充电任务信息
     */
    public void getF214(final String customNo,String mac,String sessionId,final BsHttpCallBack<Bean214> bsHttpCallBack){
        try {
            // F214 reads task details for one session_id of this customer and mac. The result is a
            // Bean214, a different type from the ChargingTaskBean that F203 and F223 return.
            Request<BasicJavaBean> request=new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F214", RequestMethod.POST);
            String json=WriteJsonStringUtil.getParams("custom_no",customNo,"mac",mac,"session_id",sessionId);
            request.setRequestBody(json);
            CallServer.getInstance().add(mContext,request,new HttpCallBack<BasicJavaBean>() {

                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F214耗时="+response.getNetworkMillis());
                    BasicJavaBean bean=response.get();
                    if( bean.isSuccess()) {
                        L.i("TAG","原始数据="+bean.getData());
                        Bean214 data=bean.parseData(Bean214.class);
                        bsHttpCallBack.succeed(data);
                    }else if(bean.isLoginTimeOut()){
                        HttpService.this.resetLogin();
                    }else if(bean.isDownline()){
                        HttpService.this.downline();
                    }else{
                        bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                    }

                }



                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定/解绑
     */
    public void f216(final String customNo,String mac,String type,final BsHttpCallBack<Bean213> bsHttpCallBack){
        try {
            // F216 binds or unbinds according to the type string. The reply is parsed into
            // Bean213, the same type closeLock uses, so both calls hand the caller the same shape.
            Request<BasicJavaBean> request=new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F216", RequestMethod.POST);
            String json=WriteJsonStringUtil.getParams("custom_no",customNo,"mac",mac,"type",type);
            request.setRequestBody(json);
            CallServer.getInstance().add(mContext,request,new HttpCallBack<BasicJavaBean>() {

                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F216耗时="+response.getNetworkMillis());
                    BasicJavaBean bean=response.get();
                    if( bean.isSuccess()) {
                        Bean213 data=bean.parseData(Bean213.class);
                        bsHttpCallBack.succeed(data);
                    }else if(bean.isLoginTimeOut()){
                        HttpService.this.resetLogin();
                    }else if(bean.isDownline()){
                        HttpService.this.downline();
                    }else{
                        bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                    }

                }



                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询用户当前充电订单
     */
    public void f218(String customNo, String mac, final BsHttpCallBack<BeanF218> bsHttpCallBack){
        //测试
        if(isTest){
            // The test list is built with data.new ChargeInfo(). ChargeInfo is an inner class, so
            // each element needs an enclosing BeanF218 instance, here the same object that will
            // carry the list.
            BeanF218 data=new BeanF218();
            List<BeanF218.ChargeInfo> list=new ArrayList<>();
            // Ten elements are added, i from 0 to 9. Every field holds the same fixed text, so the
            // elements differ only as separate objects.
            for(int i=0;i<10;i++){
                BeanF218.ChargeInfo info=data.new ChargeInfo();
                info.setPile_name("1号充电桩");
                info.setSession_id("1234567890");
                info.setPercent("89");
                info.setCharged_data("10度");
                info.setMoney("99");
                list.add(info);

            }
            data.setChargeInfo(list);
            bsHttpCallBack.succeed(data);
            // return ends the method after the test result, so the network code below is skipped.
            // startCharging gets the same effect with an else block.
            return;
        }

        try {
            // F218 lists the customer's current charging orders from custom_no and mac. The reply
            // is parsed into BeanF218, whose ChargeInfo list is the shape the test branch
            // imitates.
            Request<BasicJavaBean> request=new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F218", RequestMethod.POST);
            String json=WriteJsonStringUtil.getParams("custom_no",customNo,"mac",mac);
            request.setRequestBody(json);
            CallServer.getInstance().add(mContext,request,new HttpCallBack<BasicJavaBean>() {

                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F218耗时="+response.getNetworkMillis());
                    BasicJavaBean bean=response.get();
                    if( bean.isSuccess()) {
                        L.i("TAG","原始数据="+bean.getData());
                        BeanF218 data=bean.parseData(BeanF218.class);
                        bsHttpCallBack.succeed(data);
                    }else if(bean.isLoginTimeOut()){
                        HttpService.this.resetLogin();
                    } else if(bean.isDownline()){
                        HttpService.this.downline();
                    }else{
                        bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                    }

                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 反馈充电桩状态
     */
    public void f217(String customNo, String mac,String reportType,String termId,String gunId ,final BsHttpCallBack<NullBean> bsHttpCallBack){
        try {
            Request<BasicJavaBean> request=new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F217", RequestMethod.POST);
            // report_type says what is being reported about the gun named by term_id and gun_id.
            // It is sent as the caller's string without checks.
            String json=WriteJsonStringUtil.getParams("custom_no",customNo,"mac",mac,"report_type",reportType,
                    "term_id",termId,"gun_id",gunId);
            request.setRequestBody(json);
            CallServer.getInstance().add(mContext,request,new HttpCallBack<BasicJavaBean>() {


                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F217耗时="+response.getNetworkMillis());
                    BasicJavaBean bean=response.get();
                    if( bean.isSuccess()) {
                        bsHttpCallBack.succeed(null);
                    }else if(bean.isLoginTimeOut()){
                        HttpService.this.resetLogin();
                    }else if(bean.isDownline()){
                        HttpService.this.downline();
                    }else{
                        bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 结束充电流程
     */
    public void f221(String customNo,String platform,String pileNo ,String holeNo,String sessionId,final BsHttpCallBack<NullBean> bsHttpCallBack){


        try {
            Request<BasicJavaBean> request=new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F221", RequestMethod.POST);
            // F221 sends the keys pileNo and holeNo in camel case next to snake-case custom_no and
            // session_id. Keys are sent exactly as written, so renaming them changes the request
            // the server receives.
            String json=WriteJsonStringUtil.getParams("custom_no",customNo,"platform",platform,"pileNo",pileNo,
                    "holeNo",holeNo,"session_id",sessionId);
            request.setRequestBody(json);
            CallServer.getInstance().add(mContext,request,new HttpCallBack<BasicJavaBean>() {


                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F217耗时="+response.getNetworkMillis());
                    BasicJavaBean bean=response.get();
                    if( bean.isSuccess()) {
                        bsHttpCallBack.succeed(null);
                    }else if(bean.isLoginTimeOut()){
                        HttpService.this.resetLogin();
                    }else if(bean.isDownline()){
                        HttpService.this.downline();
                    }else{
                        bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取充电任务信息
     */
    public void f223(String customNo, String mac,String tradeTaskNo ,final BsHttpCallBack<ChargingTaskBean> bsHttpCallBack){
        try {
            Request<BasicJavaBean> request=new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F223", RequestMethod.POST);
            // F223 fetches a task by trade_task_no and parses it into ChargingTaskBean, the type
            // chargingTaskRequest returns, so both methods hand the caller the same bean type.
            String json=WriteJsonStringUtil.getParams("custom_no",customNo,"mac",mac,"trade_task_no",tradeTaskNo);
            request.setRequestBody(json);
            CallServer.getInstance().add(mContext,request,new HttpCallBack<BasicJavaBean>() {


                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F223耗时="+response.getNetworkMillis());
                    BasicJavaBean bean=response.get();
                    if( bean.isSuccess()) {
                        ChargingTaskBean data=bean.parseData(ChargingTaskBean.class);
                        bsHttpCallBack.succeed(data);
                    }else if(bean.isLoginTimeOut()){
                        HttpService.this.resetLogin();
                    }else if(bean.isDownline()){
                        HttpService.this.downline();
                    }else{
                        bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取过往充电账单
     */
    public void getPastChargingData(String customNo, String mac, long start_time, long stop_time, int start_num, int rcd_cnt, final BsHttpCallBack<PastChargingBean> bsHttpCallBack){
        //测试数据
        if(isTest){
            // In test mode the caller gets mainData, whose count is set to 5. data exists only to
            // create Info objects, because Info is an inner class that needs an enclosing
            // PastChargingBean.
            PastChargingBean mainData=new PastChargingBean();
            mainData.setCount(5);
            PastChargingBean data=new PastChargingBean();
            List<PastChargingBean.Info> list=new ArrayList<>();
            PastChargingBean.Info info=data.new Info();
            for(int i=4;i>=-1;i--){
                info.setCharged_data(30+i);
                info.setData_num("10086"+i);
                info.setDuration(1000+i);
                info.setLocation("第"+i+"大道");
                info.setMoney(20+i);
                info.setStart_time("9:00");
                info.setTerm_name("第"+i+"个充电桩");
                list.add(info);
            }
            mainData.setInfo(list);
            bsHttpCallBack.succeed(mainData);
            return;
        }
        try {
            // F301 is on the ChargeQueryWebc path. start_time and stop_time are longs that bound
            // the period, and start_num with rcd_cnt go through as ints for the server's paging.
            // Nothing checks that start_time is before stop_time.
            Request<BasicJavaBean> request=new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargeQueryWebc/1.0/V1.0/F301", RequestMethod.POST);
            String json=WriteJsonStringUtil.getParams("custom_no",customNo,"mac",mac,"start_time",start_time,
                    "stop_time",stop_time,"start_num",start_num,"rcd_cnt",rcd_cnt);
            request.setRequestBody(json);
            CallServer.getInstance().add(mContext,request,new HttpCallBack<BasicJavaBean>() {

                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F301耗时="+response.getNetworkMillis());
                    BasicJavaBean bean=response.get();
                    if( bean.isSuccess()) {
                        L.i("TAG","原始数据="+bean.getData());
                        PastChargingBean data=bean.parseData(PastChargingBean.class);
                        bsHttpCallBack.succeed(data);
                    }else if(bean.isLoginTimeOut()){
                        HttpService.this.resetLogin();
                    }else if(bean.isDownline()){
                        HttpService.this.downline();
                    }else{
                        bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                    }

                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户查询充电任务信息(自动刷新)
     */
    public void getChargingTaskStatusTiming(String customNo, String mac, final BsHttpCallBack<ChargingForUserTimingBean> bsHttpCallBack){

        try {
            // F303 sends only custom_no and mac. Each call yields a newly parsed
            // ChargingForUserTimingBean, so repeated refreshes never reuse an earlier result.
            Request<BasicJavaBean> request=new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargeQueryWebc/1.0/V1.0/F303", RequestMethod.POST);
            String json=WriteJsonStringUtil.getParams("custom_no",customNo,"mac",mac);
            request.setRequestBody(json);
            CallServer.getInstance().add(mContext,request,new HttpCallBack<BasicJavaBean>() {

                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F303耗时="+response.getNetworkMillis());
                    BasicJavaBean bean=response.get();
                    if(bean.isSuccess()) {
                        L.i("TAG","原始数据="+bean.getData());
                        ChargingForUserTimingBean data=bean.parseData(ChargingForUserTimingBean.class);
                        bsHttpCallBack.succeed(data);
                    }else if(bean.isLoginTimeOut()){
                        HttpService.this.resetLogin();
                    }else if(bean.isDownline()){
                        HttpService.this.downline();
                    }else{
                        bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                    }


                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询正在使用的充电桩
     */
    public void queryNowOrderPile(String customNo, String mac, final BsHttpCallBack<NowOrderBean> bsHttpCallBack){
        try {
            // F305 asks which pile the customer is using, from custom_no and mac only, and parses
            // the answer into NowOrderBean.
            Request<BasicJavaBean> request=new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargeQueryWebc/1.0/V1.0/F305", RequestMethod.POST);
            String json=WriteJsonStringUtil.getParams("custom_no",customNo,"mac",mac);
            request.setRequestBody(json);
            CallServer.getInstance().add(mContext,request,new HttpCallBack<BasicJavaBean>() {

                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F305耗时="+response.getNetworkMillis());
                    BasicJavaBean bean=response.get();
                    if(bean.isSuccess()) {
                        L.i("TAG","原始数据="+bean.getData());
                        NowOrderBean data=bean.parseData(NowOrderBean.class);
                        bsHttpCallBack.succeed(data);
                    }else if(bean.isLoginTimeOut()){
                        HttpService.this.resetLogin();
                    }else if(bean.isDownline()){
                        HttpService.this.downline();
                    }else{
                        bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                    }


                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 过往充电记录(订单)
     */
    public void getPastOrder(String customNo, String mac,long start_time, long stop_time, int start_num, int rcd_cnt,  final BsHttpCallBack<PastOrderBean> bsHttpCallBack){

        try {
            // F306 takes the same time window and paging keys as F301, with the same long and int
            // types, but returns PastOrderBean. It has no test branch.
            Request<BasicJavaBean> request=new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargeQueryWebc/1.0/V1.0/F306", RequestMethod.POST);
            String json=WriteJsonStringUtil.getParams("custom_no",customNo,"mac",mac,"start_time",start_time,
                    "stop_time",stop_time,"start_num",start_num,"rcd_cnt",rcd_cnt);
            request.setRequestBody(json);
            CallServer.getInstance().add(mContext,request,new HttpCallBack<BasicJavaBean>() {

                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F306耗时="+response.getNetworkMillis());
                    BasicJavaBean bean=response.get();
                    if( bean.isSuccess()) {
                        L.i("TAG","原始数据="+bean.getData());
                        PastOrderBean data=bean.parseData(PastOrderBean.class);
                        bsHttpCallBack.succeed(data);
                    }else if(bean.isLoginTimeOut()){
                        HttpService.this.resetLogin();
                    }else if(bean.isDownline()){
                        HttpService.this.downline();
                    }else{
                        bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                    }

                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 交易状态查询接口
     */
    public void getTradeInfo(String customNo, String mac, final BsHttpCallBack<TradeInfoBean> bsHttpCallBack){

        try {
            // F401 on the PayBillWebc path returns the trade state for custom_no and mac as
            // TradeInfoBean. invoicePermissionApply posts a different body to a path that also
            // ends in F401.
            Request<BasicJavaBean> request=new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F401", RequestMethod.POST);
            String json=WriteJsonStringUtil.getParams("custom_no",customNo,"mac",mac);
            request.setRequestBody(json);
            CallServer.getInstance().add(mContext,request,new HttpCallBack<BasicJavaBean>() {

                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F401耗时="+response.getNetworkMillis());
                    BasicJavaBean bean=response.get();
                    if( bean.isSuccess()) {
                        L.i("TAG","原始数据="+bean.getData());
                        TradeInfoBean data=bean.parseData(TradeInfoBean.class);
                        bsHttpCallBack.succeed(data);
                    }else if(bean.isLoginTimeOut()){
                        HttpService.this.resetLogin();
                    }else if(bean.isDownline()){
                        HttpService.this.downline();
                    }else{
                        bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                    }

                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发票权限申请
     * F401
     *
     * @param custom_no
     * @param mac
     * @param invoice_sex
     * @param invoice_name
     * @param invoice_id
     * @param invoice_type
     * @param callBack
     */
    public void invoicePermissionApply(String custom_no, String mac, int invoice_sex, String invoice_name,
                                       String invoice_id, int invoice_type, final BsHttpCallBack<String> callBack) {
        try {
            // This request uses the app.service.example host and adds invoice_sex, invoice_name,
            // invoice_id and invoice_type to custom_no and mac. The two ints go in as numbers and
            // the rest as strings.
            final Request<BasicJavaBean> mRequest = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F401", RequestMethod.POST);
            mRequest.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "invoice_sex", invoice_sex, "invoice_name", invoice_name, "invoice_id", invoice_id, "invoice_type", invoice_type));
            CallServer.getInstance().add(mContext, mRequest, new HttpCallBack<BasicJavaBean>() {


                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F401耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    // This method and the F4xx methods after it nest the timeout and downline
                    // checks inside an else. The order is the same as in the flat chains above:
                    // success, then login timeout, then downline, then error.
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        // On success the raw data string is handed over unparsed, so the caller
                        // receives the server's data text and must interpret it.
                        callBack.succeed(basicJavaBean.getData());
                    } else {
                        if (basicJavaBean.isLoginTimeOut()) {
                            //超时登录

                            resetLogin();
                        }else if (basicJavaBean.isDownline()){
                            //异地登录
                            downline();

                        } else {
                            int errorCode = basicJavaBean.getError();
                            String errorString = basicJavaBean.getMessage();
                            callBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
                    }


                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    callBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 过去充值记录
     * F402
     *
     * @param custom_no
     * @param mac
     * @param start_time
     * @param stop_time
     * @param start_num
     * @param rcd_cnt
     * @param callBack
     */
    public void getPstTopUp(String custom_no, String mac, long start_time, long stop_time, int start_num, int rcd_cnt, final BsHttpCallBack<PastTopupBean> callBack) {
        try {
            final Request<BasicJavaBean> mRequest = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F402", RequestMethod.POST);
            // F402 pages top-up history with the same start_time, stop_time, start_num and rcd_cnt
            // keys as the charging history calls, and parses PastTopupBean.
            mRequest.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "start_time", start_time, "stop_time", stop_time, "start_num", start_num, "rcd_cnt", rcd_cnt));
            CallServer.getInstance().add(mContext, mRequest, new HttpCallBack<BasicJavaBean>() {


                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F402耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        PastTopupBean pastTopupBean = basicJavaBean.parseData(PastTopupBean.class);
                        callBack.succeed(pastTopupBean);
                    } else {
                        if (basicJavaBean.isLoginTimeOut()) {
                            //超时登录

                            resetLogin();
                        }else if (basicJavaBean.isDownline()){
                            //异地登录
                            downline();

                        } else {
                            int errorCode = basicJavaBean.getError();
                            String errorString = basicJavaBean.getMessage();
                            callBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
                    }

                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    callBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 未支付交易信息
     * F403
     *
     * @param custom_no
     * @param mac
     * @param callBack
     */
    public void getUnpayTradeInfo(final String custom_no, final String mac, final BsHttpCallBack<NonPayTradeBean> callBack) {
        if(isTest){
            // The fixed test bean keeps the money consistent: a service_fee of 100 plus an
            // elec_fee of 80 gives the money of 180. final_precent 0.8 and is_activity 0 are set
            // alongside the activity text.
            NonPayTradeBean nonPayTradeBean=new NonPayTradeBean();
            nonPayTradeBean.setMoney(180);
            nonPayTradeBean.setService_fee(100);
            nonPayTradeBean.setElec_fee(80);
            nonPayTradeBean.setData_num("151123");
            nonPayTradeBean.setTerm_name("NZXR001");
            nonPayTradeBean.setStart_time("20160919 09:59");
            nonPayTradeBean.setStop_time("20160929 09:59");
            nonPayTradeBean.setType("01");
            nonPayTradeBean.setActivity_name("当前活动折扣9折；当前活动折扣8折；当前活动折扣7折；当前活动折扣9折；当前活动折扣3折；");
            nonPayTradeBean.setFinal_precent(0.8f);
            nonPayTradeBean.setIs_activity(0);
            callBack.succeed(nonPayTradeBean);
            return;
        }
        try {
            // F403 asks for the customer's unpaid trade from custom_no and mac. f423 returns the
            // same NonPayTradeBean type but also sends a session_id.
            final Request<BasicJavaBean> mRequest = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F403", RequestMethod.POST);
            mRequest.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac));
            CallServer.getInstance().add(mContext, mRequest, new HttpCallBack<BasicJavaBean>() {


                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F403耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        NonPayTradeBean nonPayTradeBean = basicJavaBean.parseData(NonPayTradeBean.class);
                        callBack.succeed(nonPayTradeBean);
                    } else {
                        if (basicJavaBean.isLoginTimeOut()) {
                            //超时登录

                            resetLogin();
                        }else if (basicJavaBean.isDownline()){
                            //异地登录
                            downline();

                        } else {
                            int errorCode = basicJavaBean.getError();
                            String errorString = basicJavaBean.getMessage();
                            callBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
                    }


                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    callBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 获取上次开票交易信息
     * F404
     *
     * @param custom_no
     * @param mac
     * @param callBack
     */
    public void getLastTimeInvoicePostInfo(String custom_no, String mac, final BsHttpCallBack<LastTimeInvoicePostBean> callBack) {
        try {
            // F404 reads the previous invoice's posting details into LastTimeInvoicePostBean. Only
            // custom_no and mac are sent.
            final Request<BasicJavaBean> mRequest = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F404", RequestMethod.POST);
            mRequest.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac));
            CallServer.getInstance().add(mContext, mRequest, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F404耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        LastTimeInvoicePostBean lastTimeInvoicePostBean = basicJavaBean.parseData(LastTimeInvoicePostBean.class);
                        callBack.succeed(lastTimeInvoicePostBean);
                    } else {
                        if (basicJavaBean.isLoginTimeOut()) {
                            //超时登录

                            resetLogin();
                        }else if (basicJavaBean.isDownline()){
                            //异地登录
                            downline();

                        } else {
                            int errorCode = basicJavaBean.getError();
                            String errorString = basicJavaBean.getMessage();
                            callBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
                    }

                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    callBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 开发票
     * F405
     *
     * @param custom_no
     * @param mac
     * @param invoice_title
     * @param invoice_type
     * @param receiver_name
     * @param receiver_tel
     * @param mail_address
     * @param month_ids
     * @param callBack
     */
    public void makeInvoice(final String custom_no, final String mac, final String invoice_title, String invoice_type, String receiver_name, String receiver_tel, String mail_address, String month_ids, final BsHttpCallBack<NullBean> callBack) {
        try {
            final Request<BasicJavaBean> mRequest = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F405", RequestMethod.POST);
            // This is the short form of F405: title, type, receiver name, phone and mail address,
            // plus month_ids. Every value is a String, so invoice_type travels as text here, while
            // invoicePermissionApply sends its invoice_type as an int.
            mRequest.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "invoice_title", invoice_title, "invoice_type", invoice_type, "receiver_name", receiver_name, "receiver_tel", receiver_tel, "mail_address", mail_address, "month_ids", month_ids));
            CallServer.getInstance().add(mContext, mRequest, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F405耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        // Success returns no data; the caller learns only that the server accepted
                        // the request.
                        callBack.succeed(null);
                    } else {
                        if (basicJavaBean.isLoginTimeOut()) {
                            //超时登录

                            resetLogin();
                        }else if (basicJavaBean.isDownline()){
                            //异地登录
                            downline();

                        } else {
                            int errorCode = basicJavaBean.getError();
                            String errorString = basicJavaBean.getMessage();
                            callBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
                    }

                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    callBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 开发票（含企业开票信息与电子发票）
     * F405
     */
    public void makeInvoice1(final String custom_no, final String mac
            , final String invoice_title, final String invoice_type, final String receiver_name
            , final String receiver_tel, final String mail_address, final String company_tel
            , final String taxpayer_no, final String bankcard_no, final String bankcard_bank
            , final String company_address, final String trade_task_nos, final String invoice_is_ele
            , final String mail_box, final BsHttpCallBack<NullBean> callBack) {
        try {
            final Request<BasicJavaBean> mRequest = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F405", RequestMethod.POST);
            // This uses the same F405 path with a larger body. It drops month_ids, sends
            // trade_task_nos instead, and adds company phone, taxpayer number, bank account and
            // bank, company address, invoice_is_ele and mail_box. All fifteen values are strings
            // passed through unchanged.
            mRequest.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "invoice_title", invoice_title
            , "invoice_type", invoice_type, "receiver_name", receiver_name, "receiver_tel", receiver_tel, "mail_address", mail_address
            , "company_tel", company_tel, "taxpayer_no", taxpayer_no, "bankcard_no", bankcard_no, "bankcard_bank", bankcard_bank
            , "company_address", company_address, "trade_task_nos", trade_task_nos, "invoice_is_ele", invoice_is_ele, "mail_box", mail_box));
            CallServer.getInstance().add(mContext, mRequest, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F405耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        callBack.succeed(null);
                    } else {
                        if (basicJavaBean.isLoginTimeOut()) {
                            //超时登录

                            resetLogin();
                        }else if (basicJavaBean.isDownline()){
                            //异地登录
                            downline();

                        } else {
                            int errorCode = basicJavaBean.getError();
                            String errorString = basicJavaBean.getMessage();
                            callBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    callBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 余额请求接口
     * F406
     *
     * @param custom_no
     * @param mac
     * @param callBack
     */
    public void balanceRequest(String custom_no, String mac, final BsHttpCallBack<BalanceBean> callBack) {
        if(isTest){
            // The test balance is a fixed 150 and reaches succeed before any request is made. Real
            // balances are parsed from the F406 envelope into BalanceBean.
            BalanceBean balanceBean=new BalanceBean();
            balanceBean.setBalance(150);
            callBack.succeed(balanceBean);
            return;
        }

        try {
            final Request<BasicJavaBean> mRequest = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F406", RequestMethod.POST);
            mRequest.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac));
            CallServer.getInstance().add(mContext, mRequest, new HttpCallBack<BasicJavaBean>() {


                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F406耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        BalanceBean balanceBean = basicJavaBean.parseData(BalanceBean.class);
                        callBack.succeed(balanceBean);
                    } else {
                        if (basicJavaBean.isLoginTimeOut()) {
                            //超时登录

                            resetLogin();
                        }else if (basicJavaBean.isDownline()){
                            //异地登录
                            downline();

                        } else {
                            int errorCode = basicJavaBean.getError();
                            String errorString = basicJavaBean.getMessage();
                            callBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
                    }

                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    callBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 欠费请求接口
     * F407
     *
     * @param custom_no
     * @param mac
     * @param callBack
     */
    public void isUnpayRequest(String custom_no, String mac, final BsHttpCallBack<IsPayBean> callBack) {
        if(isTest){
            // Test mode reports ispay 1 without asking the server. The real path parses IsPayBean
            // from F407.
            IsPayBean isPayBean=new IsPayBean();
            isPayBean.setIspay(1);
            callBack.succeed(isPayBean);
            return;
        }
        try {
            final Request<BasicJavaBean> mRequest = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F407", RequestMethod.POST);
            mRequest.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac));
            CallServer.getInstance().add(mContext, mRequest, new HttpCallBack<BasicJavaBean>() {


                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F407耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        IsPayBean isPayBean = basicJavaBean.parseData(IsPayBean.class);
                        callBack.succeed(isPayBean);
                    } else {
                        if (basicJavaBean.isLoginTimeOut()) {
                            //超时登录

                            resetLogin();
                        }else if (basicJavaBean.isDownline()){
                            //异地登录
                            downline();

                        } else {
                            int errorCode = basicJavaBean.getError();
                            String errorString = basicJavaBean.getMessage();
                            callBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
                    }

                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    callBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 选择支付方式
     * F408
     *
     * @param custom_no
     * @param mac
     * @param data_num
     * @param pay_way
     * @param third_money
     * @param balance
     * @param coupon_no
     * @param callBack
     */
    public void choosePayType(final String custom_no, final String mac, final String data_num, int pay_way, final float third_money, final float balance, final String coupon_no, final BsHttpCallBack<NullBean> callBack) {

        try {
            final Request<BasicJavaBean> mRequest = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F408", RequestMethod.POST);
            // third_money and balance are floats turned into text with String.valueOf, which uses
            // Float's shortest decimal form: 12.5f becomes 12.5 and 0.1f becomes 0.1, sent as
            // strings. pay_way stays an int, and coupon_no may be whatever string the caller
            // passes.
            mRequest.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "data_num", data_num, "pay_way", pay_way, "third_money", String.valueOf(third_money), "balance", String.valueOf(balance), "coupon_no", coupon_no));
            CallServer.getInstance().add(mContext, mRequest, new HttpCallBack<BasicJavaBean>() {


                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F408耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        callBack.succeed(null);
                    } else {
                        if (basicJavaBean.isLoginTimeOut()) {
                            //超时登录

                            resetLogin();
                        }else if (basicJavaBean.isDownline()){
                            //异地登录
                            downline();

                        } else {
                            int errorCode = basicJavaBean.getError();
                            String errorString = basicJavaBean.getMessage();
                            callBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
                    }

                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    callBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 年充值记录查询
     * F409
     * 地址:/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F409
     *
     * @param custom_no
     * @param mac
     * @param callBack
     */
    public void yearCharingRecordQuery(String custom_no, String mac, final BsHttpCallBack<YearTopupBean> callBack) {
        try {
            // F409 takes no year or range from the caller. Only custom_no and mac are sent, and
            // the server's YearTopupBean is passed on.
            final Request<BasicJavaBean> mRequest = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F409", RequestMethod.POST);
            mRequest.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac));
            CallServer.getInstance().add(mContext, mRequest, new HttpCallBack<BasicJavaBean>() {


                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F409耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        YearTopupBean yearTopupBean = basicJavaBean.parseData(YearTopupBean.class);
                        callBack.succeed(yearTopupBean);
                    } else {

                        if (basicJavaBean.isLoginTimeOut()) {
                            //超时登录

                            resetLogin();
                        }else if (basicJavaBean.isDownline()){
                            //异地登录
                            downline();

                        } else {
                            int errorCode = basicJavaBean.getError();
                            String errorString = basicJavaBean.getMessage();
                            callBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
                    }


                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    callBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发票记录查询
     * F410
     * 地址:/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F410
     *
     * @param custom_no
     * @param mac
     * @param start_num
     * @param rcd_cnt
     * @param callBack
     */
    public void invoiceRecordQuery(String custom_no, String mac, int start_num, int rcd_cnt, final BsHttpCallBack<LastInvoiceBean> callBack) {
        try {
            final Request<BasicJavaBean> mRequest = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F410", RequestMethod.POST);
            // F410 pages invoice records with start_num then rcd_cnt as ints, in the same order in
            // the signature and the body. The result is read as LastInvoiceBean.
            mRequest.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "start_num", start_num, "rcd_cnt", rcd_cnt));
            CallServer.getInstance().add(mContext, mRequest, new HttpCallBack<BasicJavaBean>() {


                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F410耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        LastInvoiceBean lastInvoiceBean = basicJavaBean.parseData(LastInvoiceBean.class);
                        callBack.succeed(lastInvoiceBean);
                    } else {
                        if (basicJavaBean.isLoginTimeOut()) {
                            //超时登录

                            resetLogin();
                        } else if (basicJavaBean.isDownline()){
                            //异地登录
                            downline();

                        } else {
                            int errorCode = basicJavaBean.getError();
                            String errorString = basicJavaBean.getMessage();
                            callBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
                    }


                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    callBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * F410 开票记录查询
     */
    public void invoiceRecordQuery1(String custom_no, String mac, int start_num, int rcd_cnt, final BsHttpCallBack<InvoiceRecordBean> callback) {
        try {
            // This posts the same F410 path and the same four keys as invoiceRecordQuery, but to
            // the app.charging.example host, and parses the reply as InvoiceRecordBean. The two
            // methods differ only in host and result type.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F410", RequestMethod.POST);
            String jsonBody = WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "start_num", start_num, "rcd_cnt", rcd_cnt);
            request.setRequestBody(jsonBody);

            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F410耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        InvoiceRecordBean invoiceRecordBean = basicJavaBean.parseData(InvoiceRecordBean.class);
                        callback.succeed(invoiceRecordBean);
                    } else {
                        if (basicJavaBean.isLoginTimeOut()) {
                            HttpService.this.resetLogin();
                        } else if (basicJavaBean.isDownline()) {
                            HttpService.this.downline();
                        } else {
                            int error = basicJavaBean.getError();
                            String message = basicJavaBean.getMessage();
                            callback.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    callback.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * F412 发票开票条件查询
     */
    public void invoicePermissionQuery(String custom_no, String mac, final BsHttpCallBack<TaxInfoBean> callback) {
        try {
            // F412 returns the customer's tax details as TaxInfoBean. The local is named
            // invoiceRecordBean, but the type it holds is TaxInfoBean.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F412", RequestMethod.POST);
            String jsonBody = WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac);
            request.setRequestBody(jsonBody);

            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F412耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        TaxInfoBean invoiceRecordBean = basicJavaBean.parseData(TaxInfoBean.class);
                        callback.succeed(invoiceRecordBean);
                    } else {
                        if (basicJavaBean.isLoginTimeOut()) {
                            HttpService.this.resetLogin();
                        } else if (basicJavaBean.isDownline()) {
                            HttpService.this.downline();
                        } else {
                            int error = basicJavaBean.getError();
                            String message = basicJavaBean.getMessage();
                            callback.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    callback.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * F413 终端客户退款申请
     *
     * @param refund_money  退款金额
     */
    public void requestRetreat(String custom_no, String mac, String custom_type, String bankcard_name, String bankcard_no, String custom_name, int refund_type, double refund_money, String trade_task_no, final BsHttpCallBack<String> callback) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F413", RequestMethod.POST);
            // refund_money is a double and goes into the body as a number, and refund_type is an
            // int. The bank and customer details are strings, and trade_task_no names the trade
            // the refund concerns.
            String jsonBody = WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "custom_type", custom_type, "bankcard_name", bankcard_name, "bankcard_no", bankcard_no, "custom_name", custom_name, "refund_type", refund_type, "refund_money", refund_money, "trade_task_no", trade_task_no);
            request.setRequestBody(jsonBody);

            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F412耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        // As in invoicePermissionApply, success passes the raw data string, not a
                        // parsed bean.
                        callback.succeed(basicJavaBean.getData());
                    } else {
                        if (basicJavaBean.isLoginTimeOut()) {
                            HttpService.this.resetLogin();
                        } else if (basicJavaBean.isDownline()) {
                            HttpService.this.downline();
                        } else {
                            int error = basicJavaBean.getError();
                            String message = basicJavaBean.getMessage();
                            callback.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    callback.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * F416 开票申请记录查询
     */
    public void invoiceApplyListQuery(String custom_no, String mac, int rcd_cnt, int start_num, final BsHttpCallBack<InvoiceApplyBean> callback) {

        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F416", RequestMethod.POST);
            // These list queries take rcd_cnt before start_num, the reverse of invoiceRecordQuery.
            // Both are ints, so swapped arguments compile and send a record count as the starting
            // index: passing 10 and 0 meant as start and count sends rcd_cnt 10 with start_num 0
            // reversed.
            String jsonBody = WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "rcd_cnt", rcd_cnt, "start_num", start_num);
            request.setRequestBody(jsonBody);

            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F410耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        InvoiceApplyBean invoiceRecordBean = basicJavaBean.parseData(InvoiceApplyBean.class);
                        callback.succeed(invoiceRecordBean);
                    } else {
                        if (basicJavaBean.isLoginTimeOut()) {
                            HttpService.this.resetLogin();
                        } else if (basicJavaBean.isDownline()) {
                            HttpService.this.downline();
                        } else {
                            int error = basicJavaBean.getError();
                            String message = basicJavaBean.getMessage();
                            callback.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    callback.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * F417 退款申请记录查询
     */
    public void retreatApplyListQuery(String custom_no, String mac, int rcd_cnt, int start_num, final BsHttpCallBack<RetreatApplyBean> callback) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F417", RequestMethod.POST);
            // This uses the same paging order as F416, rcd_cnt first and then start_num, and
            // parses the result as RetreatApplyBean.
            String jsonBody = WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "rcd_cnt", rcd_cnt, "start_num", start_num);
            request.setRequestBody(jsonBody);

            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F410耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        RetreatApplyBean invoiceRecordBean = basicJavaBean.parseData(RetreatApplyBean.class);
                        callback.succeed(invoiceRecordBean);
                    } else {
                        if (basicJavaBean.isLoginTimeOut()) {
                            HttpService.this.resetLogin();
                        } else if (basicJavaBean.isDownline()) {
                            HttpService.this.downline();
                        } else {
                            int error = basicJavaBean.getError();
                            String message = basicJavaBean.getMessage();
                            callback.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    callback.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * F418 退款完成记录查询
     */
    public void retreatRecordListQuery(String custom_no, String mac, int rcd_cnt, int start_num, final BsHttpCallBack<RetreatRecordBean> callback) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F418", RequestMethod.POST);
            // F418 sends the same body as F417; only the path and the RetreatRecordBean result
            // differ.
            String jsonBody = WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "rcd_cnt", rcd_cnt, "start_num", start_num);
            request.setRequestBody(jsonBody);

            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F410耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        RetreatRecordBean invoiceRecordBean = basicJavaBean.parseData(RetreatRecordBean.class);
                        callback.succeed(invoiceRecordBean);
                    } else {
                        if (basicJavaBean.isLoginTimeOut()) {
                            HttpService.this.resetLogin();
                        } else if (basicJavaBean.isDownline()) {
                            HttpService.this.downline();
                        } else {
                            int error = basicJavaBean.getError();
                            String message = basicJavaBean.getMessage();
                            callback.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    callback.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * F419余额退款查询
     */
    public void balanceRetreatQuery(String custom_no, String mac, final BsHttpCallBack<String> callback) {
        try {
            // F419 passes the reply's raw data string to succeed, and the caller parses it.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F419", RequestMethod.POST);
            String jsonBody = WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac);
            request.setRequestBody(jsonBody);

            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F412耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        callback.succeed(basicJavaBean.getData());
                    } else {
                        if (basicJavaBean.isLoginTimeOut()) {
                            HttpService.this.resetLogin();
                        } else if (basicJavaBean.isDownline()) {
                            HttpService.this.downline();
                        } else {
                            int error = basicJavaBean.getError();
                            String message = basicJavaBean.getMessage();
                            callback.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    callback.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * F423获取未支付订单
     *
     * @param custom_no  客户号
     * @param mac        mac地址
     * @param sessionId  待结算订单流水号
     * @param callback   回调
     */
    public void f423(String custom_no, String mac, String sessionId, final BsHttpCallBack<NonPayTradeBean> callback) {
        // Test mode builds an unpaid trade with money 181, service fee 100 and electricity fee 80,
        // names the pile with setPile_name, and answers synchronously. It uses else rather than
        // return, so the request code is skipped either way.
        if (isTest) {
            NonPayTradeBean nonPayTradeBean = new NonPayTradeBean();
            nonPayTradeBean.setMoney(181f);
            nonPayTradeBean.setService_fee(100f);
            nonPayTradeBean.setElec_fee(80.0f);
            nonPayTradeBean.setData_num("151123");
            nonPayTradeBean.setPile_name("NZXR001");
            nonPayTradeBean.setStart_time("20160919 09:59");
            nonPayTradeBean.setStop_time("20160929 09:59");
            nonPayTradeBean.setType("01");
            nonPayTradeBean.setActivity_name("当前活动折扣9折；当前活动折扣8折；当前活动折扣7折；当前活动折扣9折；当前活动折扣3折；");
            nonPayTradeBean.setFinal_precent(0.8f);
            nonPayTradeBean.setIs_activity(0);
            callback.succeed(nonPayTradeBean);
        } else {
            try {
                Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F423", RequestMethod.POST);
                // session_id selects one pending order. This is the difference from
                // getUnpayTradeInfo, which sends only custom_no and mac.
                String jsonBody = WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "session_id", sessionId);
                request.setRequestBody(jsonBody);

                CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                    @Override
                    public void onSucceed(int what, Response<BasicJavaBean> response) {
                        L.i("Time", "F423耗时=" + response.getNetworkMillis());
                        BasicJavaBean basicJavaBean = response.get();
                        if (basicJavaBean.isSuccess()) {
                            L.i("TAG", "原始数据=" + basicJavaBean.getData());
                            NonPayTradeBean nonPayTradeBean = basicJavaBean.parseData(NonPayTradeBean.class);
                            callback.succeed(nonPayTradeBean);
                        } else {
                            if (basicJavaBean.isLoginTimeOut()) {
                                HttpService.this.resetLogin();
                            } else if (basicJavaBean.isDownline()) {
                                HttpService.this.downline();
                            } else {
                                int error = basicJavaBean.getError();
                                String message = basicJavaBean.getMessage();
                                callback.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                        callback.failed(responseCode, "");
                    }
                }, 0, true, false, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * F424获取未支付订单
     *
     * @param custom_no  客户号
     * @param mac        mac地址
     * @param callback   回调
     */
    public void f424(String custom_no, String mac, final BsHttpCallBack<BeanF424> callback) {
        if (isTest){//测试
            // Ten identical ListInfo entries are created through beanF424.new ListInfo(), the
            // inner-class form that ties each entry to the bean holding the list. Station, pile,
            // times and money are fixed strings.
            BeanF424 beanF424 = new BeanF424();
            List<BeanF424.ListInfo> infoList = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                BeanF424.ListInfo listInfo = beanF424.new ListInfo();
                listInfo.setStation_name("上地充电站");
                listInfo.setPile_name("1号充电桩");
                listInfo.setSession_id("1234567890");
                listInfo.setStart_time("2019.6.19 13:34");
                listInfo.setStop_time("2019.6.19 13:34");
                listInfo.setMoney("99.99");
                infoList.add(listInfo);
            }
            beanF424.setListInfo(infoList);
            callback.succeed(beanF424);
            return;
        }
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F424", RequestMethod.POST);
            // F424 lists unpaid orders for custom_no and mac. No paging keys are sent, so the
            // whole answer arrives in one BeanF424.
            String jsonBody = WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac);
            request.setRequestBody(jsonBody);

            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F424耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        BeanF424 bean = basicJavaBean.parseData(BeanF424.class);
                        callback.succeed(bean);
                    } else {
                        if (basicJavaBean.isLoginTimeOut()) {
                            HttpService.this.resetLogin();
                        } else if (basicJavaBean.isDownline()) {
                            HttpService.this.downline();
                        } else {
                            int error = basicJavaBean.getError();
                            String message = basicJavaBean.getMessage();
                            callback.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    callback.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * F501 修改手机号，登录密码以MD5摘要提交
     */
    public void changeTelNum(String custom_no, String mac, String login_password, String new_phone, String checking_code, final BsHttpCallBack<NullBean> callback) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/AcountInfoWebc/1.0/V1.0/F501", RequestMethod.POST);
            // login_password is run through MD5.md5 before it goes into the body, so this request
            // carries the digest rather than the typed password. new_phone and checking_code are
            // sent as typed.
            String jsonBody = WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "login_password", MD5.md5(login_password), "new_phone", new_phone, "checking_code", checking_code);
            request.setRequestBody(jsonBody);

            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F501耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        callback.succeed(null);
                    } else {
                        if (basicJavaBean.isLoginTimeOut()) {
                            HttpService.this.resetLogin();
                        } else if (basicJavaBean.isDownline()) {
                            HttpService.this.downline();
                        } else {
                            int error = basicJavaBean.getError();
                            String message = basicJavaBean.getMessage();
                            callback.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    callback.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * F502 个人信息修改
     *
     * @param type      修改类型
     * @param content   依修改类型其中之一
     */
    public void changeUserInfo(String custom_no,
                               String mac,
                               int type,
                               String content,
                               final BsHttpCallBack<NullBean> callback) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/AcountInfoWebc/1.0/V1.0/F502", RequestMethod.POST);
            // type selects which profile field content replaces. One call changes one field, so
            // changing two fields takes two requests, each with its own callback.
            String jsonBody = WriteJsonStringUtil.getParams("custom_no", custom_no,
                    "mac", mac,
                    "type", type,
                    "content", content);
            request.setRequestBody(jsonBody);

            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F502耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        callback.succeed(null);
                    } else {
                        if (basicJavaBean.isLoginTimeOut()) {
                            HttpService.this.resetLogin();
                        } else if (basicJavaBean.isDownline()) {
                            HttpService.this.downline();
                        } else {
                            int error = basicJavaBean.getError();
                            String message = basicJavaBean.getMessage();
                            callback.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    callback.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置收费偏好
     *
     * @param customNo
     * @param mac
     * @param bsHttpCallBack
     */
    public void perferenceSet(String customNo, String mac, int chargeExtent, int chargeType, int orderStatus, String operator, final BsHttpCallBack<NullBean> bsHttpCallBack) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AcountInfoWebc/1.0/V1.0/F503", RequestMethod.POST);
            // charge_extent, charge_type and order_status are ints and operator is a string. All
            // four preference values go out on every call.
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "mac", mac, "charge_extent", chargeExtent, "charge_type", chargeType, "order_status", orderStatus, "operator", operator));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F503耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        bsHttpCallBack.succeed(null);
                    } else if (basicJavaBean.isLoginTimeOut()) {//登录超时
                        resetLogin();
                    } else if (basicJavaBean.isDownline()) {
                        downline();
                    } else {
                        basicJavaBean.getError();
                        basicJavaBean.getMessage();
                        bsHttpCallBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 意见反馈
     *
     * @param customNo
     * @param mac
     * @param content        反馈内容
     * @param contact        反馈联系方式
     * @param bsHttpCallBack
     */
    public void sendOpinion(String customNo, String mac, String content, String contact, final BsHttpCallBack<NullBean> bsHttpCallBack) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AcountInfoWebc/1.0/V1.0/F504", RequestMethod.POST);
            // content and contact are sent unchecked, so empty strings pass on to the server to
            // accept or reject.
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "mac", mac, "content", content, "contact", contact));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F504耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        bsHttpCallBack.succeed(null);
                    } else if (basicJavaBean.isLoginTimeOut()) {//登录超时
                        resetLogin();
                    } else if (basicJavaBean.isDownline()) {
                        downline();
                    } else {
                        basicJavaBean.getError();
                        basicJavaBean.getMessage();
                        bsHttpCallBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收藏充电桩
     *
     * @param customNo
     * @param mac
     * @param termId
     * @param termType
     * @param bsHttpCallBack
     */
    public void favoritePile(String customNo, String mac, String termId, int termType, final BsHttpCallBack<NullBean> bsHttpCallBack) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AcountInfoWebc/1.0/V1.0/F505", RequestMethod.POST);
            // term_id and the int term_type identify the favourite. cancleFavoritePile sends
            // exactly the same four keys to F506.
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "mac", mac, "term_id", termId, "term_type", termType));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F505耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        bsHttpCallBack.succeed(null);
                    } else if (basicJavaBean.isLoginTimeOut()) {//登录超时
                        resetLogin();
                    } else if (basicJavaBean.isDownline()) {
                        downline();
                    } else {
                        basicJavaBean.getError();
                        basicJavaBean.getMessage();
                        bsHttpCallBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消收藏充电桩
     *
     * @param customNo
     * @param mac
     * @param termId
     * @param termType
     * @param bsHttpCallBack
     */
    public void cancleFavoritePile(String customNo, String mac, String termId, int termType, final BsHttpCallBack<NullBean> bsHttpCallBack) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AcountInfoWebc/1.0/V1.0/F506", RequestMethod.POST);
            // F506 mirrors F505 key for key; only the path decides whether the favourite is added
            // or removed.
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "mac", mac, "term_id", termId, "term_type", termType));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F506耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        bsHttpCallBack.succeed(null);
                    } else if (basicJavaBean.isLoginTimeOut()) {//登录超时
                        resetLogin();
                    } else if (basicJavaBean.isDownline()) {
                        downline();
                    } else {
                        basicJavaBean.getError();
                        basicJavaBean.getMessage();
                        bsHttpCallBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询账户基本信息
     *
     * @param customNo
     * @param mac
     * @param bsHttpCallBack
     */
    public void userInfoQuery(String customNo, String mac, final BsHttpCallBack<UserInfoBean> bsHttpCallBack) {
        try {
            // F507 reads the account's basic information, and the parsed UserInfoBean is passed on
            // as is.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AcountInfoWebc/1.0/V1.0/F507", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "mac", mac));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F507耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        UserInfoBean userInfoBean = basicJavaBean.parseData(UserInfoBean.class);
                        bsHttpCallBack.succeed(userInfoBean);
                    } else if (basicJavaBean.isLoginTimeOut()) {//登录超时
                        resetLogin();
                    } else if (basicJavaBean.isDownline()) {
                        downline();
                    } else {
                        basicJavaBean.getError();
                        basicJavaBean.getMessage();
                        bsHttpCallBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询账户收费偏好
     *
     * @param customNo
     * @param mac
     * @param bsHttpCallBack
     */
    public void getPerference(String customNo, String mac, final BsHttpCallBack<UserPreferenceBean> bsHttpCallBack) {
        try {
            // F508 returns UserPreferenceBean for custom_no and mac. It reads the same preference
            // area that perferenceSet writes through F503.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AcountInfoWebc/1.0/V1.0/F508", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "mac", mac));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F508耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        UserPreferenceBean userPreferenceBean = basicJavaBean.parseData(UserPreferenceBean.class);
                        bsHttpCallBack.succeed(userPreferenceBean);
                    } else if (basicJavaBean.isLoginTimeOut()) {//登录超时
                        resetLogin();
                    } else if (basicJavaBean.isDownline()) {
                        downline();
                    } else {
                        basicJavaBean.getError();
                        basicJavaBean.getMessage();
                        bsHttpCallBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询收藏站桩信息
     *
     * @param customNo
     * @param mac
     * @param bsHttpCallBack
     */
    public void getFavoritePileInfo(String customNo, String mac, final BsHttpCallBack<FavoritePileBean> bsHttpCallBack) {
        try {
            // F509 returns the favourites as one FavoritePileBean, and no paging keys are sent.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AcountInfoWebc/1.0/V1.0/F509", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "mac", mac));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F509耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        FavoritePileBean favoritePileBean = basicJavaBean.parseData(FavoritePileBean.class);
                        bsHttpCallBack.succeed(favoritePileBean);
                    } else if (basicJavaBean.isLoginTimeOut()) {//登录超时
                        resetLogin();
                    } else if (basicJavaBean.isDownline()) {
                        downline();
                    } else {
                        basicJavaBean.getError();
                        basicJavaBean.getMessage();
                        bsHttpCallBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传头像文件
     *
     * @param customNo
     * @param mac
     * @param file           图片
     * @param bsHttpCallBack
     */
    public void uploadAvatarFile(String customNo, String mac, File file, final BsHttpCallBack<NullBean> bsHttpCallBack) {
        try {
            // queue is built on the first upload and kept in the field, so later uploads from the
            // same HttpService reuse it. This is the only place it is set, and this upload does
            // not go through CallServer, so mContext is not used.
            if (queue == null) {
                //实例化对象
                queue = NoHttp.newRequestQueue();
            }
            //创建Request（url、method）
            Request<BasicJavaBean> request = new FileRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AcountInfoWebc/1.0/V1.0/F510", RequestMethod.POST);
            //设置多个文本类型的参数
            JSONObject jsonObject = WriteJsonStringUtil.getParamsObject("custom_no", customNo, "mac", mac);
            // getParamsObject yields the same key and value pairs as getParams, but as a
            // JSONObject. This lets each pair be added as its own form field instead of a JSON
            // body, so the text fields travel alongside the file part.
            for (String key : jsonObject.keySet()) {
                // Each value is converted with toString, so every form field carries plain text
                // whatever the value's type.
                request.add(key, jsonObject.get(key).toString());//添加表单文件信息
            }
            //key：服务器获取文件时需要的参数名，value：文件
            request.add("iamge", new FileBinary(file));//添加上传文件信息
            //加入请求队列（what：CallBack的唯一标识）
            queue.add(0, request, new OnResponseListener<BasicJavaBean>() {
                // onStart and onFinish are required by OnResponseListener and do nothing here; all
                // reporting happens in onSucceed and onFailed.
                @Override
                public void onStart(int what) {

                }

                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    BasicJavaBean basicJavaBean = response.get();
                    // This listener receives the same BasicJavaBean envelope and applies the same
                    // success, timeout, downline and error order as the CallServer requests.
                    // Success reads the data but still hands null to the caller.
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        bsHttpCallBack.succeed(null);
                    } else if (basicJavaBean.isLoginTimeOut()) {//登录超时
                        resetLogin();
                    } else if (basicJavaBean.isDownline()) {
                        downline();
                    } else {
                        basicJavaBean.getError();
                        basicJavaBean.getMessage();
                        bsHttpCallBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }

                @Override
                public void onFinish(int what) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询车辆信息
     *
     * @param customNo
     * @param mac
     * @param bsHttpCallBack
     */
    public void getCarInfo(String customNo, String mac, final BsHttpCallBack<CarInfoBean> bsHttpCallBack) {
        try {
            // F511 returns the vehicle details as CarInfoBean. editCarInfo writes them under
            // camel-case keys such as carNumber.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AcountInfoWebc/1.0/V1.0/F511", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "mac", mac));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F511耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        CarInfoBean carInfoBean = basicJavaBean.parseData(CarInfoBean.class);
                        bsHttpCallBack.succeed(carInfoBean);
                    } else if (basicJavaBean.isLoginTimeOut()) {//登录超时
                        resetLogin();
                    } else if (basicJavaBean.isDownline()) {
                        downline();
                    } else {
                        basicJavaBean.getError();
                        basicJavaBean.getMessage();
                        bsHttpCallBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改车辆信息
     *
     * @param customNo
     * @param mac
     * @param carNo
     * @param carNumber
     * @param carModel
     * @param engineNumber
     * @param carFrameNumber
     * @param bsHttpCallBack
     */
    public void editCarInfo(String customNo, String mac, String carNo, String carNumber, String carModel, String engineNumber, String carFrameNumber, final BsHttpCallBack<NullBean> bsHttpCallBack) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AcountInfoWebc/1.0/V1.0/F512", RequestMethod.POST);
            // The vehicle fields use camel-case keys (carNo, carNumber, carModel, engineNumber and
            // carFrameNumber) next to custom_no and mac. All values are strings passed through
            // unchanged.
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "mac", mac, "carNo", carNo, "carNumber", carNumber, "carModel", carModel, "engineNumber", engineNumber, "carFrameNumber", carFrameNumber));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F512耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        bsHttpCallBack.succeed(null);
                    } else if (basicJavaBean.isLoginTimeOut()) {//登录超时
                        resetLogin();
                    } else if (basicJavaBean.isDownline()) {
                        downline();
                    } else {
                        basicJavaBean.getError();
                        basicJavaBean.getMessage();
                        bsHttpCallBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载头像文件
     *
     * @param serverPath     服务器目录
     * @param localPath      本地目录
     * @param fileName       文件命名
     * @param bsHttpCallBack
     */
    public void downloadAvatarFile(final String serverPath, final String localPath, final String fileName, final BsHttpCallBack<NullBean> bsHttpCallBack) {
        // The download runs on a newly started thread, and this method returns immediately. Every
        // call makes another thread, with no queue or limit.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A fresh FTP object is made for each download. bsHttpCallBack is handed to
                    // downloadSingleFile, so FTP decides when succeed or failed run and on which
                    // thread, which is not necessarily the caller's.
                    FTP ftp = new FTP();
                    ftp.downloadSingleFile(serverPath, localPath, fileName, bsHttpCallBack);
                } catch (Exception e) {
                    // An exception from FTP is printed on the worker thread and not forwarded, so
                    // bsHttpCallBack is told nothing here beyond what FTP reported before
                    // throwing.
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 订单提醒
     *
     * @param customNo
     * @param mac
     * @param bsHttpCallBack
     */
    public void setOrderAlter(String customNo, String mac, String orderId, final BsHttpCallBack<NullBean> bsHttpCallBack) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AlertWebc/1.0/V1.0/F601", RequestMethod.POST);
            // The orderId argument is sent under the key term_id; setCancleOrderAlter does the
            // same.
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "mac", mac, "term_id", orderId));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F601耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        bsHttpCallBack.succeed(null);
                    } else if (basicJavaBean.isLoginTimeOut()) {//登录超时
                        resetLogin();
                    } else if (basicJavaBean.isDownline()) {
                        downline();
                    } else {
                        basicJavaBean.getError();
                        basicJavaBean.getMessage();
                        bsHttpCallBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消订单提醒
     *
     * @param customNo
     * @param mac
     * @param bsHttpCallBack
     */
    public void setCancleOrderAlter(String customNo, String mac, String orderId, final BsHttpCallBack<NullBean> bsHttpCallBack) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AlertWebc/1.0/V1.0/F602", RequestMethod.POST);
            // This mirrors F601 on F602 with the same keys, including orderId under term_id; only
            // the path changes.
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "mac", mac, "term_id", orderId));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F602耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        bsHttpCallBack.succeed(null);
                    } else if (basicJavaBean.isLoginTimeOut()) {//登录超时
                        resetLogin();
                    } else if (basicJavaBean.isDownline()) {
                        downline();
                    } else {
                        basicJavaBean.getError();
                        basicJavaBean.getMessage();
                        bsHttpCallBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * APP消息提醒
     *
     * @param customNo
     * @param mac
     * @param msgWarningType   提醒类型
     * @param msgWarningStatus 消息提醒开关
     * @param bsHttpCallBack
     */
    public void setMsgAlter(String customNo, String mac, int msgWarningType, int msgWarningStatus, final BsHttpCallBack<NullBean> bsHttpCallBack) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AlertWebc/1.0/V1.0/F603", RequestMethod.POST);
            // msg_warning_type and msg_warning_status are both ints. One call sets one type's
            // switch, so several reminder types take several calls.
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "mac", mac, "msg_warning_type", msgWarningType, "msg_warning_status", msgWarningStatus));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F603耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        bsHttpCallBack.succeed(null);
                    } else if (basicJavaBean.isLoginTimeOut()) {//登录超时
                        resetLogin();
                    } else if (basicJavaBean.isDownline()) {
                        downline();
                    } else {
                        basicJavaBean.getError();
                        basicJavaBean.getMessage();
                        bsHttpCallBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void orderAlterQuery(String customNo, String mac, final BsHttpCallBack<OrderAlertBean> bsHttpCallBack){
        try{
            // The raw Request type is used here, so setRequestBody and add compile without the
            // BasicJavaBean type argument. The object is the same JavaBeanBasicRequest as
            // elsewhere, and this group moves to the api.charging.example host.
            Request request = new JavaBeanBasicRequest("https://api.charging.example/ichargeservice/rest/pro_v4.0/AlertWebc/1.0/V1.0/F604", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo,"mac", mac));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F604耗时="+response.getNetworkMillis());
                    BasicJavaBean jsonBean = response.get();
                    if (jsonBean.isSuccess()) {
                        L.i("TAG","原始数据="+jsonBean.getData());
                        OrderAlertBean orderBean=jsonBean.parseData(OrderAlertBean.class);
                        bsHttpCallBack.succeed(orderBean);
                    }else if(jsonBean.isLoginTimeOut()){
                         resetLogin();
                    }else if(jsonBean.isDownline()){
                        downline();
                    }else {
                        jsonBean.getError();
                        jsonBean.getMessage();
                        bsHttpCallBack.failed(jsonBean.getError(),jsonBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    public void msgAlterQuery(String customNo, String mac, final BsHttpCallBack<MsgAlertBean> bsHttpCallBack){
        try{
            // F605 returns MsgAlertBean. The local named orderBean holds that bean, not an order.
            Request request = new JavaBeanBasicRequest("https://api.charging.example/ichargeservice/rest/pro_v4.0/AlertWebc/1.0/V1.0/F605", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo,"mac", mac));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F605耗时="+response.getNetworkMillis());
                    BasicJavaBean jsonBean = response.get();
                    if (jsonBean.isSuccess()) {
                        L.i("TAG","原始数据="+jsonBean.getData());
                        MsgAlertBean orderBean=jsonBean.parseData(MsgAlertBean.class);
                        bsHttpCallBack.succeed(orderBean);
                    }else if(jsonBean.isLoginTimeOut()){
                        resetLogin();
                    }else if(jsonBean.isDownline()){
                        downline();
                    }else {
                        jsonBean.getError();
                        jsonBean.getMessage();
                        bsHttpCallBack.failed(jsonBean.getError(),jsonBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 发送短信验证码
     * @param phone
     */
    public void sendShortMagCheckCode(String phone, final BsHttpCallBack<NullBean> bsHttpCallBack){
        // In test mode the code is reported as sent and no request is made.
        if (isTest){
            bsHttpCallBack.succeed(null);
            return;
        }
        try{
            Request request = new JavaBeanBasicRequest("https://api.charging.example/ichargeservice/rest/pro_v4.0/UserCheckWebc/1.0/V1.0/F701", RequestMethod.POST);
            // Only phone is sent, with no custom_no or mac.
            request.setRequestBody(WriteJsonStringUtil.getParams("phone", phone));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F701耗时="+response.getNetworkMillis());
                    BasicJavaBean jsonBean = response.get();
                    // The calls from F701 to F704 have no downline branch, so a downline reply
                    // that is not a login timeout falls through to failed with the server's
                    // values.
                    if (jsonBean.isSuccess()) {
                        bsHttpCallBack.succeed(null);
                    }else if(jsonBean.isLoginTimeOut()){
                        resetLogin();
                    }else {
                        jsonBean.getError();
                        jsonBean.getMessage();
                        bsHttpCallBack.failed(jsonBean.getError(),jsonBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void userInfoRegister(String phone,String password,String payword,String engineNumber,String carNumber,String carModel,
                                 String carFrameNumber,final BsHttpCallBack<NullBean> bsHttpCallBack){
        if (isTest){
           bsHttpCallBack.succeed(null);
           return;
         }
        try{
            Request request = new JavaBeanBasicRequest("https://api.charging.example/ichargeservice/rest/pro_v4.0/UserCheckWebc/1.0/V1.0/F702", RequestMethod.POST);
            // Both password and payword pass through MD5.md5 before going into the body. The car
            // fields are sent as typed, under the same camel-case keys that editCarInfo uses.
            request.setRequestBody(WriteJsonStringUtil.getParams(
                    "phone", phone,
                    "password",MD5.md5(password),
                    "payword",MD5.md5(payword),
                    "engineNumber",engineNumber,
                    "carNumber", carNumber,
                    "carModel", carModel,
                    "carFrameNumber", carFrameNumber
            ));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F702耗时="+response.getNetworkMillis());
                    BasicJavaBean jsonBean = response.get();
                    if (jsonBean.isSuccess()) {
                        bsHttpCallBack.succeed(null);
                    }else if(jsonBean.isLoginTimeOut()){
                        resetLogin();
                    }else {
                        jsonBean.getError();
                        jsonBean.getMessage();
                        bsHttpCallBack.failed(jsonBean.getError(),jsonBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void userLogin(String acName, String password, String mac, String phoneModel, String phoneIp, String versionNumber, String systemVersion, final BsHttpCallBack<UserLoginBean> bsHttpCallBack){
        try{
            // osVersion prefixes the caller's system version, so 13 is sent as Android 13.
            // phone_type below is the constant Android.
            String osVersion="Android "+systemVersion;
            Request request = new JavaBeanBasicRequest("https://api.charging.example/ichargeservice/rest/pro_v4.0/UserCheckWebc/1.0/V1.0/F703", RequestMethod.POST);
            // The password is digested with MD5.md5 like the other password fields. The body also
            // carries the phone model, IP and app version, none of which is checked here.
            request.setRequestBody(WriteJsonStringUtil.getParams(
                    "ac_name", acName,
                    "password",MD5.md5(password),
                    "mac",mac,
                    "phone_model",phoneModel,
                    "phone_type","Android",
                    "phone_ip", phoneIp,
                    "version_number", versionNumber,
                    "os_version", osVersion
            ));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    response.getNetworkMillis();
                    L.i("Time","F703耗时="+response.getNetworkMillis());
                    BasicJavaBean jsonBean = response.get();
                    if (jsonBean.isSuccess()) {
                        L.i("TAG","原始数据="+jsonBean.getData());
                        // The UserLoginBean is the only result of this method. Nothing from it is
                        // stored in HttpService, so later requests still take the customer number
                        // and mac from their own arguments.
                        UserLoginBean loginBean=jsonBean.parseData(UserLoginBean.class);
                        bsHttpCallBack.succeed(loginBean);
                    }else if(jsonBean.isLoginTimeOut()){
                         // Even a login call can get a login-timeout reply. It goes to resetLogin
                         // as everywhere else, and the callback is not called.
                         resetLogin();
                    }else{
                        jsonBean.getError();
                        jsonBean.getMessage();
                        bsHttpCallBack.failed(jsonBean.getError(),jsonBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    bsHttpCallBack.failed(responseCode,"");
                }
            }, 0,true,false,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    public void resetPassword(String acName,String mac,String checkingCode,int type, final BsHttpCallBack<NullBean> bsHttpCallBack){
        if (isTest){
            bsHttpCallBack.succeed(null);
            return;
        }
        try{
            Request request = new JavaBeanBasicRequest("https://api.charging.example/ichargeservice/rest/pro_v4.0/UserCheckWebc/1.0/V1.0/F704", RequestMethod.POST);
            // type is an int chosen by the caller. The body carries ac_name, mac and
            // checking_code, and no password field.
            request.setRequestBody(WriteJsonStringUtil.getParams(
                    "ac_name", acName,
                    "mac", mac,
                    "checking_code", checkingCode,
                    "type", type
                    ));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F704耗时="+response.getNetworkMillis());
                    BasicJavaBean jsonBean = response.get();
                    if (jsonBean.isSuccess()) {
                        bsHttpCallBack.succeed(null);
                    }else if(jsonBean.isLoginTimeOut()){
                        resetLogin();
                    }else {
                        jsonBean.getError();
                        jsonBean.getMessage();
                        bsHttpCallBack.failed(jsonBean.getError(),jsonBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 设置支付密码校验接口
     * @param customNo
     * @param mac
     */
    public void setPayPassword(String customNo,String mac,String password,final BsHttpCallBack<NullBean> bsHttpCallBack){
        try{
            Request request = new JavaBeanBasicRequest("https://api.charging.example/ichargeservice/rest/pro_v4.0/UserCheckWebc/1.0/V1.0/F705", RequestMethod.POST);
            // The pay password is sent only as MD5.md5 of the input, under the key password, and
            // the account is named by custom_no and mac.
            request.setRequestBody(WriteJsonStringUtil.getParams(
                    "custom_no", customNo,
                    "mac", mac,
                    "password", MD5.md5(password)
            ));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F705耗时="+response.getNetworkMillis());
                    BasicJavaBean jsonBean = response.get();
                    if (jsonBean.isSuccess()) {
                        bsHttpCallBack.succeed(null);
                    }else if(jsonBean.isLoginTimeOut()){
                        resetLogin();
                    }else if(jsonBean.isDownline()){
                        downline();
                    }else {
                        jsonBean.getError();
                        jsonBean.getMessage();
                        bsHttpCallBack.failed(jsonBean.getError(),jsonBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 重置登录密码校验接口
     * @param customNo
     * @param customType
     * @param mac
     * @param oldPassword
     * @param newPassword
     * @param checkingCode
     * @param bsHttpCallBack
     */
    public void resetLoginPassword(String customNo,String customType,String mac,String oldPassword,String newPassword,String checkingCode,final BsHttpCallBack<NullBean> bsHttpCallBack){
        try{
            Request request = new JavaBeanBasicRequest("https://api.charging.example/ichargeservice/rest/pro_v4.0/UserCheckWebc/1.0/V1.0/F706", RequestMethod.POST);
            // Both old_password and new_password are digested with MD5.md5, while custom_type and
            // checking_code go through as strings.
            request.setRequestBody(WriteJsonStringUtil.getParams(
                    "custom_no", customNo,
                    "custom_type", customType,
                    "mac", mac,
                    "old_password", MD5.md5(oldPassword),
                    "new_password", MD5.md5(newPassword),
                    "checking_code", checkingCode
            ));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F706耗时="+response.getNetworkMillis());
                    BasicJavaBean jsonBean = response.get();
                    if (jsonBean.isSuccess()) {
                        bsHttpCallBack.succeed(null);
                    }else if(jsonBean.isLoginTimeOut()){
                        resetLogin();
                    }else if(jsonBean.isDownline()){
                        downline();
                    }else {
                        jsonBean.getError();
                        jsonBean.getMessage();
                        bsHttpCallBack.failed(jsonBean.getError(),jsonBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 重置支付密码校验接口
     * @param customNo
     * @param mac
     * @param passwordType
     * @param oldPassword
     * @param newPassword
     * @param checkingCode
     * @param bsHttpCallBack
     */
    public void resetPayPassword(String customNo,String mac,int passwordType,String oldPassword,String newPassword,String checkingCode,final BsHttpCallBack<NullBean> bsHttpCallBack){
        try{
            Request request = new JavaBeanBasicRequest("https://api.charging.example/ichargeservice/rest/pro_v4.0/UserCheckWebc/1.0/V1.0/F707", RequestMethod.POST);
            // old_password goes out exactly as the caller passes it, while new_password is run
            // through MD5.md5, so the caller decides what form the old value takes. password_type
            // is an int.
            request.setRequestBody(WriteJsonStringUtil.getParams(
                    "custom_no", customNo,
                    "mac", mac,
                    "password_type", passwordType,
                    "old_password", oldPassword,
                    "new_password", MD5.md5(newPassword),
                    "checking_code", checkingCode
            ));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F707耗时="+response.getNetworkMillis());
                    BasicJavaBean jsonBean = response.get();
                    if (jsonBean.isSuccess()) {
                        bsHttpCallBack.succeed(null);
                    }else if(jsonBean.isLoginTimeOut()){
                        resetLogin();
                    }else if(jsonBean.isDownline()){
                        downline();
                    }else {
                        jsonBean.getError();
                        jsonBean.getMessage();
                        bsHttpCallBack.failed(jsonBean.getError(),jsonBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 支付密码校验
     * @param customNo
     * @param mac
     * @param payPassword
     * @param bsHttpCallBack
     */
    public void checkPayPassword(String customNo,String mac,String payPassword,final BsHttpCallBack<NullBean> bsHttpCallBack){
        try{
            Request request = new JavaBeanBasicRequest("https://api.charging.example/ichargeservice/rest/pro_v4.0/UserCheckWebc/1.0/V1.0/F708", RequestMethod.POST);
            // The entered pay password is digested with MD5.md5 and sent as pay_password, the same
            // digest form that setPayPassword sends.
            request.setRequestBody(WriteJsonStringUtil.getParams(
                    "custom_no", customNo,
                    "mac", mac,
                    "pay_password",MD5.md5(payPassword)
            ));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F708耗时="+response.getNetworkMillis());
                    BasicJavaBean jsonBean = response.get();
                    if (jsonBean.isSuccess()) {
                        bsHttpCallBack.succeed(null);
                    }else if(jsonBean.isLoginTimeOut()){
                        resetLogin();
                    }else if(jsonBean.isDownline()){
                        downline();
                    }else {
                        jsonBean.getError();
                        jsonBean.getMessage();
                        bsHttpCallBack.failed(jsonBean.getError(),jsonBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 查询支付密码设置状态
     * @param customNo
     * @param mac
     * @param bsHttpCallBack
     */
    public void isHavePayPassword(String customNo,String mac,final BsHttpCallBack<PayPasswordStatusBean> bsHttpCallBack){
        try{
            Request request = new JavaBeanBasicRequest("https://api.charging.example/ichargeservice/rest/pro_v4.0/UserCheckWebc/1.0/V1.0/F709", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams(
                    "custom_no", customNo,
                    "mac", mac
            ));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F709耗时="+response.getNetworkMillis());
                    BasicJavaBean jsonBean = response.get();
                    if (jsonBean.isSuccess()) {
                        L.i("TAG","原始数据="+jsonBean.getData());
                        // The result is read as PayPasswordStatusBean; the local keeps the name
                        // loginBean.
                        PayPasswordStatusBean loginBean=jsonBean.parseData(PayPasswordStatusBean.class);
                        bsHttpCallBack.succeed(loginBean);
                    }else if(jsonBean.isLoginTimeOut()){
                        resetLogin();
                    }else if(jsonBean.isDownline()){
                        downline();
                    }else {
                        jsonBean.getError();
                        jsonBean.getMessage();
                        bsHttpCallBack.failed(jsonBean.getError(),jsonBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 退出登录
     * @param customNo
     * @param mac
     * @param bsHttpCallBack
     */
    public void quitLogin(String customNo,String mac,final BsHttpCallBack<NullBean> bsHttpCallBack){
        try{
            // Logging out is an ordinary request: the reply only decides between succeed and
            // failed. Nothing in HttpService is cleared, since the class holds no login state.
            Request request = new JavaBeanBasicRequest("https://api.charging.example/ichargeservice/rest/pro_v4.0/UserCheckWebc/1.0/V1.0/F710", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams(
                    "custom_no", customNo,
                    "mac", mac
            ));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F710耗时="+response.getNetworkMillis());
                    BasicJavaBean jsonBean = response.get();
                    if (jsonBean.isSuccess()) {
                        bsHttpCallBack.succeed(null);
                    }else if(jsonBean.isLoginTimeOut()){
                        resetLogin();
                    }else if(jsonBean.isDownline()){
                        downline();
                    }else {
                        jsonBean.getError();
                        jsonBean.getMessage();
                        bsHttpCallBack.failed(jsonBean.getError(),jsonBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取获取验证码
     * @param customOrPhoneNo
     * @param mac
     * @param password
     * @param type
     * @param bsHttpCallBack
     */
    public void beforeGetCode(String customOrPhoneNo,String mac,String password,String type,final BsHttpCallBack<NullBean> bsHttpCallBack){
        try{
            Request request = new JavaBeanBasicRequest("https://api.charging.example/ichargeservice/rest/pro_v4.0/UserCheckWebc/1.0/V1.0/F711", RequestMethod.POST);
            // The key customOrphone_no takes either a customer number or a phone number in one
            // field, and password is digested with MD5.md5 before sending. type is a String here,
            // where resetPassword takes an int.
            request.setRequestBody(WriteJsonStringUtil.getParams(
                    "customOrphone_no", customOrPhoneNo,
                    "mac", mac,
                    "password", MD5.md5(password),
                    "type", type
            ));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F711耗时="+response.getNetworkMillis());
                    BasicJavaBean jsonBean = response.get();
                    if (jsonBean.isSuccess()) {
                        bsHttpCallBack.succeed(null);
                    }else if(jsonBean.isLoginTimeOut()){
                        resetLogin();
                    }else if(jsonBean.isDownline()){
                        downline();
                    }else {
                        jsonBean.getError();
                        jsonBean.getMessage();
                        bsHttpCallBack.failed(jsonBean.getError(),jsonBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0,true,false,true);
        }catch (Exception e){
        }
    }

	/**
	 * 获取系统消息未读条数
	 */

	public void getUnreadMsgCount(String accountNo,String mac,final BsHttpCallBack<UnReadMsgBean> bsHttpCallBack) {
		try {
			Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://api.service.example/ichargeservice/rest/pro_v4.0/MessageWebc/1.0/V1.0/F801",
					RequestMethod.POST);
			// accountNo is sent under the key custom_no, the same key the other methods fill from
			// customNo, so the different name affects only the Java parameter.
			request.setRequestBody(WriteJsonStringUtil.getParams("custom_no",accountNo,"mac",mac));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int i, Response<BasicJavaBean> response) {
					L.i("Time","F801耗时="+response.getNetworkMillis());
					BasicJavaBean bean = response.get();
					if (bean.isSuccess()) {
						L.i("TAG","原始数据="+bean.getData());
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
					// i1 is the parameter in the responseCode position of onFailed, so, despite
					// the short names, this passes on the HTTP code like the other listeners.
					bsHttpCallBack.failed(i1, "");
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
			// page_num and page_size are ints passed straight through, for example 1 and 20 for
			// the first twenty messages under the server's numbering.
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
					bsHttpCallBack.failed(i1, "");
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
			// Clearing sends no message ids, only the account's custom_no and mac.
			request.setRequestBody(WriteJsonStringUtil.getParams("custom_no",accountNo,"mac",mac));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int i, Response<BasicJavaBean> response) {
					L.i("Time","F803耗时="+response.getNetworkMillis());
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
					bsHttpCallBack.failed(i1, "");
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
			// msgid is an int sent under the key id, so one call changes one message's status.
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
					bsHttpCallBack.failed(i1, "");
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
		// Test mode reports the deletion as done without a request. The real call sends the same
		// custom_no, mac and id keys as F804, only to F805.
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
					bsHttpCallBack.failed(i1, "");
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
			// This path has no pro_v4.0 or V1.0 segment, unlike the other endpoints, and the body
			// is empty, so no account data is needed to call it.
			Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://api.service.example/ichargeservice/rest/APPHelpWebc/1.0/F901",
					RequestMethod.POST);
			request.setRequestBody(WriteJsonStringUtil.getParams());
			// This is the only CallServer call that passes false as its last flag; every other
			// call shown passes true there.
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
					// Transport failures here report 0 instead of responseCode, so a caller cannot
					// read an HTTP status from this method's failed.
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
			// F902 returns contact details as CallUsBean from an empty body. A login-timeout reply
			// is still routed to resetLogin, even though no account data was sent.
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
					bsHttpCallBack.failed(i1, "");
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
			// record_count is the only input, sent as an int, so the home page request carries no
			// account data.
			request.setRequestBody(WriteJsonStringUtil.getParams("record_count",record_count));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int i, Response<BasicJavaBean> response) {
					L.i("Time","F1203耗时="+response.getNetworkMillis());
					BasicJavaBean bean = response.get();
					// There is no login-timeout or downline test here: any reply that is not a
					// success goes to failed with the server's code and message, so the caller
					// sees those cases as ordinary errors.
					if (bean.isSuccess()) {
						L.i("TAG","原始数据="+bean.getData());
						HomeBean bean1 = bean.parseData(HomeBean.class);
						bsHttpCallBack.succeed(bean1);
					} else {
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
			// activity_no is sent with record_count. As in getHome, the reply handling has no
			// login-timeout branch.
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
						bean.getError();
						bean.getMessage();
						bsHttpCallBack.failed(bean.getError(), bean.getMessage());
					}
				}

				@Override
				public void onFailed(int i, String s, Object o, Exception e, int i1, long l) {
					bsHttpCallBack.failed(i1, "");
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
			// This has the same shape as getNewAction, with news_no in place of activity_no, and
			// is parsed as HomeNewsBean. Unlike getHome, transport failures pass on i1, the
			// response code.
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
						bean.getError();
						bean.getMessage();
						bsHttpCallBack.failed(bean.getError(), bean.getMessage());
					}
				}

				@Override
				public void onFailed(int i, String s, Object o, Exception e, int i1, long l) {
					bsHttpCallBack.failed(i1, "");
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
			// goods_price and total_price go in as String.valueOf of floats, so 9.9f becomes 9.9
			// as text, while goods_count and trade_type stay ints. rebate_amount, activity_no and
			// coupon_no are strings chosen by the caller.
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
						// The payment payload is the trade_json field of the data object.
						// fastjson's getString returns that field as text, and a missing field
						// yields null, which then goes to succeed.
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
					bsHttpCallBack.failed(i1, "");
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
			// The same eleven keys and value types as MyaliPay go to F1002, with pay_type and
			// trade_type swapped in order within the call; only the endpoint and the reply type
			// differ.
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
					L.i("TAG","原始数据="+bean.getData());
					if (bean.isSuccess()) {
						// The whole data object maps onto WXReturnBean, where MyaliPay extracts a
						// single string field.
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
					bsHttpCallBack.failed(i1, "");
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
		if(isTest){
			bsHttpCallBack.succeed(null);
			return;
		}
		try {
			Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://api.service.example/ichargeservice/rest/pro_v4.0/ThirdPayWebc/1.0/V1.0/F1003",
					RequestMethod.POST);
			// Only trade_num is sent, with no custom_no or mac. Success gives the caller only
			// null, so the envelope's success flag is the whole answer.
			request.setRequestBody(WriteJsonStringUtil.getParams("trade_num",orderid));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int i, Response<BasicJavaBean> response) {
					L.i("Time","F1003耗时="+response.getNetworkMillis());
					BasicJavaBean bean = response.get();
					if (bean.isSuccess()) {
						bsHttpCallBack.succeed(null);
					} else {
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
					bsHttpCallBack.failed(i1, "");
				}
			}, 0, true, false, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * 获取FTP信息
     */
    public void getFTPConfiguration(final BsHttpCallBack<FTPConfigurationBean> bsHttpCallBack) {
        try {
            // F1301 sends an empty body and returns FTPConfigurationBean. downloadAvatarFile does
            // not call it; its FTP object is created with no arguments.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/FTPConfigurationWebc/1.0/V1.0/F1301", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams());
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {

                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F1301耗时=" + response.getNetworkMillis());
                    BasicJavaBean resOut = response.get();
                    if (resOut.isSuccess()) {
                        L.i("TAG", "原始数据=" + resOut.getData());
                        FTPConfigurationBean m = resOut.parseData(FTPConfigurationBean.class);
                        bsHttpCallBack.succeed(m);
                    } else {
                        if (resOut.isLoginTimeOut()) {
                            resetLogin();
                        } else {
                            // This group reads the error code and message into locals before
                            // calling failed; the values passed are the same two that other
                            // methods read inline.
                            int errorCode = resOut.getError();
                            String message = resOut.getMessage();
                            bsHttpCallBack.failed(errorCode, message);
                        }
                    }
                }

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

    /**
     * 获取充值送活动信息
     */
    public void getRechargeDoInfo(final BsHttpCallBack<RechargeDoInfoBean> bsHttpCallBack) {
        try {
            // F1401 lists recharge promotions from an empty body, and a login-timeout reply is
            // still handled.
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
                    bsHttpCallBack.failed(responseCode, "");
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
            // money is a String, so the caller chooses its decimal form, such as 100 or 100.00.
            // The server's rebate for that amount under activity_no is parsed into RebateAmount.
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
                    bsHttpCallBack.failed(responseCode, "");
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
            // mac comes before custom_no in both the signature and the body, the reverse of most
            // methods. Both are Strings, so swapped arguments compile.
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
                    bsHttpCallBack.failed(responseCode, "");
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
            // page_size, start_num and activity_type are ints passed through, and the parameters
            // come in the order pageSize then startNum.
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
                    bsHttpCallBack.failed(responseCode, "");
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
        if (isTest) {
            // The test bean puts three coupons in list1 with rebates 30, 20 and 10. The first is
            // not overlayable and has no activity number, and the other two are overlayable. list2
            // is an empty list rather than null.
            BeanF1408 testBean = new BeanF1408();
            List<BeanF1408.CouponBean> list1 = new ArrayList<>();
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
            testBean.setList1(list1);
            testBean.setList2(new ArrayList<BeanF1408.CouponBean>());
            bsHttpCallBack.succeed(testBean);
        } else {
            try {
                Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/RechargeActivityWebc/1.0/V1.0/F1408",
                        RequestMethod.POST);
                // trade_task_no ties the coupon lookup to one order, with mac again first in the
                // body.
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
                        bsHttpCallBack.failed(responseCode, "");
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
        if (isTest) {
            // The test result is type 01 with pay_id 123456. pay_id is the key that
            // inquireCompanyPay sends when it asks about the outcome.
            CompanyPaySubmit submit = new CompanyPaySubmit();
            submit.setType("01");
            submit.setPay_id("123456");
            bsHttpCallBack.succeed(submit);
        } else {
            try {
                Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/CorAccountPaidWebc/1.0/V1.0/F1501", RequestMethod.POST);
                // couponNo and tradeTaskNo name the coupon and the order. The reply
                // CompanyPaySubmit has the pay_id field that inquireCompanyPay takes as payId.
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

                    // A transport failure is reported to the caller. The HTTP response code is
                    // used as the error code and the message is empty. Callers must handle
                    // failed() with an empty string.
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
            // Test mode reports type 01 at once; payId is not read.
            CompanyPayResult result = new CompanyPayResult();
            result.setType("01");
            bsHttpCallBack.succeed(result);
        } else {
            try {
                Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/CorAccountPaidWebc/1.0/V1.0/F1502", RequestMethod.POST);
                // payId is sent under pay_id as given; nothing here checks that it came from
                // submitCompanyPay.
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
            // lat and lon are doubles, so they keep more coordinate precision than getBDLevel's
            // floats. radius is an int, sent under the third key exactly as written in this body.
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
                    bsHttpCallBack.failed(responseCode, "");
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
            // page_index, page_size and sortby are longs, and classfy is a String. mac is the only
            // account field; no custom_no is sent.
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
                    bsHttpCallBack.failed(responseCode, "");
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
            // This sends the same eleven keys and value types as MyaliPay, floats through
            // String.valueOf included, to F1013.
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
                        // The tn is two levels deep: the data is parsed, its appPayRequest field
                        // is itself JSON text that is parsed a second time, and tn is read from
                        // that inner object.
                        JSONObject data = JSONObject.parseObject(resOut.getData());
                        JSONObject appPayRequest = JSONObject.parseObject(data.getString("appPayRequest"));
                        String tn = appPayRequest.getString("tn");
                        // Only tn reaches the caller; the rest of appPayRequest is discarded.
                        bsHttpCallBack.succeed(tn);
                    } else {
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
                    bsHttpCallBack.failed(responseCode, "");
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/*
	 * Shop and address request methods. Each one builds a POST request, sends it
	 * through CallServer, and hands the parsed result or the failure to the caller's
	 * callback. Login timeouts are routed to resetLogin(); F1609 also routes the
	 * downline state to downline().
	 */
	/*************************************************************************************************
	 * F1605 获取商品详内容
	 ***************************************************************************************************/
	public void getProductDetailInfo(String mac, String spno, final BsHttpCallBack<ProductDetailInfoBean> bsHttpCallBack) {
		// F1605. Each request reports to bsHttpCallBack in at most one way: succeed with the
		// parsed bean, or failed with the server's error and message (the response code and an
		// empty message on a transport failure). On login timeout neither is
		// called and resetLogin() takes over. Anything thrown while building or queueing the
		// request is printed and dropped, so the callback hears nothing in that case either.
		try {
			// The URL is held in a final local that only the constructor below reads. Inside
			// onFailed, the listener's own url parameter shadows it.
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1605";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			// Only mac and spno are sent, so product details need no customer number.
			request.setRequestBody(WriteJsonStringUtil.getParams("mac", mac, "spno", spno));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int what, Response<BasicJavaBean> response) {
					L.i("Time", "F1605" + "耗时=" + response.getNetworkMillis());
					BasicJavaBean javaBean = response.get();
					if (javaBean.isSuccess()) {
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
					bsHttpCallBack.failed(responseCode, "");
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
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1606";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			// keyword is sent as typed, with longs for page_index, page_size and sortby as in
			// getProductSortInfo. An empty keyword is not filtered out here.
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
					bsHttpCallBack.failed(responseCode, "");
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
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1607";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			// com_type is a long that chooses which comments on product spno are listed, and
			// paging uses the same long page_index and page_size.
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
					bsHttpCallBack.failed(responseCode, "");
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
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1608";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			// The comment lookup is keyed by order_no and spno together, with custom_no naming the
			// customer.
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
					bsHttpCallBack.failed(responseCode, "");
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
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1609";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			// com_level is a long rating and comments the text. They go with the same order_no and
			// spno keys that getProductCommentInfo uses.
			request.setRequestBody(WriteJsonStringUtil.getParams("mac", mac, "custom_no", customNo, "order_no", orderNo,
					"spno", spno, "com_level", comLevel, "comments", comments));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int what, Response<BasicJavaBean> response) {
					L.i("Time", "F1609" + "耗时=" + response.getNetworkMillis());
					BasicJavaBean javaBean = response.get();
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
					bsHttpCallBack.failed(responseCode, "");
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
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1610";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			// The order list is paged by page_index and page_size and filtered by orderType, all
			// longs, under the keys exactly as written here.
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
					bsHttpCallBack.failed(responseCode, "");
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
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1611";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			// One order's details are read by order_no for custom_no and mac.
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
					bsHttpCallBack.failed(responseCode, "");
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
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1612";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			// paytype and spcount are longs, while spno, number and comments are strings. The
			// reply is parsed into OrderIndex.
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
					bsHttpCallBack.failed(responseCode, "");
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
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1613";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			// Cancelling sends the same three keys as getProductOrderInfo and returns null on
			// success.
			request.setRequestBody(
					WriteJsonStringUtil.getParams("mac", mac, "custom_no", customNo, "order_no", orderNo));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int what, Response<BasicJavaBean> response) {
					L.i("Time", "F1613" + "耗时=" + response.getNetworkMillis());
					BasicJavaBean javaBean = response.get();
					if (javaBean.isSuccess()) {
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
					bsHttpCallBack.failed(responseCode, "");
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
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1614";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			// The address list comes back in one AllAddress, and no paging keys are sent.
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
					bsHttpCallBack.failed(responseCode, "");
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
		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1615";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			// This sends the same body as F1614 and parses the reply as DefaultAddress.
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
					bsHttpCallBack.failed(responseCode, "");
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

		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1616";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			// getname, phone and the four address parts are strings, and isdefault is a long. No
			// number key is sent, unlike modifyAddressInfo.
			request.setRequestBody(WriteJsonStringUtil.getParams("mac", mac, "custom_no",
					customNo, "getname", getName, "phone", phone, "province", province,
					"city", city, "district", district, "detail", detail, "isdefault", isDefault));
			CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
				@Override
				public void onSucceed(int what, Response<BasicJavaBean> response) {
					L.i("Time", "F1616" + "耗时=" + response.getNetworkMillis());
					BasicJavaBean javaBean = response.get();
					if (javaBean.isSuccess()) {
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
					bsHttpCallBack.failed(responseCode, "");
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

		try {
			final String url = "https://app.service.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1617";
			Request request = new JavaBeanBasicRequest(url, RequestMethod.POST);
			// This sends the same fields as submitNewAddressInfo plus number, which names the
			// address being changed. DelAddressInfo uses the same number key for the address it
			// removes.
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
					bsHttpCallBack.failed(responseCode, "");
				}
			}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/********************************商城升级***************************************/
	

	public void DelAddressInfo(String mac,String custom_no,String DataId,final BsHttpCallBack<NullBean> bsHttpCallBack)  {
		try {
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1618", RequestMethod.POST);

			// DataId is sent under number, the key modifyAddressInfo uses to name an address.
			String body = WriteJsonStringUtil.getParams("mac", mac,"custom_no",custom_no,"number",DataId);
			request1.setRequestBody(body);

			CallServer.getInstance().add(mContext, request1,
					new HttpCallBack<BasicJavaBean>() {
						@Override
						public void onSucceed(int what, Response<BasicJavaBean> response) {
							L.i("Time", "F1618耗时="
									+ (response.getNetworkMillis()));
							BasicJavaBean basicJavaBean = response.get();
							if (basicJavaBean.isSuccess()) {

								bsHttpCallBack.succeed(null);
							} else if (basicJavaBean.isLoginTimeOut()) {
								resetLogin();
							} else {
								int error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							bsHttpCallBack.failed(responseCode, "");
						}
					}, 0, true, false, true);

		} catch (Exception e) {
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
		try {
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1619", RequestMethod.POST);

			// The shop balance and credit come back as UserCoin from only mac and custom_no, in
			// that order.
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
								L.i("TAG", "原始数据="+basicJavaBean.getData());
								UserCoin userCoin = basicJavaBean.parseData(UserCoin.class);
								
								bsHttpCallBack.succeed(userCoin);
							
							} else if (basicJavaBean.isLoginTimeOut()) {
								resetLogin();
							} else {
								int error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							bsHttpCallBack.failed(responseCode, "");
						}
					}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//选择商城支付方式
	public void chooseShopPayMethod(String mac,String  custom_no,String data_no,int pay_way,String third_money,String balance,final BsHttpCallBack<NullBean> bsHttpCallBack)  {
		try {
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1620", RequestMethod.POST);

			// third_money and balance are already Strings, unlike choosePayType, which converts
			// floats. The caller fixes their form, such as 10.00, and pay_way stays an int.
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

								bsHttpCallBack.succeed(null);
							} else if (basicJavaBean.isLoginTimeOut()) {
								resetLogin();
							} else {
								int error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							bsHttpCallBack.failed(responseCode, "");
						}
					}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	//获取推荐商品
	public void getRecommendProducts(final BsHttpCallBack<ProductRecommendBean> bsHttpCallBack)  {
		try {
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1621", RequestMethod.POST);
			// getParams with no arguments gives an empty body, as in getPileOrStationVersion.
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

								ProductRecommendBean products = basicJavaBean.parseData(ProductRecommendBean.class);
								bsHttpCallBack.succeed(products);
							} else if (basicJavaBean.isLoginTimeOut()) {
								resetLogin();
							} else {
								int error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							bsHttpCallBack.failed(responseCode, "");
						}
					}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void ShopMyaliPay(String custom_no,String trade_num,int trade_type,String goods_price,int goods_count,String total_price,String rebate_amount,final BsHttpCallBack<String> bsHttpCallBack)  {
		try {
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1601", RequestMethod.POST);

			// Unlike MyaliPay, there is no mac, activity_no or coupon_no here. goods_price and
			// total_price arrive as Strings from the caller, so no float conversion happens.
			String body = WriteJsonStringUtil.getParams("custom_no",custom_no,"trade_num",trade_num,"trade_type",trade_type,"goods_price",goods_price,"goods_count",goods_count,"total_price",total_price,"rebate_amount",rebate_amount);
			request1.setRequestBody(body);

			CallServer.getInstance().add(mContext, request1,
					new HttpCallBack<BasicJavaBean>() {
						@Override
						public void onSucceed(int what, Response<BasicJavaBean> response) {
							BasicJavaBean basicJavaBean = response.get();
							if (basicJavaBean.isSuccess()) {
								JSONObject jsonObject = JSONObject.parseObject(basicJavaBean.getData());
								// trade_json is read from the parsed data exactly as in MyaliPay,
								// and no request time is recorded for this call.
								String trade_json = jsonObject.getString("trade_json");
								bsHttpCallBack.succeed(trade_json);
							
							} else if (basicJavaBean.isLoginTimeOut()) {
								resetLogin();
							} else {
								int error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							bsHttpCallBack.failed(responseCode, "");
						}
					}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void ShopWeiXinPay(String custom_no,String trade_num,int trade_type,String goods_price,int goods_count,String total_price,String rebate_amount,final BsHttpCallBack<ShopWXReturnBean> bsHttpCallBack )  {
		try {
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1602", RequestMethod.POST);

			// This sends the same seven keys as ShopMyaliPay, and the whole data object becomes
			// ShopWXReturnBean.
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
								int error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							bsHttpCallBack.failed(responseCode, "");
						}
					}, 0, true, false, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//查询商城微信支付结果
	public void getShopWeiXinPayResoult(String tradeNo,final BsHttpCallBack<NullBean> bsHttpCallBack) {
		// Test mode answers succeed(null) at once. The else wraps the whole request path instead
		// of using return.
		if (isTest) {
			bsHttpCallBack.succeed(null);
		} else {
		try {
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/StoreWebc/1.0/V1.0/F1603", RequestMethod.POST);

			// Only trade_num is sent, as in getWeiXinPayResoult, but on the store path F1603.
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
								int error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							bsHttpCallBack.failed(responseCode, "");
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
		try {
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/ChargeCardWebc/1.0/V1.0/F1701", RequestMethod.POST);

			// The stored-value card query sends just custom_no and mac and parses Bean1701. None
			// of the ChargeCardWebc methods checks the downline flag.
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
								int error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							bsHttpCallBack.failed(responseCode, "");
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
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/ChargeCardWebc/1.0/V1.0/F1702", RequestMethod.POST);

			// All card order details are strings: card type, delivery type and address, receiver
			// and phone number. The reply carries no data, only success or failure.
			String body = WriteJsonStringUtil.getParams("custom_no",custom_no,"mac",mac,"card_type",card_type,"card_distribute_type",card_distribute_type,"card_distribute_adress",card_distribute_adress,"card_addressee",card_addressee,"user_phone_number",user_phone_number);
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
								int error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							bsHttpCallBack.failed(responseCode, "");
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
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/ChargeCardWebc/1.0/V1.0/F1703", RequestMethod.POST);

			// start_num and rcd_cnt are Strings here, unlike the int paging of the PayBillWebc
			// lists, so the caller formats them, for example 0 and 10.
			String body = WriteJsonStringUtil.getParams("custom_no",custom_no,"mac",mac,"start_num",start_num,"rcd_cnt",rcd_cnt);
			request1.setRequestBody(body);

			CallServer.getInstance().add(mContext, request1,
					new HttpCallBack<BasicJavaBean>() {
						@Override
						public void onSucceed(int what, Response<BasicJavaBean> response) {
							BasicJavaBean basicJavaBean = response.get();
							if (basicJavaBean.isSuccess()) {
								L.i("TAG", "原始数据="+basicJavaBean.getData());
								Bean1703 bean1703 = basicJavaBean.parseData(Bean1703.class);
								bsHttpCallBack.succeed(bean1703);
								
							
							} else if (basicJavaBean.isLoginTimeOut()) {
								resetLogin();
							} else {
								int error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							bsHttpCallBack.failed(responseCode, "");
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
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/ChargeCardWebc/1.0/V1.0/F1704", RequestMethod.POST);

			// The card balance is read from custom_no and mac only and parsed into Bean1704.
			String body = WriteJsonStringUtil.getParams("custom_no",custom_no,"mac",mac);
			request1.setRequestBody(body);

			CallServer.getInstance().add(mContext, request1,
					new HttpCallBack<BasicJavaBean>() {
						@Override
						public void onSucceed(int what, Response<BasicJavaBean> response) {
							BasicJavaBean basicJavaBean = response.get();
							if (basicJavaBean.isSuccess()) {
								L.i("TAG", "原始数据="+basicJavaBean.getData());
								Bean1704 bean1704 = basicJavaBean.parseData(Bean1704.class);
								bsHttpCallBack.succeed(bean1704);
								
							
							} else if (basicJavaBean.isLoginTimeOut()) {
								resetLogin();
							} else {
								int error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							bsHttpCallBack.failed(responseCode, "");
						}
					}, 0, true, false, true);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//用户充值卡申请物理卡接口 F1705
	public void requestF1705(String custom_no,String mac,String card_no,final BsHttpCallBack<NullBean> bsHttpCallBack )  {
		try {
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/ChargeCardWebc/1.0/V1.0/F1705", RequestMethod.POST);

			// F1705, F1706 and F1707 all send the same three keys, custom_no, mac and card_no;
			// only the path selects what happens to the card.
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
								int error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							bsHttpCallBack.failed(responseCode, "");
						}
					}, 0, true, false, true);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//F1706 用户激活电子卡接口
	public void requestF1706(String custom_no,String mac,String card_no,final BsHttpCallBack<NullBean> bsHttpCallBack )  {
		try {
			Request<BasicJavaBean> request1 = new JavaBeanBasicRequest(
					"https://api.charging.example/ichargeservice/rest/pro_v4.0/ChargeCardWebc/1.0/V1.0/F1706", RequestMethod.POST);

			// This is activation for the card named by card_no, and success carries no payload.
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
								int error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							bsHttpCallBack.failed(responseCode, "");
						}
					}, 0, true, false, true);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//F1707 查询电子卡用户信息
	public void requestF1707(String custom_no,String mac,String card_no,final BsHttpCallBack<NullBean> bsHttpCallBack )  {
		try {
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
								
								// As in F1705 and F1706, success calls succeed(null), so no field
								// of this reply reaches the caller.
								bsHttpCallBack.succeed(null);
								
							
							} else if (basicJavaBean.isLoginTimeOut()) {
								resetLogin();
							} else {
								int error = basicJavaBean.getError();
								String message = basicJavaBean.getMessage();

								bsHttpCallBack.failed(basicJavaBean.getError(),
										basicJavaBean.getMessage());
							}

						}

						@Override
						public void onFailed(int what, String url, Object tag,
								Exception exception, int responseCode,
								long networkMillis) {
							bsHttpCallBack.failed(responseCode, "");
						}
					}, 0, true, false, true);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a DownlineStateControl from mContext and keeps no reference to it, so a downline
	 * reply gets only what that constructor does. Every downline branch in this class ends here
	 * without calling the caller's callback.
	 */
	public void downline() {
		new DownlineStateControl(mContext);
	}

	public void cacelRequset() {
	}

	/**
	 * Every login-timeout branch in this class calls this method and leaves the request's callback
	 * uncalled, so handling of an expired session can be reached only through here.
	 */
	public void resetLogin() {
	}
}
