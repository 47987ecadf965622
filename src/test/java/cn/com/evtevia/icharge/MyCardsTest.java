/*
 * Tests of the charging-card screens, signed in as the seed account. That account's MyApi record
 * holds three cards (active, lost and voided) and one pending card application. Actions go through
 * row buttons and confirm dialogs. The tests wait for each reply, reread the list rows through the
 * adapter, and then check the changes in the MyApi record. In the first test order matters: the
 * pending application blocks a new one until its card is activated, and only then does the
 * new-card button open the form.
 */
package cn.com.evtevia.icharge;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import cn.com.evtevia.icharge.activities.MainActivity2;
import cn.com.evtevia.icharge.activities.my.MyInfoCardActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoSqCardActivity;
import cn.com.evtevia.icharge.activities.my.MyinfoSqCcardListActivity;

import com.alibaba.fastjson.JSONObject;
import com.obnetor.chargingpile.R;

import org.junit.Test;


import server.MyApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Y6: charging cards: report lost, restore, activate a sent card, apply for a new one. */
public class MyCardsTest extends MyBaseTest {

    @Test
    public void cardsAreReportedLostActivatedAndAppliedFor() throws Exception {
        final MainActivity2 hub = start(MainActivity2.class, null);
        click(hub.findViewById(R.id.main_my));
        click(hub.findViewById(R.id.LinearLayout_dianka));
        final MyInfoCardActivity cards = start(MyInfoCardActivity.class, nextStarted());
        final ListView list = cards.findViewById(R.id.my_dk_list);
        await(() -> list.getAdapter() != null);
        // rows reads tv_status from each adapter row; the seed order is active, lost, voided.
        assertEquals("[卡状态：已激活, 卡状态：已挂失, 卡状态：已作废]", rows(list, R.id.tv_status));

        // ll_cz on the active card asks to report it lost; after confirming, the list reloads and
        // the first row shows lost.
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.ll_cz));
        assertEquals("确定要挂失该卡？", dialog());
        confirm();
        await(() -> "挂失成功！".equals(toast()));
        await(() -> rows(list, R.id.tv_status).startsWith("[卡状态：已挂失, 卡状态：已挂失"));

        // A new application is refused while the sent card still awaits activation.
        click(cards.findViewById(R.id.xksq));
        assertEquals("新卡申请中，无法再次申请", toast());   // the card sent by courier is still to activate
        click(cards.findViewById(R.id.sqjl));
        Intent open = nextStarted();
        MyinfoSqCcardListActivity applies = start(MyinfoSqCcardListActivity.class, open);
        final ListView sent = applies.findViewById(R.id.my_dk_list);
        await(() -> sent.getAdapter() != null);
        View row = sent.getAdapter().getView(0, null, sent);
        // Carrier name, tracking number and card number of the sent card, joined with spaces.
        assertEquals("顺丰速运 SF1000000001 8800000000000009", text(row, R.id.tv1) + " " + text(row, R.id.tv2) + " " + text(row, R.id.tv4));
        click(row.findViewById(R.id.ll6));
        assertEquals("确定激活该卡？", dialog());
        confirm();
        // Activation hides the list once no sent card is left to activate.
        await(() -> sent.getVisibility() == View.GONE);
        assertEquals("激活成功", toast());
        click(applies.findViewById(R.id.my_dk_backbtn));
        // Back sets the result, which is handed to the cards screen by hand; that screen then
        // reloads and shows four cards, the new one last.
        shadowOf(cards).receiveResult(open, shadowOf(applies).getResultCode(), shadowOf(applies).getResultIntent());
        await(() -> list.getAdapter().getCount() == 4);
        assertEquals("卡号：8800000000000009", text(list.getAdapter().getView(3, null, list), R.id.tv_title));

        // With no pending application left, the new-card button now opens the form.
        click(cards.findViewById(R.id.xksq));
        MyInfoSqCardActivity form = start(MyInfoSqCardActivity.class, nextStarted());
        ((Spinner) form.findViewById(R.id.spinner_card_type)).setSelection(1);
        ((Spinner) form.findViewById(R.id.spinner_paisong_type)).setSelection(1);
        // idle lets the spinner selection listeners run; selection 1 of each spinner is stored as
        // card type "02" with postal delivery.
        idle();
        type(form, R.id.ed_name, "张三");
        type(form, R.id.ed_phone, "13800000000");
        type(form, R.id.ed_address, "北京市朝阳区望京街9号");
        click(form.findViewById(R.id.btn_submit));
        await(form::isFinishing);
        assertEquals("申请成功", toast());
        JSONObject apply = MyApi.customer(CUSTOM_NO).getJSONArray("card_applies").getJSONObject(0);
        assertEquals("02 邮寄 北京市朝阳区望京街9号", apply.getString("card_type") + " " + apply.getString("distributeType") + " " + apply.getString("address"));
    }

    @Test
    public void cardStatesChangeOnlyAsTheServerAllows() throws Exception {
        final MyInfoCardActivity cards = start(MyInfoCardActivity.class, null);
        final ListView list = cards.findViewById(R.id.my_dk_list);
        await(() -> list.getAdapter() != null);
        View voided = list.getAdapter().getView(2, null, list);
        // The voided card hides its action. Reusing the voided row's view for row 0 must show the
        // action again, so the adapter resets visibility on recycled views.
        assertEquals(View.GONE, voided.findViewById(R.id.ll_cz).getVisibility());
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, voided, list).findViewById(R.id.ll_cz).getVisibility());

        // The lost card's action asks to unfreeze it; after confirming, both of the first two rows
        // are active.
        click(list.getAdapter().getView(1, null, list).findViewById(R.id.ll_cz));
        assertEquals("确定要解挂该卡？", dialog());
        confirm();
        await(() -> "解挂成功！".equals(toast()));
        await(() -> "[卡状态：已激活, 卡状态：已激活, 卡状态：已作废]".equals(rows(list, R.id.tv_status)));

        // Changing the record behind the app makes the report-lost request fail; the list still
        // reloads and shows the server's state.
        MyApi.customer(CUSTOM_NO).getJSONArray("cards").getJSONObject(0).put("status", 3);   // lost meanwhile elsewhere
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.ll_cz));
        confirm();
        await(() -> "挂失失败！".equals(toast()));
        await(() -> rows(list, R.id.tv_status).startsWith("[卡状态：已挂失"));
    }

    @Test
    public void applicationFormChecksTheCourierFields() throws Exception {
        final MyInfoSqCardActivity form = start(MyInfoSqCardActivity.class, null);
        ((Spinner) form.findViewById(R.id.spinner_paisong_type)).setSelection(1);
        idle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_dizhi).getVisibility());
        // Each step fills name, phone and address and expects a toast. The fields are checked in
        // order, and a 10-digit phone is rejected. The last step passes these checks but is
        // refused because an application is already pending.
        String[][] steps = {{"", "", "", "请填写派卡收件人"}, {"李四", "", "", "请填写派送电话"},
                {"李四", "1380000000", "", "请填写有效的派送电话"}, {"李四", "13800000000", "", "请填写派送地址"},
                {"李四", "13800000000", "北京市东城区1号", "新卡申请中，无法再次申请"}};
        for (String[] step : steps) {
            type(form, R.id.ed_name, step[0]);
            type(form, R.id.ed_phone, step[1]);
            type(form, R.id.ed_address, step[2]);
            click(form.findViewById(R.id.btn_submit));
            await(() -> step[3].equals(toast()));
        }

        // Once pending applications are cleared, self-pickup (selection 0) hides the address. A
        // submit with empty fields then succeeds as type "01" with an empty address and addressee,
        // hence the trailing spaces.
        MyApi.customer(CUSTOM_NO).getJSONArray("card_applies").clear();
        ((Spinner) form.findViewById(R.id.spinner_paisong_type)).setSelection(0);
        idle();
        assertEquals(View.GONE, form.findViewById(R.id.ll_dizhi).getVisibility());
        click(form.findViewById(R.id.btn_submit));
        await(form::isFinishing);
        JSONObject apply = MyApi.customer(CUSTOM_NO).getJSONArray("card_applies").getJSONObject(0);
        assertEquals("01 自取  ", apply.getString("card_type") + " " + apply.getString("distributeType") + " "
                + apply.getString("address") + " " + apply.getString("addressee"));
    }
}
