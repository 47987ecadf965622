/*
 * Exercises the hub's map tab against the seeded station data: the nearby list and its bubble,
 * navigation, shake search, keyword and voice search, and the sort and filter that the map tab and
 * the list screen share. Each test gets the hub, acts on a view, then checks either the started
 * intent or the text the hub shows once a screen's result is returned. Toasts, popups, sensor
 * events and the package manager are driven through the test framework's shadows.
 */
package cn.com.evtevia.icharge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.MainActivity2;
import cn.com.evtevia.icharge.activities.map.ChargeInfoSearchActivity;
import cn.com.evtevia.icharge.activities.map.ChargeListInfoActivity;
import cn.com.evtevia.icharge.activities.map.FilterPopWindow;
import cn.com.evtevia.icharge.activities.map.ShakeActivity;
import cn.com.evtevia.icharge.activities.map.StationInfoActivity1;
import cn.com.evtevia.icharge.activities.map.VoiceSearchActivity;
import cn.com.evtevia.icharge.fragment.FragmentCharge;
import cn.com.evtevia.icharge.sharepreferences.SPUtils;

import com.obnetor.chargingpile.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H4 the map tab; M1 shake, M2 search, M3 nearby list with sort and filter. */
public class StationsMapTest extends StationsTestBase {

    @Test
    public void mapTabListsNearbyStationsAndItsBubbleOpensTheStationAndNavigates() throws Exception {
        MainActivity2 hub = hub();
        // The map fragment is looked up by its tag so that its bubble state can be read directly.
        FragmentCharge map = (FragmentCharge) hub.getSupportFragmentManager().findFragmentByTag("TAG0");
        ListView list = hub.findViewById(R.id.lv_charge_nearby);
        // The seed holds four stations, listed nearest first: the first row is the closest, the
        // last row the farthest.
        assertEquals(4, list.getCount());
        assertEquals("王府井充电站", rowText(list, 0, R.id.tv_name));
        assertEquals("中关村充电站", rowText(list, 3, R.id.tv_name));

        // Picking a row opens the bubble for that station, showing its distance and status.
        clickRow(list, 0);
        assertTrue(map.isShowBubble());
        assertEquals("距625米", text(hub, R.id.tv_bubble_dis));
        assertEquals("可用", text(hub, R.id.tv_bubble_status));
        click(hub.findViewById(R.id.tv_bubble_detail));
        // The bubble's detail link opens the station screen for a result, with the station's
        // term_id as an extra.
        Intent detail = startedForResult(hub, StationInfoActivity1.class);
        assertEquals("20000002", detail.getStringExtra("term_id"));

        // the station screen's 导航 (105): the map hands the station to the navigation app
        PackageInfo baidu = new PackageInfo();
        // Registering a package under the navigation app's name makes the navigation request go to
        // that app rather than end in a not-installed toast, which is what the pile test checks
        // when no such package exists.
        baidu.packageName = "com.baidu.BaiduMap";
        baidu.applicationInfo = new ApplicationInfo();
        baidu.applicationInfo.packageName = baidu.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        StationInfoActivity1 station = start(StationInfoActivity1.class, detail);
        station.findViewById(R.id.tv_header_right).performClick();
        returnResult(station, hub, detail);
        // Returning the station screen's result makes the hub start the navigation intent, and the
        // intent's data must carry the station's coordinates as its destination.
        assertTrue(lastStarted().getData().toString().contains("destination=39.9149,116.4103"));

        // Back closes the bubble before anything else
        assertTrue(hub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(map.isShowBubble());

        // from the home tab: "附近站点" opens the list, whose pick shows in the bubble
        ((RadioButton) hub.findViewById(R.id.main_home)).setChecked(true);
        idle();
        // Item 2 of the home tab's map menu is the nearby list; idle lets the tab switch finish
        // before the list screen is started.
        hub.onMapClick(2, null);
        idle();
        Intent nearby = startedForResult(hub, ChargeListInfoActivity.class);
        ChargeListInfoActivity listScreen = start(ChargeListInfoActivity.class, nearby);
        ListView stations = listScreen.findViewById(R.id.lv_charge_list_info);
        // The list screen fills its rows asynchronously, so the test waits until all four stations
        // have arrived.
        await(() -> stations.getCount() == 4);
        clickRow(stations, 2);
        returnResult(listScreen, hub, nearby);
        assertEquals("前门路边直流桩", text(hub, R.id.tv_bubble_name));
        // Once the list screen's pick has come back, the flag that marks a visit from the home
        // page must be cleared.
        assertFalse(cn.com.evtevia.icharge.globals.Constants.IS_FROM_FIRST_PAGE);
    }

    @Test
    public void shakeFindsTheThreeNearestStationsAndTheChosenOneShowsOnTheMap() throws Exception {
        MainActivity2 hub = hub();
        click(hub.findViewById(R.id.tv_charge_shake));
        Intent shakeIntent = startedForResult(hub, ShakeActivity.class);
        // The intent from the hub carries the flag that skips waiting for a shake.
        ShakeActivity shake = start(ShakeActivity.class, shakeIntent);   // flag 1: searches at once
        ListView found = shake.findViewById(R.id.lv_shake_out_charge);
        // The search result arrives asynchronously, and the adapter is only set once it does.
        await(() -> found.getAdapter() != null);
        assertEquals(3, found.getAdapter().getCount());
        assertEquals("王府井充电站", rowText(found, 0, R.id.tv_name));
        clickRow(found, 1);
        returnResult(shake, hub, shakeIntent);
        assertEquals("天安门西充电站", text(hub, R.id.tv_bubble_name));

        // without the flag the screen waits for the phone to be shaken
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        ShakeActivity waiting = start(ShakeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShakeActivity.class));
        ListView list = waiting.findViewById(R.id.lv_shake_out_charge);
        // A reading of gravity alone, straight down the z axis, must not count as a shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{0, 0, 9.8f}).build());
        // The sleep and idle give any search that the first reading might have triggered a chance
        // to finish, so that the null-adapter check below is meaningful.
        Thread.sleep(150);
        idle();
        assertNull(list.getAdapter());
        // A reading with large x and y components counts as a shake and starts the same search for
        // the three nearest stations.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{25, 20, 9.8f}).build());
        await(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void searchByKeywordAndByVoiceShowsTheChosenStationOnTheMap() throws Exception {
        MainActivity2 hub = hub();
        click(hub.findViewById(R.id.tv_charge_search));
        Intent searchIntent = startedForResult(hub, ChargeInfoSearchActivity.class);
        ChargeInfoSearchActivity search = start(ChargeInfoSearchActivity.class, searchIntent);
        ((EditText) search.findViewById(R.id.et_map_find)).setText("王府井");
        click(search.findViewById(R.id.tv_map_search));
        ListView results = search.findViewById(R.id.lv_search_result);
        // The search reports its hit count in a toast, and here one station matches the keyword.
        await(() -> "搜索到1充电设施".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("王府井充电站", rowText(results, 0, R.id.tv_name));

        // The voice screen takes its recognised text from this system property, so the property
        // stands for what the user said.
        System.setProperty("iflytek.text", "前门");
        try {
            click(search.findViewById(R.id.tv_map_voice));
            Intent voiceIntent = startedForResult(search, VoiceSearchActivity.class);
            VoiceSearchActivity voice = start(VoiceSearchActivity.class, voiceIntent);
            click(voice.findViewById(R.id.bt_start_record));
            assertTrue(voice.isFinishing());
            returnResult(voice, search, voiceIntent);
        } finally {
            // The property is cleared even if an assertion fails, so it cannot leak into other
            // tests.
            System.clearProperty("iflytek.text");
        }
        assertEquals("前门", text(search, R.id.et_map_find));
        await(() -> "前门路边直流桩".equals(rowText(results, 0, R.id.tv_name)));
        assertEquals(1, results.getAdapter().getCount());
        clickRow(results, 0);
        returnResult(search, hub, searchIntent);
        assertEquals("前门路边直流桩", text(hub, R.id.tv_bubble_name));
    }

    @Test
    public void nearbyStationsFollowTheChosenSortAndFilter() throws Exception {
        MainActivity2 hub = hub();
        ListView list = hub.findViewById(R.id.lv_charge_nearby);
        click(hub.findViewById(R.id.tv_charge_sort));
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row 1 of the sort popup is the 好评度 ordering.
        clickRow(sort.getContentView().findViewById(R.id.lv_sort), 1);   // 好评度
        sort.dismiss();
        // The reload after changing the sort is asynchronous, so the test waits for the new first
        // row before checking the whole order.
        await(() -> "天安门西充电站".equals(rowText(list, 0, R.id.tv_name)));
        assertEquals("[天安门西充电站, 前门路边直流桩, 王府井充电站, 中关村充电站]", names(list));

        click(hub.findViewById(R.id.tv_charge_filter));
        FilterPopWindow filter = (FilterPopWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = filter.getContentView();
        SeekBar distance = pop.findViewById(R.id.sk_distance);
        // Setting the progress alone does not apply the distance; calling onStopTrackingTouch
        // does, and with progress 4 the label must read the 2-kilometre range.
        distance.setProgress(4);
        filter.onStopTrackingTouch(distance);
        assertEquals("查看2公里范围内的数据", ((TextView) pop.findViewById(R.id.tv_distance)).getText().toString());
        pop.findViewById(R.id.tv_charge_nan_order).performClick();    // only those taking reservations
        pop.findViewById(R.id.tv_enter).performClick();
        // With the 2-kilometre limit and reservations-only both applied, only two of the four
        // stations remain.
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("[天安门西充电站, 前门路边直流桩]", names(list));

        // the list screen applies the same sort and filter
        click(hub.findViewById(R.id.tv_charge_list));
        Intent nearby = startedForResult(hub, ChargeListInfoActivity.class);
        ChargeListInfoActivity screen = start(ChargeListInfoActivity.class, nearby);
        ListView stations = screen.findViewById(R.id.lv_charge_list_info);
        // The list screen must reuse the sort and the filter chosen on the map tab rather than
        // reset them.
        await(() -> stations.getAdapter() != null);
        assertEquals("[天安门西充电站, 前门路边直流桩]", names(stations));
    }

    @Test
    public void afterANewStartTheMapTabAndTheListKeepTheSavedFilter() throws Exception {
        // Saving the reservation setting as false before the hub starts mimics an earlier run; the
        // map tab and the list screen must both read it at start, leaving two stations.
        SPUtils.putOrder(RuntimeEnvironment.getApplication(), false);   // saved before: no reservations
        MainActivity2 hub = hub();
        assertEquals("[王府井充电站, 中关村充电站]", names(hub.findViewById(R.id.lv_charge_nearby)));
        click(hub.findViewById(R.id.tv_charge_list));
        ChargeListInfoActivity screen = start(ChargeListInfoActivity.class, startedForResult(hub, ChargeListInfoActivity.class));
        ListView stations = screen.findViewById(R.id.lv_charge_list_info);
        await(() -> stations.getAdapter() != null);
        assertEquals("[王府井充电站, 中关村充电站]", names(stations));
    }

    /**
     * Collects the tv_name text of every adapter row into a list whose toString form, such as "[a,
     * b]", the tests compare in one assertion; an empty adapter gives "[]".
     */
    static String names(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(rowText(list, i, R.id.tv_name));
        }
        return names.toString();
    }
}
