/*
 * Changes the account phone number in two steps. First the user requests an SMS code for a typed
 * number. Then the graphic code, the number and the SMS code are submitted together. xUtils
 * injects the layout and views from the annotations, and init wires the header and both buttons. A
 * 120-second IdentifyingCodeTimeCount disables the send link while a code is pending and shows the
 * seconds left. The countdown is reset early when sending fails and stopped in onDestroy.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 模块名：个人中心->修改电话号码
 */
@ContentView(R.layout.activity_my_modify_phone)
public class MyInfoPhoneModifyActivity extends BaseActivity {

    @ViewInject(R.id.tv_header_right)
    private TextView tvRight;
    @ViewInject(R.id.tv_header_middle)
    private TextView tvHeader;
    @ViewInject(R.id.tv_header_left)
    private TextView tvBack;
    /**
     * 图形验证码
     */
    @ViewInject(R.id.mydetail_editpwd)
    private EditText passText;

    /**
     * 手机号码
     */
    @ViewInject(R.id.mydetail_editphone)
    private EditText phoneText;

    /**
     * 验证码
     */
    @ViewInject(R.id.mydetail_editcheck)
    private EditText checkText;

    /**
     * 发送验证码
     */
    @ViewInject(R.id.mydetail_send_checkcode)
    private TextView sendCode;

    /**
     * 修改电话号码按钮
     */
    @ViewInject(R.id.my_detail_changeinfo_submit)
    private Button submitBtn;

    /**
     * Shared by the send handler, the failure path of getCode and onDestroy; it is created once in
     * init and restarted on each valid send.
     */
    IdentifyingCodeTimeCount time;

    @Override
    public void init() {
        // 120000 ms in total with a tick every 1000 ms, so the link counts down from about 120秒
        // before onFinish re-enables it.
        time = new IdentifyingCodeTimeCount(120000, 1000);
        tvBack.setText(getString(R.string.back));
        tvHeader.setText(getString(R.string.mydetail_editphone));
        tvRight.setText(null);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        /** 获取验证码 **/
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNumber = phoneText.getText().toString();
                // Only empty input is caught here. Whitespace still reaches the pattern check and
                // fails it; for example, a trailing space does not match.
                if (!phoneNumber.isEmpty()) {
                    // The number must have 11 digits, start with 1, and have 3 to 9 as the
                    // second digit. Other prefixes show the format error dialog.
                    if (phoneNumber.matches("[1][3-9]\\d{9}")) {
                        // The countdown runs while the code is on its way; a failure stops it.
                        time.start();
                        // The timer is started before the request so that repeated taps are
                        // blocked while the request is in flight.
                        getCode(phoneNumber);
                    } else {
                        showDialog("提示", "电话号码格式错误", null);
                    }

                } else {
                    showDialog("提示", "请输入手机号码", null);
                }
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String graphCheck = passText.getText().toString();
                String phone = phoneText.getText().toString();
                String msgCode = checkText.getText().toString();
                // The values are trimmed but not checked locally; empty or wrong codes are left to
                // the server, and the failure toast shows the server's message.
                new HttpService(MyInfoPhoneModifyActivity.this).changeTelNum(Constants.CUSTOM_NO, Constants.DEVICE_ID, graphCheck.trim(), phone.trim(), msgCode.trim(), new BsHttpCallBack<NullBean>() {
                    @Override
                    public void succeed(NullBean bean) {
                        Toast.makeText(MyInfoPhoneModifyActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        MyInfoPhoneModifyActivity.this.finish();
                    }

                    @Override
                    public void failed(int errorNo, String strMsg) {
                        Toast.makeText(MyInfoPhoneModifyActivity.this, strMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    /**
     * 获取验证码
     *
     * @param phoneNumber 手机号码
     */
    private void getCode(String phoneNumber) {
        // Success only shows a dialog while the countdown keeps running, so the user must wait for
        // it before resending.
        new HttpService(MyInfoPhoneModifyActivity.this).sendShortMagCheckCode(phoneNumber, new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean bean) {
                showDialog("提示", "发送成功", null);
            }

            @Override
            public void failed(int errorNo, String strMsg) {
                showDialog("提示", strMsg, null);
                // cancel stops the ticks without calling onFinish, so onFinish is called by hand
                // to restore the link text and enable the link for a retry.
                time.cancel();
                time.onFinish();
            }
        });
    }


    /**
     * 显示消息Diglog
     *
     * @param title    标题
     * @param msg      显示消息内容
     * @param listener 确认按钮响应事件，如果为null则点击确定关闭Dialog
     */
    private void showDialog(String title, String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(msg).setPositiveButton("确定", listener).create().show();
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            // Stops pending ticks so they do not keep updating the views of this destroyed screen.
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * 倒计时
     */
    public class IdentifyingCodeTimeCount extends CountDownTimer {
        /**
         * Countdown for the send link. Each tick disables the link and shows the whole seconds
         * left; for example, 45300 ms left shows 45秒. onFinish restores the label and enables the
         * link again.
         */
        public IdentifyingCodeTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            /** 间隔内操作执行内容 **/
            sendCode.setClickable(false);
            sendCode.setEnabled(false);
            sendCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            sendCode.setText("发送验证码");
            sendCode.setClickable(true);
            sendCode.setEnabled(true);
        }
    }
}
