/*
 * Gates a feature behind login. Construction checks a global phone number and either reports
 * success to the listener at once or asks the user in a confirm dialog whether to log in.
 * Accepting opens a full-screen form whose inner click handler checks the phone and password
 * fields and calls the login service. On success it stores the credentials, fills shared globals
 * and reports hasLogin; each cancel path reports notLogin. Both dialogs are non-cancelable, so
 * back presses and outside taps cannot end the flow, and only their buttons can.
 */
package cn.com.evtevia.icharge.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.ForgetPasswordActivity;
import cn.com.evtevia.icharge.activities.GetCode;
import cn.com.evtevia.icharge.activities.RegisterActivity;
import cn.com.evtevia.icharge.activities.WebActivity;
import cn.com.evtevia.icharge.bean.UserLoginBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.igexin.sdk.PushManager;
import com.obnetor.chargingpile.R;

public class LoginStateControl {
    private Context mContext;
    private UserLoginControlListener mListener;
    private Dialog mLoginDialog;

    /**
     * Receives the outcome of the login check; hasLogin may run synchronously inside the
     * constructor, before the caller holds the instance.
     */
    public interface UserLoginControlListener{
        void hasLogin();
        void notLogin();
    }

    /**
     * 用户验证控件
     * @param context Context
     * @param actionName 说明对应功能，用该类来说明，如“充电订单”，用于提示用户如果登录，将可使用该功能。
     * @param listener UserLoginControlListener
     */
    public LoginStateControl(Context context, String actionName, UserLoginControlListener listener){
        mContext = context;
        mListener = listener;
        // The listener must be non-null; when already logged in, no dialog is shown and hasLogin
        // fires before the constructor returns.
        if(isLogin()){
            mListener.hasLogin();
        }else{
            showLoginPointDialog(actionName);

        }
    }

    /**
     * A null or empty global phone number means logged out; the login success callback sets it, so
     * later instances skip the dialogs.
     */
    private boolean isLogin(){
        return !TextUtils.isEmpty(Constants.PHONE_NUMBER);

    }

    private void showLoginPointDialog(String featureName){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // The feature name is placed before the fixed question; the confirm button opens the login
        // form, and the cancel button reports notLogin.
        builder.setMessage(featureName+"功能需要登录，您现在要登录吗？")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoginDialog();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.notLogin();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * The form is inflated without a parent and wired to loginGroupView before the dialog exists;
     * clicks can only arrive after show, by which time mLoginDialog is set, and both cancelLogin
     * and the success callback need it to dismiss.
     */
    private void showLoginDialog(){
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.activity_login_control, null, false);
        new loginGroupView(layout,mContext);

        AlertDialog builder = new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .create();
        mLoginDialog = builder;
        // Window flags, soft-input mode, size and content are applied after show; setContentView
        // replaces the AlertDialog's own content with the inflated form, and MATCH_PARENT makes it
        // fill the screen.
        builder.show();
        Window window = builder.getWindow();
        //清除FLAG_NOT_FOCUSABLE和FLAG_ALT_FOCUSABLE_IM标志,如果dialog中存在EditText,必须添加此句.
        builder.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the keyboard to appear when the dialog gains focus, so typing can start at
        // once.
        builder.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setContentView(layout);
    }

    /**
     * Click handler for the inflated form; it keeps its own context field, set to the outer
     * context, and uses the outer mLoginDialog and mListener to close the form and report the
     * result.
     */
    class loginGroupView implements View.OnClickListener {
        private SharedPreferences sp;
        private TextView btn_Register;
        private TextView btn_Login;
        private TextView btn_Cancel_Login;
        private EditText et_Mobile;
        private EditText et_Password;
        private TextView tv_ForgetPassword;
        private LinearLayout lyout;
        private Context mContext;
        public loginGroupView(LinearLayout layout,Context context){
            lyout = layout;
            mContext = context;
            init();
        }
        private void init() {
            // This private "userInfo" preferences handle is where recordUserInfoToSp saves the
            // credentials after a successful login.
            sp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

            btn_Login = (TextView) lyout.findViewById(R.id.login_btn_login);
            btn_Register = (TextView) lyout.findViewById(R.id.login_btn_register);
            btn_Cancel_Login = (TextView) lyout.findViewById(R.id.login_btn_cancelLogin);
            et_Mobile = (EditText)lyout.findViewById(R.id.login_et_mobile);
            et_Password = (EditText)lyout.findViewById(R.id.login_et_password);
            tv_ForgetPassword = (TextView) lyout.findViewById(R.id.login_tv_forgetpassword);

            btn_Login.setOnClickListener(this);
            btn_Register.setOnClickListener(this);
            btn_Cancel_Login.setOnClickListener(this);
            tv_ForgetPassword.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Register and forgot-password both open WebActivity with a page address in the
            // serializable "url" extra; cancel closes the form and reports notLogin; login passes
            // the raw, untrimmed field text to login.
            switch (v.getId()) {
                case R.id.login_btn_register:
                    Intent intent= new Intent(mContext, WebActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("url","https://app.service.example/ichargeservice/app/index.html#!/createAccount");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    break;
                case R.id.login_btn_cancelLogin:
                    cancelLogin();
                    break;
                case R.id.login_btn_login:
                    final String strMobile = et_Mobile.getText().toString();
                    final String strPwd = et_Password.getText().toString();
                    login(strMobile, strPwd);
                    break;
                case R.id.login_tv_forgetpassword:
                    Intent intent2= new Intent(mContext, WebActivity.class);
                    Bundle bundle2=new Bundle();
                    bundle2.putSerializable("url","https://app.service.example/ichargeservice/app/index.html#!/getPassword");
                    intent2.putExtras(bundle2);
                    mContext.startActivity(intent2);
                    break;
                default:
                    break;
            }
        }



        private void register() {
            Intent intent = new Intent(mContext,
                    RegisterActivity.class);
            mContext.startActivity(intent);
        }

        private void forgetPassword() {
            Intent intent = new Intent(mContext,
                    ForgetPasswordActivity.class);
            mContext.startActivity(intent);
        }

        private void cancelLogin(){
            mLoginDialog.dismiss();
            mListener.notLogin();
        }

        private void login(final String strMobile, final String strPwd){
            // The check covers emptiness only; a failed check has already shown its toast and
            // leaves the form open without sending anything.
            if (!formatJudgment(strMobile, strPwd).equals("wrong")) {

                HttpService httpService = new HttpService(mContext);
                // Device and build details from Constants go along with the credentials; the
                // result comes back through the callback, and only success closes the form.
                httpService.userLogin(strMobile, strPwd, Constants.DEVICE_ID, Constants.PHONE_MODEL, Constants.PHONE_IP, Constants.VERSION_NUMBER,Constants.OS_VERSION,
                        new BsHttpCallBack<UserLoginBean>() {

                            @Override
                            public void succeed(UserLoginBean bean) {

                                // Saves the credentials with auto-login flag 1, then fills the
                                // global customer fields; setting PHONE_NUMBER is what makes
                                // isLogin true for later checks.
                                recordUserInfoToSp(strMobile, strPwd, 1);
                                Constants.CUSTOM_NO = bean.getCustom_no();
                                Constants.PHONE_NUMBER = strMobile;
                                Constants.YUNNAN_CUSTOM_TYPE = bean.getCustom_type();
                                Constants.IS_MULTITASK = bean.getMultiple_type();
                                /**
                                 * 设置別名
                                 */
                                PushManager.getInstance().bindAlias(mContext, Constants.PHONE_NUMBER);
                                // The push alias is bound before the form closes and hasLogin
                                // fires, so listeners run with the globals already set.
                                mLoginDialog.dismiss();
                                mListener.hasLogin();
                            }

                            @Override
                            public void failed(int code, String message) {
                                // On failure the form stays open. Codes 18 and 19 show the message
                                // as a long toast, and 19 also opens GetCode with the typed values
                                // as "mobile" and "mm" extras. Code 21 ends the whole process. Any
                                // other code shows a non-empty message through the reused short
                                // toast.
                                if (code == 18) {
                                    Toast.show(message);
                                } else if (code == 19) {
                                    Toast.show(message);
                                    Intent intent = new Intent(mContext, GetCode.class);
                                    intent.putExtra("mobile", strMobile);
                                    intent.putExtra("mm", strPwd);
                                    mContext.startActivity(intent);
                                }
                                else if (code == 21) {
                                    Process.killProcess(Process.myPid());
                                    System.exit(1);
                                }else if (!TextUtils.isEmpty(message)) {
                                    Toast.myShow(message);
                                }

                            }
                        });

            }
        }


        /**
         * Returns "wrong" or an empty string. The phone is checked first, so with both fields
         * empty only the phone prompt appears. A value of " " counts as filled, since isEmpty
         * checks length only.
         */
        private String formatJudgment(String strMobile, String strPwd) {
            String errorString = "";
            if (strMobile.isEmpty()) {
                Toast.show("请您输入手机号");
                errorString = "wrong";
            } else if (strPwd.isEmpty()) {
                Toast.show("请您输入密码");
                errorString = "wrong";
            }
            return errorString;
        }


        /**
         * All three keys go into one edit and are written together; commit writes synchronously
         * and its boolean result is ignored.
         */
        private void recordUserInfoToSp(String mobile, String pwd, int isAutoLogin) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("isAutoLogin", isAutoLogin);
            editor.putString("mobile", mobile);
            editor.putString("pwd", pwd);
            editor.commit();
        }


    }

}
