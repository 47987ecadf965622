/*
 * Walks native registration through the protocol page, phone/password/code entry, the pay password
 * and the car details, with each step passing its data forward in Intent extras. It also checks
 * the order in which each screen validates its fields. The new account is looked up in
 * Backend.ACCOUNTS by phone after the car screen's commit, and an account count taken before and
 * after shows that a refused commit adds nothing. PHONE is absent from the seed data, so it is
 * accepted, while SEED_PHONE provokes the already-registered refusal.
 */
package cn.com.evtevia.icharge;

import android.content.Intent;
import android.view.View;

import cn.com.evtevia.icharge.activities.CarInfoActivity;
import cn.com.evtevia.icharge.activities.LoginActivity;
import cn.com.evtevia.icharge.activities.RegisterActivity;
import cn.com.evtevia.icharge.activities.RegisterProtocolActivity;
import cn.com.evtevia.icharge.activities.SetPayPasswordActivity;
import cn.com.evtevia.icharge.globals.Constants;

import com.alibaba.fastjson.JSONObject;
import com.obnetor.chargingpile.R;

import org.junit.Test;
import org.xutils.common.util.MD5;

import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** S4 register natively: phone and SMS code → pay password → car; and the checks of those screens. */
public class AccountRegisterTest extends AccountBaseTest {

    /**
     * A phone that is not among the seed accounts, so both the code request and the final
     * registration are accepted.
     */
    private static final String PHONE = "13911112222";

    @Test
    public void s4RegisterThenLogInWithTheNewAccount() throws Exception {
        RegisterActivity register = start(RegisterActivity.class, null);
        // The protocol link only starts the protocol screen; that screen is built from the
        // captured Intent to check its text and its back button.
        click(register.findViewById(R.id.tv_ActivtyRegister_xieyi));
        RegisterProtocolActivity protocol = start(RegisterProtocolActivity.class, awaitStarted(RegisterProtocolActivity.class));
        assertTrue(text(protocol, R.id.tv).startsWith("用户注册协议"));
        click(protocol.findViewById(R.id.tv_RegPro_goback));
        // The back button finishes the protocol screen, while the register screen stays live and
        // is filled in next.
        assertTrue(protocol.isFinishing());

        type(register, R.id.et_register_phonenum, PHONE);
        click(register.findViewById(R.id.btn_register_get_code));
        awaitDialog("验证码已发送");
        type(register, R.id.et_register_password, "abc123");
        type(register, R.id.et_register_password_again, "abc123");
        type(register, R.id.et_register_identifying_code, Backend.smsCode(PHONE));
        // On success, register moves on to the pay-password screen, and that Intent carries what
        // the later screens need.
        click(register.findViewById(R.id.btn_register));
        Intent next = awaitStarted(SetPayPasswordActivity.class);

        SetPayPasswordActivity payPassword = start(SetPayPasswordActivity.class, next);
        type(payPassword, R.id.et_register_pay_password, "654321");
        type(payPassword, R.id.et_register_pay_password_egin, "654321");
        click(payPassword.findViewById(R.id.btn_set_pay_password));
        next = awaitStarted(CarInfoActivity.class);

        CarInfoActivity car = start(CarInfoActivity.class, next);
        // Opened from registration, the car screen hides its back button; INVISIBLE, unlike GONE,
        // keeps the button's space in the layout.
        assertEquals(View.INVISIBLE, car.findViewById(R.id.tv_CarInfoActivity_goback).getVisibility());
        type(car, R.id.et_carInfoActivity_carType, "比亚迪秦");
        type(car, R.id.et_carInfoActivity_carNum, "粤B12345");
        click(car.findViewById(R.id.btn_carInfoActivity_commit));
        // Commit is asynchronous; the car screen finishing marks the end, and the register and
        // pay-password screens have finished too.
        await(() -> car.isFinishing());
        assertTrue(register.isFinishing() && payPassword.isFinishing());
        // The saved user info holds the new phone and the plain login password, which the login
        // screen below relies on.
        assertUserInfo(1, PHONE, "abc123");
        // Account keys are numbers the backend assigns, so the new entry is found by its phone;
        // get() fails the test if nothing matches.
        JSONObject account = Backend.ACCOUNTS.values().stream().filter(a -> PHONE.equals(a.getString("phone"))).findFirst().get();
        assertEquals(MD5.md5("abc123"), account.getString("password"));
        assertEquals(MD5.md5("654321"), account.getString("pay_password"));
        assertEquals("粤B12345", account.getJSONObject("car").getString("carNumber"));
        assertEquals("比亚迪秦", account.getJSONObject("car").getString("carModel"));
        // Registering does not sign the user in: the session number stays empty until the explicit
        // login below.
        assertEquals("", Constants.CUSTOM_NO);

        // the login screen offers the saved phone and password
        LoginActivity login = start(LoginActivity.class, null);
        assertEquals(PHONE, text(login, R.id.login_et_mobile));
        click(login.findViewById(R.id.login_btn_login));
        // The login is pressed without typing anything and succeeds once the session number equals
        // the custom_no the backend gave the new account.
        await(() -> account.getString("custom_no").equals(Constants.CUSTOM_NO));
    }

    @Test
    public void registerScreenChecksPhonePasswordsAndCode() throws Exception {
        RegisterActivity register = start(RegisterActivity.class, null);
        View getCode = register.findViewById(R.id.btn_register_get_code);
        View ok = register.findViewById(R.id.btn_register);
        click(getCode);
        assertEquals("请您填写手机号", toast());
        type(register, R.id.et_register_phonenum, "23800000000");
        click(getCode);
        assertEquals("请输入您正确的手机号", toast());
        // The invalid phone is cleared from the field, as on the forgot-password screen.
        assertEquals("", text(register, R.id.et_register_phonenum));
        type(register, R.id.et_register_phonenum, SEED_PHONE);
        click(getCode);
        // A registered phone is refused before any code is issued, so smsCode is null and the
        // button gets back its label and enabled state.
        awaitToast("该手机号已注册");
        assertNull(Backend.smsCode(SEED_PHONE));
        assertEquals("获取验证码", text(register, R.id.btn_register_get_code));
        assertTrue(getCode.isEnabled());

        // The register button checks, in order: empty phone, phone format (10 digits below), empty
        // login or confirmation password, length 6–18, equality, then the code.
        type(register, R.id.et_register_phonenum, "");
        click(ok);
        assertEquals("请输入手机号", toast());
        type(register, R.id.et_register_phonenum, "1391111222");
        click(ok);
        assertEquals("请输入您正确的手机号", toast());
        type(register, R.id.et_register_phonenum, PHONE);
        click(ok);
        assertEquals("请输入登录密码", toast());
        type(register, R.id.et_register_password, "abc12");
        click(ok);
        assertEquals("请输入登录密码", toast());
        type(register, R.id.et_register_password_again, "abc12");
        click(ok);
        assertEquals("密码长度应为6-18位", toast());
        // This is 19 characters and abc12 is 5, one either side of the 6–18 range.
        type(register, R.id.et_register_password, "abcdefghij123456789");
        type(register, R.id.et_register_password_again, "abcdefghij123456789");
        click(ok);
        assertEquals("密码长度应为6-18位", toast());
        type(register, R.id.et_register_password, "abc123");
        type(register, R.id.et_register_password_again, "abc124");
        click(ok);
        assertEquals("您输入的两次登录密码不一致，请重新输入", toast());
        type(register, R.id.et_register_password_again, "abc123");
        click(ok);
        assertEquals("请您输入验证码", toast());
        // No code was ever issued for PHONE in this test, so the server refuses 123456 and no
        // screen starts.
        type(register, R.id.et_register_identifying_code, "123456");
        click(ok);
        awaitToast("验证码错误");
        assertNull(nextStarted());
    }

    @Test
    public void payPasswordAndCarScreensCheckTheirInputAndTheServerRefusesAKnownPhone() throws Exception {
        // The pay-password screen is started directly with the extras registration would pass; the
        // login password abc12 has 5 characters.
        Intent intent = new Intent().putExtra("phonenum", SEED_PHONE).putExtra("loginPassword", "abc12");
        SetPayPasswordActivity payPassword = start(SetPayPasswordActivity.class, intent);
        View next = payPassword.findViewById(R.id.btn_set_pay_password);
        type(payPassword, R.id.et_register_pay_password, "654321");
        // Only the first pay field is filled, so the empty confirmation is reported first.
        click(next);
        assertEquals("请输入支付密码", toast());
        type(payPassword, R.id.et_register_pay_password_egin, "654321");
        // With both pay fields filled, the screen checks the login password from its extras and
        // rejects its 5 characters.
        click(next);
        assertEquals("登录密码长度应为6-18位", toast());

        // putExtra replaces loginPassword on the same Intent, so this second instance gets a valid
        // 6-character login password.
        payPassword = start(SetPayPasswordActivity.class, intent.putExtra("loginPassword", "abc123"));
        next = payPassword.findViewById(R.id.btn_set_pay_password);
        // 65432 breaks the pay password's own 6–18 length rule.
        type(payPassword, R.id.et_register_pay_password, "65432");
        type(payPassword, R.id.et_register_pay_password_egin, "65432");
        click(next);
        assertEquals("支付密码长度应为6-18位", toast());
        // Only the first field changes, so the two pay fields now differ.
        type(payPassword, R.id.et_register_pay_password, "654321");
        click(next);
        assertEquals("两次输入支付密码不一致", toast());
        // None of these refusals started the car screen.
        assertNull(nextStarted());

        // a phone registered meanwhile: the car step shows the server's refusal
        CarInfoActivity car = start(CarInfoActivity.class, new Intent(intent).putExtra("payPassword", "654321").setFlags(1));
        // The count before commit lets the test show that the refused registration added no
        // account.
        int accounts = Backend.ACCOUNTS.size();
        click(car.findViewById(R.id.btn_carInfoActivity_commit));
        awaitToast("该手机号已注册");
        // The car screen stays open after the server's refusal.
        assertTrue(!car.isFinishing());
        assertEquals(accounts, Backend.ACCOUNTS.size());
    }
}
