/*
 * Exercises the main hub: switching tabs, the login prompt in front of the protected tabs and
 * shortcuts, the home feed loaded from the server, its banner and list items, and pull to refresh.
 * loggedOut resets the static Constants before each test and is also called by HubMessageTest,
 * which shares hub, logIn, shown and dialog too. hub opens WelcomeActivity and then starts
 * MainActivity2 from the intent Welcome started, and shown finds the single visible tab fragment,
 * failing the test if two are showing.
 */
package cn.com.evtevia.icharge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.ActOrStaActivity;
import cn.com.evtevia.icharge.activities.MainActivity2;
import cn.com.evtevia.icharge.activities.WelcomeActivity;
import cn.com.evtevia.icharge.activities.map.QRScanActivity;
import cn.com.evtevia.icharge.activities.map.ShakeActivity;
import cn.com.evtevia.icharge.activities.map.bean.ChargeItem;
import cn.com.evtevia.icharge.activities.my.MyInfoCzActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoHelpCenterLxkfActivity;
import cn.com.evtevia.icharge.activities.my.MySeperateCdActivity;
import cn.com.evtevia.icharge.fragment.FragmentCharge;
import cn.com.evtevia.icharge.fragment.FragmentHome;
import cn.com.evtevia.icharge.fragment.FragmentMessage;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.sharepreferences.SPUtils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnetor.chargingpile.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H1 the hub's tabs and login gate, H2 the home feed and its shortcuts. */
public class HubTest extends AppTestBase {

    @Before
    public void loggedOut() {
        // Signs out by clearing the static fields and sets the customer type to 1; the FTP fields
        // are blanked so the feed test can check the app fills them from the server.
        Constants.CUSTOM_NO = "";
        Constants.PHONE_NUMBER = "";
        Constants.YUNNAN_CUSTOM_TYPE = 1;
        Constants.IS_FROM_FIRST_PAGE = Constants.IS_SHOW_COLLECT = Constants.IS_SHOW_NEAREST = false;
        Constants.FTP_HOST_IP = "";
        Constants.FTP_SERVER_PORT = 21;
    }

    /** The hub as a later start of the app reaches it. */
    static MainActivity2 hub() {
        // Clears both flags before WelcomeActivity runs; the hub is then started with the intent
        // Welcome started next.
        SPUtils.putGuideISShow(RuntimeEnvironment.getApplication(), false);
        SPUtils.putProtocolState(RuntimeEnvironment.getApplication(), false);
        start(WelcomeActivity.class, null);
        return start(MainActivity2.class, nextStarted());
    }

    static void logIn() {
        // The same account as ChargeTest's, set directly with no login request.
        Constants.CUSTOM_NO = "0010000000000001";
        Constants.PHONE_NUMBER = "13800000000";
    }

    /** The one tab fragment that is added and not hidden. */
    static Fragment shown(FragmentActivity activity) {
        // The assertion catches two tabs shown at once, as a recreated activity could leave them.
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden()) {
                assertNull("two tabs shown", shown);
                shown = f;
            }
        }
        return shown;
    }

    static AlertDialog dialog() {
        // The newest dialog of any kind, cast to AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String started() {
        // Consumes the next started intent; null when none is pending.
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tabsSwitchAndTheProtectedOnesAskForLogin() throws Exception {
        MainActivity2 hub = hub();
        // The charge tab is shown first; its instance is kept to check that switching back reuses
        // it.
        assertTrue(shown(hub) instanceof FragmentCharge);
        Fragment charge = shown(hub);
        click(hub.findViewById(R.id.main_home));
        assertTrue(shown(hub) instanceof FragmentHome);

        click(hub.findViewById(R.id.main_my));
        assertEquals("我的功能需要登录，您现在要登录吗？", shadowOf(dialog()).getMessage().toString());
        // Declining the login keeps the home radio checked and home shown.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(((RadioButton) hub.findViewById(R.id.main_home)).isChecked());
        assertTrue(shown(hub) instanceof FragmentHome);

        click(hub.findViewById(R.id.main_message));
        // Accepting opens the login dialog; logging in with the seed credentials moves to the
        // message tab and sets the customer number.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        AlertDialog login = dialog();
        ((EditText) login.findViewById(R.id.login_et_mobile)).setText("13800000000");
        ((EditText) login.findViewById(R.id.login_et_password)).setText("123456");
        click(login.findViewById(R.id.login_btn_login));
        await(() -> shown(hub) instanceof FragmentMessage);
        assertEquals("0010000000000001", Constants.CUSTOM_NO);

        click(hub.findViewById(R.id.main_charge));
        assertEquals(charge, shown(hub));
    }

    @Test
    public void aRecreatedHubStillShowsOneTab() throws Exception {
        // After recreate only one tab is shown, the charge tab selected last; shown's assertion
        // fails on duplicates.
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).setup();
        click(controller.get().findViewById(R.id.main_home));
        click(controller.get().findViewById(R.id.main_charge));
        controller.recreate();
        idle();
        assertTrue(shown(controller.get()) instanceof FragmentCharge);
    }

    @Test
    public void homeShowsTheServersFeedAndItsItemsOpenTheirPages() throws Exception {
        MainActivity2 hub = hub();
        click(hub.findViewById(R.id.main_home));
        View home = shown(hub).getView();
        ListView list = home.findViewById(R.id.listview_home);
        // Waits for the three feed rows and the banner adapter, both loaded from the server.
        await(() -> list.getCount() == 3 && ((ViewPager) home.findViewById(R.id.viewpager_fragment_home)).getAdapter() != null);
        assertEquals("夜间充电半价", title(list, 2));
        // The FTP address comes from the server reply, read here from system properties with these
        // defaults.
        assertEquals(System.getProperty("ftp.host", "127.0.0.1"), Constants.FTP_HOST_IP);
        assertEquals((int) Integer.getInteger("ftp.port", 2121), Constants.FTP_SERVER_PORT);

        // The second radio switches the list; clicking row 1 starts a page whose url is the server
        // host plus the item's path.
        click(home.findViewById(R.id.radio_02));
        assertEquals("快充桩扩容完成", title(list, 1));
        list.performItemClick(null, 1, 1);
        Intent page = nextStarted();
        assertEquals(System.getProperty("nohttp.host") + "/page/n2.html", page.getStringExtra("url"));
        ActOrStaActivity detail = start(ActOrStaActivity.class, page);
        assertEquals("详情", ((TextView) detail.findViewById(R.id.tv_header_middle)).getText());

        ViewPager banner = home.findViewById(R.id.viewpager_fragment_home);
        assertEquals(2, banner.getAdapter().getCount());
        // Instantiates the second banner page and clicks it; the started intent carries that
        // advert's title.
        View advert = (View) banner.getAdapter().instantiateItem(banner, 1);
        advert.performClick();
        assertEquals("新站上线", nextStarted().getStringExtra("title"));

        click(home.findViewById(R.id.tv_home_6));
        Intent shake = nextStarted();
        assertEquals(ShakeActivity.class.getName(), shake.getComponent().getClassName());
        // The shake screen receives a latitude, compared to within 1e-6.
        assertEquals(39.916042, shake.getDoubleExtra("lat", 0), 1e-6);
    }

    @Test
    public void aPictureOfTheHomeFeedIsTheServersImage() throws Exception {
        MainActivity2 hub = hub();
        click(hub.findViewById(R.id.main_home));
        ListView list = shown(hub).getView().findViewById(R.id.listview_home);
        await(() -> list.getCount() == 3);
        // a row shows the picture from the image folder once one of the rows' loads has put it there
        ImageView[] picture = new ImageView[1];
        await(() -> {
            // Each pass builds row 0 afresh, so the picture shows once an earlier load has put the
            // image in place.
            picture[0] = list.getAdapter().getView(0, null, list).findViewById(R.id.iv_home_list);
            return picture[0].getDrawable() != null;
        });
        // the stand-in's placeholder for /img/a1.png: one solid colour
        assertEquals(0xFFEDA55E, ((BitmapDrawable) picture[0].getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void homeShortcutsOpenTheirScreensBehindTheLoginGate() throws Exception {
        MainActivity2 hub = hub();
        click(hub.findViewById(R.id.main_home));
        FragmentHome fragment = (FragmentHome) shown(hub);
        View home = fragment.getView();
        click(home.findViewById(R.id.tv_home_1));
        assertEquals("扫码充电功能需要登录，您现在要登录吗？", shadowOf(dialog()).getMessage().toString());
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining the login starts nothing.
        assertNull(nextStarted());

        logIn();
        // Pairs of shortcut view id and the screen it must open; started consumes each intent so
        // every click is checked on its own.
        Object[][] shortcuts = {{R.id.tv_home_1, QRScanActivity.class}, {R.id.tv_home_3, MySeperateCdActivity.class},
                {R.id.lly_home_callus, MyInfoHelpCenterLxkfActivity.class}, {R.id.lly_home_topup, MyInfoCzActivity.class},
                {R.id.tv_home_7, ActOrStaActivity.class}};
        for (Object[] shortcut : shortcuts) {
            click(home.findViewById((Integer) shortcut[0]));
            assertEquals(((Class<?>) shortcut[1]).getName(), started());
        }
        // Customer type 0 blocks top-up with a toast and starts nothing.
        Constants.YUNNAN_CUSTOM_TYPE = 0;
        click(home.findViewById(R.id.lly_home_topup));
        assertEquals("企业用户无法充值", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        click(home.findViewById(R.id.tv_home_2));
        assertTrue(shown(hub) instanceof FragmentCharge);
        click(hub.findViewById(R.id.main_home));
        // This shortcut selects the charge tab itself.
        click(home.findViewById(R.id.tv_home_4));
        assertTrue(((RadioButton) hub.findViewById(R.id.main_charge)).isChecked());
        assertFalse(Constants.IS_SHOW_COLLECT); // the map tab has shown the favourites
        assertTrue(shown(hub) instanceof FragmentCharge);

        click(hub.findViewById(R.id.main_home));
        // Simulates the shake screen returning result code 107 with an empty ChargeItem, which
        // sends the hub to the charge tab.
        fragment.onActivityResult(1, 107, new Intent().putExtra("shake_out", new ChargeItem()));
        idle();
        assertFalse(Constants.IS_SHOW_NEAREST); // the map tab has shown the station
        assertTrue(shown(hub) instanceof FragmentCharge);
    }

    @Test
    public void pullingDownReloadsTheFeedOnceAndPullingUpStopsAtItsEnd() throws Exception {
        MainActivity2 hub = hub();
        click(hub.findViewById(R.id.main_home));
        View home = shown(hub).getView();
        ListView list = home.findViewById(R.id.listview_home);
        ViewPager banner = home.findViewById(R.id.viewpager_fragment_home);
        PullToRefreshScrollView scroll = home.findViewById(R.id.scroll_home);
        await(() -> banner.getAdapter() != null);

        // Pulling down reloads the feed with the same counts, so a reload does not add rows twice.
        scroll.setRefreshing();
        await(() -> !scroll.isRefreshing());
        assertEquals(3, list.getCount());
        assertEquals(2, banner.getAdapter().getCount());

        // Pulling up has nothing more to load: the count stays at 3 and a toast says so.
        scroll.setRefreshingFromEnd();
        await(() -> !scroll.isRefreshing());
        assertEquals(3, list.getCount());
        assertEquals("全部加载完毕", ShadowToast.getTextOfLatestToast());
    }

    private static String title(ListView list, int row) {
        // The title of a feed row, built fresh from the list's adapter.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_home_list_title)).getText().toString();
    }
}
