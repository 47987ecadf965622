/*
 * Shows a charging session in progress and keeps it refreshed. On init it draws zeroed
 * placeholders and requests the charging task once. A successful reply goes to initData, which
 * sets the mode label, chooses the percent view or the image by pile type, starts ChargingService,
 * registers MyUpdateReciver and fetches one round of data. Every "ACTION_UPDATE_SERVICE" broadcast
 * carries a ChargingTimingBean. The receiver stores it in the shared field bean and renders it
 * through updateUI, where task status 1 moves on to AccountActivity. Constants.IS_MULTITASK == 1
 * switches every request to its f223, getF214 or f221 counterpart, and onDestroy undoes the
 * service setup only when it actually ran.
 */
package cn.com.evtevia.icharge.activities.charge;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.Bean214;
import cn.com.evtevia.icharge.bean.ChargingTaskBean;
import cn.com.evtevia.icharge.bean.ChargingTimingBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.ChargingService;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.sharepreferences.SPUtils;
import cn.com.evtevia.icharge.utils.L;
import cn.com.evtevia.icharge.view.kprogresshud.ChargePercentView;

import com.obnetor.chargingpile.R;

import java.text.DecimalFormat;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 充电中界面
 */
@ContentView(R.layout.activity_charge)
public class ChargeActivity extends BaseActivity {

    /**
     * Tag for the log call in updateUI's fallback branch.
     */
    private static String TAG = "ChargeActivity";
    /**
     * Tracks whether the detail layout is expanded; isShowMinuteLayout flips it and init resets
     * it, so the text and arrow of tvSwitch always match it.
     */
    private boolean minuteIsShow;
    // 是否开启了service进程进行数据刷新
    private boolean isCharging;
    // 充电桩类型
    private int pile_type;
    // 定时刷新数据的广播
    private MyUpdateReciver myUpdateReciver;

    @ViewInject(R.id.lyt_content)
    private LinearLayout lytMinute;
    @ViewInject(R.id.charge_tv_switch)
    private TextView tvSwitch;
    @ViewInject(R.id.charge_tv_minute_info)
    private TextView tvMinuteInfo;
    @ViewInject(R.id.charge_tv_name)
    private TextView tvName;
    @ViewInject(R.id.charge_tv_money)
    private TextView tvMoney;
    @ViewInject(R.id.charge_tv_time)
    private TextView tvTime;
    @ViewInject(R.id.charge_tv_model)
    private TextView tvChargModel;
    @ViewInject(R.id.charge_tv_kw)
    private TextView tvKw;

    @ViewInject(R.id.charge_iv_dc)
    private ImageView ivCharging;
    @ViewInject(R.id.charge_precentView_ac)
    private ChargePercentView precentView;
    @ViewInject(R.id.charge_btn_back)
    private Button btnBack;
    @ViewInject(R.id.charge_btn_end)
    private Button btnEndCharge;

    /**
     * 开启数据刷新service的意图
     */
    private Intent startintent;
    /**
     * 结束数据刷新service的意图
     */
    private Intent stopintent;
    /**
     * 定时充电信息
     */
    private ChargingTimingBean bean;

    /**
     * Both flags are cleared before anything else, so onDestroy skips cleanup unless a later
     * successful task request reaches startChargeService.
     */
    @Override
    public void init() {
        minuteIsShow = false;
        isCharging = false;
        initView();
        // 充电界面开始时，先进行一次数据请求
        requestChargingTask();
    }

    // 初始化操作
    private void initView() {
        // Placeholders stay until the first update broadcast; for example "0.0" is drawn at 27dp
        // followed by "元" at 16dp.
        tvMoney.setText(setTextSize("0.0", "元", "", ""));
        tvTime.setText(setTextSize("0", "分", "", ""));
        tvKw.setText(setTextSize("0.00", "度", "", ""));
    }

    /**
     * Runs only from a successful requestChargingTask reply. A charging_type outside 1–4 leaves
     * the mode label unchanged, and a pile_type other than 1 or 2 leaves both views with their
     * layout visibility.
     */
    private void initData(ChargingTaskBean bean) {
        pile_type = bean.getPile_type();
        tvName.setText(bean.getTerm_name());
        switch (bean.getCharging_type()) {
            case 1:
                tvChargModel.setText("充满模式");
                break;
            case 2:
                tvChargModel.setText("按时间充模式");
                break;
            case 3:
                tvChargModel.setText("按电量充模式");
                break;
            case 4:
                tvChargModel.setText("按金额充模式");
                break;
        }
        // 根据桩类型传的不同，显示不同的界面UI
        switch (pile_type) {
            case 1:
                precentView.setVisibility(View.VISIBLE);
                ivCharging.setVisibility(View.GONE);
                break;
            case 2:
                precentView.setVisibility(View.GONE);
                ivCharging.setVisibility(View.VISIBLE);
                break;
        }

        // 开启service刷新充电数据
        startChargeService();

        // In multi-task mode one immediate getF214 result is converted into a ChargingTimingBean
        // and broadcast on the action the receiver was just registered for. It is then rendered by
        // the same updateUI path as every later update, and a failure is silently ignored.
        if (Constants.IS_MULTITASK == 1) {
            new HttpService(null).getF214(Constants.CUSTOM_NO,
                    Constants.DEVICE_ID,
                    SPUtils.getSessionID(getApplicationContext(),
                            Constants.CUSTOM_NO),
                    new BsHttpCallBack<Bean214>() {

                        @Override
                        public void succeed(Bean214 g214Bean) {
                            Intent intent = new Intent("ACTION_UPDATE_SERVICE");
                            ChargingTimingBean bd = new ChargingTimingBean();
                            bd.setCharge_current(g214Bean.getCharge_current());
                            bd.setCharge_voltage(g214Bean.getCharge_voltage());
                            bd.setCharged_data(g214Bean.getCharged_data());
                            // updateUI expects whole minutes, so hours are folded in: 1 hour 25
                            // minutes becomes 1*60+25 = 85, which updateUI later splits back into
                            // "1小时25分".
                            bd.setCharging_time(g214Bean.getCharging_time()
                                    .getCharge_time_hour() * 60
                                    + g214Bean.getCharging_time()
                                    .getCharge_time_min());
                            bd.setMoney(g214Bean.getMoney());
                            bd.setPercent(g214Bean.getPercent());
                            bd.setTask_status(g214Bean.getTask_status());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("update", bd);
                            intent.putExtras(bundle);
                            ChargeActivity.this.sendBroadcast(intent);
                        }

                        @Override
                        public void failed(int code, String why) {
                        }
                    });
        } else {
            // Otherwise the session is identified by the charge and gun ids kept in SPUtils, and
            // the returned bean is broadcast unchanged.
            new HttpService(null)
                    .getChargingDataTiming(Constants.CUSTOM_NO,
                            Constants.DEVICE_ID,
                            SPUtils.getChargeId(getApplicationContext()),
                            SPUtils.getGunId(getApplicationContext()),
                            SPUtils.getSessionID(getApplicationContext(),
                                    Constants.CUSTOM_NO),
                            new BsHttpCallBack<ChargingTimingBean>() {

                                @Override
                                public void succeed(ChargingTimingBean taskBean) {
                                    Intent intent = new Intent(
                                            "ACTION_UPDATE_SERVICE");
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("update", taskBean);
                                    intent.putExtras(bundle);
                                    ChargeActivity.this.sendBroadcast(intent);
                                }

                                @Override
                                public void failed(int code, String why) {
                                }
                            });
        }
    }

    @Event(R.id.charge_btn_back)
    private void goback(View view) {
        finish();
    }

    /**
     * Expands or collapses the detail block. INVISIBLE keeps its space in the layout, so the
     * screen does not shift when it is toggled.
     */
    @Event(R.id.charge_tv_switch)
    private void isShowMinuteLayout(View view) {
        Drawable drawable;
        if (minuteIsShow) {
            lytMinute.setVisibility(View.INVISIBLE);
            tvSwitch.setText(R.string.charge_minute_info);
            drawable = getResources()
                    .getDrawable(R.drawable.ic_arrow_down_white);
            // setCompoundDrawables draws the drawable using the bounds it already has, so the
            // bounds must be set first or the arrow would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tvSwitch.setCompoundDrawables(null, null, null, drawable);
            minuteIsShow = false;
        } else {
            lytMinute.setVisibility(View.VISIBLE);
            tvSwitch.setText(R.string.charge_retract_minute_info);
            drawable = getResources().getDrawable(R.drawable.ic_arrow_up_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tvSwitch.setCompoundDrawables(null, null, null, drawable);
            minuteIsShow = true;
        }
    }

    /**
     * 开启数据刷新的后台service
     *
     */
    private void startChargeService() {
        // 开启充电期间数据刷新的Service
        startService(new Intent(this, ChargingService.class));
        // 设置接收广播
        myUpdateReciver = new MyUpdateReciver();
        // The filter admits only the update action, so the start and stop intents sent below never
        // reach this receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_UPDATE_SERVICE");
        // From Android 13 a receiver can be registered with an export flag; RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps out, and older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myUpdateReciver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myUpdateReciver, intentFilter);
        }
        // 开启和停止service时使用的意图
        startintent = new Intent("SART_UPDATE_SERVICE");
        stopintent = new Intent("STOP_UPDATE_SERVICE");

        // The start broadcast is sent one second later from a separate thread, so the main thread
        // never sleeps. If that thread is interrupted, the start broadcast is not sent.
        new Thread() {
            public void run() {
                try {
                    sleep(1000);
                    ChargeActivity.this.sendBroadcast(startintent);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();

        // Set only here, so onDestroy sends the stop intent and unregisters only when this method
        // registered the receiver. If the task request failed, there is nothing to unregister.
        isCharging = true;
    }

    // 结束充电按钮点击的事件处理（停止充电的逻辑处理）
    @Event(R.id.charge_btn_end)
    private void endCharge(View v) {
        // Multi-task mode uses a separate stop request and passes the session id onward, so it
        // goes through endCharge2 instead.
        if (Constants.IS_MULTITASK == 1) {
            endCharge2(v);
            return;
        }
        L.i("TAG", "结束充电传输的SessionID="
                + SPUtils.getSessionID(mContext, Constants.CUSTOM_NO));
        // Stopping always needs a confirmation; "否" has no listener and just closes the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage("是否结束本次充电");
        dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 停止充电
                new HttpService(ChargeActivity.this).finishCharging(
                        Constants.CUSTOM_NO, Constants.DEVICE_ID,
                        SPUtils.getChargeId(mContext),
                        SPUtils.getGunId(mContext),
                        SPUtils.getSessionID(mContext, Constants.CUSTOM_NO),
                        new BsHttpCallBack<NullBean>() {

                            @Override
                            public void succeed(NullBean obj) {
                                Intent intent = new Intent(ChargeActivity.this,
                                        AccountActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void failed(int code, String why) {
                                showToast(why);
                            }
                        });

            }
        });
        dialog.setNegativeButton("否", null);
        dialog.create().show();
    }

    /**
     * Same confirm-then-stop flow as endCharge, but it calls f221, and AccountActivity receives
     * the session id as the "session_id" extra.
     */
    private void endCharge2(View v) {
        L.i("TAG", "结束充电传输的SessionID="
                + SPUtils.getSessionID(mContext, Constants.CUSTOM_NO));
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage("是否结束本次充电");
        dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 停止充电
                new HttpService(ChargeActivity.this).f221(
                        Constants.CUSTOM_NO,
                        Constants.DEVICE_ID,
                        SPUtils.getChargeId(mContext),
                        SPUtils.getGunId(mContext),
                        SPUtils.getSessionID(mContext, Constants.CUSTOM_NO),
                        new BsHttpCallBack<NullBean>() {

                            @Override
                            public void succeed(NullBean obj) {
                                Intent intent = new Intent(ChargeActivity.this,
                                        AccountActivity.class);
                                // The session id is read from SPUtils when the stop succeeds, not
                                // when the dialog was opened.
                                intent.putExtra("session_id",
                                        SPUtils.getSessionID(mContext,
                                                Constants.CUSTOM_NO));
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void failed(int code, String why) {
                                showToast(why);
                            }
                        });

            }
        });
        dialog.setNegativeButton("否", null);
        dialog.create().show();
    }

    // 充电前请求桩的类型信息，提供给UI处理使用
    private void requestChargingTask() {
        // Both branches end in initData on success, so the service and receiver start only after
        // this request succeeds. A failure shows a toast and leaves the placeholders in place.
        if (Constants.IS_MULTITASK == 1) {
            new HttpService(this).f223(Constants.CUSTOM_NO,
                    Constants.DEVICE_ID,
                    SPUtils.getSessionID(mContext, Constants.CUSTOM_NO),
                    new BsHttpCallBack<ChargingTaskBean>() {

                        @Override
                        public void succeed(ChargingTaskBean obj) {
                            initData(obj);
                        }

                        @Override
                        public void failed(int code, String why) {
                            showToast(why);
                        }
                    });
        } else {
            new HttpService(this).chargingTaskRequest(Constants.CUSTOM_NO,
                    Constants.DEVICE_ID, new BsHttpCallBack<ChargingTaskBean>() {

                        @Override
                        public void succeed(ChargingTaskBean obj) {
                            initData(obj);
                        }

                        @Override
                        public void failed(int code, String why) {
                            showToast(why);
                        }
                    });
        }
    }

    /**
     * Reverses startChargeService: the stop intent is broadcast and the receiver removed, both
     * only if isCharging was set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isCharging) {
            sendBroadcast(stopintent);
            unregisterReceiver(myUpdateReciver);
        }
    }

    // 格式化字符串样式
    private SpannableStringBuilder setTextSize(String firstStr,
                                               String firstUnit, String secontStr, String secontUnit) {
        // Appends up to four pieces, with values at 27dp and units at 16dp (the true flag means
        // dip). Empty or null pieces are skipped, so ("1","小时","25","分") gives "1小时25分" and
        // ("45","分","","") gives "45分".
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (!TextUtils.isEmpty(firstStr)) {
            SpannableString spannableString = new SpannableString(firstStr);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(27, true);
            // Each span covers exactly one piece before it is appended, so the sizes stay separate
            // in the combined text.
            spannableString.setSpan(sizeSpan, 0, firstStr.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
        }
        if (!TextUtils.isEmpty(firstUnit)) {
            SpannableString spannableString = new SpannableString(firstUnit);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16, true);
            spannableString.setSpan(sizeSpan, 0, firstUnit.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
        }
        if (!TextUtils.isEmpty(secontStr)) {
            SpannableString spannableString = new SpannableString(secontStr);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(27, true);
            spannableString.setSpan(sizeSpan, 0, secontStr.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
        }
        if (!TextUtils.isEmpty(secontUnit)) {
            SpannableString spannableString = new SpannableString(secontUnit);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16, true);
            spannableString.setSpan(sizeSpan, 0, secontUnit.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
        }
        return builder;
    }

    /**
     * Feeds the percent view shown for pile type 1; for pile type 2 that view is GONE, but it is
     * still updated.
     */
    private void updatePercent(int percent) {
        precentView.setPercentView(percent);
    }

    /**
     * Reads the bean the receiver stored just before the call. Status 1 leaves the screen, status
     * 2 refreshes every value, and any other status only logs.
     */
    private void updateUI() {
        if (bean.getTask_status() == 1) { // 退出当前界面
            // The session id is passed as endCharge2 does: AccountActivity reads it in multi-task mode.
            startActivity(new Intent(this, AccountActivity.class).putExtra("session_id",
                    SPUtils.getSessionID(mContext, Constants.CUSTOM_NO)));
            finish();
        } else if (bean.getTask_status() == 2) { // 刷新充电数值
            // 充电百分比
            DecimalFormat df = new DecimalFormat("##0.00");
            updatePercent(bean.getPercent());
            tvMinuteInfo
                    .setText("电压：" + bean.getCharge_voltage() + " 电流："
                            + bean.getCharge_current());
            tvMoney.setText(setTextSize("" + df.format(bean.getMoney()), "元",
                    "", ""));
            // The time is in minutes: 85 gives hour 1 and remainder 25, shown as "1小时25分", while
            // 45 gives hour 0 and is shown as "45分".
            int time = bean.getCharging_time();
            int hour = time / 60;
            if (hour > 0) {
                tvTime.setText(setTextSize("" + hour, "小时", ""
                        + (time % 60), "分"));
            } else {
                tvTime.setText(setTextSize("" + time, "分", "", ""));
            }
            // Energy uses the same two-decimal pattern, so 12.3 is shown as "12.30" followed by
            // "度".
            DecimalFormat mdf = new DecimalFormat("##0.00");
            tvKw.setText(setTextSize(mdf.format(bean.getCharged_data()), "度",
                    "", ""));
        } else {
            L.i(TAG, "服务器充电数据返回状态此处没有处理代码");
        }
    }

    // 定时刷新的广播
    class MyUpdateReciver extends BroadcastReceiver {
        /**
         * Each matching broadcast replaces the shared bean before rendering, so updateUI always
         * shows the latest update. Receivers registered this way run on the main thread, so the
         * views can be changed directly.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_UPDATE_SERVICE".equals(intent.getAction())) {
                bean = (ChargingTimingBean) intent.getExtras().getSerializable(
                        "update");
                updateUI();
            }
        }

    }

}
