/*
 * Shows the details of one charging station, read from MapConstants.term_id, and lets the user
 * favorite it, toggle two fee lists and leave for navigation. After xUtils injects the views,
 * onActivityCreated creates the wait dialog and then requests the station, so the dialog exists
 * before the request shows it. On success the bean is stored in StationInfoActivity1.stationInfo
 * and passed to updata. updata fills the text, the banner images, the favorite icon, the
 * parking-fee list and the charge-price list, and picks the price section that holds the current
 * clock minute. The favorite state in isCollect decides which request a tap on the star sends.
 */
package cn.com.evtevia.icharge.activities.map;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.StationInfoChargeListTimeAdapter;
import cn.com.evtevia.icharge.adapter.StationInfoParkAdapter;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.StationInfoBean;
import cn.com.evtevia.icharge.dialog.WaitDialog;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.BannerImageLoader;
import cn.com.evtevia.icharge.utils.L;
import cn.com.evtevia.icharge.utils.T;

import com.baidu.mapapi.model.LatLng;
import com.obnetor.chargingpile.R;
import com.youth.banner.Banner;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_station_info_basic)
public class FragmentStationBasic extends Fragment {
    /**
     * Set from getActivity() in onActivityCreated, so it is null before that callback runs.
     */
    private Context mContext;
    private static final String TAG = "Fragment";
    @ViewInject(R.id.tv_station_charge_info_dis)
    TextView tvStationDis;
    @ViewInject(R.id.tv_station_info_AC)
    TextView tvStationACNum;
    @ViewInject(R.id.tv_station_info_DC)
    TextView tvStationDCNum;
    @ViewInject(R.id.iv_station_info_park_detail)
    ImageView ivStationInfoParkDetail;
    @ViewInject(R.id.lv_station_info_park_value)
    ListView lvStationInfoPark;
    @ViewInject(R.id.ll_park_value)
    LinearLayout llParkValue;
    @ViewInject(R.id.ll_charge_time_price)
    LinearLayout llTiemPriceValue;
    @ViewInject(R.id.iv_charge_time_price)
    ImageView ivStationInfoTimePriceDetail;
    @ViewInject(R.id.lv_charge_time_price)
    ListView lvStationInfoTimePrice;
    @ViewInject(R.id.tv_station_info_open_time)
    TextView tvStationInfoOpenTime;
    @ViewInject(R.id.tv_station_info_pay_methord)
    TextView tvStationPay;
    @ViewInject(R.id.tv_station_info_operator)
    TextView tvStationInfoOperator;
    @ViewInject(R.id.tv_charge_type)
    TextView tvStationType;// 充电是交流还是直流
    @ViewInject(R.id.tv_current_pirce)
    TextView tvCurrentPrice;
    @ViewInject(R.id.banner)
    Banner mBanner;
    @ViewInject(R.id.iv_charge_collect)
    ImageView ivStationCollect;
    @ViewInject(R.id.tv_station_charge_name)
    TextView tvStationName;
    @ViewInject(R.id.tv_station_charge_info_loc)
    TextView tvStationLoc;
    @ViewInject(R.id.tv_phone)
    TextView tvChargePhone;
    @ViewInject(R.id.tv_activity)
    TextView tvActivity;
    @ViewInject(R.id.iv_station_charge_navi)
    ImageView ivStationNavi;

    /**
     * False means the parking-fee list is collapsed; each tap on its arrow flips this flag, the
     * arrow icon and the list visibility together.
     */
    private boolean isStationParkPrice = false;// 停车费是否收缩
    private boolean isStationTimePrice = false;// 充电时间段及价格
    /**
     * Set from the server in updata and flipped only by a successful favorite or unfavorite
     * request; any value other than 1 is treated as already favorited.
     */
    private int isCollect = 0;// 1 未收藏，2 已收藏
    List<StationInfoBean.Parking_fee> listParkPrice = new ArrayList<>();
    StationInfoParkAdapter parkAdapter;
    WaitDialog mWaitDialog;// 旋转
    private String term_id;
    private LatLng currentloc;// 当前位置
    /**
     * The same list instance is reused: splitStationPic clears and refills it, and it is then
     * handed to the banner.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Lets the first updata call set up and start the banner, while later calls only refresh its
     * images.
     */
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the layout named in @ContentView and binds the @ViewInject fields and
        // @Event handler, so those fields are null until this returns.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        L.d(TAG, "onAttach--onActivityCreated--basic");
        mContext = getActivity();
        // initView must run before initData because getStationInfo shows mWaitDialog, which
        // initView creates.
        initView();
        initData();
    }

    private void initView() {
        tvStationType.setVisibility(View.GONE);
        mWaitDialog = new WaitDialog(mContext);
        // Not cancelable, so the dialog stays up until the succeed or failed callback dismisses
        // it.
        mWaitDialog.setCancelable(false);

        //初始化图片加载器
        mBanner.setImageLoader(new BannerImageLoader());
    }

    private void initData() {
        // Both values are static state that the map screen must set before this fragment's
        // activity is created.
        term_id = MapConstants.term_id;
        currentloc = MapConstants.custom_loction;

        getStationInfo();
    }

    public void getStationInfo() {
        // Each callback dismisses the dialog, so neither a success nor an error leaves it on
        // screen.
        mWaitDialog.show();
        new HttpService(getContext())
                .getStationInfo(Constants.CUSTOM_NO, term_id, new BsHttpCallBack<StationInfoBean>() {
                    @Override
                    public void succeed(StationInfoBean stationInfoBean) {
                        mWaitDialog.dismiss();
                        // Publishes the loaded bean on the host activity class, where other code
                        // can read it.
                        StationInfoActivity1.stationInfo = stationInfoBean;//赋值
                        updata(stationInfoBean);
                    }

                    @Override
                    public void failed(int errorNo, String strMsg) {
                        mWaitDialog.dismiss();
                        T.showShort(mContext, strMsg);
                    }
                });
    }

    //开始轮播
    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop so the banner scrolls only while the fragment is visible.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }


    private void updata(StationInfoBean stationInfoBean) {
        tvStationName.setText(stationInfoBean.getTerm_name());
        tvStationLoc.setText(stationInfoBean.getLocation());
        tvChargePhone.setText(stationInfoBean.getTele_phone());
        tvActivity.setText(stationInfoBean.getActivity_content());//活动
        LatLng latLng = new LatLng(stationInfoBean.getLatitude(), stationInfoBean.getLongitude());
        // Distance from the stored user location to the station coordinates, shown with a prefix
        // meaning "away".
        String distance = MapConstants.double2String(currentloc, latLng);
        tvStationDis.setText("距" + distance);
        splitStationPic(stationInfoBean.getStation_pic());
        if (isFirst) {
            isFirst = false;
            // setImages plus start is needed once to build the banner; after that, update swaps
            // the images in place.
            mBanner.setImages(imageUrls);
            mBanner.start();
        } else {
            mBanner.update(imageUrls);
        }

        isCollect = stationInfoBean.getCharge_collect();
        // 1 shows the not-favorited icon; every other value shows the chosen icon.
        if (isCollect == 1) {
            ivStationCollect.setImageResource(R.drawable.ic_charge_info_cellect);
        } else {
            ivStationCollect.setImageResource(R.drawable.ic_charge_info_cellect_choose);
        }
        // With 4 AC piles of which 2 are free this reads "交流(4)/闲(2)"; the DC line below uses the
        // same pattern.
        tvStationACNum.setText("交流(" + stationInfoBean.getAc_charge_count() + ")/闲(" + stationInfoBean.getAc_charge_avaiCount
                () + ")");
        tvStationDCNum.setText("直流(" + stationInfoBean.getDc_charge_count() + ")/闲(" + stationInfoBean.getDc_charge_avaiCount
                () + ")");
        tvStationInfoOpenTime.setText(stationInfoBean.getOpen_time());
        tvStationPay.setText(stationInfoBean.getPayment_method());
        tvStationInfoOperator.setText(stationInfoBean.getOperator());

        listParkPrice = stationInfoBean.getParking_fee();
        // A new adapter is built on each updata call, so a reload replaces the parking-fee rows
        // instead of adding to them.
        parkAdapter = new StationInfoParkAdapter(mContext, listParkPrice);
        lvStationInfoPark.setAdapter(parkAdapter);

        //充电时间点及价格
        List<StationInfoBean.Charge_info.Charge_price_info> charge_price_infolist = new ArrayList<>();
        // Only the first Charge_info entry supplies prices. With an empty list the loop below does
        // nothing and tvCurrentPrice keeps its previous text.
        if (stationInfoBean.getCharge_info().size() != 0) {
            charge_price_infolist = stationInfoBean.getCharge_info().get(0).getCharge_price_info();
        }
        Calendar calendar = Calendar.getInstance();
        // Minutes since midnight, so the clock can be compared with each section's bounds as plain
        // ints.
        int currentMinute = calendar2Minute(calendar);//当前分钟
        for (int i = 0; i < charge_price_infolist.size(); i++) {
            StationInfoBean.Charge_info.Charge_price_info charge_price_info = charge_price_infolist.get(i);
            String charge_section = charge_price_info.getCharge_section();//时间段
            // A section is expected in the form "HH:mm--HH:mm", because index 0 and index 1 are
            // read next.
            String[] strings = splitCharge_section(charge_section, "--");
            // For "08:00--12:00", start is 480 and end is 720, so 10:15 (615) matches; for
            // "22:00--06:00", start 1320 exceeds end 360, and 01:30 (90) matches through the
            // second test.
            int startMinute = calendar2Minute(String2Calendar(strings[0]));
            int endMinute = calendar2Minute(String2Calendar(strings[1]));
            // Both ends of a section are inclusive and the first match wins, so at a shared
            // boundary such as 12:00 the earlier listed section sets the current price.
            // A section whose start is later than its end runs past midnight into the next day.
            if (startMinute <= endMinute
                    ? (currentMinute >= startMinute && currentMinute <= endMinute)
                    : (currentMinute >= startMinute || currentMinute <= endMinute)) {
                // The pattern always keeps two decimals, so a charge price of "1.5" becomes "1.50"
                // and "0.8" becomes "0.80"; the price text must parse as a float.
                DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                String price = decimalFormat.format(Float.valueOf(charge_price_info.getCharge_price()));
                tvCurrentPrice.setText(charge_section + " " + price + "元/度");
                break;
            }
        }
        // The full price list is attached only when a Charge_info entry exists, which is the same
        // condition that filled charge_price_infolist.
        if (stationInfoBean.getCharge_info().size() != 0) {
            StationInfoChargeListTimeAdapter timeAdapter= new StationInfoChargeListTimeAdapter(mContext, charge_price_infolist);
            lvStationInfoTimePrice.setAdapter(timeAdapter);
        }
    }

    /**
     * @param calendar 传入需要转换的calendar
     * @return minuteNeedTrans 转换后的时间，精确到分钟
     */
    private int calendar2Minute(Calendar calendar) {
        //取出时和分
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // The result runs from 0 to 1439; for example 14:35 gives 14*60+35 = 875.
        return hour * 60 + minute;
    }

    /**
     * @param data 为接受的时间段
     * @param separator 为分割符号
     */
    private String[] splitCharge_section(String data, String separator) {
        // String.split treats the separator as a regex. "--" has no special characters, so
        // "08:00--12:00" yields ["08:00", "12:00"].
        String[] split = data.split(separator);
        return split;
    }

    /**
     * @param startDate 传入待转换的时间字符串,格式为"HH:mm"
     */
    private Calendar String2Calendar(String startDate) {
        // The calendar starts at the current time, and only its hour and minute are read
        // afterwards.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        java.util.Date date;
        try {
            date = df.parse(startDate);
            calendar.setTime(date);
        } catch (ParseException e) {
            // If parsing fails the calendar still holds the current time, so that section bound
            // equals the current minute.
            e.printStackTrace();
        }
        return calendar;
    }

    private void splitStationPic(String picStr) {
        // Clearing first means a null or empty picture string leaves the banner with no images
        // instead of the previous station's images.
        imageUrls.clear();
        if (!TextUtils.isEmpty(picStr)) {
            String[] tempAry = picStr.split(";");
            for (int i = 0; i < tempAry.length; i++) {
                // Empty pieces are skipped, so "a.jpg;;b.jpg;" yields two URLs.
                if (!TextUtils.isEmpty(tempAry[i])) {
                    imageUrls.add(tempAry[i]);
                }
            }
        }
    }

    @Event(value = {R.id.iv_station_info_park_detail, R.id.iv_charge_time_price, R.id.iv_charge_collect, R.id
            .iv_station_charge_navi})
    private void onCollectClick(View view) {
        // One handler serves all four views named in @Event; the view id selects the action.
        switch (view.getId()) {
            case R.id.iv_charge_collect:
                //收藏或是取消收藏
                if (isCollect == 1) {
                    // startCollectOrCancel chooses between adding and removing the favorite from
                    // the isCollect value passed in.
                    startCollectOrCancel(isCollect, Constants.CUSTOM_NO, term_id, 2);
                } else {
                    startCollectOrCancel(isCollect, Constants.CUSTOM_NO, term_id, 2);
                }
                break;
            case R.id.iv_station_info_park_detail:
                //停车费
                if (isStationParkPrice) {
                    ivStationInfoParkDetail.setImageResource(R.drawable.ic_arrow_down_blue);
                    isStationParkPrice = false;
                    lvStationInfoPark.setVisibility(View.GONE);
                } else {
                    ivStationInfoParkDetail.setImageResource(R.drawable.ic_arrow_up_blue);
                    isStationParkPrice = true;
                    lvStationInfoPark.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_charge_time_price:
                //充电价格
                if (isStationTimePrice) {
                    ivStationInfoTimePriceDetail.setImageResource(R.drawable.ic_arrow_down_blue);
                    isStationTimePrice = false;
                    lvStationInfoTimePrice.setVisibility(View.GONE);
                } else {
                    ivStationInfoTimePriceDetail.setImageResource(R.drawable.ic_arrow_up_blue);
                    isStationTimePrice = true;
                    lvStationInfoTimePrice.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_station_charge_navi:
                ((StationInfoActivity1)getActivity()).setBackIntent(1);
                ((StationInfoActivity1)getActivity()).finish();
                break;
            default:
                break;
        }
    }

    /**
     * The isCollect parameter shadows the field, so the callbacks write the field through
     * FragmentStationBasic.this. The field and the icon change only on success; on failure only
     * the server message is shown and the state stays the same.
     */
    private void startCollectOrCancel(final int isCollect, String customNo, String termId, int termType) {
        if (isCollect == 1) {
            new HttpService(mContext).favoritePile(customNo, Constants.DEVICE_ID, termId, termType, new
                    BsHttpCallBack<NullBean>() {
                        @Override
                        public void succeed(NullBean nullBean) {
                            T.showShort(mContext, "收藏成功!");
                            FragmentStationBasic.this.isCollect = 2;
                            ivStationCollect.setImageResource(R.drawable.ic_charge_info_cellect_choose);
                        }

                        @Override
                        public void failed(int errorNo, String strMsg) {
                            T.showShort(mContext, strMsg);
                        }
                    });
        } else {
            // Any value other than 1 sends the unfavorite request; on success the state is set
            // back to 1 and the not-favorited icon returns.
            new HttpService(mContext).cancleFavoritePile(customNo, Constants.DEVICE_ID, termId, termType, new
                    BsHttpCallBack<NullBean>() {
                @Override
                public void succeed(NullBean nullBean) {
                    T.showShort(mContext, "取消收藏!");
                    FragmentStationBasic.this.isCollect = 1;
                    ivStationCollect.setImageResource(R.drawable.ic_charge_info_cellect);
                }

                @Override
                public void failed(int errorNo, String strMsg) {
                    T.showShort(mContext, strMsg);
                }
            });
        }
    }
}
