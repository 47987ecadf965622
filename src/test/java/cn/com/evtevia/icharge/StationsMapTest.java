package cn.com.evtevia.icharge;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.RadioButton;

import cn.com.evtevia.icharge.activities.MainActivity2;
import cn.com.evtevia.icharge.activities.map.ChargeListInfoActivity;
import cn.com.evtevia.icharge.activities.map.StationInfoActivity1;
import cn.com.evtevia.icharge.fragment.FragmentCharge;

import com.obnetor.chargingpile.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H4 the map tab; M1 shake, M2 search, M3 nearby list with sort and filter. */
public class StationsMapTest extends StationsTestBase {

    @Test
    public void mapTabListsNearbyStationsAndItsBubbleOpensTheStationAndNavigates() throws Exception {
        MainActivity2 hub = hub();
        FragmentCharge map = (FragmentCharge) hub.getSupportFragmentManager().findFragmentByTag("TAG0");
        ListView list = hub.findViewById(R.id.lv_charge_nearby);
        assertEquals(4, list.getCount());
        assertEquals("王府井充电站", rowText(list, 0, R.id.tv_name));
        assertEquals("中关村充电站", rowText(list, 3, R.id.tv_name));

        clickRow(list, 0);
        assertTrue(map.isShowBubble());
        assertEquals("距625米", text(hub, R.id.tv_bubble_dis));
        assertEquals("可用", text(hub, R.id.tv_bubble_status));
        click(hub.findViewById(R.id.tv_bubble_detail));
        Intent detail = startedForResult(hub, StationInfoActivity1.class);
        assertEquals("20000002", detail.getStringExtra("term_id"));

        // the station screen's 导航 (105): the map hands the station to the navigation app
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        baidu.applicationInfo = new ApplicationInfo();
        baidu.applicationInfo.packageName = baidu.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        StationInfoActivity1 station = start(StationInfoActivity1.class, detail);
        station.findViewById(R.id.tv_header_right).performClick();
        returnResult(station, hub, detail);
        assertTrue(lastStarted().getData().toString().contains("destination=39.9149,116.4103"));

        // Back closes the bubble before anything else
        assertTrue(hub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(map.isShowBubble());

        // from the home tab: "附近站点" opens the list, whose pick shows in the bubble
        ((RadioButton) hub.findViewById(R.id.main_home)).setChecked(true);
        idle();
        hub.onMapClick(2, null);
        idle();
        Intent nearby = startedForResult(hub, ChargeListInfoActivity.class);
        ChargeListInfoActivity listScreen = start(ChargeListInfoActivity.class, nearby);
        ListView stations = listScreen.findViewById(R.id.lv_charge_list_info);
        await(() -> stations.getCount() == 4);
        clickRow(stations, 2);
        returnResult(listScreen, hub, nearby);
        assertEquals("前门路边直流桩", text(hub, R.id.tv_bubble_name));
        assertFalse(cn.com.evtevia.icharge.globals.Constants.IS_FROM_FIRST_PAGE);
    }
}
