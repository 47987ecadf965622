/*
 * Robolectric tests for paying a charging bill: the pay screen as opened from the bill screen,
 * coupons, balance payment with the pay password, the older pay screen, company payment,
 * third-party providers, the result screen and the rating screen. Shared state lives in static
 * Constants fields, set in @Before and restored in @After, and in the fake server: the
 * Backend.ACCOUNTS map and the switches ChargeApi.providerPays and WXAPIFactory.payErrCode. Each
 * test seeds a bill with makeBill, drives screens with start and click, waits for the next launch
 * with awaitStarted, and checks the server side through balance() and unpaid(). The helpers
 * payScreen, choose and payWithPassword fix the call order: open the bill screen, open the pay
 * screen and wait for the balance, pick a method once coupons have loaded, then pay and enter the
 * password.
 */
package cn.com.evtevia.icharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.charge.AccountActivity;
import cn.com.evtevia.icharge.activities.charge.AccountActivity2;
import cn.com.evtevia.icharge.activities.charge.AccountListActivity;
import cn.com.evtevia.icharge.activities.charge.ChargeCommentActivity;
import cn.com.evtevia.icharge.activities.charge.PayActivity;
import cn.com.evtevia.icharge.activities.charge.PayActivity2;
import cn.com.evtevia.icharge.activities.charge.PayResultActivity;
import cn.com.evtevia.icharge.activities.charge.SetPayPwdActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoCzActivity;
import cn.com.evtevia.icharge.bean.CommentInfoBean;
import cn.com.evtevia.icharge.bean.NonPayTradeBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.service.HttpService;

import com.obnetor.chargingpile.R;
import com.obnetor.chargingpile.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.util.MD5;

import server.Backend;
import server.ChargeApi;

import static cn.com.evtevia.icharge.ChargeTest.CUSTOM_NO;
import static cn.com.evtevia.icharge.ChargeTest.MULTI_PHONE;
import static cn.com.evtevia.icharge.ChargeTest.awaitStarted;
import static cn.com.evtevia.icharge.ChargeTest.balance;
import static cn.com.evtevia.icharge.ChargeTest.call;
import static cn.com.evtevia.icharge.ChargeTest.dialog;
import static cn.com.evtevia.icharge.ChargeTest.makeBill;
import static cn.com.evtevia.icharge.ChargeTest.message;
import static cn.com.evtevia.icharge.ChargeTest.press;
import static cn.com.evtevia.icharge.ChargeTest.text;
import static cn.com.evtevia.icharge.ChargeTest.unpaid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C6-C9, C11: the bill, paying it (balance, company, third parties), the result and the rating. */
public class ChargePayTest extends AppTestBase {

    /**
     * Points the app's global session at the seeded customer. Tests that log in as another user
     * overwrite CUSTOM_NO, which is why reset also restores it.
     */
    @Before
    public void signIn() {
        Constants.CUSTOM_NO = CUSTOM_NO;
        Constants.PHONE_NUMBER = "13800000000";
        // IS_MULTITASK and IS_CZ start each test at 0 and false, whatever a previous test left
        // behind.
        Constants.IS_MULTITASK = 0;
        Constants.IS_CZ = false;
    }

    /**
     * Puts the shared switches back to false and -2. thirdPartyPaymentsEndUnpaid relies on -2,
     * because without setting it, it expects the WeChat screen to report a cancel.
     */
    @After
    public void reset() {
        Constants.IS_MULTITASK = 0;
        Constants.CUSTOM_NO = CUSTOM_NO;
        ChargeApi.providerPays = false;
        WXAPIFactory.payErrCode = -2;
    }

    @Test
    public void payTheBillFromTheBalanceWithACouponAndThePayPassword() throws Exception {
        NonPayTradeBean bill = makeBill("10000001");
        PayActivity pay = payScreen();
        assertEquals("1号直流桩桩已经完成充电，等待付款", text(pay, R.id.tv_title));
        assertEquals(View.GONE, pay.findViewById(R.id.pay_company).getVisibility());
        // Waits until the coupon row reads "1张可用", meaning one coupon applies to this bill under
        // this method.
        choose(pay, R.id.pay_banlance, "1张可用");

        pickFirstCoupon(pay);
        assertEquals("- ¥ 2", text(pay, R.id.tv_coupon_name));
        // With the 2-yuan coupon the amount due is the bill minus 2, formatted with "#.##". A 12.5
        // bill gives "10.5", and a 12.0 bill gives "10" with no decimals.
        float due = bill.getMoney() - 2;
        assertEquals(new java.text.DecimalFormat("#.##").format(due), text(pay, R.id.pay_tv_summary));

        payWithPassword(pay, "123456");
        Intent result = awaitStarted(PayResultActivity.class);
        // The seeded account starts at 100, so the balance must fall by exactly the discounted
        // amount, and the bill must leave the unpaid list.
        assertEquals(100 - due, balance(), 0.001);
        assertEquals(0, unpaid(CUSTOM_NO));
        PayResultActivity screen = start(PayResultActivity.class, result);
        // The result screen must repeat the discounted amount with "元", the bill's data number and
        // the station name.
        assertEquals(new java.text.DecimalFormat("#.##").format(due) + "元", text(screen, R.id.payresult_tv_money));
        assertEquals(bill.getData_num(), text(screen, R.id.payresult_tv_num));
        assertEquals("天安门西充电站", text(screen, R.id.payresult_tv_station_name));
    }

    /** Opens the coupon dialog and confirms its first coupon. */
    private static void pickFirstCoupon(PayActivity pay) throws Exception {
        click(pay.findViewById(R.id.rl_coupon_selecter));
        Dialog coupons = ShadowDialog.getLatestDialog();
        ListView list = coupons.findViewById(R.id.coupon_list);
        // Clicking a freshly inflated row 0 selects the first coupon. The dialog's ok button then
        // applies it to the pay screen.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        click(coupons.findViewById(R.id.ok));
    }

    @Test
    public void anotherMethodDropsTheCouponChosenUnderTheFirst() throws Exception {
        NonPayTradeBean bill = makeBill("10000001");
        PayActivity pay = payScreen();
        choose(pay, R.id.pay_weixin, "1张可用");
        pickFirstCoupon(pay);
        // Switching to balance after choosing a coupon under WeChat must drop that coupon, so the
        // full bill is charged and the balance ends at 100 minus the bill's money.
        click(pay.findViewById(R.id.pay_banlance));
        payWithPassword(pay, "123456");
        awaitStarted(PayResultActivity.class);
        assertEquals(100 - bill.getMoney(), balance(), 0.001);
    }

    @Test
    public void balancePaymentNeedsAMethodEnoughBalanceAndTheRightPayPassword() throws Exception {
        makeBill("10000001");
        PayActivity pay = payScreen();
        // Paying before any method is chosen only shows a toast; no password dialog appears.
        click(pay.findViewById(R.id.pay_btn_pay));
        assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());

        choose(pay, R.id.pay_banlance, "1张可用");
        payWithPassword(pay, "654321");
        await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password ("654321" against "123456") leaves the balance untouched at 100.
        assertEquals(100, balance(), 0.001);

        // Once the server account's pay_password is empty, the pay button opens SetPayPwdActivity
        // instead of the password dialog.
        Backend.ACCOUNTS.get(CUSTOM_NO).put("pay_password", "");
        click(pay.findViewById(R.id.pay_btn_pay));
        awaitStarted(SetPayPwdActivity.class);

        // The balance is lowered before a new pay screen opens, so that screen loads ¥1. The
        // shortfall toast then appears before any password dialog, and the bill stays unpaid.
        Backend.ACCOUNTS.get(CUSTOM_NO).put("balance", 1.0);
        PayActivity poor = payScreen();
        await(() -> text(poor, R.id.pay_tv_remainsum).equals("账户余额（剩余：¥1）"));
        choose(poor, R.id.pay_banlance, "1张可用");
        click(poor.findViewById(R.id.pay_btn_pay));
        assertEquals("余额不足，请充值！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, unpaid(CUSTOM_NO));
    }

    @Test
    public void olderPayScreenPaysTheWholeBillFromTheBalance() throws Exception {
        NonPayTradeBean bill = makeBill("10000001");
        // the bill screen hands its bill over to the older pay screen in place of the newer one
        AccountActivity account = start(AccountActivity.class, null);
        await(() -> !text(account, R.id.account_tv_num).isEmpty());
        click(account.findViewById(R.id.account_btn_account));
        // setClass changes only the target component, so PayActivity2 receives the same extras the
        // bill screen prepared for PayActivity.
        Intent intent = awaitStarted(PayActivity.class).setClass(account, PayActivity2.class);
        PayActivity2 pay = start(PayActivity2.class, intent);
        // The older screen shows the balance as raw float text followed by "余额", and the total
        // without a coupon.
        await(() -> text(pay, R.id.pay_tv_remainsum).equals("100.0余额"));
        assertEquals("合计：¥ " + bill.getMoney(), text(pay, R.id.pay_tv_sum));
        click(pay.findViewById(R.id.pay_btn_pay));
        assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) pay.findViewById(R.id.pay_tv_usegiftcard)).setChecked(true);
        // On this screen the checked pay_tv_usegiftcard box is what selects balance payment, and
        // the whole bill is taken.
        payWithPassword(pay, "123456");
        awaitStarted(PayResultActivity.class);
        assertEquals(100 - bill.getMoney(), balance(), 0.001);
        assertEquals(0, unpaid(CUSTOM_NO));
    }

    @Test
    public void setThePayPassword() throws Exception {
        SetPayPwdActivity screen = start(SetPayPwdActivity.class, null);
        // Confirming with both fields empty is rejected before the two entries are compared.
        click(screen.findViewById(R.id.btn_confirm));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.et_pwd)).setText("112233");
        ((TextView) screen.findViewById(R.id.et_confirm_pwd)).setText("112234");
        click(screen.findViewById(R.id.btn_confirm));
        assertEquals("您两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.et_confirm_pwd)).setText("112233");
        click(screen.findViewById(R.id.btn_confirm));
        await(screen::isFinishing);
        assertEquals("设置支付密码成功", ShadowToast.getTextOfLatestToast());
        // The server stores the MD5 of the new password as computed by xUtils' MD5.md5, not the
        // plain digits.
        assertEquals(MD5.md5("112233"), Backend.ACCOUNTS.get(CUSTOM_NO).getString("pay_password"));
    }

    @Test
    public void aShortBalanceAtPayingOffersATopUpAndThePileIsRated() throws Exception {
        makeBill("10000002");
        PayActivity pay = payScreen();
        choose(pay, R.id.pay_banlance, "1张可用");
        // The balance is cut to 1 only after the pay screen has loaded 100. The payment therefore
        // goes through from the screen's side, and the shortfall only shows up as a top-up dialog
        // on the result screen.
        Backend.ACCOUNTS.get(CUSTOM_NO).put("balance", 1.0);
        payWithPassword(pay, "123456");
        PayResultActivity result = start(PayResultActivity.class, awaitStarted(PayResultActivity.class));
        assertEquals("账户余额不足，请充值后继续支付", message(dialog()));
        // The positive button of that dialog leads to the top-up screen, MyInfoCzActivity.
        press(AlertDialog.BUTTON_POSITIVE);
        awaitStarted(MyInfoCzActivity.class);

        click(result.findViewById(R.id.btn_to_assess));
        Intent rate = awaitStarted(ChargeCommentActivity.class);
        // The rating screen receives the pile number "10000002" under the "id" extra.
        assertEquals("10000002", rate.getStringExtra("id"));
        ChargeCommentActivity screen = start(ChargeCommentActivity.class, rate);
        ListView items = screen.findViewById(R.id.lv_charge_assess);
        await(() -> items.getAdapter() != null);
        // The pile is rated on three rows, the first being charging speed. Below, row 0 gets star
        // child 3 and row 1 gets star child 4.
        assertEquals(3, items.getAdapter().getCount());
        View speed = items.getAdapter().getView(0, null, items);
        assertEquals("充电速度:", text(speed, R.id.assess_name));
        ((ViewGroup) speed.findViewById(R.id.ratingBar)).getChildAt(3).performClick();
        ((ViewGroup) items.getAdapter().getView(1, null, items).findViewById(R.id.ratingBar)).getChildAt(4).performClick();

        TextView comment = screen.findViewById(R.id.charge_assess_edit);
        // "充 电 很 快" is 7 characters with spaces but 4 without. It is still rejected against the
        // six-character minimum, so spaces do not count.
        comment.setText("充 电 很 快");
        click(screen.findViewById(R.id.charge_assess_submit));
        assertEquals("请输入不少于六字评论", ShadowToast.getTextOfLatestToast());
        comment.setText("充电很快，环境干净");
        click(screen.findViewById(R.id.charge_assess_submit));
        await(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Reads page 1, size 10, of the pile's comments. The newest comment comes first, and the
        // phone 13800000000 appears as 138****0000, with its middle four digits masked.
        CommentInfoBean.Comment_infos latest = ChargeTest.<CommentInfoBean>call(cb ->
                new HttpService(null).getPileCommentDetail("10000002", 1, 10, cb)).getComment_infos().get(0);
        assertEquals("充电很快，环境干净", latest.getComment());
        assertEquals("138****0000", latest.getPhone_no());

        // the back control bound by its literal id
        ChargeCommentActivity again = start(ChargeCommentActivity.class, rate);
        // The header back control finishes the screen at once, so isFinishing is checked without
        // waiting.
        click(again.findViewById(R.id.tv_header_left));
        assertTrue(again.isFinishing());
    }

    @Test
    public void aMultiTaskBillFromTheUnpaidListIsPaidFromTheBalance() throws Exception {
        // Logs in as the multi-task user, which replaces Constants.CUSTOM_NO for the rest of this
        // test.
        AccountBaseTest.logIn(MULTI_PHONE, "123456");
        NonPayTradeBean first = makeBill("10000001");
        makeBill("10000002");
        AccountListActivity list = start(AccountListActivity.class, null);
        ListView rows = list.findViewById(R.id.list);
        await(() -> rows.getAdapter() != null);
        // Two bills on two piles give two rows in the unpaid list, the DC pile first.
        assertEquals(2, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("天安门西充电站   1号直流桩", text(row, R.id.tv_title));
        click(row.findViewById(R.id.next));
        Intent bill = awaitStarted(AccountActivity.class);
        AccountActivity account = start(AccountActivity.class, bill);
        await(() -> !text(account, R.id.account_tv_num).isEmpty());
        // The bill screen shows the session_id passed by the list row as the bill number.
        assertEquals(bill.getStringExtra("session_id"), text(account, R.id.account_tv_num));
        assertEquals(first.getMoney() + "元", text(account, R.id.account_tv_money));

        // the session id stands for the bill's number in the pay screen's requests
        click(account.findViewById(R.id.account_btn_account));
        PayActivity pay = start(PayActivity.class, awaitStarted(PayActivity.class));
        await(() -> text(pay, R.id.pay_tv_remainsum).startsWith("账户余额"));
        // No coupon applies to this bill, so the row reads "暂无可用" and the full amount is paid.
        choose(pay, R.id.pay_banlance, "暂无可用");
        payWithPassword(pay, "123456");
        awaitStarted(PayResultActivity.class);
        ListView left = start(AccountListActivity.class, null).findViewById(R.id.list);
        await(() -> left.getAdapter() != null);
        // Paying the first bill leaves only the second pile's bill, the AC pile, in the list.
        assertEquals(1, left.getAdapter().getCount());
        assertEquals("天安门西充电站   2号交流桩", text(left.getAdapter().getView(0, null, left), R.id.tv_title));
    }

    @Test
    public void theCompanyPaysItsMembersBill() throws Exception {
        // the seed's member of a company that pays its bills ("04")
        AccountBaseTest.logIn("13800000002", "123456");
        makeBill("10000004");
        AccountActivity2 company = start(AccountActivity2.class, null);
        await(() -> !text(company, R.id.account_tv_num).isEmpty());
        // The company screen pays without a method or password and goes straight to the result.
        // The member's own balance stays at 100.
        click(company.findViewById(R.id.account_btn_account));
        awaitStarted(PayResultActivity.class);
        // Constants.CUSTOM_NO is read again here, because logIn replaced the seeded customer
        // number.
        assertEquals(0, unpaid(Constants.CUSTOM_NO));
        assertEquals(100, Backend.ACCOUNTS.get(Constants.CUSTOM_NO).getFloatValue("balance"), 0.001);
    }

    @Test
    public void thirdPartyPaymentsEndUnpaid() throws Exception {
        makeBill("10000001");
        PayActivity pay = payScreen();
        choose(pay, R.id.pay_weixin, "1张可用");
        click(pay.findViewById(R.id.pay_btn_pay));
        // With payErrCode at -2 from reset, the WeChat entry screen toasts a cancel and closes
        // itself.
        WXPayEntryActivity weChat = start(WXPayEntryActivity.class, awaitStarted(WXPayEntryActivity.class));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(weChat.isFinishing());

        choose(pay, R.id.pay_zhifubao, "1张可用");
        click(pay.findViewById(R.id.pay_btn_pay));
        // The Alipay path ends in a failure toast, and the result arrives after the click returns,
        // hence the wait.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        choose(pay, R.id.pay_yunshanfu, "1张可用");
        click(pay.findViewById(R.id.pay_btn_pay));
        Intent control = awaitStarted(UPPayActivity.class);
        // The UnionPay screen is built from its launch intent only to obtain the result intent it
        // sets. That intent is fed back to the pay screen as an activity result, and here it
        // reports a user cancel.
        Activity answer = Robolectric.buildActivity(UPPayActivity.class, control).setup().get();
        shadowOf(pay).receiveResult(control, Activity.RESULT_OK, shadowOf(answer).getResultIntent());
        assertEquals("用户取消了云闪付支付", ShadowToast.getTextOfLatestToast());
        // None of the three providers paid, so the bill is still unpaid and the balance is
        // untouched.
        assertEquals(1, unpaid(CUSTOM_NO));
        assertEquals(100, balance(), 0.001);
    }

    @Test
    public void weChatResultScreenChecksTheOrderWithTheServer() throws Exception {
        makeBill("10000001");
        // Error code 0 makes the WeChat stub report success. The pay screen still asks the server,
        // which knows of no payment while providerPays is false.
        WXAPIFactory.payErrCode = 0;
        PayActivity pay = payScreen();
        choose(pay, R.id.pay_weixin, "1张可用");
        click(pay.findViewById(R.id.pay_btn_pay));
        WXPayEntryActivity weChat = start(WXPayEntryActivity.class, awaitStarted(WXPayEntryActivity.class));
        // WeChat says paid, but the server never heard of the payment
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(weChat.isFinishing());

        // With providerPays on, the fake server records the payment. The same click then reaches
        // the result screen and clears the bill.
        ChargeApi.providerPays = true;
        click(pay.findViewById(R.id.pay_btn_pay));
        start(WXPayEntryActivity.class, awaitStarted(WXPayEntryActivity.class));
        awaitStarted(PayResultActivity.class);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, unpaid(CUSTOM_NO));
        // A successful WeChat payment leaves WX_PAY_TYPE at 1.
        assertEquals(1, Constants.WX_PAY_TYPE);
    }

    /** The pay screen, as the bill screen opens it. */
    private static PayActivity payScreen() throws Exception {
        AccountActivity account = start(AccountActivity.class, null);
        // Waits for the bill number so that the pay button has a bill to hand over.
        await(() -> !text(account, R.id.account_tv_num).isEmpty());
        click(account.findViewById(R.id.account_btn_account));
        PayActivity pay = start(PayActivity.class, awaitStarted(PayActivity.class));
        // Returns only after the balance line has loaded, so callers act on a screen that has its
        // account data.
        await(() -> text(pay, R.id.pay_tv_remainsum).startsWith("账户余额"));
        return pay;
    }

    /** Picks a payment method once the coupons have come (the row shows how many apply). */
    private static void choose(PayActivity pay, int method, String coupons) throws Exception {
        // Clicks the method and checks the coupon row. If the row does not yet show the expected
        // text, a second click undoes the selection, so the next retry starts from the same state.
        await(() -> {
            click(pay.findViewById(method));
            if (coupons.equals(text(pay, R.id.tv_coupon_name))) {
                return true;
            }
            click(pay.findViewById(method));
            return false;
        });
    }

    private static void payWithPassword(Activity pay, String password) throws Exception {
        click(pay.findViewById(R.id.pay_btn_pay));
        // Waits until the latest dialog is showing and holds the password field, since a dialog
        // from an earlier step could still be the latest one.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_psInput) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_psInput)).setText(password);
        click(dialog.findViewById(R.id.bt_Positive));
    }
}
