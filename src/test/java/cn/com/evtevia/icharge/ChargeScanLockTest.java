/*
 * Robolectric tests for reaching a pile and the screens around it: scanning a QR code, typing a
 * pile number, the pile's gun list, closing a ground lock or reporting its fault, and an endpoint
 * test screen whose replies are read back from the log. The scanner is fed through the
 * "zxing.image" system property, which points at a PNG the test writes and is cleared in @After.
 * Server state such as a running charge or an open lock is set up by calling HttpService through
 * ChargeTest.call before the screens are driven. The helpers type and press drive the manual-entry
 * dialog and dismiss the message dialog.
 */
package cn.com.evtevia.icharge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.ImplTestActivity;
import cn.com.evtevia.icharge.activities.charge.StartChargeActivity;
import cn.com.evtevia.icharge.activities.map.QRScanActivity;
import cn.com.evtevia.icharge.activities.map.ScanChargeInfoActivity;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.StartChargeBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.sharepreferences.SPUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obnetor.chargingpile.CloseLockActivity;
import com.obnetor.chargingpile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static cn.com.evtevia.icharge.ChargeTest.CUSTOM_NO;
import static cn.com.evtevia.icharge.ChargeTest.awaitStarted;
import static cn.com.evtevia.icharge.ChargeTest.call;
import static cn.com.evtevia.icharge.ChargeTest.dialog;
import static cn.com.evtevia.icharge.ChargeTest.message;
import static cn.com.evtevia.icharge.ChargeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** C1 scanning or typing a pile's number, C10 the ground lock, C12 the endpoint test screen. */
public class ChargeScanLockTest extends AppTestBase {

    @Before
    public void signIn() {
        Constants.CUSTOM_NO = CUSTOM_NO;
        Constants.PHONE_NUMBER = "13800000000";
        Constants.IS_MULTITASK = 0;
    }

    /**
     * Clears the image property so scan screens in later tests do not read this test's file.
     */
    @After
    public void noCamera() {
        System.clearProperty("zxing.image");
    }

    @Test
    public void scanningAPilesQrCodeLeadsToChargingAtItsIdleGun() throws Exception {
        File png = File.createTempFile("pile", ".png");
        png.deleteOnExit();
        // Encodes the pile number as a 200 by 200 QR matrix.
        BitMatrix code = new QRCodeWriter().encode("10000001", BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Copies the matrix pixel by pixel: set bits become black (0), all others white.
                image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ImageIO.write(image, "png", png);
        // The scan screen reads the image path from this property, so the property must be set
        // before the screen starts.
        System.setProperty("zxing.image", png.getPath());

        start(QRScanActivity.class, null);
        Intent pile = awaitStarted(ScanChargeInfoActivity.class);
        assertEquals("10000001", pile.getStringExtra("term_id"));
        ScanChargeInfoActivity info = start(ScanChargeInfoActivity.class, pile);
        ListView guns = info.findViewById(R.id.list_scan_charge_info);
        await(() -> guns.getAdapter() != null);
        assertEquals("1号直流桩", text(info, R.id.tv_station_charge_name));
        View gunA = guns.getAdapter().getView(0, null, guns);
        assertEquals("空闲", text(gunA, R.id.tv_charge_portA));
        // The pile's second gun is listed as unavailable, while the first is idle.
        assertEquals("不可用", text(guns.getAdapter().getView(1, null, guns), R.id.tv_charge_portA));
        gunA.findViewById(R.id.tv_charge_port).performClick();
        Intent startCharge = awaitStarted(StartChargeActivity.class);
        // The default is true, so false proves the extra was set for an immediate charge rather
        // than a reservation.
        assertFalse(startCharge.getBooleanExtra("isReserve", true));
        // Choosing the gun saves the pile number, gun "1" and pile name to shared preferences.
        assertEquals("10000001", SPUtils.getChargeId(info));
        assertEquals("1", SPUtils.getGunId(info));
        assertEquals("1号直流桩", SPUtils.getChargeName(info));

        // while a charge runs elsewhere, a scanned pile offers nothing (one task at a time)
        ChargeTest.<StartChargeBean>call(cb -> new HttpService(null).startCharging(CUSTOM_NO, "", 1, "", "10000002", "1", cb));
        // Reopening the same pile while the charge on 10000002 runs shows the one-task dialog
        // instead of offering guns.
        start(ScanChargeInfoActivity.class, pile);
        await(() -> "您当前有充电中任务。".equals(message(dialog())));
    }

    @Test
    public void aRowReusedForTheUnavailableGunStartsNothing() throws Exception {
        Intent pile = new Intent().putExtra("term_id", "10000001");
        ScanChargeInfoActivity info = start(ScanChargeInfoActivity.class, pile);
        ListView guns = info.findViewById(R.id.list_scan_charge_info);
        await(() -> guns.getAdapter() != null);
        // Row 1 is bound into the view inflated for row 0, so the reused view must pick up the
        // unavailable gun's state and click handling.
        View row = guns.getAdapter().getView(1, guns.getAdapter().getView(0, null, guns), guns);
        assertEquals("不可用", text(row, R.id.tv_charge_portA));
        row.findViewById(R.id.tv_charge_port).performClick();
        idle();
        // After idling, no activity has been launched.
        assertEquals(null, nextStarted());
    }

    @Test
    public void aTypedPileNumberMustBeEightDigitsOfAPileOnline() throws Exception {
        QRScanActivity scan = start(QRScanActivity.class, null);
        type(scan, "");
        assertEquals("请填写桩号", ShadowToast.getTextOfLatestToast());
        // "1000 0004" has a space and "1000000" has seven digits; both are rejected as not eight
        // digits.
        type(scan, "1000 0004");
        assertEquals("请填写8位数字的桩编号", message(dialog()));
        press();
        type(scan, "1000000");
        assertEquals("请填写8位数字的桩编号", message(dialog()));
        press();
        // A dash is accepted: "1000-0005" passes the format check and only the server lookup
        // rejects it. "1000-0004" opens the pile as "10000004".
        type(scan, "1000-0005");
        await(() -> "桩不存在或已离线".equals(message(dialog())));
        press();
        type(scan, "1000-0004");
        assertEquals("10000004", awaitStarted(ScanChargeInfoActivity.class).getStringExtra("term_id"));
    }

    @Test
    public void closeTheGroundLockOrReportItsFault() throws Exception {
        // The lock is opened on the server first, so there is one for the screen to close.
        ChargeTest.<NullBean>call(cb -> new HttpService(null).openLock(CUSTOM_NO, "", "10000004", "1", cb));
        CloseLockActivity lock = start(CloseLockActivity.class, null);
        click(lock.findViewById(R.id.lock_close_lock));
        await(lock::isFinishing);
        assertEquals("地锁关闭成功", ShadowToast.getTextOfLatestToast());

        // a car still charging there keeps the lock down
        ChargeTest.<StartChargeBean>call(cb -> new HttpService(null).startCharging(CUSTOM_NO, "", 1, "", "10000001", "1", cb));
        // After a charge has started, closing the lock is refused with a toast and the screen
        // stays open.
        lock = start(CloseLockActivity.class, null);
        click(lock.findViewById(R.id.lock_close_lock));
        await(() -> "确认车辆离开，再重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(lock.isFinishing());

        // a fault reported straight away
        lock = start(CloseLockActivity.class, null);
        View submit = lock.findViewById(R.id.tv_submit);
        // Opening the repair panel leaves submit disabled until a fault is picked from the list.
        click(lock.findViewById(R.id.rl_repari));
        assertEquals(View.VISIBLE, lock.findViewById(R.id.ll_repair).getVisibility());
        assertFalse(submit.isEnabled());
        ListView faults = lock.findViewById(R.id.lv_lock_repair);
        // Picking the third fault enables submit.
        ChargeTest.pick(faults, 2);
        click(submit);
        await(() -> "上报成功，您可以离开".equals(ShadowToast.getTextOfLatestToast()));
        // imageView2 hides the repair panel again.
        click(lock.findViewById(R.id.imageView2));
        assertEquals(View.GONE, lock.findViewById(R.id.ll_repair).getVisibility());
    }

    @Test
    public void endpointTestScreenLogsEachReply() throws Exception {
        ImplTestActivity screen = start(ImplTestActivity.class, null);
        // Clearing the log means the waits below match only replies from these clicks.
        ShadowLog.clear();
        click(screen.findViewById(R.id.balanceRequest));
        // Each wait ends when any entry under tag "TAG" contains the expected part of the reply.
        await(() -> logged("balance=42.5"));
        click(screen.findViewById(R.id.getOnePileInfo));
        await(() -> logged("解析结果=PileInfoBean"));
        click(screen.findViewById(R.id.startCharging));
        await(() -> logged("充电桩或充电枪不存在"));
        click(screen.findViewById(R.id.checkPayPassword));
        await(() -> logged("访问成功"));
    }

    @Test
    public void endpointTestScreenSendsTenLoginsAtOnce() throws Exception {
        ImplTestActivity screen = start(ImplTestActivity.class, null);
        ShadowLog.clear();
        click(screen.findViewById(R.id.sendBatchRequests));
        // The batch sends logins numbered by "what", and the test waits for the first and the
        // tenth reply.
        await(() -> logged("what=1 访问成功") && logged("what=10 访问成功"));
    }

    /**
     * Scans every entry logged under "TAG" for the substring and returns false when there are
     * none.
     */
    private static boolean logged(String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** Types a pile number into the manual entry dialog and confirms it. */
    private static void type(QRScanActivity scan, String number) throws Exception {
        click(scan.findViewById(R.id.tv_input_scan));
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_psInput)).setText(number);
        // The confirm button is clicked directly, and idle lets any dialog or launch it triggers
        // run.
        input.findViewById(R.id.bt_Positive).performClick();
        idle();
        // The entry dialog closes after every confirm, including rejected input, so each call
        // opens a fresh one.
        assertFalse(input.isShowing());
    }

    private static void press() {
        ChargeTest.press(AlertDialog.BUTTON_POSITIVE);
        // Passes when no dialog exists or the latest one is no longer showing.
        assertTrue(dialog() == null || !dialog().isShowing());
    }
}
