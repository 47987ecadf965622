/*
 * Drives the charging map screen. A Baidu location client writes each position fix into
 * MapConstants.myCurrentlocation and starts a paged LBS cloud nearby search. The pages are
 * gathered into the charges list, shown through ChargeListInfoAdapter, and then written to the
 * local PileDBHelper table. A tapped list row, a chosen favourite, a shake result and an item
 * returned by another activity all end in showBubble, which sets bubbleItem, the one piece of
 * state the bubble's detail, comment and navigation buttons read. State is shared with other
 * screens through static fields: the filter choice and the location live in MapConstants, and the
 * request flags live in Constants, which the host may set before this fragment has a view. Each
 * entry method returns early while there is no view, and onActivityCreated replays any flag that
 * is still set.
 */
package cn.com.evtevia.icharge.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.map.ChargeInfoActivity;
import cn.com.evtevia.icharge.activities.map.ChargeInfoSearchActivity;
import cn.com.evtevia.icharge.activities.map.ChargeListInfoActivity;
import cn.com.evtevia.icharge.activities.map.ChargeListInfoForHomeActivity;
import cn.com.evtevia.icharge.activities.map.CollectPopWindow;
import cn.com.evtevia.icharge.activities.map.CommentDetailActivity;
import cn.com.evtevia.icharge.activities.map.FilterChoose;
import cn.com.evtevia.icharge.activities.map.FilterPopWindow;
import cn.com.evtevia.icharge.activities.map.MapConstants;
import cn.com.evtevia.icharge.activities.map.MyOrderActivity;
import cn.com.evtevia.icharge.activities.map.ShakeActivity;
import cn.com.evtevia.icharge.activities.map.SortPopWindow;
import cn.com.evtevia.icharge.activities.map.StationInfoActivity1;
import cn.com.evtevia.icharge.activities.map.bean.ChargeItem;
import cn.com.evtevia.icharge.activities.map.db.PileDBHelper;
import cn.com.evtevia.icharge.adapter.ChargeListInfoAdapter;
import cn.com.evtevia.icharge.bean.FavoritePileBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.sharepreferences.SPUtils;
import cn.com.evtevia.icharge.tools.LoginStateControl;
import cn.com.evtevia.icharge.tools.NavigationTools;
import cn.com.evtevia.icharge.utils.T;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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
import org.xutils.x;

/**
 * 地图页（充电）：附近的充电站（百度LBS云检索，按排序和筛选条件）以列表示出，点选一项在底部气泡中显示，
 * 由气泡进入桩/站详情、评论或导航；另有搜索、列表、收藏、摇一摇、我的预约、离线列表入口。
 * MainActivity2/MainActivity 切到本页时按 Constants 的标志调用 startNearbyList、showMyCollect、showNearestPos，
 * 本页处理后清除该标志。
 */
@ContentView(R.layout.fragment_charge)
public class FragmentCharge extends Fragment implements CloudListener, AdapterView.OnItemClickListener {

    /**
     * Filled by x.view().inject in onCreateView, so these views are null until then; that is why
     * the public entry methods check getView() or null first.
     */
    @ViewInject(R.id.lv_charge_nearby)
    private ListView lvNearby;
    @ViewInject(R.id.tv_charge_hint)
    private TextView tvHint;
    @ViewInject(R.id.ll_charge_bubble)
    private LinearLayout llBubble;
    @ViewInject(R.id.tv_bubble_name)
    private TextView tvBubbleName;
    @ViewInject(R.id.tv_bubble_dis)
    private TextView tvBubbleDis;
    @ViewInject(R.id.tv_bubble_address)
    private TextView tvBubbleAddress;
    @ViewInject(R.id.tv_bubble_type)
    private TextView tvBubbleType;
    @ViewInject(R.id.tv_bubble_status)
    private TextView tvBubbleStatus;

    private LocationClient mLocationClient;
    /**
     * Shared with the adapter and with PileDBHelper.saveAll; it holds every page of the current
     * search and is cleared only when page 0 arrives.
     */
    private List<ChargeItem> charges = new ArrayList<ChargeItem>();
    private ChargeListInfoAdapter adapter;
    /**
     * Read by the bubble buttons and by navigate; closing the bubble does not clear it.
     */
    private ChargeItem bubbleItem;       //气泡中显示的站/桩
    /**
     * Replayed by onActivityCreated when Constants.IS_SHOW_NEAREST is still set.
     */
    private ChargeItem pendingNearest;   //视图建立前收到的最近站点

    /**
     * Index of the next page to request: searchNearby resets it to 0 and onGetSearchResult
     * advances it after each page.
     */
    private int lbsPageIndex = 0;
    /**
     * Page size sent with every request, and also the step used to decide whether more pages
     * remain.
     */
    private int lbsPageSize = 50;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built first with the raw static location, which may still be null; onGetSearchResult
        // later replaces it with one built from location().
        adapter = new ChargeListInfoAdapter(getActivity(), MapConstants.myCurrentlocation, charges);
        lvNearby.setAdapter(adapter);
        lvNearby.setOnItemClickListener(this);
        // 定位后检索附近的站
        mLocationClient = new LocationClient(getActivity());
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The client can still deliver a fix after the fragment is detached; dropping it
                // keeps searchNearby from calling getActivity on a detached fragment.
                if (location == null || !isAdded()) {
                    return;
                }
                MapConstants.myCurrentlocation = new LatLng(location.getLatitude(), location.getLongitude());
                // Each fix restarts the search at page 0, and with a 1000 ms scan span fixes can
                // keep arriving while the client runs.
                searchNearby();
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        // 视图建立前由主页设置的请求
        if (Constants.IS_FROM_FIRST_PAGE) {
            startNearbyList();
        }
        if (Constants.IS_SHOW_COLLECT) {
            showMyCollect();
        }
        if (Constants.IS_SHOW_NEAREST) {
            // pendingNearest holds whatever showNearestPos stored while there was no view; if it
            // is null, only the flag is cleared.
            showNearestPos(pendingNearest);
        }
    }

    @Override
    public void onDestroyView() {
        // Stopped together with the view, so no later fix calls searchNearby against views that
        // are gone.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroyView();
    }

    /** 当前位置（未定位时为默认点）。 */
    private LatLng location() {
        LatLng loc = MapConstants.myCurrentlocation;
        // Either coordinate being exactly 0 counts as not located, so (0, 116.4) also falls back
        // to the fixed default point.
        if (loc == null || loc.latitude == 0 || loc.longitude == 0) {
            loc = new LatLng(39.916042, 116.403119);
        }
        return loc;
    }

    /**
     * Builds an intent for cls carrying the current or default position under the MapConstants
     * latitude and longitude keys.
     */
    private Intent locationIntent(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra(MapConstants.ACTIVITY_INTENT_KEY_LAT, location().latitude);
        intent.putExtra(MapConstants.ACTIVITY_INTENT_KEY_LNG, location().longitude);
        return intent;
    }

    /*-----------------附近检索-----------------*/

    /** 按存储的排序方式和筛选条件重新检索附近的站。 */
    public void searchNearby() {
        // Starting from page 0 makes onGetSearchResult clear the old list before the first new
        // page is added.
        lbsPageIndex = 0;
        nearbyPage();
    }

    private void nearbyPage() {
        FilterChoose choose = MapConstants.filterChoose;
        // The stored choice is built once and cached in MapConstants, and later searches reuse the
        // cached object until something else replaces it.
        if (!MapConstants.isFilterChoose || choose == null) {
            // 新启动后尚未提交筛选：取存储的条件（与筛选窗口读取的相同），列表页、摇一摇也用它
            ArrayList<Integer> operators = new ArrayList<Integer>();
            operators.add(SPUtils.getOperator_1(getActivity()));
            operators.add(SPUtils.getOperator_2(getActivity()));
            operators.add(SPUtils.getOperator_3(getActivity()));
            operators.add(SPUtils.getOperator_4(getActivity()));
            operators.add(SPUtils.getOperator_5(getActivity()));
            operators.add(SPUtils.getOperator_6(getActivity()));
            choose = new FilterChoose(SPUtils.getScale(getActivity()), SPUtils.getCharge_type_dc(getActivity()),
                    SPUtils.getCharge_type_ac(getActivity()), SPUtils.getCharge_type_hh(getActivity()),
                    SPUtils.getOrder(getActivity()), SPUtils.getNanOrder(getActivity()),
                    SPUtils.getOperator_all(getActivity()), operators);
            MapConstants.filterChoose = choose;
            MapConstants.isFilterChoose = true;
        }
        // Scale is taken as kilometres: scale 5 gives 5000 m.
        int radius = choose.getScale() * 1000;
        NearbySearchInfo info = new NearbySearchInfo();
        info.ak = MapConstants.LBS_AK;
        info.geoTableId = MapConstants.LBSGeoTableId;
        info.pageIndex = lbsPageIndex;
        info.pageSize = lbsPageSize;
        info.location = location().longitude + "," + location().latitude;
        // Radii up to 50000 are sent as they are; anything larger, for example scale 60 giving
        // 60000, is replaced by 5000000.
        info.radius = radius <= 50000 ? radius : 5000000;
        // A stored sort of 1 orders by comment score descending; any other value orders by
        // distance ascending.
        info.sortby = SPUtils.getSort(getActivity()) == 1 ? "comment_score:-1" : "distance:1";
        info.filter = getLBSFilter(choose);
        info.q = "";
        // 其他页面也注册到同一个CloudManager上，检索前重新注册
        CloudManager.getInstance().init();
        CloudManager.getInstance().registerListener(this);
        CloudManager.getInstance().nearbySearch(info);
    }

    /** 例：直流、交流，只要可预约的 → "unit_elec:[1,2]|unit_orderable:[1]"。 */
    private String getLBSFilter(FilterChoose choose) {
        // Types map to codes 1, 2 and 3, the same unit_elec codes that showBubble reads back.
        List<Integer> values = new ArrayList<Integer>();
        if (choose.isCharge_type_dc()) values.add(1);
        if (choose.isCharge_type_ac()) values.add(2);
        if (choose.isCharge_type_hh()) values.add(3);
        // List.toString gives "[1, 2]", and removing the spaces yields "[1,2]".
        String filter = values.isEmpty() ? "" : "unit_elec:" + values.toString().replace(" ", "");
        // The orderable clause is added only when exactly one of the two choices is set: order
        // alone gives [1] and nan_order alone gives [2]. If both or neither are set, nothing is
        // added, so both set with no types yields an empty filter.
        if (choose.isOrder() != choose.isNan_order()) {
            filter += (filter.isEmpty() ? "" : "|") + "unit_orderable:[" + (choose.isOrder() ? 1 : 2) + "]";
        }
        return filter;
    }

    @Override
    public void onGetSearchResult(CloudSearchResult result, int error) {
        // A result arriving after detach would touch views and getActivity, so it is dropped.
        if (!isAdded()) {
            return;
        }
        // Page 0 starts a new result set; later pages append to it.
        if (lbsPageIndex == 0) {
            charges.clear();
        }
        // A null result or a null poi list adds nothing; the error code itself is never inspected.
        if (result != null && result.poiList != null) {
            for (CloudPoiInfo poi : result.poiList) {
                charges.add(lbsResult2Bean(poi));
            }
        }
        lbsPageIndex++;
        // Keeps fetching while the pages so far cover less than total. With total 120, pages 0 and
        // 1 each lead to another request; after page 2 the check 150 < 120 fails, leaving 120
        // items. A null result stops paging at once.
        if (result != null && lbsPageIndex * lbsPageSize < result.total) {
            nearbyPage();
            return;
        }
        // A new adapter is set only after all pages are in; it is built with location(), so
        // distances use the default point when there is no fix.
        adapter = new ChargeListInfoAdapter(getActivity(), location(), charges);
        lvNearby.setAdapter(adapter);
        if (charges.isEmpty()) {
            tvHint.setText("没有符合搜索条件的充电桩、充电站！");
            tvHint.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.GONE);
        }
        // 离线列表（ChargeListInfoForHomeActivity）读本地库
        if (result != null) {
            // Only a non-null result replaces the table: the old rows are dropped and the whole
            // merged list is saved, so a null result leaves the stored rows as they were.
            PileDBHelper db = PileDBHelper.getInstance(getActivity());
            db.drop(ChargeItem.class);
            db.saveAll(charges);
        }
    }

    private ChargeItem lbsResult2Bean(CloudPoiInfo poi) {
        ChargeItem item = new ChargeItem();
        // uid is turned into a string by concatenation.
        item.setUid(poi.uid + "");
        item.setName(poi.title);
        item.setLat(poi.latitude);
        item.setLng(poi.longitude);
        item.setDistance(poi.distance);
        // String fields are cast straight from the extras map, so a missing key gives null.
        item.setUnit_company((String) poi.extras.get("unit_company"));
        item.setUnit_id((String) poi.extras.get("unit_id"));
        item.setIs_open((String) poi.extras.get("is_open"));
        item.setStation_address((String) poi.extras.get("station_address"));
        item.setImage_url((String) poi.extras.get("image_url"));
        item.setDiscount1((String) poi.extras.get("discount1"));
        item.setDiscount2((String) poi.extras.get("discount2"));
        item.setPrice((String) poi.extras.get("price"));
        // Numeric fields go through intExtra so a missing key gets a default: the counts default
        // to 0, comment_score to -1, and the rest to 1.
        item.setUnit_fast_num(intExtra(poi, "unit_fast_num", 0));
        item.setUnit_slow_num(intExtra(poi, "unit_slow_num", 0));
        item.setUnit_elec(intExtra(poi, "unit_elec", 1));
        item.setUnit_type(intExtra(poi, "unit_type", 1));
        item.setUnit_status(intExtra(poi, "unit_status", 1));
        item.setUnit_orderable(intExtra(poi, "unit_orderable", 1));
        item.setComment_score(intExtra(poi, "comment_score", -1));
        return item;
    }

    private int intExtra(CloudPoiInfo poi, String key, int def) {
        Object value = poi.extras.get(key);
        // A value that is present must be an Integer; any other type throws ClassCastException.
        return value == null ? def : (Integer) value;
    }

    /**
     * This fragment issues only nearby searches, so the detail and reverse-geocoding callbacks do
     * nothing.
     */
    @Override
    public void onGetDetailSearchResult(DetailSearchResult result, int error) {
    }

    @Override
    public void onGetCloudRgcResult(CloudRgcResult result, int error) {
    }

    /*-----------------气泡-----------------*/

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions index the adapter's list, which is the charges list passed to it when it was
        // built.
        showBubble(adapter.getItem(position));
    }

    private void showBubble(ChargeItem item) {
        // Stored first so the bubble buttons act on the item now displayed.
        bubbleItem = item;
        tvBubbleName.setText(item.getName());
        tvBubbleDis.setText("距" + MapConstants.double2String(location(), new LatLng(item.getLat(), item.getLng())));
        tvBubbleAddress.setText(item.getStation_address());
        // Codes 1 and 2 name single types; any other value, including 3, is shown as mixed.
        tvBubbleType.setText(item.getUnit_elec() == 1 ? "直流" : item.getUnit_elec() == 2 ? "交流" : "混合");
        // Shown as usable only when is_open is the string "01" and unit_status is 1.
        tvBubbleStatus.setText("01".equals(item.getIs_open()) && item.getUnit_status() == 1 ? "可用" : "不可用");
        llBubble.setVisibility(View.VISIBLE);
    }

    public boolean isShowBubble() {
        // llBubble is null before injection, so the host can call this at any time.
        return llBubble != null && llBubble.getVisibility() == View.VISIBLE;
    }

    public void closeBottomLayout() {
        if (llBubble != null) {
            llBubble.setVisibility(View.GONE);
        }
    }

    @Event({R.id.tv_bubble_detail, R.id.tv_bubble_comment, R.id.tv_bubble_navi, R.id.tv_bubble_close})
    private void onBubbleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bubble_detail:
                // unit_type 1：单桩 → 桩详情；2：充电站 → 站详情
                if (bubbleItem.getUnit_type() == MapConstants.Station_Type) {
                    Intent station = locationIntent(StationInfoActivity1.class);
                    station.putExtra(MapConstants.ACTIVITY_INTENT_KEY_TERM_ID, bubbleItem.getUnit_id());
                    startActivityForResult(station, MapConstants.ACTIVITY_INTENT_FOR_RESULT_STATION_NAVI);
                } else {
                    Intent pile = locationIntent(ChargeInfoActivity.class);
                    pile.putExtra(MapConstants.ACTIVITY_INTENT_KEY_TERM_ID, bubbleItem.getUnit_id());
                    startActivityForResult(pile, MapConstants.ACTIVITY_INTENT_FOR_RESULT_CHARGE_NAVI);
                }
                break;
            case R.id.tv_bubble_comment:
                Intent comment = new Intent(getActivity(), CommentDetailActivity.class);
                // The comment screen takes the unit id under the plain key term_id, not a
                // MapConstants key.
                comment.putExtra("term_id", bubbleItem.getUnit_id());
                startActivity(comment);
                break;
            case R.id.tv_bubble_navi:
                navigate();
                break;
            case R.id.tv_bubble_close:
                closeBottomLayout();
                break;
        }
    }

    private void navigate() {
        // Does nothing when no item has been shown yet, for example when a navigation result
        // arrives before any bubble.
        if (bubbleItem != null) {
            NavigationTools.openBaiduMap(getActivity(), bubbleItem.getLat(), bubbleItem.getLng());
        }
    }

    /*-----------------入口-----------------*/

    @Event({R.id.tv_charge_search, R.id.tv_charge_list, R.id.tv_charge_sort, R.id.tv_charge_filter,
            R.id.tv_charge_collect, R.id.tv_charge_shake, R.id.tv_charge_my_order, R.id.tv_charge_offline})
    private void onEntryClick(View v) {
        switch (v.getId()) {
            case R.id.tv_charge_search:
                // 搜索页以 custom_loction 为中心检索
                MapConstants.custom_loction = location();
                startActivityForResult(new Intent(getActivity(), ChargeInfoSearchActivity.class),
                        MapConstants.ACTIVITY_INTENT_FOR_RESULT_SEARCH_INFO);
                break;
            case R.id.tv_charge_list:
                startNearbyList();
                break;
            case R.id.tv_charge_sort:
                showPop(new SortPopWindow(getActivity()));
                break;
            case R.id.tv_charge_filter:
                showPop(new FilterPopWindow(getActivity()));
                break;
            case R.id.tv_charge_collect:
                showMyCollect();
                break;
            case R.id.tv_charge_shake:
                onShakeCallBack();
                break;
            case R.id.tv_charge_my_order:
                // The order list opens only when LoginStateControl reports a login; notLogin does
                // nothing here.
                new LoginStateControl(getActivity(), "我的预约", new LoginStateControl.UserLoginControlListener() {
                    @Override
                    public void hasLogin() {
                        startActivity(new Intent(getActivity(), MyOrderActivity.class));
                    }

                    @Override
                    public void notLogin() {
                    }
                });
                break;
            case R.id.tv_charge_offline:
                startActivityForResult(new Intent(getActivity(), ChargeListInfoForHomeActivity.class),
                        MapConstants.ACTIVITY_INTENT_FOR_RESULT_INFO);
                break;
        }
    }

    /** 排序、筛选窗口关闭后按新条件重新检索。 */
    private void showPop(PopupWindow pop) {
        // Re-searching on dismiss applies whatever the window stored; a dismiss with no changes
        // simply repeats the search.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Guards against a dismiss that happens after the fragment is detached.
                if (isAdded()) {
                    searchNearby();
                }
            }
        });
        pop.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    /** 附近的站列表（首页“附近站点”）。 */
    public void startNearbyList() {
        // Without a view the flag stays set, so onActivityCreated repeats the call.
        if (getView() == null) {
            return;
        }
        // Cleared before starting so the replay in onActivityCreated does not open the list a
        // second time.
        Constants.IS_FROM_FIRST_PAGE = false;
        startActivityForResult(locationIntent(ChargeListInfoActivity.class), MapConstants.ACTIVITY_INTENT_FOR_RESULT_INFO);
    }

    /** 我的收藏（首页“我的收藏”）：选中的收藏在气泡中显示。 */
    public void showMyCollect() {
        if (getView() == null) {
            return;
        }
        Constants.IS_SHOW_COLLECT = false;
        new LoginStateControl(getActivity(), "我的收藏", new LoginStateControl.UserLoginControlListener() {
            @Override
            public void hasLogin() {
                // Cleared before the window opens so a pick left over from an earlier window is
                // not shown.
                MapConstants.ColloctCharge = null;
                CollectPopWindow collect = new CollectPopWindow(getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT);
                collect.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // The window leaves the chosen favourite in MapConstants.ColloctCharge;
                        // null means it was closed without a choice.
                        FavoritePileBean.Info info = MapConstants.ColloctCharge;
                        if (info != null && isAdded()) {
                            // Consumed once, so a later dismiss does not show the same favourite
                            // again.
                            MapConstants.ColloctCharge = null;
                            ChargeItem item = new ChargeItem();
                            item.setName(info.getTerm_name());
                            item.setUnit_id(info.getTerm_id());
                            item.setUnit_type(info.getTerm_type());
                            item.setLat(info.getLatitude());
                            item.setLng(info.getLongitude());
                            item.setUnit_status(info.getStatus());
                            // Favourites carry no is_open value, so "01" is set here and
                            // showBubble's status then depends on getStatus alone.
                            item.setIs_open("01");
                            showBubble(item);
                        }
                    }
                });
                collect.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void notLogin() {
            }
        });
    }

    /** 摇一摇得到的最近站点（首页摇一摇返回）。 */
    public void showNearestPos(ChargeItem chargeItem) {
        // Before the view exists, the item is kept and the flag is left set for onActivityCreated.
        if (getView() == null) {
            pendingNearest = chargeItem;
            return;
        }
        Constants.IS_SHOW_NEAREST = false;
        pendingNearest = null;
        if (chargeItem != null) {
            showBubble(chargeItem);
        }
    }

    /** 摇一摇：打开摇一摇页并立即检索。 */
    public void onShakeCallBack() {
        Intent shake = locationIntent(ShakeActivity.class);
        shake.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(shake, MapConstants.ACTIVITY_INTENT_FOR_RESULT_SHAKE_INFO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChargeItem item = null;
        // Branches on resultCode, not requestCode. Each child screen answers with a MapConstants
        // code that says which extra holds its item, and the two navigation codes make this
        // fragment navigate instead.
        switch (resultCode) {
            case MapConstants.ACTIVITY_INTENT_FOR_RESULT_INFO:
                // data is read without a null check, so these result codes are expected to arrive
                // with an intent.
                item = (ChargeItem) data.getSerializableExtra(MapConstants.RESPONSE_FOR_CHARGELISTINFO_KEY);
                break;
            case MapConstants.ACTIVITY_INTENT_FOR_RESULT_SHAKE_INFO:
                item = (ChargeItem) data.getSerializableExtra(MapConstants.RESPONSE_FOR_SHAKE_OUT_KEY);
                break;
            case MapConstants.ACTIVITY_INTENT_FOR_RESULT_SEARCH_INFO:
                item = (ChargeItem) data.getSerializableExtra(MapConstants.RESPONSE_FOR_CHARGESEARCH_KEY);
                break;
            case MapConstants.ACTIVITY_INTENT_FOR_RESULT_CHARGE_NAVI:
            case MapConstants.ACTIVITY_INTENT_FOR_RESULT_STATION_NAVI:
                // Detail screens return these codes to ask for navigation to the item still held
                // in bubbleItem.
                navigate();
                break;
        }
        // Result codes not listed leave item null and change nothing.
        if (item != null) {
            showBubble(item);
        }
    }
}
