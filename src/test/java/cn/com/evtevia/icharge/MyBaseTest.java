package cn.com.evtevia.icharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Button;
import android.view.View;
import android.widget.TextView;

import cn.com.evtevia.icharge.globals.Constants;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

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

    /** The text that each row of the list shows in the view with this id. */
    static String rows(ListView list, int id) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(text(list.getAdapter().getView(i, null, list), id));
        }
        return rows.toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a list row (xUtils drops a row tap within 300 ms of the last tap too). */
    static void clickRow(ListView list, int position) throws Exception {
        Field last = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler").getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        shadowOf(list).performItemClick(position);
        idle();
    }

    /** The next activity started, once the replies that start it are in. */
    static Intent started() throws Exception {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextStarted();
    }

    /** The message of the dialog shown last ("" before any). */
    static String dialog() {
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        return latest == null ? "" : shadowOf(latest).getMessage().toString();
    }

    /** Taps the last dialog's 确定 (its positive button, or the neutral one). */
    static void confirm() throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        click(ok != null && ok.getVisibility() == View.VISIBLE ? ok : dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
    }
}
