/*
 * Drives a manual test screen in which each button, bound through xUtils @Event annotations to the
 * layout set by @ContentView, fires one HttpService call with fixed test arguments and logs the
 * parsed bean or the failure message under the tag "TAG". Most handlers are independent: each
 * builds a fresh HttpService and a one-off BsHttpCallBack, so clicks may be made in any order. The
 * exceptions share activity state. startCharging stores a session id that finishCharging sends, so
 * a stop only refers to a started session after a successful start. sendBatchRequests bypasses
 * HttpService and pushes a burst of NoHttp requests through the queue and listener that init
 * creates.
 */
package cn.com.evtevia.icharge.activities;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.AppVersionBean;
import cn.com.evtevia.icharge.bean.BalanceBean;
import cn.com.evtevia.icharge.bean.BasicJavaBean;
import cn.com.evtevia.icharge.bean.CallUsBean;
import cn.com.evtevia.icharge.bean.CancelOrderBean;
import cn.com.evtevia.icharge.bean.ChangePileBean;
import cn.com.evtevia.icharge.bean.ChargingForUserTimingBean;
import cn.com.evtevia.icharge.bean.ChargingTaskBean;
import cn.com.evtevia.icharge.bean.ChargingTimingBean;
import cn.com.evtevia.icharge.bean.FavoritePileBean;
import cn.com.evtevia.icharge.bean.IsPayBean;
import cn.com.evtevia.icharge.bean.LastInvoiceBean;
import cn.com.evtevia.icharge.bean.LastTimeInvoicePostBean;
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
import cn.com.evtevia.icharge.bean.ScanGetBean;
import cn.com.evtevia.icharge.bean.StartChargeBean;
import cn.com.evtevia.icharge.bean.StationInfoBean;
import cn.com.evtevia.icharge.bean.TradeInfoBean;
import cn.com.evtevia.icharge.bean.UnReadMsgBean;
import cn.com.evtevia.icharge.bean.UserInfoBean;
import cn.com.evtevia.icharge.bean.UserLoginBean;
import cn.com.evtevia.icharge.bean.UserPreferenceBean;
import cn.com.evtevia.icharge.bean.YearTopupBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.nohttp.JavaBeanBasicRequest;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.sharepreferences.SPUtils;
import cn.com.evtevia.icharge.utils.WriteJsonStringUtil;

import com.obnetor.chargingpile.R;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.OnResponseListener;
import com.yolanda.nohttp.Request;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.RequestQueue;
import com.yolanda.nohttp.Response;

import java.io.File;

import org.xutils.common.util.MD5;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_impl_test)
public class ImplTestActivity extends BaseActivity {
    /**
     * 卡号(测试)
     */
    private static final String CUSTOM_NO = "0010000000000126";

    /**
     * 设备号(测试)
     */
    private static final String MAC = "865168022864010";

    /**
     * 桩号(测试)
     */
    private static final String TERM_ID = "6201001121100160";

    /**
     * Filled by xUtils injection from the layout; uploadAvatarFile uses it to preview the image it
     * is about to upload.
     */
    @ViewInject(R.id.iv)
    ImageView iv;

    /**
     * startTime is stamped by sendBatchRequests just before its loop begins enqueuing.
     */
    private long startTime, endTime;

    /**
     * Created once in init and reused by every sendBatchRequests click, so requests from repeated
     * clicks all go through the same queue.
     */
    private RequestQueue queue;

    /**
     * Shared by all batch requests; the what value each request carries is the only thing that
     * tells them apart in the log.
     */
    private OnResponseListener<BasicJavaBean> listener;

    /**
     * Used as the what id for batch requests and pre-incremented, so ids start at 1 and keep
     * growing across clicks: the first batch uses 1 to 10, the second 11 to 20.
     */
    private int count = 0;

    /**
     * Number of requests enqueued per sendBatchRequests click; with 10 here each click adds ten
     * entries to the queue.
     */
    private int Rcount = 10;

    private int jilu = 0;

    /**
     * Starts empty and is overwritten only by a successful startCharging response; finishCharging
     * reads it when clicked, so a stop before any successful start sends the initial empty value.
     */
    String sessionId = "";

    /**
     * Sets up the batch-request machinery; sendBatchRequests depends on queue and listener being
     * assigned here before its first click.
     */
    @Override
    public void init() {
        // NoHttp.newRequestQueue creates and starts a queue that runs added requests off the
        // calling thread and reports back through the listener.
        queue = NoHttp.newRequestQueue();
        // One listener serves every batch request; onStart and onFinish do nothing, so only the
        // final outcome of each request is logged.
        listener = new OnResponseListener<BasicJavaBean>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<BasicJavaBean> response) {
                // Logs just the request id, not the parsed BasicJavaBean, so a success entry shows
                // which request completed but not what the server returned.
                Log.i("TAG", "what=" + what + " 访问成功");
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // The exception text is appended as-is; url, tag, responseCode and networkMillis
                // are received but not logged.
                Log.i("TAG", "what=" + what + " 失败=" + exception);
            }

            @Override
            public void onFinish(int what) {
            }
        };

        if (TextUtils.equals("", "")) {

        }

    }

    /**
     * 获取单个桩详细信息
     *
     * @param view
     */
    @Event(value = R.id.getOnePileInfo)
    private void getOnePileInfo(View view) {
        // Asks for one pile's details using the test card number and pile number; HttpService
        // delivers either a parsed PileInfoBean to succeed or a code and message to failed.
        new HttpService(this).getOnePileInfo(CUSTOM_NO, TERM_ID, new BsHttpCallBack<PileInfoBean>() {
            @Override
            public void succeed(PileInfoBean javaBeanBasic) {
                // The log line is whatever PileInfoBean.toString produces, so its content depends
                // on that bean's override rather than on anything here.
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                // Only msg is logged; the numeric code passed to failed is dropped here and in
                // every other handler.
                Log.i("TAG", "失败=" + msg);
            }
        });
    }

    /**
     * 获取场站信息
     *
     * @param view
     */
    @Event(value = R.id.getStationInfo)
    private void getStationInfo(View view) {
        // Passes a literal station identifier instead of TERM_ID; the same literal reappears in
        // cancelOrder.
        new HttpService(this).getStationInfo(CUSTOM_NO, "6201001120", new BsHttpCallBack<StationInfoBean>() {
            @Override
            public void succeed(StationInfoBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", "失败=" + msg);
            }
        });
    }

    /**
     * 扫码交互
     *
     * @param view
     */
    @Event(value = R.id.scanRequest)
    private void scanRequest(View view) {
        // Scan interaction for the test card and pile; the failure branch logs the bare message
        // with no prefix, unlike the two handlers above.
        new HttpService(this).scanRequest(CUSTOM_NO, TERM_ID, new BsHttpCallBack<ScanGetBean>() {
            @Override
            public void succeed(ScanGetBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }

    /**
     * 预约充电交互
     *
     * @param view
     */
    @Event(value = R.id.orderRequest)
    private void orderRequest(View view) {
        // Reservation request with the card, device and pile constants plus "331" and two int
        // flags; "331" is also passed by cancelOrder, so the two calls carry matching values.
        new HttpService(this).orderRequest(CUSTOM_NO, MAC, TERM_ID, "331", 1, 1, new BsHttpCallBack<String>() {
            @Override
            public void succeed(String javaBeanBasic) {
                // The callback type is String, so the raw response text is logged; toString on a
                // String returns the same string.
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }

    /**
     * 取消预约充电交互
     *
     * @param view
     */
    @Event(value = R.id.cancelOrder)
    private void cancelOrder(View view) {
        // Cancels using the station literal from getStationInfo rather than TERM_ID, with "331" as
        // in orderRequest and an empty string for the last text argument.
        new HttpService(this).cancelOrder(CUSTOM_NO, MAC, "6201001120", "331", "", new BsHttpCallBack<CancelOrderBean>() {
            @Override
            public void succeed(CancelOrderBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }

    /**
     * 查询充电站和充电桩版本号
     *
     * @param view
     */
    @Event(value = R.id.getPileOrStationVersion)
    private void getPileOrStationVersion(View view) {
        // Takes no card or device arguments, only the callback, so its result does not vary with
        // the test constants.
        new HttpService(this).getPileOrStationVersion(new BsHttpCallBack<PileVersionBean>() {
            @Override
            public void succeed(PileVersionBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 获取变更的充电桩或场站信息
     *
     * @param view
     */
    @Event(value = R.id.getChangePileOrStation)
    private void getChangePileOrStation(View view) {
        // The single long argument is a fixed value, so every click asks about changes relative to
        // the same point.
        new HttpService(this).getChangePileOrStation(1473038963L, new BsHttpCallBack<ChangePileBean>() {
            @Override
            public void succeed(ChangePileBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 开始充电交互
     *
     * @param view
     */
    @Event(value = R.id.startCharging)
    private void startCharging(View view) {
        // Starts a session with literal pile and account strings instead of TERM_ID, plus a mode
        // number 2 and the string "60".
        new HttpService(this).startCharging(CUSTOM_NO, MAC, 2, "60", "1097100122000000", "0000000000000236", new BsHttpCallBack<StartChargeBean>() {
            @Override
            public void succeed(StartChargeBean javaBeanBasic) {
                // Saves the session id from the response into the field so a later finishCharging
                // click can send it; this is the only place sessionId changes.
                sessionId = javaBeanBasic.getSession_id();
                Log.i("TAG", "访问成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }

    /**
     * 结束充电交互
     *
     * @param view
     */
    @Event(value = R.id.finishCharging)
    private void finishCharging(View view) {
        // Reads sessionId at click time, so it sends whatever the last successful startCharging
        // stored; the two trailing arguments are empty strings.
        new HttpService(this).finishCharging(CUSTOM_NO, MAC, sessionId, "", "", new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean javaBeanBasic) {
                Log.i("TAG", "访问成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", "失败=" + msg);
            }
        });
    }


    /**
     * 充电任务信息查询（实时）
     *
     * @param view
     */
    @Event(value = R.id.chargingTaskRequest)
    private void chargingTaskRequest(View view) {
        // Real-time task query keyed only by card and device; the response arrives as a
        // ChargingTaskBean.
        new HttpService(this).chargingTaskRequest(CUSTOM_NO, MAC, new BsHttpCallBack<ChargingTaskBean>() {
            @Override
            public void succeed(ChargingTaskBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 充电任务信息查询(定时)
     *
     * @param view
     */
    @Event(value = R.id.getChargingDataTiming)
    private void getChargingDataTiming(View view) {
        // Timed variant of the task query; the three text arguments after MAC are all empty
        // strings.
        new HttpService(this).getChargingDataTiming(CUSTOM_NO, MAC, "", "", "", new BsHttpCallBack<ChargingTimingBean>() {
            @Override
            public void succeed(ChargingTimingBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 充电数据查询(过去)
     *
     * @param view
     */
    @Event(value = R.id.getPastChargingData)
    private void getPastChargingData(View view) {
        // Passes two fixed long values followed by 1 and 10; the same long pair is reused by
        // getPastOrder and getPstTopUp, so all three history queries cover the same span.
        new HttpService(this).getPastChargingData(CUSTOM_NO, MAC, 1474783639L, 1474870039L, 1, 10, new BsHttpCallBack<PastChargingBean>() {
            @Override
            public void succeed(PastChargingBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 充电任务状态查询(定时)
     *
     * @param view
     */
    @Event(value = R.id.getChargingTaskStatusTiming)
    private void getChargingTaskStatusTiming(View view) {
        // Timed status query for the user, parsed into ChargingForUserTimingBean.
        new HttpService(this).getChargingTaskStatusTiming(CUSTOM_NO, MAC, new BsHttpCallBack<ChargingForUserTimingBean>() {
            @Override
            public void succeed(ChargingForUserTimingBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }

    /**
     * 查询该用户当前预约桩信息
     *
     * @param view
     */
    @Event(value = R.id.queryNowOrderPile)
    private void queryNowOrderPile(View view) {
        // Looks up the user's current reservation; useful after orderRequest to confirm it was
        // recorded, or after cancelOrder to confirm it was removed.
        new HttpService(this).queryNowOrderPile(CUSTOM_NO, MAC, new BsHttpCallBack<NowOrderBean>() {
            @Override
            public void succeed(NowOrderBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }

    /**
     * 充电历史订单查询
     *
     * @param view
     */
    @Event(value = R.id.getPastOrder)
    private void getPastOrder(View view) {
        // Same long pair and trailing 1 and 10 as getPastChargingData, so order history and
        // charging history are fetched for matching ranges.
        new HttpService(this).getPastOrder(CUSTOM_NO, MAC, 1474783639L, 1474870039L, 1, 10, new BsHttpCallBack<PastOrderBean>() {
            @Override
            public void succeed(PastOrderBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 交易记录查询
     *
     * @param view
     */
    @Event(value = R.id.getTradeInfo)
    private void getTradeInfo(View view) {
        // Trade records keyed by card and device only; no range or paging arguments are sent.
        new HttpService(this).getTradeInfo(CUSTOM_NO, MAC, new BsHttpCallBack<TradeInfoBean>() {
            @Override
            public void succeed(TradeInfoBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 历史充值订单查询
     *
     * @param view
     */
    @Event(value = R.id.getPstTopUp)
    private void getPstTopUp(View view) {
        // Same long pair as the other history queries, but the last int is 1 rather than 10, so
        // this call asks with a smaller final value than its siblings.
        new HttpService(this).getPstTopUp(CUSTOM_NO, MAC, 1474783639L, 1474870039L, 1, 1, new BsHttpCallBack<PastTopupBean>() {
            @Override
            public void succeed(PastTopupBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }

    /**
     * 客户获取当前未支付费用交易
     *
     * @param view
     */
    @Event(value = R.id.getUnpayTradeInfo)
    private void getUnpayTradeInfo(View view) {
        // Fetches the user's current unpaid trade, parsed into NonPayTradeBean.
        new HttpService(this).getUnpayTradeInfo(CUSTOM_NO, MAC, new BsHttpCallBack<NonPayTradeBean>() {
            @Override
            public void succeed(NonPayTradeBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }

    /**
     * 读取用户上次填写发票抬头信息
     *
     * @param view
     */
    @Event(value = R.id.getLastTimeInvoicePostInfo)
    private void getLastTimeInvoicePostInfo(View view) {
        // Reads back the invoice header stored by the server, so it shows the outcome of an
        // earlier makeInvoice click.
        new HttpService(this).getLastTimeInvoicePostInfo(CUSTOM_NO, MAC, new BsHttpCallBack<LastTimeInvoicePostBean>() {
            @Override
            public void succeed(LastTimeInvoicePostBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }

    /**
     * 发票开票更新
     *
     * @param view
     */
    @Event(value = R.id.makeInvoice)
    private void makeInvoice(View view) {
        // Submits a fixed set of invoice fields; the result type is NullBean, so success carries
        // no data and only a fixed message is logged.
        new HttpService(this).makeInvoice(CUSTOM_NO, MAC, "\u4fe1\ufffd?\ufffd\u96c6\ufffd?", "个人", "张三", "13512341234", "北京", "201605", new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean javaBeanBasic) {
                Log.i("TAG", "访问成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 充值金额查询
     *
     * @param view
     */
    @Event(value = R.id.balanceRequest)
    private void balanceRequest(View view) {
        // Balance query parsed into BalanceBean.
        new HttpService(this).balanceRequest(CUSTOM_NO, MAC, new BsHttpCallBack<BalanceBean>() {
            @Override
            public void succeed(BalanceBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 查询是否存在未支付订单
     *
     * @param view
     */
    @Event(value = R.id.isUnpayRequest)
    private void isUnpayRequest(View view) {
        // Checks for unpaid orders; compare with getUnpayTradeInfo, which returns the trade itself
        // rather than an IsPayBean status.
        new HttpService(this).isUnpayRequest(CUSTOM_NO, MAC, new BsHttpCallBack<IsPayBean>() {
            @Override
            public void succeed(IsPayBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 选择支付类型
     *
     * @param view
     */
    @Event(value = R.id.choosePayType)
    private void choosePayType(View view) {
        // Sends a pay type "3", an int 1, two floats 100.0 and 0.0 and an empty string; floats are
        // written with F suffixes to match float parameters.
        new HttpService(this).choosePayType(CUSTOM_NO, MAC, "3", 1, 100.0F, 0.0F, "", new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean javaBeanBasic) {
                Log.i("TAG", "访问成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 充电统计查询
     *
     * @param view
     */
    @Event(value = R.id.yearCharingRecordQuery)
    private void yearCharingRecordQuery(View view) {
        // Yearly statistics query parsed into YearTopupBean.
        new HttpService(this).yearCharingRecordQuery(CUSTOM_NO, MAC, new BsHttpCallBack<YearTopupBean>() {
            @Override
            public void succeed(YearTopupBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 发票开票记录查询
     *
     * @param view
     */
    @Event(value = R.id.invoiceRecordQuery)
    private void invoiceRecordQuery(View view) {
        // Invoice history with two int arguments, both 1.
        new HttpService(this).invoiceRecordQuery(CUSTOM_NO, MAC, 1, 1, new BsHttpCallBack<LastInvoiceBean>() {
            @Override
            public void succeed(LastInvoiceBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 更改电话号码
     *
     * @param view
     */
    @Event(value = R.id.changeTelNum)
    private void changeTelNum(View view) {
        // Sends fixed text values for the phone change; with a NullBean result only a fixed
        // success line is logged.
        new HttpService(this).changeTelNum(CUSTOM_NO, MAC, "123456", "13900000002", "104299", new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean javaBeanBasic) {
                Log.i("TAG", "访问成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 更改用户信息
     *
     * @param view
     */
    @Event(value = R.id.changeUserInfo)
    private void changeUserInfo(View view) {
        // Sends an int 1 and the text "dfa" as the user-info change.
        new HttpService(this).changeUserInfo(CUSTOM_NO, MAC, 1, "dfa", new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean javaBeanBasic) {
                Log.i("TAG", "访问成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 更改用户偏好设置
     *
     * @param view
     */
    @Event(value = R.id.perferenceSet)
    private void perferenceSet(View view) {
        // Sends 1000, 1, 1 and "1" as preference values; getPerference can be clicked afterwards
        // to read them back.
        new HttpService(this).perferenceSet(CUSTOM_NO, MAC, 1000, 1, 1, "1", new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean javaBeanBasic) {
                Log.i("TAG", "访问成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 发送用户意见
     *
     * @param view
     */
    @Event(value = R.id.sendOpinion)
    private void sendOpinion(View view) {
        // Sends two short fixed strings as the opinion content.
        new HttpService(this).sendOpinion(CUSTOM_NO, MAC, "A", "B", new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean javaBeanBasic) {
                Log.i("TAG", "访问成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 收藏充电桩
     *
     * @param view
     */
    @Event(value = R.id.favoritePile)
    private void favoritePile(View view) {
        // The charge id is fetched through SPUtils on each click rather than held in a field, so
        // it reflects the value stored when the button is pressed.
        new HttpService(this).favoritePile(CUSTOM_NO, MAC, SPUtils.getChargeId(mContext), 1, new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean javaBeanBasic) {
                Log.i("TAG", "访问成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 取消收藏充电桩
     *
     * @param view
     */
    @Event(value = R.id.cancleFavoritePile)
    private void cancleFavoritePile(View view) {
        // Uses the same SPUtils charge id and int 1 as favoritePile, so a favorite then cancel
        // pair targets the same pile.
        new HttpService(this).cancleFavoritePile(CUSTOM_NO, MAC, SPUtils.getChargeId(mContext), 1, new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean javaBeanBasic) {
                Log.i("TAG", "访问成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 用户信息查询
     *
     * @param view
     */
    @Event(value = R.id.userInfoQuery)
    private void userInfoQuery(View view) {
        // User info query parsed into UserInfoBean.
        new HttpService(this).userInfoQuery(CUSTOM_NO, MAC, new BsHttpCallBack<UserInfoBean>() {
            @Override
            public void succeed(UserInfoBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 查询用户偏好设置
     *
     * @param view
     */
    @Event(value = R.id.getPerference)
    private void getPerference(View view) {
        // Reads the preferences that perferenceSet writes.
        new HttpService(this).getPerference(CUSTOM_NO, MAC, new BsHttpCallBack<UserPreferenceBean>() {
            @Override
            public void succeed(UserPreferenceBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 查询用户收藏充电桩信息
     *
     * @param view
     */
    @Event(value = R.id.getFavoritePileInfo)
    private void getFavoritePileInfo(View view) {
        // Lists favorites, reflecting favoritePile and cancleFavoritePile clicks.
        new HttpService(this).getFavoritePileInfo(CUSTOM_NO, MAC, new BsHttpCallBack<FavoritePileBean>() {
            @Override
            public void succeed(FavoritePileBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 上传头像
     *
     * @param view
     */
    @Event(value = R.id.uploadAvatarFile)
    private void uploadAvatarFile(View view) {
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, and
        // setImageBitmap(null) then clears the preview instead of failing.
        iv.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "lala.png"));
        // Uploads the same file path that was just previewed, so the image shown is the one sent;
        // the failure branch logs a fixed word and drops msg.
        new HttpService(this).uploadAvatarFile(CUSTOM_NO, MAC, new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "lala.png"), new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean javaBeanBasic) {
                Log.i("TAG", "成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", "失败");
            }
        });
    }


    /**
     * 设置充电预约提醒
     *
     * @param view
     */
    @Event(value = R.id.setOrderAlter)
    private void setOrderAlter(View view) {
        // Sets a reservation reminder for the charge id read from SPUtils at click time.
        new HttpService(this).setOrderAlter(CUSTOM_NO, MAC, SPUtils.getChargeId(mContext), new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean javaBeanBasic) {
                Log.i("TAG", "访问成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 取消设置充电预约提醒
     *
     * @param view
     */
    @Event(value = R.id.setCancleOrderAlter)
    private void setCancleOrderAlter(View view) {
        // Cancels the reminder for the same SPUtils charge id used by setOrderAlter.
        new HttpService(this).setCancleOrderAlter(CUSTOM_NO, MAC, SPUtils.getChargeId(mContext), new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean javaBeanBasic) {
                Log.i("TAG", "访问成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 设置消息提醒
     *
     * @param view
     */
    @Event(value = R.id.setMsgAlter)
    private void setMsgAlter(View view) {
        // Sends two int flags, both 1, for message reminders; msgAlterQuery reads the setting
        // back.
        new HttpService(this).setMsgAlter(CUSTOM_NO, MAC, 1, 1, new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean javaBeanBasic) {
                Log.i("TAG", "访问成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 查询充电预约提醒设置
     *
     * @param view
     */
    @Event(value = R.id.orderAlterQuery)
    private void orderAlterQuery(View view) {
        // Reads reminder settings changed by setOrderAlter and setCancleOrderAlter.
        new HttpService(this).orderAlterQuery(CUSTOM_NO, MAC, new BsHttpCallBack<OrderAlertBean>() {
            @Override
            public void succeed(OrderAlertBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 查询是否设置消息提醒
     *
     * @param view
     */
    @Event(value = R.id.msgAlterQuery)
    private void msgAlterQuery(View view) {
        // Reads the message-reminder flags written by setMsgAlter.
        new HttpService(this).msgAlterQuery(CUSTOM_NO, MAC, new BsHttpCallBack<MsgAlertBean>() {
            @Override
            public void succeed(MsgAlertBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 发送短信验证码
     *
     * @param view
     */
    @Event(value = R.id.sendShortMagCheckCode)
    private void sendShortMagCheckCode(View view) {
        // The only argument before the callback is an empty string.
        new HttpService(this).sendShortMagCheckCode("", new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean javaBeanBasic) {
                Log.i("TAG", "访问成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 用户手机登录
     *
     * @param view
     */
    @Event(value = R.id.userLogin)
    private void userLogin(View view) {
        // Login takes a phone number and password plus device id, IP, app version and OS version
        // from Constants; one argument is an empty string, and card or device test constants are
        // not used.
        new HttpService(this).userLogin("13900000001", "123456", Constants.DEVICE_ID, "", Constants.PHONE_IP, Constants.VERSION_NUMBER, Constants.OS_VERSION, new BsHttpCallBack<UserLoginBean>() {
            @Override
            public void succeed(UserLoginBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", "失败");
            }
        });
    }


    /**
     * 设置支付密码
     *
     * @param view
     */
    @Event(value = R.id.setPayPassword)
    private void setPayPassword(View view) {
        // Sets the pay password; checkPayPassword and isHavePayPassword can be used to observe the
        // result.
        new HttpService(this).setPayPassword(CUSTOM_NO, MAC, "123456", new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean javaBeanBasic) {
                Log.i("TAG", "访问成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", "失败");
            }
        });
    }


    /**
     * 重置登录密码
     *
     * @param view
     */
    @Event(value = R.id.resetLoginPassword)
    private void resetLoginPassword(View view) {
        // Sends "01" and three fixed six-digit strings; on failure the message is logged.
        new HttpService(this).resetLoginPassword(CUSTOM_NO, MAC, "01", "111789", "123456", "990058", new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean javaBeanBasic) {
                Log.i("TAG", "访问成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 重置支付密码
     *
     * @param view
     */
    @Event(value = R.id.resetPayPassword)
    private void resetPayPassword(View view) {
        // Sends an int 1 and three fixed six-digit strings, the first two identical.
        new HttpService(this).resetPayPassword(CUSTOM_NO, MAC, 1, "123456", "123456", "500884", new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean javaBeanBasic) {
                Log.i("TAG", "访问成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 核对支付密码
     *
     * @param view
     */
    @Event(value = R.id.checkPayPassword)
    private void checkPayPassword(View view) {
        // Checks a fixed password string against the server; the same string is used in
        // setPayPassword and resetPayPassword.
        new HttpService(this).checkPayPassword(CUSTOM_NO, MAC, "123456", new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean javaBeanBasic) {
                Log.i("TAG", "访问成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 判断是否有支付密码
     *
     * @param view
     */
    @Event(value = R.id.isHavePayPassword)
    private void isHavePayPassword(View view) {
        // Returns the password status as PayPasswordStatusBean.
        new HttpService(this).isHavePayPassword(CUSTOM_NO, MAC, new BsHttpCallBack<PayPasswordStatusBean>() {
            @Override
            public void succeed(PayPasswordStatusBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }

    /**
     * 获取未读消息数量
     *
     * @param view
     */
    @Event(value = R.id.getUnreadMsgCount)
    private void getUnreadMsgCount(View view) {
        // Unread count parsed into UnReadMsgBean; compare before and after changeMsgReadStatus or
        // clearSysMsgList.
        new HttpService(this).getUnreadMsgCount(CUSTOM_NO, MAC, new BsHttpCallBack<UnReadMsgBean>() {
            @Override
            public void succeed(UnReadMsgBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }

    /**
     * 清空某一类系统消息
     *
     * @param view
     */
    @Event(value = R.id.clearSysMsgList)
    private void clearSysMsgList(View view) {
        // Takes only card and device, so which kind of message is cleared is decided inside
        // HttpService or on the server.
        new HttpService(this).clearSysMsgList(CUSTOM_NO, MAC, new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean javaBeanBasic) {
                Log.i("TAG", "访问成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 修改消息已读状态
     *
     * @param view
     */
    @Event(value = R.id.changeMsgReadStatus)
    private void changeMsgReadStatus(View view) {
        // Passes the int 3 with the card and device as the read-status change.
        new HttpService(this).changeMsgReadStatus(CUSTOM_NO, MAC, 3, new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean javaBeanBasic) {
                Log.i("TAG", "访问成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 获取APP版本更新信息
     *
     * @param view
     */
    @Event(value = R.id.getAppVersion)
    private void getAppVersion(View view) {
        // Takes no user arguments; parsed into AppVersionBean.
        new HttpService(this).getAppVersion(new BsHttpCallBack<AppVersionBean>() {
            @Override
            public void succeed(AppVersionBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 获取联系我们信息
     *
     * @param view
     */
    @Event(value = R.id.callUs)
    private void callUs(View view) {
        // Takes no user arguments; parsed into CallUsBean.
        new HttpService(this).callUs(new BsHttpCallBack<CallUsBean>() {
            @Override
            public void succeed(CallUsBean javaBeanBasic) {
                Log.i("TAG", "解析结果=" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }


    /**
     * 获取微信支付结果
     *
     * @param view
     */
    @Event(value = R.id.getWeiXinPayResoult)
    private void getWeiXinPayResoult(View view) {
        // Sends an empty string as the only argument before the callback.
        new HttpService(this).getWeiXinPayResoult("", new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean javaBeanBasic) {
                Log.i("TAG", "访问成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }

    /**
     * 获取充值相关信息
     *
     * @param view
     */
    @Event(value = R.id.getRechargeDoInfo)
    private void getRechargeDoInfo(View view) {
        // Parsed into RechargeDoInfoBean; this log line has no "=" after the label, unlike most
        // others.
        new HttpService(this).getRechargeDoInfo(new BsHttpCallBack<RechargeDoInfoBean>() {
            @Override
            public void succeed(RechargeDoInfoBean javaBeanBasic) {
                Log.i("TAG", "解析结果" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }

    /**
     * 计算充值返利金额接口
     *
     * @param view
     */
    @Event(value = R.id.getRebateAmount)
    private void getRebateAmount(View view) {
        // Sends two fixed numeric strings; the result is parsed into RebateAmount.
        new HttpService(this).getRebateAmount("1000000030", "100", new BsHttpCallBack<RebateAmount>() {
            @Override
            public void succeed(RebateAmount javaBeanBasic) {
                Log.i("TAG", "解析结果" + javaBeanBasic.toString());
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", msg);
            }
        });
    }

    /**
     * FTP下载头像
     *
     * @param view
     */
    @Event(value = R.id.downloadAvatarFile)
    private void downloadAvatarFile(View view) {
        // Saves into the external storage root under a separate name, so the downloaded file does
        // not overwrite the lala.png that uploadAvatarFile reads.
        new HttpService(this).downloadAvatarFile("FTP://192.168.0.199:21/headImage/lala.png", Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator, "heihei.png", new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean javaBeanBasic) {
                Log.i("TAG", "下载成功");
            }

            @Override
            public void failed(int code, String msg) {
                Log.i("TAG", "下载失败");
            }
        });
    }

    @Event(value = R.id.getAllPileInfo)
    private void getAllPileInfo(View view) {
    }

    /**
     * 并发请求测试
     *
     * @param view
     */
    @Event(value = R.id.sendBatchRequests)
    private void sendBatchRequests(View view) {

        // Recorded before the loop, so it marks when enqueuing began, not when any request
        // finished.
        startTime = System.currentTimeMillis();
        // Enqueues Rcount requests in a row; queue.add returns at once, so the loop ends before
        // responses arrive and results come back through the shared listener.
        for (int i = 0; i < Rcount; i++) {
            try {
                // Each iteration builds a new POST request object, because NoHttp requests are
                // added to a queue one time each.
                Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.example/ichargeservice/rest/pro_v4.0/UserCheckWebc/1.0/V1.0/F703", RequestMethod.POST);
                // The body is built from alternating key and value arguments, with the password
                // passed through MD5.md5 so the hex digest is sent instead of the plain text.
                request.setRequestBody(WriteJsonStringUtil.getParams("ac_name", "13900000001", "password", MD5.md5("123456")));
                // ++count gives this request the next id before it is queued, so log entries from
                // one batch carry consecutive what values.
                queue.add(++count, request, listener);

            } catch (Exception e) {
                // The catch sits inside the loop, so a failure building one request is printed and
                // the loop moves on to the remaining iterations.
                e.printStackTrace();
            }
        }
    }

    @Event(value = R.id.emptyAction)
    private void emptyAction(View view) {

    }

}
