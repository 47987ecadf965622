package cn.com.evtevia.icharge.service;

import android.content.Context;
import cn.com.evtevia.icharge.bean.BasicJavaBean;
import cn.com.evtevia.icharge.bean.CarInfoBean;
import cn.com.evtevia.icharge.bean.FavoritePileBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.UserInfoBean;
import cn.com.evtevia.icharge.bean.UserPreferenceBean;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.nohttp.CallServer;
import cn.com.evtevia.icharge.nohttp.FTP;
import cn.com.evtevia.icharge.nohttp.FileRequest;
import cn.com.evtevia.icharge.nohttp.HttpCallBack;
import cn.com.evtevia.icharge.nohttp.JavaBeanBasicRequest;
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

/**
 * Client for the account and alert services. Each method sends one request to a numbered endpoint
 * (F5xx, F6xx) and returns at once. The result arrives later through the BsHttpCallBack passed in.
 */
public class HttpService {

    /**
     * Context handed to CallServer with every request. The upload and FTP paths never read it.
     */
    Context mContext;

    /**
     * 设置收费偏好
     *
     * @param customNo
     * @param mac
     * @param bsHttpCallBack
     */
    public void perferenceSet(String customNo, String mac, int chargeExtent, int chargeType, int orderStatus, String operator, final BsHttpCallBack<NullBean> bsHttpCallBack) {
        try {
            // F503 saves the charge preference. The four values go into the JSON body under the
            // snake_case keys below.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AcountInfoWebc/1.0/V1.0/F503", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "mac", mac, "charge_extent", chargeExtent, "charge_type", chargeType, "order_status", orderStatus, "operator", operator));
            // The HttpCallBack runs after this method has returned, so the catch block below never
            // sees exceptions thrown inside onSucceed.
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    // Logs only the network time reported by the response, not the time spent
                    // parsing.
                    L.i("Time", "F503耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    // The branch order matters: success is checked first, then login timeout, then
                    // downline. A response matching several flags is handled by the first one
                    // only.
                    if (basicJavaBean.isSuccess()) {
                        // NullBean endpoints carry no payload, so succeed always gets null and
                        // callers must not read its argument.
                        bsHttpCallBack.succeed(null);
                    } else if (basicJavaBean.isLoginTimeOut()) {//登录超时
                        // In the timeout case bsHttpCallBack gets neither succeed nor failed. Any
                        // caller state waiting on it is left as is.
                        resetLogin();
                    } else if (basicJavaBean.isDownline()) {
                        // Downline likewise ends here without a callback to the caller.
                        downline();
                    } else {
                        basicJavaBean.getError();
                        basicJavaBean.getMessage();
                        // Only this branch reports an error, passing the server's error code and
                        // message unchanged.
                        bsHttpCallBack.failed(basicJavaBean.getError(), basicJavaBean.getMessage());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

                }
            }, 0, true, false, true);
        } catch (Exception e) {
            // Reached only by exceptions from building or queueing the request. The caller is not
            // notified.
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
            // F504 submits feedback text and a contact string. Both are sent as given, with no
            // length or empty check here.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AcountInfoWebc/1.0/V1.0/F504", RequestMethod.POST);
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
            // F505 adds a pile to favourites. term_id and term_type together identify the pile,
            // and F506 takes the same pair.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AcountInfoWebc/1.0/V1.0/F505", RequestMethod.POST);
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
            // F506 removes a favourite. It uses the same keys as F505, so both methods must change
            // together.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AcountInfoWebc/1.0/V1.0/F506", RequestMethod.POST);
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
            // F507 returns account details, parsed into UserInfoBean below.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AcountInfoWebc/1.0/V1.0/F507", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "mac", mac));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F507耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        // The raw data is logged before parsing, so a payload that fails parseData
                        // can still be inspected.
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        // An exception thrown by parseData here escapes onSucceed. The outer try
                        // in this method has already finished by then.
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
            // F508 reads back what F503 stores.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AcountInfoWebc/1.0/V1.0/F508", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "mac", mac));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F508耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        L.i("TAG", "原始数据=" + basicJavaBean.getData());
                        // The preference fields come back parsed as UserPreferenceBean.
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
            // F509 lists the saved favourites as a single FavoritePileBean.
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

                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //建立队列
    RequestQueue queue = null;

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
            // The queue is created on the first upload and kept in the field. Later uploads reuse
            // it instead of making a new one each time.
            if (queue == null) {
                //实例化对象
                queue = NoHttp.newRequestQueue();
            }
            //创建Request（url、method）
            Request<BasicJavaBean> request = new FileRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AcountInfoWebc/1.0/V1.0/F510", RequestMethod.POST);
            //设置多个文本类型的参数
            JSONObject jsonObject = WriteJsonStringUtil.getParamsObject("custom_no", customNo, "mac", mac);
            // Each JSON parameter becomes a plain text form field. With custom_no and mac this
            // gives two fields beside the file.
            for (String key : jsonObject.keySet()) {
                request.add(key, jsonObject.get(key).toString());//添加表单文件信息
            }
            //key：服务器获取文件时需要的参数名，value：文件
            request.add("iamge", new FileBinary(file));//添加上传文件信息
            //加入请求队列（what：CallBack的唯一标识）
            queue.add(0, request, new OnResponseListener<BasicJavaBean>() {
                @Override
                public void onStart(int what) {

                }

                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    // This path goes straight to NoHttp, not through CallServer, so it logs no
                    // network time and passes no Context.
                    BasicJavaBean basicJavaBean = response.get();
                    // Uses the same branch order and callback rules as the JSON endpoints above.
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

                }

                @Override
                public void onFinish(int what) {

                }
            });
        } catch (Exception e) {
            // Catches file and form setup errors, such as building the FileBinary. The caller gets
            // no callback for them.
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
            // F511 returns the stored vehicle record as CarInfoBean.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AcountInfoWebc/1.0/V1.0/F511", RequestMethod.POST);
            request.setRequestBody(WriteJsonStringUtil.getParams("custom_no", customNo, "mac", mac));
            CallServer.getInstance().add(mContext, request, new HttpCallBack<BasicJavaBean>() {
                @Override
                public void onSucceed(int what, Response<BasicJavaBean> response) {
                    L.i("Time", "F511耗时=" + response.getNetworkMillis());
                    BasicJavaBean basicJavaBean = response.get();
                    if (basicJavaBean.isSuccess()) {
                        // Unlike F507 to F509, the raw data is not logged before parsing.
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
            // F512 sends all five vehicle fields on every call, under camelCase keys unlike the
            // other endpoints. Unchanged fields must still be passed.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AcountInfoWebc/1.0/V1.0/F512", RequestMethod.POST);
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
        // FTP transfer is blocking network I/O, which Android does not allow on the main thread.
        // Each call starts its own thread and FTP instance, with no limit on parallel downloads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FTP ftp = new FTP();
                    // bsHttpCallBack is handed to FTP as is. Whether and on which thread it is
                    // called is decided inside downloadSingleFile.
                    ftp.downloadSingleFile(serverPath, localPath, fileName, bsHttpCallBack);
                } catch (Exception e) {
                    // Exceptions are only printed here. This method has already returned, so it
                    // cannot report them.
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
            // The alert endpoints use the AlertWebc service path, not AcountInfoWebc.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AlertWebc/1.0/V1.0/F601", RequestMethod.POST);
            // The order id travels under the key term_id. The server side reads it by that name.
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
            // F602 reverses F601 and takes the same keys, including orderId under term_id.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AlertWebc/1.0/V1.0/F602", RequestMethod.POST);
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
            // F603 switches one app message alert type on or off.
            Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.service.example/ichargeservice/rest/pro_v4.0/AlertWebc/1.0/V1.0/F603", RequestMethod.POST);
            // The type and status go as ints, as given by the caller. No range is checked here.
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

                }
            }, 0, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
