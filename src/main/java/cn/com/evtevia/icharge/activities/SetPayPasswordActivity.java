/*
 * Registration step that collects a payment password twice and forwards it, with the phone number
 * and login password from the previous screen, to CarInfoActivity once both passwords are 6 to 18
 * characters and the two entries match. onCreate injects the views and reads both extras, and
 * onClickSetpassword depends on them being set. A separate register request saves the phone number
 * and login password with auto-login flag 1 on success, then closes all registered registration
 * pages.
 */
package cn.com.evtevia.icharge.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.ActivitySwtitchControl;
import cn.com.evtevia.icharge.tools.Toast;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 注册账户设置支付密码
 */
@ContentView(R.layout.activity_set_pay_password)
public class SetPayPasswordActivity extends Activity {

    @ViewInject(R.id.et_register_pay_password)//设置密码
    private EditText et_register_pay_password;

    @ViewInject(R.id.et_register_pay_password_egin)//重复密码
    private EditText et_register_pay_password_egin;

    private SharedPreferences sp;
    private String payPassword;
    private String phonenum;
    private String loginPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before the EditText fields are read; otherwise they stay null.
        x.view().inject(this);
        //获取登录信息
        sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        // Registered so that finishRegistPages can later close this screen along with the other
        // registration pages.
        ActivitySwtitchControl.getInstance().setRegistPages(this);
        //获取手机号码
        Intent intent = getIntent();
        phonenum = intent.getStringExtra("phonenum");
        loginPassword = intent.getStringExtra("loginPassword");

    }


    /**
     *  注册时设置支付密码
     */
    public void onClickSetpassword(View v){
        String payPassword=et_register_pay_password.getText().toString();//设置密码
        String payPasswordEgin=et_register_pay_password_egin.getText().toString();//重复密码
        // Checks run in order: emptiness, login password length, payment password length, then
        // match. For example, "12345" twice reports the payment length error.
        if (TextUtils.isEmpty(payPasswordEgin) || TextUtils.isEmpty(payPassword)) {
            Toast.myShow("请输入支付密码");
        } else {
            //判断登录密码
            if ((loginPassword.length() < 6) || (loginPassword.length() > 18)) {
                Toast.myShow("登录密码长度应为6-18位");
            } else {
                //判断支付密码长度
                if ((payPassword.length()) < 6 || (payPassword.length() > 18)) {
                    Toast.myShow("支付密码长度应为6-18位");
                } else {
                    if (!payPassword.equals(payPasswordEgin)) {
                        Toast.myShow("两次输入支付密码不一致");

                    } else {
                        // This screen stays open, and the three values travel on as extras to the
                        // next step.
                        Intent intent = new Intent(SetPayPasswordActivity.this,CarInfoActivity.class);
                        intent.setFlags(1);
                        intent.putExtra("phonenum", phonenum);
                        intent.putExtra("loginPassword", loginPassword);
                        intent.putExtra("payPassword", payPassword);
                        startActivity(intent);
                    }
                }
            }
        }

    }
    /**
     *  注册接口
     */
    private void userInfoRegister() {
        HttpService httpService = new HttpService(SetPayPasswordActivity.this);
        // The phone number, login password and payment password are sent; the remaining fields are
        // empty strings.
        httpService.userInfoRegister(phonenum,loginPassword,payPassword,"","","","", new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean userInfoBean) {
                Toast.myShow("注册成功");
                // Storing isAutoLogin as 1 with the real login password enables automatic login on
                // later launches.
                recordUserInfoToSp(phonenum, loginPassword, 1);
                //注册成功后结束注册界面
                ActivitySwtitchControl.getInstance().setRegistPages(SetPayPasswordActivity.this);
                ActivitySwtitchControl.getInstance().finishRegistPages();
            }
            @Override
            public void failed(int returnCode, String returnMsg) {
                // Only the server message is shown; nothing is counted and the user can resubmit.
                Toast.show(returnMsg);
            }
        });

    }
    /**
     * 保存用户信息到SharedPreferences
     * @param phone 手机号码
     * @param psw 密码
     * @param isAuto 自动登录
     */
    private void recordUserInfoToSp(String phone, String psw, int isAuto) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("isAutoLogin", isAuto);
        editor.putString("mobile", phone);
        editor.putString("pwd", psw);
        editor.commit();
    }
}
