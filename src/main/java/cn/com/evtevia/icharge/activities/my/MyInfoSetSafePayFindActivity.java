/*
 * Resets a forgotten payment password, proving ownership with a vehicle plate number and an SMS
 * code instead of the old password. The send view runs getCodeHandler, which checks that the
 * plate, new password and confirmation are filled, that the new password is 6 to 18 characters,
 * that the plate matches the plate pattern and that both passwords agree. It then requests the SMS
 * and starts the 120-second IdentifyingCodeTimeCount only after that succeeds. submit repeats
 * those checks, also requires the code, and calls resetPayPassword in mode 2 with the plate in
 * place of an old password.
 */
package cn.com.evtevia.icharge.activities.my;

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
import cn.com.evtevia.icharge.tools.Toast;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_setsafe_payfind)
public class MyInfoSetSafePayFindActivity extends BaseActivity implements View.OnClickListener
{

    @ViewInject(R.id.my_setsafepayfind_submit)
    private Button submitBtn;

    @ViewInject(R.id.tv_header_left)
    private TextView tvBack;

    @ViewInject(R.id.tv_header_middle)
    private TextView tvHeader;

    @ViewInject(R.id.tv_header_right)
    private TextView tvRight;

    //验证码
    @ViewInject(R.id.my_setsafepayfind_send)
    private TextView tvLogin_Send;

    //验证码
    @ViewInject(R.id.my_setsafepayfind_auth)
    private EditText etLogin_Auth;
    /**
     * Holds the plate number: both submit and getCodeHandler read it as plateNum.
     */
    @ViewInject(R.id.my_setsafepayfind_old)
    private EditText etLogin_Old;
    @ViewInject(R.id.my_setsafepayfind_new)
    private EditText etLogin_New;
    @ViewInject(R.id.my_setsafepayfind_newagain)
    private EditText etLogin_NewAgain;

    IdentifyingCodeTimeCount time;
    String identifying_code;

    @Override
    public void init()
    {
        tvBack.setText(getString(R.string.back));
        tvHeader.setText(getString(R.string.set_safe_payfind_title));
        tvRight.setVisibility(View.INVISIBLE);


        identifying_code = tvLogin_Send.getText().toString();
        // 120 000 ms in total with 1 000 ms ticks; it is created in init, so every click path can
        // use it.
        time = new IdentifyingCodeTimeCount(120 * 1000, 1000);
        tvBack.setOnClickListener(this);
        tvLogin_Send.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy()
    {
        if (time != null)
        {
            // Stops any running countdown, so no tick touches the send view after the activity is
            // destroyed.
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v)
    {
        // The send view goes straight to getCodeHandler, which does its own validation; this flow
        // has no server check of an old password.
        switch (v.getId())
        {
            case R.id.tv_header_left:
                finish();
                break;
            case R.id.my_setsafepayfind_send:
                getCodeHandler();
                break;
            case R.id.my_setsafepayfind_submit:
                submit();
                break;
        }
    }


    private void submit()
    {
        String plateNum = etLogin_Old.getText().toString();

        final String newPW = etLogin_New.getText().toString();
        String newAgain = etLogin_NewAgain.getText().toString();
        String auth = etLogin_Auth.getText().toString();

        //判断都不为空：验证码、车牌号、新密码、确认新密码
        if (TextUtils.isEmpty(auth) || TextUtils.isEmpty(plateNum) || TextUtils.isEmpty(newPW) || TextUtils.isEmpty(newAgain))
        {
            showToast(getString(R.string.text_null));
            return;
        }

        if (newPW.length() >= 6 && newPW.length() <= 18)
        {

        } else
        {
            showToast("密码长度应为6-18位");
            return;
        }

        // Matches one leading character from the listed Chinese characters or A-Z, then one
        // letter, then four letters or digits, then one letter, digit or listed suffix character,
        // seven in all. For example, 京A12345 passes, and 京a12345 fails on the lowercase letter.
        String regex="^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$";
        // Checked after the password length, so a bad plate is reported only once the password
        // fields pass.
        if(plateNum.length()==7&&plateNum.matches(regex)){

        }else{
            Toast.myShow("请输入正确的车牌号");
            return;
        }


        //判断新密码和重复密码是否一致
        if (!newPW.equals(newAgain))
        {
            showToast(getString(R.string.wrong_newpw));
            // Only the confirmation is cleared, and the plate and code are kept.
            etLogin_NewAgain.setText("");
            return;
        }


        //重置支付密码
        new HttpService(MyInfoSetSafePayFindActivity.this).resetPayPassword(Constants.CUSTOM_NO,
                Constants.DEVICE_ID, 2, plateNum, newPW, auth, new BsHttpCallBack<NullBean>()
                {

                    // Mode 2 sends the plate number where the change screen sends a hashed old
                    // password; success closes the screen.
                    @Override
                    public void succeed(NullBean entity)
                    {
                        showToast(getString(R.string.change_paypw));
                        finish();
                    }

                    @Override
                    public void failed(int errorCode, String errorMessage)
                    {
                        // The server message is shown as is, and all fields are kept.
                        showToast(errorMessage);
                    }
                });

    }


    private void getCodeHandler()
    {
        // Runs the same checks as submit except the code, so an SMS is requested only once the
        // rest of the form is valid.
        String plateNum = etLogin_Old.getText().toString();
        final String newPW = etLogin_New.getText().toString();
        String newAgain = etLogin_NewAgain.getText().toString();

        //判断都不为空：车牌号、新密码、确认新密码
        if (TextUtils.isEmpty(plateNum) || TextUtils.isEmpty(newPW) || TextUtils.isEmpty(newAgain))
        {
            showToast(getString(R.string.text_null));
            return;
        }

        if (newPW.length() >= 6 && newPW.length() <= 18)
        {

        } else
        {
            showToast("密码长度应为6-18位");
            return;
        }

        String regex="^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$";
        if(plateNum.length()==7&&plateNum.matches(regex)){

        }else{
            Toast.myShow("请输入正确的车牌号");
            return;
        }


        //判断新密码和重复密码是否一致
        if (!newPW.equals(newAgain))
        {
            showToast(getString(R.string.wrong_newpw));
            etLogin_NewAgain.setText("");
            return;
        }
        //发送短信验证码


        new HttpService(MyInfoSetSafePayFindActivity.this).sendShortMagCheckCode(Constants.PHONE_NUMBER, new BsHttpCallBack<NullBean>()
        {

            @Override
            public void succeed(NullBean entity)
            {
                showToast(getString(R.string.checking_code));
                // Started only after the server confirms the send, so a failed request leaves the
                // send view enabled and needs no reset.
                time.start();
            }

            @Override
            public void failed(int errorCode, String errorMessage)
            {
                showToast(errorMessage);
                // No timer call is needed here because the countdown has not been started yet.
                Log.e("msg", errorMessage);
            }
        });
    }

    /**
     * Cooldown driver for the send view: ticks keep it disabled and show the seconds left, and
     * finish restores the get-code label and enables it.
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
            // Integer division, so 45 300 ms left shows 45 followed by the seconds string.
            tvLogin_Send.setText(millisUntilFinished / 1000 + getString(R.string.seconds));
        }
    }
}
