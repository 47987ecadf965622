package cn.com.evtevia.icharge;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.ActOrStaActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoHelpCenterActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoHelpCenterLxkfActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoHelpCenterYjfkActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoRetreatActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoRetreatInfomationActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoTaxApplyActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoTaxInformationActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoTaxRecordActivity;
import cn.com.evtevia.icharge.fragment.my.RetreatFragmentFactory;
import cn.com.evtevia.icharge.globals.Constants;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obnetor.chargingpile.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.SettingsApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings area: invoices, refunds, help, settings, safety, reservation reminders (Y9-Y16). */
@Config(qualifiers = "w360dp-h1400dp")
public class SettingsTest extends AppTestBase {

    @Before
    public void signIn() {
        Constants.CUSTOM_NO = "0010000000000001";
        Constants.PHONE_NUMBER = "13800000000";
        Constants.YUNNAN_CUSTOM_TYPE = 1;
        RetreatFragmentFactory.deleteFragment();   // its fragments live as long as the process
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Waits until the list shows all of its rows. */
    private static ListView loaded(View list, final int rows) throws Exception {
        final ListView lv = (ListView) list;
        await(() -> lv.getAdapter() != null && lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == rows
                && lv.getLastVisiblePosition() >= rows - 1 + lv.getHeaderViewsCount());
        return lv;
    }

    private static View row(ListView list, int position) {
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    // ---- Y9, Y10: invoices

    /** Y9: pick charging records for an invoice; the next screen gets their numbers and fees. */
    @Test
    public void applyForAnInvoicePicksChargingRecords() throws Exception {
        MyInfoTaxApplyActivity apply = start(MyInfoTaxApplyActivity.class, null);
        ListView list = loaded(apply.findViewById(R.id.lv_record), 3);
        assertEquals("国贸充电站1号桩", text(row(list, 0), R.id.tv_station_name));
        assertEquals("￥0.00", text(apply, R.id.tv_total));
        list.performItemClick(row(list, 0), 0, 0);
        click(row(list, 2).findViewById(R.id.ck_chose));
        assertEquals("￥75.75", text(apply, R.id.tv_total));
        click(apply.findViewById(R.id.tv_next));
        Intent next = nextStarted();
        assertEquals(MyInfoTaxInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T0001,T0004", next.getStringExtra("task_no_list"));
        assertEquals(50.5, next.getDoubleExtra("charge_fee", 0), 0.001);
        assertEquals(25.25, next.getDoubleExtra("service_fee", 0), 0.001);
    }

    /** Invoice selection: none chosen is refused; "all" takes every record and unticking it none. */
    @Test
    public void invoiceSelectionNeedsARecordAndAllTakesEvery() throws Exception {
        MyInfoTaxApplyActivity apply = start(MyInfoTaxApplyActivity.class, null);
        ListView list = loaded(apply.findViewById(R.id.lv_record), 3);
        click(apply.findViewById(R.id.tv_next));
        assertEquals("请至少选择一条充电记录", toast());
        assertNull(nextStarted());
        click(apply.findViewById(R.id.cb_all));
        assertEquals("￥87.75", text(apply, R.id.tv_total));
        click(row(list, 1).findViewById(R.id.ck_chose));
        assertEquals("￥75.75", text(apply, R.id.tv_total));
        assertTrue(!((android.widget.CheckBox) apply.findViewById(R.id.cb_all)).isChecked());
        click(apply.findViewById(R.id.cb_all));
        click(apply.findViewById(R.id.cb_all));
        assertEquals("￥0.00", text(apply, R.id.tv_total));
        click(apply.findViewById(R.id.tv_next));
        assertNull(nextStarted());
    }

    /** Y10: invoice records: paper ones show the courier, electronic ones the mail box. */
    @Test
    public void invoiceRecordsShowStatusAndDelivery() throws Exception {
        MyInfoTaxRecordActivity records = start(MyInfoTaxRecordActivity.class, null);
        com.handmark.pulltorefresh.library.PullToRefreshListView pull = records.findViewById(R.id.lv_record);
        ListView list = loaded(pull.getRefreshableView(), 2);
        View ele = row(list, 0);
        assertEquals("已申请", text(ele, R.id.fp_qianshou_status));
        assertEquals("zhangsan@example.com", text(ele, R.id.tv_mail_box));
        assertEquals(View.GONE, ele.findViewById(R.id.ll_record_kd).getVisibility());
        View paper = row(list, 1);
        assertEquals("已发出", text(paper, R.id.fp_qianshou_status));
        assertEquals("SF1234567890", text(paper, R.id.kd_bill_code));
        assertEquals(View.GONE, paper.findViewById(R.id.ll_mail_box).getVisibility());
        pull.setRefreshingFromEnd();
        await(() -> "全部加载完毕".equals(toast()));
        assertEquals(2 + list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getCount());
    }

    // ---- Y12: refunds

    private static ActivityController<MyInfoRetreatActivity> retreat() {
        return Robolectric.buildActivity(MyInfoRetreatActivity.class).setup();
    }

    private static View page(int position) {
        return RetreatFragmentFactory.getFragment(position).getView();
    }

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
        assertEquals("100.0", text(form, R.id.ed_money));
        fillRefundForm(form);
        click(form.findViewById(R.id.btn_submit));
        await(form::isFinishing);
        assertEquals("申请退费成功", toast());
        controller.pause().resume();
        await(() -> {
            click(page(0).findViewById(R.id.btn_retreat_apply));
            return "当前正处于余额退费阶段，无法再次申请退费".equals(toast());
        });

        ((android.widget.RadioGroup) retreat.findViewById(R.id.rg_contain)).check(R.id.rb_retreatFee);
        idle();
        ListView fees = loaded(page(1).findViewById(R.id.lv_record), 3);
        fees.performItemClick(row(fees, 1), 1, 1);
        click(page(1).findViewById(R.id.btn_tax_apply));
        Intent intent = nextStarted();
        assertEquals("T0003", intent.getStringExtra("trade_task_no"));
        form = start(MyInfoRetreatInfomationActivity.class, intent);
        assertEquals("12.0", text(form, R.id.ed_money));
        fillRefundForm(form);
        click(form.findViewById(R.id.btn_submit));
        await(form::isFinishing);

        ((android.widget.RadioGroup) retreat.findViewById(R.id.rg_contain)).check(R.id.rb_record);
        controller.pause().resume();
        ListView records = loaded(((com.handmark.pulltorefresh.library.PullToRefreshListView)
                page(2).findViewById(R.id.lv_record)).getRefreshableView(), 3);
        assertEquals("西单充电站3号桩", text(row(records, 0), R.id.tv_station_name));
        assertEquals("￥12.0", text(row(records, 0), R.id.tv_money));
        assertEquals("退费中", text(row(records, 1), R.id.tv_process));
        assertEquals("退费成功", text(row(records, 2), R.id.tv_process));
        JSONObject balanceRefund = SettingsApi.state().getJSONArray("refunds").getJSONObject(1);
        assertEquals("工商银行望京支行", balanceRefund.getString("bankcard_name"));
        assertEquals(0, balanceRefund.getBigDecimal("refund_money").compareTo(new java.math.BigDecimal("100")));
        controller.pause().stop().destroy();
    }

    /** Refund rules: a charging record must be chosen (row or its box); an empty form is refused. */
    @Test
    public void refundNeedsAChosenRecordAndAFullForm() throws Exception {
        ActivityController<MyInfoRetreatActivity> controller = retreat();
        ((android.widget.RadioGroup) controller.get().findViewById(R.id.rg_contain)).check(R.id.rb_retreatFee);
        idle();
        ListView fees = loaded(page(1).findViewById(R.id.lv_record), 3);
        click(page(1).findViewById(R.id.btn_tax_apply));
        assertEquals("没有选中充电记录，无法申请退费", toast());
        assertNull(nextStarted());
        click(row(fees, 2).findViewById(R.id.ck_chose));
        click(row(fees, 0).findViewById(R.id.ck_chose));
        assertTrue(!((android.widget.CheckBox) row(fees, 2).findViewById(R.id.ck_chose)).isChecked());
        click(page(1).findViewById(R.id.btn_tax_apply));
        Intent intent = nextStarted();
        assertEquals("T0001", intent.getStringExtra("trade_task_no"));
        MyInfoRetreatInfomationActivity form = start(MyInfoRetreatInfomationActivity.class, intent);
        type(form, R.id.ed_name, "张三");
        click(form.findViewById(R.id.btn_submit));
        assertEquals("输入不能为空", toast());
        assertEquals(1, SettingsApi.state().getJSONArray("refunds").size());
        controller.pause().resume();
        loaded(page(1).findViewById(R.id.lv_record), 3);
        click(page(1).findViewById(R.id.btn_tax_apply));
        assertEquals("没有选中充电记录，无法申请退费", toast());
        controller.pause().stop().destroy();
    }

    /** Refund rule: a zero balance cannot be refunded. */
    @Test
    public void zeroBalanceCannotBeRefunded() throws Exception {
        server.Backend.ACCOUNTS.get(Constants.CUSTOM_NO).put("balance", 0);
        ActivityController<MyInfoRetreatActivity> controller = retreat();
        await(() -> "￥0.00".equals(text(page(0), R.id.tv_showBalance)));
        click(page(0).findViewById(R.id.btn_retreat_apply));
        assertEquals("您的余额为0，无法申请退费", toast());
        assertNull(nextStarted());
        controller.pause().stop().destroy();
    }

    // ---- Y13: help

    /** Y13: contact (and call), the FAQ page, the FAQ list and feedback. */
    @Test
    public void helpCenterContactFaqAndFeedback() throws Exception {
        MyInfoHelpCenterActivity help = start(MyInfoHelpCenterActivity.class, null);
        click(help.findViewById(R.id.my_help_center_lxkf));
        MyInfoHelpCenterLxkfActivity contact = next(MyInfoHelpCenterLxkfActivity.class);
        await(() -> "400-800-8888".equals(text(contact, R.id.tv_Lianxikefu_phone)));
        assertEquals("010-62345678", text(contact, R.id.tv_Lianxikefu_phone2));
        assertEquals("800012345", text(contact, R.id.tv_Lianxikefu_qq));
        assertEquals("ichargeservice", text(contact, R.id.tv_lianxikefu_weixin));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        contact.findViewById(R.id.my_help_center_dhkf2).performClick();
        idle();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-62345678", call.getDataString());

        click(help.findViewById(R.id.my_help_center_cjwt));
        ActOrStaActivity faq = next(ActOrStaActivity.class);
        assertEquals("常见问题", text(faq, R.id.tv_header_middle));

        click(help.findViewById(R.id.my_help_center_yjfk));
        MyInfoHelpCenterYjfkActivity feedback = next(MyInfoHelpCenterYjfkActivity.class);
        type(feedback, R.id.my_help_center_yjfk_edit, "希望增加更多快充桩");
        type(feedback, R.id.my_help_center_yjfk_lxr, "13800000000");
        click(feedback.findViewById(R.id.my_help_center_yjfk_submit));
        await(() -> dialog() != null && dialog().isShowing());
        assertEquals("提交反馈成功", shadowOf(dialog()).getMessage().toString());
        JSONObject kept = SettingsApi.state().getJSONArray("opinions").getJSONObject(0);
        assertEquals("希望增加更多快充桩", kept.getString("content"));
        assertEquals("13800000000", kept.getString("contact"));
    }

    /** Feedback rule: an empty text is not taken and no success is shown. */
    @Test
    public void emptyFeedbackIsNotTaken() throws Exception {
        MyInfoHelpCenterYjfkActivity feedback = start(MyInfoHelpCenterYjfkActivity.class, null);
        type(feedback, R.id.my_help_center_yjfk_lxr, "13800000000");
        click(feedback.findViewById(R.id.my_help_center_yjfk_submit));
        Thread.sleep(300);
        idle();
        assertNull(dialog());
        assertEquals(0, SettingsApi.state().getJSONArray("opinions").size());
    }
}
