/*
 * First step of password recovery: the user requests an SMS verification code for a phone number,
 * then submits the number with the code. The code button starts a 120-second countdown that
 * disables it, and restores its original label when the countdown ends or the send fails. A
 * successful check (request type 2) opens ResetPasswordActivity with the phone number as an extra.
 * In init the activity is also handed to ActivitySwtitchControl as a reset-password page.
 */
package cn.com.evtevia.icharge.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.ActivitySwtitchControl;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 登录界面-忘记密码
 */
@ContentView(R.layout.activity_forget_password)
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 获取验证码按钮
     */
    @ViewInject(R.id.forget_tv_code)
    private TextView tv_Code;
    /**
     * 手机号码
     */
    @ViewInject(R.id.forget_et_mobile)
    private EditText et_Mobile;
    /**
     * 验证码
     */
    @ViewInject(R.id.forget_et_code)
    private EditText et_Code;
    /**
     * 重置密码按钮
     */
    @ViewInject(R.id.forget_btn_password)
    private Button btn_ResetPassword;
    /**
     * 取消按钮
     */
    @ViewInject(R.id.forget_btn_cancel)
    private Button btn_BackLogin;
    /**
     * 验证码计时器
     */
    IdentifyingCodeTimeCount time;
    /**
     * 获取TV上的验证码字符串
     */
    private String identifying_code;


    @Override
    public void init() {
        ActivitySwtitchControl.getInstance().setResetPasswordPages(this);
        // Read before the timer runs, because onTick overwrites the label and onFinish restores it
        // from this saved text.
        identifying_code = tv_Code.getText().toString();
        // 120000 ms in total with a tick every 1000 ms, so the label counts down from about 119
        // seconds.
        time = new IdentifyingCodeTimeCount(120000, 1000);

        // When Constants.PHONE_NUMBER is set, it is filled in and the field is locked, so only the
        // code has to be typed.
        if (!TextUtils.isEmpty(Constants.PHONE_NUMBER)) {
            et_Mobile.setText(Constants.PHONE_NUMBER);
            et_Mobile.setEnabled(false);
        }
        tv_Code.setOnClickListener(this);
        btn_ResetPassword.setOnClickListener(this);
        btn_BackLogin.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_btn_cancel:
                backLogin();
                break;
            case R.id.forget_btn_password:
                resetPassword();
                break;
            case R.id.forget_tv_code:
                getCode();
                break;
            default:
                break;
        }
    }

    /**
     * 返回登录界面
     */
    private void backLogin() {
        finish();
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        final String phonenum = et_Mobile.getText().toString();
        String code = et_Code.getText().toString();

        // The validators show their own toast and return "wrong" on bad input, or "" when it is
        // acceptable, so the caller only has to stop here.
        if (forgetPasswordFormatJudgment(phonenum, code).equals("wrong"))
            return;

        // Request type 2 is sent with the device id; phonenum is final so the callback can pass it
        // on to the next screen.
        new HttpService(this).resetPassword(phonenum, Constants.DEVICE_ID, code, 2, new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean nullBean) {
                Intent intent = new Intent(ForgetPasswordActivity.this, ResetPasswordActivity.class);
                intent.putExtra("phoneNumber", phonenum);
                startActivity(intent);
            }

            @Override
            public void failed(int responseCode, String message) {
                showToast(message);
            }


        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {

        String phone = et_Mobile.getText().toString();
        if (codeFormatJudgment(phone).equals("wrong"))
            return;

        // 启动倒计时
        time.start();
        // The timer was started just before this request, so the button stays disabled while the
        // SMS request is pending.
        new HttpService(this).sendShortMagCheckCode(phone, new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean nullBean) {
                showDialog("提示", "验证码已发送", null);
            }

            @Override
            public void failed(int responseCode, String message) {
                showToast(message);
                // cancel stops further ticks, and the direct onFinish call restores the label and
                // re-enables the button at once, so another code can be requested.
                time.cancel();
                time.onFinish();
            }
        });
    }

    /**
     * 重置密码格式的判断
     */
    private String forgetPasswordFormatJudgment(String phone, String code) {

        if (TextUtils.isEmpty(phone)) {
            showToast("请您填写手机号");
            return "wrong";
        }
        // matches requires exactly 11 digits, so substring(0, 1) only runs on an 11-character
        // string, and the number must also start with 1; a 10-digit entry, for example, is
        // rejected and the field is cleared.
        if (!phone.matches("[0-9]{11}") || !phone.substring(0, 1).equals("1")) {

            //在输入号码位数不正确时，将输入信息进行清空
            et_Mobile.setText("");
            showToast("请输入您正确的手机号");
            return "wrong";
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请您输入验证码");
            return "wrong";
        }
        return "";
    }

    /**
     * 获取验证码格式的判断
     */
    private String codeFormatJudgment(String phone) {


        if (TextUtils.isEmpty(phone)) {
            showToast("请您填写手机号");
            return "wrong";
        }
        // Same phone rule as forgetPasswordFormatJudgment, without the code check, since no code
        // exists yet when one is being requested.
        if (!phone.matches("[0-9]{11}") || !phone.substring(0, 1).equals("1")) {

            //在输入号码位数不正确时，将输入信息进行清空
            et_Mobile.setText("");
            showToast("请输入您正确的手机号");
            return "wrong";
        }
        return "";
    }

    /**
     * 获取验证码计时器
     */
    public class IdentifyingCodeTimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔
         */
        public IdentifyingCodeTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕是执行
            tv_Code.setText(identifying_code);
            tv_Code.setClickable(true);
            tv_Code.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程中执行

            // Setting both flags on each tick keeps the button unusable until onFinish.
            tv_Code.setClickable(false);
            tv_Code.setEnabled(false);
            // Integer division truncates, e.g. 119600 ms left shows "119秒".
            tv_Code.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * 弹出的对话框
     *
     * @param title    标题
     * @param message  消息
     * @param listener 按钮的监听事件
     */
    private void showDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // With a null listener the positive button simply closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", listener)
                .create()
                .show();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks, which would otherwise keep updating tv_Code after the
        // activity is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }


}
