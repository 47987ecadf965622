/*
 * Handles a session ended by a login on another device. Creating an instance turns auto-login off
 * and shows a notice that cannot be cancelled. Confirming the notice opens a full-screen login
 * dialog whose inflated layout is wired by the inner loginGroupView; cancelling either dialog
 * returns to MainActivity2. Both dialogs are static and shared by every instance, and the
 * constructor checks them so a second notice does not stack over one already showing. A successful
 * login saves the credentials with auto-login on, fills Constants fields, binds the push alias and
 * returns home.
 */
package cn.com.evtevia.icharge.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.ForgetPasswordActivity;
import cn.com.evtevia.icharge.activities.GetCode;
import cn.com.evtevia.icharge.activities.MainActivity2;
import cn.com.evtevia.icharge.activities.RegisterActivity;
import cn.com.evtevia.icharge.bean.UserLoginBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.igexin.sdk.PushManager;
import com.obnetor.chargingpile.R;

/**
 * @description 账户在其他设备登录时的下线提示与重新登录
 */

public class DownlineStateControl {

    /**
     * Static so that later instances can see whether an earlier notice or login dialog is still
     * showing.
     */
    private static Dialog mTempDialog;
    private static Dialog mLoginDialog;

    private Context mContext;

    /**
     * Acts only when the context is non-null and either the notice was never created or neither
     * dialog is currently showing; otherwise the instance does nothing. cancelAutoLogin runs
     * before the dialog appears, so the flag is written whichever button the user picks.
     */
    public DownlineStateControl(Context context){
        this.mContext = context;
        if(context != null && mTempDialog == null){
            cancelAutoLogin();
            showDownlineStateControl();
        }else if(context != null && !mTempDialog.isShowing() && mLoginDialog == null){
            cancelAutoLogin();
            showDownlineStateControl();
        }else if(context != null && !mTempDialog.isShowing() && !mLoginDialog.isShowing()){
            cancelAutoLogin();
            showDownlineStateControl();
        }
    }

    private void showDownlineStateControl() {
        if(mContext != null){
            // setCancelable(false) stops back or outside taps from closing the notice, so the user
            // has to pick one of the two buttons.
            mTempDialog = new AlertDialog.Builder(mContext).setTitle("提示")
                    .setCancelable(false)
                    .setMessage("此账户已在其他设备登录,需要重新登录!")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {

                            mTempDialog.dismiss();

                            // The notice is dismissed first, so the login dialog replaces it
                            // instead of opening on top of it.
                            showLoginDialog();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {

                            mTempDialog.dismiss();

                            startHome();

                        }
                    })
                    .create();
            mTempDialog.show();
        }
    }

    private void showLoginDialog() {
        // Inflated with a null root, so the size comes from window.setLayout below rather than
        // from the layout's root parameters.
        LinearLayout lyout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_downline, null, false);

        // The instance is not stored; it stays reachable as the click listener set on the layout's
        // views.
        new loginGroupView(lyout,mContext);

        mLoginDialog = new AlertDialog.Builder(mContext).setCancelable(false).create();
        mLoginDialog.show();
        // AlertDialog marks its window as not taking input-method focus when it has no text fields
        // of its own. Clearing these flags lets the EditTexts in the layout installed below
        // receive focus and show the soft keyboard.
        mLoginDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        mLoginDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = mLoginDialog.getWindow();
        window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Replaces the dialog's default content with the inflated login layout after show, so the
        // dialog fills the screen with that layout.
        window.setContentView(lyout);
    }

    /**
     * 返回到MainActivity2
     */
    private void startHome(){
        Intent itHeade = new Intent(mContext, MainActivity2.class);
        // With CLEAR_TOP, if MainActivity2 is already in the task, the activities above it are
        // finished and it is brought to the front.
        itHeade.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(itHeade);
    }

    /**
     * 取消自动登录
     */
    private void cancelAutoLogin() {
        Constants.PHONE_NUMBER = "";
        // Uses the "userInfo" file, not SPUtils' file; recordUserInfoToSp later writes isAutoLogin
        // back to 1 in the same file.
        SharedPreferences sp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("isAutoLogin", 2);//1自动登录，2非自动登录
        // commit writes synchronously, so the flag is saved before the dialog is shown.
        editor.commit();
    }

    /**
     * Receives the same context as the outer instance and handles the four clickable views of the
     * login layout.
     */
    class loginGroupView implements View.OnClickListener{
        private LinearLayout lyout;
        private Context mContext;
        private SharedPreferences sp;

        private Button btn_Login;
        private Button btn_Register;
        private Button btn_Cancel_Login;
        private EditText et_Mobile;
        private EditText et_Password;
        private TextView tv_ForgetPassword;

        public loginGroupView(LinearLayout lyout,Context context){
            this.lyout = lyout;
            this.mContext = context;
            init();
        }

        private void init() {
            sp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

            btn_Login = (Button)lyout.findViewById(R.id.login_btn_login);
            btn_Register = (Button)lyout.findViewById(R.id.login_btn_register);
            btn_Cancel_Login = (Button)lyout.findViewById(R.id.login_btn_cancelLogin);
            et_Mobile = (EditText) lyout.findViewById(R.id.login_et_mobile);
            et_Password = (EditText) lyout.findViewById(R.id.login_et_password);
            tv_ForgetPassword = (TextView) lyout.findViewById(R.id.login_tv_forgetpassword);

            btn_Login.setOnClickListener(this);
            btn_Register.setOnClickListener(this);
            btn_Cancel_Login.setOnClickListener(this);
            tv_ForgetPassword.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the view id; the login button reads the current text of both fields at
            // click time.
            switch (v.getId()){
                case R.id.login_btn_login:
                    login(et_Mobile.getText().toString(), et_Password.getText().toString());
                    break;
                case R.id.login_btn_register:
                    register();
                    break;
                case R.id.login_btn_cancelLogin:
                    cancelLogin();
                    break;
                case R.id.login_tv_forgetpassword:
                    forgetPassword();
                    break;
            }
        }

        private void register(){
            Intent intent = new Intent(mContext, RegisterActivity.class);
            mContext.startActivity(intent);
        }

        private void forgetPassword() {
            Intent intent = new Intent(mContext, ForgetPasswordActivity.class);
            mContext.startActivity(intent);
        }

        private void cancelLogin(){
            // Dismisses the static login dialog before navigating home.
            mLoginDialog.dismiss();
            startHome();
        }

        private void login(final String strMobile, final String strPwd) {
            String strReminder = formatJudgment(strMobile, strPwd);
            // formatJudgment returns "wrong" for an empty field. For example, an empty mobile
            // shows a prompt and sends no request.
            if (!strReminder.equals("wrong")) {
                // Sends the device id, phone model, IP, app version and OS version stored in
                // Constants along with the credentials.
                new HttpService(mContext).userLogin(strMobile, strPwd, Constants.DEVICE_ID, Constants.PHONE_MODEL, Constants.PHONE_IP,
                        Constants.VERSION_NUMBER, Constants.OS_VERSION,
                        new BsHttpCallBack<UserLoginBean>() {
                            @Override
                            public void succeed(UserLoginBean userLoginBean) {
                                // Passing 1 turns auto-login back on, undoing the 2 written by
                                // cancelAutoLogin.
                                recordUserInfoToSp(strMobile, strPwd, 1);
                                Constants.CUSTOM_NO = userLoginBean.getCustom_no();
                                Constants.PHONE_NUMBER = strMobile;
                                Constants.YUNNAN_CUSTOM_TYPE = userLoginBean.getCustom_type();
                                Constants.IS_MULTITASK = userLoginBean.getMultiple_type();
                                //设置个推别名
                                PushManager.getInstance().bindAlias(mContext, Constants.PHONE_NUMBER);

                                mLoginDialog.dismiss();

                                startHome();
                            }

                            @Override
                            public void failed(int code,String message) {
                                // Code 18 only shows the message. Code 19 also opens GetCode with
                                // the mobile and password as extras. Any other code shows a
                                // non-empty message through Toast.myShow. In every case the login
                                // dialog stays open.
                                if (code == 18) {
                                    Toast.show(message);
                                }else if(code == 19){
                                    Toast.show(message);
                                    Intent intent = new Intent(mContext, GetCode.class);
                                    intent.putExtra("mobile", strMobile);
                                    intent.putExtra("mm", strPwd);
                                    mContext.startActivity(intent);
                                } else if (!TextUtils.isEmpty(message)) {
                                    Toast.myShow(message);
                                }
                            }
                        });
            }
        }

        private String formatJudgment(String mobile, String password) {
            // isEmpty checks only for length zero, so a mobile of spaces passes and is sent to the
            // server.
            if (mobile.isEmpty()) {
                Toast.show("请您输入 账号");
                return "wrong";
            } else if (password.isEmpty()) {
                Toast.show("请您输入密码");
                return "wrong";
            } else {
                return "";
            }
        }

        /**
         * Writes the auto-login mode i together with the mobile and password; commit saves them
         * synchronously before the success handler continues.
         */
        private void recordUserInfoToSp(String Phone, String password, int i) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("isAutoLogin", i);//1是自动登录
            editor.putString("mobile", Phone);
            editor.putString("pwd", password);
            //登录成功,记录用户信息
            editor.commit();//提交数据
        }



    }

}
