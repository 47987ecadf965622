/*
 * Displays the summary of a finished charging trade passed in as a NonPayTradeBean extra: amount,
 * duration, energy, station, terminal, and start and stop times. On resume it may prompt the user
 * once to top up. Leaving the page through the back button, the back key or the assess button goes
 * through finish, which first asks ActivitySwtitchControl to close the pay pages.
 */
package cn.com.evtevia.icharge.activities.charge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.my.MyInfoCzActivity;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.NonPayTradeBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.tools.ActivitySwtitchControl;

import com.obnetor.chargingpile.R;

import java.text.DecimalFormat;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_pay_result)
public class PayResultActivity extends BaseActivity {
    @ViewInject(R.id.payresult_btn_back)
    private Button btnBack;
    @ViewInject(R.id.payresult_tv_time)
    private TextView tvTime;
    @ViewInject(R.id.payresult_tv_start_time)
    private TextView tvStratTime;
    @ViewInject(R.id.payresult_tv_end_time)
    private TextView tvEndTime;
    @ViewInject(R.id.payresult_tv_money)
    private TextView tvMoney;
    @ViewInject(R.id.payresult_tv_kw)
    private TextView tvKw;
    @ViewInject(R.id.payresult_tv_num)
    private TextView tvNum;
    @ViewInject(R.id.payresult_tv_term_id)
    private TextView tvTermId;
    @ViewInject(R.id.payresult_tv_term_name)
    private TextView tvName;
    @ViewInject(R.id.payresult_tv_station_name)
    private TextView tvStationName;

    /**
     * Set in init from the "NonPayTradeBean" extra, and read again later for the terminal id
     * passed to the comment page.
     */
    private NonPayTradeBean nonPayTradeBean;


    @Override
    public void init() {
        // The extras bundle and the bean are expected to be present; init reads them without
        // checks.
        Bundle bundle = this.getIntent().getExtras();
        nonPayTradeBean = (NonPayTradeBean) bundle
                .get("NonPayTradeBean");

        tvMoney.setText(new DecimalFormat("#.##").format(nonPayTradeBean.getMoney()) + "元");

        // Charging time is treated as minutes. 135 gives h 2 and m 15, shown as 2时15分, while 45
        // shows as 45分 alone.
        int i = nonPayTradeBean.getCharging_time();
        int h = i / 60;
        int m = i % 60;

        if (h > 0) {
            tvTime.setText(setTextSize(h + "", "时", m + "", "分"));
        } else {
            tvTime.setText(setTextSize(i + "", "分", "", ""));
        }
        // Energy always shows two decimals, so 3.5 appears as 3.50度 and 0.256 as 0.26度.
        DecimalFormat df = new DecimalFormat("##0.00");

        tvKw.setText(setTextSize(df.format(nonPayTradeBean.getCharged_data()), "度", "", ""));
        tvNum.setText(nonPayTradeBean.getData_num());
        tvName.setText(nonPayTradeBean.getTerm_name());
        tvStationName.setText(nonPayTradeBean.getStation_name());
        tvTermId.setText(nonPayTradeBean.getTerm_id());
        tvStratTime.setText(nonPayTradeBean.getStart_time());
        tvEndTime.setText(nonPayTradeBean.getStop_time());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the dialog is shown, so the prompt appears once and not on
        // every later resume. The positive button opens the top-up page.
        if (Constants.IS_CZ) {
            Constants.IS_CZ = false;
            showDialog(Constants.CS_TITLLE, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(PayResultActivity.this, MyInfoCzActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    @Event(R.id.payresult_btn_back)
    private void goBack(View view) {
        finish();
    }

    /**
     * Passes the terminal id under "id" and then closes this page, which through finish also
     * closes the pay pages.
     */
    @Event(R.id.btn_to_assess)
    private void toAssessActivity(View view) {
        Intent intent = new Intent(this, ChargeCommentActivity.class);
        intent.putExtra("id", nonPayTradeBean.getTerm_id());
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Key code 4 is KeyEvent.KEYCODE_BACK. The method returns false for every key and never
        // calls super.
        if (4 == keyCode) {
            finish();
        }

        return false;
    }

    /**
     * Every exit path calls this, so the other pay pages close together with this one.
     */
    @Override
    public void finish() {
        ActivitySwtitchControl.getInstance().finishPayPages();
        super.finish();
    }

    /**
     * 拼接文本，数值用27sp，单位用16sp
     */
    private SpannableStringBuilder setTextSize(String str1, String unit1, String str2, String unit2) {
        // Appends value, unit, value, unit in that order and skips any empty part. Sizes are in dp
        // because the span's second argument is true. For example, ("2","时","15","分") gives 2时15分
        // with the digits at the larger size.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(str1)) {
            SpannableString spannableString1 = new SpannableString(str1);
            spannableString1.setSpan(new AbsoluteSizeSpan(27, true), 0, str1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString1);
        }
        if (!TextUtils.isEmpty(unit1)) {
            SpannableString spannableString2 = new SpannableString(unit1);
            spannableString2.setSpan(new AbsoluteSizeSpan(16, true), 0, unit1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString2);
        }
        if (!TextUtils.isEmpty(str2)) {
            SpannableString spannableString2 = new SpannableString(str2);
            spannableString2.setSpan(new AbsoluteSizeSpan(27, true), 0, str2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString2);
        }
        if (!TextUtils.isEmpty(unit2)) {
            SpannableString spannableString2 = new SpannableString(unit2);
            spannableString2.setSpan(new AbsoluteSizeSpan(16, true), 0, unit2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString2);
        }
        return spannableStringBuilder;
    }

    /**
     * The title argument becomes the message, while the dialog's own title is fixed. Cancel only
     * closes the dialog.
     */
    private void showDialog(String title, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage(title)
                .setNegativeButton("取消", null)
                .setPositiveButton("去充值", listener).create().show();

    }
}
