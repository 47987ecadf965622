/*
 * Signs a user in with mobile number and password, or opens web pages for registration and
 * password recovery, or skips login straight to MainActivity2. init attaches onClick to four views
 * and prefills both fields from the "userInfo" preferences. login stops on empty input, then sends
 * the credentials plus device details from Constants to HttpService.userLogin. On success it saves
 * the credentials, copies account fields into Constants, binds the push alias and opens
 * MainActivity2. Failure code 19 instead sends the user to GetCode with the entered credentials.
 */
package cn.com.evtevia.icharge.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;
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

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.login_et_mobile)
    private EditText et_Mobile;

    @ViewInject(R.id.login_et_password)
    private EditText et_Password;

    @ViewInject(R.id.login_tv_forgetpassword)
    private TextView tv_ForgetPassword;

    @ViewInject(R.id.login_btn_login)
    private TextView btn_Login;

    @ViewInject(R.id.login_btn_register)
    private TextView btn_Register;

    @ViewInject(R.id.login_btn_cancelLogin)
    private TextView btn_Cancel_Login;

    /**
     * The "userInfo" preference file; MainActivity.quit clears the same keys ("isAutoLogin",
     * "mobile", "pwd") on logout.
     */
    private SharedPreferences sp;

    @Override
    public void init() {
        sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        btn_Login.setOnClickListener(this);
        btn_Register.setOnClickListener(this);
        btn_Cancel_Login.setOnClickListener(this);
        tv_ForgetPassword.setOnClickListener(this);
        // Must run after sp is assigned, since it reads the stored credentials.
        verificationAutoLogin();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs onCreate again with no saved state each time the activity returns from being
        // stopped.
        onCreate(null);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id; only the four views registered in init reach this listener.
        switch (view.getId()) {
            case R.id.login_btn_login:
                login(et_Mobile.getText().toString(), et_Password.getText().toString());
                break;
            case R.id.login_btn_register:
                register();
                break;
            case R.id.login_tv_forgetpassword:
                forgetPassword();
                break;
            case R.id.login_btn_cancelLogin:
                cancelLogin();
                break;
            default:
                break;
        }
    }

    private void login(final String strMobile, final String strPwd) {
        // formatJudgment has already shown its toast when it returns "wrong", so this only stops
        // the request; any other result lets it proceed.
        if (formatJudgment(strMobile, strPwd).equals("wrong")) return;
        new HttpService(this).userLogin(strMobile, strPwd, Constants.DEVICE_ID, Constants.PHONE_MODEL, Constants.PHONE_IP,
                Constants.VERSION_NUMBER, Constants.OS_VERSION, new BsHttpCallBack<UserLoginBean>() {
                    @Override
                    public void succeed(UserLoginBean bean) {
                        // Stores isAutoLogin 1 with the credentials; quit in MainActivity writes 2
                        // and blanks them.
                        recordUserInfoToSp(strMobile, strPwd, 1);
                        // Later requests read these globals, for example quitLogin sends CUSTOM_NO
                        // and the push alias below uses PHONE_NUMBER, so they must be set before
                        // the next screen opens.
                        Constants.CUSTOM_NO = bean.getCustom_no();
                        Constants.PHONE_NUMBER = strMobile;
                        Constants.YUNNAN_CUSTOM_TYPE = bean.getCustom_type();
                        Constants.IS_MULTITASK = bean.getMultiple_type();
                        // The push alias is the phone number, which is why PHONE_NUMBER is
                        // assigned first; quit unbinds the same alias.
                        PushManager.getInstance().bindAlias(mContext, Constants.PHONE_NUMBER);
                        Intent intent = new Intent(LoginActivity.this, MainActivity2.class);
                        startActivity(intent);
                        // Finishing removes the login screen from the back stack once signed in.
                        finish();
                    }

                    @Override
                    public void failed(int code, String message) {
                        // Code 18 only shows the server message. Code 19 shows it and opens
                        // GetCode with the mobile under "mobile" and the password under "mm",
                        // leaving this activity open and recorded through setTempActivity. Any
                        // other code toasts via myShow only when the message is non-empty.
                        if (code == 18) {
                            Toast.show(message);
                        } else if (code == 19) {
                            Toast.show(message);
                            Intent intent = new Intent(LoginActivity.this, GetCode.class);
                            intent.putExtra("mobile", strMobile);
                            intent.putExtra("mm", strPwd);
                            ActivitySwtitchControl.getInstance().setTempActivity(LoginActivity.this);
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(message)) Toast.myShow(message);
                    }
                });
    }

    /**
     * register and forgetPassword both open WebActivity with the page address in a Bundle under
     * "url"; they differ only in the page requested.
     */
    private void register() {
        Intent intent = new Intent(this, WebActivity.class);
        Bundle bunlde = new Bundle();
        bunlde.putSerializable("url", "https://charging.example/ichargeservice/app/index.html#!/createAccount");
        intent.putExtras(bunlde);
        startActivity(intent);
    }

    private void forgetPassword() {
        Intent intent = new Intent(this, WebActivity.class);
        Bundle bunlde = new Bundle();
        bunlde.putSerializable("url", "https://charging.example/ichargeservice/app/index.html#!/getPassword");
        intent.putExtras(bunlde);
        startActivity(intent);
    }

    /**
     * Continues into MainActivity2 without signing in and drops this screen from the back stack.
     */
    private void cancelLogin() {
        startActivity(new Intent(this, MainActivity2.class));
        this.finish();
    }

    /**
     * The account is checked first, so with both fields empty only the account prompt appears.
     * isEmpty does not trim, so a field of spaces passes.
     */
    private String formatJudgment(String mobile, String password) {
        if (mobile.isEmpty()) {
            Toast.show("请您输入账号");
            return "wrong";
        }
        if (password.isEmpty()) {
            Toast.show("请您输入密码");
            return "wrong";
        }
        return "";
    }

    private void recordUserInfoToSp(String mobile, String pwd, int autoLogin) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("isAutoLogin", autoLogin);
        editor.putString("mobile", mobile);
        editor.putString("pwd", pwd);
        // commit writes synchronously, so the values are stored before MainActivity2 starts.
        editor.commit();
    }

    /**
     * Only fills the input fields; no login request is sent here. With nothing stored the defaults
     * are empty strings, leaving both fields blank.
     */
    private void verificationAutoLogin() {
        String mobile = sp.getString("mobile", "");
        String pwd = sp.getString("pwd", "");
        et_Mobile.setText(mobile);
        et_Password.setText(pwd);
    }

}
