/*
 * A service that polls the server for the current charging session while a start broadcast is in
 * effect, and rebroadcasts each result as "ACTION_UPDATE_SERVICE" with a ChargingTimingBean under
 * the key "update". onCreate registers a receiver for the start and stop actions and starts a
 * single loop thread. The receiver only toggles flag, which the thread reads once per 15-second
 * cycle. onDestroy interrupts the thread and unregisters the receiver. Constants.IS_MULTITASK
 * selects the request: 1 uses getF214 and converts its Bean214, any other value uses
 * getChargingDataTiming.
 */
package cn.com.evtevia.icharge.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import cn.com.evtevia.icharge.bean.Bean214;
import cn.com.evtevia.icharge.bean.ChargingTimingBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.sharepreferences.SPUtils;
import cn.com.evtevia.icharge.utils.L;

import java.util.concurrent.TimeUnit;

/*
充电时候数据刷新服务
 */
public class ChargingService extends Service {
    Thread updateThread;
    /**
     * False until a start broadcast arrives. Because the loop reads it only between 15-second
     * sleeps, a start or stop takes effect within about 15 seconds.
     */
    boolean flag;
    MyReciver reciver;
    int ceshi = 0;
    String sessionId;
    String userId;
    String pileCode;

    @Override
    public void onCreate() {
        super.onCreate();
        L.i("TAG", "开启服务");
        reciver = new MyReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SART_UPDATE_SERVICE");
        intentFilter.addAction("STOP_UPDATE_SERVICE");
        // On Android 13 and above the receiver is registered as not exported, so broadcasts from
        // other apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(reciver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(reciver, intentFilter);
        }

        flag = false;
        updateThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // interrupted() tests and clears the current thread's interrupt status; both catch
                // blocks set it again so this check ends the loop.
                while (!interrupted()) {
                    if (flag) {
                        if (Constants.IS_MULTITASK == 1) {
                            // A new request is issued every cycle and its callback fires whenever
                            // the response arrives; failures are ignored and the next cycle simply
                            // retries.
                            new HttpService(null).getF214(Constants.CUSTOM_NO, Constants.DEVICE_ID, SPUtils.getSessionID(getApplicationContext(), Constants.CUSTOM_NO), new BsHttpCallBack<Bean214>() {
                                @Override
                                public void succeed(Bean214 bean214) {
                                    Intent intent = new Intent("ACTION_UPDATE_SERVICE");
                                    ChargingTimingBean timingBean = new ChargingTimingBean();
                                    timingBean.setCharge_current(bean214.getCharge_current());
                                    timingBean.setCharge_voltage(bean214.getCharge_voltage());
                                    timingBean.setCharged_data(bean214.getCharged_data());
                                    // Hours and minutes are folded into total minutes, e.g. 1 h 25
                                    // min gives 60 + 25 = 85.
                                    timingBean.setCharging_time(bean214.getCharging_time().getCharge_time_hour()*60 +bean214.getCharging_time().getCharge_time_min());
                                    timingBean.setMoney(bean214.getMoney());
                                    timingBean.setPercent(bean214.getPercent());
                                    timingBean.setTask_status(bean214.getTask_status());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("update", timingBean);
                                    intent.putExtras(bundle);
                                    sendBroadcast(intent);
                                }

                                @Override
                                public void failed(int errorStatus, String errorMsg) {

                                }
                            });
                        } else {
                            new HttpService(null).getChargingDataTiming(Constants.CUSTOM_NO, Constants.DEVICE_ID, SPUtils.getChargeId(getApplicationContext()), SPUtils.getGunId(getApplicationContext()), SPUtils.getSessionID(getApplicationContext(), Constants.CUSTOM_NO), new BsHttpCallBack<ChargingTimingBean>() {
                                @Override
                                public void succeed(ChargingTimingBean chargingTimingBean) {

                                    Intent intent = new Intent("ACTION_UPDATE_SERVICE");
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("update", chargingTimingBean);
                                    intent.putExtras(bundle);
                                    sendBroadcast(intent);
                                }

                                @Override
                                public void failed(int errorStatus, String errorMsg) {
                                }
                            });
                        }

                        try {
                            // The sleep follows the request without waiting for the response, so
                            // polls start every 15 seconds whatever the server's latency.
                            TimeUnit.MILLISECONDS.sleep(15000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // 恢复中断标记，让循环退出
                            Thread.currentThread().interrupt();
                        }

                    } else {
                        try {
                            // While stopped, the thread idles in the same 15-second steps so that
                            // an interrupt or a start is noticed.
                            TimeUnit.MILLISECONDS.sleep(15000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // 恢复中断标记，让循环退出
                            Thread.currentThread().interrupt();
                        }
                    }


                }
            }
        };
        updateThread.start();

    }

    /**
     * Only sets the flag; the thread has been running since onCreate.
     */
    public void startupdateThread() {

        flag = true;
    }

    public void stopupdateThread() {

        flag = false;
    }

    @Override
    public void onDestroy() {
        // The interrupt wakes the thread from its sleep, and the restored status ends the loop;
        // unregistering matches the registration done in onCreate.
        updateThread.interrupt();
        unregisterReceiver(reciver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after it is killed; onCreate then
        // starts a fresh thread with flag false, so polling resumes only after another start
        // broadcast.
        return START_STICKY;
    }

    /**
     * Matches the action strings exactly, so senders must use the same spelling,
     * "SART_UPDATE_SERVICE".
     */
    public class MyReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("SART_UPDATE_SERVICE".equals(action)) {
                startupdateThread();
            } else if ("STOP_UPDATE_SERVICE".equals(action)) {
                stopupdateThread();
            }
        }
    }
}
