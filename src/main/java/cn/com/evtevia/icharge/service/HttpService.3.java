package cn.com.evtevia.icharge.service;

import android.content.Context;
import cn.com.evtevia.icharge.bean.BasicJavaBean;
import cn.com.evtevia.icharge.bean.Bean213;
import cn.com.evtevia.icharge.bean.Bean214;
import cn.com.evtevia.icharge.bean.BeanF218;
import cn.com.evtevia.icharge.bean.ChargingForUserTimingBean;
import cn.com.evtevia.icharge.bean.ChargingTaskBean;
import cn.com.evtevia.icharge.bean.NowOrderBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.PastChargingBean;
import cn.com.evtevia.icharge.bean.PastOrderBean;
import cn.com.evtevia.icharge.bean.TradeInfoBean;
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

/**
 * Wraps the charge-control, charge-query and pay-bill endpoints. Every network call is
 * asynchronous: the method returns once the request is queued, and the outcome reaches the
 * BsHttpCallBack later. Each success handler checks isSuccess first, then login timeout, then
 * downline, and only otherwise calls failed. A login timeout or downline therefore never reaches
 * the caller's callback, because the service handles it itself.
 */
public class HttpService {
    /**
     * Context handed to CallServer with every request.
     */
    Context mContext;
    /**
     * Only f218 and getPastChargingData read this flag. Every other method always goes to the
     * network.
     */
    private boolean isTest=false;//测试用的，true假数据测试，false真实联网获取数据



    /**
     * 远程关锁
     */
    public void closeLock(final String customNo,String mac,final BsHttpCallBack<Bean213> bsHttpCallBack){
        // Any exception thrown while building or queueing the request is printed and swallowed. In
        // that case the callback is never called.
        try {
            Request<BasicJavaBean> request=new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F213", RequestMethod.POST);
            // Arguments go in key, value order, as every call in this class passes them. The keys
            // are the field names sent in the request body.
            String json=WriteJsonStringUtil.getParams("custom_no",customNo,"mac",mac);
            request.setRequestBody(json);
            CallServer.getInstance().add(mContext,request,new HttpCallBack<BasicJavaBean>() {

                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    // The logged time is the network time reported by the response. Parsing below
                    // is not included.
                    L.i("Time","F213耗时="+response.getNetworkMillis());
                    BasicJavaBean bean=response.get();
                    // The same Bean213 type is parsed here and in f216, so a change to Bean213
                    // affects both lock and bind results.
                    if( bean.isSuccess()) {
                        final Bean213 data=bean.parseData(Bean213.class);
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
            // Unlike closeLock, this request also carries session_id.
            Request<BasicJavaBean> request=new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F214", RequestMethod.POST);
            String json=WriteJsonStringUtil.getParams("custom_no",customNo,"mac",mac,"session_id",sessionId);
            request.setRequestBody(json);
            CallServer.getInstance().add(mContext,request,new HttpCallBack<BasicJavaBean>() {

                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F214耗时="+response.getNetworkMillis());
                    BasicJavaBean bean=response.get();
                    if( bean.isSuccess()) {
                        // The raw payload is logged before parsing, so the logged text can be
                        // compared with what parseData produced.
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
            Request<BasicJavaBean> request=new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F216", RequestMethod.POST);
            // The type value is passed through unchanged and decides on the server side between
            // bind and unbind.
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
            // In test mode the callback fires synchronously, before f218 returns. On the network
            // path it fires later, so callers must handle both timings.
            BeanF218 data=new BeanF218();
            List<BeanF218.ChargeInfo> list=new ArrayList<>();
            for(int i=0;i<10;i++){
                // ChargeInfo is an inner class, so each instance needs data as its enclosing
                // instance.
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
            return;
        }

        try {
            Request<BasicJavaBean> request=new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargeControWebc/1.0/V1.0/F218", RequestMethod.POST);
            // Only customNo and mac are sent. The server returns every current charge for that
            // user in one list.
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
            // Five fields are sent. report_type, term_id and gun_id come straight from the
            // arguments without checks.
            String json=WriteJsonStringUtil.getParams("custom_no",customNo,"mac",mac,"report_type",reportType,
                    "term_id",termId,"gun_id",gunId);
            request.setRequestBody(json);
            CallServer.getInstance().add(mContext,request,new HttpCallBack<BasicJavaBean>() {


                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F217耗时="+response.getNetworkMillis());
                    BasicJavaBean bean=response.get();
                    if( bean.isSuccess()) {
                        // This endpoint's success carries no parsed payload. The callback receives
                        // null, so callers must not dereference the argument.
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
            // pileNo and holeNo are camelCase, unlike the snake_case keys used elsewhere. They are
            // sent exactly as written, so renaming them changes what the server receives.
            String json=WriteJsonStringUtil.getParams("custom_no",customNo,"platform",platform,"pileNo",pileNo,
                    "holeNo",holeNo,"session_id",sessionId);
            request.setRequestBody(json);
            CallServer.getInstance().add(mContext,request,new HttpCallBack<BasicJavaBean>() {


                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F217耗时="+response.getNetworkMillis());
                    BasicJavaBean bean=response.get();
                    if( bean.isSuccess()) {
                        // As with f217, success passes null and no payload is parsed.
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
            // The task is picked out by trade_task_no, not by session_id as in getF214.
            String json=WriteJsonStringUtil.getParams("custom_no",customNo,"mac",mac,"trade_task_no",tradeTaskNo);
            request.setRequestBody(json);
            CallServer.getInstance().add(mContext,request,new HttpCallBack<BasicJavaBean>() {


                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F223耗时="+response.getNetworkMillis());
                    BasicJavaBean bean=response.get();
                    if( bean.isSuccess()) {
                        // ChargingTaskBean is used only here. getF214, which carries the same
                        // Javadoc title, parses Bean214 instead.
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
            // In test mode the callback fires synchronously, before this method returns, and no
            // paging or time arguments are used.
            PastChargingBean mainData=new PastChargingBean();
            mainData.setCount(5);
            // This object is needed only as the enclosing instance for the inner class Info. The
            // bean handed to the callback is mainData.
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
            // The query endpoints F301, F303, F305 and F306 sit under ChargeQueryWebc, not
            // ChargeControWebc.
            Request<BasicJavaBean> request=new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargeQueryWebc/1.0/V1.0/F301", RequestMethod.POST);
            // start_time and stop_time are passed as long, and start_num and rcd_cnt as int,
            // alongside the string fields. The values are forwarded without range checks.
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
            // This method is meant to be called repeatedly for auto refresh. Each call queues a
            // new request, and nothing here cancels an earlier one, so responses from overlapping
            // calls each reach the callback.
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
            Request<BasicJavaBean> request=new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargeQueryWebc/1.0/V1.0/F305", RequestMethod.POST);
            // Only customNo and mac identify the query. Which pile is in use is decided entirely
            // by the server's answer in NowOrderBean.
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
            Request<BasicJavaBean> request=new JavaBeanBasicRequest("https://app.charge-service.example/ichargeservice/rest/pro_v4.0/ChargeQueryWebc/1.0/V1.0/F306", RequestMethod.POST);
            // These are the same paging and time parameters as in getPastChargingData. The request
            // goes to F306, and the result is parsed as PastOrderBean.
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
            // The trade status query sits under PayBillWebc, the only endpoint in this class from
            // that group.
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
                        // The parsed TradeInfoBean is handed over as is. Interpreting the trade
                        // state is left to the caller.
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

                }
            }, 0,true,false,true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
