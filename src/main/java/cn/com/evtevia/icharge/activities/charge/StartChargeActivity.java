/*
 * Drives the screen that starts a charging session on the pile and gun whose ids come from
 * SPUtils. init fills the charge-type spinners and the lock-fault list. The start button either
 * opens the ground lock through openLock or, once the lock counts as open, shows a confirmation
 * that leads to startCharge2 or to the unpaid-bill check and startCharge. A successful start
 * stores the returned session id and hands over to ChargeActivity while closing the scan pages. A
 * fault panel reports a lock fault and then polls the result through mHandler, with quireCount
 * shared between the click handler and the Handler to cap the polling.
 */
package cn.com.evtevia.icharge.activities.charge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.my.MyInfoCzActivity;
import cn.com.evtevia.icharge.adapter.LockRepairAdapter;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.Bean209;
import cn.com.evtevia.icharge.bean.Bean213;
import cn.com.evtevia.icharge.bean.CancelOrderBean;
import cn.com.evtevia.icharge.bean.IsPayBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.StartChargeBean;
import cn.com.evtevia.icharge.controls.ActionSheet;
import cn.com.evtevia.icharge.dialog.WaitDialog;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.sharepreferences.SPUtils;
import cn.com.evtevia.icharge.tools.ActivitySwtitchControl;
import cn.com.evtevia.icharge.tools.Toast;
import cn.com.evtevia.icharge.utils.L;

import com.obnetor.chargingpile.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 开始充电界面
 */
@ContentView(R.layout.activity_start_charge)
public class StartChargeActivity extends BaseActivity implements ActionSheet.ActionSheetListener {
    //选择充电类型
    ArrayAdapter<String> adapterType;
    //选择充电类型的下一级选择内容
    ArrayAdapter<String> adapterSub;
    @ViewInject(R.id.spinner_chargeActivity_type)
    private Spinner spinnerType;
    @ViewInject(R.id.spinner_chargeActivity_money)
    private Spinner spinnerSub;
    private WaitDialog mDialog;

    @ViewInject(R.id.iv_charging_down)
    private ImageView ivDown;

    @ViewInject(R.id.startcharge_btn_start)
    private Button btnStartCharge;
    @ViewInject(R.id.startcharge_tv_cacel)
    private TextView tvCancel;
    @ViewInject(R.id.tv_content)
    private TextView tvContent;

    @ViewInject(R.id.startcharge_tv_name)
    private TextView tvNum;

    @ViewInject(R.id.iv_charge_bg)
    private ImageView ivChargebg;

    @ViewInject(R.id.ll_repair)
    private LinearLayout llRepair;
    @ViewInject(R.id.lv_lock_repair)
    private ListView lvRepair;
    @ViewInject(R.id.tv_lock_repair)
    private TextView tvLockRepair;
    @ViewInject(R.id.tv_submit)
    private TextView tvSubmit;
    @ViewInject(R.id.imageView2)
    private ImageView ivDropDown;

    /**
     * Slide animations loaded in init and played when the fault panel llRepair is shown or hidden.
     */
    private Animation animaIn;
    private Animation animaOut;

    /**
     * Holds the fault descriptions from list; onItemClick marks the chosen row through it.
     */
    private LockRepairAdapter lockAdapter;
    private Handler mHandler;
    /**
     * The only message code mHandler acts on; uploadLockFaultInfo and searchResult send it to
     * trigger the next result query.
     */
    protected static final int QUIRY_LOCK_REPAIR_RESULT = 1;
    /**
     * stringArrayChargingData points at whichever sub array matches the chosen type and is indexed
     * by the sub spinner's listener, so it must be set before that spinner's adapter is attached.
     */
    String[] stringArrayType;
    String[] stringArrayChargingData;
    /**
     * Sub options for money, energy and time; the spinnerSub listener strips the unit suffix so
     * only the number is sent as charging_data, e.g. "80元" becomes "80".
     */
    String[] stringArrayMoney = {"20元", "40元", "80元", "200元"};
    String[] stringArrayD = {"10度", "20度", "40度", "80度"};
    String[] stringArrayTime = {"1小时", "2小时", "4小时", "10小时"};

    private int charging_type = 1;// 1：充满为止、2：按时间、3：按电量、4：按金额
    /**
     * Stays "" for type 1 because the sub listener has no case for it, so a fill-up request sends
     * an empty value.
     */
    private String charging_data = "";
    private String charge_type = "";//支付方式
    private String lock_status = "";//地锁状态，“01”表示已开锁
    /**
     * Set only by the openLock callbacks; lets the start button show the confirmation after the
     * lock was opened on this screen even when lock_status read in init is not "01".
     */
    private boolean lockisOpen = false;
    /**
     * Fault options shown in lvRepair, filled in init.
     */
    private List<String> list = new ArrayList<String>(); // 地锁故障

    /**
     * Runs initData first, then reads the reservation extra, sets the lock label, fills the fault
     * list and creates the animations and the Handler. The "isReserve" extra defaults to true, so
     * the cancel text stays visible unless a caller passes false.
     */
    @Override
    public void init() {
        initData();
        boolean isReserve = getIntent().getBooleanExtra("isReserve", true);
        if (!isReserve) {
            tvCancel.setVisibility(View.GONE);
        }
        // The label reads start charging when the stored status is "01" and open lock otherwise;
        // startChargeClick uses the same test, so label and action agree.
        lock_status = SPUtils.getLockStatus(this);
        if ("01".equals(lock_status)) {
            tvContent.setText("开始充电");
        } else {
            tvContent.setText("开启地锁");
        }
        list.add("不能上升");
        list.add("点击没反应");
        list.add("不能下降");
        lockAdapter = new LockRepairAdapter(this, list);
        lvRepair.setAdapter(lockAdapter);
        animaIn = AnimationUtils.loadAnimation(this, R.anim.bottom_in);
        animaOut = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
        // Each QUIRY message runs one result query while quireCount is at most 3; after submit
        // resets it to 0, the counts 0, 1, 2 and 3 each pass and are raised, giving four queries,
        // and a message that finds 4 does nothing.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == QUIRY_LOCK_REPAIR_RESULT) {
                    if (quireCount <= 3) {// 一共查询四次
                        quireCount++;
                        // Type "02" is also what makes searchResult inspect the status and
                        // reschedule.
                        String status = "02";
                        searchResult(status);
                    }
                }
                super.handleMessage(msg);
            }
        };
    }


    /**
     * makeStringData must run first because the type adapter is built from stringArrayType.
     */
    private void initData() {
        //生成下拉框数据
        makeStringData();
        tvNum.setText(SPUtils.getChargeName(mContext));
        //创建适配器，连接下拉框和数据
        adapterType = new ArrayAdapter<String>(this, R.layout.spinner_text, stringArrayType);
        //加载适配器
        spinnerType.setAdapter(adapterType);
        //添加事件Spinner事件监听
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Positions map to charging_type out of numeric order: 0 to 1 (fill up, sub spinner
            // hidden), 1 to 3 (energy), 2 to 2 (time), 3 to 4 (money). Each non-zero case swaps in
            // the matching option array and a new sub adapter. With the one-entry type array from
            // makeStringData, only position 0 can be chosen.
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                switch (arg2) {
                    case 0:
                        charging_type = 1;
                        spinnerSub.setVisibility(View.INVISIBLE);
                        ivDown.setVisibility(View.GONE);
                        break;
                    case 1:
                        charging_type = 3;
                        spinnerSub.setVisibility(View.VISIBLE);
                        ivDown.setVisibility(View.VISIBLE);
                        stringArrayChargingData = stringArrayD;
                        adapterSub = new ArrayAdapter<String>(StartChargeActivity.this, R.layout.spinner_text, stringArrayChargingData);
                        spinnerSub.setAdapter(adapterSub);
                        break;
                    case 2:
                        charging_type = 2;
                        spinnerSub.setVisibility(View.VISIBLE);
                        ivDown.setVisibility(View.VISIBLE);
                        stringArrayChargingData = stringArrayTime;
                        adapterSub = new ArrayAdapter<String>(StartChargeActivity.this, R.layout.spinner_text, stringArrayChargingData);
                        spinnerSub.setAdapter(adapterSub);
                        break;

                    case 3:
                        charging_type = 4;
                        spinnerSub.setVisibility(View.VISIBLE);
                        ivDown.setVisibility(View.VISIBLE);
                        stringArrayChargingData = stringArrayMoney;
                        adapterSub = new ArrayAdapter<String>(StartChargeActivity.this, R.layout.spinner_text, stringArrayChargingData);
                        spinnerSub.setAdapter(adapterSub);
                        break;

                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        spinnerSub.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // The type listener sets stringArrayChargingData before attaching adapterSub, so
                // arg2 stays within that array's four entries.
                String value = stringArrayChargingData[arg2];
                // Type 1 has no case, so charging_data keeps whatever value it had before.
                switch (charging_type) {
                    case 2:

                        charging_data = value.replace("小时", "");
                        break;
                    case 3:
                        charging_data = value.replace("度", "");
                        break;

                    case 4:
                        charging_data = value.replace("元", "");
                        break;
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @Event(value = R.id.returns, type = View.OnClickListener.class)
    private void goback(View v) {
        this.finish();
    }

    /**
     * Cancels the reservation for the stored pile and gun; on success the screen closes, on
     * failure the server message is shown and the screen stays.
     */
    @Event(value = R.id.startcharge_tv_cacel, type = View.OnClickListener.class)
    private void backClick(View v) {
        new HttpService(StartChargeActivity.this).cancelOrder(Constants.CUSTOM_NO, Constants.DEVICE_ID, SPUtils.getChargeId(mContext), SPUtils.getGunId(mContext), "", new BsHttpCallBack<CancelOrderBean>() {
            @Override
            public void succeed(CancelOrderBean bean) {
                showToast("取消预约成功");
                finish();
            }

            @Override
            public void failed(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * The confirmation appears only when the lock counts as open: stored status "01" from init, or
     * a successful openLock on this screen. Otherwise the first tap only opens the lock and a
     * second tap is needed to charge.
     */
    @Event(value = R.id.startcharge_btn_start, type = View.OnClickListener.class)
    private void startChargeClick(View v) {
        if ("01".equals(lock_status)) {//开锁了，进行弹窗
            showAlert();
        } else {
            if (lockisOpen) {
                showAlert();
            } else {
                openLock();
            }
        }
    }

    /**
     * Confirming picks the path by Constants.IS_MULTITASK: 1 goes straight to startCharge2 without
     * a wait dialog, any other value checks for unpaid bills first. The cancel button just closes
     * the dialog.
     */
    private void showAlert() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("请确保充电枪已经成功连接到您的汽车上。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Constants.IS_MULTITASK == 1) {
                    startCharge2();
                } else {
                    isUnpayRequest();
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }

    /**
     * Shows a non-cancelable wait dialog, closes it when the reply arrives, and reopens one before
     * startCharge. An ispay of 1 blocks charging and offers the bill screen; any other value
     * continues to startCharge.
     */
    private void isUnpayRequest() {//查询是否还有未结算的订单
        mDialog = new WaitDialog(this);
        mDialog.setCancelable(false);
        mDialog.show();
        new HttpService(StartChargeActivity.this).isUnpayRequest(Constants.CUSTOM_NO, Constants.DEVICE_ID, new BsHttpCallBack<IsPayBean>() {
            @Override
            public void succeed(IsPayBean bean) {
                mDialog.cancel();
                if (bean.getIspay() == 1) {
                    showDialog("提示", "您有未完成的账单", new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(StartChargeActivity.this, AccountActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    startCharge();
                }
            }

            @Override
            public void failed(int code, String msg) {
                mDialog.cancel();
                showToast(msg);
            }
        });
    }

    /**
     * Reached from the code 31 dialog of either start method; sends the same type, data, pile and
     * gun, and on success stores the session id and opens the charging screen like a normal start.
     */
    private void getChargeType() {
        new HttpService(StartChargeActivity.this).getChargeType(Constants.CUSTOM_NO, Constants.DEVICE_ID, charging_type, charging_data,
                SPUtils.getChargeId(mContext), SPUtils.getGunId(mContext), new BsHttpCallBack<Bean209>() {

                    @Override
                    public void succeed(Bean209 bean) {
                        SPUtils.putSessionID(mContext, Constants.CUSTOM_NO, bean.getSession_id());
                        // 从startCharge2进入时未创建等待框
                        if (mDialog != null) {
                            mDialog.cancel();
                        }
                        startChargeingActivity();
                    }

                    @Override
                    public void failed(int code, String msg) {
                        if (mDialog != null) {
                            mDialog.cancel();
                        }
                        // Code 24 offers the recharge screen, as in the start methods; any other
                        // code shows the message with a plain OK button.
                        if (code == 24) {
                            showDialog(msg, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(StartChargeActivity.this, MyInfoCzActivity.class);
                                    startActivity(intent);
                                }
                            });

                        } else {
                            if (mDialog != null) {
                                mDialog.cancel();
                            }
                            showDialog("提示", msg, null);
                        }
                    }

                });
    }

    /**
     * Relies on mDialog having been created by isUnpayRequest, because both callbacks cancel it
     * without a null check.
     */
    private void startCharge() {
        L.i("TAG", "点击了开始充电：桩id=" + SPUtils.getChargeId(mContext) + ";枪id=" + SPUtils.getGunId(mContext));
        new HttpService(StartChargeActivity.this).startCharging(Constants.CUSTOM_NO, Constants.DEVICE_ID, charging_type, charging_data, SPUtils.getChargeId(mContext),
                SPUtils.getGunId(mContext), new BsHttpCallBack<StartChargeBean>() {
                    @Override
                    public void succeed(StartChargeBean bean) {
                        L.i("TAG", "开始充电返回SessionID=" + bean.getSession_id());
                        SPUtils.putSessionID(mContext, Constants.CUSTOM_NO, bean.getSession_id());
                        mDialog.cancel();
                        startChargeingActivity();
                    }

                    @Override
                    public void failed(int code, String msg) {
                        // The wait dialog is closed first. With code 24 the user is offered a
                        // recharge screen.
                        mDialog.cancel();
                        if (code == 24) {//账户余额不足
                            showDialog(msg, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(StartChargeActivity.this, MyInfoCzActivity.class);
                                    startActivity(intent);
                                }
                            });

                        } else if (code == 31) {
                            showDialog2(msg, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getChargeType();
                                }
                            });
                        } else {
                            mDialog.cancel();
                            showDialog("提示", msg, null);
                        }
                    }

                });
    }

    /**
     * Multitask variant using f220; it creates no wait dialog, so its callbacks cancel nothing,
     * and its error codes are handled like those of startCharge.
     */
    private void startCharge2() {
        L.i("TAG", "点击了开始充电：桩id=" + SPUtils.getChargeId(mContext) + ";枪id=" + SPUtils.getGunId(mContext));
        new HttpService(StartChargeActivity.this).f220(Constants.CUSTOM_NO, Constants.DEVICE_ID, charging_type, charging_data, SPUtils.getChargeId(mContext),
                SPUtils.getGunId(mContext), new BsHttpCallBack<StartChargeBean>() {
                    @Override
                    public void succeed(StartChargeBean bean) {
                        L.i("TAG", "开始充电返回SessionID=" + bean.getSession_id());
                        SPUtils.putSessionID(mContext, Constants.CUSTOM_NO, bean.getSession_id());
                        startChargeingActivity();
                    }

                    @Override
                    public void failed(int code, String msg) {
                        if (code == 24) {//账户余额不足
                            showDialog(msg, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(StartChargeActivity.this, MyInfoCzActivity.class);
                                    startActivity(intent);
                                }
                            });

                        } else if (code == 31) {
                            showDialog2(msg, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getChargeType();
                                }
                            });
                        } else {
                            showDialog("提示", msg, null);
                        }
                    }

                });
    }

    /**
     * The result only updates lockisOpen and the label, so charging still needs another tap on the
     * start button. On failure the message is shown and both are reset to the closed state.
     */
    public void openLock() {
        new HttpService(StartChargeActivity.this).openLock(Constants.CUSTOM_NO, Constants.DEVICE_ID, SPUtils.getChargeId(mContext),
                SPUtils.getGunId(mContext), new BsHttpCallBack<NullBean>() {
                    @Override
                    public void succeed(NullBean bean) {
                        lockisOpen = true;
                        tvContent.setText("开始充电");
                    }

                    @Override
                    public void failed(int code, String msg) {
                        Toast.myShow(msg);
                        lockisOpen = false;
                        tvContent.setText("开启地锁");
                    }
                });
    }

    /**
     * Single OK button; a null listener just closes the dialog.
     */
    private void showDialog(String title, String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(msg).setPositiveButton("确定", listener).create().show();
    }

    /**
     * Used for code 24: the positive button carries the listener that opens the recharge screen,
     * and the cancel button only closes the dialog.
     */
    private void showDialog(String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage(msg).setNegativeButton("取消", null).setPositiveButton("去充值", listener).create().show();
    }

    /**
     * Used for code 31: the OK button carries the retry listener, and the cancel button only
     * closes the dialog.
     */
    private void showDialog2(String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage(msg).setNegativeButton("取消", null).setPositiveButton("确定", listener).create().show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @SuppressWarnings("unused")
    private void showActionSheet() {
        ActionSheet.createBuilder(this, getFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("企业支付", "个人支付")
                .setTitle("请您选择想要支付的方式！")
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

    /**
     * Index 0 sets charge_type to "03" and index 1 to "01", and both then start charging through
     * startCharge; other indexes do nothing.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0:// 企业支付
                charge_type = "03";
                startCharge();
                break;
            case 1:// 个人支付
                charge_type = "01";
                startCharge();
                break;
        }
    }


    /**
     * Starts ChargeActivity, then passes this screen to setScanPagesData before finishScanPages
     * runs.
     */
    private void startChargeingActivity() {
        Intent intent = new Intent(StartChargeActivity.this, ChargeActivity.class);
        startActivity(intent);
        //关闭扫码相关页面
        ActivitySwtitchControl.getInstance().setScanPagesData(this);
        ActivitySwtitchControl.getInstance().finishScanPages();
    }

    /**
     * Only one type entry is built, so the type spinner offers fill-up only and charging_type
     * stays 1.
     */
    private void makeStringData() {
        stringArrayType = new String[]{"充满为止"};

    }

    /**
     * The fault panel slides in on the repair text and out on the arrow icon. Submit resets
     * quireCount to 0 before uploading, so each report gets a fresh set of four queries.
     */
    @Event(value = {R.id.tv_lock_repair, R.id.tv_submit, R.id.imageView2}, type = View.OnClickListener.class)
    private void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.tv_lock_repair:
                llRepair.setVisibility(View.VISIBLE);
                llRepair.startAnimation(animaIn);
                break;
            case R.id.tv_submit:
                quireCount = 0;
                uploadLockFaultInfo();
                break;
            case R.id.imageView2:
                llRepair.setVisibility(View.GONE);
                llRepair.startAnimation(animaOut);
                break;
        }
    }

    /**
     * Selecting a fault row enables submit and marks the row in lockAdapter; the id switch only
     * matches lv_lock_repair.
     */
    @Event(value = R.id.lv_lock_repair, type = AdapterView.OnItemClickListener.class)
    private void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        switch (arg0.getId()) {
            case R.id.lv_lock_repair:
                tvSubmit.setEnabled(true);
                lockAdapter.updaSelect(arg2);
                break;
            default:
                break;
        }
    }

    /**
     * Counts result queries since the last submit; mHandler reads it and raises it, and the submit
     * click resets it.
     */
    private int quireCount = 0;

    /**
     * Only type "02" inspects the reply. A and B schedule the next query 10 seconds later (10 *
     * 1000 ms); C, D and E show a final message and stop polling, and any other status also stops
     * it. On failure the message is shown and, for "02", a query is still rescheduled, so errors
     * count against the four-query cap.
     */
    public void searchResult(final String type) {
        new HttpService(StartChargeActivity.this).f216(Constants.CUSTOM_NO, Constants.DEVICE_ID, type,
                new BsHttpCallBack<Bean213>() {
                    @Override
                    public void succeed(Bean213 bean) {
                        if (type.equals("02")) {
                            String status = bean.getStatus();
                            switch (status) {
                                case "A":
                                    mHandler.sendEmptyMessageDelayed(QUIRY_LOCK_REPAIR_RESULT, 10 * 1000);
                                    break;
                                case "B":
                                    mHandler.sendEmptyMessageDelayed(QUIRY_LOCK_REPAIR_RESULT, 10 * 1000);
                                    break;
                                case "C":
                                    showToast("上报成功，您可以离开");
                                    break;
                                case "D":
                                    showToast("地锁关闭成功");
                                    break;
                                case "E":
                                    showToast("确认车辆离开，再重试");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void failed(int code, String msg) {
                        showToast(msg);
                        if (type.equals("02")) {
                            mHandler.sendEmptyMessageDelayed(QUIRY_LOCK_REPAIR_RESULT, 10 * 1000);
                        }
                    }
                });

    }

    //--------上报锁的故障 begin-----------

    public void uploadLockFaultInfo() {
        // Reports the fault with type "02" and two empty fields. On success the first result query
        // goes through mHandler at once, so the caller must have reset quireCount; on failure only
        // the message is shown and no polling starts.
        new HttpService(null).f217(Constants.CUSTOM_NO, Constants.DEVICE_ID,
                "02", "", "", new BsHttpCallBack<NullBean>() {
                    @Override
                    public void succeed(NullBean bean) {
                        mHandler.sendEmptyMessage(QUIRY_LOCK_REPAIR_RESULT);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    //--------上报锁的故障  End----------

}
