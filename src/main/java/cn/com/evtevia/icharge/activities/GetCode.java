/*
 * Verifies a phone number by SMS and then logs in with it. The phone number and the password
 * ("mm") arrive as intent extras, and the phone field is locked. The user requests a code, which
 * starts the same 120-second countdown as the recovery screen, then submits it as a request of
 * type 3. On success, login runs with the passed password, saves the credentials to the "userInfo"
 * preferences and sets the session globals in Constants. It then binds the push alias, opens
 * MainActivity2 and finishes this activity through ActivitySwtitchControl.
 */
package cn.com.evtevia.icharge.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.UserLoginBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.ActivitySwtitchControl;
import cn.com.evtevia.icharge.tools.Toast;

import com.igexin.sdk.PushManager;
import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_get_code)
public class GetCode extends BaseActivity implements View.OnClickListener {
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
     * 确定按钮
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
    /**
     * "userInfo" preferences, written by recordUserInfoToSp after a successful login.
     */
    private SharedPreferences sp;
    /**
     * Password from the "mm" extra; it is never typed here and is only passed to login after the
     * code is accepted.
     */
    private String custom_mm = "";

    @Override
    public void init() {
        sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        // Saved before the timer can overwrite the label, so onFinish can restore it.
        identifying_code = tv_Code.getText().toString();
        time = new IdentifyingCodeTimeCount(120000, 1000);
        tv_Code.setOnClickListener(this);
        btn_ResetPassword.setOnClickListener(this);
        btn_ResetPassword.setText("确定");
        btn_BackLogin.setOnClickListener(this);
        // The field shows the passed number and is disabled, so resetPassword and getCode always
        // use that extra's value.
        et_Mobile.setText(getIntent().getStringExtra("mobile"));
        custom_mm = getIntent().getStringExtra("mm");
        et_Mobile.setEnabled(false);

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
        if (forgetPasswordFormatJudgment(phonenum, code).equals("wrong"))
            return;
        // Type 3 here, against type 2 on the recovery screen; on success the same phone number is
        // logged in with custom_mm instead of a reset screen being opened.
        new HttpService(this).resetPassword(phonenum, Constants.DEVICE_ID, code, 3, new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean nullBean) {
                login(phonenum, custom_mm);
            }

            @Override
            public void failed(int responseCode, String message) {
                showToast(message);
            }


        });
    }


    /**
     * 登录
     */
    private void login(final String strMobile, final String strPwd) {
        // Validation runs again although the number passed the code check, this time adding the
        // non-empty password rule.
        if (formatJudgment(strMobile, strPwd).equals("wrong"))
            return;
        //登录
        new HttpService(this).userLogin(strMobile, strPwd, Constants.DEVICE_ID, Constants.PHONE_MODEL, Constants.PHONE_IP, Constants.VERSION_NUMBER, Constants.OS_VERSION, new
                BsHttpCallBack<UserLoginBean>() {
                    @Override
                    public void succeed(UserLoginBean userLoginBean) {
                        //保存用户信息
                        recordUserInfoToSp(strMobile, strPwd, 1);
                        //保存用户custom_no
                        Constants.CUSTOM_NO = userLoginBean.getCustom_no();
                        // PHONE_NUMBER must be set before bindAlias below, which reads it as the
                        // alias.
                        Constants.PHONE_NUMBER = strMobile;

                        //保存用户类型
                        Constants.YUNNAN_CUSTOM_TYPE=userLoginBean.getCustom_type();

                        //保存多任务状态
                        Constants.IS_MULTITASK = userLoginBean.getMultiple_type();

                        //推送绑定用户手机号
                        PushManager.getInstance().bindAlias(mContext, Constants.PHONE_NUMBER);
                        // CLEAR_TOP reuses an existing MainActivity2 in the task and closes the
                        // activities above it; this activity is then handed to
                        // ActivitySwtitchControl as the temp activity and finished through it.
                        Intent intent = new Intent(GetCode.this, MainActivity2.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        ActivitySwtitchControl.getInstance().setTempActivity(GetCode.this);
                        ActivitySwtitchControl.getInstance().finishTempActivity();

                    }

                    @Override
                    public void failed(int responseCode, String message) {
                        // Code 18 uses Toast.show; other failures use Toast.myShow and only when
                        // there is a message, so an empty message shows nothing.
                        if (responseCode == 18)
                            Toast.show(message);
                        else {
                            if (!TextUtils.isEmpty(message)) {
                                Toast.myShow(message);
                            }
                        }
                    }
                });
    }

    /**
     * Same phone rule as the other validators plus a non-empty password; isEmpty is called
     * directly, so both arguments are expected to be non-null.
     */
    private String formatJudgment(String strMobile, String strPwd) {
        if (strMobile.isEmpty()) {
            Toast.show("请您输入手机号");
            return "wrong";
        }
        if (!strMobile.matches("[0-9]{11}") || !strMobile.substring(0, 1).equals("1")) {

            //在输入号码位数不正确时，将输入信息进行清空
            et_Mobile.setText("");
            Toast.show("请输入您正确的手机号");
            return "wrong";
        }
        if (strPwd.isEmpty()) {
            Toast.show("请您输入密码");
            return "wrong";
        }
        return "";
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The number is taken from the locked field without a format check, and the timer starts
        // before the request so the button stays disabled while the request is pending.
        String phone = et_Mobile.getText().toString();
        time.start();

        new HttpService(this).sendShortMagCheckCode(phone, new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean nullBean) {
                showDialog("提示", "验证码已发送", null);
            }

            @Override
            public void failed(int responseCode, String message) {
                showToast(message);
                // As on the recovery screen, cancel followed by a direct onFinish resets the
                // button at once so another code can be requested.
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
        // Exactly 11 digits starting with 1; the regex fixes the length before substring runs.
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

            tv_Code.setClickable(false);
            tv_Code.setEnabled(false);
            // Integer division truncates, e.g. 45300 ms left shows "45秒".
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
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", listener)
                .create()
                .show();
    }

    @Override
    protected void onDestroy() {
        // cancel keeps ticks from reaching tv_Code after the activity is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    //保存用户信息
    private void recordUserInfoToSp(String mobile, String password, int autoLogin) {
        // commit is synchronous, so the mobile number, password and auto-login flag are stored
        // before MainActivity2 is started.
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("isAutoLogin", autoLogin);
        editor.putString("mobile", mobile);
        editor.putString("pwd", password);
        editor.commit();
    }

}
