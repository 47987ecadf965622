package cn.com.evtevia.icharge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import cn.com.evtevia.icharge.activities.GetCode;
import cn.com.evtevia.icharge.activities.LoginActivity;
import cn.com.evtevia.icharge.activities.MainActivity2;
import cn.com.evtevia.icharge.activities.WebActivity;
import cn.com.evtevia.icharge.base.AppWebView;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.tools.LoginStateControl;

import com.obnetor.chargingpile.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.AccountApi;
import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S2 log in, S3 SMS check of a new device, S5 register / forgot password as web pages. */
public class AccountLoginTest extends AccountBaseTest {

    @Test
    public void s2LoginSetsTheSessionSavesPrefsAndOpensTheHub() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.login_et_mobile, SEED_PHONE);
        type(login, R.id.login_et_password, SEED_PASSWORD);
        click(login.findViewById(R.id.login_btn_login));
        awaitStarted(MainActivity2.class);
        assertTrue(login.isFinishing());
        assertEquals(SEED_NO, Constants.CUSTOM_NO);
        assertEquals(SEED_PHONE, Constants.PHONE_NUMBER);
        assertEquals(1, Constants.YUNNAN_CUSTOM_TYPE);
        assertUserInfo(1, SEED_PHONE, SEED_PASSWORD);
        assertEquals(Constants.DEVICE_ID, AccountApi.session(SEED_NO));
    }

    @Test
    public void s2LoginDialogOfAProtectedFeatureLogsIn() throws Exception {
        MainActivity2 hub = start(MainActivity2.class, null);
        final int[] loggedIn = new int[1];
        new LoginStateControl(hub, "我的", new LoginStateControl.UserLoginControlListener() {
            @Override
            public void hasLogin() {
                loggedIn[0]++;
            }

            @Override
            public void notLogin() {
            }
        });
        AlertDialog ask = awaitDialog("我的功能需要登录，您现在要登录吗？");
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View form = dialog.findViewById(R.id.login_et_mobile).getRootView();
        click(form.findViewById(R.id.login_btn_login));
        assertEquals("请您输入手机号", toast());
        type(form, R.id.login_et_mobile, SEED_PHONE);
        type(form, R.id.login_et_password, "wrong1");
        click(form.findViewById(R.id.login_btn_login));
        awaitToast("账号或密码错误");
        type(form, R.id.login_et_password, SEED_PASSWORD);
        click(form.findViewById(R.id.login_btn_login));
        await(() -> loggedIn[0] == 1);
        assertEquals(SEED_NO, Constants.CUSTOM_NO);
        assertEquals(SEED_PHONE, Constants.PHONE_NUMBER);
        assertUserInfo(1, SEED_PHONE, SEED_PASSWORD);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void s2LoginChecksFieldsAndShowsTheServersRefusal() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.login_btn_login));
        assertEquals("请您输入账号", toast());
        type(login, R.id.login_et_mobile, SEED_PHONE);
        click(login.findViewById(R.id.login_btn_login));
        assertEquals("请您输入密码", toast());
        type(login, R.id.login_et_password, "654321");
        click(login.findViewById(R.id.login_btn_login));
        awaitToast("账号或密码错误");
        assertEquals("", Constants.CUSTOM_NO);
        assertNull(AccountApi.session(SEED_NO));
        assertFalse(userInfo().contains("mobile"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void s3NewDeviceIsCheckedBySmsThenLogsIn() throws Exception {
        // the seed's account with another phone bound
        String no = "0010000000000004";
        String phone = "13800000004";
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.login_et_mobile, phone);
        type(login, R.id.login_et_password, SEED_PASSWORD);
        click(login.findViewById(R.id.login_btn_login));
        Intent check = awaitStarted(GetCode.class);
        assertEquals("您正在新设备上登录，请进行短信验证", toast());
        assertEquals("", Constants.CUSTOM_NO);

        GetCode getCode = start(GetCode.class, check);
        assertEquals(phone, text(getCode, R.id.forget_et_mobile));
        assertFalse(getCode.findViewById(R.id.forget_et_mobile).isEnabled());
        click(getCode.findViewById(R.id.forget_btn_password));
        assertEquals("请您输入验证码", toast());
        click(getCode.findViewById(R.id.forget_tv_code));
        assertEquals("120秒", text(getCode, R.id.forget_tv_code));
        assertFalse(getCode.findViewById(R.id.forget_tv_code).isEnabled());
        awaitDialog("验证码已发送");
        type(getCode, R.id.forget_et_code, "000000".equals(Backend.smsCode(phone)) ? "111111" : "000000");
        click(getCode.findViewById(R.id.forget_btn_password));
        awaitToast("验证码错误");
        assertEquals("", Constants.CUSTOM_NO);

        type(getCode, R.id.forget_et_code, Backend.smsCode(phone));
        click(getCode.findViewById(R.id.forget_btn_password));
        await(() -> no.equals(Constants.CUSTOM_NO));
        Intent hub = awaitStarted(MainActivity2.class);
        assertTrue((hub.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(login.isFinishing() && getCode.isFinishing());
        assertUserInfo(1, phone, SEED_PASSWORD);
        assertTrue(Backend.ACCOUNTS.get(no).getJSONArray("devices").contains(Constants.DEVICE_ID));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals("获取验证码", text(getCode, R.id.forget_tv_code));
        assertTrue(getCode.findViewById(R.id.forget_tv_code).isEnabled());
    }

    @Test
    public void s5RegisterAndForgotPasswordOpenTheirWebPages() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.login_btn_register));
        WebActivity register = start(WebActivity.class, awaitStarted(WebActivity.class));
        WebView page = ((AppWebView) register.findViewById(R.id.web)).getWebView();
        assertEquals("https://charging.example/ichargeservice/app/index.html#!/createAccount", shadowOf(page).getLastLoadedUrl());
        // the page's "back to the app"
        ((WebActivity.WebAppInterface) shadowOf(page).getJavascriptInterface("Android")).backToApp();
        assertTrue(register.isFinishing());

        click(login.findViewById(R.id.login_tv_forgetpassword));
        WebActivity forgot = start(WebActivity.class, awaitStarted(WebActivity.class));
        page = ((AppWebView) forgot.findViewById(R.id.web)).getWebView();
        assertEquals("https://charging.example/ichargeservice/app/index.html#!/getPassword", shadowOf(page).getLastLoadedUrl());

        // the same buttons in the login dialog of a protected feature
        new LoginStateControl(start(MainActivity2.class, null), "消息", null);
        click(awaitDialog("消息功能需要登录，您现在要登录吗？").getButton(AlertDialog.BUTTON_POSITIVE));
        View form = ShadowDialog.getLatestDialog().findViewById(R.id.login_et_mobile).getRootView();
        click(form.findViewById(R.id.login_btn_register));
        assertEquals("https://app.service.example/ichargeservice/app/index.html#!/createAccount",
                awaitStarted(WebActivity.class).getStringExtra("url"));
        click(form.findViewById(R.id.login_tv_forgetpassword));
        assertEquals("https://app.service.example/ichargeservice/app/index.html#!/getPassword",
                awaitStarted(WebActivity.class).getStringExtra("url"));
    }
}
