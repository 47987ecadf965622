/*
 * Drives the forgotten-password flow through Robolectric screens against the in-process Backend.
 * The phone-and-code screen passes the phone to the reset screen as an Intent extra, and the reset
 * screen's submit changes the password hash the backend stores. The tests share the seeded account
 * (SEED_PHONE, SEED_NO, SEED_PASSWORD) and the static session fields in Constants. Each screen is
 * built with start(), often from the Intent that awaitStarted returns. Replies arrive
 * asynchronously, so results are read only after pumping the main looper through await and the
 * toast or dialog helpers.
 */
package cn.com.evtevia.icharge;

import android.content.Intent;
import android.view.View;

import cn.com.evtevia.icharge.activities.ForgetPasswordActivity;
import cn.com.evtevia.icharge.activities.ResetPasswordActivity;
import cn.com.evtevia.icharge.globals.Constants;

import com.obnetor.chargingpile.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.util.MD5;

import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** S6 forgot login password: SMS code (F701, F704) → new password (F707); and those screens' checks. */
public class AccountPasswordTest extends AccountBaseTest {

    @Test
    public void s6ForgotPasswordSetsANewOneAfterTheSmsCheck() throws Exception {
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, null);
        type(forget, R.id.forget_et_mobile, SEED_PHONE);
        click(forget.findViewById(R.id.forget_tv_code));
        // The button is already disabled right after the click, before any reply, so the countdown
        // starts on the tap and not on the server's answer.
        assertFalse(forget.findViewById(R.id.forget_tv_code).isEnabled());
        awaitDialog("验证码已发送");
        // Backend.smsCode reads the code the backend issued for this phone, so the test types what
        // the SMS would carry.
        type(forget, R.id.forget_et_code, Backend.smsCode(SEED_PHONE));
        click(forget.findViewById(R.id.forget_btn_password));
        // Robolectric does not create the next screen; awaitStarted only yields its Intent, which
        // start() then uses so the reset screen sees the phoneNumber extra.
        Intent next = awaitStarted(ResetPasswordActivity.class);
        assertEquals(SEED_PHONE, next.getStringExtra("phoneNumber"));

        ResetPasswordActivity reset = start(ResetPasswordActivity.class, next);
        type(reset, R.id.reset_password_new, "new-pass");
        type(reset, R.id.reset_password_again, "new-pass");
        click(reset.findViewById(R.id.reset_password_submit));
        // Submitting is asynchronous: the reset screen finishes only after the server's reply has
        // been handled on the main looper.
        await(() -> reset.isFinishing());
        assertEquals("重置密码成功", toast());
        // The earlier forgot-password screen is finished as well, so neither screen stays on the
        // back stack.
        assertTrue(forget.isFinishing());
        assertUserInfo(2, SEED_PHONE, "");
        // The backend stores the MD5 hex of the password, so the plain text is hashed the same way
        // before comparing.
        assertEquals(MD5.md5("new-pass"), Backend.ACCOUNTS.get(SEED_NO).getString("password"));

        // Logging in with the new password checks the change end to end: CUSTOM_NO takes the seed
        // account's number once the login succeeds.
        logIn(SEED_PHONE, "new-pass");
        assertEquals(SEED_NO, Constants.CUSTOM_NO);
    }

    @Test
    public void forgotPasswordScreenChecksPhoneAndCode() throws Exception {
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, null);
        View code = forget.findViewById(R.id.forget_tv_code);
        View next = forget.findViewById(R.id.forget_btn_password);
        click(code);
        assertEquals("请您填写手机号", toast());
        click(next);
        assertEquals("请您填写手机号", toast());
        // An 11-character entry with a letter fails the format check; the field is cleared and the
        // code button stays enabled because no countdown began.
        type(forget, R.id.forget_et_mobile, "1380000000a");
        click(code);
        assertEquals("请输入您正确的手机号", toast());
        assertEquals("", text(forget, R.id.forget_et_mobile));
        assertTrue(code.isEnabled());
        // The right length but a leading 2 is still refused by the next button, so the check
        // covers more than length.
        type(forget, R.id.forget_et_mobile, "23800000000");
        click(next);
        assertEquals("请输入您正确的手机号", toast());
        // A well-formed phone without a code stops at the code toast, which toast() reads at once
        // because it is raised without waiting for a reply.
        type(forget, R.id.forget_et_mobile, "13900000000");
        click(next);
        assertEquals("请您输入验证码", toast());
        click(code);
        awaitDialog("验证码已发送");
        // 13900000000 is not registered: the SMS is issued, but the next button's server check
        // refuses it and no screen is started.
        type(forget, R.id.forget_et_code, Backend.smsCode("13900000000"));
        click(next);
        awaitToast("该手机号未注册");
        assertNull(nextStarted());

        // signed in: the screen takes the session's phone, which cannot be changed
        Constants.PHONE_NUMBER = SEED_PHONE;
        forget = start(ForgetPasswordActivity.class, null);
        assertEquals(SEED_PHONE, text(forget, R.id.forget_et_mobile));
        assertFalse(forget.findViewById(R.id.forget_et_mobile).isEnabled());
    }

    @Test
    public void aCodeRequestWithoutNetworkStopsTheCountdown() throws Exception {
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, null);
        View code = forget.findViewById(R.id.forget_tv_code);
        type(forget, R.id.forget_et_mobile, SEED_PHONE);
        // The old value is kept for the finally block; System.setProperty throws
        // NullPointerException on a null value, so the property must already be set when the test
        // starts.
        String host = System.getProperty("nohttp.host");
        // Port 1 on loopback normally has no listener, so the connection is refused quickly
        // instead of timing out.
        System.setProperty("nohttp.host", "http://127.0.0.1:1");   // the phone is offline
        try {
            click(code);
            // The button is enabled again only when the failure is handled; if the countdown kept
            // running, await would time out after 10 s.
            await(() -> code.isEnabled());
        } finally {
            System.setProperty("nohttp.host", host);
        }
        // The label goes back to its initial text instead of showing a remaining count.
        assertEquals("获取验证码", text(forget, R.id.forget_tv_code));
    }

    @Test
    public void resetScreenChecksThePasswordsAndGivesUpAfterFiveRefusals() throws Exception {
        // opened without the SMS check: the server refuses
        ResetPasswordActivity reset = start(ResetPasswordActivity.class, new Intent().putExtra("phoneNumber", SEED_PHONE));
        View submit = reset.findViewById(R.id.reset_password_submit);
        click(submit);
        assertEquals("请填写新的密码", toast());
        // Five characters break the minimum of 6.
        type(reset, R.id.reset_password_new, "12345");
        click(submit);
        assertEquals("密码不能少于6位", toast());
        // A valid new password with an empty confirmation gives the empty-field toast again, so
        // emptiness of both fields is checked before length and equality.
        type(reset, R.id.reset_password_new, "123456789");
        click(submit);
        assertEquals("请填写新的密码", toast());
        // The confirmation differs only in its last digit, which is enough for the mismatch toast.
        type(reset, R.id.reset_password_again, "123456780");
        click(submit);
        assertEquals("您两次填写的密码不一致，请重新填写", toast());
        type(reset, R.id.reset_password_again, "123456789");
        // Each of the five submits reaches the server and is refused; ShadowToast.reset clears the
        // recorded toasts so every round's refusal is observed afresh.
        for (int i = 0; i < 5; i++) {
            click(submit);
            awaitToast("请先进行短信验证");
            ShadowToast.reset();
        }
        // The sixth tap is answered on the device at once (toast read without waiting): after five
        // refusals the screen gives up and finishes.
        click(submit);
        assertEquals("您当前的支付密码错误次数已经达到五次，请重新获取验证码进行验证", toast());
        assertTrue(reset.isFinishing());
        // The stored hash is still that of the seed password, so none of the refused submits
        // changed it.
        assertEquals(MD5.md5(SEED_PASSWORD), Backend.ACCOUNTS.get(SEED_NO).getString("password"));
    }
}
