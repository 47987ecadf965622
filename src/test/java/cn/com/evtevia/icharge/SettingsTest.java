/*
 * Drives the app's invoice, refund, settings, safety, reminder and help screens through
 * Robolectric and checks what they show, what they start and what they store. Each test opens a
 * screen with start() or follows an intent from next(), acts on its views, and uses await() for
 * results that arrive after network replies. Outcomes are checked against the screens and against
 * the backend state in Backend, MyApi and SettingsApi. signIn resets the static Constants before
 * every test, because every screen reads the signed-in customer from them. The helpers loaded()
 * and row() turn list positions into row views.
 */
package cn.com.evtevia.icharge;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.ActOrStaActivity;
import cn.com.evtevia.icharge.activities.ForgetPasswordActivity;
import cn.com.evtevia.icharge.activities.MainActivity2;
import cn.com.evtevia.icharge.activities.my.MyInfoHelpCenterActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoHelpCenterCjwtActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoHelpCenterLxkfActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoHelpCenterYjfkActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoKfpActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoKfpOptActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoKfpRecordActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoKpActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoRetreatActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoRetreatInfomationActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoSetActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoSetNewsActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoSetPreferenceActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoSetSafeActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoSetSafeLoginActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoSetSafePayActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoSetSafePayFindActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoTaxApplyActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoTaxInformationActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoTaxPermitActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoTaxRecordActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoYytxActivity;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.fragment.my.RetreatFragmentFactory;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.nohttp.CallServer;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.sharepreferences.SPUtils;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obnetor.chargingpile.R;
import com.yolanda.nohttp.RequestQueue;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.util.MD5;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.concurrent.ThreadPoolExecutor;

import server.Backend;
import server.MyApi;
import server.SettingsApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings area: invoices, refunds, help, settings, safety, reservation reminders (Y9-Y16). */
@Config(qualifiers = "w360dp-h1400dp")
public class SettingsTest extends AppTestBase {

    /**
     * The Constants fields are static and keep their values across tests. Setting them here means
     * a test that changes one, such as YUNNAN_CUSTOM_TYPE, does not affect the next. COMPANY_TITLE
     * starts empty so invoiceSelectionNeedsARecordAndAllTakesEvery can wait for the screen to fill
     * it in.
     */
    @Before
    public void signIn() {
        Constants.CUSTOM_NO = "0010000000000001";
        Constants.PHONE_NUMBER = "13800000000";
        Constants.YUNNAN_CUSTOM_TYPE = 1;
        Constants.COMPANY_TITLE = "";
        RetreatFragmentFactory.deleteFragment();   // its fragments live as long as the process
    }

    /**
     * Casts the view to TextView, so the id must name a TextView or a subclass such as EditText;
     * other views throw ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Same as the Activity overload, but searches inside one view, such as a list row or a
     * fragment's root.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events, which is enough for the screens to read it when
     * a button is clicked.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Gives the text of the most recent toast, which stays the same until another toast is shown.
     * That is why waits compare it with an exact message.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Null when no AlertDialog has been shown yet, so callers that wait for a dialog check for
     * null first.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** The next activity started (it may be started on a reply). */
    private static Intent awaitStarted() throws Exception {
        // A lambda can only capture effectively final locals, so the intent is passed out through
        // a one-element array. The condition stores the result of each nextStarted() call and is
        // true once that result is not null.
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /**
     * Fails at once if the started screen is not cls. Then it starts cls with the captured intent,
     * so the new screen gets the extras the previous one put in.
     */
    private static <T extends Activity> T next(Class<T> cls) throws Exception {
        Intent intent = awaitStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Opens the hub's "my" tab and taps one of its rows: the screen that row starts. */
    private static Intent fromMyTab(int rowId) throws Exception {
        // main_my switches the hub to its "my" tab. The row is clicked only after that, because
        // the rows belong to that tab.
        MainActivity2 hub = start(MainActivity2.class, null);
        click(hub.findViewById(R.id.main_my));
        click(hub.findViewById(rowId));
        return awaitStarted();
    }

    /** The invoice entry of the "my" tab, with the invoice service granted by the operator. */
    private static MyInfoTaxPermitActivity invoiceEntry() throws Exception {
        // Sets the tax state to 1 in the customer record before the permit screen loads. The
        // permit screen shows the "view records" text only for a granted service, and the await
        // below waits for that text.
        MyApi.customer(Constants.CUSTOM_NO).getJSONObject("tax").put("state", 1);
        MyInfoTaxPermitActivity permit = start(MyInfoTaxPermitActivity.class, fromMyTab(R.id.LinearLayout_fapiao));
        await(() -> "点击查看发票记录".equals(text(permit, R.id.tv_showState)));
        return permit;
    }

    /** Waits until the list shows all of its rows. */
    private static ListView loaded(View list, final int rows) throws Exception {
        // The last-visible check matters because row() can only reach children that have been laid
        // out. The tall w360dp-h1400dp screen in @Config gives the lists room for every row.
        // Example: with 3 rows and 1 header, the list needs getCount() == 4 (with no footer) and
        // getLastVisiblePosition() >= 3.
        final ListView lv = (ListView) list;
        await(() -> lv.getAdapter() != null && lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == rows
                && lv.getLastVisiblePosition() >= rows - 1 + lv.getHeaderViewsCount());
        return lv;
    }

    /**
     * Turns an adapter row number into a child index: add the headers and subtract the first
     * visible position. Example: 1 header, first visible 0, position 2 gives child 3. With a list
     * scrolled down, the result can fall outside the children and give null.
     */
    private static View row(ListView list, int position) {
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    // ---- Y9, Y10: invoices

    /** Y9: pick charging records, apply for their invoice; they leave the list, the invoice is recorded. */
    @Test
    public void applyForAnInvoicePicksChargingRecords() throws Exception {
        // The test goes through the "my" tab so the whole navigation path is covered, not only the
        // apply screen.
        MyInfoTaxPermitActivity permit = invoiceEntry();
        click(permit.findViewById(R.id.btn_tax_apply));
        MyInfoTaxApplyActivity apply = next(MyInfoTaxApplyActivity.class);
        ListView list = loaded(apply.findViewById(R.id.lv_record), 3);
        assertEquals("国贸充电站1号桩", text(row(list, 0), R.id.tv_station_name));
        assertEquals("￥0.00", text(apply, R.id.tv_total));
        // Row 0 is chosen by clicking the row and row 2 by its check box, so both ways of choosing
        // are tested. Together they total 75.75: 50.50 charge fee plus 25.25 service fee. These
        // match the extras checked below.
        list.performItemClick(row(list, 0), 0, 0);
        click(row(list, 2).findViewById(R.id.ck_chose));
        assertEquals("￥75.75", text(apply, R.id.tv_total));
        click(apply.findViewById(R.id.tv_next));
        Intent next = nextStarted();
        assertEquals(MyInfoTaxInformationActivity.class.getName(), next.getComponent().getClassName());
        // The two chosen rows give the task numbers T0001 and T0004, joined with a comma in list
        // order.
        assertEquals("T0001,T0004", next.getStringExtra("task_no_list"));
        assertEquals(50.5, next.getDoubleExtra("charge_fee", 0), 0.001);
        assertEquals(25.25, next.getDoubleExtra("service_fee", 0), 0.001);

        MyInfoTaxInformationActivity data = start(MyInfoTaxInformationActivity.class, next);
        // The tag "android:switcher:<pager id>:0" is the one FragmentPagerAdapter gives the
        // fragment on page 0. It is used here to reach the personal-title form inside the view
        // pager.
        View personal = data.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":0").getView();
        ((EditText) personal.findViewById(R.id.et_invoice_title)).setText("张三");
        ((EditText) personal.findViewById(R.id.et_invoice_address)).setText("北京市朝阳区望京街1号");
        ((EditText) personal.findViewById(R.id.et_invoice_name)).setText("张三");
        ((EditText) personal.findViewById(R.id.et_receiver_tel)).setText("13800000000");
        click(personal.findViewById(R.id.btn_tax_apply));
        // The data screen finishes only after the server accepts the request, so finishing here
        // means the invoice was stored.
        await(data::isFinishing);
        // A new apply screen shows 1 row, since the two invoiced records (T0001 and T0004) have
        // left the list.
        loaded(start(MyInfoTaxApplyActivity.class, null).findViewById(R.id.lv_record), 1);   // T0003 is left
        MyInfoTaxRecordActivity records = start(MyInfoTaxRecordActivity.class, null);
        // PullToRefreshListView wraps the ListView, so the rows are read from
        // getRefreshableView(). The list now has 3 invoices, and the new one comes first.
        ListView invoices = loaded(((PullToRefreshListView) records.findViewById(R.id.lv_record)).getRefreshableView(), 3);
        assertEquals("75.75", text(row(invoices, 0), R.id.fp_jine));
        assertEquals("已申请", text(row(invoices, 0), R.id.fp_qianshou_status));
    }

    /**
     * Invoice selection and titles: none chosen is refused; "all" takes every record and unticking
     * it none; the company title comes from the invoice permission for the next screen.
     */
    @Test
    public void invoiceSelectionNeedsARecordAndAllTakesEvery() throws Exception {
        MyInfoTaxApplyActivity apply = start(MyInfoTaxApplyActivity.class, null);
        ListView list = loaded(apply.findViewById(R.id.lv_record), 3);
        // The apply screen asks for the invoice permission and stores its company title in
        // Constants.COMPANY_TITLE. signIn emptied that field, so this await sees the value set by
        // this screen.
        await(() -> "北京示例科技有限公司".equals(Constants.COMPANY_TITLE));
        click(apply.findViewById(R.id.tv_next));
        assertEquals("请至少选择一条充电记录", toast());
        // Null shows that the refused "next" started no screen.
        assertNull(nextStarted());
        click(apply.findViewById(R.id.cb_all));
        // "All" ticks all 3 records for a total of 87.75. Unticking row 1 then leaves 75.75, so
        // row 1 is worth 12.00.
        assertEquals("￥87.75", text(apply, R.id.tv_total));
        click(row(list, 1).findViewById(R.id.ck_chose));
        assertEquals("￥75.75", text(apply, R.id.tv_total));
        // Unticking one record also clears the "all" box.
        assertTrue(!((CheckBox) apply.findViewById(R.id.cb_all)).isChecked());
        // The first click ticks "all" again and the second unticks it, which clears every record.
        // The total goes back to 0.00 and "next" is refused once more.
        click(apply.findViewById(R.id.cb_all));
        click(apply.findViewById(R.id.cb_all));
        assertEquals("￥0.00", text(apply, R.id.tv_total));
        click(apply.findViewById(R.id.tv_next));
        assertNull(nextStarted());
    }

    /** Y10: invoice records: paper ones show the courier, electronic ones the mail box. */
    @Test
    public void invoiceRecordsShowStatusAndDelivery() throws Exception {
        MyInfoTaxPermitActivity permit = invoiceEntry();
        click(permit.findViewById(R.id.iv_tax_permit));
        MyInfoTaxRecordActivity records = next(MyInfoTaxRecordActivity.class);
        // findViewById here returns the PullToRefreshListView wrapper, not its inner list.
        PullToRefreshListView pull = records.findViewById(R.id.lv_record);
        ListView list = loaded(pull.getRefreshableView(), 2);
        // Row 0 is the electronic invoice: it shows a mail box and hides the courier block
        // ll_record_kd.
        View ele = row(list, 0);
        assertEquals("已申请", text(ele, R.id.fp_qianshou_status));
        assertEquals("zhangsan@example.com", text(ele, R.id.tv_mail_box));
        assertEquals(View.GONE, ele.findViewById(R.id.ll_record_kd).getVisibility());
        // Row 1 is the paper invoice: it shows the courier bill code and hides the mail box block.
        View paper = row(list, 1);
        assertEquals("已发出", text(paper, R.id.fp_qianshou_status));
        assertEquals("SF1234567890", text(paper, R.id.kd_bill_code));
        assertEquals(View.GONE, paper.findViewById(R.id.ll_mail_box).getVisibility());
        // Pulling from the end asks for the next page. With no more records the screen shows its
        // "all loaded" toast, and the count stays at 2 plus any header and footer.
        pull.setRefreshingFromEnd();
        await(() -> "全部加载完毕".equals(toast()));
        assertEquals(2 + list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getCount());

        // The KP menu leads to the older invoice record screen, which has its own list. The amount
        // there shows as "15.0", not as a currency with two decimals.
        MyInfoKpActivity menu = start(MyInfoKpActivity.class, null);
        click(menu.findViewById(R.id.LinearLayout_kp1));
        MyInfoKfpRecordActivity old = next(MyInfoKfpRecordActivity.class);
        ListView oldList = loaded(old.findViewById(R.id.my_kfp_record_by_list), 2);
        assertEquals("已申请", text(row(oldList, 0), R.id.fp_qianshou_status));
        assertEquals("04518820", text(row(oldList, 1), R.id.fp_bill_code));
        assertEquals("15.0", text(row(oldList, 1), R.id.fp_jine));
        assertEquals("已发出", text(row(oldList, 1), R.id.fp_qianshou_status));
    }

    /** Y11: invoice a month: the month list, the form with its total, the request; the month is done. */
    @Test
    public void invoiceAMonth() throws Exception {
        MyApi.customer(Constants.CUSTOM_NO).getJSONObject("tax").put("state", 1);   // the operator granted it
        MyInfoKpActivity menu = start(MyInfoKpActivity.class, null);
        click(menu.findViewById(R.id.LinearLayout_kp2));
        MyInfoKfpActivity months = next(MyInfoKfpActivity.class);
        ListView list = loaded(months.findViewById(R.id.my_kfp_by_list), 3);
        assertEquals("30.75", text(row(list, 0), R.id.my_kfp_money));
        assertEquals("未开", text(row(list, 0), R.id.my_kfp_flag));
        // The month text is kept so it can be compared with the month_ids the server stored for
        // the new invoice.
        String month = text(row(list, 0), R.id.my_kfp_year);
        click(row(list, 0).findViewById(R.id.item_cb));
        // The right header button takes the ticked months to the form. The form shows their total,
        // 30.75, which is row 0's amount.
        click(months.findViewById(R.id.tv_header_right));
        MyInfoKfpOptActivity form = next(MyInfoKfpOptActivity.class);
        assertEquals("30.75", text(form, R.id.kfp_fp_money));
        type(form, R.id.kfp_company_name, "张三");
        type(form, R.id.kfp_fptype, "1");
        type(form, R.id.kfp_getperson, "张三");
        type(form, R.id.kfp_phone, "13800000000");
        type(form, R.id.kfp_address, "北京市朝阳区望京街1号");
        click(form.findViewById(R.id.kfp_submit));
        await(() -> dialog() != null && "开发票成功".equals(shadowOf(dialog()).getMessage().toString()));
        // Finishing waits for the positive button of the success dialog, not for the server reply
        // alone.
        assertTrue(!form.isFinishing());   // the form stays until the message is confirmed
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(form::isFinishing);
        // The new invoice is at index 0 of the customer's invoices. Its month_ids equals the
        // single chosen month's text.
        assertEquals(month, MyApi.customer(Constants.CUSTOM_NO).getJSONArray("invoices").getJSONObject(0)
                .getString("month_ids"));

        MyInfoKfpActivity again = start(MyInfoKfpActivity.class, null);
        ListView after = loaded(again.findViewById(R.id.my_kfp_by_list), 3);
        assertEquals("已开", text(row(after, 0), R.id.my_kfp_flag));
        // Row 0 now shows the issued flag, so the test ticks the still-open row 1 to open a second
        // form.
        click(row(after, 1).findViewById(R.id.item_cb));
        click(again.findViewById(R.id.tv_header_right));
        MyInfoKfpOptActivity second = next(MyInfoKfpOptActivity.class);
        // The second form is filled in from the last invoice's title and address. That happens
        // after a reply, which is why the test waits for it.
        await(() -> "张三".equals(text(second, R.id.kfp_company_name)));   // title and post of the last one
        assertEquals("北京市朝阳区望京街1号", text(second, R.id.kfp_address));
        MyInfoKfpRecordActivity records = start(MyInfoKfpRecordActivity.class, null);
        ListView recordList = loaded(records.findViewById(R.id.my_kfp_record_by_list), 3);
        assertEquals("30.75", text(row(recordList, 0), R.id.fp_jine));
        MyInfoTaxApplyActivity apply = start(MyInfoTaxApplyActivity.class, null);
        // The charging-record invoice list now has 2 rows where the other tests see 3, so
        // invoicing the month also takes its record out of that list.
        loaded(apply.findViewById(R.id.lv_record), 2);
    }

    // ---- Y12: refunds

    private static ActivityController<MyInfoRetreatActivity> retreat() throws Exception {
        // Checks the intent target itself instead of using next(), because the screen is built
        // with buildActivity to keep its controller. The tests need the controller to pause,
        // resume and destroy the screen.
        Intent open = fromMyTab(R.id.LinearLayout_tuifei);
        assertEquals(MyInfoRetreatActivity.class.getName(), open.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the fragments exist when
        // page() is called.
        return Robolectric.buildActivity(MyInfoRetreatActivity.class, open).setup();
    }

    private static View page(int position) {
        // RetreatFragmentFactory returns its fragment for a page: 0 is the balance, 1 is the
        // charging records to refund, and 2 is the refund records. signIn clears its fragments so
        // each test gets fresh pages.
        return RetreatFragmentFactory.getFragment(position).getView();
    }

    /**
     * Fills in the four fields the refund form requires. The amount field comes pre-filled from
     * the chosen balance or record.
     */
    private static void fillRefundForm(MyInfoRetreatInfomationActivity form) {
        type(form, R.id.ed_name, "张三");
        type(form, R.id.ed_number, "6222020200112233445");
        type(form, R.id.ed_bank, "工商银行");
        type(form, R.id.ed_branch, "望京支行");
    }

    /** Y12: refund the balance, then one charging record; both show in the records as running. */
    @Test
    public void refundBalanceAndAChargingRecordThenSeeRecords() throws Exception {
        ActivityController<MyInfoRetreatActivity> controller = retreat();
        MyInfoRetreatActivity retreat = controller.get();
        await(() -> "￥100.00".equals(text(page(0), R.id.tv_showBalance)));
        click(page(0).findViewById(R.id.btn_retreat_apply));
        MyInfoRetreatInfomationActivity form = next(MyInfoRetreatInfomationActivity.class);
        // The balance shows as "￥100.00" on the page, but the form receives it as the double
        // 100.0.
        assertEquals("100.0", text(form, R.id.ed_money));
        fillRefundForm(form);
        click(form.findViewById(R.id.btn_submit));
        await(form::isFinishing);
        assertEquals("申请退费成功", toast());
        // Pausing and resuming makes the balance page load its state again, so it can see the
        // refund that is now running.
        controller.pause().resume();
        // The refreshed state arrives after a reply, so the button is clicked again on every check
        // until it answers with the "refund in progress" message.
        await(() -> {
            click(page(0).findViewById(R.id.btn_retreat_apply));
            return "当前正处于余额退费阶段，无法再次申请退费".equals(toast());
        });

        ((RadioGroup) retreat.findViewById(R.id.rg_contain)).check(R.id.rb_retreatFee);
        // Checking a radio button switches pages. idle() runs the posted work so page 1 exists
        // before it is used.
        idle();
        ListView fees = loaded(page(1).findViewById(R.id.lv_record), 3);
        // Row 1 is charging record T0003, which is worth 12.0. That matches the form's pre-filled
        // amount below.
        fees.performItemClick(row(fees, 1), 1, 1);
        click(page(1).findViewById(R.id.btn_tax_apply));
        Intent intent = nextStarted();
        assertEquals("T0003", intent.getStringExtra("trade_task_no"));
        form = start(MyInfoRetreatInfomationActivity.class, intent);
        assertEquals("12.0", text(form, R.id.ed_money));
        fillRefundForm(form);
        click(form.findViewById(R.id.btn_submit));
        await(form::isFinishing);

        ((RadioGroup) retreat.findViewById(R.id.rg_contain)).check(R.id.rb_record);
        // Resuming makes page 2 load the refund records again. There are 3: the two refunds made
        // here plus the one already in the state.
        controller.pause().resume();
        ListView records = loaded(((PullToRefreshListView)
                page(2).findViewById(R.id.lv_record)).getRefreshableView(), 3);
        assertEquals("西单充电站3号桩", text(row(records, 0), R.id.tv_station_name));
        assertEquals("￥12.0", text(row(records, 0), R.id.tv_money));
        assertEquals("退费中", text(row(records, 1), R.id.tv_process));
        assertEquals("退费成功", text(row(records, 2), R.id.tv_process));
        // Index 1 of the refunds array holds the balance refund made in this test. Its bank name
        // joins the bank and branch fields: 工商银行 + 望京支行.
        JSONObject balanceRefund = SettingsApi.state().getJSONArray("refunds").getJSONObject(1);
        assertEquals("工商银行望京支行", balanceRefund.getString("bankcard_name"));
        // compareTo is used because equals on BigDecimal also compares scale, so 100 and 100.0
        // would differ.
        assertEquals(0, balanceRefund.getBigDecimal("refund_money").compareTo(new BigDecimal("100")));
        controller.pause().stop().destroy();
    }

    /** A refund record row reused for a balance refund shows no station. */
    @Test
    public void aReusedRefundRowShowsNoStationForABalanceRefund() throws Exception {
        // Adds a balance refund (type 2) to the front of the refunds. The record page then shows 2
        // rows: this one and the charging refund already in the state.
        JSONObject balance = new JSONObject();
        balance.put("custom_no", Constants.CUSTOM_NO);
        balance.put("refund_type", 2);
        balance.put("refund_money", 100.0);
        balance.put("refund_time", 1705456800000L);
        balance.put("refund_status", 2);
        SettingsApi.state().getJSONArray("refunds").add(0, balance);
        ActivityController<MyInfoRetreatActivity> controller = retreat();
        ((RadioGroup) controller.get().findViewById(R.id.rg_contain)).check(R.id.rb_record);
        idle();
        ListView records = loaded(((PullToRefreshListView)
                page(2).findViewById(R.id.lv_record)).getRefreshableView(), 2);
        // Builds the charging row's view with no view to reuse, so it shows a station name.
        View charging = records.getAdapter().getView(records.getHeaderViewsCount() + 1, null, records);
        assertEquals("中关村充电站A02", text(charging, R.id.tv_station_name));
        // Passes that charging row view back as the view to reuse for the balance row. The adapter
        // must empty the station name, not leave the previous row's text.
        View reused = records.getAdapter().getView(records.getHeaderViewsCount(), charging, records);
        assertEquals("", text(reused, R.id.tv_station_name));
        controller.pause().stop().destroy();
    }

    /** Where the device writes a decimal comma, the refund form still opens with its amount. */
    @Test
    @Config(qualifiers = "de-w360dp-h1400dp")
    public void refundFormOpensWhereTheDeviceWritesADecimalComma() throws Exception {
        ActivityController<MyInfoRetreatActivity> controller = retreat();
        // With the German locale the balance shows a decimal comma, "￥100,00", but the form still
        // gets the amount 100.0.
        await(() -> "￥100,00".equals(text(page(0), R.id.tv_showBalance)));
        click(page(0).findViewById(R.id.btn_retreat_apply));
        assertEquals("100.0", text(next(MyInfoRetreatInfomationActivity.class), R.id.ed_money));
        controller.pause().stop().destroy();
    }

    /** Refund rules: a charging record must be chosen (row or its box); an empty form is refused. */
    @Test
    public void refundNeedsAChosenRecordAndAFullForm() throws Exception {
        ActivityController<MyInfoRetreatActivity> controller = retreat();
        ((RadioGroup) controller.get().findViewById(R.id.rg_contain)).check(R.id.rb_retreatFee);
        idle();
        ListView fees = loaded(page(1).findViewById(R.id.lv_record), 3);
        // Nothing is ticked yet, so the apply button shows its refusal toast and starts no screen.
        click(page(1).findViewById(R.id.btn_tax_apply));
        assertEquals("没有选中充电记录，无法申请退费", toast());
        assertNull(nextStarted());
        // Row 2 is ticked, then row 0. Row 2 is unticked afterwards, so only one record can be
        // chosen at a time, and the intent carries T0001.
        click(row(fees, 2).findViewById(R.id.ck_chose));
        click(row(fees, 0).findViewById(R.id.ck_chose));
        assertTrue(!((CheckBox) row(fees, 2).findViewById(R.id.ck_chose)).isChecked());
        click(page(1).findViewById(R.id.btn_tax_apply));
        Intent intent = nextStarted();
        assertEquals("T0001", intent.getStringExtra("trade_task_no"));
        MyInfoRetreatInfomationActivity form = start(MyInfoRetreatInfomationActivity.class, intent);
        type(form, R.id.ed_name, "张三");
        // Only the name is filled, so the form refuses. The refunds array keeps its single
        // existing entry.
        click(form.findViewById(R.id.btn_submit));
        assertEquals("输入不能为空", toast());
        assertEquals(1, SettingsApi.state().getJSONArray("refunds").size());
        // After a resume the page reloads, and the earlier choice is gone: applying is refused
        // again.
        controller.pause().resume();
        loaded(page(1).findViewById(R.id.lv_record), 3);
        click(page(1).findViewById(R.id.btn_tax_apply));
        assertEquals("没有选中充电记录，无法申请退费", toast());
        controller.pause().stop().destroy();
    }

    /** Refund rule: a zero balance cannot be refunded. */
    @Test
    public void zeroBalanceCannotBeRefunded() throws Exception {
        // Zero balance in the backend account makes the page show "￥0.00". The apply button then
        // refuses with a toast and starts no screen.
        server.Backend.ACCOUNTS.get(Constants.CUSTOM_NO).put("balance", 0);
        ActivityController<MyInfoRetreatActivity> controller = retreat();
        await(() -> "￥0.00".equals(text(page(0), R.id.tv_showBalance)));
        click(page(0).findViewById(R.id.btn_retreat_apply));
        assertEquals("您的余额为0，无法申请退费", toast());
        assertNull(nextStarted());
        controller.pause().stop().destroy();
    }

    /** Runs the steps while the backend holds its replies back, then hands every reply over. */
    private static void beforeReplies(Runnable steps) throws Exception {
        // While the steps run on this thread the backend cannot reply. Every request they send
        // waits until the block ends.
        synchronized (Backend.class) {   // the backend answers under this lock
            steps.run();
        }
        // Reaches the private queue of CallServer and the private executor of its RequestQueue by
        // reflection. This is how the test can tell when the request workers have finished.
        Field queue = CallServer.class.getDeclaredField("queue");
        Field executor = RequestQueue.class.getDeclaredField("executor");
        queue.setAccessible(true);
        executor.setAccessible(true);
        ThreadPoolExecutor workers = (ThreadPoolExecutor) executor.get(queue.get(CallServer.getInstance()));
        // When no worker is active and none is queued, every reply has been handled on the worker
        // side. idle() then runs the callbacks they posted to the main thread.
        await(() -> workers.getActiveCount() == 0 && workers.getQueue().isEmpty());
        idle();
    }

    /**
     * Counts the adapter rows without waiting. The caller must make sure the replies have arrived,
     * as beforeReplies does.
     */
    private static int rows(View list) {
        ListView lv = (ListView) list;
        return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** Lists resumed (or pulled down) before their earlier reply came show each row once. */
    @Test
    public void listsResumedBeforeTheirRepliesShowEachRowOnce() throws Exception {
        ActivityController<MyInfoTaxApplyActivity> apply = Robolectric.buildActivity(MyInfoTaxApplyActivity.class);
        ActivityController<MyInfoRetreatActivity> retreat = Robolectric.buildActivity(MyInfoRetreatActivity.class);
        // Inside beforeReplies each list asks for its rows twice before any reply comes back. For
        // the apply screen and page 1 that is setup plus resume, and for page 2 it is a pull to
        // refresh. A screen that appended every reply would then show each row twice.
        beforeReplies(() -> {
            apply.setup().pause().resume();
            ((RadioGroup) retreat.setup().get().findViewById(R.id.rg_contain)).check(R.id.rb_retreatFee);
            retreat.pause().resume();
            ((PullToRefreshListView) page(2).findViewById(R.id.lv_record)).setRefreshing();
        });
        assertEquals(3, rows(apply.get().findViewById(R.id.lv_record)));
        assertEquals(3, rows(page(1).findViewById(R.id.lv_record)));
        // The record page shows the state's single refund once.
        assertEquals(1, rows(((PullToRefreshListView) page(2).findViewById(R.id.lv_record)).getRefreshableView()));
        retreat.pause().stop().destroy();
    }

    // ---- Y14: settings

    private static int background(View v) {
        // Gives the drawable resource the view's background was built from. The tests use it to
        // tell checked from unchecked toggles and selected from unselected choices.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** Y14: the settings screen; the update downloads the newer package; reminders switch and stay. */
    @Test
    public void settingsUpdateDownloadsAndReminderSwitchStays() throws Exception {
        // The storage card is mounted, so the package is saved to external storage under the name
        // icharge.apk.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MyInfoSetActivity set = start(MyInfoSetActivity.class, fromMyTab(R.id.LinearLayout_7));
        assertEquals("设置", text(set, R.id.tv_header_middle));
        assertEquals("V5.0.7", text(set, R.id.my_set_version));
        click(set.findViewById(R.id.my_set_update));
        await(() -> dialog() != null && dialog().isShowing());
        assertEquals("发现新版本，是否更新？", shadowOf(dialog()).getMessage().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        final Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        await(() -> !progress.isShowing());
        byte[] served;
        // Downloads the same package from the server address in the nohttp.host system property,
        // so the saved file can be compared byte for byte.
        try (java.io.InputStream in = new java.net.URL(System.getProperty("nohttp.host")
                + "/download/icharge.apk").openStream()) {
            served = in.readAllBytes();
        }
        File apk = new File(Environment.getExternalStorageDirectory(), "icharge.apk");
        assertArrayEquals(served, java.nio.file.Files.readAllBytes(apk.toPath()));
        // The progress dialog reached the full byte count of the package.
        assertEquals(served.length, ((ProgressDialog) progress).getProgress());
        assertNull(nextStarted());   // not signed as the app: not installed

        click(set.findViewById(R.id.my_set_news));
        MyInfoSetNewsActivity news = next(MyInfoSetNewsActivity.class);
        final View update = news.findViewById(R.id.my_setnews_update);
        // The update reminder starts checked. The test waits for it because the state arrives in a
        // reply.
        await(() -> update.getBackground() != null && background(update) == R.drawable.ic_button_check);
        click(update);
        await(() -> background(update) == R.drawable.ic_button_uncheck);
        // The server stores update_system = 2 for the customer after the toggle is switched off.
        assertEquals(2, SettingsApi.state().getJSONObject("reminders").getJSONObject(Constants.CUSTOM_NO)
                .getIntValue("update_system"));
        MyInfoSetNewsActivity again = start(MyInfoSetNewsActivity.class, null);
        final View update2 = again.findViewById(R.id.my_setnews_update);
        await(() -> update2.getBackground() != null && background(update2) == R.drawable.ic_button_uncheck);
    }

    /** Update rule: with no storage card the download stops with a message when there is too little room, else lands in the cache. */
    @Test
    public void updateWithoutRoomTellsSo() throws Exception {
        // With no storage card the download goes to the cache. The memory info limits the room for
        // it: 1024 bytes is set as too little.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        ActivityManager.MemoryInfo little = new ActivityManager.MemoryInfo();
        little.availMem = 1024;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(little);
        MyInfoSetActivity set = start(MyInfoSetActivity.class, null);
        click(set.findViewById(R.id.my_set_update));
        await(() -> dialog() != null && dialog().isShowing());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        final Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
        assertEquals("存储空间不足", toast());
        // The first attempt left no file in the cache.
        assertTrue(!new File(set.getCacheDir(), "icharge.apk").exists());

        byte[] served;
        try (java.io.InputStream in = new java.net.URL(System.getProperty("nohttp.host") + "/download/icharge.apk").openStream()) {
            served = in.readAllBytes();
        }
        // The second attempt runs with twice the package size in bytes as available memory, and
        // the download now lands in the cache directory.
        little.availMem = 2L * served.length;   // room for the package, in bytes
        click(set.findViewById(R.id.my_set_update));
        await(() -> dialog().isShowing());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        final Dialog again = ShadowDialog.getLatestDialog();
        await(() -> !again.isShowing());
        assertArrayEquals(served, java.nio.file.Files.readAllBytes(new File(set.getCacheDir(), "icharge.apk").toPath()));
    }

    private static void release(MyInfoSetPreferenceActivity pref, int progress) {
        // setProgress does not call onStopTrackingTouch, so the listener is called directly, as
        // releasing the thumb would.
        SeekBar bar = pref.findViewById(R.id.mysetper_sk_distance);
        bar.setProgress(progress);
        pref.onStopTrackingTouch(bar);
    }

    /** Y14: map preferences are saved and shown again; the distance snaps to its steps. */
    @Test
    public void mapPreferencesAreSavedAndShownAgain() throws Exception {
        MyInfoSetActivity set = start(MyInfoSetActivity.class, fromMyTab(R.id.LinearLayout_7));
        click(set.findViewById(R.id.my_set_preference));
        MyInfoSetPreferenceActivity pref = next(MyInfoSetPreferenceActivity.class);
        assertEquals("查看全部范围内数据", text(pref, R.id.mysetper_tv_distance));
        // Released at 18, the bar snaps to 20, which the screen shows as 10 km. SPUtils.getScale
        // stores 10.
        release(pref, 18);
        assertEquals("查看10公里范围内的数据", text(pref, R.id.mysetper_tv_distance));
        assertEquals(20, ((SeekBar) pref.findViewById(R.id.mysetper_sk_distance)).getProgress());
        // Each choice is clicked once, which turns it off: AC charging, the non-order state and
        // operator 2. Turning off one operator clears the "all operators" box.
        click(pref.findViewById(R.id.mysetper_tv_charge_ac));
        click(pref.findViewById(R.id.mysetper_tv_charge_nan_order));
        click(pref.findViewById(R.id.mysetper_tv_operator2));
        assertTrue(!((CheckBox) pref.findViewById(R.id.mysetper_cb_operator)).isChecked());
        click(pref.findViewById(R.id.tv_header_right));
        assertEquals("保存成功", toast());
        assertEquals(10, SPUtils.getScale(pref));
        assertTrue(SPUtils.getCharge_type_dc(pref) && !SPUtils.getCharge_type_ac(pref));
        assertTrue(SPUtils.getOrder(pref) && !SPUtils.getNanOrder(pref));
        assertEquals(0, SPUtils.getOperator_2(pref));
        assertTrue(!SPUtils.getOperator_all(pref));

        // A new screen reads the saved values again. AC and operator 2 are grey, and operator 1 is
        // still blue.
        MyInfoSetPreferenceActivity again = start(MyInfoSetPreferenceActivity.class, null);
        assertEquals("查看10公里范围内的数据", text(again, R.id.mysetper_tv_distance));
        assertEquals(R.drawable.ic_button_gray_edge, background(again.findViewById(R.id.mysetper_tv_charge_ac)));
        assertEquals(R.drawable.ic_button_blue_edge, background(again.findViewById(R.id.mysetper_tv_operator1)));
        assertEquals(R.drawable.ic_button_gray_edge, background(again.findViewById(R.id.mysetper_tv_operator2)));
    }

    /** Preference rules: saving needs a charge type and an order state; "all" off clears operators. */
    @Test
    public void preferenceSaveNeedsAChoice() throws Exception {
        MyInfoSetPreferenceActivity pref = start(MyInfoSetPreferenceActivity.class, null);
        // Clicking DC, AC and mixed turns all three off. Saving is refused until one charge type
        // is back on.
        click(pref.findViewById(R.id.mysetper_tv_charge_dc));
        click(pref.findViewById(R.id.mysetper_tv_charge_ac));
        click(pref.findViewById(R.id.mysetper_tv_charge_hh));
        click(pref.findViewById(R.id.tv_header_right));
        assertEquals("请至少选择一种充电类型", toast());
        click(pref.findViewById(R.id.mysetper_tv_charge_hh));
        click(pref.findViewById(R.id.mysetper_tv_charge_order));
        click(pref.findViewById(R.id.mysetper_tv_charge_nan_order));
        click(pref.findViewById(R.id.tv_header_right));
        assertEquals("请至少选择一种预约状态", toast());
        // Neither refused save stored anything, so DC and the order state are still true in
        // SPUtils.
        assertTrue(SPUtils.getCharge_type_dc(pref) && SPUtils.getOrder(pref));

        CheckBox all = pref.findViewById(R.id.mysetper_cb_operator);
        // Turns two operators off. Then "all" is ticked and unticked, and unticking it clears all
        // six operators, which the loop checks by building each view's id from its name.
        click(pref.findViewById(R.id.mysetper_tv_operator1));
        click(pref.findViewById(R.id.mysetper_tv_operator2));
        all.performClick();
        all.performClick();
        click(pref.findViewById(R.id.mysetper_tv_charge_order));
        click(pref.findViewById(R.id.tv_header_right));
        assertEquals("保存成功", toast());
        for (int i = 1; i <= 6; i++) {
            assertEquals(R.drawable.ic_button_gray_edge, background(pref.findViewById(
                    pref.getResources().getIdentifier("mysetper_tv_operator" + i, "id", pref.getPackageName()))));
        }
        assertEquals(0, SPUtils.getOperator_6(pref));
    }

    // ---- Y15: safety

    private static String code() {
        // The code the backend last made for the phone number. It is null when no code has been
        // sent.
        return server.Backend.smsCode(Constants.PHONE_NUMBER);
    }

    /**
     * A sent code shows the "sent" toast and disables the send button.
     */
    private static String sendCode(Activity a, int sendId) throws Exception {
        TextView send = a.findViewById(sendId);
        click(send);
        await(() -> "验证码已发送".equals(toast()));
        assertTrue(!send.isEnabled());
        return code();
    }

    private static JSONObject account() {
        return server.Backend.ACCOUNTS.get(Constants.CUSTOM_NO);
    }

    /** Y15: change the login password, change the pay password, find the pay password (SMS codes). */
    @Test
    public void changeLoginAndPayPasswordsAndFindThePayPassword() throws Exception {
        MyInfoSetActivity set = start(MyInfoSetActivity.class, fromMyTab(R.id.LinearLayout_7));
        click(set.findViewById(R.id.my_set_safe));
        MyInfoSetSafeActivity safe = next(MyInfoSetSafeActivity.class);
        click(safe.findViewById(R.id.my_setsafe_login));
        MyInfoSetSafeLoginActivity login = next(MyInfoSetSafeLoginActivity.class);
        type(login, R.id.my_setsafelogin_old, "123456");
        type(login, R.id.my_setsafelogin_new, "654321");
        type(login, R.id.my_setsafelogin_newagain, "654321");
        type(login, R.id.my_setsafelogin_auth, sendCode(login, R.id.my_setsafelogin_send));
        click(login.findViewById(R.id.my_setsafelogin_submit));
        await(login::isFinishing);
        assertEquals("登录密码修改成功", toast());
        // The backend keeps the MD5 of the new password. The app also saves the plain password in
        // userInfo and sets auto-login to 1.
        assertEquals(MD5.md5("654321"), account().getString("password"));
        SharedPreferences prefs = login.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        assertEquals("654321", prefs.getString("pwd", ""));
        assertEquals(1, prefs.getInt("isAutoLogin", 0));

        click(safe.findViewById(R.id.my_setsafe_pay));
        MyInfoSetSafePayActivity pay = next(MyInfoSetSafePayActivity.class);
        type(pay, R.id.my_setsafepay_old, "123456");
        type(pay, R.id.my_setsafepay_new, "112233");
        type(pay, R.id.my_setsafepay_newagain, "112233");
        type(pay, R.id.my_setsafepay_auth, sendCode(pay, R.id.my_setsafepay_send));
        click(pay.findViewById(R.id.my_setsafepay_submit));
        await(pay::isFinishing);
        assertEquals("支付密码修改成功", toast());
        assertEquals(MD5.md5("112233"), account().getString("pay_password"));

        // The pay-password screen links to recovery. Recovery asks for the car plate in the "old"
        // field and sets a new pay password.
        click(pay.findViewById(R.id.my_setsafepay_find));
        MyInfoSetSafePayFindActivity find = next(MyInfoSetSafePayFindActivity.class);
        type(find, R.id.my_setsafepayfind_old, "京A12345");
        type(find, R.id.my_setsafepayfind_new, "778899");
        type(find, R.id.my_setsafepayfind_newagain, "778899");
        type(find, R.id.my_setsafepayfind_auth, sendCode(find, R.id.my_setsafepayfind_send));
        click(find.findViewById(R.id.my_setsafepayfind_submit));
        await(find::isFinishing);
        assertEquals(MD5.md5("778899"), account().getString("pay_password"));
    }

    /** Password rules: filled, 6-18 long, equal; the old password and the SMS code must be right. */
    @Test
    public void passwordChecksAndTheSmsCode() throws Exception {
        MyInfoSetSafeLoginActivity login = start(MyInfoSetSafeLoginActivity.class, null);
        TextView send = login.findViewById(R.id.my_setsafelogin_send);
        click(send);
        // Each check fails before any request goes out: empty fields, a length outside 6 to 18 (5
        // here), and a mismatched confirmation. The mismatch also empties the confirmation field,
        // and no code is sent.
        assertEquals("输入内容不能为空", toast());
        type(login, R.id.my_setsafelogin_old, "123456");
        type(login, R.id.my_setsafelogin_new, "12345");
        type(login, R.id.my_setsafelogin_newagain, "12345");
        click(send);
        assertEquals("密码长度应为6-18位", toast());
        type(login, R.id.my_setsafelogin_new, "654321");
        type(login, R.id.my_setsafelogin_newagain, "654320");
        click(send);
        assertEquals("两次输入的新密码不一致", toast());
        assertEquals("", text(login, R.id.my_setsafelogin_newagain));
        assertNull(code());
        type(login, R.id.my_setsafelogin_newagain, "654321");
        type(login, R.id.my_setsafelogin_old, "111111");
        click(send);
        // A wrong old password is caught by the server. The send button stays enabled and no code
        // is made.
        await(() -> "原登录密码错误".equals(toast()));
        assertTrue(send.isEnabled());
        assertNull(code());
        type(login, R.id.my_setsafelogin_old, "123456");
        String right = sendCode(login, R.id.my_setsafelogin_send);
        // Picks a six-digit code that is sure to differ from the one sent, so the submit must fail
        // with the code error.
        type(login, R.id.my_setsafelogin_auth, right.equals("000000") ? "000001" : "000000");
        click(login.findViewById(R.id.my_setsafelogin_submit));
        await(() -> "验证码错误".equals(toast()));
        assertEquals(MD5.md5("123456"), account().getString("password"));
        click(login.findViewById(R.id.my_setsafelogin_find));
        assertEquals(ForgetPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());

        MyInfoSetSafePayFindActivity find = start(MyInfoSetSafePayFindActivity.class, null);
        // A lowercase letter fails the plate format check on the device. A well-formed plate that
        // is not on the account gets through the device, but the server refuses it and the pay
        // password stays as it was.
        type(find, R.id.my_setsafepayfind_old, "京a12345");
        type(find, R.id.my_setsafepayfind_new, "778899");
        type(find, R.id.my_setsafepayfind_newagain, "778899");
        click(find.findViewById(R.id.my_setsafepayfind_send));
        assertEquals("请输入正确的车牌号", toast());
        type(find, R.id.my_setsafepayfind_old, "京B99999");
        type(find, R.id.my_setsafepayfind_auth, sendCode(find, R.id.my_setsafepayfind_send));
        click(find.findViewById(R.id.my_setsafepayfind_submit));
        await(() -> "车牌号与账号不符".equals(toast()));
        assertEquals(MD5.md5("123456"), account().getString("pay_password"));
    }

    /** Safety rules: a local account changes its login password without a code and has no pay row. */
    @Test
    public void localAccountChangesLoginPasswordWithoutCode() throws Exception {
        // Customer type 0 hides the pay-password row. The code area on the login screen is
        // INVISIBLE, and the change goes through without a code.
        Constants.YUNNAN_CUSTOM_TYPE = 0;
        MyInfoSetSafeActivity safe = start(MyInfoSetSafeActivity.class, null);
        assertEquals(View.GONE, safe.findViewById(R.id.my_setsafe_pay).getVisibility());
        MyInfoSetSafeLoginActivity login = start(MyInfoSetSafeLoginActivity.class, null);
        assertEquals(View.INVISIBLE, login.findViewById(R.id.fl_get_code).getVisibility());
        type(login, R.id.my_setsafelogin_old, "123456");
        type(login, R.id.my_setsafelogin_new, "abcdef");
        type(login, R.id.my_setsafelogin_newagain, "abcdef");
        click(login.findViewById(R.id.my_setsafelogin_submit));
        await(login::isFinishing);
        assertEquals(MD5.md5("abcdef"), account().getString("password"));
    }

    /** Safety rule: without a pay password there is nothing to change. */
    @Test
    public void noPayPasswordNoPayScreen() throws Exception {
        // An empty pay password makes the pay row answer with a toast and start no screen.
        account().put("pay_password", "");
        MyInfoSetSafeActivity safe = start(MyInfoSetSafeActivity.class, null);
        click(safe.findViewById(R.id.my_setsafe_pay));
        await(() -> "您还未设置支付密码".equals(toast()));
        assertNull(nextStarted());
    }

    // ---- Y16: reservation reminders

    /** Y16: the alerts set on piles are listed; cancelling one removes it here and on the server. */
    @Test
    public void reservationRemindersListAndCancel() throws Exception {
        // The callback sets a flag when the server accepts the alert. The test waits for that flag
        // before opening the list, so the list includes this pile.
        final boolean[] set = new boolean[1];
        new HttpService(RuntimeEnvironment.getApplication()).setOrderAlter(Constants.CUSTOM_NO, Constants.DEVICE_ID,
                "10000001", new BsHttpCallBack<NullBean>() {   // as the pile screen does
                    @Override
                    public void succeed(NullBean bean) {
                        set[0] = true;
                    }

                    @Override
                    public void failed(int code, String message) {
                    }
                });
        await(() -> set[0]);
        MyInfoYytxActivity reminders = start(MyInfoYytxActivity.class, null);
        ListView list = loaded(reminders.findViewById(R.id.yy_tx_by_list), 1);
        assertEquals("天安门西充电站 1号直流桩", text(row(list, 0), R.id.yytx_list_title));
        assertEquals("北京市西城区西长安街1号", text(row(list, 0), R.id.yytx_list_address));
        assertEquals(View.GONE, reminders.findViewById(R.id.tv_hint_yuyuetixing).getVisibility());
        click(row(list, 0).findViewById(R.id.yytx_list_status));
        // The row leaves the adapter at once after the click, before the server's reply shows its
        // toast.
        assertEquals(0, list.getAdapter().getCount());
        await(() -> "取消成功".equals(toast()));
        MyInfoYytxActivity again = start(MyInfoYytxActivity.class, null);
        // A new screen shows the empty hint, so the server has removed the alert too.
        await(() -> again.findViewById(R.id.tv_hint_yuyuetixing).getVisibility() == View.VISIBLE);
    }

    // ---- Y13: help

    /** Y13: contact (and call), the FAQ page, the FAQ list (none yet) and feedback. */
    @Test
    public void helpCenterContactFaqAndFeedback() throws Exception {
        MyInfoHelpCenterActivity help = start(MyInfoHelpCenterActivity.class, fromMyTab(R.id.LinearLayout_6));
        click(help.findViewById(R.id.my_help_center_lxkf));
        MyInfoHelpCenterLxkfActivity contact = next(MyInfoHelpCenterLxkfActivity.class);
        await(() -> "400-800-8888".equals(text(contact, R.id.tv_Lianxikefu_phone)));
        assertEquals("010-62345678", text(contact, R.id.tv_Lianxikefu_phone2));
        assertEquals("800012345", text(contact, R.id.tv_Lianxikefu_qq));
        assertEquals("ichargeservice", text(contact, R.id.tv_lianxikefu_weixin));
        // CALL_PHONE is granted first, so the second phone row starts an ACTION_CALL intent with
        // that number, not something else.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        contact.findViewById(R.id.my_help_center_dhkf2).performClick();
        idle();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-62345678", call.getDataString());

        click(help.findViewById(R.id.my_help_center_cjwt));
        ActOrStaActivity faq = next(ActOrStaActivity.class);
        assertEquals("常见问题", text(faq, R.id.tv_header_middle));

        MyInfoHelpCenterCjwtActivity questions = start(MyInfoHelpCenterCjwtActivity.class, null);
        ((SearchView) questions.findViewById(R.id.my_help_center_cjwt_searchview)).setQuery("充电", false);
        assertEquals(View.VISIBLE, questions.findViewById(R.id.tv_hint).getVisibility());

        click(help.findViewById(R.id.my_help_center_yjfk));
        MyInfoHelpCenterYjfkActivity feedback = next(MyInfoHelpCenterYjfkActivity.class);
        type(feedback, R.id.my_help_center_yjfk_edit, "希望增加更多快充桩");
        type(feedback, R.id.my_help_center_yjfk_lxr, "13800000000");
        click(feedback.findViewById(R.id.my_help_center_yjfk_submit));
        await(() -> dialog() != null && dialog().isShowing());
        assertEquals("提交反馈成功", shadowOf(dialog()).getMessage().toString());
        // The backend keeps the feedback text and contact as the first opinion.
        JSONObject kept = SettingsApi.state().getJSONArray("opinions").getJSONObject(0);
        assertEquals("希望增加更多快充桩", kept.getString("content"));
        assertEquals("13800000000", kept.getString("contact"));
    }

    /** Feedback rule: an empty text is not taken and no success is shown (the failure is only logged). */
    @Test
    public void emptyFeedbackIsNotTaken() throws Exception {
        MyInfoHelpCenterYjfkActivity feedback = start(MyInfoHelpCenterYjfkActivity.class, null);
        type(feedback, R.id.my_help_center_yjfk_lxr, "13800000000");
        click(feedback.findViewById(R.id.my_help_center_yjfk_submit));
        // The failure only shows in the log under the tag "TAG". No dialog appears and no opinion
        // is stored.
        await(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> "提交反馈失败".equals(l.msg)));
        assertNull(dialog());
        assertEquals(0, SettingsApi.state().getJSONArray("opinions").size());
    }
}
