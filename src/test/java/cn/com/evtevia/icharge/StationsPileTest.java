/*
 * Covers the pile and station detail screens, favourites, comments, reservations and the offline
 * station list against the seeded backend. Most tests log in, open a detail screen from a row of
 * the map's nearby list, act on a view and then check both the screen's text or toast and the
 * backend's stored record through backend calls. The pile helper and the ME request template let
 * the tests read back what a click changed on the server.
 */
package cn.com.evtevia.icharge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import cn.com.evtevia.icharge.activities.MainActivity2;
import cn.com.evtevia.icharge.activities.charge.StartChargeActivity;
import cn.com.evtevia.icharge.activities.map.ChargeInfoActivity;
import cn.com.evtevia.icharge.activities.map.ChargeInfoFilterActivity;
import cn.com.evtevia.icharge.activities.map.ChargeListInfoForHomeActivity;
import cn.com.evtevia.icharge.activities.map.CommentDetailActivity;
import cn.com.evtevia.icharge.activities.map.MyOrderActivity;
import cn.com.evtevia.icharge.activities.map.StationInfoActivity1;
import cn.com.evtevia.icharge.bean.StationInfoBean;
import cn.com.evtevia.icharge.sharepreferences.SPUtils;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obnetor.chargingpile.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M4 pile detail, M5 station detail, M6 favourites, M7 comments, M8 reservations and the offline list. */
public class StationsPileTest extends StationsTestBase {

    /**
     * Request body for backend calls: the seeded customer number with the term_id filled in by
     * String.format.
     */
    static final String ME = "{\"custom_no\":\"" + CUSTOM_NO + "\",\"term_id\":\"%s\"}";

    /** The detail screen the map's bubble opens for the station in this row of the nearby list. */
    static Intent detailFromMap(MainActivity2 hub, int row, Class<?> screen) throws Exception {
        // The row selects the station, and the bubble's detail link then opens the matching screen
        // for a result.
        clickRow(hub.findViewById(R.id.lv_charge_nearby), row);
        click(hub.findViewById(R.id.tv_bubble_detail));
        return startedForResult(hub, screen);
    }

    /**
     * Reads the F102 reply for one term and returns its data object, so tests can check a field
     * the app has just changed.
     */
    static JSONObject pile(String termId) throws Exception {
        return backend("F102", String.format(ME, termId)).getJSONObject("data");
    }

    @Test
    public void pileDetailFavouritesAlertsReservesStartsAndNavigates() throws Exception {
        login();
        MainActivity2 hub = hub();
        // Row 2 of the nearby list is a single pile, so its bubble opens the pile screen rather
        // than the station screen.
        Intent detail = detailFromMap(hub, 2, ChargeInfoActivity.class);
        assertEquals("10000004", detail.getStringExtra("term_id"));
        ChargeInfoActivity pile = start(ChargeInfoActivity.class, detail);
        await(() -> "前门路边直流桩".equals(text(pile, R.id.tv_station_charge_name)));
        assertEquals("距1.89千米", text(pile, R.id.tv_station_charge_info_dis));

        // The seed already lists this pile as a favourite, so the first tap removes it and the
        // stored charge_collect becomes 1.
        click(pile.findViewById(R.id.iv_charge_collect));          // a favourite of the seed: removed
        await(() -> "取消收藏!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, pile("10000004").getIntValue("charge_collect"));
        click(pile.findViewById(R.id.tv_header_right));             // fault alert on
        // The alert change is saved asynchronously, so the test polls the backend until
        // charge_order_remind reads 2.
        await(() -> pile("10000004").getIntValue("charge_order_remind") == 2);

        ListView guns = pile.findViewById(R.id.list_charge_info);
        View gunA = row(guns, 0);
        gunA.findViewById(R.id.iv_charge_port).performClick();
        // The first gun row's reserve button books that gun, and the row's label then changes to
        // the own-reservation text.
        await(() -> "预约成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("我的预约", text(gunA, R.id.tv_charge_port));
        // The customer's reservation as stored by the backend must point at this pile.
        assertEquals("10000004", backend("F305", String.format(ME, "")).getJSONObject("data").getString("term_id"));

        // opened again: the own reservation's start button starts a reserved charge
        ChargeInfoActivity again = start(ChargeInfoActivity.class, detail);
        ListView guns2 = again.findViewById(R.id.list_charge_info);
        await(() -> guns2.getAdapter() != null);
        // Opened again, the screen knows the reservation, so the start button must launch a
        // reserved charge rather than a plain one.
        row(guns2, 0).findViewById(R.id.iv_charge_bt).performClick();
        idle();
        Intent charge = lastStarted();
        assertEquals(StartChargeActivity.class.getName(), charge.getComponent().getClassName());
        assertTrue(charge.getBooleanExtra("isReserve", false));
        // The pile id is kept in the shared preferences for the charging screen.
        assertEquals("10000004", SPUtils.getChargeId(RuntimeEnvironment.getApplication()));

        ChargeInfoActivity third = start(ChargeInfoActivity.class, detail);
        click(third.findViewById(R.id.iv_station_charge_navi));
        returnResult(third, hub, detail);
        // No navigation app package is installed in this test, so the request ends in the
        // not-installed toast, which shows the app was asked for.
        assertEquals("百度地图未安装", ShadowToast.getTextOfLatestToast());   // the navigation app is asked for
    }

    @Test
    public void stationDetailShowsInfoPricesTerminalsReservesFiltersAndNavigates() throws Exception {
        login();
        MainActivity2 hub = hub();
        Intent detail = detailFromMap(hub, 1, StationInfoActivity1.class);
        StationInfoActivity1 station = start(StationInfoActivity1.class, detail);
        await(() -> "天安门西充电站".equals(text(station, R.id.tv_station_charge_name)));
        assertEquals("交流(1)/闲(1)", text(station, R.id.tv_station_info_AC));
        assertEquals("直流(2)/闲(1)", text(station, R.id.tv_station_info_DC));
        // The expected price depends on the clock: at 07:30 the hour is 7, below 8, so the night
        // line is shown; at 08:00 the hour is 8, so the day line is shown.
        boolean night = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 8;
        assertEquals(night ? "00:00--07:59 1.20元/度" : "08:00--23:59 1.80元/度", text(station, R.id.tv_current_pirce));
        click(station.findViewById(R.id.iv_charge_collect));
        // Adding the station to favourites is saved asynchronously, so the test polls the backend
        // until charge_collect reads 2.
        await(() -> backend("F103", String.format(ME, "20000001")).getJSONObject("data").getIntValue("charge_collect") == 2);

        ((FragmentTabHost) station.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        idle();
        ListView terminals = station.findViewById(R.id.lv_station_detail);
        assertEquals(2, terminals.getAdapter().getCount());
        View dc = row(terminals, 0);
        ListView dcGuns = dc.findViewById(R.id.list_charge_info);
        // Gun rows are built straight from the inner adapter so that the first gun's buttons can
        // be clicked without the list being laid out.
        View gunA = dcGuns.getAdapter().getView(0, null, dcGuns);
        gunA.findViewById(R.id.iv_charge_port).performClick();
        await(() -> "预约成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The stored reservation must name gun 1, the gun whose row was clicked.
        assertEquals("1", backend("F305", String.format(ME, "")).getJSONObject("data").getString("gun_id"));
        dc.findViewById(R.id.iv_charge_alarm).performClick();
        await(() -> pile("10000001").getIntValue("charge_order_remind") == 2);

        click(station.findViewById(R.id.btn_search));
        ChargeInfoFilterActivity filter = start(ChargeInfoFilterActivity.class, lastStarted());
        ((EditText) filter.findViewById(R.id.et_find)).setText("交流");
        ListView found = filter.findViewById(R.id.lv_search_result);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("2号交流桩", text(row(found, 0), R.id.tv_charge_name));

        station.findViewById(R.id.tv_header_right).performClick();   // 导航
        // The station screen's navigation button finishes with result code 105 for the hub to act
        // on.
        assertEquals(105, shadowOf(station).getResultCode());

        // The same gun row, now holding the reservation, must start a reserved charge.
        gunA.findViewById(R.id.iv_charge_bt).performClick();          // the reserved gun's start: a reserved charge
        Intent charge = lastStarted();
        assertEquals(StartChargeActivity.class.getName(), charge.getComponent().getClassName());
        assertTrue(charge.getBooleanExtra("isReserve", false));
    }

    @Test
    public void aReusedGunRowActsOnItsOwnGunOnly() throws Exception {
        // No login here, so any listener that acts on a gun which can be reserved would ask for a
        // login in a dialog.
        StationInfoActivity1 station = start(StationInfoActivity1.class, detailFromMap(hub(), 1, StationInfoActivity1.class));
        await(() -> "天安门西充电站".equals(text(station, R.id.tv_station_charge_name)));
        ((FragmentTabHost) station.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        idle();
        ListView dcGuns = row(station.findViewById(R.id.lv_station_detail), 0).findViewById(R.id.list_charge_info);
        // Row 0's view is passed back as the convertView for row 1, as a scrolling list does, so
        // its listeners must be bound again to gun B.
        View gunB = dcGuns.getAdapter().getView(1, dcGuns.getAdapter().getView(0, null, dcGuns), dcGuns);   // A's row, scrolled to B
        Dialog before = ShadowDialog.getLatestDialog();
        gunB.findViewById(R.id.iv_charge_port).performClick();        // B is charging: nothing to reserve
        // No new dialog shows that the click acted on gun B, which is charging, and not on the
        // stale listener of gun A.
        assertSame(before, ShadowDialog.getLatestDialog());           // A's listener would ask for a login
    }

    @Test
    public void aReminderSetWhileTheFilterChangesStaysWithItsTerminal() throws Exception {
        login();
        StationInfoActivity1 station = start(StationInfoActivity1.class, detailFromMap(hub(), 1, StationInfoActivity1.class));
        await(() -> "天安门西充电站".equals(text(station, R.id.tv_station_charge_name)));
        ((FragmentTabHost) station.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        idle();
        click(station.findViewById(R.id.btn_search));
        ChargeInfoFilterActivity filter = start(ChargeInfoFilterActivity.class, lastStarted());
        EditText find = filter.findViewById(R.id.et_find);
        ListView found = filter.findViewById(R.id.lv_search_result);
        // Filtering by 交流 leaves the one AC terminal in row 0, whose alarm is then set.
        find.setText("交流");
        row(found, 0).findViewById(R.id.iv_charge_alarm).performClick();
        // Changing the filter before the reply arrives empties the list, so the reply cannot use a
        // row position to find its terminal.
        find.setText("快充");                                         // typed on before the reply: no match
        await(() -> "预约提醒设置成功！".equals(ShadowToast.getTextOfLatestToast()));
        find.setText("交流");
        // Once the filter is restored, the terminal itself carries the reminder value 2, showing
        // that the update followed the terminal and not the row.
        assertEquals(2, ((StationInfoBean.Charge_info) found.getAdapter().getItem(0)).getCharge_order_remind());
    }

    @Test
    public void favouritesListRemovesOneAndShowsTheChosenOneOnTheMap() throws Exception {
        login();
        MainActivity2 hub = hub();
        ((RadioButton) hub.findViewById(R.id.main_home)).setChecked(true);
        idle();
        // Item 3 of the home tab's map menu opens the favourites popup.
        hub.onMapClick(3, null);    // home's "我的收藏"
        idle();
        PopupWindow collect = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView favourites = collect.getContentView().findViewById(R.id.lv_charge_collect);
        await(() -> favourites.getAdapter() != null);
        assertEquals("前门路边直流桩", text(row(favourites, 0), R.id.tv_name));
        assertEquals("可用", text(row(favourites, 0), R.id.tv_status));

        row(favourites, 0).findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation, and only the positive button sends the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, favourites.getAdapter().getCount());
        // The backend's favourites list must also shrink to one entry.
        assertEquals(1, backend("F509", String.format(ME, "")).getJSONObject("data").getJSONArray("info").size());

        clickRow(favourites, 0);
        AlertDialog show = ShadowAlertDialog.getLatestAlertDialog();
        // Picking a favourite asks before jumping to the map; confirming closes the popup and
        // shows the station in the bubble.
        show.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(collect.isShowing());
        assertEquals("王府井充电站", text(hub, R.id.tv_bubble_name));
    }

    @Test
    public void commentsOfAStationNewestFirstWithoutRepeatsOnPulls() throws Exception {
        MainActivity2 hub = hub();
        clickRow(hub.findViewById(R.id.lv_charge_nearby), 1);
        click(hub.findViewById(R.id.tv_bubble_comment));
        CommentDetailActivity comments = start(CommentDetailActivity.class, lastStarted());
        PullToRefreshListView pull = comments.findViewById(R.id.listview_CommentDetail);
        ListView list = pull.getRefreshableView();
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The list is wrapped in a header adapter by the pull-to-refresh view, so rows are counted
        // on the wrapped adapter, which the seed fills with three comments.
        await(() -> rows.getCount() == 3);
        assertEquals("充电很快，车位充足", text(rows.getView(0, null, list), R.id.tv_commentdetail_content));

        // Pulling from the end asks for the page after row 3, and the seed has none left.
        pull.setRefreshingFromEnd();            // more from row 4: none
        await(() -> "全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
        pull.setRefreshing();                   // reload from the start
        await(() -> !pull.isRefreshing());
        // A full reload from the start must replace the rows, not append them, so the count stays
        // at 3.
        assertEquals(3, rows.getCount());
    }

    @Test
    public void myReservationsScreenAndTheOfflineListOfTheLastSearch() throws Exception {
        login();
        MainActivity2 hub = hub();
        click(hub.findViewById(R.id.tv_charge_my_order));
        MyOrderActivity orders = start(MyOrderActivity.class, lastStarted());
        assertEquals("我的预约", text(orders, R.id.tv_header_middle));

        click(hub.findViewById(R.id.tv_charge_offline));
        Intent offline = startedForResult(hub, ChargeListInfoForHomeActivity.class);
        // The offline list shows the stations of the last successful search, here the hub's first
        // load of four.
        ChargeListInfoForHomeActivity list = start(ChargeListInfoForHomeActivity.class, offline);
        ListView stations = list.findViewById(R.id.lv_charge_list_info);
        assertEquals("[王府井充电站, 天安门西充电站, 前门路边直流桩, 中关村充电站]", StationsMapTest.names(stations));
        click(list.findViewById(R.id.tv_header_left));
        // Leaving with the header's back button returns no pick, so the map keeps its bubble
        // closed.
        returnResult(list, hub, offline);
        assertFalse(((cn.com.evtevia.icharge.fragment.FragmentCharge) hub.getSupportFragmentManager()
                .findFragmentByTag("TAG0")).isShowBubble());
    }

    @Test
    public void aSearchWithoutNetworkKeepsTheOfflineListOfTheLastSearch() throws Exception {
        MainActivity2 hub = hub();
        // The current host is saved so that the finally block can restore it for the later steps.
        String host = System.getProperty("nohttp.host");
        // Port 1 on the loopback address refuses the connection, so every request fails as it
        // would on a phone with no network.
        System.setProperty("nohttp.host", "http://127.0.0.1:1");   // the phone is offline
        try {
            click(hub.findViewById(R.id.tv_charge_sort));
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
            // Closing the sort popup starts a reload; when that reload fails the nearby list is
            // left empty.
            await(() -> ((ListView) hub.findViewById(R.id.lv_charge_nearby)).getCount() == 0);
        } finally {
            System.setProperty("nohttp.host", host);
        }
        // The host is back by now, but the offline list must still hold the four stations of the
        // last search that succeeded, not the failed one.
        click(hub.findViewById(R.id.tv_charge_offline));
        ChargeListInfoForHomeActivity list = start(ChargeListInfoForHomeActivity.class,
                startedForResult(hub, ChargeListInfoForHomeActivity.class));
        assertEquals("[王府井充电站, 天安门西充电站, 前门路边直流桩, 中关村充电站]",
                StationsMapTest.names(list.findViewById(R.id.lv_charge_list_info)));
    }
}
