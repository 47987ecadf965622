package cn.com.evtevia.icharge.service;

import android.content.Context;
import cn.com.evtevia.icharge.bean.BasicJavaBean;
import cn.com.evtevia.icharge.bean.Bean209;
import cn.com.evtevia.icharge.bean.ChargingTaskBean;
import cn.com.evtevia.icharge.bean.ChargingTimingBean;
import cn.com.evtevia.icharge.bean.CommentIndexBean;
import cn.com.evtevia.icharge.bean.CommentInfoBean;
import cn.com.evtevia.icharge.bean.MapPileInfoBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.ScanResultBean;
import cn.com.evtevia.icharge.bean.StartChargeBean;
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
 * Client for the charging service endpoints. Each method posts a JSON body to one endpoint and
 * sends the outcome to a BsHttpCallBack. The reply is handled in a fixed order: success, then
 * login timeout, then downline, then error. Only the success and error branches call the caller's
 * callback. The login-timeout and downline branches pass control to resetLogin and downline, and
 * the callback is not invoked.
 */
public class HttpService {
    /**
     * When true, startCharging and f220 report success with null, and chargingTaskRequest and
     * getChargingDataTiming return fixed beans. None of these four sends a request. The other
     * methods ignore this flag.
     */
    private boolean isTest = false;

    /**
     * Passed to CallServer by most requests. getChargingDataTiming and getScanResultBean pass null
     * instead.
     */
    Context mContext;

    //F115(获取电桩(地图)信息 )
    public void getOnePileMapInfo(String customNo, String term_id, String type, final BsHttpCallBack<MapPileInfoBean> bsHttpCallBack) {
        try {
            // Endpoints share one base path and differ only in the service group and the trailing
            // function code (F115 here). Every call uses POST with a JSON body.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F115", RequestMethod.POST);
            // Field names and values alternate in this call, so adding a field means adding a
            // name/value pair.
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "term_id", term_id, "type", type));

            // The reply is wrapped in a BasicJavaBean. Its status decides whether the data field
            // is parsed at all.
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    BasicJavaBean bean = response.get();
                    // isSuccess is tested before the session checks. A reply that is both
                    // successful and flagged for login timeout is treated as success.
                    if (bean.isSuccess()) {
                        L.i("TAG", "原始数据=" + bean.getData());
                        // The raw data string is logged before parsing so it can be compared with
                        // the parsed bean.
                        MapPileInfoBean pileBean = bean.parseData(MapPileInfoBean.class);

                        bsHttpCallBack.succeed(pileBean);
                    } else if (bean.isLoginTimeOut()) {
                        // A login timeout goes to resetLogin. The caller's callback receives
                        // neither succeed nor failed here.
                        HttpService.this.resetLogin();
                    } else if (bean.isDownline()) {
                        // A downline status goes to downline. As with a login timeout, the
                        // caller's callback is not invoked.
                        HttpService.this.downline();
                    } else {
                        bean.getError();
                        bean.getMessage();
                        // Any other non-success status goes to the caller with the server's error
                        // and message unchanged.
                        bsHttpCallBack.failed(bean.getError(),bean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String message, Object tag, Exception exception, int responseCode, long networkMillis) {

                }
            }, 0, true, false, true);
        } catch (Exception e) {
            // An exception while building or queuing the request is printed and swallowed. In that
            // case the caller's callback is never invoked.
            e.printStackTrace();
        }
    }



    //F116(获取电桩/站的评论)
    public void getPileCommentDetail(String term_id, int page_num, int page_size, final BsHttpCallBack<CommentInfoBean> bsHttpCallBack) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F116", RequestMethod.POST);
            // page_num and page_size go into the body as ints, not strings, unlike the other
            // fields in this class.
            request.setRequestBody(WriteJsonStringUtil.getParams("term_id", term_id, "page_num", page_num, "page_size", page_size));

            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    BasicJavaBean bean = response.get();
                    if (bean.isSuccess()) {
                        L.i("TAG", "原始数据=" + bean.getData());
                        // The reply is parsed as CommentInfoBean, even though the local variable
                        // is named after the index bean.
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

                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //F117(获取电桩/站的评分 )
    public void getPileCommentCount(String term_id, final BsHttpCallBack<CommentIndexBean> bsHttpCallBack) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/ChargePileWebc/1.0/V1.0/F117", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("term_id", term_id));

            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    BasicJavaBean bean = response.get();
                    if (bean.isSuccess()) {
                        L.i("TAG", "原始数据=" + bean.getData());
                        // The scoring reply (F117) is parsed as CommentIndexBean, separate from
                        // the comment list of F116.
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
            // The score is sent as a String, as received. It is not converted to a number here.
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "term_id",term_id, "comment_index_score",comment_index_score,"comment",comment));

            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    BasicJavaBean bean = response.get();
                    if (bean.isSuccess()) {
                        // F118 returns no payload, so success is reported with null. Callers typed
                        // on NullBean must not dereference the argument.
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

                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //F201(启动充电)
    public void startCharging(String custom_no, String mac, int charging_type, String charging_data, String term_id, String gun_id, final BsHttpCallBack<StartChargeBean> bsHttpCallBack) {
        // In test mode no request is made and success is reported with a null StartChargeBean.
        if (isTest) {
            bsHttpCallBack.succeed(null);
        } else {
            try {
                Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F201", RequestMethod.POST);
                request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "charging_type", charging_type, "charging_data", charging_data, "term_id", term_id,"gun_id",gun_id));

                CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                    @Override
                    public void onSucceed(int what, Response<BasicJavaBean> response) {
                        // Network time for the start request is logged under the "Time" tag, as
                        // for the other charging-control calls.
                        L.i("Time", "F201耗时=" + response.getNetworkMillis());
                        BasicJavaBean bean = response.get();
                        if (bean.isSuccess()) {
                            // The start reply is parsed as StartChargeBean only on success.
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

                    }
                }, 0, true, false, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //F220(启动充电)
    public void f220(String custom_no, String mac, int charging_type, String charging_data, String term_id, String gun_id, final BsHttpCallBack<StartChargeBean> bsHttpCallBack) {
        // Same test-mode behaviour as startCharging: succeed with null and no request.
        if (isTest) {
            bsHttpCallBack.succeed(null);
        } else {
            try {
                // Sends exactly the same fields as F201 and parses the same StartChargeBean. Only
                // the endpoint code differs.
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
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F202", RequestMethod.POST);
            // session_id identifies the charging session. The same five fields are sent to F204
            // when polling that session.
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "term_id", term_id, "gun_id", gun_id, "session_id", session_id));

            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F202耗时=" + response.getNetworkMillis());
                    BasicJavaBean bean = response.get();
                    if (bean.isSuccess()) {
                        // F202 returns no payload, so success is reported with null.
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

                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //F203（充电任务请求）
    public void chargingTaskRequest(String custom_no, String mac, final BsHttpCallBack<ChargingTaskBean> bsHttpCallBack) {
        // In test mode a fixed ChargingTaskBean is returned at once, without contacting the
        // server.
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
                // Only custom_no and mac are sent. The task is looked up from those two fields,
                // not from a pile or gun.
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

                    }
                }, 0, true, false, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //F204(获取充电过程中的数据 (定时推送))
    public void getChargingDataTiming(String custom_no, String mac, String term_id, String gun_id, String session_id, final BsHttpCallBack<ChargingTimingBean> bsHttpCallBack) {
        // In test mode a fixed ChargingTimingBean is returned at once, without contacting the
        // server.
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
                // Same five fields as F202, so a session stopped with F202 can be polled with
                // identical arguments.
                request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "term_id", term_id, "gun_id", gun_id, "session_id", session_id));

                // Unlike most calls here, this poll passes null as the context and false as the
                // second flag. F205 does the same. Keep the two consistent if either changes.
                CallServer.getInstance().add(null, request, new HttpCallBack<BasicJavaBean>() {
                    @Override
                    public void onSucceed(int what, Response<BasicJavaBean> response) {
                        L.i("Time", "F204耗时=" + response.getNetworkMillis());
                        BasicJavaBean bean = response.get();
                        if (bean.isSuccess()) {

                            L.i("TAG", "原始数据=" + bean.getData());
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
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F205", RequestMethod.POST);
            // pile_no is the only pile identifier sent. term_id and gun_id come back in the
            // ScanResultBean for later calls.
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "pile_no", pile_no));

            // Passes null as the context and false as the second flag, as getChargingDataTiming
            // does.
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

                }
            }, 0, false, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //F209（充电方式）
    public void getChargeType(String custom_no, String mac, int charging_type, String charging_data, String term_id, String gun_id, final BsHttpCallBack<Bean209> bsHttpCallBack) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F209", RequestMethod.POST);
            // Same field list as F201 and F220, but the reply is parsed as Bean209 rather than
            // StartChargeBean.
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

                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //F211(开启电子锁)
    public void openLock(String custom_no, String mac, String term_id, String gun_id, final BsHttpCallBack<NullBean> bsHttpCallBack) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F211", RequestMethod.POST);
            // Needs the same term_id and gun_id pair as the charging calls, but no session_id.
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "term_id", term_id, "gun_id", gun_id));

            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F211耗时=" + response.getNetworkMillis());
                    BasicJavaBean bean = response.get();
                    if (bean.isSuccess()) {
                        // F211 returns no payload, so success is reported with null.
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

                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
