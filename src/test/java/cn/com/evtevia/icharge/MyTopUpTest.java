/*
 * Covers topping up the balance: choosing an amount and a payment method, the checks made before
 * an order is sent, offers that add a bonus, and how each payment provider's answer ends. The
 * orders the app sends are collected through MyApi.sent for the named request codes. The balance
 * is read from Backend.ACCOUNTS, where it starts at 100. One test switches static payment flags so
 * that a WeChat payment succeeds, and restores them in its finally block.
 */
package cn.com.evtevia.icharge;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.com.evtevia.icharge.activities.MainActivity2;
import cn.com.evtevia.icharge.activities.my.MyInfoCz2Activity;
import cn.com.evtevia.icharge.activities.my.MyInfoCzActivity;
import cn.com.evtevia.icharge.activities.my.MySeperateCdActivity;
import cn.com.evtevia.icharge.globals.Constants;

import com.alibaba.fastjson.JSONObject;
import com.obnetor.chargingpile.R;
import com.obnetor.chargingpile.WXPayEntryActivity;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import server.Backend;
import server.ChargeApi;
import server.MyApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Y4: top up the balance (MyInfoCzActivity, MyInfoCz2Activity with the offer formula). */
public class MyTopUpTest extends MyBaseTest {

    @Test
    public void topUpByWeChatEndsUnpaid() throws Exception {
        // The list fills as orders reach the server, so index 0 is the first top-up sent in this
        // test.
        List<JSONObject> orders = MyApi.sent("F1002");
        final MainActivity2 hub = start(MainActivity2.class, null);
        click(hub.findViewById(R.id.main_my));
        click(hub.findViewById(R.id.LinearLayout_1));
        Intent open = nextStarted();
        assertEquals(MyInfoCzActivity.class.getName(), open.getComponent().getClassName());
        final MyInfoCzActivity topUp = start(MyInfoCzActivity.class, open);
        // The current offer is announced in a dialog as soon as the screen has it.
        await(() -> dialog().startsWith("充值满200元送10元！"));

        click(topUp.findViewById(R.id.my_cz_pic100));
        click(topUp.findViewById(R.id.ll_wx));
        click(topUp.findViewById(R.id.my_detail_cz_submit));
        // The confirmation shows the amount as a float, so 100 becomes 100.0.
        assertEquals("确认支付100.0元", dialog());
        confirm();
        Intent weChat = started();
        assertEquals(WXPayEntryActivity.class.getName(), weChat.getComponent().getClassName());
        start(WXPayEntryActivity.class, weChat);
        assertEquals("支付取消", toast());
        assertEquals("100.0", orders.get(0).getString("total_price"));
        // A cancelled payment leaves the starting balance of 100 untouched.
        assertEquals(100f, Backend.ACCOUNTS.get(CUSTOM_NO).getFloatValue("balance"), 0.001);
    }

    @Test
    public void amountMethodAndLimitAreCheckedAndOnlyAnOfferRowSendsItsBonus() throws Exception {
        List<JSONObject> orders = MyApi.sent("F1002");
        final MyInfoCzActivity topUp = start(MyInfoCzActivity.class, null);
        await(() -> topUp.findViewById(R.id.ll_activity).getVisibility() == View.VISIBLE);
        // The checks run in order: an amount, then a method, then the 10000 limit, which 10001 is
        // the smallest value to exceed.
        click(topUp.findViewById(R.id.my_detail_cz_submit));
        assertEquals("请选择充值金额", toast());
        click(topUp.findViewById(R.id.my_cz_pic50));
        click(topUp.findViewById(R.id.my_detail_cz_submit));
        assertEquals("请选择充值方式", toast());
        click(topUp.findViewById(R.id.item_wx_cz));
        click(topUp.findViewById(R.id.my_detail_cz_buynum));
        type(topUp, R.id.my_detail_cz_buynum, "10001");
        click(topUp.findViewById(R.id.my_detail_cz_submit));
        assertEquals("充值金额过大,最大金额不能超过10000", toast());

        ListView offers = topUp.findViewById(R.id.lv_cz_activity);
        // Row 1 holds the 500 offer; row 0, clicked below, holds 200 with a bonus of 10.
        assertEquals("充值500元           返金额50.0元", text(offers.getChildAt(1), R.id.tv));
        // An offer row sets both the amount and its bonus, and the order then carries that offer's
        // activity number.
        clickRow(offers, 0);
        click(topUp.findViewById(R.id.my_detail_cz_submit));
        assertEquals("充值200.0元，赠送金额10.0元", dialog());
        confirm();
        started();   // the reply opens the payment
        assertEquals("200.0|10.0|HD2024001", order(orders.get(0)));

        click(topUp.findViewById(R.id.my_cz_pic300));   // a preset amount after the offer row: no bonus
        click(topUp.findViewById(R.id.my_detail_cz_submit));
        assertEquals("确认支付300.0元", dialog());
        confirm();
        started();   // the reply opens the payment
        // Without an offer row, the bonus is 0.0 and the activity number is empty, which ends the
        // joined string after the last bar.
        assertEquals("300.0|0.0|", order(orders.get(1)));
    }

    @Test
    public void anEmptiedAmountIsNoAmount() throws Exception {
        final MyInfoCzActivity topUp = start(MyInfoCzActivity.class, null);
        click(topUp.findViewById(R.id.item_wx_cz));
        type(topUp, R.id.my_detail_cz_buynum, "300");
        // Clearing the field after typing counts as no amount, giving the same toast as choosing
        // none.
        type(topUp, R.id.my_detail_cz_buynum, "");
        click(topUp.findViewById(R.id.my_detail_cz_submit));
        assertEquals("请选择充值金额", toast());
    }

    @Test
    public void paymentWaitsForTheOfferOfTheMoment() throws Exception {
        List<JSONObject> orders = MyApi.sent("F1002");
        JSONObject activity = MyApi.state().getJSONObject("recharge_activity");
        MyApi.state().remove("recharge_activity");   // no offer when the screen opens: it pays as it is
        final MyInfoCzActivity topUp = start(MyInfoCzActivity.class, null);
        click(topUp.findViewById(R.id.my_cz_pic50));
        click(topUp.findViewById(R.id.ll_wx));
        click(topUp.findViewById(R.id.my_detail_cz_submit));
        confirm();
        assertEquals(WXPayEntryActivity.class.getName(), started().getComponent().getClassName());
        // With no offer at start, the offer panel stays hidden and the order carries no bonus.
        assertEquals(View.GONE, topUp.findViewById(R.id.ll_activity).getVisibility());
        assertEquals("50.0|0.0|", order(orders.get(0)));

        MyApi.state().put("recharge_activity", activity);   // an offer starts before the next payment
        click(topUp.findViewById(R.id.my_detail_cz_submit));
        confirm();
        // Before paying, the app checks the offer again. On finding a new one it asks to reload,
        // then finishes and reopens itself. No second order is sent, so orders stays at one.
        await(() -> "需要重新加载活动信息".equals(dialog()));
        confirm();
        assertTrue(topUp.isFinishing());
        assertEquals(MyInfoCzActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, orders.size());
    }

    @Test
    public void alipayAndUnionPayEndUnpaid() throws Exception {
        // Two request codes are given, one per provider, and the orders list holds both in the
        // order they were sent.
        List<JSONObject> orders = MyApi.sent("F1001", "F1013");
        final MyInfoCzActivity topUp = start(MyInfoCzActivity.class, null);
        click(topUp.findViewById(R.id.my_cz_pic500));
        click(topUp.findViewById(R.id.ll_zf));
        click(topUp.findViewById(R.id.my_detail_cz_submit));
        confirm();
        await(() -> "支付失败".equals(toast()));

        click(topUp.findViewById(R.id.ll_ysf));
        click(topUp.findViewById(R.id.my_detail_cz_submit));
        confirm();
        Intent control = started();
        // UPPayActivity is built from the intent the app started, and its result is handed back to
        // the top-up screen as the answer to that intent.
        UPPayActivity answer = Robolectric.buildActivity(UPPayActivity.class, control).create().get();
        shadowOf(topUp).receiveResult(control, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        assertEquals("用户取消了云闪付支付", toast());
        assertEquals(2, orders.size());
        assertEquals("500.0", orders.get(1).getString("total_price"));
        // Neither the failed payment nor the cancelled one changes the balance.
        assertEquals(100f, Backend.ACCOUNTS.get(CUSTOM_NO).getFloatValue("balance"), 0.001);
    }

    @Test
    public void paidWeChatTopUpIsCheckedAndCredited() throws Exception {
        // These static switches make the WeChat payment and the provider's check succeed. The
        // finally block puts the cancel code and the provider flag back.
        Constants.WX_PAY_TYPE = 0;
        WXAPIFactory.payErrCode = 0;
        ChargeApi.providerPays = true;
        try {
            final MyInfoCzActivity topUp = start(MyInfoCzActivity.class, null);
            click(topUp.findViewById(R.id.my_cz_pic50));
            click(topUp.findViewById(R.id.ll_wx));
            click(topUp.findViewById(R.id.my_detail_cz_submit));
            confirm();
            final WXPayEntryActivity weChat = start(WXPayEntryActivity.class, started());
            await(weChat::isFinishing);
            assertEquals("支付成功", toast());
            // The starting 100 plus the 50 topped up gives 150.
            assertEquals(150f, Backend.ACCOUNTS.get(CUSTOM_NO).getFloatValue("balance"), 0.001);
            final ListView records = start(MySeperateCdActivity.class, new Intent().setFlags(2)).findViewById(R.id.cd_record_by_list_tab1);
            await(() -> records.getAdapter() != null);
            // Top-up records are listed newest first, so the new WeChat top-up heads the list.
            assertEquals("[微信充值, 微信充值, 支付宝充值]", rows(records, R.id.cz_recordlist_num));
            assertEquals("50.0", text(records.getAdapter().getView(0, null, records), R.id.cz_recordlist_value));
        } finally {
            WXAPIFactory.payErrCode = -2;
            ChargeApi.providerPays = false;
        }
    }

    @Test
    public void offerFormulaGivesWhatReachesTheAccount() throws Exception {
        final MyInfoCz2Activity topUp = start(MyInfoCz2Activity.class, null);
        // The dialog lists both offer rules, one per line.
        await(() -> "充值满200元送10元！\n充值满500元送50元".equals(dialog()));
        click(topUp.findViewById(R.id.item_wx_cz));
        // rules (100, 200] x+10 and (200, 500] x+50
        String[][] cases = {{"100", "100.0"}, {"150", "160.0"}, {"200", "210.0"}, {"500", "550.0"}, {"501", "501.0"}};
        for (String[] amount : cases) {
            type(topUp, R.id.my_detail_cz_buynum, amount[0]);
            click(topUp.findViewById(R.id.my_detail_cz_submit));
            // The amount is typed as an integer but shown with ".0".
            assertEquals("您实际消费：" + amount[0] + ".0元，活动后实际到账：" + amount[1] + "元", dialog());
        }
    }

    /** total_price|rebate_amount|activity_no of a top-up order. */
    private static String order(JSONObject request) {
        // The three fields are joined with "|", so an empty activity number yields, for example,
        // "300.0|0.0|".
        return request.getString("total_price") + "|" + request.getString("rebate_amount") + "|" + request.getString("activity_no");
    }
}
