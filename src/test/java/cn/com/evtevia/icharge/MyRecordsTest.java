package cn.com.evtevia.icharge;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import cn.com.evtevia.icharge.activities.MainActivity2;
import cn.com.evtevia.icharge.activities.charge.AccountActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoCdRecordActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoMonthCdActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoTradeActivity;
import cn.com.evtevia.icharge.activities.my.MySeperateCdActivity;

import com.obnetor.chargingpile.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Y5: charging, top-up and reservation records, by month. */
public class MyRecordsTest extends MyBaseTest {

    @Test
    public void recordsOfTheLastMonthsFromTheMyTab() throws Exception {
        final MainActivity2 hub = start(MainActivity2.class, null);
        click(hub.findViewById(R.id.main_my));
        click(hub.findViewById(R.id.LinearLayout_3));
        MyInfoTradeActivity trade = start(MyInfoTradeActivity.class, nextStarted());
        click(trade.findViewById(R.id.LinearLayout_trade1));
        final MySeperateCdActivity charging = start(MySeperateCdActivity.class, nextStarted());
        final ListView list = charging.findViewById(R.id.cd_record_by_list_tab1);
        await(() -> list.getAdapter() != null);
        assertEquals("[国贸充电站, 望京充电站, 西单充电站]", rows(list, R.id.my_cd_recordlist_station_name));   // the last three months, newest first
        View unpaid = list.getAdapter().getView(1, null, list);
        assertEquals("待付款", text(unpaid, R.id.my_cd_fukuan));
        click(unpaid.findViewById(R.id.my_cd_fukuan));
        assertEquals(AccountActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(trade.findViewById(R.id.LinearLayout_trade2));
        final ListView topUps = start(MySeperateCdActivity.class, nextStarted()).findViewById(R.id.cd_record_by_list_tab1);
        await(() -> topUps.getAdapter() != null);
        assertEquals("[100.0, 50.0]", rows(topUps, R.id.cz_recordlist_value));

        click(hub.findViewById(R.id.LinearLayout_4));
        final ListView reservations = start(MySeperateCdActivity.class, nextStarted()).findViewById(R.id.cd_record_by_list_tab1);
        await(() -> reservations.getAdapter() != null);
        assertEquals("[完成, 爽约]", rows(reservations, R.id.yy_record_status));
    }

    @Test
    public void thisMonthAndUntilYesterday() throws Exception {
        MyInfoCdRecordActivity records = start(MyInfoCdRecordActivity.class, new Intent().setFlags(1));
        final ListView list = records.findViewById(R.id.cd_record_by_list_tab1);
        await(() -> list.getAdapter() != null);
        Calendar now = Calendar.getInstance();
        int thisMonth = 0;
        for (int daysAgo : new int[]{2, 5}) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, -daysAgo);
            thisMonth += day.get(Calendar.MONTH) == now.get(Calendar.MONTH) ? 1 : 0;
        }
        assertEquals(thisMonth, list.getAdapter().getCount());
        final RadioGroup tabs = records.findViewById(R.id.radio_MyInfoCdRecord);
        await(() -> {   // the second list comes with its own reply
            click(tabs.getChildAt(0));
            click(tabs.getChildAt(1));
            return list.getAdapter().getCount() == 4;
        });
        assertEquals("[国贸充电站, 望京充电站, 西单充电站, 亦庄充电站]", rows(list, R.id.my_cd_recordlist_station_name));
    }

    @Test
    public void aChosenMonthShowsOnlyItsRecords() throws Exception {
        final MySeperateCdActivity charging = start(MySeperateCdActivity.class, new Intent().setFlags(1));
        final ListView list = charging.findViewById(R.id.cd_record_by_list_tab1);
        await(() -> list.getAdapter() != null);

        Calendar now = Calendar.getInstance();
        Calendar month = Calendar.getInstance();
        month.add(Calendar.DATE, -40);
        int yearsBack = now.get(Calendar.YEAR) - month.get(Calendar.YEAR);
        if (yearsBack > 0) {
            choose(charging, R.id.spinner_year, yearsBack);
        }
        choose(charging, R.id.spinner_month, month.get(Calendar.MONTH));
        List<String> stations = new ArrayList<String>();
        List<String> money = new ArrayList<String>();
        String[][] seeded = {{"国贸充电站", "30.75"}, {"望京充电站", "15.0"}, {"西单充电站", "12.0"}, {"亦庄充电站", "45.0"}};
        int[] daysAgo = {2, 5, 40, 400};
        for (int i = 0; i < 4; i++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, -daysAgo[i]);
            if (day.get(Calendar.YEAR) == month.get(Calendar.YEAR) && day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                stations.add(seeded[i][0]);
                money.add(seeded[i][1]);
            }
        }
        assertEquals(stations.toString(), rows(list, R.id.my_cd_recordlist_station_name));
        assertEquals(View.GONE, charging.findViewById(R.id.tv_hint_chongdianjilu).getVisibility());
        Intent oneMonth = new Intent().putExtra("monthDate", new SimpleDateFormat("yyyyMM").format(month.getTime()));
        final ListView monthList = start(MyInfoMonthCdActivity.class, oneMonth).findViewById(R.id.cd_month_record_by_list);
        await(() -> monthList.getAdapter() != null);
        assertEquals(money.toString(), rows(monthList, R.id.my_cd_month_recordlist_money));

        choose(charging, R.id.spinner_year, 4);   // four years back: nothing
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, charging.findViewById(R.id.tv_hint_chongdianjilu).getVisibility());
    }

    /** Picks an entry of a drop-down chooser, then waits for the records it asks for. */
    private static void choose(MySeperateCdActivity screen, int spinner, int position) throws Exception {
        final ListView list = screen.findViewById(R.id.cd_record_by_list_tab1);
        final ListAdapter before = list.getAdapter();
        click(screen.findViewById(spinner));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView entries = (ListView) popup.getContentView();
        entries.performItemClick(null, position, position);
        await(() -> list.getAdapter() != before);
    }
}
