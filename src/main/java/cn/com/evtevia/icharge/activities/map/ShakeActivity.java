/*
 * Shows the charging stations nearest the user after a phone shake and hands the picked station
 * back to the calling screen. A shake reported by ShakeHelper, or an intent whose flags equal 1,
 * resets the paging state and calls serchNearby. serchNearby turns the saved FilterChoose and the
 * location into a nearby query and sends it through HttpService. The reply is mapped into
 * ChargeItem objects in mCharges, cut to at most three and bound to the list view. Baidu cloud
 * results delivered to onGetSearchResult go through the same mCharges list, with page counting.
 * The item click, the header back button and the back key each store result code 107 with the
 * chosen item, or null, under "shake_out" before finishing.
 */
package cn.com.evtevia.icharge.activities.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.map.bean.ChargeItem;
import cn.com.evtevia.icharge.adapter.ChargeListInfoAdapter;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.ShakeBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.utils.L;
import cn.com.evtevia.icharge.utils.T;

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
 * 附近站点界面
 */
@ContentView(R.layout.activity_map_shake)
public class ShakeActivity extends BaseActivity implements ShakeHelper.ShakeCallBack, CloudListener {


	private Context mContext;
	ShakeHelper shake;
	ShakeBean shakeout = new ShakeBean();
	ChargeItem shakeOutCharge = new ChargeItem();
	/**
	 * Holds the parsed results of the latest search. The parsers clear and refill it in place. It
	 * is then replaced by the at-most-three list from getShakeOutChargeInfo, which is the same
	 * list object when fewer than three items came back.
	 */
	List<ChargeItem> mCharges = new ArrayList<>();
	@ViewInject(R.id.tv_header_left)
	private TextView tvBack;
	@ViewInject(R.id.tv_header_right)
	private TextView tvRight;
	@ViewInject(R.id.tv_header_middle)
	private TextView tvHeader;
	@ViewInject(R.id.iv_shake)
	ImageView ivShake;
	@ViewInject(R.id.lv_shake_out_charge)
	private ListView lvShakeOut;
	@ViewInject(R.id.tv_tip)
	private TextView tvTip;

	//充电桩LBS数据信息控件
	@ViewInject(R.id.ll_charge_item)
	private LinearLayout llChargeItem;
	@ViewInject(R.id.tv_name)
	private TextView tvName;
	@ViewInject(R.id.tv_dis)
	private TextView tvDis;
	@ViewInject(R.id.tv_type)
	private TextView tvType;
	@ViewInject(R.id.tv_operator)
	private TextView tvOperator;
	@ViewInject(R.id.tv_status)
	private TextView tvStatus;


	/**
	 * Read from the launching intent in initData, with a fixed fallback pair; currentloc is built
	 * from them and used for the query and for distance display.
	 */
	private double lat; // 定位坐标
	private double lng;
	/**
	 * 当前坐标
	 */
	private LatLng currentloc;


	private ChargeListInfoAdapter shakeAdapter;


	/**
	 * Only NEARBY is ever assigned, and only NEARBY triggers a follow-up page request in
	 * getLBSSearchResult.
	 */
	private LBS_SEARCH_MODE searchMode;  //LBS搜索方法
	private int LBSGeoTableId;  //LBS中的GeoTableId
	private String LBS_AK;     //LBS中的AK

	private int shakeOutNum = 0;//摇一摇出摇出充电桩数
	private FilterChoose choose = new FilterChoose();  //初始化
	private int lbsPageNum = 0; //结果总页数
	/**
	 * Advanced once per received cloud page and sent as pageIndex by serchNearby; reset to 0 by
	 * initLBSSearchPara on every shake.
	 */
	private int lbsPageIndex = 0;//当前页数
	private int lbsPageSize = 50; //当前每页结果数量
	private int defaultRadius = 20000; //默认半径
	private String lbsSearchRegion = "中国"; //默认搜索区域
	/**
	 * Set by initLBSSearchPara so that the first cloud page clears mCharges and computes
	 * lbsPageNum; later pages only append.
	 */
	private boolean isFirstLBSSearch = false;   //是否第一次搜索LBS

	/**
	 * A value of 1 asks for ascending distance ("distance:1"); any other value sends an empty
	 * sortby.
	 */
	private int sort;   //排序依据


	/**
	 * Order matters here. initData must set currentloc and choose before any search runs, and
	 * initLBS must register the cloud listener before the flag-triggered search at the end.
	 */
	@Override
	public void init() {
		//初始化视图
		mContext = this;
		initView();

		initData();
		//初始化LBS
		initLBS();
		// An intent whose flags equal exactly 1 starts a search at once, without waiting for a
		// shake.
		if (getIntent().getFlags() == 1) {
			onShakeCallBack();
		}

		// Tapping a result stops shake detection so no new search starts. It then returns the
		// tapped ChargeItem to the caller and closes the screen.
		lvShakeOut.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				shake.stop();
				shakeOutCharge = (ChargeItem) adapterView.getItemAtPosition(position);
				setBackIntent(shakeOutCharge);
				finish();
			}
		});
	}

	private void initView() {
		tvBack.setText("返回");
		tvHeader.setText("最近站点");

		tvRight.setVisibility(View.INVISIBLE);

		// Detection starts as soon as the view is set up; onResume and onPause later re-register
		// and unregister it.
		shake = new ShakeHelper(mContext, this);
		shake.start();

		Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.shake_anim_rotate);
		ivShake.startAnimation(operatingAnim);

	}

	/*
	初始化数据
	 */
	private void initData() {

		//	获取活动传递进来的坐标经纬度
		Intent intent = getIntent();
		// A missing extra comes back as 0.0. If either coordinate is exactly 0, both are replaced
		// by the fixed pair below.
		lat = intent.getDoubleExtra("lat", 0.00);
		lng = intent.getDoubleExtra("lng", 0.00);
		if (lat == 0.00 || lng == 0.00) {
			lat = 39.916042;
			lng = 116.403119;
		}
		currentloc = new LatLng(lat, lng);
		LBS_AK = "YOUR_BAIDU_LBS_AK";
		LBSGeoTableId = 202278;

		// choose must be filled before any search, because serchNearby reads its scale and flags.
		getFilterChoose();  //获取过滤条件

	}

	@Override
	public void onShakeCallBack() {
		// Runs on each detected shake. It resets paging so the reply starts a fresh list, fixes
		// the mode to NEARBY and the sort to distance, then issues the query.
		tvTip.setText("正在搜索附近桩站......");
		initLBSSearchPara();
		searchMode = LBS_SEARCH_MODE.NEARBY;
		sort = 1;
		serchNearby();
	}


	/**
	 * 初始化LBS
	 */
	private void initLBS() {
		//云检索初始化
		CloudManager.getInstance().init();
		//注册LBS云回调 云检索回调接口（结果接口）
		CloudManager.getInstance().registerListener(this);
	}


	/**
	 * LBS搜索参数初始化
	 */
	private void initLBSSearchPara() {

		isFirstLBSSearch = true;
		lbsPageNum = 0;
		lbsPageIndex = 0;
		lbsPageSize = 50;
	}

	/**
	 * 摇一摇LBS搜索周边 数据
	 */
	private void serchNearby() {
		//从某处获取当前位置
		LatLng region = currentloc;
		// The scale is multiplied by 1000. For example, a scale of 20 gives 20000, which is within
		// the 50000 cap and is sent unchanged; a scale of 60 gives 60000, which is replaced by
		// 5000000.
		int radius = choose.getScale() * 1000;
		String sortby = "";
		if (sort == 1) {
			sortby = "distance:1";
		}

		String filterStr = getLBSFilter(choose);   //获取过滤条件

		NearbySearchInfo nearbyInfo = new NearbySearchInfo();
		nearbyInfo.ak = LBS_AK;                    //访问鉴权，需要在百度LBS开放平台上申请
		nearbyInfo.geoTableId = LBSGeoTableId;    //授权的数据服务集id
		nearbyInfo.pageIndex = lbsPageIndex;    //检索结果分页的页索引（第几页）
		nearbyInfo.pageSize = lbsPageSize;      //检索结果分页时单页的大小（每页大小）
		// Longitude comes first, then latitude. ServiceResult2Bean reads the reply's location list
		// in the same order: index 0 is longitude and index 1 is latitude.
		nearbyInfo.location = region.longitude + "," + region.latitude;
		if (radius <= 50000) {
			nearbyInfo.radius = radius;
		} else {
			nearbyInfo.radius = 5000000;
		}
		nearbyInfo.sortby = sortby;
		nearbyInfo.filter = filterStr;
		nearbyInfo.q = "";            //用于检索的关键字


		// Only the location, the radius as text, an empty type and the filter go to the HTTP
		// request. The key, table id, page fields and sortby on nearbyInfo are used only in the
		// log line below.
		startShake(nearbyInfo.location, nearbyInfo.radius + "", "", nearbyInfo.filter);

		// The access key is written as *** rather than its value.
		Log.i("TAG", "摇一摇LBS搜索参数" + "{" + "\"AK\":\"" + "***" + "\",\"ID\":\"" + nearbyInfo.geoTableId +
				"\",\"PageIndex\":\"" + nearbyInfo.pageIndex + "\",\"PageSize\":\"" + nearbyInfo.pageSize +
				"\",\"Location\":\"" + nearbyInfo.location + "\",\"Sortby\":\"" + nearbyInfo.sortby +
				"\",\"Radius\":\"" + nearbyInfo.radius + "\",\"Filter\":\"" + nearbyInfo.filter + "\",\"Q\":\"" + nearbyInfo.q + "\"}");

	}


	/**
	 * 获取过滤条件
	 */
	private String getLBSFilter(FilterChoose fChoose) {
		// Builds a filter such as unit_elec:[1,2]|unit_orderable:[1]. The dc, ac and hh flags add
		// 1, 2 and 3 to the unit_elec clause; orderable adds 1 and not-orderable adds 2. When both
		// orderable flags are on, the unit_orderable clause is dropped entirely. With no flags on,
		// the result is an empty string.
		List<Integer> list = new ArrayList<Integer>();
		String filter = "";

		//unit_elec  1：直流2：交流
		if (fChoose.isCharge_type_dc())
			list.add(1);
		if (fChoose.isCharge_type_ac())
			list.add(2);
		if (fChoose.isCharge_type_hh())
			list.add(3);
		filter += spliceData(list, "unit_elec:[");

		// The list is reused for the second clause, so it must be emptied first, or the unit_elec
		// values would be repeated inside unit_orderable.
		list.clear();
		//unit_orderable 1：可预约 2：不可预约
		if (fChoose.isOrder() && fChoose.isNan_order()) {
		} else {
			// The separator is added only when both clauses are non-empty, so no type gives e.g.
			// "unit_orderable:[2]".
			if (fChoose.isOrder())
				list.add(1);
			if (fChoose.isNan_order())
				list.add(2);

			String orderable = spliceData(list, "unit_orderable:[");
			if (!filter.equals("") && !orderable.equals(""))
				filter += "|";
			filter += orderable;
			list.clear();
		}
		if (filter.equals(""))
			L.d("TAG", "过滤条件filter：为空");
		else
			L.d("TAG", "过滤条件：" + filter.toString());

		return filter;
	}

	/**
	 * Joins values as prefix + comma-separated list + "]". For example, [1,3] with "unit_elec:["
	 * gives "unit_elec:[1,3]". An empty list yields "", so the caller can skip both the clause and
	 * its "|" separator.
	 */
	private String spliceData(List<Integer> list, String join) {
		String filter = "";
		if (list.size() == 0) {
			return "";
		}
		for (int i = 0; i < list.size(); i++) {
			if (i == 0) {
				filter += join + String.valueOf(list.get(i));
			} else {
				filter += String.valueOf(list.get(i));
			}
			if (i == list.size() - 1)
				filter += "]";
			else
				filter += ",";

		}
		return filter;
	}


	private List<ChargeItem> getShakeOutChargeInfo(int size) {

		// Keeps at most the first three results. With size 5 it returns a new list of items 0, 1
		// and 2; with size 0 to 2 it returns mCharges itself, not a copy. size must equal
		// mCharges.size(), as both callers pass.
		List<ChargeItem> shakeOutCharges = new ArrayList<>();
		if (size >= 3) {
			//取前三个结果
			shakeOutCharges.add(mCharges.get(0));
			shakeOutCharges.add(mCharges.get(1));
			shakeOutCharges.add(mCharges.get(2));

		} else {
			shakeOutCharges = mCharges;
		}

		return shakeOutCharges;

	}

	/**
	 * 展示摇一摇的充电桩
	 *
	 * @param chargeNum >=1展示，<1 提示用户
	 */
	private void displayShakeOutCharge(int chargeNum) {
		// Shows the item at position chargeNum - 1, so chargeNum 3 shows the third result.
		// chargeNum must not exceed mCharges.size().
		if (chargeNum < 1) {
			T.showShort(mContext, "抱歉没有符合条件的充电桩！");
		} else {
			L.d(TAG, mCharges.get(chargeNum - 1).toString());
			shakeOutCharge = mCharges.get(chargeNum - 1);


			if (shakeOutCharge != null) {
				tvTip.setVisibility(View.GONE);
				llChargeItem.setVisibility(View.VISIBLE);

				//充电桩名称
				tvName.setText(shakeOutCharge.getName());
				LatLng targLatlng = new LatLng(shakeOutCharge.getLat(), shakeOutCharge.getLng());
				//计算两个坐标点距离
				String strDis = MapConstants.double2String(currentloc, targLatlng);
				tvDis.setText(strDis);
				// 直流 交流
				if (shakeOutCharge.getUnit_elec() == 1) {
					tvType.setText("直流");
				} else {
					tvType.setText("交流");
				}

				// 运营商
				if (shakeOutCharge.getUnit_company().equals("")) {
					tvOperator.setText("其他公司");

				} else {
					tvOperator.setText(shakeOutCharge.getUnit_company());
				}

				// 是否可用
				if (shakeOutCharge.getUnit_status() == 1) {
					tvStatus.setText("可用");
				} else {
					tvStatus.setText("不可用");
				}
			} else {
				T.showShort(mContext, "抱歉没有符合条件的充电桩！");
			}

		}
	}

	private void startShake(String location, String radius, String type, String filter) {

		// A non-empty reply replaces the shown list through mCharges and a new adapter. A null or
		// empty reply only shows a toast and leaves the previous list on screen, and a failure
		// shows the callback's message text.
		new HttpService(mContext).shakeRequest(Constants.CUSTOM_NO, location, radius, type, filter, new BsHttpCallBack<ShakeBean>() {
			@Override
			public void succeed(ShakeBean shake) {
				shakeout = shake;

				if (shake != null && shake.getContents() != null && shake.getContents().size() > 0) {
					getServiceSearchResult(shake);
					mCharges = getShakeOutChargeInfo(mCharges.size());
					tvTip.setVisibility(View.GONE);
					llChargeItem.setVisibility(View.VISIBLE);
					shakeAdapter = new ChargeListInfoAdapter(mContext, currentloc, mCharges);
					lvShakeOut.setAdapter(shakeAdapter);
				} else {
					T.showShort(mContext, "没有符合搜索条件的充电桩、充电站！");
				}
			}

			@Override
			public void failed(int type, String failedInfo) {

				T.showShort(mContext, failedInfo);

			}


		});
	}

	/**
	 * The header back button returns a null item under shake_out, the same as the back key.
	 */
	@Event(value = R.id.tv_header_left, type = View.OnClickListener.class)
	private void backClick(View view) {
		shake.stop();
		ChargeItem charge = null;
		setBackIntent(charge);
		finish();
	}

	/*
	获取filter参数
	 */
	private void getFilterChoose() {
		// Uses the shared filter from MapConstants when that flag is set and the object exists. If
		// the flag is set but filterChoose is null, the field keeps the no-argument FilterChoose.
		// Otherwise a default is built with all six boolean options on and six price entries of 1.
		if (MapConstants.isFilterChoose) {
			if (MapConstants.filterChoose != null) {
				choose = MapConstants.filterChoose;
			}
		} else {
			ArrayList<Integer> price = new ArrayList<Integer>();
			for (int i = 0; i < 6; i++) {
				price.add(1);
			}
			choose = new FilterChoose(5000, true, true, true, true, true, true, price);
		}
	}

	private enum LBS_SEARCH_MODE {
		REGION,
		NEARBY,
		NEARBY_ALL,
		BOUNDS
	}

	/*
	设置返回界面参数
	 */
	private void setBackIntent(ChargeItem charge) {
		// Sends the item, possibly null, back under the key shake_out with result code 107, so the
		// caller must read that key and handle null.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();


		bundle.putSerializable("shake_out", charge);
		intent.putExtras(bundle);
		this.setResult(107, intent);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key; removing the sensor listener is left to onPause as the
		// screen closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ChargeItem charge = null;
			setBackIntent(charge);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * 生命周期绑定，绑定Shake
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Re-registers the accelerometer listener after a pause; the matching stop is in onPause.
		shake.start();
	}

	/**
	 * 生命周期绑定，解除Shake
	 */
	@Override
	protected void onPause() {
		super.onPause();
		shake.stop();
	}

	/**
	 * 生命周期绑定，释放云检索
	 */
	@Override
	protected void onDestroy() {
		// Releases the cloud search set up in initLBS before the base class teardown runs.
		CloudManager.getInstance().destroy();
		super.onDestroy();
	}


	/**
	 * 摇一摇搜索 周边 数据的搜索结果解析
	 */
	private void getServiceSearchResult(ShakeBean shake) {
		// Replaces the contents of mCharges in place with one ChargeItem per reply entry, in reply
		// order.
		mCharges.clear();
		for (ShakeBean.Contents contents : shake.getContents()) {
			ChargeItem charge = ServiceResult2Bean(contents);
			mCharges.add(charge);
		}
	}

	/**
	 * LBS零售点搜索周边 区域 矩形 数据的搜索结果解析
	 *
	 * @param result 云检索结果
	 */
	private void getLBSSearchResult(CloudSearchResult result) {
		// Counts this page first. On the first page it clears mCharges and rounds the page count
		// up: a total of 120 with page size 50 gives 120 / 50 = 2, plus 1 for the remainder 20, so
		// 3 pages; a total of 100 gives exactly 2.
		lbsPageIndex = lbsPageIndex + 1;
		// 结果总数/每页的数量，如果有余数就+1 表示最后一页不足一整页的结果
		if (isFirstLBSSearch) {
			mCharges.clear();
			if (result.total % lbsPageSize == 0) {
				lbsPageNum = result.total / lbsPageSize;
			} else {
				lbsPageNum = result.total / lbsPageSize + 1;
			}
			isFirstLBSSearch = false;
		}
		for (CloudPoiInfo poi : result.poiList) {
			ChargeItem charge = lbsResult2Bean(poi);
			mCharges.add(charge);
		}
		//还有未请求的页时继续请求下一页
		if (lbsPageNum > 1 && lbsPageIndex < lbsPageNum) {
			switch (searchMode) {
				case NEARBY:
					serchNearby();
					break;
				default:
					break;
			}
		}
	}


	/**
	 * 从服务端获取数据，转成ChargeItem
	 */
	private ChargeItem ServiceResult2Bean(ShakeBean.Contents contents) {
		ChargeItem charge = null;

		if (contents != null) {
			charge = new ChargeItem();
			charge.setUid(contents.getUid());//UID唯一标识
			charge.setName(contents.getTitle());//桩站名
			// Location values are cast to String and parsed; a non-numeric value throws
			// NumberFormatException.
			charge.setLat(Double.valueOf((String) contents.getLocation().get(1)));
			charge.setLng(Double.valueOf((String) contents.getLocation().get(0)));
			charge.setDistance(contents.getDistance());
			charge.setUnit_company(contents.getUnit_company());   //公司名
			charge.setUnit_fast_num(contents.getUnit_fast_num());  //快充电桩个数
			charge.setUnit_slow_num(contents.getUnit_slow_num());  //慢充电桩个数
			// No score is read from the reply; -1 is stored in its place.
			charge.setComment_score(-1); //评论分  -1
			//unit_elec是数值类型，	直流：1 交流：2，default = 1(直流)
			if (contents.getUnit_elec() == null) {
				charge.setUnit_elec(1);
			} else {
				charge.setUnit_elec(Integer.valueOf(contents.getUnit_elec()));
			}

			charge.setUnit_id(contents.getUnit_id());

			if (Integer.valueOf(contents.getUnit_type()) == null) {  //unit_type default = 1
				charge.setUnit_type(1);
			} else {
				charge.setUnit_type(Integer.valueOf(contents.getUnit_type()));
			}

			if (Integer.valueOf(contents.getUnit_status()) == null) { //unit_status 1：可用
				charge.setUnit_status(1);
			} else {
				charge.setUnit_status(Integer.valueOf(contents.getUnit_status()));
			}

			// An absent or empty value defaults to 1; otherwise it must parse as an integer.
			if (contents.getUnit_orderable() != null && !TextUtils.isEmpty(contents.getUnit_orderable())) {
				charge.setUnit_orderable(Integer.valueOf(contents.getUnit_orderable()));  //unit_orderable 1：可预约
			} else {
				charge.setUnit_orderable(1);
			}

			// is_open is copied only when present, leaving ChargeItem's own value otherwise.
			if (contents.getIs_open() != null) {
				charge.setIs_open(contents.getIs_open());
			}
		}
		return charge;
	}

	/**
	 * 从LBS获取数据，转成ChargeItem
	 */
	private ChargeItem lbsResult2Bean(CloudPoiInfo poi) {
		// Reads the custom columns from poi.extras by name and casts each to Integer or String, so
		// every stored value must have that type. Missing unit_elec, unit_type, unit_status and
		// unit_orderable become 1, and other missing columns are left unset.
		ChargeItem charge = null;
		if (poi != null) {
			charge = new ChargeItem();
			charge.setUid(poi.uid + "");
			charge.setName(poi.title);   //桩站名
			charge.setLat(poi.latitude);  //纬度
			charge.setLng(poi.longitude); //经度
			charge.setDistance(poi.distance);
			charge.setUnit_company((String) poi.extras.get("unit_company"));
			// The fast and slow counts are copied only as a pair; if either is missing, neither is
			// set.
			if (poi.extras.get("unit_fast_num") != null && poi.extras.get("unit_slow_num") != null) {
				charge.setUnit_fast_num((Integer) poi.extras.get("unit_fast_num"));   //快充电桩个数
				charge.setUnit_slow_num((Integer) poi.extras.get("unit_slow_num"));   //慢充电桩个数
			}

			//unit_elec直流：1 交流：2 default = 1(直流)
			if (poi.extras.get("unit_elec") == null) {
				charge.setUnit_elec(1);
			} else {
				charge.setUnit_elec((Integer) poi.extras.get("unit_elec"));
			}
			charge.setUnit_id((String) poi.extras.get("unit_id"));

			if (poi.extras.get("unit_type") == null) {
				charge.setUnit_type(1);  //unit_type default = 1
			} else {
				charge.setUnit_type((Integer) poi.extras.get("unit_type"));
			}

			if (poi.extras.get("unit_status") == null) { //unit_status 1：可用
				charge.setUnit_status(1);
			} else {
				charge.setUnit_status((Integer) poi.extras.get("unit_status"));
			}

			if (poi.extras.get("unit_orderable") == null) { //unit_orderable 1：可预约
				charge.setUnit_orderable(1);
			} else {
				charge.setUnit_orderable((Integer) poi.extras.get("unit_orderable"));
			}

			if (poi.extras.get("is_open") != null) {
				charge.setIs_open((String) poi.extras.get("is_open"));
			}


			if (poi.extras.get("comment_score") != null) {
				charge.setComment_score((Integer) poi.extras.get("comment_score"));
			}

			if (poi.extras.get("station_address") != null) {
				charge.setStation_address((String) poi.extras.get("station_address"));
			}

			if (poi.extras.get("image_url") != null) {
				charge.setImage_url((String) poi.extras.get("image_url"));
			}

			if (poi.extras.get("discount1") != null) {
				charge.setDiscount1((String) poi.extras.get("discount1"));
			}

			if (poi.extras.get("discount2") != null) {
				charge.setDiscount2((String) poi.extras.get("discount2"));
			}

			if (poi.extras.get("price") != null) {
				charge.setPrice((String) poi.extras.get("price"));
			}

		}

		return charge;
	}


	@Override
	public void onGetSearchResult(CloudSearchResult cloudSearchResult, int i) {
		// Runs the cloud page through getLBSSearchResult, then shows at most three results. A null
		// or empty page only shows a toast.
		if (cloudSearchResult != null && cloudSearchResult.poiList != null && cloudSearchResult.poiList.size() > 0) {
			getLBSSearchResult(cloudSearchResult);
			mCharges = getShakeOutChargeInfo(mCharges.size());
			tvTip.setVisibility(View.GONE);
			llChargeItem.setVisibility(View.VISIBLE);
			shakeAdapter = new ChargeListInfoAdapter(mContext, currentloc, mCharges);
			lvShakeOut.setAdapter(shakeAdapter);
		} else {
			T.showShort(mContext, "没有符合搜索条件的充电桩、充电站！");
		}
	}

	@Override
	public void onGetDetailSearchResult(DetailSearchResult result, int errorCode) {
		//详情回调，未使用
	}

	@Override
	public void onGetCloudRgcResult(CloudRgcResult result, int errorCode) {
		//反地理编码回调，未使用
	}
}
