package cn.com.evtevia.icharge.service;

import android.content.Context;
import cn.com.evtevia.icharge.bean.BasicJavaBean;
import cn.com.evtevia.icharge.bean.MsgAlertBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.OrderAlertBean;
import cn.com.evtevia.icharge.bean.PayPasswordStatusBean;
import cn.com.evtevia.icharge.bean.UserLoginBean;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.nohttp.CallServer;
import cn.com.evtevia.icharge.nohttp.HttpCallBack;
import cn.com.evtevia.icharge.nohttp.JavaBeanBasicRequest;
import cn.com.evtevia.icharge.utils.L;
import cn.com.evtevia.icharge.utils.WriteJsonStringUtil;
import com.yolanda.nohttp.Request;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.Response;

import org.xutils.common.util.MD5;

public class HttpService {

    private boolean isTest=false;
    Context mContext;


    public void orderAlterQuery(String customNo, String mac, final BsHttpCallBack<OrderAlertBean> bsHttpCallBack){
        try{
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
                }
            }, 0,true,false,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    public void msgAlterQuery(String customNo, String mac, final BsHttpCallBack<MsgAlertBean> bsHttpCallBack){
        try{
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
        if (isTest){
            bsHttpCallBack.succeed(null);
            return;
        }
        try{
            Request request = new JavaBeanBasicRequest("https://api.charging.example/ichargeservice/rest/pro_v4.0/UserCheckWebc/1.0/V1.0/F701", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("phone", phone));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time","F701耗时="+response.getNetworkMillis());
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
                }
            }, 0,true,false,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void userLogin(String acName, String password, String mac, String phoneModel, String phoneIp, String versionNumber, String systemVersion, final BsHttpCallBack<UserLoginBean> bsHttpCallBack){
        try{
            String osVersion="Android "+systemVersion;
            Request request = new JavaBeanBasicRequest("https://api.charging.example/ichargeservice/rest/pro_v4.0/UserCheckWebc/1.0/V1.0/F703", RequestMethod.POST);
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
                        UserLoginBean loginBean=jsonBean.parseData(UserLoginBean.class);
                        bsHttpCallBack.succeed(loginBean);
                    }else if(jsonBean.isLoginTimeOut()){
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
                }
            }, 0,true,false,true);
        }catch (Exception e){
        }
    }

}
