/*
 * Drives the app's charging screens under Robolectric against a local backend: starting a charge
 * at a pile, watching it progress, stopping it into a bill, the list of charges running at once,
 * and starts that are refused or need a choice first. Each test works on the static Constants
 * fields that signIn resets, then taps views and presses dialog buttons, checking labels, toasts,
 * dialog messages and the intents the screens start. The static helpers are shared by the tests:
 * startScreen saves the pile and gun and opens StartChargeActivity, charge walks that screen
 * through to a started charge, makeBill and pay use the app's own requests to build and settle a
 * bill, and call, failure and send turn HttpService's callback API into a value or an error string
 * a test can assert on. The dialog helpers look through Robolectric's shown-dialog list, so press
 * and message always act on the newest showing message dialog.
 */
package cn.com.evtevia.icharge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.charge.AccountActivity;
import cn.com.evtevia.icharge.activities.charge.ChargeActivity;
import cn.com.evtevia.icharge.activities.charge.StartChargeActivity;
import cn.com.evtevia.icharge.activities.map.MapConstants;
import cn.com.evtevia.icharge.activities.my.MyInfoCzActivity;
import cn.com.evtevia.icharge.bean.BalanceBean;
import cn.com.evtevia.icharge.bean.ChargingTimingBean;
import cn.com.evtevia.icharge.bean.IsPayBean;
import cn.com.evtevia.icharge.bean.NonPayTradeBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.StartChargeBean;
import cn.com.evtevia.icharge.dialog.WaitDialog;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.ChargingService;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.sharepreferences.SPUtils;

import com.obnetor.chargingpile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C2-C5: starting, watching and stopping a charge; the branches of the start. */
public class ChargeTest extends AppTestBase {

    /**
     * The customer number signIn installs; pay, balance and several assertions use this constant
     * rather than Constants.CUSTOM_NO, so they match only while this account is the signed-in one.
     */
    static final String CUSTOM_NO = "0010000000000001";
    /** The seed's account that may charge at several piles at once (multiple_type "1"). */
    static final String MULTI_NO = "0010000000000003";
    /**
     * Phone number for logging in as MULTI_NO's account; MULTI_NO is then the key under which that
     * account's session id is read back.
     */
    static final String MULTI_PHONE = "13800000003";

    /**
     * Runs before each test because Constants is static app-wide state: every test starts signed
     * in as CUSTOM_NO, with multitask off and IS_CZ false, whatever the previous test left behind.
     */
    @Before
    public void signIn() {
        Constants.CUSTOM_NO = CUSTOM_NO;
        Constants.PHONE_NUMBER = "13800000000";
        Constants.IS_MULTITASK = 0;
        Constants.IS_CZ = false;
    }

    /**
     * Only the multitask flag is reset after a test; the other sign-in fields are overwritten by
     * the next signIn.
     */
    @After
    public void signOut() {
        Constants.IS_MULTITASK = 0;
    }

    @Test
    public void startChargeCancelsAReservationOpensTheLockThenStarts() throws Exception {
        // Reserves gun 1 of pile 10000004 through the app's own request first, so the screen
        // opened with isReserve true has a reservation to cancel.
        ChargeTest.<String>call(cb -> new HttpService(null).orderRequest(CUSTOM_NO, Constants.DEVICE_ID, "10000004", "1", 0, 0, cb));
        StartChargeActivity reserved = startScreen("前门路边直流桩", "10000004", "1", "04", true);
        // Cancelling shows a toast and finishes the screen, so a fresh, unreserved screen has to
        // be opened to start charging.
        click(reserved.findViewById(R.id.startcharge_tv_cacel));
        await(() -> "取消预约成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reserved.isFinishing());

        // Lock state "04" differs from the "01" that charge uses: the first press of the start
        // button opens the ground lock, and only once the label changes does a second press start,
        // so the button is clicked twice.
        StartChargeActivity screen = startScreen("前门路边直流桩", "10000004", "1", "04", false);
        assertEquals(View.GONE, screen.findViewById(R.id.startcharge_tv_cacel).getVisibility());
        TextView label = screen.findViewById(R.id.tv_content);
        assertEquals("开启地锁", label.getText().toString());

        click(screen.findViewById(R.id.startcharge_btn_start));
        await(() -> "开始充电".equals(label.getText().toString()));
        click(screen.findViewById(R.id.startcharge_btn_start));
        // The start asks to confirm that the gun is plugged in; its positive button sends the
        // start and opens the charge screen.
        assertEquals("请确保充电枪已经成功连接到您的汽车上。", message(dialog()));
        press(AlertDialog.BUTTON_POSITIVE);
        awaitStarted(ChargeActivity.class);

        // The session id is saved per customer and begins with the pile number, for example
        // "10000004" followed by more digits.
        String sessionId = SPUtils.getSessionID(screen, CUSTOM_NO);
        assertTrue(sessionId.startsWith("10000004"));
        assertFalse(waitShowing());
        // the gun now charges: a second start there is refused
        assertEquals("26 该充电枪当前不可用", ChargeTest.<StartChargeBean>failure(cb -> new HttpService(null).f220(CUSTOM_NO, Constants.DEVICE_ID, 1, "",
                "10000004", "1", cb)));
    }

    @Test
    public void chargeScreenShowsProgressThatAdvancesWithTheServicePolls() throws Exception {
        ChargeActivity screen = start(ChargeActivity.class, charge("10000001", "1"));
        // The service is built and created by hand so its polling runs in the test; it is
        // destroyed in finally so its receiver cannot outlive this test.
        ServiceController<ChargingService> service = Robolectric.buildService(ChargingService.class).create();
        try {
            TextView kwh = screen.findViewById(R.id.charge_tv_kw);
            await(() -> "5.00度".equals(kwh.getText().toString()));
            // The screen asked for ChargingService, which the shadow application records as the
            // next started service.
            assertEquals(ChargingService.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
            assertEquals("1号直流桩", text(screen, R.id.charge_tv_name));
            assertEquals("充满模式", text(screen, R.id.charge_tv_model));
            assertEquals("10分", text(screen, R.id.charge_tv_time));
            assertEquals("电压：400 电流：60", text(screen, R.id.charge_tv_minute_info));
            click(screen.findViewById(R.id.charge_tv_switch));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.lyt_content).getVisibility());

            // the service polls every 15 s once the screen has asked it to
            long end = System.currentTimeMillis() + 25000;
            while (!"10.00度".equals(kwh.getText().toString()) && System.currentTimeMillis() < end) {
                idle();
                Thread.sleep(50);
            }
            assertEquals("10.00度", kwh.getText().toString());
            assertEquals("20分", text(screen, R.id.charge_tv_time));
            // the screen's and the service's receivers hear the app's own broadcasts only
            assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                    .filter(r -> (r.flags & Context.RECEIVER_NOT_EXPORTED) != 0).count());
        } finally {
            service.destroy();
        }
        // Once destroyed, the service has unregistered its receiver, so nothing is left to hear
        // the stop broadcast.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("STOP_UPDATE_SERVICE")));
    }

    @Test
    public void stoppingAChargeMakesItsBill() throws Exception {
        ChargeActivity screen = start(ChargeActivity.class, charge("10000001", "1"));
        await(() -> "5.00度".equals(text(screen, R.id.charge_tv_kw)));
        // Ending asks for confirmation; the positive button opens AccountActivity and finishes the
        // charge screen.
        click(screen.findViewById(R.id.charge_btn_end));
        assertEquals("是否结束本次充电", message(dialog()));
        press(AlertDialog.BUTTON_POSITIVE);
        AccountActivity account = start(AccountActivity.class, awaitStarted(AccountActivity.class));
        assertTrue(screen.isFinishing());

        // The bill number arrives asynchronously, so the test waits for it before comparing it
        // with the unpaid bill fetched straight from the server.
        await(() -> !text(account, R.id.account_tv_num).isEmpty());
        NonPayTradeBean bill = call(cb -> new HttpService(null).getUnpayTradeInfo(CUSTOM_NO, Constants.DEVICE_ID, cb));
        assertEquals(bill.getData_num(), text(account, R.id.account_tv_num));
        assertEquals(bill.getData_num(), Constants.TRADE_NUM);
        assertEquals("1号直流桩", text(account, R.id.account_tv_term_name));
        assertEquals("5.00度", text(account, R.id.account_tv_kw));
        assertEquals(bill.getMoney() + "元", text(account, R.id.account_tv_money));
        // The bill's money is its electricity fee plus its service fee, compared to within 0.001
        // because the amounts are floating point.
        assertEquals(bill.getElec_fee() + bill.getService_fee(), bill.getMoney(), 0.001);
        assertEquals(1, unpaid(CUSTOM_NO));
    }

    @Test
    public void ongoingChargesListOpensEachChargeAndAFullOneEndsInItsBill() throws Exception {
        // Only this account may run charges at several piles at once, so the two starts below both
        // succeed.
        AccountBaseTest.logIn(MULTI_PHONE, "123456");
        charge("10000001", "1");
        charge("10000002", "1");
        cn.com.evtevia.icharge.activities.charge.ChargingListActivity list =
                start(cn.com.evtevia.icharge.activities.charge.ChargingListActivity.class, null);
        ListView rows = list.findViewById(R.id.list);
        await(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getCount());
        View dc = rows.getAdapter().getView(0, null, rows);
        assertEquals("1号直流桩", text(dc, R.id.tv_title));
        // Row 0, the DC pile, shows its state of charge as a percentage, 40% here; row 1 shows the
        // charging text instead.
        assertEquals("40%", text(dc, R.id.percentage));
        assertEquals("充电中", text(rows.getAdapter().getView(1, null, rows), R.id.percentage));

        // each look at the charge polls it once: 60 %, 80 %, then full
        String sessionId = null;
        // Each pass opens row 0's charge screen, which polls once: passes 0 and 1 wait for (poll +
        // 1) * 5, giving 5.00度 and 10.00度, while pass 2 reaches full and the app opens the bill
        // rather than showing energy, so no energy check is made.
        for (int poll = 0; poll < 3; poll++) {
            click(rows.getAdapter().getView(0, null, rows).findViewById(R.id.next));
            ChargeActivity screen = start(ChargeActivity.class, awaitStarted(ChargeActivity.class));
            sessionId = SPUtils.getSessionID(screen, MULTI_NO);
            if (poll < 2) {
                String kwh = (poll + 1) * 5 + ".00度";
                await(() -> kwh.equals(text(screen, R.id.charge_tv_kw)));
            }
        }
        // The bill screen carries the session id saved on the last pass, and shows 15.00度 after
        // three polls of 5 each.
        Intent bill = awaitStarted(AccountActivity.class);
        assertEquals(sessionId, bill.getStringExtra("session_id"));
        AccountActivity account = start(AccountActivity.class, bill);
        await(() -> sessionIdShown(account));
        assertEquals("1号直流桩", text(account, R.id.account_tv_term_name));
        assertEquals("15.00度", text(account, R.id.account_tv_kw));

        // Reopening the list shows only the AC charge at 10000002, since the full one has ended.
        list = start(cn.com.evtevia.icharge.activities.charge.ChargingListActivity.class, null);
        ListView left = list.findViewById(R.id.list);
        await(() -> left.getAdapter() != null);
        assertEquals(1, left.getAdapter().getCount());
        assertEquals("2号交流桩", text(left.getAdapter().getView(0, null, left), R.id.tv_title));
    }

    /**
     * The bill number shown begins with the pile number, so this also tells when the bill has
     * loaded.
     */
    private static boolean sessionIdShown(AccountActivity account) {
        return text(account, R.id.account_tv_num).startsWith("10000001");
    }

    @Test
    public void startIsBlockedByAnUnpaidBillAndALowBalance() throws Exception {
        // makeBill leaves an unpaid bill for this account, so the next start is refused.
        makeBill("10000001");
        StartChargeActivity screen = startScreen("1号直流桩", "10000001", "1", "01", false);
        click(screen.findViewById(R.id.startcharge_btn_start));
        // Confirms the plug-in reminder; the server's refusal then arrives as a second dialog,
        // whose positive button opens the bill.
        press(AlertDialog.BUTTON_POSITIVE);
        await(() -> "您有未完成的账单".equals(message(dialog())));
        assertFalse(waitShowing());
        press(AlertDialog.BUTTON_POSITIVE);
        awaitStarted(AccountActivity.class);

        // error 24: the balance is below what a start needs
        pay();
        // pay clears the bill first; the balance is then set in the backend's account record so
        // that the unpaid-bill refusal cannot mask the balance one.
        Backend.ACCOUNTS.get(CUSTOM_NO).put("balance", 3.0);
        screen = startScreen("1号直流桩", "10000001", "1", "01", false);
        click(screen.findViewById(R.id.startcharge_btn_start));
        press(AlertDialog.BUTTON_POSITIVE);
        await(() -> message(dialog()).startsWith("账户余额不足"));
        assertFalse(waitShowing());
        press(AlertDialog.BUTTON_POSITIVE);
        // The low-balance dialog's positive button leads to the top-up screen.
        assertEquals(MyInfoCzActivity.class.getName(), awaitStarted(MyInfoCzActivity.class).getComponent().getClassName());
    }

    @Test
    public void aPrepaidPileAsksFirstAndAFaultyLockIsReported() throws Exception {
        // error 31: confirmed, the start goes on with the charge type (F209)
        StartChargeActivity screen = startScreen("王府井交流桩", "10000003", "1", "01", false);
        click(screen.findViewById(R.id.startcharge_btn_start));
        press(AlertDialog.BUTTON_POSITIVE);
        await(() -> message(dialog()).startsWith("该桩为预付费桩"));
        assertFalse(waitShowing());
        press(AlertDialog.BUTTON_POSITIVE);
        awaitStarted(ChargeActivity.class);
        assertTrue(SPUtils.getSessionID(screen, CUSTOM_NO).startsWith("10000003"));

        // Gun 2 with lock state "03": pressing start tries to open the lock, the backend reports
        // it faulty, and the label stays on the open-lock text.
        screen = startScreen("王府井交流桩", "10000003", "2", "03", false);
        click(screen.findViewById(R.id.startcharge_btn_start));
        await(() -> "地锁故障，无法开启".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("开启地锁", text(screen, R.id.tv_content));

        // The repair panel's submit stays disabled until a fault row is picked.
        click(screen.findViewById(R.id.tv_lock_repair));
        View submit = screen.findViewById(R.id.tv_submit);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_repair).getVisibility());
        assertFalse(submit.isEnabled());
        ListView faults = screen.findViewById(R.id.lv_lock_repair);
        pick(faults, 1);
        assertTrue(submit.isEnabled());
        click(submit);
        await(() -> "上报成功，您可以离开".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- the pile screens' hand-over, dialogs and requests

    /** The start screen, with the pile and gun saved as the pile screens save them. */
    static StartChargeActivity startScreen(String name, String term, String gun, String lock, boolean reserve) {
        // Saves the pile and gun as the pile screens do before opening the start screen, which
        // reads them back from there.
        MapConstants.saveChargeGunData(RuntimeEnvironment.getApplication(), name, term, gun, lock);
        return start(StartChargeActivity.class, new Intent().putExtra("isReserve", reserve));
    }

    /** Starts charging at a pile whose lock is open, through the start screen; the charge screen's intent. */
    static Intent charge(String term, String gun) throws Exception {
        // The pile number doubles as its name, and lock state "01" lets a single press start the
        // charge after the plug-in reminder.
        StartChargeActivity screen = startScreen(term, term, gun, "01", false);
        click(screen.findViewById(R.id.startcharge_btn_start));
        press(AlertDialog.BUTTON_POSITIVE);
        return awaitStarted(ChargeActivity.class);
    }

    /** A bill of gun 1: its lock opened, a charge started, polled once and stopped through the app's requests. */
    static NonPayTradeBean makeBill(String term) throws Exception {
        // Reads the customer number once so every lambda sends the same one: open the lock, start
        // with type 1, poll once, finish, then fetch the bill by its session id.
        String customNo = Constants.CUSTOM_NO;
        ChargeTest.<NullBean>call(cb -> new HttpService(null).openLock(customNo, "", term, "1", cb));
        StartChargeBean started = call(cb -> new HttpService(null).f220(customNo, Constants.DEVICE_ID, 1, "", term, "1", cb));
        ChargeTest.<ChargingTimingBean>call(cb -> new HttpService(null).getChargingDataTiming(customNo, "", term, "1",
                started.getSession_id(), cb));
        ChargeTest.<NullBean>call(cb -> new HttpService(null).finishCharging(customNo, "", term, "1", started.getSession_id(), cb));
        NonPayTradeBean bill = call(cb -> new HttpService(null).f423(customNo, "", started.getSession_id(), cb));
        // Stores the bill number in Constants.TRADE_NUM, the field the stop test sees the app fill
        // in the same way.
        Constants.TRADE_NUM = bill.getData_num();
        return bill;
    }

    /** Pays the open bill from the balance, as the pay screen does. */
    static void pay() throws Exception {
        NonPayTradeBean bill = call(cb -> new HttpService(null).getUnpayTradeInfo(CUSTOM_NO, "", cb));
        // Pays with type code 3, passing the bill's full money as both amount arguments.
        ChargeTest.<NullBean>call(cb -> new HttpService(null).choosePayType(CUSTOM_NO, "", bill.getData_num(), 3,
                bill.getMoney(), bill.getMoney(), "", cb));
    }

    /** 1 while the customer has an unpaid bill (F407). */
    static int unpaid(String customNo) throws Exception {
        // Reads isUnpayRequest's flag, which is 1 while the customer has an open bill.
        return ChargeTest.<IsPayBean>call(cb -> new HttpService(null).isUnpayRequest(customNo, "", cb)).getIspay();
    }

    static float balance() throws Exception {
        // The customer's balance as the app reads it through balanceRequest.
        return ChargeTest.<BalanceBean>call(cb -> new HttpService(null).balanceRequest(CUSTOM_NO, "", cb)).getBalance();
    }

    /**
     * One HttpService call with its arguments already bound, given only the callback, so one
     * helper can send any request.
     */
    interface Request<T> {
        void send(BsHttpCallBack<T> callBack);
    }

    /** Sends a request through the app's HttpService; the reply bean, failing the test on an error reply. */
    @SuppressWarnings("unchecked")
    static <T> T call(Request<T> request) throws Exception {
        // reply[1] is "ok" on success, otherwise "code message", so a failed request fails the
        // assertion with the server's code and text; the cast is unchecked because the bean
        // travels through an Object array.
        Object[] reply = send(request);
        assertEquals("ok", reply[1]);
        return (T) reply[0];
    }

    /** The error reply ("code message") to a request. */
    static <T> String failure(Request<T> request) throws Exception {
        // Returns "ok" instead if the request unexpectedly succeeds.
        return (String) send(request)[1];
    }

    private static <T> Object[] send(Request<T> request) throws Exception {
        // Slot 0 holds the reply bean and slot 1 the outcome; the array lets the callback hand
        // both out of the anonymous class.
        Object[] reply = new Object[2];
        request.send(new BsHttpCallBack<T>() {
            @Override
            public void succeed(T bean) {
                reply[0] = bean;
                reply[1] = "ok";
            }

            @Override
            public void failed(int code, String msg) {
                reply[1] = code + " " + msg;
            }
        });
        // The reply is read only after await has seen either callback fill the outcome slot; after
        // a failure the bean slot stays null.
        await(() -> reply[1] != null);
        return reply;
    }

    static Intent awaitStarted(Class<?> cls) throws Exception {
        // Works through the started intents until one names cls; every intent before it is
        // consumed and lost, and intents without a component are skipped.
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The message dialog shown last (not a wait dialog). */
    static AlertDialog dialog() {
        // Searches from the newest dialog back, skipping wait dialogs and any no longer showing;
        // null when none is left.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof WaitDialog) && shown.get(i).isShowing()) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    static String message(AlertDialog dialog) {
        // Gives "" for no dialog, so await conditions can compare messages before the dialog has
        // appeared.
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    static void press(int which) {
        // Throws if no message dialog is showing; idle runs the work the click posted.
        dialog().getButton(which).performClick();
        idle();
    }

    static boolean waitShowing() {
        // True while any wait dialog is still showing, which the tests use to check the spinner
        // closed once a reply came.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof WaitDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Taps a row of a list whose item clicks xUtils binds (it drops those within 300 ms of the last). */
    static void pick(ListView list, int position) throws Exception {
        // xUtils keeps the time of the last click in a static field and drops clicks within 300 ms
        // of it; setting it to 0 by reflection stops this tap being dropped.
        java.lang.reflect.Field last = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler")
                .getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        // The position is passed as the row id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    static String text(android.app.Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
