package cn.com.evtevia.icharge.service;

import android.content.Context;
import android.text.TextUtils;

import cn.com.evtevia.icharge.bean.AllPileInfoBean;
import cn.com.evtevia.icharge.bean.AppointTimeBean;
import cn.com.evtevia.icharge.bean.AutoOrderBean;
import cn.com.evtevia.icharge.bean.BDLevel;
import cn.com.evtevia.icharge.bean.BasicJavaBean;
import cn.com.evtevia.icharge.bean.CancelOrderBean;
import cn.com.evtevia.icharge.bean.ChangePileBean;
import cn.com.evtevia.icharge.bean.PileInfoBean;
import cn.com.evtevia.icharge.bean.PileVersionBean;
import cn.com.evtevia.icharge.bean.ScanGetBean;
import cn.com.evtevia.icharge.bean.ShakeBean;
import cn.com.evtevia.icharge.bean.StationInfoBean;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.nohttp.CallServer;
import cn.com.evtevia.icharge.nohttp.HttpCallBack;
import cn.com.evtevia.icharge.nohttp.JavaBeanBasicRequest;
import cn.com.evtevia.icharge.utils.L;
import cn.com.evtevia.icharge.utils.WriteJsonStringUtil;
import com.yolanda.nohttp.Request;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.RequestQueue;
import com.yolanda.nohttp.Response;

/**
 * 基础接口
 */
public class HttpService {

    static int count;
    static HttpService service;
    Context mContext;
    RequestQueue queue = null;
    private boolean isTest = false;

    /**
     * The context is kept for the life of this object and handed to every request this class
     * queues.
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
        // Anything thrown while building or queuing the request is printed and swallowed. The
        // callback is never called in that case.
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F101", RequestMethod.POST);
            // getParams takes key and value arguments in turn. Each key must stay next to its
            // value, since a dropped value would shift every later key onto the wrong value.
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "page_num", pageNum, "page_size", pageSize));
            // The request goes to the shared CallServer instance along with the stored context.
            // The result comes later through onSucceed or onFailed, not as a return value of this
            // method.
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    // The network time is logged under the interface code, so F101 timings can be
                    // told apart from the other requests in the log.
                    L.i("Time","F101耗时="+response.getNetworkMillis());
                    BasicJavaBean bsresponse = response.get();
                    if (bsresponse.isSuccess()) {
                        AllPileInfoBean bean = bsresponse.parseData(AllPileInfoBean.class);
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
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F102", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "term_id", termId));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F102耗时="+response.getNetworkMillis());
                    BasicJavaBean bsresponse = response.get();
                    if (bsresponse.isSuccess()) {
                        // The raw data string is logged before parsing, so a bean that comes out
                        // empty can be checked against what the server actually sent.
                        L.i("TAG","原始数据="+bsresponse.getData());
                        // parseData maps the data part of the response onto PileInfoBean. The
                        // open_time default below is applied to that parsed bean, not to the raw
                        // string.
                        PileInfoBean bean = bsresponse.parseData(PileInfoBean.class);
                        // TextUtils.isEmpty treats null and "" alike, so a pile with no open hours
                        // is passed to the caller as open all week, 00:00-24:00. Callers never see
                        // an empty open_time from this request.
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
            // The body matches F102 (custom_no, term_id). Only the interface code and the result
            // bean differ, so the method called decides which lookup runs, not the code in termId.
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
                        // Same default as the single-pile lookup: a station with a null or empty
                        // open_time is set to open every day, 00:00-24:00, before the bean reaches
                        // the caller.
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
            // The scanned code is also sent under term_id, the same key the barcode lookups use.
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
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F105", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "mac", mac, "term_id", termId, "gun_id", gun_id, "time_keep", 30, "time_temp", 30));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F105耗时="+response.getNetworkMillis());
                    BasicJavaBean bsresponse = response.get();
                    if (bsresponse.isSuccess()) {
                        // Success here carries no parsed bean. The caller receives only the
                        // server's message text.
                        bsHttpCallBack.succeed(bsresponse.getMessage());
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
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F106", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "mac", mac, "term_id", termId, "gun_id", gun_id, "cancel_reason", cancel_reason));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F106耗时="+response.getNetworkMillis());
                    BasicJavaBean bsresponse = response.get();
                    if (bsresponse.isSuccess()) {
                        L.i("TAG","原始数据="+bsresponse.getData());
                        CancelOrderBean bean = bsresponse.parseData(CancelOrderBean.class);
                        // The cancel result is parsed into CancelOrderBean, unlike orderRequest,
                        // which hands back only the message text.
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
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F107", RequestMethod.POST);
            // All five query fields, radius included, are sent as strings exactly as the caller
            // passes them.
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
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F108", RequestMethod.POST);
            // F108 sends no fields: getParams() is called with an empty argument list.
            request.setRequestBody(WriteJsonStringUtil.getParams());
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F108耗时="+response.getNetworkMillis());
                    BasicJavaBean bsresponse = response.get();
                    if (bsresponse.isSuccess()) {
                        L.i("TAG","原始数据="+bsresponse.getData());
                        PileVersionBean bean = bsresponse.parseData(PileVersionBean.class);
                        // The version bean goes to the caller as is. The separate F109 request
                        // takes a version value when asking for changes.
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
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F109", RequestMethod.POST);
            // version is sent as a long, so values beyond the int range reach the server
            // unchanged.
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
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F110", RequestMethod.POST);
            // Both coordinates are sent as floats, which keep about seven significant digits. Near
            // longitude 116, neighbouring float values are about 0.0000076 degrees apart, which is
            // under a metre on the ground.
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
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F114", RequestMethod.POST);
            // Same key and value convention as the other requests. Longitude and latitude go as
            // floats, with the same precision limit as in getBDLevel.
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "longitude", longitude, "latitude", latitude, "term_id", termId, "hole_id", holeId, "time_keep", 30, "time_temp", 30, "type", type, "mac", mac));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    // Unlike the other requests, the network time is not logged for F114.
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

                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
