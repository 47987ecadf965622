package cn.com.evtevia.icharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.LoginActivity;
import cn.com.evtevia.icharge.activities.MainActivity2;
import cn.com.evtevia.icharge.globals.Constants;

import com.obnetor.chargingpile.R;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the account tests: the seed account, typing, toasts, dialogs, started screens. */
public abstract class AccountBaseTest extends AppTestBase {

    static final String SEED_NO = "0010000000000001";
    static final String SEED_PHONE = "13800000000";
    static final String SEED_PASSWORD = "123456";

    @Before
    public void signedOut() {
        Constants.CUSTOM_NO = "";
        Constants.PHONE_NUMBER = "";
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void awaitToast(final String message) throws Exception {
        await(() -> message.equals(toast()));
    }

    /** The latest dialog's message, or null. */
    static String dialogMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null || !d.isShowing() ? null : String.valueOf(shadowOf(d).getMessage());
    }

    static AlertDialog awaitDialog(final String message) throws Exception {
        await(() -> message.equals(dialogMessage()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Waits until the app starts a screen of this class (skipping others) and returns its intent. */
    static Intent awaitStarted(final Class<? extends Activity> cls) throws Exception {
        final Intent[] found = new Intent[1];
        await(() -> {
            Intent i;
            while ((i = nextStarted()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static SharedPreferences userInfo() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    static void assertUserInfo(int autoLogin, String mobile, String pwd) {
        assertEquals(autoLogin, userInfo().getInt("isAutoLogin", 0));
        assertEquals(mobile, userInfo().getString("mobile", null));
        assertEquals(pwd, userInfo().getString("pwd", null));
    }

    /** Logs in through the login screen and waits for the session and the hub. */
    static void logIn(String phone, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.login_et_mobile, phone);
        type(login, R.id.login_et_password, password);
        click(login.findViewById(R.id.login_btn_login));
        awaitStarted(MainActivity2.class);
    }
}
