/*
 * Lets the user enter a new password twice, checks it locally, then sends a reset request with the
 * phone number passed in by the previous screen. On success it saves that phone number with an
 * empty password and auto-login flag 2 to the "userInfo" preferences, then closes the reset pages
 * held by ActivitySwtitchControl. init assigns sp and phoneNumber, so it must have run before a
 * submit. The request's failed callback raises errorCount, and the submit handler checks it before
 * each new request.
 */
package cn.com.evtevia.icharge.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.ActivitySwtitchControl;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 重置密码界面
 */
@ContentView(R.layout.activity_reset_password)
public class ResetPasswordActivity extends BaseActivity {
   //返回
    @ViewInject(R.id.tv_header_left)
    private TextView tvBack;

    @ViewInject(R.id.reset_password_new)
    private TextView reset_password_new; //设置密码
    @ViewInject(R.id.reset_password_again)
    private TextView reset_password_again;  //确认密码
    @ViewInject(R.id.reset_password_submit)
    private Button reset_password_submit;  //提交按钮

    private SharedPreferences sp;

    private String phoneNumber; //手机号码

    //错误次数
    private int errorCount = 0;

    @Override
    public void init() {
        //获取登录信息
        sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        // Registers this screen so that a later finishResetPasswordPages call can close it
        // together with the other reset pages.
        ActivitySwtitchControl.getInstance().setResetPasswordPages(this);
        //接收上一个界面传来的电话号码
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phoneNumber");
    }

    /**
     *  返回按钮
     */
    @Event(R.id.tv_header_left)
    private void goBack(View view) {
        finish();
    }

    /**
     * 重置密码
     *
     * @param v
     */
    @Event(R.id.reset_password_submit)
    private void resetPaw(View v) {

        String password = reset_password_new.getText().toString();
        String secondPaw = reset_password_again.getText().toString();
        // The validator shows its own toast and returns "wrong" on the first failed check, or an
        // empty string when all checks pass, so only "wrong" needs comparing.
        String judgmentResult = forgetPasswordFormatJudgment(password, secondPaw);

        if (!judgmentResult.equals("wrong")) {
            // errorCount counts failed requests. Taps 1 to 5 each send a request; once five
            // have failed, the sixth tap shows the limit message and closes the screen instead.
            if (errorCount < 5) {
                HttpService httpService = new HttpService(ResetPasswordActivity.this);
                //修改支付密码
                httpService.resetPayPassword(phoneNumber, Constants.DEVICE_ID, 3, "", password, "", new BsHttpCallBack<NullBean>() {
                    @Override
                    public void succeed(NullBean loginBean) {
                        showToast("重置密码成功");
                        // Overwrites any stored password with an empty string and sets isAutoLogin
                        // to 2, unlike registration, which stores the login password with 1.
                        recordUserInfoToSp(phoneNumber,"",2);
                        ActivitySwtitchControl.getInstance().setResetPasswordPages(ResetPasswordActivity.this);
                        ActivitySwtitchControl.getInstance().finishResetPasswordPages();
                    }

                    @Override
                    public void failed(int returnCode, String returnMsg) {
                        showToast(returnMsg);
                        // Server-reported and transport failures count toward the limit; local
                        // validation errors never change errorCount.
                        errorCount++;
                    }
                });
            } else {
                showToast("您当前的支付密码错误次数已经达到五次，请重新获取验证码进行验证");
                // Closing the screen forces the user to start the flow again for a new
                // verification code.
                finish();
            }
        }

    }

    /**
     * 保存用户信息到SharedPreferences
     *
     * @param phone  手机号码
     * @param psw    密码
     * @param isAuto 自动登录
     */
    private void recordUserInfoToSp(String phone, String psw, int isAuto) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("isAutoLogin", isAuto);
        editor.putString("mobile", phone);
        editor.putString("pwd", psw);
        // commit writes synchronously, so the values are stored before the pages are closed.
        editor.commit();
    }

    /**
     * 重置支付密码输入字符校验
     */
    private String forgetPasswordFormatJudgment(String password, String secondPaw) {
        // Checks run in order and stop at the first failure, e.g. "12345" with an empty
        // confirmation reports only the length error.
        if (TextUtils.isEmpty(password)) {
            showToast("请填写新的密码");
            return "wrong";
        } else if (password.length() < 6) {
            showToast("密码不能少于6位");
            return "wrong";
        } else if (TextUtils.isEmpty(secondPaw)) {
            showToast("请填写新的密码");
            return "wrong";
        } else if (!password.equals(secondPaw)) {
            showToast("您两次填写的密码不一致，请重新填写");
            return "wrong";
        }
        return "";
    }

}
