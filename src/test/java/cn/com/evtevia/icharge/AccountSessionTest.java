/*
 * Checks that both logout paths, NativeApi.logout from the web page and the settings screen's
 * quit, clear the session fields in Constants, the saved user info and the backend session. It
 * also checks that a login from another device makes this device's next request bring up a
 * downline dialog. AccountApi.session returns the device id of an account's current session, or
 * null after logout, and this is how the tests see who is signed in. The dialog's positive button
 * opens a login form, and a successful login there restarts the main hub with CLEAR_TOP and moves
 * the session back to Constants.DEVICE_ID.
 */
package cn.com.evtevia.icharge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import cn.com.evtevia.icharge.activities.CarInfoActivity;
import cn.com.evtevia.icharge.activities.ForgetPasswordActivity;
import cn.com.evtevia.icharge.activities.LoginActivity;
import cn.com.evtevia.icharge.activities.MainActivity;
import cn.com.evtevia.icharge.activities.MainActivity2;
import cn.com.evtevia.icharge.activities.RegisterActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoSetActivity;
import cn.com.evtevia.icharge.base.NativeApi;
import cn.com.evtevia.icharge.bean.UserLoginBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.DownlineStateControl;

import com.obnetor.chargingpile.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import server.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** S7 log out (web bridge and settings), S8 signed in elsewhere → dialog → log in again. */
public class AccountSessionTest extends AccountBaseTest {

    @Test
    public void s7LogoutFromTheWebBridgeAndFromSettingsEndsTheSession() throws Exception {
        logIn(SEED_PHONE, SEED_PASSWORD);
        MainActivity web = start(MainActivity.class, null);
        // The bridge method is called directly rather than through a web view; it ends the session
        // and opens the login screen by itself.
        new NativeApi().logout();   // the "mine" page's logout
        awaitStarted(LoginActivity.class);
        assertSignedOut();
        // The web screen that hosted the page is finished along with the session.
        assertTrue(web.isFinishing());

        logIn(SEED_PHONE, SEED_PASSWORD);
        MyInfoSetActivity settings = start(MyInfoSetActivity.class, null);
        click(settings.findViewById(R.id.my_set_quit));
        awaitStarted(LoginActivity.class);
        assertSignedOut();
        assertTrue(settings.isFinishing());
    }

    /**
     * Signed out means an empty session number and phone, saved info of (2, "", "") and no backend
     * session for the seed account.
     */
    private static void assertSignedOut() {
        assertEquals("", Constants.CUSTOM_NO);
        assertEquals("", Constants.PHONE_NUMBER);
        assertUserInfo(2, "", "");
        assertNull(AccountApi.session(SEED_NO));
    }

    @Test
    public void s8SignedInElsewhereAsksToLogInAgain() throws Exception {
        // DownlineStateControl keeps its dialogs in static fields; both are nulled so the downline
        // reply here builds dialogs for this test's screens.
        for (String name : new String[]{"mTempDialog", "mLoginDialog"}) {   // dialogs of earlier tests' screens
            Field f = DownlineStateControl.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        logIn(SEED_PHONE, SEED_PASSWORD);
        final boolean[] elsewhere = new boolean[1];
        // Logging in with the same account but another device id, through the app's own HTTP
        // service, moves the backend session to "another-phone".
        new HttpService(null).userLogin(SEED_PHONE, SEED_PASSWORD, "another-phone", "", "", "", "", new BsHttpCallBack<UserLoginBean>() {
            @Override
            public void succeed(UserLoginBean bean) {
                elsewhere[0] = true;
            }

            @Override
            public void failed(int code, String message) {
            }
        });
        // The flag is a one-element array because the anonymous callback can only capture
        // effectively final locals.
        await(() -> elsewhere[0]);
        assertEquals("another-phone", AccountApi.session(SEED_NO));

        // any request of this device now gets the downline reply
        start(CarInfoActivity.class, new Intent().setFlags(2));
        AlertDialog notice = awaitDialog("此账户已在其他设备登录,需要重新登录!");
        // Before any tap, the downline reply has already cleared the session phone and set
        // isAutoLogin to 2 in the saved info.
        assertEquals("", Constants.PHONE_NUMBER);
        assertEquals(2, userInfo().getInt("isAutoLogin", 0));
        click(notice.getButton(AlertDialog.BUTTON_POSITIVE));
        // The login form is a dialog, not an activity, so its views are reached through the latest
        // dialog's root view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View form = dialog.findViewById(R.id.login_et_mobile).getRootView();
        // The register and forgot-password links start their screens while the dialog stays; an
        // empty login gives the account toast at once.
        click(form.findViewById(R.id.login_btn_register));
        awaitStarted(RegisterActivity.class);
        click(form.findViewById(R.id.login_tv_forgetpassword));
        awaitStarted(ForgetPasswordActivity.class);
        click(form.findViewById(R.id.login_btn_login));
        assertEquals("请您输入 账号", toast());

        type(form, R.id.login_et_mobile, SEED_PHONE);
        type(form, R.id.login_et_password, SEED_PASSWORD);
        click(form.findViewById(R.id.login_btn_login));
        Intent hub = awaitStarted(MainActivity2.class);
        // FLAG_ACTIVITY_CLEAR_TOP makes Android remove the screens above an existing hub instead
        // of stacking a new one.
        assertTrue((hub.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(!dialog.isShowing());
        assertEquals(SEED_PHONE, Constants.PHONE_NUMBER);
        // The backend session is back on this device's id and the saved info again holds the phone
        // and password.
        assertEquals(Constants.DEVICE_ID, AccountApi.session(SEED_NO));
        assertUserInfo(1, SEED_PHONE, SEED_PASSWORD);
    }
}
