/*
 * Holds shared intent keys, request codes and map settings, plus static mutable state such as the
 * current location, filter, chosen pile and reserved gun that the map screens read and write.
 * double2String turns the distance between two points into text in meters or kilometers.
 * saveChargeGunData and removeChargeGunData keep the current pile and gun in SharedPreferences
 * through SPUtils. The static fields live as long as the process, so a value set by one screen is
 * seen by every later reader until it is changed.
 */
package cn.com.evtevia.icharge.activities.map;

import android.content.Context;

import cn.com.evtevia.icharge.bean.FavoritePileBean;
import cn.com.evtevia.icharge.sharepreferences.SPUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.text.DecimalFormat;

public class MapConstants {
	/** Intent Key：经纬度 */
	public static final String ACTIVITY_INTENT_KEY_LAT = "lat";
	public static final String ACTIVITY_INTENT_KEY_LNG = "lng";
	/**
	 * 预约充电IntentKey1
	 */
	public static final String ACTIVITY_INTENT_KEY_TERM_ID = "term_id";
	/**
	 * Intent Key:strCityName
	 */
	public static final String KEY_PICKED_CITY = "picked_city";
	/** Intent： */
	public static final int ACTIVITY_INTENT_FOR_RESULT_INFO = 101;
	/**
	 * Request codes 101 to 110, one distinct value per kind of screen result.
	 */
	public static final int ACTIVITY_INTENT_FOR_RESULT_INFO_NONE = 102;
	public static final int ACTIVITY_INTENT_FOR_RESULT_CHARGE_NAVI = 103;
	public static final int ACTIVITY_INTENT_FOR_RESULT_CHARGE_NAVI_NONE = 104;
	public static final int ACTIVITY_INTENT_FOR_RESULT_STATION_NAVI = 105;
	public static final int ACTIVITY_INTENT_FOR_RESULT_STATION_NAVI_NONE = 106;
	public static final int ACTIVITY_INTENT_FOR_RESULT_SHAKE_INFO = 107;
	public static final int ACTIVITY_INTENT_FOR_RESULT_SEARCH_INFO = 108;
	public static final int ACTIVITY_INTENT_FOR_RESULT_VOICE_SEARCH_INFO = 109;
    public static final int ACTIVITY_INTENT_FOR_CITY_PICKER = 110;
	/** true:关闭地图测试数据、图片信息 */
	public static final boolean isMapTest = false;
	/** true:启用LBS点聚合 */
	public static final boolean isLBSUpdataMap = false;
	/** 固定参数 */
	public static final int LBSGeoTableId = 202278;
	public final static String LBS_AK = "YOUR_LBS_AK";
	/** 每页展示条数上限 */
	public final static int MAP_PAGE_SIZE = 1000;

	/** 地图List界面传值Key */
	public static final String RESPONSE_FOR_CHARGELISTINFO_KEY = "goal_charge";
	public static final String RESPONSE_FOR_CHARGESEARCH_KEY = "goal_search";
	/** 摇一摇信息 */
	public static final String RESPONSE_FOR_SHAKE_OUT_KEY = "shake_out";
	/** 标记和排序 */
	public static int SortRule = 1;//1->距离，2->评论
	public static final int MAP_SORT_RULE_CHOOSE = 1;
	public static final int MAP_SORT_RULE_UNCHOOSE = 2;
	public static String MAP_SORT_RULE_NEARBY = "距离";
	public static String MAP_SORT_COMMENT = "好评度";

	/** 该对象主要用于，初始化OverLayOption定位时的经纬度参数 */
	public static LatLng myCurrentlocation = new LatLng(0.0, 0.0);
	public static boolean isFilterChoose = false;
	public static FilterChoose filterChoose;
	public static FavoritePileBean.Info ColloctCharge;		//收藏车桩信息票界面传值用
	public static String term_id = "";
	public static String term_name = "";		//对应当前使用的桩的名字或者是收藏的桩的名字，主要用于去详情界面，充电，在充电界面需要显示对应的桩的名字
	public static LatLng custom_loction;
	public static final int Charge_Type = 1;
	public static final int Station_Type = 2;

	public static String double2String(LatLng point1, LatLng point2) {
		// DistanceUtil gives meters; dividing by 1000 gives kilometers, and that value picks one
		// of three formats.
		double distanceMaster = DistanceUtil.getDistance(point1, point2) / 1000;
		String distanceInfo0 = null;
		// Under 1 km the text is whole meters, e.g. 0.4567 km becomes 456.7 m and formats as
		// "457米".
		if (distanceMaster < 1) {
			DecimalFormat df0 = new DecimalFormat("###");
			distanceInfo0 = df0.format(distanceMaster * 1000) + "米";
		} else if (distanceMaster < 100) {
			DecimalFormat df0 = new DecimalFormat("##.00");
			df0.format(distanceMaster);
			distanceInfo0 = df0.format(distanceMaster) + "千米";
		} else {
			DecimalFormat df0 = new DecimalFormat("#####");
			distanceInfo0 = df0.format(distanceMaster) + "千米";
		}
		return distanceInfo0;
	}
	/**
	 * 保存充电桩
	 * @param term_name
	 * @param term_id
	 * @param gun_id
	 */
	public static void saveChargeGunData(Context context,String term_name,String term_id,String gun_id,String lock_state){
		// Each value is written by its own SPUtils call.
		SPUtils.putChargeName(context, term_name);
		SPUtils.putChargeId(context,term_id);
		SPUtils.putGunId(context, gun_id);
		SPUtils.putLockStatus(context, lock_state);
	}
	/**
	 * 清除充电桩
	 * @param context
	 */
	public static void removeChargeGunData(Context context){
		// FragmentStationDetail calls this after a reservation is cancelled, so no current pile or
		// gun stays stored.
		SPUtils.removeChargeName(context);
		SPUtils.removeChargeId(context);
		SPUtils.removeGunId(context);
	}
	  //定义取消和A枪和B枪类型
	   public final static int GUNA_ORDER = 1;
	   public final static int GUNA_CANCEL = 2;
	   public final static int GUNB_ORDER = 3;
	   public final static int GUNB_CANCEL = 4;

	   public static String order_gun_id = "";//当前要预约充车辆的枪id
	   public static String order_term_id = " ";//当前要预约充车辆的枪id的所属于的term_id

	   public final static int charge_idle = 1;
	   public final static int charge_my = 2;
}
