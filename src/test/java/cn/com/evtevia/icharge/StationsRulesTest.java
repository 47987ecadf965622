/*
 * Tests the station screens end to end: the filter popup's choices and their saved preferences,
 * keyword search and its history, favourites and gun reservations. Each test starts real
 * activities through the helpers of StationsTestBase and waits on toasts, adapters or dialogs for
 * the asynchronous replies. The filter saves its choices to SPUtils, which the search screen then
 * applies. Favourites and reservations need login() first, and the reservation test sets the
 * balance in Backend.ACCOUNTS to steer the reply.
 */
package cn.com.evtevia.icharge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import cn.com.evtevia.icharge.activities.MainActivity2;
import cn.com.evtevia.icharge.activities.map.ChargeInfoActivity;
import cn.com.evtevia.icharge.activities.map.ChargeInfoSearchActivity;
import cn.com.evtevia.icharge.activities.map.CollectPopWindow;
import cn.com.evtevia.icharge.activities.map.FilterPopWindow;
import cn.com.evtevia.icharge.activities.map.MapConstants;
import cn.com.evtevia.icharge.activities.my.MyInfoCzActivity;
import cn.com.evtevia.icharge.sharepreferences.SPUtils;

import com.baidu.mapapi.model.LatLng;
import com.obnetor.chargingpile.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules under the station jobs: filter choices, search history, favourites, reservations. */
public class StationsRulesTest extends StationsTestBase {

    /**
     * The base class resets custom_loction to null before each test, so each search screen here
     * starts with this point, the same one the location client reports by default.
     */
    static ChargeInfoSearchActivity search() {
        MapConstants.custom_loction = new LatLng(39.916042, 116.403119);
        return start(ChargeInfoSearchActivity.class, null);
    }

    /**
     * The toast is cleared before the click so that the await waits for the toast of this search,
     * not an earlier one; an empty key still runs a search, as the filter test uses.
     */
    static void searchFor(ChargeInfoSearchActivity search, String key) throws Exception {
        ((EditText) search.findViewById(R.id.et_map_find)).setText(key);
        ShadowToast.reset();
        click(search.findViewById(R.id.tv_map_search));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /**
     * Trace of the taps: AC and HH go off, so DC is the last type left and its tap is refused with
     * a toast. Reservable goes off, so the non-reservable choice is the last one and is refused
     * too. Operator 1 goes off, and operator 2 ends on after two taps, giving the stored values 0
     * and 1 below.
     */
    @Test
    public void filterKeepsOneTypeAndOneReservationChoiceSwitchesOperatorsAndTheSearchAppliesIt() throws Exception {
        MainActivity2 hub = hub();
        FilterPopWindow filter = new FilterPopWindow(hub);
        View pop = filter.getContentView();
        pop.findViewById(R.id.tv_charge_ac).performClick();
        pop.findViewById(R.id.tv_charge_hh).performClick();
        pop.findViewById(R.id.tv_charge_dc).performClick();          // the last type stays
        assertEquals("至少选择一项", ShadowToast.getTextOfLatestToast());
        pop.findViewById(R.id.tv_charge_order).performClick();
        ShadowToast.reset();
        pop.findViewById(R.id.tv_charge_nan_order).performClick();   // the last reservation choice stays
        assertEquals("至少选择一项", ShadowToast.getTextOfLatestToast());
        pop.findViewById(R.id.tv_operator1).performClick();
        pop.findViewById(R.id.tv_operator2).performClick();
        pop.findViewById(R.id.tv_operator2).performClick();           // off and on again
        pop.findViewById(R.id.tv_enter).performClick();

        // kept in the prefs the next popup and the search screen read
        assertTrue(SPUtils.getCharge_type_dc(hub));
        assertFalse(SPUtils.getCharge_type_ac(hub));
        assertFalse(SPUtils.getOrder(hub));
        assertTrue(SPUtils.getNanOrder(hub));
        assertEquals(0, SPUtils.getOperator_1(hub));
        assertEquals(1, SPUtils.getOperator_2(hub));
        ChargeInfoSearchActivity search = search();
        searchFor(search, "");
        // With only DC and non-reservable stations allowed, an empty search finds a single
        // station.
        assertEquals("搜索到1充电设施", ShadowToast.getTextOfLatestToast());   // DC only, no reservations
        assertEquals("中关村充电站", rowText(search.findViewById(R.id.lv_search_result), 0, R.id.tv_name));

        FilterPopWindow again = new FilterPopWindow(hub);
        // Clearing restores the defaults checked below: scale 50, AC and reservable on, operator 1
        // on.
        again.getContentView().findViewById(R.id.tv_clear).performClick();
        again.getContentView().findViewById(R.id.tv_enter).performClick();
        assertEquals(50, SPUtils.getScale(hub));
        assertTrue(SPUtils.getCharge_type_ac(hub) && SPUtils.getOrder(hub));
        assertEquals(1, SPUtils.getOperator_1(hub));
    }

    @Test
    public void reopenedFilterShowsAndKeepsTheSavedDistance() throws Exception {
        MainActivity2 hub = hub();
        FilterPopWindow filter = new FilterPopWindow(hub);
        // With no saved scale, the label shows the text for every distance.
        assertEquals("查看全部范围内数据", text(filter.getContentView(), R.id.tv_distance));   // nothing saved yet
        SeekBar distance = filter.getContentView().findViewById(R.id.sk_distance);
        distance.setProgress(10);
        // setProgress alone does not run the popup's touch callback, so it is called directly.
        // Progress 10 is saved as scale 5.
        filter.onStopTrackingTouch(distance);
        filter.getContentView().findViewById(R.id.tv_enter).performClick();
        assertEquals(5, SPUtils.getScale(hub));

        FilterPopWindow again = new FilterPopWindow(hub);
        assertEquals("查看5公里范围内的数据", text(again.getContentView(), R.id.tv_distance));
        // The reopened popup reads the saved scale, so confirming it untouched keeps 5 rather than
        // falling back to the default of 50.
        again.getContentView().findViewById(R.id.tv_enter).performClick();
        assertEquals(5, SPUtils.getScale(hub));
    }

    @Test
    public void searchHistoryIsKeptAcrossOpeningsReusedAndCleared() throws Exception {
        ChargeInfoSearchActivity search = search();
        ListView history = search.findViewById(R.id.lv_search_history);
        // The fixed "所有" row is always first, so a fresh history already has one row.
        assertEquals(1, history.getAdapter().getCount());               // "所有"
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_no_history).getVisibility());
        searchFor(search, "王府井");
        searchFor(search, "天安门");
        searchFor(search, "王府井");

        ChargeInfoSearchActivity reopened = search();
        ListView kept = reopened.findViewById(R.id.lv_search_history);
        // The repeated keyword is stored once, and 天安门 comes before 王府井.
        assertEquals("[所有, 天安门, 王府井]", contents(kept));
        assertEquals(View.GONE, reopened.findViewById(R.id.tv_no_history).getVisibility());
        ListView results = reopened.findViewById(R.id.lv_search_result);
        // Row 0 lists all four stations; row 2 repeats the 王府井 search and gets its single station.
        clickRow(kept, 0);                                              // all stations, no filter
        await(() -> results.getAdapter().getCount() == 4);
        clickRow(kept, 2);
        await(() -> results.getAdapter().getCount() == 1 && "王府井充电站".equals(rowText(results, 0, R.id.tv_name)));

        // The delete icon of row 1 removes 天安门 only; clearing then leaves just the fixed row, and
        // a newly opened screen shows the clear was saved.
        row(kept, 1).findViewById(R.id.iv_delete).performClick();
        assertEquals("[所有, 王府井]", contents(kept));
        click(reopened.findViewById(R.id.tv_clear_history));
        assertEquals("[所有]", contents(kept));
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.tv_no_history).getVisibility());
        assertEquals("[所有]", contents(search().findViewById(R.id.lv_search_history)));
    }

    @Test
    public void allInTheHistorySearchesWithoutTheLastKeyword() throws Exception {
        ChargeInfoSearchActivity search = search();
        searchFor(search, "王府井");
        assertEquals("搜索到1充电设施", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Tapping "所有" after a keyword search finds all 4 stations, so the previous keyword is not
        // reused.
        clickRow(search.findViewById(R.id.lv_search_history), 0);      // "所有"
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("搜索到4充电设施", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Joins the tv_content text of every row as "[a, b, c]"; the first row opens the bracket and
     * the rest are preceded by a comma.
     */
    static String contents(ListView history) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < history.getAdapter().getCount(); i++) {
            names.append(i == 0 ? "[" : ", ").append(rowText(history, i, R.id.tv_content));
        }
        return names.append("]").toString();
    }

    /**
     * The adapter of the gun list is set only once the pile's reply has arrived, so the await
     * makes callers see the loaded guns.
     */
    static ChargeInfoActivity pile(String termId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeInfoActivity.class);
        intent.putExtra("term_id", termId);
        ChargeInfoActivity pile = start(ChargeInfoActivity.class, intent);
        await(() -> ((ListView) pile.findViewById(R.id.list_charge_info)).getAdapter() != null);
        return pile;
    }

    static int collectIcon(ChargeInfoActivity pile) {
        // Gives the resource id the drawable was built from, so the test can tell the plain
        // favourite icon from the chosen one.
        return shadowOf(((ImageView) pile.findViewById(R.id.iv_charge_collect)).getDrawable()).getCreatedFromResId();
    }

    static int favourites(MainActivity2 hub) throws Exception {
        // A new popup on each call loads the current favourites; the adapter appears once the list
        // reply arrives.
        ListView list = new CollectPopWindow(hub, 600).getContentView().findViewById(R.id.lv_charge_collect);
        await(() -> list.getAdapter() != null);
        return list.getAdapter().getCount();
    }

    @Test
    public void favouriteAddedThenRemoved() throws Exception {
        login();
        MainActivity2 hub = hub();
        ChargeInfoActivity pile = pile("10000001");
        assertEquals(R.drawable.ic_charge_info_cellect, collectIcon(pile));
        click(pile.findViewById(R.id.iv_charge_collect));
        await(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The logged-in account starts with two favourites, so adding one gives 3; a newly opened
        // pile screen then shows the chosen icon.
        assertEquals(3, favourites(hub));
        assertEquals(R.drawable.ic_charge_info_cellect_choose, collectIcon(pile("10000001")));

        // A second tap on the same screen removes the favourite, bringing the count back to 2.
        click(pile.findViewById(R.id.iv_charge_collect));
        await(() -> "取消收藏!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, favourites(hub));
        assertEquals(R.drawable.ic_charge_info_cellect, collectIcon(pile("10000001")));
    }

    /** Taps the reserve circle of gun A and waits for the toast the reply brings. */
    static String tapReserve(View gun) throws Exception {
        // Cleared first, so the await returns on the toast caused by this tap.
        ShadowToast.reset();
        gun.findViewById(R.id.iv_charge_port).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void reservationsNeedBalanceOneAtATimeAndThreeCancelsEndTheMonthsQuota() throws Exception {
        login();
        // A balance of 5 is below the 10 needed to reserve, so the tap opens the recharge dialog
        // instead of reserving.
        Backend.ACCOUNTS.get(CUSTOM_NO).put("balance", 5);
        ChargeInfoActivity pile = pile("10000001");
        ListView guns = pile.findViewById(R.id.list_charge_info);
        View gunA = row(guns, 0);
        gunA.findViewById(R.id.iv_charge_port).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog recharge = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("账户余额不足10元，请先充值", shadowOf(recharge).getMessage().toString());
        // The positive button opens the recharge screen MyInfoCzActivity.
        recharge.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(MyInfoCzActivity.class.getName(), lastStarted().getComponent().getClassName());
        Backend.ACCOUNTS.get(CUSTOM_NO).put("balance", 100);

        assertEquals("预约成功！", tapReserve(gunA));
        View otherPile = row(pile("10000002").findViewById(R.id.list_charge_info), 0);
        // Only one reservation may be held at a time, so a gun on another pile is refused.
        assertEquals("您已有一个预约，请先取消", tapReserve(otherPile));
        // Tapping the reserved gun again cancels the reservation and counts as the first of three
        // missed reservations for the month.
        assertEquals("取消预约成功，您本月已经爽约1次，本月还剩余2次违约机会！", tapReserve(gunA));
        assertEquals("空闲", text(gunA, R.id.tv_charge_port));
        // These taps reserve, cancel (the 2nd), and reserve again, so the next tap is the 3rd
        // cancel and uses up the quota.
        tapReserve(gunA);
        tapReserve(gunA);
        tapReserve(gunA);
        assertEquals("取消预约成功，您本月已经爽约3次，预约额度已经用完！", tapReserve(gunA));
        // Once three cancels are used up, a further reservation is refused.
        assertEquals("您本月已经爽约3次，预约额度已经用完", tapReserve(gunA));
    }
}
