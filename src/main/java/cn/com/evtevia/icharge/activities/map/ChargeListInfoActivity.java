/*
 * Shows a list of charging stations and piles found by a Baidu LBS cloud nearby search around the
 * location passed in the launching Intent, filtered and sorted by the user's stored choices. The
 * search is sent once, then each result page is converted to ChargeItem objects and appended to a
 * shared list, which triggers the next page request until all pages are loaded. Picking a row
 * returns that item to the caller under result code 101. Backing out returns a null item.
 */
package cn.com.evtevia.icharge.activities.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.map.bean.ChargeItem;
import cn.com.evtevia.icharge.adapter.ChargeListInfoAdapter;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.sharepreferences.SPUtils;
import cn.com.evtevia.icharge.utils.L;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudManager;
import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.cloud.NearbySearchInfo;
import com.baidu.mapapi.model.LatLng;
import com.obnetor.chargingpile.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 充电站/充电桩列表
 */
@ContentView(R.layout.activity_charge_list_info)
public class ChargeListInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener, CloudListener {
	private LatLng currentLoc = null;
	@ViewInject(R.id.lv_charge_list_info)
	private ListView chargeListInfo;
	/**
	 * Holds every loaded page. It is the same list the adapter shows, and it is cleared only when
	 * the first page of a search arrives.
	 */
	List<ChargeItem> charges = new ArrayList<ChargeItem>();
	ChargeListInfoAdapter adapter;
	@ViewInject(R.id.tv_header_left)
	private TextView tvBack;
	@ViewInject(R.id.tv_header_middle)
	private TextView tvHeader;
	@ViewInject(R.id.tv_header_right)
	private TextView tvRight;
	@ViewInject(R.id.tv_charge_list_hint)
	private TextView tvHint;

	private String LBS_AK;
	private int LBSGeoTableId;
	private LBS_SEARCH_MODE searchMode;
	private int sort;// 0-距离 1-评价
	private enum LBS_SEARCH_MODE {
		REGION, NEARBY, NEARBY_ALL, BOUNDS
	}
	private FilterChoose choose = new FilterChoose();

	/**
	 * Paging state: lbsPageNum is the total page count, worked out from the first result.
	 * lbsPageIndex is the next page to request, and initLBSSearchPara resets all three values.
	 */
	private int lbsPageNum = 0;
	private int lbsPageIndex = 0;
	private int lbsPageSize = 50;

	private int defaultRadius = 20000;
	private String lbsSearchRegion = "中国";
	/**
	 * True until the first result page of a search is handled. That page clears the list and fixes
	 * the page count.
	 */
	private boolean isFirstLBSSearch = false;

	@Override
	public void init() {
		initView();
		// The listener must be registered before initData sends the search, or the result callback
		// would not reach this activity.
		initLBS();
		initData();
	}

	private void initView() {
		tvBack.setText("返回");
		tvHeader.setText("充电站/桩列表");
		tvRight.setVisibility(View.INVISIBLE);
		chargeListInfo.setOnItemClickListener(this);
	}

	private void initData() {
		tvHint.setVisibility(View.VISIBLE);
		Intent intent = getIntent();
		double lat = intent.getDoubleExtra("lat", 0);
		double lng = intent.getDoubleExtra("lng", 0);
		// getDoubleExtra returns 0 when the extra is absent, so a zero in either coordinate is
		// treated as missing and replaced by fixed fallback coordinates.
		if (lat == 0 || lng == 0) {
			lat = 39.916042;
			lng = 116.403119;
		}
		currentLoc = new LatLng(lat, lng);

		// 百度LBS
		LBS_AK = "YOUR_LBS_AK";// 应用密钥
		LBSGeoTableId = 202278;
		// Order matters: the filter and paging state must be ready before serchNearby reads them.
		// searchMode must also be set, because getLBSSearchResult switches on it for follow-up
		// pages.
		getFilterChoose();
		initLBSSearchPara();
		searchMode = LBS_SEARCH_MODE.NEARBY;
		sort = SPUtils.getSort(mContext); // 获取存储的排序样式
		serchNearby();
	}

	private void initLBS() {
		CloudManager.getInstance().init();
		CloudManager.getInstance().registerListener(this);
	}

	private void initLBSSearchPara() {
		isFirstLBSSearch = true;
		lbsPageNum = 0;
		lbsPageIndex = 0;
		lbsPageSize = 50;
	}

	private void updata() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The selected item goes back to the caller, then the activity closes.
		setBackIntent(adapter.getItem(position));
		finish();
	}

	@Event(R.id.tv_header_left)
	private void backClick(View view) {
		setBackIntent(null);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setBackIntent(null);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void setBackIntent(ChargeItem chargeItem) {
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putSerializable("goal_charge", chargeItem);
		intent.putExtras(b);
		// Result code 101 with extra "goal_charge", which is null when the user leaves without
		// choosing.
		this.setResult(101, intent);
	}

	/**
	 * Uses the shared filter from MapConstants when its flag is set and the object exists.
	 * Otherwise it builds a default filter with all six booleans true and six entries of 1. If the
	 * flag is set but the object is null, the field keeps its initial value.
	 */
	private void getFilterChoose() {
		if (MapConstants.isFilterChoose) {
			if (MapConstants.filterChoose != null) {
				choose = MapConstants.filterChoose;
			}
		} else {
			ArrayList<Integer> electricQuantity = new ArrayList<Integer>();
			for (int i = 0; i < 6; i++) {
				electricQuantity.add(1);
			}
			choose = new FilterChoose(5000, true, true, true, true, true, true, electricQuantity);
		}
	}

	/**
	 * 按当前位置进行周边检索
	 */
	private void serchNearby() {
		LatLng latLng = currentLoc;
		// Scale is multiplied by 1000 to get metres. Scale 5 gives 5000 m. Scale 60 gives 60000,
		// which is over 50000, so 5000000 is sent instead.
		int radius = choose.getScale() * 1000;
		String sortby = "";
		// Any sort value other than 0 or 1 leaves sortby empty.
		if (sort == 0) {
			sortby = "distance:1";// 距离由小到大
		} else if (sort == 1) {
			sortby = "comment_score:-1";// 评分由高到低
		}
		String filter = getLBSFilter(choose);
		NearbySearchInfo info = new NearbySearchInfo();
		info.ak = LBS_AK;
		info.geoTableId = LBSGeoTableId;
		info.pageIndex = lbsPageIndex;
		info.pageSize = lbsPageSize;
		// The location is sent as "longitude,latitude", in that order.
		info.location = latLng.longitude + "," + latLng.latitude;
		if (radius <= 50000) {
			info.radius = radius;
		} else {
			info.radius = 5000000;
		}
		info.sortby = sortby;

		info.filter = filter;
		info.q = "";

		CloudManager.getInstance().nearbySearch(info);
	}

	/**
	 * 获取过滤条件
	 */
	private String getLBSFilter(FilterChoose choose) {
		// Builds a filter such as "unit_elec:[1,2]|unit_orderable:[1]": type codes 1 = DC, 2 = AC,
		// 3 = the third type flag. If all relevant flags are off, the result is an empty string.
		String filter = "";
		List<Integer> elecs = new ArrayList<Integer>();

		// 类型(及输出电量)过滤条件
		if (choose.isCharge_type_dc()) {
			elecs.add(1);
		}// 直流
		if (choose.isCharge_type_ac()) {
			elecs.add(2);
		}// 交流
		if (choose.isCharge_type_hh()) {
			elecs.add(3);
		}

		filter += spliceData(elecs, "unit_elec:[");
		elecs.clear();

		if (choose.isOrder() && choose.isNan_order()) {
			// 预约与非预约都选中时不按预约条件过滤
		} else {
			// The "|" separator is added only when both the type part and the reservation part
			// are non-empty. With only reservable chosen and no type, the filter is "unit_orderable:[1]".
			if (choose.isOrder()) {
				elecs.add(1);
			}// 预约
			if (choose.isNan_order()) {
				elecs.add(2);
			}// 非预约
			String orderable = spliceData(elecs, "unit_orderable:[");
			if (!filter.equals("") && !orderable.equals("")) {
				filter += "|";
			}
			filter += orderable;
			elecs.clear();
		}

		if (filter.equals("")) {
			L.d(TAG, "过滤条件filter：" + "为空");
		} else {
			L.d(TAG, "过滤条件：" + filter.toString());
		}
		return filter;
	}

	/**
	 * Joins the values after the tag, with commas and a closing bracket. [1,3] with "unit_elec:["
	 * gives "unit_elec:[1,3]". An empty list gives "".
	 */
	private String spliceData(List<Integer> data, String tag) {
		String filter = "";
		if (data.size() == 0)
			return filter;
		for (int i = 0; i < data.size(); i++) {
			if (i == 0) {
				filter += tag + data.get(i);
			} else {
				filter += data.get(i);
			}
			if (i == data.size() - 1)
				filter += "]";
			else
				filter += ",";
		}
		return filter;
	}

	/**
	 * 处理百度LBS中心传过来的数据，未取完时继续请求下一页
	 */
	private void getLBSSearchResult(CloudSearchResult result) {
		// The index is advanced before the page check, so it counts pages received.
		lbsPageIndex = lbsPageIndex + 1;

		if (isFirstLBSSearch) {
			charges.clear();

			// 计算总页数
			if (result.total % lbsPageSize == 0) {
				lbsPageNum = result.total / lbsPageSize;
			} else {
				lbsPageNum = result.total / lbsPageSize + 1;
			}

			isFirstLBSSearch = false;
		}

		for (CloudPoiInfo info : result.poiList) {
			ChargeItem item = lbsResult2Bean(info);
			charges.add(item);
		}

		// With 3 pages, the first result makes the index 1 and requests page 1, the second makes
		// it 2 and requests page 2, and the third makes it 3 and stops. Only NEARBY mode issues
		// follow-up requests.
		if (lbsPageNum > 1 && lbsPageIndex < lbsPageNum) {
			switch (searchMode) {
			case NEARBY:
				serchNearby();
				break;
			}
		}

	}

	/***
	 * lbs到ChargeItem的转化
	 */
	private ChargeItem lbsResult2Bean(CloudPoiInfo info) {
		// Returns null for a null info. Missing unit_elec, unit_type, unit_status and
		// unit_orderable default to 1. Fast and slow counts are set only when both are present,
		// and the other optional extras are copied only when non-null.
		ChargeItem item = null;
		if (info != null) {
			item = new ChargeItem();

			item.setUid(info.uid + "");
			item.setName(info.title);
			item.setLat(info.latitude);
			item.setLng(info.longitude);
			item.setDistance(info.distance);

			item.setUnit_company((String) info.extras.get("unit_company"));
			if (info.extras.get("unit_fast_num") != null && info.extras.get("unit_slow_num") != null) {
				item.setUnit_fast_num((Integer) info.extras.get("unit_fast_num"));
				item.setUnit_slow_num((Integer) info.extras.get("unit_slow_num"));
			}
			if (info.extras.get("unit_elec") == null) {
				item.setUnit_elec(1);
			} else {
				item.setUnit_elec((Integer) info.extras.get("unit_elec"));
			}
			item.setUnit_id((String) info.extras.get("unit_id"));
			if (info.extras.get("unit_type") == null) {
				item.setUnit_type(1);
			} else {
				item.setUnit_type((Integer) info.extras.get("unit_type"));
			}
			if (info.extras.get("unit_status") == null) {
				item.setUnit_status(1);
			} else {
				item.setUnit_status((Integer) info.extras.get("unit_status"));
			}
			if (info.extras.get("unit_orderable") == null) {
				item.setUnit_orderable(1);
			} else {
				item.setUnit_orderable((Integer) info.extras.get("unit_orderable"));
			}
			if (info.extras.get("is_open") != null) {
				item.setIs_open((String) info.extras.get("is_open"));
			}
			if (info.extras.get("comment_score") != null) {
				item.setComment_score((Integer) info.extras.get("comment_score"));
			}
			if (info.extras.get("station_address") != null) {
				item.setStation_address((String) info.extras.get("station_address"));
			}
			if (info.extras.get("image_url") != null) {
				item.setImage_url((String) info.extras.get("image_url"));
			}
			if (info.extras.get("discount1") != null) {
				item.setDiscount1((String) info.extras.get("discount1"));
			}
			if (info.extras.get("discount2") != null) {
				item.setDiscount2((String) info.extras.get("discount2"));
			}
			if (info.extras.get("price") != null) {
				item.setPrice((String) info.extras.get("price"));
			}
		}
		return item;
	}

	@Override
	public void onGetCloudRgcResult(CloudRgcResult result, int type) {
		// 此处无需处理
	}

	@Override
	public void onGetDetailSearchResult(DetailSearchResult result, int type) {
		// 此处无需处理
	}

	@Override
	public void onGetSearchResult(CloudSearchResult result, int type) {
		// An empty or null page shows a toast and leaves the list as it is, including items from
		// earlier pages.
		if (result != null && result.poiList != null && result.poiList.size() > 0) {
			getLBSSearchResult(result);
			tvHint.setVisibility(View.GONE);
			// A new adapter over the same charges list is attached for every page received, so the
			// view shows all pages loaded so far.
			adapter = new ChargeListInfoAdapter(mContext, currentLoc, charges);
			chargeListInfo.setAdapter(adapter);

		} else {
			cn.com.evtevia.icharge.utils.T.showShort(mContext, "没有搜索到充电桩、充电站！");
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the CloudManager singleton that initLBS set up.
		CloudManager.getInstance().destroy();
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch the views do not consume closes the activity without setting a new result.
		this.finish();
		return true;
	}

}
