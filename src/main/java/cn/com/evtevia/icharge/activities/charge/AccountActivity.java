/*
 * Shows a charging session's unpaid bill and starts payment, either by passing the bill to
 * PayActivity or through a company-account payment flow. init loads the bill over HTTP, choosing
 * one of two requests by Constants.IS_MULTITASK, and updateUI fills the views and copies the
 * bill's type into isCompanyUser. That flag decides what the "企业支付" choice of the action sheet
 * does. A company payment is submitted once and then polled through mCompanypayHandler, whose
 * pending messages are cleared in onDestroy; the shared WaitDialog stays up until a final answer
 * arrives.
 */
package cn.com.evtevia.icharge.activities.charge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.CompanyPayResult;
import cn.com.evtevia.icharge.bean.CompanyPaySubmit;
import cn.com.evtevia.icharge.bean.NonPayTradeBean;
import cn.com.evtevia.icharge.controls.ActionSheet;
import cn.com.evtevia.icharge.dialog.WaitDialog;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.sharepreferences.SPUtils;
import cn.com.evtevia.icharge.tools.ActivitySwtitchControl;

import com.obnetor.chargingpile.R;

import java.text.DecimalFormat;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Description: 结算
 */
@ContentView(R.layout.activity_account)
public class AccountActivity extends BaseActivity implements ActionSheet.ActionSheetListener {

    @ViewInject(R.id.account_btn_back)
    private Button tvBack;
    @ViewInject(R.id.account_btn_account)
    private Button btnPay;

    @ViewInject(R.id.account_tv_money)
    private TextView tvMoney;//充电金额

    @ViewInject(R.id.account_tv_time)
    private TextView tvTime;//充电时间（分钟）

    @ViewInject(R.id.account_tv_kw)
    private TextView tvKw;//充电度数

    @ViewInject(R.id.account_tv_num)
    private TextView tvNum;//流水号

    @ViewInject(R.id.account_tv_term_name)
    private TextView tvName;//终端名字

    @ViewInject(R.id.account_tv_start_time)
    private TextView tvStratTime;//开始时间

    @ViewInject(R.id.account_tv_end_time)
    private TextView tvEndTime;//结束时间

    @ViewInject(R.id.tv_elec_fee)
    private TextView tvElecFee;//电费

    @ViewInject(R.id.tv_service_fee)
    private TextView tvServiceFee;//服务费

    /**
     * Bill returned by the server; null until the load succeeds, and goPay refuses to pay while it
     * is null.
     */
    private NonPayTradeBean bean;
    private HttpService mHttpService;
    /**
     * Company-payment state taken from the bill type: "02" lets the company option submit, and
     * "03" (also set on an insufficient-balance answer) only shows the balance toast. Any other
     * value, including the default "01", makes the company option do nothing.
     */
    private String isCompanyUser = "01";
    private WaitDialog mWaitDialog;

    /**
     * Message code that makes mCompanypayHandler run one inquireCompanyPay round; the delayed
     * resend in inquireCompanyPay uses the literal 1, which equals this value.
     */
    private static final int QUIRY_COMPANYPAY_RESULT = 0x01;

    private Handler mCompanypayHandler;

    /**
     * Number of inquiry attempts since the last submit; reset by sumbitCompanyPay and capped in
     * inquireCompanyPay.
     */
    private int quireCount = 0;

    @Override
    public void init() {
        this.mHttpService = new HttpService(null);
        //设置Actionsheet 主题 IOS 风格
        setTheme(R.style.ActionSheetStyleiOS7);


        // The bill is requested as soon as the activity is set up, so the views stay unfilled
        // until updateUI runs in the success callback.
        getUnpayTradeInfo();
    }

    @Event(R.id.account_btn_back)
    private void goBack(View view) {
        finish();
    }

    @Event(R.id.account_btn_account)
    private void goPay(View view) {
        //直接去支付
        if (bean != null) {
            toPayActiity();
        } else {
            showToast("当前没有需要支付的账单");
        }
    }

    /**
     * 查询账单信息
     */
    private void getUnpayTradeInfo() {
        showWaitDialog();
        if (Constants.IS_MULTITASK == 1) {
            // The multitask request identifies the bill by the "session_id" intent extra instead
            // of by customer and device alone.
            mHttpService.f423(Constants.CUSTOM_NO, Constants.DEVICE_ID, getIntent().getStringExtra("session_id"),new BsHttpCallBack<NonPayTradeBean>() {
                @Override
                public void succeed(NonPayTradeBean data) {
                    dismissWaitDialog();
                    // The multitask response carries pile name, pile number and no bill number, so
                    // they are copied into the fields updateUI and the pay screens read, with the
                    // session id used as the bill number.
                    bean = data;
                    bean.setTerm_name(bean.getPile_name());
                    bean.setTerm_id(bean.getPile_no());
                    bean.setData_num(getIntent().getStringExtra("session_id"));
                    updateUI();
                }

                @Override
                public void failed(int errCode, final String errMsg) {
                    dismissWaitDialog();
                    showToast(errMsg);
                    // Without a bill there is nothing to show, so any load failure closes the
                    // screen after the message.
                    finish();
                }
            });
        }else {
            mHttpService.getUnpayTradeInfo(Constants.CUSTOM_NO, Constants.DEVICE_ID, new BsHttpCallBack<NonPayTradeBean>() {
                @Override
                public void succeed(NonPayTradeBean data) {
                    dismissWaitDialog();
                    bean = data;
                    updateUI();
                }

                @Override
                public void failed(int errCode, final String errMsg) {
                    dismissWaitDialog();
                    showToast(errMsg);
                    finish();

                }
            });
        }
    }

    /**
     * 提交企业缴费请求
     */
    private void sumbitCompanyPay() {
        // Each new submit restarts the inquiry budget, so earlier polling does not cut this one
        // short.
        quireCount = 0;
        //复用WaitDialog 网络请求时显示
        showWaitDialog();
        String money = "";
        String type = "";
        // Money and type are sent as empty strings; the amount is not taken from the bill here.
        mHttpService.submitCompanyPay(Constants.CUSTOM_NO, Constants.DEVICE_ID, money, type, new BsHttpCallBack<CompanyPaySubmit>() {
            @Override
            public void succeed(CompanyPaySubmit data) {
                // The answer codes match inquireCompanyPay: "01" pending, "02" insufficient
                // balance, "03" failed, "04" paid. Codes outside these four do nothing and leave
                // the dialog showing.
                switch (data.getType()) {
                    case "01":
                        //未支付轮询之
                        SPUtils.putCompanyPayId(AccountActivity.this, data.getPay_id());
                        if (mCompanypayHandler != null) {
                            mCompanypayHandler.sendEmptyMessage(QUIRY_COMPANYPAY_RESULT);
                        }
                        break;
                    case "03":
                        //缴费失败
                        dismissWaitDialog();
                        showToast("服务繁忙，请稍后再试。");
                        break;
                    case "04":
                        //result activity
                        dismissWaitDialog();
                        SPUtils.removeCompanyPayId(AccountActivity.this);
                        toPayResultActivity();
                        break;
                    case "02":
                        //余额不足
                        dismissWaitDialog();
                        // Marking the state "03" makes a later company choice show the balance
                        // toast instead of submitting again.
                        isCompanyUser = "03";
                        SPUtils.removeCompanyPayId(AccountActivity.this);
                        showToast("企业账户余额不足，请选择其它支付方式。");
                        break;
                }
            }

            @Override
            public void failed(int errCode, String errMsg) {
                if (!TextUtils.isEmpty(errMsg)) {
                    showToast(errMsg);
                }
                dismissWaitDialog();
            }
        });
    }

    /**
     * 查询企业缴费的结果
     */
    private void inquireCompanyPay() {
        quireCount++;
        // The count is raised before the check, so at most six inquiries are sent: the seventh
        // call gives up with the busy message and hides the dialog.
        if (quireCount == 7) {
            dismissWaitDialog();
            showToast("服务繁忙，请稍后再试。");
            return;
        }
        mHttpService.inquireCompanyPay(Constants.CUSTOM_NO, Constants.DEVICE_ID, SPUtils.getCompanyPayId(AccountActivity.this), new BsHttpCallBack<CompanyPayResult>() {
            @Override
            public void succeed(CompanyPayResult data) {
                switch (data.getType()) {
                    case "01":
                        //未支付
                        if (mCompanypayHandler != null) {
                            // Still pending, so the next round is scheduled five seconds later;
                            // with six rounds polling spans about 25 seconds after the first
                            // inquiry.
                            mCompanypayHandler.sendEmptyMessageDelayed(1, 5000);
                        }
                        break;
                    case "03":
                        //缴费失败
                        dismissWaitDialog();
                        showToast("服务繁忙，请稍后再试。");
                        break;
                    case "04":
                        //result activity
                        dismissWaitDialog();
                        SPUtils.removeCompanyPayId(AccountActivity.this);
                        toPayResultActivity();
                        break;
                    case "02":
                        //余额不足
                        dismissWaitDialog();
                        // Same handling as the submit answer: the stored pay id is dropped and
                        // company payment is blocked for this bill.
                        isCompanyUser = "03";
                        SPUtils.removeCompanyPayId(AccountActivity.this);
                        showToast("企业账户余额不足，请选择其它支付方式。");
                        break;
                }
            }

            @Override
            public void failed(int errCode, String errMsg) {
                if (!TextUtils.isEmpty(errMsg)) {
                    showToast(errMsg);
                }
            }
        });
    }

    /**
     * IOS风格actionSheet 选择公司还是个人支付
     */
    private void showActionSheet() {
        ActionSheet.createBuilder(this, getFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("企业支付", "个人支付")
                .setTitle("请您选择想要支付的方式！")
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index follows setOtherButtonTitles: 0 is company payment, 1 is personal payment.
        switch (index) {
            case 0:
                //商务账户支付
                if ("02".equals(isCompanyUser)) {
                    //支付流程：一，提交缴费；二，查询是否支付成功
                    sumbitCompanyPay();
                } else if ("03".equals(isCompanyUser)) {
                    showToast("企业账户余额不足，请选择其它支付方式。");
                }
                break;
            case 1:
                // Personal payment does not depend on isCompanyUser and always hands the bill to
                // PayActivity.
                toPayActiity();
                break;
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    protected void onDestroy() {
        if (mCompanypayHandler != null) {
            // Clearing every pending message stops a delayed inquiry from running against a
            // destroyed activity.
            mCompanypayHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void toPayActiity() {
        // The activity is registered with ActivitySwtitchControl before the pay screen opens; the
        // bill travels as a Serializable under the key "NonPayTradeBean".
        ActivitySwtitchControl.getInstance().setPayPagesData(this);
        Intent intent = new Intent(this, PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("NonPayTradeBean", bean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toPayResultActivity() {
        // Same hand-off as toPayActiity, but to the result screen once the company payment reports
        // "04".
        ActivitySwtitchControl.getInstance().setPayPagesData(this);
        Intent intent = new Intent(this, PayResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("NonPayTradeBean", bean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void showWaitDialog() {
        // One dialog is created lazily and reused, and it cannot be cancelled by the user, so only
        // the request callbacks can close it.
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog(this);
            mWaitDialog.setCancelable(false);
            mWaitDialog.show();

        } else if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    private void dismissWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    private void initCompanypayHandler() {
        // Repeated calls keep the first handler, so pending messages are never split across two
        // handlers.
        if (mCompanypayHandler != null) {
            return;
        }

        // The no-argument Handler binds to the looper of the calling thread, so inquiries are
        // scheduled from that thread.
        mCompanypayHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == QUIRY_COMPANYPAY_RESULT) {
                    inquireCompanyPay();
                }
                super.handleMessage(msg);
            }
        };

    }

    private void updateUI() {
        // Stores the bill number in a global so other screens can read the current bill.
        Constants.TRADE_NUM = bean.getData_num();//刷新当前的账单号；
        isCompanyUser = bean.getType();

        tvMoney.setText(String.valueOf(bean.getMoney()) + "元");
        // Charging time is in minutes and must be non-null, since it is unboxed by the division
        // below.
        Integer time = bean.getCharging_time();

        // Example: 135 minutes gives hour 2 and shows "2时15分"; 45 minutes gives hour 0 and shows
        // "45分".
        int hour = time / 60;
        if (hour > 0) {
            tvTime.setText(setTextSize("" + hour, "时", "" + time % 60, "分"));
        } else {
            tvTime.setText(setTextSize("" + time, "分", "", ""));
        }
        // Energy always shows two decimals with at least one integer digit, e.g. 0.5 becomes
        // "0.50".
        DecimalFormat df = new DecimalFormat("##0.00");
        String kw = df.format(bean.getCharged_data());
        tvKw.setText(setTextSize(kw, "度", "", ""));
        tvNum.setText(bean.getData_num());
        tvName.setText(bean.getTerm_name());
        tvStratTime.setText(bean.getStart_time());
        tvEndTime.setText(bean.getStop_time());
        tvElecFee.setText(setTextSize(String.valueOf(bean.getElec_fee()),"元","",""));
        tvServiceFee.setText(setTextSize(String.valueOf(bean.getService_fee()),"元","",""));
    }

    /**
     * Builds a label where the value parts (one, three) are drawn at 20dip and the unit parts
     * (two, four) at 16dip; null or empty parts are skipped. For example ("2","时","15","分") yields
     * "2时15分" with large digits and small units.
     */
    private SpannableStringBuilder setTextSize(String one, String two, String three, String four) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(one)) {
            SpannableString spannableString = new SpannableString(one);
            // The true flag makes the size device-independent pixels, and SPAN_INCLUSIVE_EXCLUSIVE
            // limits the span to this part when the next part is appended.
            spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, one.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.append(spannableString);
        }
        if (!TextUtils.isEmpty(two)) {
            SpannableString spannableString = new SpannableString(two);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, two.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.append(spannableString);
        }
        if (!TextUtils.isEmpty(three)) {
            SpannableString spannableString = new SpannableString(three);
            spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, three.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.append(spannableString);
        }
        if (!TextUtils.isEmpty(four)) {
            SpannableString spannableString = new SpannableString(four);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, four.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.append(spannableString);
        }
        return spannable;
    }
}
