/*
 * Lets the user set a payment password. Once both fields are non-empty and match, the password is
 * sent to the server with the stored customer number and device id, and the page closes on
 * success.
 */
package cn.com.evtevia.icharge.activities.charge;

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

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_set_pay_pwd)
public class SetPayPwdActivity extends BaseActivity {

    @ViewInject(R.id.charge_btn_back)
    private TextView tvBack;
    @ViewInject(R.id.et_pwd)
    private EditText etPwd;
    @ViewInject(R.id.et_confirm_pwd)
    private EditText etConfirmPwd;
    @ViewInject(R.id.btn_confirm)
    private Button btnSubmit;

    @Override
    public void init() {

    }

    @Event(R.id.btn_confirm)
    private void SubmitPwd(View view) {
        String pwd = etPwd.getText().toString();
        String confirmPwd = etConfirmPwd.getText().toString();
        // The empty check runs first, so a blank pair is reported as missing rather than as a
        // mismatch.
        if (pwd.equals("") || confirmPwd.equals("")) {
            showToast("请输入密码");
            return;
        }
        if (!pwd.equals(confirmPwd)) {
            showToast("您两次输入的密码不一致，请重新输入");
            return;
        }
        HttpService httpService = new HttpService(this);
        // On failure the server's message is shown and the page stays open, so the user can try
        // again.
        httpService.setPayPassword(Constants.CUSTOM_NO, Constants.DEVICE_ID, pwd, new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean data) {
                showToast("设置支付密码成功");
                finish();
            }

            @Override
            public void failed(int code, String message) {
                showToast(message);
            }
        });
    }

    @Event(R.id.charge_btn_back)
    private void goBack(View v) {
        finish();
    }
}
