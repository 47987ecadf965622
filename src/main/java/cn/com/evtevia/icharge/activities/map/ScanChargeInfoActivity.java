/*
 * Shows details for one scanned charging pile and lets the user start charging on one of its guns.
 * Loading happens in order: initData reads the term_id extra and the current location, and
 * getChargeData fetches the pile info. updata then fills the name, distance, type and price lists,
 * and only after that does getScanResult fetch gun data, passing the pile's is_open value to
 * ScanChargeInfoAdapter along with this activity. toStartChargeActivity saves the chosen gun and
 * opens StartChargeActivity. showCancelOrderDialog runs a chain that queries the current
 * reservation, cancels it, then starts charging with the gun kept in the gun_id and lock_status
 * fields. The decline and blocked paths close the registered scan pages through
 * ActivitySwtitchControl.
 */
package cn.com.evtevia.icharge.activities.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.charge.StartChargeActivity;
import cn.com.evtevia.icharge.adapter.ChargeInfoParkAdapter;
import cn.com.evtevia.icharge.adapter.ChargeInfoTimeAdapter;
import cn.com.evtevia.icharge.adapter.ScanChargeInfoAdapter;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.CancelOrderBean;
import cn.com.evtevia.icharge.bean.NowOrderBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.PileInfoBean;
import cn.com.evtevia.icharge.bean.ScanResultBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.ActivitySwtitchControl;
import cn.com.evtevia.icharge.tools.BannerImageLoader;
import cn.com.evtevia.icharge.utils.L;

import com.baidu.mapapi.model.LatLng;
import com.obnetor.chargingpile.R;
import com.youth.banner.Banner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_scan_charge_info)
public class ScanChargeInfoActivity extends BaseActivity {

    @ViewInject(R.id.tv_header_left)
    private TextView tvBack;
    @ViewInject(R.id.tv_header_middle)
    private TextView tvHeader;
    @ViewInject(R.id.tv_station_charge_name)
    TextView tvChargeName;
    @ViewInject(R.id.tv_charge_type)
    TextView tvChargeType;//直流或交流
    @ViewInject(R.id.tv_station_charge_info_loc)
    TextView tvChargeLoc;//桩位置
    @ViewInject(R.id.tv_station_charge_info_dis)
    TextView tvChargeDis;//距离
    @ViewInject(R.id.tv_open_time)
    TextView tvOpenTime;
    @ViewInject(R.id.iv_charge_collect)
    ImageView ivChargeCollect;
    @ViewInject(R.id.banner)
    Banner mBanner;
    @ViewInject(R.id.include_daohang)
    RelativeLayout rlLyaout;
    ImageView ivDaohang;
    @ViewInject(R.id.list_scan_charge_info)
    ListView lvGun;
    /**
     * Favourite flag from the server: 1 means not favourited and any other value means favourited.
     * updata sets it, and the favourite callbacks switch it between 1 and 2.
     */
    private int isCollect = 0;//是否收藏 默认0
    @ViewInject(R.id.iv_charge_time_price)
    ImageView ivChargeTimePrice;
    @ViewInject(R.id.lv_charge_time_price)
    ListView lvChargeTimePrice;
    @ViewInject(R.id.iv_charge_park_price)
    ImageView ivChargeParkPrice;
    @ViewInject(R.id.lv_charge_park_price)
    ListView lvChargeParkPrice;

    /**
     * Expanded state of the two collapsible price lists; both start collapsed and clickEvent
     * toggles them.
     */
    private boolean isChargeTimePrice = false;
    private boolean isChargeParkPrice = false;

    ChargeInfoTimeAdapter timeAdapter;
    ChargeInfoParkAdapter parkAdapter;

    /**
     * updata replaces these lists wholesale with the lists held by PileInfoBean, after formatting
     * the prices in place.
     */
    List<PileInfoBean.Charge_price_info> listTimePrice = new ArrayList<>();
    List<PileInfoBean.Service_charge> listServicePrice = new ArrayList<>();
    List<PileInfoBean.Parking_fee> listParkPrice = new ArrayList<>();
    ScanChargeInfoAdapter gunAdapter;
    private String term_id, term_name;

    /**
     * Gun rows: each successful getScanResult appends one ScanResultBean and builds a new adapter
     * over the whole list.
     */
    List<ScanResultBean> listGun = new ArrayList<>();
    private LatLng currentloc;//当前位置
    /**
     * Result type from the scan lookup. A value of 4, while IS_MULTITASK is not 1, blocks the gun
     * list.
     */
    private int type;

    private ArrayList<String> imageUrls = new ArrayList<>();
    @Override
    public void init() {
        // mContext comes from BaseActivity and is set here, before initData builds HttpService
        // instances from it.
        mContext = this;
        initView();
        initData();
    }

    private void initView() {
        tvBack.setText("返回");
        tvHeader.setText("充电桩信息");
        // The navigation icon lives in the included layout, so it is found through rlLyaout rather
        // than injected. It and the favourite icon are both hidden on this screen.
        ivDaohang = (ImageView) rlLyaout.findViewById(R.id.iv_station_charge_navi);
        ivDaohang.setVisibility(View.GONE);
        ivChargeCollect.setVisibility(View.GONE);
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setImages(imageUrls);
        mBanner.start();
    }

    private void initData() {
        // getExtras is dereferenced directly, so this screen must be started with a term_id extra,
        // as QRScanActivity does.
        term_id = getIntent().getExtras().getString("term_id");
        // Copies the shared current location from MapConstants once; updata measures the distance
        // from this snapshot.
        currentloc = new LatLng(MapConstants.myCurrentlocation.latitude, MapConstants.myCurrentlocation.longitude);
        getChargeData();
    }

    private void getScanResult(final String is_open) {
        new HttpService(mContext).getScanResultBean(Constants.CUSTOM_NO, Constants.DEVICE_ID, term_id, new BsHttpCallBack<ScanResultBean>() {
            @Override
            public void succeed(ScanResultBean scanResultBean) {
                type = scanResultBean.getType();
                // In the blocked case no gun row is added, and the finishActivity notice becomes
                // the way out. Otherwise the bean joins listGun and a fresh adapter replaces the
                // old one.
                if (type == 4 && Constants.IS_MULTITASK != 1) {//不可多任务，直接finish当前页面
                    finishActivity();
                } else {
                    listGun.add(scanResultBean);
                    gunAdapter =
                            new ScanChargeInfoAdapter(mContext, listGun, ScanChargeInfoActivity.this, type, is_open);
                    lvGun.setAdapter(gunAdapter);
                }
            }

            @Override
            public void failed(int returnCode, String errMsg) {
                showToast(errMsg);
            }
        });
    }

    private void getChargeData() {
        new HttpService(mContext).getOnePileInfo(Constants.CUSTOM_NO, term_id, new BsHttpCallBack<PileInfoBean>() {
            @Override
            public void succeed(PileInfoBean pileInfoBean) {
                // updata runs before getScanResult so term_name and the price lists are set before
                // gun rows appear. If this first request fails, the chain stops and gun data is
                // never fetched.
                updata(pileInfoBean);
                getScanResult(pileInfoBean.getIs_open());
            }

            @Override
            public void failed(int returnCode, String errMsg) {
                showToast(errMsg);
            }
        });
    }

    @Event(value = {R.id.iv_charge_collect, R.id.iv_charge_time_price, R.id.iv_charge_park_price})
    private void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_charge_collect:
                if (isCollect == 1) {//未收藏
                    startCollectOrCancel(isCollect, Constants.CUSTOM_NO, term_id, 1);
                } else {//已收藏
                    startCollectOrCancel(isCollect, Constants.CUSTOM_NO, term_id, 1);
                }
                break;
            case R.id.iv_charge_time_price:
                // Each arrow toggles its list: expanded shows the up arrow with a VISIBLE list,
                // and collapsed shows the down arrow with a GONE list.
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
            case R.id.iv_charge_park_price:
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
        }
    }

    /**
     * 收藏或取消收藏接口
     *
     * @param isCollect  1未收藏，其他为已收藏
     */

    private void startCollectOrCancel(int isCollect, String cust_no, String term_id, int fav_status) {
        // isCollect equal to 1 favourites the pile and sets the field to 2 on success. Any other
        // value cancels and sets it back to 1, swapping the icon to match. The parameter shadows
        // the field, so the field changes only inside the callbacks.
        if (isCollect == 1) {
            new HttpService(mContext).favoritePile(cust_no, Constants.DEVICE_ID, term_id, fav_status, new BsHttpCallBack<NullBean>() {
                @Override
                public void succeed(NullBean nullBean) {
                    showToast("收藏成功!");
                    ScanChargeInfoActivity.this.isCollect = 2;
                    ivChargeCollect.setImageResource(R.drawable.ic_charge_info_cellect_choose);
                }

                @Override
                public void failed(int returnCode, String errMsg) {
                    showToast(errMsg);
                }
            });
        } else {
            new HttpService(mContext).cancleFavoritePile(cust_no, Constants.DEVICE_ID, term_id, fav_status, new BsHttpCallBack<NullBean>() {
                @Override
                public void succeed(NullBean nullBean) {
                    showToast("取消收藏!");
                    ScanChargeInfoActivity.this.isCollect = 1;
                    ivChargeCollect.setImageResource(R.drawable.ic_charge_info_cellect);
                }

                @Override
                public void failed(int returnCode, String errMsg) {
                    showToast(errMsg);
                }
            });
        }

    }

    /**
     * 更新UI界面
     */
    private void updata(PileInfoBean pileInfoBean) {
        // The name also goes into the static MapConstants.term_name and into term_name, which
        // toStartChargeActivity later saves.
        MapConstants.term_name = pileInfoBean.getTerm_name();
        term_name = pileInfoBean.getTerm_name();
        tvChargeName.setText(pileInfoBean.getTerm_name());
        tvChargeLoc.setText(pileInfoBean.getLocation());
        LatLng pileLocation = new LatLng(pileInfoBean.getLatitude(), pileInfoBean.getLongitude());
        // Distance runs from the initData snapshot to the pile's latitude and longitude and is
        // formatted by MapConstants.double2String.
        tvChargeDis.setText("距" + MapConstants.double2String(currentloc, pileLocation));
        // Term_type 1 is labelled DC; every other value, including 0, is labelled AC.
        if (pileInfoBean.getTerm_type() == 1) {
            tvChargeType.setText(R.string.dc);
        } else {
            tvChargeType.setText(R.string.ac);
        }
        isCollect = pileInfoBean.getCharge_collect();
        if (isCollect == 1) {
            ivChargeCollect.setImageResource(R.drawable.ic_charge_info_cellect);
        } else {
            ivChargeCollect.setImageResource(R.drawable.ic_charge_info_cellect_choose);
        }
        tvOpenTime.setText(pileInfoBean.getOpen_time());

        // Keeps two decimals and at least one integer digit, so a price string 1.5 becomes 1.50元/度
        // and .8 becomes 0.80元/度. Float.valueOf throws on a price string that is not numeric.
        DecimalFormat df = new DecimalFormat("##0.00");

        listTimePrice = pileInfoBean.getCharge_price_info();
        for (int i = 0; i < listTimePrice.size(); i++) {
            listTimePrice.get(i).setCharge_price(df.format(Float.valueOf(listTimePrice.get(i).getCharge_price())) +
                    "元/度");
        }

        listServicePrice = pileInfoBean.getService_charge();
        for (int i = 0; i < listServicePrice.size(); i++) {
            listServicePrice.get(i).setSprice(df.format(Float.valueOf(listServicePrice.get(i).getSprice())) + "元/度");
        }

        // Parking fees are passed to their adapter without formatting.
        listParkPrice = pileInfoBean.getParking_fee();

        timeAdapter = new ChargeInfoTimeAdapter(mContext, listTimePrice);
        lvChargeTimePrice.setAdapter(timeAdapter);

        parkAdapter = new ChargeInfoParkAdapter(mContext, listParkPrice);
        lvChargeParkPrice.setAdapter(parkAdapter);
    }

    @Event(value = {R.id.tv_header_left})
    private void backClick(View view) {
        finish();
    }

    public void toStartChargeActivity(String gunId, String lockStatus) {
        L.i("TAG", "点击充电按钮：桩名字=" + term_name + ";桩ID=" + term_id + ";枪id=" + gunId);
        // The pile and gun go through MapConstants.saveChargeGunData rather than intent extras;
        // the intent carries only isReserve=false.
        MapConstants.saveChargeGunData(mContext, term_name, term_id, gunId, lockStatus);
        ActivitySwtitchControl.getInstance().setScanPagesData(this);
        Intent intent = new Intent();
        intent.setClass(this, StartChargeActivity.class);
        intent.putExtra("isReserve", false);//是否为预约

        startActivity(intent);
    }

    /**
     * Holds the gun chosen in showCancelOrderDialog, because the cancel chain goes through two
     * async callbacks before toStartChargeActivity needs it.
     */
    private String gun_id, lock_status;

    /**
     * Cancels the reservation on the pile and gun that queryNowOrderPile reports, which can differ
     * from this page's term_id. On success it continues with the gun kept in the fields, not the
     * gun_id parameter.
     */
    public void CancelOrder(String term_id, final String gun_id) {
        new HttpService(this).cancelOrder(Constants.CUSTOM_NO, Constants.DEVICE_ID, term_id, gun_id, "", new BsHttpCallBack<CancelOrderBean>() {
            @Override
            public void succeed(CancelOrderBean cancelOrderBean) {
                showToast("取消预约成功");
                toStartChargeActivity(ScanChargeInfoActivity.this.gun_id, ScanChargeInfoActivity.this.lock_status);
            }

            @Override
            public void failed(int returnCode, String errMsg) {
                showToast(errMsg);
            }
        });
    }

    /**
     * First step of the cancel chain: fetch the current reservation, then pass its term and gun to
     * CancelOrder. On failure a fixed message is shown instead of errMsg.
     */
    public void queryNowOrderPile() {
        new HttpService(this).queryNowOrderPile(Constants.CUSTOM_NO, Constants.DEVICE_ID, new BsHttpCallBack<NowOrderBean>() {
            @Override
            public void succeed(NowOrderBean nowOrderBean) {
                CancelOrder(nowOrderBean.getTerm_id(), nowOrderBean.getGun_id());
            }

            @Override
            public void failed(int returnCode, String errMsg) {
                showToast("取消当前预约失败");
            }
        });
    }

    /**
     * Confirming stores the chosen gun and starts queryNowOrderPile, then CancelOrder, then
     * toStartChargeActivity. Declining registers this activity and closes the registered scan
     * pages.
     */
    public void showCancelOrderDialog(final String gun_id, final String lock_status) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("您当前扫码桩不是您的预约桩，继续充电将取消您的预约，您确定取消吗？").setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ScanChargeInfoActivity.this.gun_id = gun_id;
                        ScanChargeInfoActivity.this.lock_status = lock_status;
                        queryNowOrderPile();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivitySwtitchControl.getInstance().setScanPagesData(ScanChargeInfoActivity.this);
                ActivitySwtitchControl.getInstance().finishScanPages();
            }
        }).create().show();
    }

    /**
     * Called from getScanResult when type 4 blocks a second task; its OK button closes the scan
     * pages just as declining the cancel dialog does.
     */
    public void finishActivity() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("您当前有充电中任务。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivitySwtitchControl.getInstance().setScanPagesData(ScanChargeInfoActivity.this);
                ActivitySwtitchControl.getInstance().finishScanPages();
            }
        }).create().show();

    }
}
