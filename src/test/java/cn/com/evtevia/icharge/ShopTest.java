/*
 * Drives the shop screens end to end under Robolectric. These are product category, search with
 * its local history database, product detail, order submission, payment by balance, points or a
 * third party, shipping addresses, order lists and evaluation. Each test starts a screen with the
 * base class's start and polls for asynchronous loads with await. It follows navigation by taking
 * the next started intent with started or awaitStarted and launching that intent itself. signIn
 * sets the customer number that balance also uses as its key into Backend.ACCOUNTS.
 * closeSearchHistory resets those constants, then closes and drops the search history helper
 * through reflection.
 */
package cn.com.evtevia.icharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.MallActivity;
import cn.com.evtevia.icharge.activities.shop.ConsignSiteCompileActivity;
import cn.com.evtevia.icharge.activities.shop.ConsignSiteListActivity;
import cn.com.evtevia.icharge.activities.shop.ConsignSiteNewActivity;
import cn.com.evtevia.icharge.activities.shop.EvaluateActivity;
import cn.com.evtevia.icharge.activities.shop.EvaluateCompleteActivity;
import cn.com.evtevia.icharge.activities.shop.EvaluateListActivity;
import cn.com.evtevia.icharge.activities.shop.EvaluatedActivity;
import cn.com.evtevia.icharge.activities.shop.MyOrderListActivity;
import cn.com.evtevia.icharge.activities.shop.OrderDetailActivity;
import cn.com.evtevia.icharge.activities.shop.OrderPayActivity;
import cn.com.evtevia.icharge.activities.shop.OrderSubmitActivity;
import cn.com.evtevia.icharge.activities.shop.OrderUnpayActivity;
import cn.com.evtevia.icharge.activities.shop.ProductDetailInfoActivity;
import cn.com.evtevia.icharge.activities.shop.ProductDetailInfoActivity1;
import cn.com.evtevia.icharge.activities.shop.ProductSearchActivity;
import cn.com.evtevia.icharge.activities.shop.ProductSearchResultActivity;
import cn.com.evtevia.icharge.activities.shop.ProductSortActivity;
import cn.com.evtevia.icharge.activities.shop.ShopSearchDBHelper;
import cn.com.evtevia.icharge.activities.shop.TempActivity;
import cn.com.evtevia.icharge.activities.shop.UnPayListActivity;
import cn.com.evtevia.icharge.globals.Constants;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mrwujay.cascade.activity.AdressDialogActivity;
import com.obnetor.chargingpile.R;
import com.obnetor.chargingpile.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.DbManager;

import java.lang.reflect.Field;
import java.math.BigDecimal;

import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop (P1-P10), signed in as the seed account; the search history database is closed after each test. */
public class ShopTest extends AppTestBase {

    // ---- P1-P3, P10: products

    @Test
    public void categoryListsItsProductsSortsThemAndOpensADetail() throws Exception {
        Intent intent = new Intent().putExtra("classfy", "1").putExtra("sort", "家具/日用");
        ProductSortActivity screen = start(ProductSortActivity.class, intent);
        assertEquals("家具/日用", text(screen, R.id.tv_header_middle));
        // list unwraps the pull-to-refresh widget, and row positions count that list's header row,
        // so position 1 is the first product and items excludes the header.
        ListView list = list(screen, R.id.lv_product);
        // The products arrive asynchronously, so the test polls until two rows are present instead
        // of asserting right after start.
        await(() -> items(list) == 2);
        assertEquals("真空保温杯", text(row(list, 1), R.id.tv_product_title));
        assertEquals("39.90元", text(row(list, 1), R.id.tv_product_pay));
        // The first product shows a money price with its more marker visible, while the second is
        // priced in points.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_product_more).getVisibility());
        assertEquals("300积分", text(row(list, 2), R.id.tv_product_pay));

        View first = row(list, 1);
        // After this one tap, the points product comes first in the list.
        click(screen.findViewById(R.id.tv_money));   // money, rising
        await(() -> items(list) == 2 && "运动水壶".equals(text(row(list, 1), R.id.tv_product_title)));
        // Passing the old first row as convertView makes the adapter reuse it for the points
        // product, so this proves a recycled row resets the marker to GONE instead of keeping the
        // VISIBLE state it had.
        View reused = list.getAdapter().getView(1, first, list);   // the row view the list recycles
        assertEquals("300积分", text(reused, R.id.tv_product_pay));
        assertEquals(View.GONE, reused.findViewById(R.id.tv_product_more).getVisibility());
        // The second tap restores the order seen at start, which the await confirms by the title
        // in row 1.
        click(screen.findViewById(R.id.tv_money));   // money, falling
        await(() -> items(list) == 2 && "真空保温杯".equals(text(row(list, 1), R.id.tv_product_title)));

        // Row 2 after the falling sort is the points product, and the newer detail screen receives
        // its number as spno.
        clickRow(list, 2);
        assertEquals("1003", started(ProductDetailInfoActivity1.class).getStringExtra("spno"));
    }

    @Test
    public void searchKeepsItsHistoryInTheLocalDatabase() throws Exception {
        // A fresh history database shows the empty message.
        ProductSearchActivity search = start(ProductSearchActivity.class, null);
        assertEquals("暂时没有搜索记录！", text(search, R.id.tv_no_history));
        // The surrounding spaces are trimmed, so the keyword passed on is the bare word.
        type(search, R.id.et_shop_find, " 充电 ");
        click(search.findViewById(R.id.tv_product_search));
        Intent result = started(ProductSearchResultActivity.class);
        assertEquals("充电", result.getStringExtra("keyword"));
        // After a search the input box is emptied, and the history title replaces the empty
        // message.
        assertEquals("", text(search, R.id.et_shop_find));
        assertEquals("搜索历史:", text(search, R.id.tv_no_history));
        // Searching the same keyword again must not store a second record: the history count stays
        // at one.
        type(search, R.id.et_shop_find, "充电");
        click(search.findViewById(R.id.tv_product_search));   // searched again, kept once
        started(ProductSearchResultActivity.class);
        ListView history = (ListView) search.findViewById(R.id.lv_shop_search);
        assertEquals(1, history.getAdapter().getCount());

        // The result screen is started from the intent the search screen sent, so it gets the same
        // keyword extra.
        ProductSearchResultActivity found = start(ProductSearchResultActivity.class, result);
        ListView list = list(found, R.id.lv_product);
        await(() -> items(list) == 2);
        // After one tap, the await expects the named product at the top of the list.
        click(found.findViewById(R.id.tv_money));
        await(() -> items(list) == 2 && "充电数据线".equals(text(row(list, 1), R.id.tv_product_title)));
        clickRow(list, 2);
        assertEquals("1002", started(ProductDetailInfoActivity1.class).getStringExtra("spno"));

        // a later visit lists the history; its row searches again; deleting it empties the database
        search = start(ProductSearchActivity.class, null);
        history = (ListView) search.findViewById(R.id.lv_shop_search);
        assertEquals("搜索历史:", text(search, R.id.tv_no_history));
        assertEquals("充电", text(row(history, 0), R.id.tv_record));
        // The history list is a plain ListView with no header, so its first row is position 0
        // here, unlike the product lists.
        history.performItemClick(row(history, 0), 0, 0);
        assertEquals("充电", started(ProductSearchResultActivity.class).getStringExtra("keyword"));
        // The delete icon removes the record, gives a success toast, and brings back the empty
        // message.
        row(history, 0).findViewById(R.id.iv_delete).performClick();
        assertEquals("删除成功！", toast());
        assertEquals(0, history.getAdapter().getCount());
        assertEquals("暂时没有搜索记录！", text(search, R.id.tv_no_history));
        // A new screen instance reads the database again, so a zero count proves the record left
        // storage and not only the adapter.
        assertEquals(0, start(ProductSearchActivity.class, null).<ListView>findViewById(R.id.lv_shop_search)
                .getAdapter().getCount());
    }

    @Test
    public void blankSearchIsRefusedAndClearingEmptiesTheHistory() throws Exception {
        ProductSearchActivity search = start(ProductSearchActivity.class, null);
        // Whitespace-only input counts as blank: a toast refuses it and nothing is started.
        type(search, R.id.et_shop_find, "   ");
        click(search.findViewById(R.id.tv_product_search));
        assertEquals("搜索内容不能为空！", toast());
        assertNull(nextStarted());
        // One record is stored first so that clearing has something to remove.
        type(search, R.id.et_shop_find, "杯");
        click(search.findViewById(R.id.tv_product_search));
        // Clear history removes every record, and the new screen started below confirms the
        // database is empty.
        click(search.findViewById(R.id.tv_clear_history));
        assertEquals("清空历史搜索数据成功！", toast());
        assertEquals("暂时没有搜索记录！", text(search, R.id.tv_no_history));
        assertEquals(0, start(ProductSearchActivity.class, null).<ListView>findViewById(R.id.lv_shop_search)
                .getAdapter().getCount());
    }

    @Test
    public void detailShowsPayWaysAndCommentsAndBuysTheChosenWay() throws Exception {
        // Product 1001 offers both a money way and a points way.
        ProductDetailInfoActivity1 detail = start(ProductDetailInfoActivity1.class,
                new Intent().putExtra("spno", "1001"));
        // The name arrives with the detail load, so waiting for it also means the pay ways and
        // comment counts are filled.
        await(() -> "商品名称-真空保温杯".equals(text(detail, R.id.tv_name)));
        ListView ways = (ListView) detail.findViewById(R.id.lv_buy);
        assertEquals("39.90元", text(row(ways, 0), R.id.tv_content));
        assertEquals("400积分", text(row(ways, 1), R.id.tv_content));
        // The total, bad and middle comment counts are shown in parentheses.
        assertEquals("(3)", text(detail, R.id.tv_com_total));
        assertEquals("(1)", text(detail, R.id.tv_com_bad));
        assertEquals("(0)", text(detail, R.id.tv_com_mid));

        // The comments tab swaps the two panels: comments become VISIBLE and info becomes GONE.
        click(detail.findViewById(R.id.radio_comments));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_comments).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_info).getVisibility());
        // The comment list is a pull-to-refresh list, so items skips its header and row 1 is the
        // first comment.
        ListView comments = list(detail, R.id.lv_com);
        await(() -> items(comments) == 3);
        // Filtering to bad comments leaves the single one counted above.
        click(detail.findViewById(R.id.ll_com_bad));
        await(() -> items(comments) == 1);
        assertEquals("盖子漏水", text(row(comments, 1), R.id.tv_com));

        // The radio in pay-way row 1 picks points, so buying sends paytype 1 together with that
        // way's 400 point price.
        row(ways, 1).findViewById(R.id.iv_radio).performClick();   // pay with points
        // The count starts at 1, so two ups and one down leave 1 + 2 - 1 = 2.
        click(detail.findViewById(R.id.tv_up));
        click(detail.findViewById(R.id.tv_up));
        click(detail.findViewById(R.id.tv_down));
        assertEquals("2", text(detail, R.id.tv_count));
        click(detail.findViewById(R.id.tv_buy));
        Intent buy = started(OrderSubmitActivity.class);
        assertEquals("1001", buy.getStringExtra("spno"));
        assertEquals(2, buy.getIntExtra("count", 0));
        assertEquals(1, buy.getLongExtra("paytype", 0));
        assertEquals(400, buy.getLongExtra("coin", 0));

        // the older detail page shows each pay way in its own row
        ProductDetailInfoActivity older = start(ProductDetailInfoActivity.class, new Intent().putExtra("spno", "1002"));
        // The older detail page gives product 1002's mixed way its own third radio row, with the
        // points and money price shown together.
        await(() -> "商品名称-车载充电器".equals(text(older, R.id.tv_name)));
        assertEquals(View.VISIBLE, older.findViewById(R.id.ll_radio3).getVisibility());
        assertEquals("100积分+19.00元", text(older, R.id.tv_coin_money));
    }

    @Test
    public void mallAndPlaceholderPagesOpen() throws Exception {
        // The mall's back button finishes the screen.
        MallActivity mall = start(MallActivity.class, null);
        mall.findViewById(R.id.mall_btn_back).performClick();
        assertTrue(mall.isFinishing());
        // The placeholder screen leaves the header title empty.
        TempActivity temp = start(TempActivity.class, null);
        assertEquals("", text(temp, R.id.tv_header_middle));
    }

    // ---- P4-P9: orders

    @Test
    public void submittedOrderWaitsUnpaidForTheDefaultAddress() throws Exception {
        // No pay way is picked here, so the way product 1002 buys with by default is used; the
        // test waits only until the pay-way adapter exists.
        ProductDetailInfoActivity1 detail = start(ProductDetailInfoActivity1.class,
                new Intent().putExtra("spno", "1002"));
        await(() -> ((ListView) detail.findViewById(R.id.lv_buy)).getAdapter() != null);
        // One up makes the count 2, so the per-unit 100 points and 19.00 become 200 points and
        // 38.00 on the submit screen.
        click(detail.findViewById(R.id.tv_up));
        click(detail.findViewById(R.id.tv_buy));
        // The submit screen is started from the intent the detail page sent, so its extras come
        // from that page and are not built by the test.
        OrderSubmitActivity submit = start(OrderSubmitActivity.class, started(OrderSubmitActivity.class));
        assertEquals("200积分 + 38.00元", text(submit, R.id.order_submit_price));
        // The default address loads asynchronously, and the address line joins the region and the
        // street.
        await(() -> "张三".equals(text(submit, R.id.order_submit_name)));
        assertEquals("北京市北京市朝阳区建国路88号", text(submit, R.id.shop_order_site));
        type(submit, R.id.order_submit_editText, "请尽快发货");
        // Submitting opens a confirm dialog, and confirm taps its positive button; the screen
        // finishes once the order is created.
        click(submit.findViewById(R.id.order_submit_sure));
        confirm();
        await(submit::isFinishing);

        // The unpaid screen opens from the intent submit sent, and the order number is read from
        // the screen because the backend assigns it.
        OrderUnpayActivity unpaid = start(OrderUnpayActivity.class, started(OrderUnpayActivity.class));
        String orderNo = text(unpaid, R.id.order_unpay_code);
        assertEquals("应付    200积分+38.00元", text(unpaid, R.id.order_unpay_sum));
        // Only the money part, 38.00, goes to the pay screen as OrderMoney; the points are not in
        // it.
        click(unpaid.findViewById(R.id.order_unpay_pay));
        Intent pay = started(OrderPayActivity.class);
        assertEquals(orderNo, pay.getStringExtra("OrderCode"));
        assertEquals("38.00", pay.getStringExtra("OrderMoney"));

        // Opening the order by its number shows it unpaid, with count 2 and the same mixed total.
        OrderDetailActivity held = start(OrderDetailActivity.class, new Intent().putExtra("OrderCode", orderNo));
        await(() -> "未支付".equals(text(held, R.id.order_detail_status)));
        assertEquals("2", text(held, R.id.order_detail_num));
        assertEquals("应付    200积分 + 38.00元", text(held, R.id.order_detail_sum));
    }

    @Test
    public void orderWithoutAnAddressIsRefused() throws Exception {
        // submitScreen builds the order intent directly: product 1003, count 1, paytype 1, 300
        // points and no money.
        OrderSubmitActivity submit = submitScreen("1003", 1, 1, 300, "0.00");
        await(() -> "张三".equals(text(submit, R.id.order_submit_name)));
        // The address list is opened through a controller so the test can pause and resume it
        // later, which makes it reload.
        click(submit.findViewById(R.id.order_submit_selectsit));
        ActivityController<ConsignSiteListActivity> sites = open(ConsignSiteListActivity.class,
                started(ConsignSiteListActivity.class));
        ListView list = list(sites.get(), R.id.consign_lv_address);
        await(() -> items(list) == 1);
        // The edit button on the only address opens the editor for it.
        row(list, 1).findViewById(R.id.list_bt_cmpile).performClick();
        ConsignSiteCompileActivity edit = start(ConsignSiteCompileActivity.class, started(ConsignSiteCompileActivity.class));
        // In the editor the header's right button deletes the address, and the editor finishes
        // after the answer.
        click(edit.findViewById(R.id.tv_header_right));   // delete
        await(edit::isFinishing);
        assertEquals("删除成功", toast());
        // After the reload there are no addresses: a toast says so, and the empty list stays
        // shown.
        sites.pause().resume();
        await(() -> "暂无收货地址".equals(toast()));
        assertEquals(0, items(list));
        assertTrue(list.isShown());

        // The list is left with back and nothing picked, and its result code and intent are then
        // handed to the submit screen through the shadow.
        click(sites.get().findViewById(R.id.tv_header_left));   // back: the held address is gone
        shadowOf(submit).receiveResult(new Intent(submit, ConsignSiteListActivity.class),
                shadowOf(sites.get()).getResultCode(), shadowOf(sites.get()).getResultIntent());
        // The returned list has no default address to offer, so the submit screen toasts that and
        // clears the name.
        await(() -> "暂无默认收货地址".equals(toast()));
        assertEquals("", text(submit, R.id.order_submit_name));
        // The screen still holds the deleted address's number, so the confirm dialog opens and the
        // refusal comes only after confirming; the screen stays open.
        click(submit.findViewById(R.id.order_submit_sure));   // still holds the deleted one
        confirm();
        await(() -> "请选择收货地址".equals(toast()));
        assertFalse(submit.isFinishing());

        // Clearing the toasts stops the next await from being satisfied at once by the same
        // message shown earlier.
        ShadowToast.reset();
        // A fresh submit screen for an account with no address at all.
        OrderSubmitActivity again = submitScreen("1003", 1, 1, 300, "0.00");
        await(() -> "暂无默认收货地址".equals(toast()));
        // The latest dialog is kept so the check below can prove that tapping submit opens no new
        // one.
        Dialog asked = ShadowAlertDialog.getLatestAlertDialog();
        // With no address loaded, the refusal comes before any confirmation: the toast appears at
        // once and the latest dialog is unchanged.
        click(again.findViewById(R.id.order_submit_sure));
        assertEquals("请选择收货地址", toast());
        assertEquals(asked, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pointsOnlyOrderIsPaidAtOnceAndNeedsEnoughPoints() throws Exception {
        // This order costs 300 points and no money, so it needs no payment screen.
        OrderSubmitActivity submit = submitScreen("1003", 1, 1, 300, "0.00");
        await(() -> "张三".equals(text(submit, R.id.order_submit_name)));
        assertEquals("总计    300积分", text(submit, R.id.order_submit_sum));
        click(submit.findViewById(R.id.order_submit_sure));
        confirm();
        // Confirming a points-only order leads straight to the order list after the backend
        // answers, hence awaitStarted and not started.
        MyOrderListActivity orders = start(MyOrderListActivity.class, awaitStarted(MyOrderListActivity.class));
        ListView list = list(orders, R.id.orderlist_lv);
        // The list holds the four orders the seed account already had, plus this new one.
        await(() -> items(list) == 5);
        assertEquals("未发货", text(row(list, 1), R.id.myorder_tv_status));
        // The new order is not yet shipped, and its paid total is in points only.
        assertEquals("共1件产品    实付：300积分", text(row(list, 1), R.id.myorder_tv_pay));

        // A second 300 point order against the 200 points left is refused with a toast, and
        // nothing is started.
        OrderSubmitActivity again = submitScreen("1003", 1, 1, 300, "0.00");   // 200 points left
        await(() -> "张三".equals(text(again, R.id.order_submit_name)));
        click(again.findViewById(R.id.order_submit_sure));
        confirm();
        await(() -> "积分不足".equals(toast()));
        assertNull(nextStarted());
    }

    @Test
    public void payingFromTheBalanceSettlesTheOrder() throws Exception {
        // Row 2 of the two unpaid orders is the 9.90 one.
        UnPayListActivity unpaid = start(UnPayListActivity.class, null);
        ListView list = list(unpaid, R.id.unpaylist_lv);
        await(() -> items(list) == 2);
        assertEquals("S20240310001", text(row(list, 2), R.id.myorder_tv_code));
        // Tapping the status text of an unpaid row opens the pay screen for that order.
        row(list, 2).findViewById(R.id.myorder_tv_status).performClick();
        OrderPayActivity pay = start(OrderPayActivity.class, started(OrderPayActivity.class));
        // The balance loads asynchronously; the seed account holds 100.00.
        await(() -> "100.00元".equals(text(pay, R.id.pay_tv_remainsum)));
        assertEquals("¥ 9.90元", text(pay, R.id.pay_tv_paysum));
        // Ticking the balance puts the whole 9.90 on it, because 9.90 is below 100.00.
        click(pay.findViewById(R.id.pay_tv_usegiftcard));
        assertEquals("¥ 9.90元", text(pay, R.id.pay_tv_balancesum));
        // 123456 is the account's pay password; a success toast follows, and then the order list
        // opens.
        payWithPassword(pay, "123456");
        await(() -> "支付成功".equals(toast()));
        awaitStarted(MyOrderListActivity.class);
        // 100.00 - 9.90 = 90.10, and compareTo is used because it ignores the scale of the
        // BigDecimal.
        assertEquals(0, new BigDecimal("90.10").compareTo(balance()));
        // A reloaded unpaid list keeps only the other order.
        ListView after = list(start(UnPayListActivity.class, null), R.id.unpaylist_lv);
        await(() -> items(after) == 1);
    }

    @Test
    public void thirdPartyPaymentsLeaveTheOrderUnpaid() throws Exception {
        UnPayListActivity unpaid = start(UnPayListActivity.class, null);
        ListView list = list(unpaid, R.id.unpaylist_lv);
        await(() -> items(list) == 2);
        row(list, 1).findViewById(R.id.myorder_tv_status).performClick();   // 159.60, more than the balance
        Intent order = started(OrderPayActivity.class);
        OrderPayActivity pay = start(OrderPayActivity.class, order);
        await(() -> "100.00元".equals(text(pay, R.id.pay_tv_remainsum)));
        // Paying with no way ticked is refused with a toast.
        click(pay.findViewById(R.id.pay_btn_pay));
        assertEquals("请选择支付方式", toast());

        // With the balance and Alipay both ticked, the balance part is capped at 100.00 and Alipay
        // gets 159.60 - 100.00 = 59.60.
        click(pay.findViewById(R.id.pay_tv_usegiftcard));
        click(pay.findViewById(R.id.pay_iv_zt));   // balance + Alipay
        assertEquals("¥ 100.00元", text(pay, R.id.pay_tv_balancesum));
        assertEquals("¥ 59.60元", text(pay, R.id.pay_tv_thirdsum));
        // A wrong password is refused before any payment is made.
        payWithPassword(pay, "000000");
        await(() -> "支付密码错误".equals(toast()));
        payWithPassword(pay, "123456");
        await(() -> "支付失败".equals(toast()));   // Alipay answers cancelled

        // A new pay screen for the same order tries WeChat alone.
        OrderPayActivity wechat = start(OrderPayActivity.class, order);
        await(() -> "100.00元".equals(text(wechat, R.id.pay_tv_remainsum)));
        click(wechat.findViewById(R.id.pay_iv_wt));
        click(wechat.findViewById(R.id.pay_btn_pay));
        // The WeChat answer comes back through WXPayEntryActivity, which the test starts from the
        // intent the pay screen sent.
        await(() -> "正在跳转到微信".equals(toast()));
        WXPayEntryActivity answer = start(WXPayEntryActivity.class, started(WXPayEntryActivity.class));
        // With payErrCode at -2, the entry screen reports a cancel and finishes itself.
        assertEquals("支付取消", toast());
        assertTrue(answer.isFinishing());
        // The finally block puts -2 back, so a failing assertion cannot leave the success code set
        // for later tests.
        WXAPIFactory.payErrCode = 0;   // WeChat says paid: the shop's server has no such payment
        try {
            click(wechat.findViewById(R.id.pay_btn_pay));
            await(() -> "正在跳转到微信".equals(toast()));
            start(WXPayEntryActivity.class, started(WXPayEntryActivity.class));
            await(() -> "支付失败".equals(toast()));
        } finally {
            WXAPIFactory.payErrCode = -2;
        }
        // Neither attempt moved any money: the balance is still 100, and both orders stay unpaid.
        assertEquals(0, new BigDecimal("100").compareTo(balance()));
        ListView after = list(start(UnPayListActivity.class, null), R.id.unpaylist_lv);
        await(() -> items(after) == 2);
    }

    @Test
    public void boxesTickedBeforeTheBalanceCameArePaidAsTheBalanceAllows() throws Exception {
        OrderPayActivity pay;
        // The start and both taps happen inside the block, so the boxes are ticked before the
        // balance arrives; the balance can only load once the lock is released.
        synchronized (Backend.class) {   // the backend answers under this lock: no balance yet
            pay = start(OrderPayActivity.class, new Intent().putExtra("OrderCode", "S20240310001")
                    .putExtra("OrderMoney", "9.90").putExtra("productNum", 1L));
            pay.findViewById(R.id.pay_tv_usegiftcard).performClick();
            pay.findViewById(R.id.pay_iv_zt).performClick();
        }
        await(() -> "100.00元".equals(text(pay, R.id.pay_tv_remainsum)));
        // The pay screen must now work out the split again from boxes ticked before the balance
        // was known.
        click(pay.findViewById(R.id.pay_btn_pay));   // the balance covers it: Alipay alone
        await(() -> "支付失败".equals(toast()));   // Alipay answers cancelled
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndChosen() throws Exception {
        // Product 1004 bought with paytype 2 costs no points and 9.90 in money.
        OrderSubmitActivity submit = submitScreen("1004", 1, 2, 0, "9.90");
        await(() -> "张三".equals(text(submit, R.id.order_submit_name)));
        click(submit.findViewById(R.id.order_submit_selectsit));
        Intent pick = started(ConsignSiteListActivity.class);
        // The submit screen passes the number of the address it holds as Number.
        assertEquals("A001", pick.getStringExtra("Number"));
        ActivityController<ConsignSiteListActivity> sites = open(ConsignSiteListActivity.class, pick);
        ListView list = list(sites.get(), R.id.consign_lv_address);
        await(() -> items(list) == 1);
        // The list masks the phone, showing only its first three and last four digits.
        assertEquals("138****0000", text(row(list, 1), R.id.list_tv_phone));
        // The only address is marked as the default.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.list_tv_consent).getVisibility());

        // The header's right button on the list opens the new-address form.
        click(sites.get().findViewById(R.id.tv_header_right));
        ConsignSiteNewActivity add = start(ConsignSiteNewActivity.class, started(ConsignSiteNewActivity.class));
        type(add, R.id.new_et_name, "李四");
        type(add, R.id.new_et_phone, "13912345678");
        type(add, R.id.new_et_address, "望京街1号");
        // The region field opens the cascade region picker, and its result is handed back to the
        // form through the shadow.
        click(add.findViewById(R.id.new_spinner));
        Intent region = started(AdressDialogActivity.class);
        AdressDialogActivity picker = start(AdressDialogActivity.class, region);
        // button walks the picker window's view tree to find a Button, and clicking it accepts the
        // picker's current selection.
        button((ViewGroup) picker.getWindow().getDecorView()).performClick();
        shadowOf(add).receiveResult(region, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The form shows the chosen region as one joined string.
        assertEquals("北京市北京市东城区", text(add, R.id.new_spinner));
        // Ticking default makes the new address the default and takes the mark off the old one.
        click(add.findViewById(R.id.new_default));
        click(add.findViewById(R.id.tv_header_right));
        await(add::isFinishing);

        // After the reload the list shows two addresses, and only the new one has the default
        // marker.
        sites.pause().resume();
        await(() -> items(list) == 2);
        assertEquals("李四", text(row(list, 2), R.id.list_tv_name));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.list_tv_consent).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.list_tv_consent).getVisibility());
        row(list, 2).findViewById(R.id.list_bt_cmpile).performClick();
        ConsignSiteCompileActivity edit = start(ConsignSiteCompileActivity.class, started(ConsignSiteCompileActivity.class));
        // The editor is filled from the stored address: the region text and the ticked default
        // box.
        assertEquals("北京市北京市东城区", text(edit, R.id.compile_bt_selectaddress));
        assertTrue(((CheckBox) edit.findViewById(R.id.compile_default)).isChecked());
        type(edit, R.id.compile_et_address, "望京街2号");
        // Saving the new street finishes the editor with a success toast.
        click(edit.findViewById(R.id.compile_sure));
        await(edit::isFinishing);
        assertEquals("修改成功", toast());

        sites.pause().resume();
        // After the reload, the address column joins the region and the new street.
        await(() -> "北京市北京市东城区望京街2号".equals(text(row(list, 2), R.id.list_tv_address)));
        // Picking a row finishes the list, with the chosen address as its result.
        clickRow(list, 2);
        assertTrue(sites.get().isFinishing());
        shadowOf(submit).receiveResult(pick, shadowOf(sites.get()).getResultCode(), shadowOf(sites.get()).getResultIntent());
        assertEquals("李四", text(submit, R.id.order_submit_name));
        assertEquals("北京市北京市东城区望京街2号", text(submit, R.id.shop_order_site));

        // A later submit screen loads the new default address.
        OrderSubmitActivity next = submitScreen("1004", 1, 2, 0, "9.90");   // the new default
        await(() -> "李四".equals(text(next, R.id.order_submit_name)));
    }

    @Test
    public void addressFormsCheckNamePhoneAndRegion() throws Exception {
        // Submitting the empty form is refused as incomplete.
        ConsignSiteNewActivity add = start(ConsignSiteNewActivity.class, null);
        click(add.findViewById(R.id.tv_header_right));
        assertEquals("请填写完整的收货信息", toast());
        type(add, R.id.new_et_name, "王五");
        type(add, R.id.new_et_address, "人民路5号");
        // Each phone fails a different way: ten digits, a first digit other than 1, or inner
        // spaces. The field is cleared after each refusal.
        for (String phone : new String[]{"1391234567", "23912345678", "139 1234 567"}) {
            type(add, R.id.new_et_phone, phone);
            click(add.findViewById(R.id.tv_header_right));
            assertEquals("请输入您正确的手机号", toast());
            assertEquals("", text(add, R.id.new_et_phone));
        }
        type(add, R.id.new_et_phone, "13912345678");
        // The name, phone and street are all valid, but with no region the refusal is awaited and
        // the form stays open.
        click(add.findViewById(R.id.tv_header_right));   // no region picked
        await(() -> "请选择所在地区".equals(toast()));
        assertFalse(add.isFinishing());

        // The list is started with no intent, and editing its address checks the editor's own
        // phone rule.
        ConsignSiteListActivity sites = start(ConsignSiteListActivity.class, null);
        ListView list = list(sites, R.id.consign_lv_address);
        await(() -> items(list) == 1);
        row(list, 1).findViewById(R.id.list_bt_cmpile).performClick();
        ConsignSiteCompileActivity edit = start(ConsignSiteCompileActivity.class, started(ConsignSiteCompileActivity.class));
        // Dashes make the phone invalid and the field is cleared, so the next tap fails the
        // completeness check.
        type(edit, R.id.compile_et_phone, "138-0000-0000");
        click(edit.findViewById(R.id.compile_sure));
        assertEquals("请输入您正确的手机号", toast());
        assertEquals("", text(edit, R.id.compile_et_phone));
        click(edit.findViewById(R.id.compile_sure));
        assertEquals("请填写完整的收货信息", toast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void myOrdersListEachStateAndOpenTheirDetails() throws Exception {
        // The seed account has four orders in different states.
        MyOrderListActivity orders = start(MyOrderListActivity.class, null);
        ListView list = list(orders, R.id.orderlist_lv);
        await(() -> items(list) == 4);
        // The unpaid order shows a cancel button and a money total for its four items.
        assertEquals("未支付", text(row(list, 1), R.id.myorder_tv_status));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.myorder_bt_cancel).getVisibility());
        assertEquals("共4件产品    应付：159.60元", text(row(list, 1), R.id.myorder_tv_pay));
        // Row 3 waits for an evaluation, and row 4 has already been evaluated.
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.myorder_tv_evaluate).getVisibility());
        assertEquals(View.VISIBLE, row(list, 4).findViewById(R.id.myorder_tv_evaluated).getVisibility());
        assertEquals("共1件产品    实付：100积分+19.00元", text(row(list, 4), R.id.myorder_tv_pay));

        // Opening an order passes its product image URL, built from the nohttp.host system
        // property.
        clickRow(list, 4);
        Intent open = started(OrderDetailActivity.class);
        assertEquals(System.getProperty("nohttp.host") + "/shop/img/1002.png", open.getStringExtra("url"));
        OrderDetailActivity detail = start(OrderDetailActivity.class, open);
        // The detail shows the status, the courier, the tracking number and the mixed paid total.
        await(() -> "已完成".equals(text(detail, R.id.order_detail_status)));
        assertEquals("S20240301001", text(detail, R.id.order_detail_code));
        assertEquals("顺丰速运", text(detail, R.id.order_detail_firm));
        assertEquals("SF1000000001", text(detail, R.id.order_detail_track));
        assertEquals("北京市北京市朝阳区建国路88号", text(detail, R.id.shop_detail_site));
        assertEquals("实付    100积分 + 19.00元", text(detail, R.id.order_detail_sum));
    }

    @Test
    public void cancelledOrderLeavesTheUnpaidListAndCannotBePaid() throws Exception {
        UnPayListActivity unpaid = start(UnPayListActivity.class, null);
        ListView list = list(unpaid, R.id.unpaylist_lv);
        await(() -> items(list) == 2);
        // Cancelling row 2 updates its status in place and hides its cancel button.
        row(list, 2).findViewById(R.id.myorder_bt_cancel).performClick();
        await(() -> "已取消".equals(text(row(list, 2), R.id.myorder_tv_status)));
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.myorder_bt_cancel).getVisibility());
        // A reloaded unpaid list keeps one order.
        ListView after = list(start(UnPayListActivity.class, null), R.id.unpaylist_lv);
        await(() -> items(after) == 1);

        // The pay screen for the cancelled order is started directly from its code.
        OrderPayActivity pay = start(OrderPayActivity.class, new Intent().putExtra("OrderCode", "S20240310001")
                .putExtra("OrderMoney", "9.90").putExtra("productNum", 1L));
        await(() -> "100.00元".equals(text(pay, R.id.pay_tv_remainsum)));
        click(pay.findViewById(R.id.pay_tv_usegiftcard));
        payWithPassword(pay, "123456");
        // The backend refuses with an order-cancelled toast, and the balance stays at 100.
        await(() -> "订单已取消".equals(toast()));
        assertEquals(0, new BigDecimal("100").compareTo(balance()));
    }

    @Test
    public void unpaidListLoadsItsNextPageOnPullUp() throws Exception {
        // The two seeded unpaid orders plus nine new ones make 11, one more than the first page of
        // ten.
        for (int i = 0; i < 9; i++) {   // 11 unpaid orders, one past a page
            OrderSubmitActivity submit = submitScreen("1004", 1, 2, 0, "9.90");
            await(() -> "张三".equals(text(submit, R.id.order_submit_name)));
            click(submit.findViewById(R.id.order_submit_sure));
            confirm();
            await(submit::isFinishing);
        }
        PullToRefreshListView pull = start(UnPayListActivity.class, null).findViewById(R.id.unpaylist_lv);
        ListView list = pull.getRefreshableView();
        await(() -> items(list) == 10);
        // setRefreshingFromEnd triggers the pull-up load, which appends the next page.
        pull.setRefreshingFromEnd();
        await(() -> items(list) == 11);
        // The oldest seeded unpaid order ends up in the last row, row 11.
        assertEquals("S20240310001", text(row(list, 11), R.id.myorder_tv_code));
    }

    @Test
    public void evaluatingACompletedOrder() throws Exception {
        // evaluateForm opens the form for the single order waiting for an evaluation.
        EvaluateActivity form = evaluateForm();
        // Tapping the third icon sets the rating, which the evaluated screen later shows through
        // the icon drawables.
        click(form.findViewById(R.id.evaluate_iv_icon3));
        type(form, R.id.evaluate_et_content, "保温效果不错，送货也很快");
        click(form.findViewById(R.id.tv_header_right));
        // The completion screen opens only after the backend answers, hence awaitStarted.
        Intent done = awaitStarted(EvaluateCompleteActivity.class);
        assertEquals(System.getProperty("nohttp.host") + "/shop/img/1001.png", done.getStringExtra("url"));
        assertEquals("评价完成", text(start(EvaluateCompleteActivity.class, done), R.id.tv_header_middle));

        MyOrderListActivity orders = start(MyOrderListActivity.class, null);
        ListView list = list(orders, R.id.orderlist_lv);
        await(() -> items(list) == 4);
        // The evaluated order's row now shows the evaluated marker in place of the evaluate one.
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.myorder_tv_evaluated).getVisibility());
        row(list, 3).findViewById(R.id.myorder_tv_evaluated).performClick();
        EvaluatedActivity seen = start(EvaluatedActivity.class, started(EvaluatedActivity.class));
        await(() -> "保温效果不错，送货也很快".equals(text(seen, R.id.evaluated_tv_content)));
        // drawn compares the resource id each icon's background was created from: the third icon
        // uses ic_evaluate_1 and the fourth ic_evaluate_2.
        assertEquals(R.drawable.ic_evaluate_1, drawn(seen, R.id.evaluated_iv_icon3));
        assertEquals(R.drawable.ic_evaluate_2, drawn(seen, R.id.evaluated_iv_icon4));
    }

    @Test
    public void evaluationNeedsMoreThanTenCharacters() throws Exception {
        // Exactly ten characters is refused, because the rule needs more than ten; no screen
        // starts and the form stays open.
        EvaluateActivity form = evaluateForm();
        type(form, R.id.evaluate_et_content, "一二三四五六七八九十");
        click(form.findViewById(R.id.tv_header_right));
        assertEquals("评价内容需多于10个字", toast());
        assertNull(nextStarted());
        assertFalse(form.isFinishing());
    }

    // ---- helpers

    @Before
    public void signIn() {
        // This customer number is also the key that balance reads from Backend.ACCOUNTS.
        Constants.CUSTOM_NO = "0010000000000001";
        Constants.PHONE_NUMBER = "13800000000";
    }

    @After
    public void closeSearchHistory() throws Exception {
        // The account constants go back to empty strings so no signed-in state leaks into other
        // test classes.
        Constants.CUSTOM_NO = "";
        Constants.PHONE_NUMBER = "";
        // ShopSearchDBHelper keeps its instance in a private static field, so it is read by
        // reflection with null as the target.
        Field helper = ShopSearchDBHelper.class.getDeclaredField("shopSearchRecordDBHelper");
        helper.setAccessible(true);
        Object instance = helper.get(null);
        // The instance is null when the test never touched the search history, and then there is
        // nothing to close.
        if (instance != null) {
            Field db = ShopSearchDBHelper.class.getDeclaredField("db");
            db.setAccessible(true);
            ((DbManager) db.get(instance)).close();
            // Nulling the static field means no later test gets this helper, whose DbManager is
            // now closed.
            helper.set(null, null);
        }
    }

    /** The evaluation form of the completed order waiting for one, opened from the list. */
    private static EvaluateActivity evaluateForm() throws Exception {
        // The evaluation list holds exactly one order, and its evaluate button opens the form
        // through a started intent.
        ListView list = list(start(EvaluateListActivity.class, null), R.id.evaluatelist_lv);
        await(() -> items(list) == 1);
        row(list, 1).findViewById(R.id.myorder_tv_evaluate).performClick();
        return start(EvaluateActivity.class, started(EvaluateActivity.class));
    }

    /** Taps pay and answers the pay password dialog. */
    private static void payWithPassword(OrderPayActivity pay, String password) throws Exception {
        // The latest dialog is remembered so the wait can tell when the pay click has opened a new
        // password dialog, which may happen after asynchronous work.
        Dialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(pay.findViewById(R.id.pay_btn_pay));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_psInput)).setText(password);
        dialog.findViewById(R.id.bt_Positive).performClick();
        // idle runs the work posted by the positive button, so the payment request is under way
        // when this returns.
        idle();
    }

    private static BigDecimal balance() {
        // Reads the balance straight from the backend's record for the seed account, not through
        // any screen.
        return Backend.ACCOUNTS.get("0010000000000001").getBigDecimal("balance");
    }

    private static int drawn(Activity screen, int id) {
        // The shadow of the background drawable gives the resource id it was created from.
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static Button button(ViewGroup group) {
        // Children are searched last to first, depth first; a nested group that holds a Button is
        // searched twice, once to test and once to return.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child instanceof Button) {
                return (Button) child;
            }
            if (child instanceof ViewGroup && button((ViewGroup) child) != null) {
                return button((ViewGroup) child);
            }
        }
        // When no Button is found anywhere under the group, null is returned.
        return null;
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start and resume, and the controller is
        // returned so a test can pause and resume the screen later.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static OrderSubmitActivity submitScreen(String spno, int count, long paytype, long coin, String money) {
        // The extras match those the detail page puts on its buy intent: spno, count, paytype,
        // coin and money.
        return start(OrderSubmitActivity.class, new Intent().putExtra("spno", spno).putExtra("count", count)
                .putExtra("paytype", paytype).putExtra("coin", coin).putExtra("money", money));
    }

    /** The next started activity, which must be of this class. */
    private static Intent started(Class<?> cls) {
        // nextStarted takes the next intent from the base class queue; if none was started, the
        // next line fails on the null intent.
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next started activity, once one is started; it must be of this class. */
    private static Intent awaitStarted(Class<?> cls) throws Exception {
        // The one-slot array lets the lambda keep the intent, since it cannot assign a local
        // variable.
        Intent[] next = new Intent[1];
        // Each poll takes an intent from the queue and stops at the first one that is not null.
        await(() -> (next[0] = nextStarted()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Taps the positive button of the last alert dialog. */
    private static void confirm() {
        // The test relies on the wanted dialog being the latest alert shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static ListView list(Activity screen, int id) {
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    /** Rows of a list, without its header and footer rows. */
    private static int items(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A null adapter counts as zero rows, so await can poll before the list has loaded.
        return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The view of a list's row at this position (header rows count). */
    private static View row(ListView list, int position) {
        // No convertView is passed, so each call builds a fresh view bound to that position.
        return list.getAdapter().getView(position, null, list);
    }

    private static void clickRow(ListView list, int position) {
        // The row's id comes from the adapter, and idle runs whatever the click posted, such as
        // starting the next screen.
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // The latest toast stays readable until ShadowToast.reset, so a wait on it can match an
        // old message.
        return ShadowToast.getTextOfLatestToast();
    }
}
