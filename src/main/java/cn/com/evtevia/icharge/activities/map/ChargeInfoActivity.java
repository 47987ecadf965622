/*
 * Shows one charging pile's details, loaded by the term_id from the launching Intent, and lets the
 * user favorite it, toggle fault alerts, expand two price lists and book or start charging on a
 * gun. init reads the extras, then getChargeData requests the pile and updata fills the views, the
 * adapters and the state fields isCollect and isChargeOrderRemind. Later clicks read those fields
 * to choose which request to send, and only a success callback changes them, so a failed request
 * leaves the old state and icon. startOrderOrCancelOrder, startCharge and getGunStatus are public,
 * and this activity is handed to the gun list's PileInfoAdapter.
 */
package cn.com.evtevia.icharge.activities.map;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.charge.StartChargeActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoCzActivity;
import cn.com.evtevia.icharge.adapter.ChargeInfoParkAdapter;
import cn.com.evtevia.icharge.adapter.ChargeInfoTimeAdapter;
import cn.com.evtevia.icharge.adapter.PileInfoAdapter;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.CancelOrderBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.PileInfoBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.BannerImageLoader;
import cn.com.evtevia.icharge.tools.LoginStateControl;
import cn.com.evtevia.icharge.utils.L;
import cn.com.evtevia.icharge.utils.T;

import com.baidu.mapapi.model.LatLng;
import com.obnetor.chargingpile.R;
import com.youth.banner.Banner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_charge_info)
public class ChargeInfoActivity extends BaseActivity {

    @ViewInject(R.id.tv_header_left)
    private TextView tvBack;//返回
    @ViewInject(R.id.tv_header_middle)
    private TextView tvHeader;//标题
    @ViewInject(R.id.tv_header_right)
    private TextView tvRight;//右侧

    @ViewInject(R.id.list_charge_info)  //充电详情的ListView
    ListView lvGun;
    /**
     * Rebuilt in updata on each load, with this activity and the bean's gun and order data.
     */
    PileInfoAdapter gunAdapter;

    @ViewInject(R.id.iv_station_charge_navi)//导航
    ImageView ivChargeNavi;

    @ViewInject(R.id.iv_charge_collect)
    ImageView ivChargeCollect;

    @ViewInject(R.id.tv_station_charge_name)
    TextView tvChargeName;//充电桩名字

    @ViewInject(R.id.tv_station_charge_info_loc)
    TextView tvChargeLoc;//充电桩地址

    @ViewInject(R.id.tv_station_charge_info_dis)//充电桩距离
            TextView tvChargeDis;

    @ViewInject(R.id.tv_charge_type)
    TextView tvChargeType;//充电类型：交流or直流

    private int isCollect = 0;//收藏状态，点击时据此决定操作：1：未收藏，点击收藏；其他：已收藏，点击取消收藏

    @ViewInject(R.id.iv_charge_time_price)
    ImageView ivChargeTimePrice;//充电时间金字塔
    @ViewInject(R.id.lv_charge_time_price)//充电时间金字塔的list
            ListView lvChargeTimePrice;
    ChargeInfoTimeAdapter timeAdapter;

    /**
     * Flipped only in clickEvent, together with the arrow icon and the list's visibility, so the
     * three stay in step.
     */
    private boolean isChargeTimePrice = false;//充电时间金字塔的下拉状态

    @ViewInject(R.id.iv_charge_park_price)
    ImageView ivChargeParkPrice;//停车花费金字塔
    @ViewInject(R.id.lv_charge_park_price)
    ListView lvChargeParkPrice;//停车花费金字塔list
    ChargeInfoParkAdapter parkAdapter;

    private boolean isChargeParkPrice = false;//停车花费下拉状态

    @ViewInject(R.id.tv_open_time)
    TextView tvOpenTime;//营业时间
    /**
     * Set from the server's charge_order_remind in updata, where 1 means off, and flipped only
     * when an alert request succeeds; clickEvent passes it to startChargeOrderRemind to choose
     * between enabling and cancelling.
     */
    private boolean isChargeOrderRemind = false;//故障预警提醒的状态
    /**
     * These lists are replaced by the bean's own lists in updata; the empty ones only stand until
     * the first response.
     */
    List<PileInfoBean.Charge_price_info> listTimePrice = new ArrayList<>();
    List<PileInfoBean.Service_charge> listServicePrice = new ArrayList<>();
    List<PileInfoBean.Parking_fee> listParkPrice = new ArrayList<>();

    /**
     * Read from the Intent extras and sent with every request this screen makes.
     */
    private String term_id;//充电桩id
    /**
     * Built from the "lat" and "lng" extras, each 0 when absent, and used only to show the
     * distance in updata.
     */
    private LatLng currentloc;

    @ViewInject(R.id.banner)
    Banner mBanner;
    private ArrayList<String> imageUrls = new ArrayList<>();//轮播图


    /**
     * Views are set up before initData starts the request, so the header and banner exist before
     * the reply fills them.
     */
    @Override
    public void init() {
        mContext = this;
        initView();  //布局初始化
        initData();  //基本数据初始化
    }

    private void initView() {//布局初始化
        tvBack.setText("返回");
        tvHeader.setText("充电桩信息");
        // The right header button is the fault-alert toggle; it shows the off icon until updata
        // applies the server's state.
        tvRight.setBackgroundResource(R.drawable.ic_alarm_nomarl);

        //设置图片加载器
        mBanner.setImageLoader(new BannerImageLoader());
        //设置图片网络地址
        mBanner.setImages(imageUrls);
        //开始轮播
        mBanner.start();
    }


    private void initData() {//基本数据初始化
        // Requires the launching Intent to carry extras, because getExtras returns null when there
        // is no Bundle.
        term_id = getIntent().getExtras().getString("term_id");
        currentloc= new LatLng(getIntent().getExtras().getDouble("lat", 0),getIntent().getExtras().getDouble("lng", 0));
        getChargeData();
    }

    private void getChargeData() {//获取数据并赋值控件
        // The request is asynchronous: the views keep their layout defaults until succeed calls
        // updata, and a failure only shows the server message.
        new HttpService(ChargeInfoActivity.this).getOnePileInfo(Constants.CUSTOM_NO, term_id, new BsHttpCallBack<PileInfoBean>() {
            @Override
            public void succeed(PileInfoBean bean) {
                updata(bean);
            }

            @Override
            public void failed(int errorCode, final String message) {
                showToast(message);
            }
        });
    }

    /**
     * One handler serves five views; xUtils routes each click here and the switch picks the action
     * by view id.
     */
    @Event({R.id.iv_station_charge_navi, R.id.iv_charge_collect,R.id.iv_charge_park_price, R.id.iv_charge_time_price,
            R.id.tv_header_right})
    private void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_charge_collect://充电桩收藏or取消收藏
                // Both branches pass the current isCollect, and startCollectOrCancel branches on
                // it again, so a value of 1 sends a favorite request and any other value sends a
                // cancel.
                if (isCollect == 1) {//未收藏状态下的收藏
                    startCollectOrCancel(isCollect, Constants.CUSTOM_NO, term_id,1);
                } else {//收藏状态下的取消收藏
                    startCollectOrCancel(isCollect, Constants.CUSTOM_NO, term_id,1);
                }
                break;
            case R.id.iv_charge_time_price://计费规则的下拉菜单-时间的金字塔
                // An open list is collapsed and a closed one expanded; the flag, arrow and
                // visibility change together.
                if (isChargeTimePrice) {
                    ivChargeTimePrice.setImageResource(R.drawable.ic_arrow_down_blue);
                    isChargeTimePrice = false;
                    lvChargeTimePrice.setVisibility(View.GONE);
                } else {
                    ivChargeTimePrice.setImageResource(R.drawable.ic_arrow_up_blue);
                    isChargeTimePrice = true;
                    lvChargeTimePrice.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_charge_park_price://计费规则的下拉菜单-停车的金字塔
                if (isChargeParkPrice) {
                    ivChargeParkPrice.setImageResource(R.drawable.ic_arrow_down_blue);
                    isChargeParkPrice = false;
                    lvChargeParkPrice.setVisibility(View.GONE);
                } else {
                    ivChargeParkPrice.setImageResource(R.drawable.ic_arrow_up_blue);
                    isChargeParkPrice = true;
                    lvChargeParkPrice.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_station_charge_navi://导航
                // Returns result code 103 to the caller and closes, instead of starting navigation
                // on this screen.
                setBackIntent(1);
                finish();
                break;
            case R.id.tv_header_right://开启或取消电站故障预警
                startChargeOrderRemind(isChargeOrderRemind, Constants.CUSTOM_NO, term_id);
                break;

            default:
                break;
        }
    }

    /**
     * 开启或取消电站故障预警
     *
     * @param isChargeOrderRemind 当前是否已开启故障预警
     * @param custom_no
     * @param term_id
     */
    private void startChargeOrderRemind(boolean isChargeOrderRemind, String custom_no, String term_id) {
        // The parameter shadows the field, so the callbacks write the field through
        // ChargeInfoActivity.this.
        if (isChargeOrderRemind) {//取消该电站故障预警
            new HttpService(mContext).setCancleOrderAlter(custom_no, Constants.DEVICE_ID, term_id, new BsHttpCallBack<NullBean>() {
                @Override
                public void succeed(NullBean bean) {
                    ChargeInfoActivity.this.isChargeOrderRemind = false;
                    tvRight.setBackgroundResource(R.drawable.ic_alarm_nomarl);
                }

                @Override
                public void failed(int errorCode, final String message) {
                    T.showShort(mContext, message);
                }
            });
        } else {//开启该电站故障预警
            new HttpService(mContext).setOrderAlter(custom_no, Constants.DEVICE_ID, term_id, new BsHttpCallBack<NullBean>() {
                @Override
                public void succeed(NullBean bean) {
                    ChargeInfoActivity.this.isChargeOrderRemind = true;
                    tvRight.setBackgroundResource(R.drawable.ic_alarm_select);
                }

                @Override
                public void failed(int errorCode, final String message) {
                    T.showShort(mContext, message);
                }
            });
        }
    }


    /**
     * 收藏电站
     * 根据状态进行收藏或者取消收藏
     * 1为收藏，其他为取消收藏
     */
    private void startCollectOrCancel(final int isCollect, String CUSTOM_NO, String term_id,int doc) {
        // On favorite success isCollect becomes 2, and any value other than 1 counts as favorited,
        // so the next tap cancels; on cancel success it goes back to 1.
        if (isCollect == 1) {
            new HttpService(mContext).favoritePile(CUSTOM_NO, Constants.DEVICE_ID, term_id, doc, new BsHttpCallBack<NullBean>() {
                @Override
                public void succeed(NullBean bean) {
                    showToast("收藏成功!");
                    ChargeInfoActivity.this.isCollect = 2;
                    ivChargeCollect.setImageResource(R.drawable.ic_charge_info_cellect_choose);
                }

                @Override
                public void failed(int errorCode, final String message) {
                    showToast(message);
                }
            });
        } else {
            new HttpService(mContext).cancleFavoritePile(CUSTOM_NO, Constants.DEVICE_ID, term_id, doc, new BsHttpCallBack<NullBean>() {
                @Override
                public void succeed(NullBean bean) {
                    showToast("取消收藏!");
                    ChargeInfoActivity.this.isCollect = 1;
                    ivChargeCollect.setImageResource(R.drawable.ic_charge_info_cellect);
                }

                @Override
                public void failed(int errorCode, final String message) {
                    showToast(message);
                }
            });
        }
    }

    /**
     * 预约/取消预约
     *
     * @param tvOrder
     * @param ivOrder
     * @param gun_id
     */
    public void startOrderOrCancelOrder(final TextView tvOrder, final ImageView ivOrder, String gun_id,
            final String lock_status) {
        // The tag on ivOrder must hold a Boolean: true means this tap books, false means it
        // cancels. A missing tag makes the unboxing cast throw.
        final boolean isOrder = (boolean) ivOrder.getTag();
        L.i("TAG", "当前按钮点击后的状态=" + isOrder);
        if (isOrder == true) {//预约
            L.i("TAG", "预约信息:Term_id=" + term_id + ";Gun_id=" + gun_id);
            //网络请求-预约
            new HttpService(mContext).orderRequest(Constants.CUSTOM_NO, Constants.DEVICE_ID, term_id, gun_id, 0
                    , 0, new BsHttpCallBack<String>() {
                        @Override
                        public void succeed(String jsonString) {
                            showToast("预约成功！");
                            // 保存数据到本地
                            MapConstants.saveChargeGunData(mContext, MapConstants.term_name,
                                    term_id, gun_id, lock_status);
                            tvOrder.setText("我的预约");
                            ivOrder.setImageResource(R.drawable.ic_button_check);
                            // The tag flips to false so the next tap on this row cancels the
                            // booking.
                            ivOrder.setTag(false);
                        }

                        @Override
                        public void failed(int errorCode, final String message) {
                            // For code 24 a dialog's positive button opens MyInfoCzActivity, and
                            // the return keeps the plain toast from also showing; any other code
                            // only shows the message.
                            if (errorCode == 24) {//提示去充值
                                showDialog(message, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(ChargeInfoActivity.this, MyInfoCzActivity.class);
                                        startActivity(intent);
                                    }
                                });
                                return;
                            }
                            showToast(message);
                        }
                    });
        } else {
            L.i("TAG", "取消预约信息:Term_id=" + term_id + ";Gun_id=" + gun_id);
            new HttpService(mContext).cancelOrder(Constants.CUSTOM_NO, Constants.DEVICE_ID, term_id, gun_id, "", new BsHttpCallBack<CancelOrderBean>() {
                @Override
                public void succeed(CancelOrderBean bean) {
                    // Any count updates the views and clears the saved gun; 0 means this month's
                    // quota is used up.
                    if (bean.getRemind_count() >= 0) {
                        // For example cancel_count 3 with remind_count 0 shows that the quota is
                        // used up, while remind_count 2 reports 2 chances left.
                        if (bean.getRemind_count() == 0) {
                            showToast("取消预约成功，您本月已经爽约" + bean.getCancel_count() + "次，预约额度已经用完！");
                        } else {
                            showToast("取消预约成功，您本月已经爽约" + bean.getCancel_count() + "次，本月还剩余"
                                    + bean.getRemind_count() + "次违约机会！");
                        }
                    } else {
                        showToast("取消预约成功，您本月已经爽约" + bean.getCancel_count() + "次，本月还剩余"
                                + bean.getRemind_count() + "次违约机会！");
                    }
                    // 移除本地的充电桩信息
                    MapConstants.removeChargeGunData(mContext);
                    // Resets the row to the free state and sets the tag back to true, so the next
                    // tap books again.
                    tvOrder.setText("空闲");
                    ivOrder.setImageResource(R.drawable.ic_button_uncheck);
                    ivOrder.setTag(true);
                }

                @Override
                public void failed(int errorCode, final String message) {
                    showToast(message);
                }
            });
        }
    }

    /**
     * Fills every view from one response and also stores term_name in the static
     * MapConstants.term_name, which the booking and charging paths later save with the gun data.
     */
    private void updata(PileInfoBean bean) {
        MapConstants.term_name = bean.getTerm_name();
        tvChargeName.setText(bean.getTerm_name());
        tvChargeLoc.setText(bean.getLocation());
        LatLng l = new LatLng(bean.getLatitude(), bean.getLongitude());
        // Distance runs from currentloc to the pile; when the lat and lng extras were missing it
        // is measured from (0, 0).
        tvChargeDis.setText("距" + MapConstants.double2String(currentloc, l));
        int type = bean.getTerm_type();//充电类型
        // term_type 1 is shown as DC and any other value as AC.
        if (type == 1) {//直流
            tvChargeType.setText(R.string.dc);
        } else {
            tvChargeType.setText(R.string.ac);
        }
        isCollect = bean.getCharge_collect();//1：未收藏，其他：已收藏
        if (isCollect == 1) {
            ivChargeCollect.setImageResource(R.drawable.ic_charge_info_cellect);
        } else {
            ivChargeCollect.setImageResource(R.drawable.ic_charge_info_cellect_choose);
        }
        // 充电桩故障报警预约
        int remindOrder = bean.getCharge_order_remind();
        // A server value of 1 means alerts are off; any other value is treated as on.
        if (remindOrder == 1) {
            isChargeOrderRemind = false;
            tvRight.setBackgroundResource(R.drawable.ic_alarm_nomarl);
        } else {
            isChargeOrderRemind = true;
            tvRight.setBackgroundResource(R.drawable.ic_alarm_select);
        }
        tvOpenTime.setText(bean.getOpen_time());
        // "##0.00" keeps two decimals and at least one integer digit, so a price string "1.5"
        // becomes "1.50元/度" and "0.5" becomes "0.50元/度".
        DecimalFormat df = new DecimalFormat("##0.00");
        listTimePrice = bean.getCharge_price_info();
        // Rewrites each item's price in place inside the bean's list; Float.valueOf throws
        // NumberFormatException if a price string is not numeric.
        for (int i = 0; i < listTimePrice.size(); i++) {
            listTimePrice.get(i).setCharge_price(df.format(Float.valueOf(listTimePrice.get(i).getCharge_price())) + "元/度");
        }

        listServicePrice = bean.getService_charge();
        for (int i = 0; i < listServicePrice.size(); i++) {
            listServicePrice.get(i).setSprice(df.format(Float.valueOf(listServicePrice.get(i).getSprice())) + "元/度");
        }

        // Parking fees reach their adapter as received, with no number formatting.
        listParkPrice = bean.getParking_fee();
        //计费规则金字塔价格适配
        timeAdapter = new ChargeInfoTimeAdapter(mContext, listTimePrice);
        lvChargeTimePrice.setAdapter(timeAdapter);
        //停费规则金字塔数据适配
        parkAdapter = new ChargeInfoParkAdapter(mContext, listParkPrice);
        lvChargeParkPrice.setAdapter(parkAdapter);
        //充电桩列表枪的数据适配
        gunAdapter = new PileInfoAdapter(mContext, bean.getGun_info(), this, bean.getCharge_order());
        lvGun.setAdapter(gunAdapter);
    }

    @Event(R.id.tv_header_left)
    private void backClick(View view) {
        // The header back button returns result code 104, meaning no navigation.
        setBackIntent(2);
        finish();
    }


    /**
     * The Intent carries no data; only the result code matters: 1 gives 103, any other value gives
     * 104.
     */
    private void setBackIntent(int i) {
        Intent intent = new Intent();
        if (i == 1) {//返回继续导航
            setResult(103, intent);
        } else {//返回 不进行导航
            setResult(104, intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key also returns 104, like the header button; returning true consumes
        // the key so the default handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setBackIntent(2);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 去充电按钮
     */
    public void startCharge(final String gun_id,final boolean isReserve,final String lock_status) {
          // Only hasLogin acts; notLogin is empty, so a tap while logged out does nothing further
          // here.
          new LoginStateControl(mContext, "充电", new LoginStateControl.UserLoginControlListener() {
          @Override
          public void hasLogin() {
              // 保存数据
              L.i("TAG", "点击充电按钮：桩名字=" + MapConstants.term_name + ";桩ID=" + term_id + ";枪id="
                      + gun_id + "是否是预约=" + isReserve);
              // The gun data is saved before StartChargeActivity starts, since that Intent only
              // carries isReserve; finish then closes this screen, so going back from charging
              // does not land here.
              MapConstants.saveChargeGunData(mContext, MapConstants.term_name, term_id, gun_id,
                      lock_status);
              Intent intent = new Intent();
              intent.setClass(mContext, StartChargeActivity.class);
              intent.putExtra("isReserve", isReserve);
              startActivity(intent);
              finish();
          }

          @Override
          public void notLogin() {
          }
      });
    }

    /**
     * The negative button has a null listener and only dismisses; the positive button runs the
     * given listener.
     */
    private void showDialog(String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("去充值", listener)
                .create().show();
    }

    /**
     * Codes 1 to 4 and 6 have names; 0, 5 or any other code keeps the default "离线", so
     * getGunStatus(5) returns "离线".
     */
    public String getGunStatus(int gun_state) {
        String str = "离线";
        switch (gun_state) {
            case 1:
                str = "预约";
                break;
            case 2:
                str = "空闲";
                break;
            case 3:
                str = "故障";
                break;
            case 4:
                str = "充电中";
                break;
            case 6:
                str = "升级";
                break;
            default:
                break;
        }
        return str;
    }
}
