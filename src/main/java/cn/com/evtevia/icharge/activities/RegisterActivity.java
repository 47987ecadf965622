/*
 * Registration screen. It checks the phone number format, asks the server to send an SMS code, and
 * submits the phone, code and device id before moving to SetPayPasswordActivity with the phone and
 * login password. Getting a code takes two server calls in a row, beforeGetCode then
 * sendShortMagCheckCode, while one IdentifyingCodeTimeCount keeps the code button disabled and
 * counting down. Both validators show a toast and return "wrong" on bad input, and callers stop on
 * that value. The countdown restarts when the second call begins and is reset through onFinish on
 * any failure.
 */
package cn.com.evtevia.icharge.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import cn.com.evtevia.icharge.tools.ActivitySwtitchControl;
import cn.com.evtevia.icharge.utils.StringUtil;

import com.obnetor.chargingpile.R;
import com.ta.utdid2.android.utils.StringUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能: 注册界面
 */
@ContentView(R.layout.activity_register)
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.et_register_password)
    private EditText et_register_password;
    @ViewInject(R.id.et_register_password_again)
    private EditText et_register_password_again;
    @ViewInject(R.id.et_register_identifying_code)
    private EditText et_register_identifying_code;
    @ViewInject(R.id.et_register_phonenum)
    private EditText et_register_phonenum;
    @ViewInject(R.id.register_btn_cancel)
    private Button btn_BackLogin;
    @ViewInject(R.id.btn_register)
    private Button btn_Register;
    @ViewInject(R.id.btn_register_get_code)
    private TextView btn_RegisterGetCode;
    @ViewInject(R.id.tv_ActivtyRegister_xieyi)
    private TextView tv_register_xieyi;
    /**
     * Single timer shared by both code requests; calling cancel then start restarts it from the
     * full duration.
     */
    private IdentifyingCodeTimeCount time;
    /**
     * The code button's original label, captured before any countdown rewrites it and restored by
     * onFinish.
     */
    private String identifying_code;

    @Override
    public void init() {
        ActivitySwtitchControl.getInstance().setRegistPages(this);

        identifying_code = btn_RegisterGetCode.getText().toString();

        // 120000 ms in total with 1000 ms ticks, so the button shows the remaining whole seconds
        // counting down from about 120 before onFinish re-enables it.
        time = new IdentifyingCodeTimeCount(120000, 1000);// 构造IdentifyingCodeTimeCount对象

        btn_Register.setOnClickListener(this);
        btn_RegisterGetCode.setOnClickListener(this);
        btn_BackLogin.setOnClickListener(this);
        tv_register_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this,RegisterProtocolActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 注册
            case R.id.btn_register:
                registerHandler();
                break;
            // 获取验证码
            case R.id.btn_register_get_code:
                beforeGetCode();
                break;
            // 返回登录界面
            case R.id.register_btn_cancel:
                RegisterBack();
                break;
            default:
                break;
        }
    }

    /**
     * 返回用户登录界面
     */
    public void RegisterBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the code button after the activity is
        // destroyed; the null check covers a destroy before init ran.
        if (time != null) {
            time.cancel();
        }
    }

    /**
     * 注册模块
     */
    private void registerHandler() {
        final String phonenum = et_register_phonenum.getText()
                .toString();
        final String loginPassword = et_register_password.getText()
                .toString();
        String confirmPassword = et_register_password_again.getText().toString();
        String identifyingCode = et_register_identifying_code.getText().toString();

        String wrongJudgmentCode = registFormatJudgment(
                phonenum, loginPassword, confirmPassword, identifyingCode);
        // Validation has already shown its toast, so returning is all that is left to do.
        if (wrongJudgmentCode.equals("wrong")) {
            return;
        }

        HttpService service = new HttpService(RegisterActivity.this);
        // The form goes to resetPassword with type 1 and without the password. The password is
        // only carried in the intent to SetPayPasswordActivity on success.
        service.resetPassword(phonenum, Constants.DEVICE_ID, identifyingCode, 1, new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean entity) {
                Intent intent = new Intent(RegisterActivity.this, SetPayPasswordActivity.class);
                intent.putExtra("phonenum", phonenum);
                intent.putExtra("loginPassword", loginPassword);
                startActivity(intent);
            }

            @Override
            public void failed(int errCode, String errMsg) {
                showToast(errMsg);
            }
        });
    }

    /***
     * 获取短信校验码
     */
    private void beforeGetCode() {
        final String phonenum = et_register_phonenum.getText().toString();

        String judgmentCode = codeFormatJudgment(phonenum);
        if (judgmentCode.equals("wrong")) {
            return;
        }

        // The countdown starts before the request, so the button cannot be pressed again while the
        // request is pending.
        time.start();

        HttpService service = new HttpService(this);
        service.beforeGetCode(phonenum, "", "", "01", new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean entity) {
                getCodeHandler();
            }

            @Override
            public void failed(int errCode, String errMsg) {
                showToast(errMsg);
                // Cancelling alone would leave the button disabled with a seconds label. Calling
                // onFinish directly restores its label and re-enables it.
                time.cancel();
                time.onFinish();
            }
        });
    }

    private void getCodeHandler() {
        // The number is read from the field and checked again, since it may have been edited while
        // the first request ran.
        final String phonenum = et_register_phonenum.getText()
                .toString();

        String judgmentCode = codeFormatJudgment(phonenum);
        if (judgmentCode.equals("wrong")) {
            return;
        }

        // Restarting gives the full countdown from the moment the SMS request is sent.
        time.cancel();
        time.start();

        HttpService service = new HttpService(this);
        service.sendShortMagCheckCode(phonenum, new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean entity) {
                showDialog("提示", "验证码已发送", null);
            }

            @Override
            public void failed(int errCode, String errMsg) {
                showToast(errMsg);
                time.cancel();
                time.onFinish();
            }
        });
    }

    @Override
    public void showToast(String message) {
        // Null or empty messages are ignored. One Toast is reused, so a new message replaces the
        // text of the one on screen instead of queueing another.
        if (!TextUtils.isEmpty(message)) {
            if (mToast == null) {
                mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(message);
            }
            mToast.show();
        }
    }

    /**
     * 验证注册数据格式
     */
    private String registFormatJudgment(String phonenum, String password,
                                        String password_again, String identifying_code) {
        // A valid phone is exactly 11 digits starting with 1. A 10-digit entry, or one starting
        // with 2, clears the field and fails.
        if (TextUtils.isEmpty(phonenum)) {
            showToast("请输入手机号");
            return "wrong";
        } else if (phonenum.matches("[0-9]{11}")
                && phonenum.substring(0, 1).equals("1") == true && phonenum != null) {
        } else {
            et_register_phonenum.setText("");
            showToast("请输入您正确的手机号");
            return "wrong";
        }

        // Checks run in order and stop at the first failure: both passwords present, then length 6
        // to 18 (5 characters fails, 18 passes), then both entries equal, then a code entered.
        if (TextUtils.isEmpty(password)) {
            showToast("请输入登录密码");
            return "wrong";
        } else if (TextUtils.isEmpty(password_again)) {
            showToast("请输入登录密码");
            return "wrong";
        } else if (password.length() < 6 || password.length() > 18) {
            showToast("密码长度应为6-18位");
            return "wrong";
        } else if (!password.equals(password_again)) {
            showToast("您输入的两次登录密码不一致，请重新输入");
            return "wrong";
        }
        if (TextUtils.isEmpty(identifying_code)) {
            showToast("请您输入验证码");
            return "wrong";
        }
        // An empty string means every check passed.
        return "";
    }

    /**
     * 验证获取验证码的手机是否正确
     */
    private String codeFormatJudgment(String phonenum) {
        // Same phone rule as registration: 11 digits with a leading 1, otherwise the field is
        // cleared.
        if (TextUtils.isEmpty(phonenum)) {
            showToast("请您填写手机号");
            return "wrong";
        } else if (phonenum.matches("[0-9]{11}")
                && phonenum.substring(0, 1).equals("1") == true && phonenum != null) {
        } else {
            et_register_phonenum.setText("");
            showToast("请输入您正确的手机号");
            return "wrong";
        }
        return "";
    }

    /**
     * With a null listener the OK button only dismisses the dialog.
     */
    private void showDialog(String title, String message, DialogInterface.OnClickListener positiveBtnClickListener) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton("确定", positiveBtnClickListener).create().show();
    }

    /**
     * 定义一个倒计时的内部类
     */
    public class IdentifyingCodeTimeCount extends CountDownTimer {
        public IdentifyingCodeTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the label saved in identifying_code and lets the button be pressed again.
            btn_RegisterGetCode.setText(identifying_code);
            btn_RegisterGetCode.setClickable(true);
            btn_RegisterGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btn_RegisterGetCode.setClickable(false);
            btn_RegisterGetCode.setEnabled(false);

            // Integer division truncates, so 59500 ms left shows 59秒.
            btn_RegisterGetCode.setText(
                    millisUntilFinished / 1000
                            + "秒");
        }

    }

    /**
     * 用户名限制(最大长度为10)
     **/
    class EditChangedListener implements TextWatcher {
        /**
         * Latches true once Chinese text is seen, so the maxLen filter stays in place until the
         * field is emptied.
         */
        private boolean tag = false;
        private int maxLen = 0;
        private EditText editText = null;

        public EditChangedListener(int maxLen, EditText editText) {
            this.maxLen = maxLen;
            this.editText = editText;
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            Editable et = editText.getText();
            String stringMaxlen = editText.getText().toString();
            // Trace with maxLen 6: plain letters keep a 10-character limit, and the first Chinese
            // character switches the limit to 6 and latches it. Clearing the field resets the
            // latch and sets the limit to 6 until the next non-Chinese input restores 10.
            if (!tag && StringUtil.isContainChinese(stringMaxlen)) {
                tag = true;
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                        maxLen)});
            }

            if (!tag && !StringUtil.isContainChinese(stringMaxlen)) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                        10)});

            }
            if (StringUtils.isEmpty(stringMaxlen)) {
                tag = false;

                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                        maxLen)});
            }
        }

        /**
         * Only onTextChanged acts; this callback and afterTextChanged exist because TextWatcher
         * requires them.
         */
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
        }

    }
}
