/*
 * Searches for charging facilities near a stored location through the Baidu LBS cloud service and
 * returns the chosen one to the calling screen. On start it reads saved filter choices and a
 * keyword history from preferences, then shows the history list, whose fixed first row "所有" stands
 * for an unfiltered search. A search resets the shared paging fields and sets searchMode before
 * sending a nearby query. Each result callback appends one page to charges and issues the same
 * kind of query for the next page until all pages have arrived, then shows the result list.
 * Tapping a result, or going back, sets result code 108 and finishes.
 */
package cn.com.evtevia.icharge.activities.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.map.bean.ChargeItem;
import cn.com.evtevia.icharge.activities.map.bean.MapSearchHistoryAdapter;
import cn.com.evtevia.icharge.activities.map.bean.MapSearchHistoryBean;
import cn.com.evtevia.icharge.adapter.ChargeListInfoAdapter;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.sharepreferences.SPUtils;
import cn.com.evtevia.icharge.utils.L;
import cn.com.evtevia.icharge.utils.T;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudManager;
import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.cloud.LocalSearchInfo;
import com.baidu.mapapi.cloud.NearbySearchInfo;
import com.baidu.mapapi.model.LatLng;
import com.obnetor.chargingpile.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Implements CloudListener for search callbacks, and OnItemClickListener for both the history and
 * result lists, which onItemClick tells apart by the parent's view id.
 */
@ContentView(R.layout.activity_charge_info_search)
public class ChargeInfoSearchActivity extends BaseActivity implements CloudListener
        ,AdapterView.OnItemClickListener, MapSearchHistoryAdapter.CallBack {

    @ViewInject(R.id.tv_map_search_back)
    TextView searchBack;                //返回

    @ViewInject(R.id.et_map_find)
    EditText etMapFind;               //搜索框

    @ViewInject(R.id.tv_map_search)
    TextView tvSearch;                //搜索

    @ViewInject(R.id.lv_search_history)
    ListView lvSearchHistory;       //历史数据

    @ViewInject(R.id.lv_search_result)
    ListView lvSearchResult;        //搜索结果

    @ViewInject(R.id.tv_no_history)
    TextView tvNoHistorty;          //无历史记录

    @ViewInject(R.id.tv_clear_history)
    TextView tvClearHistory;        //清除历史数据

    private ChargeListInfoAdapter resultAdapter;
    private MapSearchHistoryAdapter historyAdapter;

    private Context mContext;

    /**
     * Filled by getFilterChoose from preferences; serchNearby reads only its scale, charge-type
     * and order flags, while the operator fields are set but not read here.
     */
    private FilterChoose choose = new FilterChoose();   //刷选条件

    private String LBS_AK;
    private int LBSGeoTableId;

    /**
     * Preferences key whose value is a JSON array of saved keywords; the "所有" row in
     * historyCharges is never written under it.
     */
    private static final String KEY_SEARCH_HISTORY = "map_search_history";
    private List<MapSearchHistoryBean> historyCharges = new ArrayList<>();
    /**
     * Shared with resultAdapter, so changes show after notifyDataSetChanged; cleared on the first
     * page of each search and appended to on every page.
     */
    private List<ChargeItem> charges = new ArrayList<>();

    private LatLng currentloc;
    private int sort;
    private String keyString;   //搜索关键字

    //百度LBS检索参数
    private int lbsPageNum = 0;
    /**
     * Index of the next page to request; getLBSSearchResult increments it when each page arrives,
     * and lbsPageNum holds the total page count taken from the first page.
     */
    private int lbsPageIndex = 0;
    private int lbsPageSize = 50;
    private int defaultRadius = 20000;
    private String lbsSearchRegion = "中国";

    /**
     * Tells getLBSSearchResult which query to repeat for the next page.
     */
    private LBS_SEARCH_MODE searchMode;
    /**
     * True until the first page of a search arrives; that page clears charges and sets lbsPageNum.
     */
    private boolean isFirstLBSSearch = false;

    @Override
    public void init() {
        // initData must run before initView because the adapters are built from historyCharges and
        // currentloc, which initData fills.
        mContext = this;
        initData();
        initView();

        initLBS();
    }

    private void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //历史搜索记录
        historyAdapter = new MapSearchHistoryAdapter(mContext,historyCharges,this);
        lvSearchHistory.setAdapter(historyAdapter);
        lvSearchHistory.setOnItemClickListener(this);
        // With only the "所有" row present, the "no history" label is shown.
        showNoHistory();

        //搜索数据结果
        resultAdapter = new ChargeListInfoAdapter(mContext,currentloc,charges);;
        lvSearchResult.setAdapter(resultAdapter);
        lvSearchResult.setOnItemClickListener(this);
    }

    private void initData() {
        // Read once here; every later query and the result adapter use this location.
        currentloc = MapConstants.custom_loction;

        LBS_AK = "YOUR_BAIDU_LBS_AK";
        LBSGeoTableId = 202278;

        //地点搜索时选择的条件
        getFilterChoose();

        //历史搜索记录：第0项为"所有"，其后为保存的关键字
        historyCharges.add(newHistory("所有"));
        // The "[]" default parses to an empty list, so with nothing saved only the "所有" row
        // exists.
        for (String name : JSON.parseArray((String) SPUtils.get(mContext, KEY_SEARCH_HISTORY, "[]"), String.class)) {
            historyCharges.add(newHistory(name));
        }

        // 1 makes both nearby searches send "distance:1" as sortby; any other value sends an empty
        // sortby.
        sort = 1;   //默认以距离排序
    }

    private void initLBS() {
        CloudManager.getInstance().init();
        // The listener must be registered before any search, or onGetSearchResult is not called;
        // onDestroy releases the manager.
        CloudManager.getInstance().registerListener(this);
    }

    private void initLBSSearchPara() {
        // Must run before each new search so its first callback clears the old results and
        // recomputes the page count.
        isFirstLBSSearch = true;
        lbsPageNum = 0;
        lbsPageIndex = 0;
        lbsPageSize = 50;
    }

    /**
     * 区域检索
     */
    private void serchResgion(String region) {

        LocalSearchInfo ls = new LocalSearchInfo();
        ls.ak = LBS_AK;                 // 若没有使用sn校验, ak是必须的
        ls.geoTableId = LBSGeoTableId;        // 必须
        ls.tags = "";                     // 标签, 可选
        // Uses the current lbsPageIndex, so when called from getLBSSearchResult it fetches the
        // next page of a region search.
        ls.pageIndex = lbsPageIndex;      // 分页索引, 可选
        ls.pageSize = lbsPageSize;        // 分页大小, 可选
        ls.q = "";                        // 检索关键字, 可选
        ls.region = region;               // 检索区域, 必须

        //检索条件筛选
        CloudManager.getInstance().localSearch(ls);
    }

    /**
     * 获取百度LBS检索过滤条件
     * @return
     */
    private String getLBSFilter(FilterChoose choose) {
        // Builds clauses joined by "|". Example: DC only and orderable only gives
        // "unit_elec:[1]|unit_orderable:[1]". Both charge types and both order flags give "". If
        // isOrder is false and the two flags are not both set, "unit_orderable:[2]" is added.
        String result = "";

        //充电方式
        if(choose.isCharge_type_dc() && choose.isCharge_type_ac()){
            //不添加条件
        }else if(choose.isCharge_type_dc()){
            result += "unit_elec:[1]";
        }else if(choose.isCharge_type_ac()){
            result += "unit_elec:[2]";
        }

        if(choose.isOrder() && choose.isNan_order()){
            //不添加条件
        }else if(choose.isOrder()){
            // A separator is added only when a clause is already present, so the string never
            // starts with "|".
            result += (result.equals("") ? "" : "|") + "unit_orderable:[1]";
        }else{
            result += (result.equals("") ? "" : "|") + "unit_orderable:[2]";
        }

        if(result.equals("")) L.d(TAG,"过滤条件filter：为空");
        else L.d(TAG,"过滤条件：" +result.toString());

        return result;
    }

    /**
     * 百度LBS的附近检索
     */
    private void serchNearby() {
        LatLng cenpt = currentloc;
        // Scale is in kilometres. Example: a scale of 5 gives 5000 metres.
        int radius = choose.getScale() * 1000;

        String sortby = "";
        if(sort == 1){  //距离优先
            sortby += "distance:1";
        }

        //获取过滤条件
        String filter = getLBSFilter(choose);

        NearbySearchInfo info = new NearbySearchInfo();
        info.ak = LBS_AK;
        info.geoTableId = LBSGeoTableId;
        info.pageIndex = lbsPageIndex;
        info.pageSize = lbsPageSize;
        // The service takes the location as "longitude,latitude", in that order.
        info.location = cenpt.longitude + "," + cenpt.latitude;

        // A radius above 50000 m (scale over 50) is replaced with 5000000 to cover the whole
        // country.
        if(radius <= 50000){
            info.radius = radius;
        }else{
            //全国查询
            info.radius = 5000000;
        }

        info.sortby = sortby;
        info.filter = filter;
        info.q = keyString; // 关键字搜索
        L.d(TAG,"filter页面中的过滤条件：" + info.toString());
        CloudManager.getInstance().nearbySearch(info);
    }

    /**
     * 百度LBS-关键字无条件检索
     */
    private void serchNearbyALL() {
        LatLng cenpt = currentloc;
        // Ignores the saved scale. Here 20000 * 1000 gives a radius of 20,000,000.
        int radius = defaultRadius * 1000;

        String sortby = "";
        if(sort == 1){  //距离优先
            sortby += "distance:1";
        }

        //无过滤条件
        String filter = "";

        NearbySearchInfo info = new NearbySearchInfo();
        info.ak = LBS_AK;
        info.geoTableId = LBSGeoTableId;
        info.pageIndex = lbsPageIndex;
        info.pageSize = lbsPageSize;
        info.location = cenpt.longitude + "," + cenpt.latitude;
        info.radius = radius;
        info.sortby = sortby;
        info.filter = filter;
        // keyString is null after the "所有" row is tapped, so an empty keyword is sent.
        if(keyString != null)
            info.q = keyString;
        else
            info.q = "";    // 关键字搜索
        L.d(TAG,"filter页面中的过滤条件：" + info.toString());
        CloudManager.getInstance().nearbySearch(info);
    }


    /*-----------------百度LBS检索过程解析-----------------*/
    /**
     * 百度LBS结果反序列化
     * @param poiInfo
     * @return
     */
    private ChargeItem lbsResult2Bean(CloudPoiInfo poiInfo) {
        // Returns null for null input. The extras values are cast to Integer or String, so a value
        // of another type throws ClassCastException.
        if(poiInfo != null){
            ChargeItem item = new ChargeItem();
            item.setUid(poiInfo.uid+"");
            item.setName(poiInfo.title);
            item.setLat(poiInfo.latitude);
            item.setLng(poiInfo.longitude);
            item.setDistance(poiInfo.distance);

            //extras
            item.setUnit_company((String) poiInfo.extras.get("unit_company"));
            // Fast and slow counts are set only when both are present; otherwise neither is set.
            if(poiInfo.extras.get("unit_fast_num")!=null && poiInfo.extras.get("unit_slow_num")!=null){
                item.setUnit_fast_num((Integer) poiInfo.extras.get("unit_fast_num"));  //单位整型是Integer
                item.setUnit_slow_num((Integer) poiInfo.extras.get("unit_slow_num"));  //单位整型是Integer
            }

            // A missing unit_elec, unit_type, unit_status or unit_orderable defaults to 1.
            if(poiInfo.extras.get("unit_elec") == null)
                item.setUnit_elec(1);
            else
                item.setUnit_elec((Integer) poiInfo.extras.get("unit_elec"));    //无默认
            item.setUnit_id((String) poiInfo.extras.get("unit_id"));

            if(poiInfo.extras.get("unit_type") == null)
                item.setUnit_type(1);
            else
                item.setUnit_type((Integer) poiInfo.extras.get("unit_type"));    //无默认

            if(poiInfo.extras.get("unit_status") == null)
                item.setUnit_status(1);   //默认值
            else
                item.setUnit_status((Integer) poiInfo.extras.get("unit_status"));  //无默认

            if(poiInfo.extras.get("unit_orderable") == null)
                item.setUnit_orderable(1);   //默认值
            else
                item.setUnit_orderable((Integer) poiInfo.extras.get("unit_orderable"));

            // The remaining optional fields stay unset on the item when their extra is absent.
            if(poiInfo.extras.get("is_open") != null)
                item.setIs_open((String) poiInfo.extras.get("is_open"));
            if(poiInfo.extras.get("comment_score") != null)
                item.setComment_score((Integer) poiInfo.extras.get("comment_score"));
            if(poiInfo.extras.get("station_address") != null)
                item.setStation_address((String) poiInfo.extras.get("station_address"));
            if(poiInfo.extras.get("image_url") != null)
                item.setImage_url((String) poiInfo.extras.get("image_url"));
            if(poiInfo.extras.get("discount1") != null)
                item.setDiscount1((String) poiInfo.extras.get("discount1"));
            if(poiInfo.extras.get("discount2") != null)
                item.setDiscount2((String) poiInfo.extras.get("discount2"));
            if(poiInfo.extras.get("price") != null)
                item.setPrice((String) poiInfo.extras.get("price"));

            return item;
        }
        return null;
    }


    private void getLBSSearchResult(CloudSearchResult result) {
        // Incremented first, so after the first page it is 1, the index the follow-up query
        // requests.
        lbsPageIndex++; //分页页码

        //第一次访问百度服务器时，需要先清空原有的数据
        if(isFirstLBSSearch){
            charges.clear();
            // Rounds the page count up. Example: total 120 with page size 50 gives 120 / 50 = 2
            // with remainder 20, so 3 pages; total 100 gives exactly 2.
            if(result.total % lbsPageSize == 0){
                lbsPageNum = result.total / lbsPageSize;
            }else{
                lbsPageNum = result.total / lbsPageSize + 1;
            }
            isFirstLBSSearch = false;
        }

        //结果解析
        for(CloudPoiInfo poiInfo : result.poiList){
            ChargeItem item = lbsResult2Bean(poiInfo);
            charges.add(item);
            L.d(TAG,"数据：" + item.toString());
        }

        //需要再次分页访问
        if(lbsPageNum > 1 && lbsPageIndex < lbsPageNum){
            switch (searchMode){
                case REGION: serchResgion(lbsSearchRegion);break;
                case NEARBY: serchNearby();break;
                case NEARBY_ALL: serchNearbyALL();break;
                case BOUNDS:break;
            }
        }

        // The list is refreshed only once the last page arrives. Example: total 30 gives 1 page,
        // the index becomes 1, and the results show at once.
        if(lbsPageNum == lbsPageIndex){
            // 数据接收完成
            T.showShort(mContext,"搜索到"+ charges.size() + "充电设施");
            closeSoftInput();
            lvSearchHistory.setVisibility(View.GONE);
            lvSearchResult.setVisibility(View.VISIBLE);
            resultAdapter.notifyDataSetChanged();   //刷新列表信息
        }
    }

    @Override
    public void onGetSearchResult(CloudSearchResult result, int error) {
        // A null or empty page shows a message and leaves charges and the paging fields unchanged.
        if(result != null && result.poiList != null && result.poiList.size() > 0){
            L.d(TAG, "onGetSearchResult, result length: " + result.poiList.size());
            getLBSSearchResult(result);
        }else{
            T.showShort(mContext,"没有符合搜索条件的充电桩、充电站！");
            L.d(TAG, "百度LBS未查询到数据"+ "+error = " + error);
        }

    }

    @Override
    public void onGetDetailSearchResult(DetailSearchResult result, int error) {

    }

    @Override
    public void onGetCloudRgcResult(CloudRgcResult result, int error) {

    }

    /**
     * 从轻量级数据存储器中获取地点搜索时选择的条件
     */
    private void getFilterChoose() {
        // Loaded once at startup, so changes made elsewhere while this screen is open are not
        // seen.
        choose.setScale(SPUtils.getScale(mContext));
        choose.setCharge_type_ac(SPUtils.getCharge_type_ac(mContext));
        choose.setCharge_type_dc(SPUtils.getCharge_type_dc(mContext));

        choose.setOrder(SPUtils.getOrder(mContext));
        choose.setNan_order(SPUtils.getNanOrder(mContext));

        choose.setOperator_all(SPUtils.getOperator_all(mContext));
        // Six operator flags, stored in this fixed order.
        ArrayList<Integer> operator_list = new ArrayList<>();
        operator_list.add(SPUtils.getOperator_1(mContext));
        operator_list.add(SPUtils.getOperator_2(mContext));
        operator_list.add(SPUtils.getOperator_3(mContext));
        operator_list.add(SPUtils.getOperator_4(mContext));
        operator_list.add(SPUtils.getOperator_5(mContext));
        operator_list.add(SPUtils.getOperator_6(mContext));
        choose.setOperator_list(operator_list);
    }


    //--------------------view的包裹事件----------------
    /**
     * 搜索框的点击事件
     * @param v
     */
    @Event(R.id.et_map_find)
    private void onETclick(View v){
        // Tapping the box switches back from the results to the history list.
        etMapFind.requestFocus();
        lvSearchHistory.setVisibility(View.VISIBLE);
        historyAdapter.notifyDataSetChanged();
        lvSearchResult.setVisibility(View.GONE);
    }

    /**
     * 点击搜索
     * @param v
     */
    @Event(R.id.tv_map_search)
    private void onSearchClick(View v){
        // The typed keyword is added to history before searching; addHistory skips empty text and
        // duplicates.
        keyString = etMapFind.getText().toString();
        addHistory(keyString);

        etMapFind.clearFocus();
        closeSoftInput();

        lvSearchResult.setVisibility(View.VISIBLE);
        lvSearchHistory.setVisibility(View.GONE);

        // Paging is reset before the mode is set and the first query is sent.
        initLBSSearchPara();
        searchMode = LBS_SEARCH_MODE.NEARBY;
        serchNearby();
    }

    /**
     * 关闭输入法
     */
    private void closeSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the search box's window token.
        inputMethodManager.hideSoftInputFromWindow(etMapFind.getWindowToken(), 0);
    }

    /**
     * 点击清除历史记录
     */
    @Event({R.id.tv_clear_history,R.id.tv_no_history})
    private void onHistoryClick(View v){
        if(v.getId() == R.id.tv_clear_history){
            T.showShort(mContext,"清除历史记录");
            // Clearing the sublist from index 1 keeps the "所有" row; saveHistory then stores an
            // empty array and shows the label.
            historyCharges.subList(1, historyCharges.size()).clear();
            saveHistory();
        }
    }

    /**
     * 语音搜索
     */
    @Event(R.id.tv_map_voice)
    private void onVoiceClick(View v){
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(new Intent(mContext, VoiceSearchActivity.class), 1);
    }

    private MapSearchHistoryBean newHistory(String name) {
        MapSearchHistoryBean bean = new MapSearchHistoryBean();
        bean.setName(name);
        return bean;
    }

    /**
     * 新的关键字排在"所有"之后
     */
    private void addHistory(String name) {
        // The duplicate check also compares against "所有", so that word is never stored, and a
        // repeated keyword is not moved to the front.
        for (MapSearchHistoryBean bean : historyCharges) {
            if (bean.getName().equals(name)) {
                return;
            }
        }
        if (!name.isEmpty()) {
            // Inserted at index 1 so the newest keyword comes right after "所有".
            historyCharges.add(1, newHistory(name));
            saveHistory();
        }
    }

    private void saveHistory() {
        List<String> names = new ArrayList<>();
        // Skips row 0 so only real keywords are saved, then refreshes the list and the no-history
        // label.
        for (MapSearchHistoryBean bean : historyCharges.subList(1, historyCharges.size())) {
            names.add(bean.getName());
        }
        SPUtils.put(mContext, KEY_SEARCH_HISTORY, JSON.toJSONString(names));
        historyAdapter.notifyDataSetChanged();
        showNoHistory();
    }

    private void showNoHistory() {
        // More than one row means at least one saved keyword exists.
        tvNoHistorty.setVisibility(historyCharges.size() > 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * 列表项的点击事件
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.lv_search_history:    //历史记录列表的点击事件
                // Row 0 always runs the unfiltered search, with no keyword. Other rows read
                // historyCharges at the same index.
                if(position == 0){//显示所有
                    etMapFind.setText("所有");
                    keyString = null;
                    initLBSSearchPara();
                    searchMode = LBS_SEARCH_MODE.NEARBY_ALL;
                    serchNearbyALL();
                }else{//开始搜索
                    // The row position indexes historyCharges directly, because the adapter was
                    // built on this list.
                    keyString = historyCharges.get(position).getName();
                    initLBSSearchPara();
                    searchMode = LBS_SEARCH_MODE.NEARBY;
                    serchNearby();
                }
                break;
            case R.id.lv_search_result:     //搜索列表项点击返回主页面
                // The tapped station is sent back to the caller and the search screen closes.
                ChargeItem item = resultAdapter.getItem(position);
                setBackIntent(item);
                finish();
                break;
        }
    }

    /**
     * 点击返回
     * @param v
     */
    @Event(R.id.tv_map_search_back)
    private void backClick(View v){
        // Uses the same result code as a selection, so a cancelled search differs only by a null
        // "goal_search" extra.
        setBackIntent(null);
        finish();
    }

    /*--------------点击返回键-----------*/

    /**
     * 点击返回键的响应事件
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and treated like the back button.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            setBackIntent(null);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回点击的Item给主页面
     * @param item
     */
    private void setBackIntent(ChargeItem item) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The item is passed as a Serializable under "goal_search"; it is null when the user backs
        // out.
        bundle.putSerializable("goal_search",item);
        intent.putExtras(bundle);
        setResult(108,intent);
    }

    /**
     * 历史记录列表中删除按钮的点击事件
     * @param v
     */
    @Override
    public void onDeleteCallBack(View v) {
        // The delete view's tag is read as the row index in historyCharges.
        int position = (int) v.getTag();
        historyCharges.remove(position);
        saveHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CloudManager.getInstance().destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 109 from the voice request is handled. The spoken text becomes the keyword,
        // is added to history, and is placed in the box with the cursor at the end before a nearby
        // search starts.
        if(requestCode == 1 && resultCode == 109){
            String voiceText = data.getStringExtra("voice_result");
            keyString = voiceText;
            addHistory(keyString);
            etMapFind.setText(voiceText);
            etMapFind.setSelection(keyString.length());

            initLBSSearchPara();
            searchMode = LBS_SEARCH_MODE.NEARBY;
            serchNearby();
        }
    }

    /**
     * 充电设施搜索类型
     */
    private enum LBS_SEARCH_MODE{
        /**
         * getLBSSearchResult switches on these values to repeat the right query for the next page;
         * BOUNDS has no query.
         */
        REGION,NEARBY,NEARBY_ALL,BOUNDS
    }
}
