/*
 * Changes the payment password of a signed-in user, who must give the old password, a new one
 * typed twice and an SMS code. Tapping the send view runs beforeGetCode, which validates the
 * fields, starts the 120-second IdentifyingCodeTimeCount and has the server check the old
 * password; only on success does getCodeHandler send the SMS. submit validates again and chains
 * two requests: checkPayPassword with the old password as typed, then resetPayPassword in mode 1
 * with its MD5 hash. The forgot link opens MyInfoSetSafePayFindActivity. The inner timer alone
 * controls the send view's label and enabled state.
 */
package cn.com.evtevia.icharge.activities.my;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.obnetor.chargingpile.R;

import org.xutils.common.util.MD5;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_setsafe_pay)
public class MyInfoSetSafePayActivity extends BaseActivity implements View.OnClickListener
{

    @ViewInject(R.id.my_setsafepay_submit)
    private Button submitBtn;

    @ViewInject(R.id.my_setsafepay_find)
    private TextView tvLogin_Find;

    @ViewInject(R.id.tv_header_left)
    private TextView tvBack;

    @ViewInject(R.id.tv_header_middle)
    private TextView tvHeader;

    @ViewInject(R.id.tv_header_right)
    private TextView tvRight;

    //验证码
    @ViewInject(R.id.my_setsafepay_send)
    private TextView tvLogin_Send;

    //验证码
    @ViewInject(R.id.my_setsafepay_auth)
    private EditText etLogin_Auth;
    @ViewInject(R.id.my_setsafepay_old)
    private EditText etLogin_Old;
    @ViewInject(R.id.my_setsafepay_new)
    private EditText etLogin_New;
    @ViewInject(R.id.my_setsafepay_newagain)
    private EditText etLogin_NewAgain;

    IdentifyingCodeTimeCount time;
    String identifying_code;

    @Override
    public void init()
    {
        tvBack.setText(getString(R.string.back));
        tvHeader.setText(getString(R.string.set_safe_pay_title));
        tvRight.setVisibility(View.INVISIBLE);


        identifying_code = tvLogin_Send.getText().toString();
        // Built in every case, so beforeGetCode and the callbacks use it without a null check; it
        // runs 120 000 ms in total and ticks every 1 000 ms.
        time = new IdentifyingCodeTimeCount(120 * 1000, 1000);
        tvBack.setOnClickListener(this);
        tvLogin_Send.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        tvLogin_Find.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Dispatches the four views that init gives this listener; other ids are ignored.
        switch (v.getId())
        {
            case R.id.tv_header_left:
                finish();
                break;
            case R.id.my_setsafepay_find:
                startActivity(new Intent(MyInfoSetSafePayActivity.this,MyInfoSetSafePayFindActivity.class));
                break;
            case R.id.my_setsafepay_send:
                beforeGetCode();
                break;
            case R.id.my_setsafepay_submit:
                submit();
                break;
        }
    }


    private void submit()
    {
        String auth = etLogin_Auth.getText().toString();  //验证码

        String old = etLogin_Old.getText().toString();
        final String newPW = etLogin_New.getText().toString();
        String newAgain = etLogin_NewAgain.getText().toString();

        //判断都不为空：验证码、旧密码、新密码、确认新密码
        if (TextUtils.isEmpty(auth) || TextUtils.isEmpty(old) || TextUtils.isEmpty(newPW) || TextUtils.isEmpty(newAgain))
        {
            showToast(getString(R.string.text_null));
            return;
        }

        // Inclusive range: 6 and 18 characters pass, while 5 or 19 show the length toast.
        if (newPW.length() >= 6 && newPW.length() <= 18)
        {

        } else
        {
            showToast("密码长度应为6-18位");
            return;
        }

        //判断新密码和重复密码是否一致
        if (!newPW.equals(newAgain))
        {
            showToast(getString(R.string.wrong_newpw));
            // Clears only the confirmation field, so the other entries survive.
            etLogin_NewAgain.setText("");
            return;
        }

        //校验原支付密码
        new HttpService(MyInfoSetSafePayActivity.this).checkPayPassword(Constants.CUSTOM_NO, Constants.DEVICE_ID, old, new BsHttpCallBack<NullBean>()
        {

            @Override
            public void succeed(NullBean entity)
            {
                // The fields are read again when the check succeeds, so the values sent are the
                // ones on screen at callback time, not the ones validated above.
                String old1 = etLogin_Old.getText().toString();
                String newPW1 = etLogin_New.getText().toString();
                String auth1 = etLogin_Auth.getText().toString();

                //重置支付密码
                new HttpService(MyInfoSetSafePayActivity.this).resetPayPassword(Constants.CUSTOM_NO,
                        Constants.DEVICE_ID, 1, MD5.md5(old1), newPW1, auth1, new BsHttpCallBack<NullBean>()
                        {

                            // Success closes the screen; nothing is stored locally for the payment
                            // password.
                            @Override
                            public void succeed(NullBean entity)
                            {
                                showToast(getString(R.string.change_paypw));
                                finish();
                            }

                            @Override
                            public void failed(int errorCode, String errorMessage)
                            {
                                showToast(errorMessage);
                            }
                        });
            }

            @Override
            public void failed(int errorCode, String errorMessage)
            {
                // Shown when the old-password check fails, in which case resetPayPassword is never
                // called.
                showToast(errorMessage);
            }
        });

    }


    private void getCodeHandler()
    {
        // Reached only from beforeGetCode, once the server has accepted the old password.
        new HttpService(MyInfoSetSafePayActivity.this).sendShortMagCheckCode(Constants.PHONE_NUMBER, new BsHttpCallBack<NullBean>()
        {

            @Override
            public void succeed(NullBean entity)
            {
                showToast(getString(R.string.checking_code));
            }

            @Override
            public void failed(int errorCode, String errorMessage)
            {
                showToast(errorMessage);
                // Cancels the pending countdown and calls onFinish directly, so the send view is
                // enabled again at once for a retry.
                time.cancel();
                time.onFinish();
                Log.e("msg", errorMessage);
            }
        });
    }

    //获取验证码
    private void beforeGetCode()
    {
        // Runs the same checks as submit minus the code, so the SMS is requested only for a form
        // that could be submitted.
        String oldPw = etLogin_Old.getText().toString();
        String newPw = etLogin_New.getText().toString();
        String newPwAgain = etLogin_NewAgain.getText().toString();

        //判断都不为空：旧密码、新密码、确认新密码
        if (TextUtils.isEmpty(oldPw) || TextUtils.isEmpty(newPw) || TextUtils.isEmpty(newPwAgain))
        {
            showToast(getString(R.string.text_null));
            return;
        }

        if (newPw.length() >= 6 && newPw.length() <= 18)
        {

        } else
        {
            showToast("密码长度应为6-18位");
            return;
        }

        //判断新密码和重复密码是否一致
        if (!newPw.equals(newPwAgain))
        {
            showToast(getString(R.string.wrong_newpw));
            etLogin_NewAgain.setText("");
            return;
        }
        // Starts before the request so the send view is disabled during the round trips and cannot
        // be tapped twice; each failure callback reverses this.
        time.start();
        //先校验旧密码，成功后再发送验证码
        new HttpService(MyInfoSetSafePayActivity.this).beforeGetCode(Constants.CUSTOM_NO,
                Constants.DEVICE_ID, oldPw, "03", new BsHttpCallBack<NullBean>()
                {

                    @Override
                    public void succeed(NullBean entity)
                    {
                        // Moves on to the SMS request; the code string "03" passed to
                        // beforeGetCode here differs from the "02" that the login screen passes.
                        getCodeHandler();
                    }

                    @Override
                    public void failed(int errorCode, String errorMessage)
                    {
                        showToast(errorMessage);
                        time.cancel();
                        time.onFinish();
                    }
                });
    }

    @Override
    protected void onDestroy()
    {
        if (time != null)
        {
            // Stops ticks from updating the send view after the activity is destroyed.
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * Cooldown for the send view: each tick disables it and shows the seconds left, and finish
     * restores the get-code label and enables it.
     */
    public class IdentifyingCodeTimeCount extends CountDownTimer
    {

        public IdentifyingCodeTimeCount(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish()
        {// 计时完毕时触发

            tvLogin_Send.setText(getString(R.string.get_verification_code));
            tvLogin_Send.setClickable(true);
            tvLogin_Send.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {// 计时过程显示

            tvLogin_Send.setClickable(false);
            tvLogin_Send.setEnabled(false);
            // Whole seconds by integer division, so 60 999 ms left shows 60.
            tvLogin_Send.setText(millisUntilFinished / 1000 + getString(R.string.seconds));
        }
    }
}
