/*
 * Shows the detail page of one charging station inside a BaseActivity whose init hook drives
 * setup. initData reads the station number and the user's coordinates from the launching intent
 * and prepares a parking-fee list that stays hidden until its arrow is tapped. updata fills the
 * text views from a StationInfoBean, measures the distance from the stored location to the station
 * and swaps in the bean's parking-fee list. Clicks toggle the favourite icon and the fee list, and
 * leaving through navigation or back sets a result code the caller can tell apart.
 */
package cn.com.evtevia.icharge.activities.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.StationInfoParkAdapter;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.StationInfoBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.obnetor.chargingpile.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_station_info)
public class StationInfoActivity extends BaseActivity {


    /**
     * Filled from the "lat" and "lng" extras, each defaulting to 0, and used by updata as the
     * start point for the distance.
     */
    public LatLng currentloc;//当前位置
    public String term_id;//充电站编号
    /**
     * True while the parking-fee list is shown; onCollectClick flips it together with the arrow
     * icon and the list's visibility.
     */
    private boolean isStationParkPrice = false;//停车费列表是否展开标识
    /**
     * A value of 1 pairs with the ic_charge_info_cellect icon and 2 with
     * ic_charge_info_cellect_choose; updata, the click handler and the network callbacks set the
     * field and the icon together.
     */
    private int isCollect = 0;//收藏标识


    @ViewInject(R.id.tv_header_left)
    private TextView tvBack;
    @ViewInject(R.id.tv_header_middle)
    private TextView tvHeader;
    @ViewInject(R.id.tv_header_right)
    private TextView tvRight;

    @ViewInject(R.id.tv_charge_type)
    TextView tvStationType;

    @ViewInject(R.id.tv_station_charge_name)
    TextView tvStationName;//充电站名称
    @ViewInject(R.id.tv_station_charge_info_dis)
    TextView tvStationDis;//充电站距当前位置的距离
    @ViewInject(R.id.iv_charge_collect)
    ImageView ivStationCollect;//是否收藏
    @ViewInject(R.id.tv_station_charge_info_loc)
    TextView tvStationLoc;//充电站位置
    @ViewInject(R.id.iv_station_charge_navi)
    ImageView ivStationNavi;//充电站导航

    @ViewInject(R.id.tv_station_info_AC)
    TextView tvStationACNum;//充电站交流桩
    @ViewInject(R.id.tv_station_info_DC)
    TextView tvStationDCNum;//充电站直流桩
    @ViewInject(R.id.tv_station_info_open_time)
    TextView tvStationInfoOpenTime;//开放时间
    @ViewInject(R.id.tv_station_info_pay)
    TextView tvStationPay;//支付方式
    @ViewInject(R.id.tv_station_info)
    TextView tvStationInfo;//充电站描述
    @ViewInject(R.id.lv_station_info_park_value)
    ListView lvStationInfoPark;//充电站停车费
    @ViewInject(R.id.iv_station_info_park_detail)
    ImageView ivStationInfoParkDetail;//充电站停车费是否展开
    @ViewInject(R.id.tv_station_info_operator)
    TextView tvStationInfoOperator;//运营商

    StationInfoParkAdapter parkAdapter;
    List<StationInfoBean.Parking_fee> listParkPrice = new ArrayList<>();

    @Override
    public void init() {

        initView();
        initData();

    }

    private void initView(){

        tvBack.setText("返回");
        tvHeader.setText("充电站信息");
        tvRight.setVisibility(View.INVISIBLE);

        tvStationType.setVisibility(View.GONE);//充电站类型 先隐藏
    }

    private void initData() {

        // getExtras returns null when the intent carries no extras, so this page has to be started
        // with a bundle.
        Bundle bundle = getIntent().getExtras();

        term_id = bundle.getString("term_id");
        currentloc = new LatLng(bundle.getDouble("lat",0),bundle.getDouble("lng",0));

        // Seeds the fee list with seven entries that share one time section and whose price string
        // appends the index, e.g. i = 3 gives "1.503"; updata later replaces the whole list.
        for(int i =0;i<7;i++){
            StationInfoBean bean = new StationInfoBean();
            // Parking_fee is an inner class, so each entry needs an enclosing StationInfoBean
            // instance to be created.
            StationInfoBean.Parking_fee parking_fee = bean.new Parking_fee();

            parking_fee.setPsection("00:00--02:00");
            parking_fee.setPprice("1.50" + i);
            listParkPrice.add(parking_fee);
        }
        parkAdapter = new StationInfoParkAdapter(mContext, listParkPrice);
        lvStationInfoPark.setAdapter(parkAdapter);
        // The list starts collapsed, matching isStationParkPrice being false.
        lvStationInfoPark.setVisibility(View.GONE);


    }

    protected void updata(StationInfoBean bean){

        tvStationName.setText(bean.getTerm_name());
        tvStationLoc.setText(bean.getLocation());

        LatLng stationPoint = new LatLng(bean.getLatitude(),bean.getLongitude());
        // The raw double is concatenated into the text, so it keeps all of its fractional digits.
        double dis2 = DistanceUtil.getDistance(currentloc,stationPoint);
        tvStationDis.setText("距"+dis2+"米");

        isCollect = bean.getCharge_collect();
        // Any value other than 1, including 0, shows the second icon.
        if (isCollect == 1){
            ivStationCollect.setImageResource(R.drawable.ic_charge_info_cellect);
        }else {
            ivStationCollect.setImageResource(R.drawable.ic_charge_info_cellect_choose);
        }

        tvStationACNum.setText(bean.getAc_charge_count() + "");
        tvStationDCNum.setText(bean.getDc_charge_count() + "");
        tvStationInfoOpenTime.setText(bean.getOpen_time());
        tvStationPay.setText(bean.getPayment_method());

        tvStationInfoOperator.setText(bean.getOperator());

        // The field is reassigned and parkAdapter is rebuilt with the new list.
        listParkPrice = bean.getParking_fee();
        // The list gets a new adapter so it draws the bean's fees instead of the seeded ones; its
        // visibility stays as the user last set it.
        parkAdapter = new StationInfoParkAdapter(mContext, listParkPrice);
        lvStationInfoPark.setAdapter(parkAdapter);
    }



    @Event({R.id.iv_charge_collect, R.id.iv_station_charge_navi, R.id.iv_station_info_park_detail})
    private void onCollectClick(View view) {

        switch (view.getId()){
            case R.id.iv_charge_collect:

                // Flips the flag between 1 and 2 and swaps the icon to match; this handler makes
                // no network call.
                if (isCollect == 1){
                    ivStationCollect.setImageResource(R.drawable.ic_charge_info_cellect_choose);
                    isCollect = 2;
                }else {
                    ivStationCollect.setImageResource(R.drawable.ic_charge_info_cellect);
                    isCollect = 1;
                }
                break;

            case R.id.iv_station_charge_navi:

                // Navigation leaves with result code 105, while the header back button and the
                // hardware back key leave with 106.
                setBackIntent(1);
                finish();
                break;

            case R.id.iv_station_info_park_detail:

                if (isStationParkPrice){
                    ivStationInfoParkDetail.setImageResource(R.drawable.ic_arrow_down);
                    isStationParkPrice = false;
                    lvStationInfoPark.setVisibility(View.GONE);
                }else {
                    ivStationInfoParkDetail.setImageResource(R.drawable.ic_arrow_up_blue);
                    isStationParkPrice = true;
                    lvStationInfoPark.setVisibility(View.VISIBLE);
                }

                break;

        }
    }

    /***
     * 收藏电站和取消收藏电站
     * @param type 1：收藏 其他：取消收藏
     * @param user_name
     * @param term_id
     * @param pileNo
     */
    private void startCollectOrCancel(int type, String user_name, String term_id, int pileNo){

        // Both branches build a fresh HttpService and pass the device id from Constants; on
        // success the callback sets isCollect and the icon to the new state, and on failure it
        // only shows the server's message, so the state stays as it was.
        if (type == 1){
            HttpService service = new HttpService(mContext);
            service.favoritePile(user_name, Constants.DEVICE_ID, term_id, pileNo, new BsHttpCallBack<NullBean>() {
                @Override
                public void succeed(NullBean nullBean) {

                    showToast("收藏成功!");
                    isCollect = 2;
                    ivStationCollect.setImageResource(R.drawable.ic_charge_info_cellect_choose);
                }

                @Override
                public void failed(int resultCode, String message) {
                    showToast(message);
                }
            });
        }else {

            HttpService service = new HttpService(mContext);
            service.cancleFavoritePile(user_name, Constants.DEVICE_ID, term_id, pileNo, new BsHttpCallBack<NullBean>() {
                @Override
                public void succeed(NullBean nullBean) {

                    showToast("取消收藏!");
                    isCollect = 1;
                    ivStationCollect.setImageResource(R.drawable.ic_charge_info_cellect);
                }

                @Override
                public void failed(int resultCode, String message) {
                    showToast(message);
                }
            });
        }

    }

    @Event(R.id.tv_header_left)
    private void backClick(View view) {

        setBackIntent(2);
        finish();
    }

    /**
     * Attaches an empty intent, so the caller learns only which code came back.
     */
    private void setBackIntent(int type){
        Intent intent = new Intent();
        if (type == 1){
            setResult(105,intent);
        }else {
            setResult(106,intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the page finishes with result 106 instead of the default cancel
        // result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            setBackIntent(2);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
