/*
 * Shows the unpaid charging bill for the current customer and device, then routes its payment to
 * the personal payment screen or to an enterprise payment that is polled until it settles. On
 * start init fetches the bill, and updateUI fills the views and copies the bill's type into
 * isCompanyUser and its number into Constants.TRADE_NUM. The pay button and the action sheet
 * listener read both of these. An enterprise payment is submitted once, and a UI-thread Handler
 * then drives repeated result queries using the pay id saved through SPUtils. Success opens the
 * result screen, an insufficient balance switches the mode to "03", and a busy reply stops with a
 * toast.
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

@ContentView(R.layout.activity_account)
public class AccountActivity2 extends BaseActivity implements ActionSheet.ActionSheetListener {

    @ViewInject(R.id.account_btn_back)
    private Button tvBack;

    private HttpService mHttpService;
    @ViewInject(R.id.account_btn_account)
    private Button btnPay;

    @ViewInject(R.id.account_tv_money)
    private TextView tvMoney;

    @ViewInject(R.id.account_tv_time)
    private TextView tvTime;

    @ViewInject(R.id.account_tv_kw)
    private TextView tvKw;

    @ViewInject(R.id.account_tv_num)
    private TextView tvNum;

    @ViewInject(R.id.account_tv_term_name)
    private TextView tvName;

    @ViewInject(R.id.account_tv_start_time)
    private TextView tvStratTime;

    @ViewInject(R.id.account_tv_end_time)
    private TextView tvEndTime;

    private NonPayTradeBean bean;

    private WaitDialog mWaitDialog;
    // 对公支付
    private Handler mCompanypayHandler;
    /**
     * Message code that the Handler maps to inquireCompanyPay, used for the first query and for
     * every delayed retry.
     */
    private static final int QUIRY_COMPANYPAY_RESULT = 1;
    /**
     * Payment mode, overwritten from the bill type in updateUI. "01" goes straight to personal
     * payment. "02" offers a choice with enterprise payment enabled, "03" offers the choice but
     * enterprise payment only warns, and "04" submits enterprise payment directly.
     */
    private String isCompanyUser = "01"; // 个人用户
    /**
     * Counts result queries for the current enterprise submission; sumbitCompanyPay resets it and
     * inquireCompanyPay caps it.
     */
    private int quireCount = 0;

    @Override
    public void init() {
        mHttpService = new HttpService(null);
        setTheme(R.style.ActionSheetStyleiOS7);
        getUnpayTradeInfo();
    }

    @Event({R.id.account_btn_back})
    private void goBack(View v) {
        finish();
    }

    /**
     * While bean is still null the mode holds its "01" default, and the null check keeps that
     * default from being acted on.
     */
    @Event({R.id.account_btn_account})
    private void goPay(View v) {
        if (bean != null) {
            switch (isCompanyUser) {
                case "01":// 个人用户
                    toPayActiity();
                    break;
                case "03":
                    showActionSheet();
                    break;
                case "02":
                    // The Handler has to exist before submitting, because a "01" submit reply only
                    // starts querying when mCompanypayHandler is non-null.
                    initCompanypayHandler();
                    showActionSheet();
                    break;
                case "04":// 对公客户
                    initCompanypayHandler();
                    sumbitCompanyPay();
                    break;
            }
        } else {
            showToast("当前没有需要支付的账单");
        }
    }


    /**
     * On success the bean is stored before updateUI reads it. On failure the screen closes, since
     * there is no bill to show.
     */
    private void getUnpayTradeInfo() {
        showWaitDialog();
        mHttpService.getUnpayTradeInfo(Constants.CUSTOM_NO, Constants.DEVICE_ID, new BsHttpCallBack<NonPayTradeBean>() {
            @Override
            public void succeed(NonPayTradeBean bean) {
                dismissWaitDialog();
                AccountActivity2.this.bean = bean;
                AccountActivity2.this.updateUI();
            }

            @Override
            public void failed(int code, String message) {
                dismissWaitDialog();
                showToast(message);
                finish();
            }
        });
    }

    /**
     * The wait dialog opened here stays up through all the polling and is dismissed by whichever
     * reply ends it.
     */
    private void sumbitCompanyPay() {
        quireCount = 0;
        showWaitDialog();
        // No coupon here; the bill goes as its number (set in updateUI), as PayActivity sends it.
        mHttpService.submitCompanyPay(Constants.CUSTOM_NO, Constants.DEVICE_ID, "", Constants.TRADE_NUM, new BsHttpCallBack<CompanyPaySubmit>() {
            @Override
            public void succeed(CompanyPaySubmit companyPaySubmit) {
                switch (companyPaySubmit.getType()) {
                    case "01":// 已提交，开始查询支付结果
                        // The pay id is persisted so each query can read it back. It is removed
                        // again after success or a low balance.
                        SPUtils.putCompanyPayId(AccountActivity2.this, companyPaySubmit.getPay_id());
                        if (mCompanypayHandler != null) {
                            mCompanypayHandler.sendEmptyMessage(QUIRY_COMPANYPAY_RESULT);
                        }
                        break;
                    case "04":// 支付成功，证明即完成查询，停止查询
                        dismissWaitDialog();
                        SPUtils.removeCompanyPayId(AccountActivity2.this);
                        toPayResultActivity();
                        break;
                    case "02":// 余量不足，转到个人支
                        dismissWaitDialog();
                        // After this, a tap on the pay button shows the action sheet, where
                        // enterprise payment only repeats this warning.
                        isCompanyUser = "03";
                        SPUtils.removeCompanyPayId(AccountActivity2.this);
                        showToast("企业账户余额不足，请选择其它支付方式。");
                        break;
                    case "03":// 服务繁忙，请稍后再试
                        dismissWaitDialog();
                        showToast("服务繁忙，请稍后再试。");
                        break;
                }
            }

            @Override
            public void failed(int code, String message) {
                if (!TextUtils.isEmpty(message))
                    showToast(message);
                dismissWaitDialog();
            }
        });
    }

    /**
     * Each call runs one query, and a "01" reply schedules the next query five seconds later. The
     * submit resets the count to 0, queries then run at counts 1 to 6, and the call that reaches 7
     * stops without a request. At most six queries are sent, with five 5-second waits between
     * them.
     */
    private void inquireCompanyPay() {
        quireCount++;

        // Ends polling with the same message as a "03" reply; the saved pay id stays in SPUtils on
        // this path.
        if (quireCount == 7) {
            dismissWaitDialog();
            showToast("服务繁忙，请稍后再试。");
            return;
        }

        mHttpService.inquireCompanyPay(Constants.CUSTOM_NO, Constants.DEVICE_ID, SPUtils.getCompanyPayId(this), new BsHttpCallBack<CompanyPayResult>() {
            @Override
            public void succeed(CompanyPayResult companyPayResult) {
                switch (companyPayResult.getType()) {
                    case "01":// 需重新查询
                        if (mCompanypayHandler != null) {
                            mCompanypayHandler.sendEmptyMessageDelayed(QUIRY_COMPANYPAY_RESULT, 5 * 1000);
                        }
                        break;
                    case "04":// 支付成功，证明即完成查询，停止查询
                        dismissWaitDialog();
                        SPUtils.removeCompanyPayId(AccountActivity2.this);
                        toPayResultActivity();
                        break;
                    case "02":// 余量不足，转到个人支
                        dismissWaitDialog();
                        isCompanyUser = "03";
                        SPUtils.removeCompanyPayId(AccountActivity2.this);
                        showToast("企业账户余额不足，请选择其它支付方式。");
                        break;
                    case "03":// 服务繁忙，请稍后再试
                        dismissWaitDialog();
                        showToast("服务繁忙，请稍后再试。");
                        break;
                }
            }

            @Override
            public void failed(int code, String message) {
                if (!TextUtils.isEmpty(message))
                    showToast(message);
                dismissWaitDialog();
            }
        });
    }

    /**
     * 显示支付方式弹框
     */
    private void showActionSheet() {
        // The button order fixes the indexes read in onOtherButtonClick: 0 is enterprise payment
        // and 1 is personal payment.
        ActionSheet.createBuilder(this, getFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("企业支付", "个人支付")
                .setTitle("请您选择想要支付的方式！")
                .setCancelableOnTouchOutside(true)
                .setListener(this)
                .show();
    }

    /**
     * Both screen switches register this activity with ActivitySwtitchControl first and pass the
     * bill as a Serializable extra under "NonPayTradeBean".
     */
    private void toPayActiity() {
        ActivitySwtitchControl.getInstance().setPayPagesData(AccountActivity2.this);
        Intent intent = new Intent(AccountActivity2.this, PayActivity.class);
        Bundle nptb = new Bundle();
        nptb.putSerializable("NonPayTradeBean", bean);
        intent.putExtras(nptb);
        startActivity(intent);
    }

    private void toPayResultActivity() {
        ActivitySwtitchControl.getInstance().setPayPagesData(AccountActivity2.this);
        Intent intent = new Intent(AccountActivity2.this, PayResultActivity.class);
        Bundle nptb = new Bundle();
        nptb.putSerializable("NonPayTradeBean", bean);
        intent.putExtras(nptb);
        startActivity(intent);
    }

    /**
     * The dialog is created once and made non-cancelable, so the user cannot back out of a running
     * request. Later calls reshow the same dialog.
     */
    private void showWaitDialog() {
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog(this);
            mWaitDialog.setCancelable(false);
            mWaitDialog.show();
        } else if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden, so every reply path can
     * call it.
     */
    private void dismissWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }


    /**
     * Later calls return early, so queued messages keep going to the same Handler.
     */
    private void initCompanypayHandler() {
        if (mCompanypayHandler != null) {
            return;
        }
        // The no-argument Handler binds to the Looper of the creating thread, here the UI thread
        // handling the click.
        mCompanypayHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case QUIRY_COMPANYPAY_RESULT:
                        inquireCompanyPay();
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Must run after bean is set, because it publishes the bill number that sumbitCompanyPay sends
     * and it sets the payment mode.
     */
    private void updateUI() {
        Constants.TRADE_NUM = bean.getData_num();
        isCompanyUser = bean.getType();
        tvMoney.setText(String.valueOf(bean.getMoney()) + "元");
        // A value of 135 gives hour 2 and shows 2时15分, while 45 gives hour 0 and shows only 45分.
        Integer total = bean.getCharging_time();
        int hour = total / 60;
        if (hour > 0) {
            tvTime.setText(setTextSize(hour + "", "时", (total % 60) + "", "分"));
        } else {
            tvTime.setText(setTextSize(total + "", "分", "", ""));
        }
        // Always two decimals: 3.5 becomes 3.50 and 12 becomes 12.00.
        DecimalFormat df = new DecimalFormat("##0.00");
        tvKw.setText(setTextSize(df.format(bean.getCharged_data()), "度", "", ""));
        tvNum.setText(bean.getData_num());
        tvName.setText(bean.getTerm_name());
        tvStratTime.setText(bean.getStart_time());
        tvEndTime.setText(bean.getStop_time());
    }

    /**
     * Numbers are set at 27dip and units at 16dip; the true flag makes AbsoluteSizeSpan use dip.
     * Empty or null parts are skipped, so empty strings for the second pair give a single value
     * with its unit.
     */
    private SpannableStringBuilder setTextSize(String part1, String p1_s, String part2, String p2_s) {
        SpannableStringBuilder panyisan = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(part1)) {
            SpannableString spannableString = new SpannableString(part1);
            spannableString.setSpan(new AbsoluteSizeSpan(27, true), 0, part1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            panyisan.append(spannableString);
        }
        if (!TextUtils.isEmpty(p1_s)) {
            SpannableString spannableString = new SpannableString(p1_s);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, p1_s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            panyisan.append(spannableString);
        }
        if (!TextUtils.isEmpty(part2)) {
            SpannableString spannableString = new SpannableString(part2);
            spannableString.setSpan(new AbsoluteSizeSpan(27, true), 0, part2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            panyisan.append(spannableString);
        }
        if (!TextUtils.isEmpty(p2_s)) {
            SpannableString spannableString = new SpannableString(p2_s);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, p2_s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            panyisan.append(spannableString);
        }
        return panyisan;
    }


    /**
     * Index 0 submits only in mode "02", repeats the low-balance warning in mode "03" and
     * otherwise does nothing. Index 1 always opens personal payment.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0:// 企业支付
                if ("02".equals(isCompanyUser)) {
                    sumbitCompanyPay();
                } else if ("03".equals(isCompanyUser)) {
                    showToast("企业账户余额不足，请选择其它支付方式。");
                }
                break;
            case 1:// 个人支付
                toPayActiity();
                break;
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * Clearing all queued messages drops any pending delayed query, so no poll runs after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        if (mCompanypayHandler!=null){
            mCompanypayHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
