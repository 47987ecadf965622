package cn.com.evtevia.icharge.service;

import android.content.Context;
import cn.com.evtevia.icharge.bean.BalanceBean;
import cn.com.evtevia.icharge.bean.BasicJavaBean;
import cn.com.evtevia.icharge.bean.IsPayBean;
import cn.com.evtevia.icharge.bean.LastInvoiceBean;
import cn.com.evtevia.icharge.bean.LastTimeInvoicePostBean;
import cn.com.evtevia.icharge.bean.NonPayTradeBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.PastTopupBean;
import cn.com.evtevia.icharge.bean.YearTopupBean;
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
 * Each method posts a JSON body to one F4xx endpoint and unwraps the BasicJavaBean envelope the
 * same way. On success the data is handed on, parsed or raw. A login timeout or a downline flag is
 * handled here with resetLogin() or downline(), and in those two cases callBack gets neither
 * succeed nor failed. Any other failure passes the envelope's error code and message to
 * callBack.failed.
 */
public class HttpService {

    /**
     * Passed to CallServer with every request this class queues.
     */
    Context mContext;
    /**
     * When true, getUnpayTradeInfo, balanceRequest and isUnpayRequest return fixed beans without
     * any request. Every other method still goes to the network.
     */
    private boolean isTest =false;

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
        // An exception while building or queuing the request is only printed, and callBack is then
        // never called.
        try {
            final Request<BasicJavaBean> mRequest = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F401", RequestMethod.POST);
            // getParams takes alternating key, value arguments, so each key must stay directly
            // before its value. Here the two int fields go in as ints, not strings.
            mRequest.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "invoice_sex", invoice_sex, "invoice_name", invoice_name, "invoice_id", invoice_id, "invoice_type", invoice_type));
            // The trailing arguments 0, true, false, true are the same in every method of this
            // class.
            CallServer.getInstance().add(mContext, mRequest, new HttpCallBack<BasicJavaBean>() {


                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F401耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        // F401 has no bean type, so the caller gets the raw data string unparsed.
                        callBack.succeed(basicJavaBean.getData());
                    } else {
                        // The timeout check comes first, so if both flags are set only
                        // resetLogin() runs.
                        if (basicJavaBean.isLoginTimeOut()) {
                            //超时登录

                            resetLogin();
                        }else if (basicJavaBean.isDownline()){
                            //异地登录
                            downline();

                        } else {
                            int errorCode = basicJavaBean.getError();
                            String errorString = basicJavaBean.getMessage();
                            // The code and message come straight from the envelope with no
                            // mapping.
                            callBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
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
            // start_time and stop_time are longs and are sent as given. start_num and rcd_cnt are
            // not range-checked here, so zero or negative values go to the server unchanged.
            mRequest.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "start_time", start_time, "stop_time", stop_time, "start_num", start_num, "rcd_cnt", rcd_cnt));
            CallServer.getInstance().add(mContext, mRequest, new HttpCallBack<BasicJavaBean>() {


                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F402耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        // The envelope's data is parsed into PastTopupBean only after isSuccess(),
                        // so a failed envelope is never parsed.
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
        // The test branch calls callBack.succeed before this method returns, on the caller's
        // thread, and never reaches the request code.
        if(isTest){
            NonPayTradeBean nonPayTradeBean=new NonPayTradeBean();
            // The fixed amounts add up: money 180 = service_fee 100 + elec_fee 80.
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
            final Request<BasicJavaBean> mRequest = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F403", RequestMethod.POST);
            // Only custom_no and mac are sent. The same two-field body is used for F404, F406,
            // F407 and F409.
            mRequest.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac));
            CallServer.getInstance().add(mContext, mRequest, new HttpCallBack<BasicJavaBean>() {


                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F403耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        // Parsed into NonPayTradeBean, the same type the test branch above builds
                        // by hand.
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
            final Request<BasicJavaBean> mRequest = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F404", RequestMethod.POST);
            // Same two-field body as F403, parsed into LastTimeInvoicePostBean on success.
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
            // month_ids is one string, sent as given. Any list inside it must already be joined by
            // the caller.
            mRequest.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "invoice_title", invoice_title, "invoice_type", invoice_type, "receiver_name", receiver_name, "receiver_tel", receiver_tel, "mail_address", mail_address, "month_ids", month_ids));
            CallServer.getInstance().add(mContext, mRequest, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F405耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        // A successful F405 carries no payload the caller needs, so succeed gets
                        // null. Callers typed on NullBean must not dereference the argument.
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
            // This posts to the same F405 endpoint as makeInvoice. It adds the company fields,
            // trade_task_nos, invoice_is_ele and mail_box, and leaves out month_ids.
            final Request<BasicJavaBean> mRequest = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F405", RequestMethod.POST);
            // Eighteen arguments in nine key, value pairs. Adding or removing a field means adding
            // or removing both halves together.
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
                        // As with makeInvoice, success yields null rather than a parsed bean.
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
        // The test branch returns a balance of 150 without a request.
        if(isTest){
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
                        // BalanceBean is built only from a successful envelope. Login timeout and
                        // downline still end without a callback.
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
        // The test branch always reports ispay 1 without a request.
        if(isTest){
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
                        // IsPayBean is parsed from the data only after isSuccess().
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
            // The two floats are turned into strings before sending, for example 12.5f becomes
            // "12.5". pay_way stays an int and data_num and coupon_no stay strings. String.valueOf
            // writes a float as its shortest decimal form, so 0.1f is sent as "0.1".
            mRequest.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "data_num", data_num, "pay_way", pay_way, "third_money", String.valueOf(third_money), "balance", String.valueOf(balance), "coupon_no", coupon_no));
            CallServer.getInstance().add(mContext, mRequest, new HttpCallBack<BasicJavaBean>() {


                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F408耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        // F408 gives back nothing to parse, so succeed gets null.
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
            final Request<BasicJavaBean> mRequest = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/PayBillWebc/1.0/V1.0/F409", RequestMethod.POST);
            // Only custom_no and mac are sent, with no year or range, and the reply is parsed into
            // YearTopupBean.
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
            // start_num and rcd_cnt go in as ints, as in F402, but with no time window.
            mRequest.setRequestBody(WriteJsonStringUtil.getParams("custom_no", custom_no, "mac", mac, "start_num", start_num, "rcd_cnt", rcd_cnt));
            CallServer.getInstance().add(mContext, mRequest, new HttpCallBack<BasicJavaBean>() {


                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F410耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        // The reply is parsed into LastInvoiceBean even though this is a record
                        // query.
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
                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
