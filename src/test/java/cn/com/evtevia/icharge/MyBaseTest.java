package cn.com.evtevia.icharge;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.com.evtevia.icharge.globals.Constants;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/** The "My" area's tests: signed in as the seed account (a province user, custom_type 1). */
public abstract class MyBaseTest extends AppTestBase {

    static final String CUSTOM_NO = "0010000000000001";

    @Before
    public void signIn() {
        Constants.CUSTOM_NO = CUSTOM_NO;
        Constants.PHONE_NUMBER = "13800000000";
        Constants.YUNNAN_CUSTOM_TYPE = 1;
    }

    @After
    public void signOut() {
        Constants.CUSTOM_NO = "";
        Constants.PHONE_NUMBER = "";
        Constants.YUNNAN_CUSTOM_TYPE = 0;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
