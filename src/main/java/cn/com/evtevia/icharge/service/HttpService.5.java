package cn.com.evtevia.icharge.service;

import android.content.Context;
import cn.com.evtevia.icharge.bean.BasicJavaBean;
import cn.com.evtevia.icharge.bean.BeanF424;
import cn.com.evtevia.icharge.bean.InvoiceApplyBean;
import cn.com.evtevia.icharge.bean.InvoiceRecordBean;
import cn.com.evtevia.icharge.bean.NonPayTradeBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.RetreatApplyBean;
import cn.com.evtevia.icharge.bean.RetreatRecordBean;
import cn.com.evtevia.icharge.bean.TaxInfoBean;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.nohttp.CallServer;
import cn.com.evtevia.icharge.nohttp.HttpCallBack;
import cn.com.evtevia.icharge.nohttp.JavaBeanBasicRequest;
import cn.com.evtevia.icharge.utils.L;
import cn.com.evtevia.icharge.utils.WriteJsonStringUtil;
import com.yolanda.nohttp.Request;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.Response;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.MD5;

public class HttpService {
    private boolean isTest = false;
    Context mContext;

    /**
     * F410 开票记录查询
     */
    public void invoiceRecordQuery1(String custom_no, String mac, int start_num, int rcd_cnt, final BsHttpCallBack<InvoiceRecordBean> callback) {
        try {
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
                            String error = basicJavaBean.getError();
                            String message = basicJavaBean.getMessage();
                            callback.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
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
     * F412 发票开票条件查询
     */
    public void invoicePermissionQuery(String custom_no, String mac, final BsHttpCallBack<TaxInfoBean> callback) {
        try {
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
                            String error = basicJavaBean.getError();
                            String message = basicJavaBean.getMessage();
                            callback.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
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
     * F413 终端客户退款申请
     *
     * @param refund_money  退款金额
     */
    public void requestRetreat(String custom_no, String mac, String custom_type, String bankcard_name, String bankcard_no, String custom_name, int refund_type, double refund_money, String trade_task_no, final BsHttpCallBack<String> callback) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F413", RequestMethod.POST);
            String jsonBody = WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "custom_type", custom_type, "bankcard_name", bankcard_name, "bankcard_no", bankcard_no, "custom_name", custom_name, "refund_type", refund_type, "refund_money", refund_money, "trade_task_no", trade_task_no);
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
                            String error = basicJavaBean.getError();
                            String message = basicJavaBean.getMessage();
                            callback.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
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
     * F416 开票申请记录查询
     */
    public void invoiceApplyListQuery(String custom_no, String mac, int rcd_cnt, int start_num, final BsHttpCallBack<InvoiceApplyBean> callback) {

        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F416", RequestMethod.POST);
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
                            String error = basicJavaBean.getError();
                            String message = basicJavaBean.getMessage();
                            callback.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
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
     * F417 退款申请记录查询
     */
    public void retreatApplyListQuery(String custom_no, String mac, int rcd_cnt, int start_num, final BsHttpCallBack<RetreatApplyBean> callback) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F417", RequestMethod.POST);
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
                            String error = basicJavaBean.getError();
                            String message = basicJavaBean.getMessage();
                            callback.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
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
     * F418 退款完成记录查询
     */
    public void retreatRecordListQuery(String custom_no, String mac, int rcd_cnt, int start_num, final BsHttpCallBack<RetreatRecordBean> callback) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F418", RequestMethod.POST);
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
                            String error = basicJavaBean.getError();
                            String message = basicJavaBean.getMessage();
                            callback.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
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
     * F419余额退款查询
     */
    public void balanceRetreatQuery(String custom_no, String mac, final BsHttpCallBack<String> callback) {
        try {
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
                            String error = basicJavaBean.getError();
                            String message = basicJavaBean.getMessage();
                            callback.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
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
     * F423获取未支付订单
     *
     * @param custom_no  客户号
     * @param mac        mac地址
     * @param sessionId  待结算订单流水号
     * @param callback   回调
     */
    public void f423(String custom_no, String mac, String sessionId, final BsHttpCallBack<NonPayTradeBean> callback) {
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
                                String error = basicJavaBean.getError();
                                String message = basicJavaBean.getMessage();
                                callback.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                            }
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

    /**
     * F424获取未支付订单
     *
     * @param custom_no  客户号
     * @param mac        mac地址
     * @param callback   回调
     */
    public void f424(String custom_no, String mac, final BsHttpCallBack<BeanF424> callback) {
        if (isTest){//测试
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
                            String error = basicJavaBean.getError();
                            String message = basicJavaBean.getMessage();
                            callback.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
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
     * F501 修改手机号，登录密码以MD5摘要提交
     */
    public void changeTelNum(String custom_no, String mac, String login_password, String new_phone, String checking_code, final BsHttpCallBack<NullBean> callback) {
        try {
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/rest/pro_v4.0/AcountInfoWebc/1.0/V1.0/F501", RequestMethod.POST);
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
                            String error = basicJavaBean.getError();
                            String message = basicJavaBean.getMessage();
                            callback.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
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
                            String error = basicJavaBean.getError();
                            String message = basicJavaBean.getMessage();
                            callback.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                        }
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
