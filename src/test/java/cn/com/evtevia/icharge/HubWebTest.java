/*
 * Robolectric tests for the web hub MainActivity, its FragmentWebView tabs and the NativeApi
 * object those tabs register with their WebViews, plus the vehicle tab hosted in MainActivity2.
 * Each test starts logged out and logs in where it needs an account. It then calls bridge methods
 * directly, as a page's script would, and checks which activity starts, which tab shows and what
 * toast or dialog appears. State is shared through static fields of Constants and through the
 * application's queue of started activities, which nextStarted and HubTest.started read in order.
 * WebView behaviour is read from its shadow: the last loaded URL, history, goBack count and the
 * registered WebViewClient.
 */
package cn.com.evtevia.icharge;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.ActOrStaActivity;
import cn.com.evtevia.icharge.activities.MainActivity;
import cn.com.evtevia.icharge.activities.MainActivity2;
import cn.com.evtevia.icharge.activities.ProtocolActivity;
import cn.com.evtevia.icharge.activities.map.ChargeInfoActivity;
import cn.com.evtevia.icharge.activities.map.QRScanActivity;
import cn.com.evtevia.icharge.activities.map.ShakeActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoCzActivity;
import cn.com.evtevia.icharge.activities.my.MySeperateCdActivity;
import cn.com.evtevia.icharge.base.AppWebView;
import cn.com.evtevia.icharge.base.NativeApi;
import cn.com.evtevia.icharge.fragment.FragmentCar;
import cn.com.evtevia.icharge.fragment.FragmentCharge;
import cn.com.evtevia.icharge.fragment.FragmentWebView;
import cn.com.evtevia.icharge.globals.Constants;

import com.obnetor.chargingpile.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H5 the web hub MainActivity and the pages' NativeApi bridge; H6 the vehicle tab and the web tabs. */
public class HubWebTest extends AppTestBase {

    /**
     * Prefix of every tab URL; a route name is appended, so the home tab TAG4 is expected at PAGES
     * + "find".
     */
    private static final String PAGES = "https://app.charging.example/ichargeservice/app/index.html#!/";

    @Before
    public void loggedOut() {
        // Reuses HubTest's logged-out setup so every test here begins with no account; tests that
        // need one call HubTest.logIn themselves.
        new HubTest().loggedOut();
    }

    private static FragmentWebView tab(MainActivity hub, String tag) {
        // Tabs are found by fragment tag, so a tab must already have been added (TAG4 after start,
        // TAG2 and TAG3 only after their buttons are clicked) before it can be looked up here.
        return (FragmentWebView) hub.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The bridge object the web tab hands to its pages. */
    private static NativeApi bridge(MainActivity hub) {
        // Goes through the AppWebView wrapper to the Android WebView and asks its shadow for the
        // object registered under the script name NativeApi, the same instance the pages call.
        return (NativeApi) shadowOf(tab(hub, "TAG4").getWebView().getWebView()).getJavascriptInterface("NativeApi");
    }

    private static boolean chargeShown(MainActivity hub) {
        // Requires both the checked tab button and the FragmentCharge content, so a tab bar and
        // content that disagree fail the check.
        return ((RadioButton) hub.findViewById(R.id.main_charge)).isChecked() && HubTest.shown(hub) instanceof FragmentCharge;
    }

    @Test
    public void pageBridgeCallsReachTheWebHub() throws Exception {
        // Logging in before start lets the bridge report the seeded account's customer number and
        // phone.
        HubTest.logIn();
        MainActivity hub = start(MainActivity.class, null);
        NativeApi page = bridge(hub);
        assertEquals("0010000000000001", page.getCustomNo());
        assertEquals("13800000000", page.getPhoneNum());
        assertEquals(Constants.DEVICE_ID, page.getDeviceID());

        // After each call, idle() runs the pending main-looper work so that the started activity
        // is recorded before HubTest.started reads it.
        page.scan();
        idle();
        assertEquals(QRScanActivity.class.getName(), HubTest.started());
        page.avatar();
        idle();
        assertEquals(MyInfoActivity.class.getName(), HubTest.started());
        page.recharge();
        idle();
        assertEquals(MyInfoCzActivity.class.getName(), HubTest.started());
        page.getChargeList();
        idle();
        assertEquals(MySeperateCdActivity.class.getName(), HubTest.started());

        // shake, collect and map all switch the hub to the charge tab. Before collect and map the
        // test returns to home, so each chargeShown check proves that this particular call made
        // the switch.
        page.shake();
        idle();
        assertTrue(chargeShown(hub));
        assertEquals(ShakeActivity.class.getName(), HubTest.started());
        click(hub.findViewById(R.id.main_home));
        page.collect();
        idle();
        assertTrue(chargeShown(hub));
        assertFalse(Constants.IS_SHOW_COLLECT); // the map tab has shown the favourites
        click(hub.findViewById(R.id.main_home));
        page.map();
        idle();
        assertTrue(chargeShown(hub));
    }

    @Test
    public void bridgeCallsAskForLoginAndReachOnlyTheRunningPages() throws Exception {
        // Built without logging in, so the scan call must ask for login rather than start the
        // scanner.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        NativeApi page = bridge(controller.get());
        page.scan();
        idle();
        assertEquals("扫码充电功能需要登录，您现在要登录吗？", shadowOf(HubTest.dialog()).getMessage().toString());
        // Declining the login dialog must leave nothing started.
        HubTest.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(nextStarted());

        HubTest.logIn();
        // With custom type 0, recharge shows the company-user refusal toast and starts no
        // activity.
        Constants.YUNNAN_CUSTOM_TYPE = 0;
        page.recharge();
        idle();
        assertEquals("企业用户无法充值", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // Once the hub is paused and stopped, avatar starts nothing; the bridge only acts for a
        // running hub.
        controller.pause().stop();
        page.avatar();
        idle();
        assertNull(nextStarted());

        // appExit must finish another running activity, here ProtocolActivity, without starting
        // anything new.
        ProtocolActivity agreement = start(ProtocolActivity.class, null);
        page.appExit();
        idle();
        assertTrue(agreement.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void pageBridgeCallsReachTheAppsHub() throws Exception {
        // The apps hub is started first so that logout can be seen finishing it.
        MainActivity2 hub = HubTest.hub();
        HubTest.logIn();
        // ActOrStaActivity hosts its own AppWebView; its bridge is checked to reach the apps hub's
        // screens too.
        AppWebView detail = start(ActOrStaActivity.class, null).findViewById(R.id.webview);
        NativeApi page = (NativeApi) shadowOf(detail.getWebView()).getJavascriptInterface("NativeApi");
        page.recharge();
        idle();
        assertEquals(MyInfoCzActivity.class.getName(), HubTest.started());
        page.shake();
        idle();
        assertEquals(ShakeActivity.class.getName(), HubTest.started());
        // logout finishes the apps hub, and await polls until isFinishing is true; the customer
        // number is then cleared to "".
        page.logout();
        await(hub::isFinishing);
        assertEquals("", Constants.CUSTOM_NO);
    }

    @Test
    public void vehicleTabOpensThePileDetailAndWebTabsLoadTheirPages() throws Exception {
        MainActivity2 host = HubTest.hub();
        FragmentCar car = new FragmentCar();
        // FragmentCar is added by hand into main_content; idle lets the commit run, so getView is
        // non-null afterwards.
        host.getSupportFragmentManager().beginTransaction().add(R.id.main_content, car).commit();
        idle();
        TextView header = car.getView().findViewById(R.id.tv_car_header);
        click(header);
        // A single header click both rewrites the header text and starts ChargeInfoActivity.
        assertEquals("单击了标题", header.getText().toString());
        assertEquals(ChargeInfoActivity.class.getName(), HubTest.started());

        HubTest.logIn();
        MainActivity hub = start(MainActivity.class, null);
        // Each web tab loads its own route when first shown: TAG4 loads find, TAG2 message, TAG3
        // mine. The last tab clicked must be the one shown.
        assertEquals(PAGES + "find", url(tab(hub, "TAG4")));
        click(hub.findViewById(R.id.main_message));
        assertEquals(PAGES + "message", url(tab(hub, "TAG2")));
        click(hub.findViewById(R.id.main_my));
        assertEquals(PAGES + "mine", url(tab(hub, "TAG3")));
        assertEquals(tab(hub, "TAG3"), HubTest.shown(hub));
    }

    @Test
    public void aRecreatedWebHubLoadsItsPageAgain() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // After recreate, the new instance must load find again and hold exactly one fragment, so
        // restoring state leaves no second copy of the tab.
        controller.recreate();
        idle();
        assertEquals(PAGES + "find", url(tab(controller.get(), "TAG4")));
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    private static String url(FragmentWebView tab) {
        // Reads the URL most recently passed to loadUrl on the tab's inner WebView, as recorded by
        // its shadow.
        return shadowOf(tab.getWebView().getWebView()).getLastLoadedUrl();
    }

    @Test
    public void backStepsThroughThePageAndOnlyPagesOfItsSiteStayInIt() throws Exception {
        MainActivity hub = start(MainActivity.class, null);
        FragmentWebView home = tab(hub, "TAG4");
        WebView web = home.getWebView().getWebView();
        // With no page history, the first back press only shows the press-again-to-exit toast.
        hub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        shadowOf(web).pushEntryToHistory(PAGES + "find");   // the page went on to a second one
        shadowOf(web).pushEntryToHistory(PAGES + "news");
        // The toast is cleared so that the assertNull below proves a back press with history shows
        // none.
        ShadowToast.reset();
        hub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With two history entries, back steps the page back once instead of leaving.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertNull(ShadowToast.getTextOfLatestToast());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A URL under PAGES returns false, so the WebView loads it itself and no activity starts.
        // Another site or a tel: link returns true and is started as an ACTION_VIEW intent
        // carrying the same URL.
        assertFalse(client.shouldOverrideUrlLoading(web, PAGES + "news"));
        assertNull(nextStarted());
        assertTrue(client.shouldOverrideUrlLoading(web, "https://other.example/x"));   // another site opens outside
        Intent other = nextStarted();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("https://other.example/x", other.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:10086", call.getDataString());

        // checkActivities(true) makes a start with no resolving activity throw. The client must
        // catch that and show the install-the-payment-app dialog instead. It is switched off again
        // afterwards so later starts don't throw.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp"));
        assertEquals("未检测到支付宝客户端，请安装后重试。", shadowOf(HubTest.dialog()).getMessage().toString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // The -2 error code makes the client replace the page with the bundled error.html asset;
        // the next lines check both the URL and the asset's text.
        client.onReceivedError(web, -2, "offline", PAGES + "news");
        assertEquals("file:///android_asset/error.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(new String(hub.getAssets().open("error.html").readAllBytes(), "UTF-8").contains("页面加载失败"));
    }

    @Test
    public void aPhoneLinkWithNoDialerStaysOnThePage() throws Exception {
        WebView web = tab(start(MainActivity.class, null), "TAG4").getWebView().getWebView();
        // Without any dialer, the tel: link is still claimed (true), so the WebView does not try
        // to load it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
    }
}
