package cn.com.evtevia.icharge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.MainActivity2;
import cn.com.evtevia.icharge.activities.map.MapConstants;
import cn.com.evtevia.icharge.activities.map.db.PileDBHelper;
import cn.com.evtevia.icharge.globals.Constants;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.obnetor.chargingpile.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the Stations tests: session, the map statics, rows of lists, results between screens. */
abstract class StationsTestBase extends AppTestBase {

    static final String CUSTOM_NO = "0010000000000001";

    @Before
    public void resetMapState() {
        Constants.CUSTOM_NO = "";
        Constants.PHONE_NUMBER = "";
        Constants.IS_FROM_FIRST_PAGE = false;
        Constants.IS_SHOW_COLLECT = false;
        Constants.IS_SHOW_NEAREST = false;
        MapConstants.isFilterChoose = false;
        MapConstants.filterChoose = null;
        MapConstants.ColloctCharge = null;
        MapConstants.custom_loction = null;
        MapConstants.myCurrentlocation = new LatLng(0.0, 0.0);
    }

    @After
    public void closePileDb() throws Exception {
        Field helper = PileDBHelper.class.getDeclaredField("pileDBHelper");
        helper.setAccessible(true);
        PileDBHelper db = (PileDBHelper) helper.get(null);
        if (db != null) {
            Field manager = PileDBHelper.class.getDeclaredField("db");
            manager.setAccessible(true);
            ((org.xutils.DbManager) manager.get(db)).close();
            helper.set(null, null);
        }
    }

    static void login() {
        Constants.CUSTOM_NO = CUSTOM_NO;
        Constants.PHONE_NUMBER = "13800000000";
    }

    /** The hub on the map tab, once the nearby stations are listed. */
    static MainActivity2 hub() throws Exception {
        final MainActivity2 hub = start(MainActivity2.class, null);
        await(() -> ((ListView) hub.findViewById(R.id.lv_charge_nearby)).getCount() > 0);
        return hub;
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String rowText(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    static void clickRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen started last; the older starts are dropped (Robolectric hands out the newest first). */
    static Intent lastStarted() {
        Intent last = nextStarted();
        while (nextStarted() != null) {
            // older starts
        }
        return last;
    }

    /** The screen the activity started last for a result, checked to be of this class. */
    static Intent startedForResult(Activity activity, Class<?> cls) {
        ShadowActivity.IntentForResult last = shadowOf(activity).getNextStartedActivityForResult();
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // older starts
        }
        assertEquals(cls.getName(), last.intent.getComponent().getClassName());
        return last.intent;
    }

    /** Hands the result the finished screen set back to the activity that started it. */
    static void returnResult(Activity finished, Activity to, Intent started) {
        shadowOf(to).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** What the backend stand-in answers to this request (its reply envelope, or the cloud page). */
    static JSONObject backend(String code, String json) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("nohttp.host") + "/" + code).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = conn.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
