/*
 * Hosts a two-tab station page, basic info and charging piles, on a FragmentActivity whose views
 * are bound by xUtils in onCreate. initData copies the station number and user location from the
 * intent into static MapConstants fields, builds the tabs and shows a "导航" header button only
 * while the detail tab is active. getStationInfo lets a detail fragment fetch the station from the
 * server behind a non-cancellable wait dialog, store the result in the static stationInfo field
 * and then refresh itself. Leaving through navigation or back sets result code 105 or 106.
 */
package cn.com.evtevia.icharge.activities.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.StationInfoBean;
import cn.com.evtevia.icharge.dialog.WaitDialog;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.utils.T;

import com.baidu.mapapi.model.LatLng;
import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_map_station2)
public class StationInfoActivity1 extends FragmentActivity {


    private Context mContext;


    /**
     * Static, so the fetched bean outlives this instance and can be read without an activity
     * reference; updataStationData overwrites it on every successful fetch.
     */
    public static StationInfoBean stationInfo = new StationInfoBean();

    private WaitDialog mWaitDialog;

    private LatLng currentloc;//当前位置
    private String term_id;//充电站编号

    private FragmentTabHost mTabHost;
    private String[] tab_tags = new String[]{"basic","detail"};
    private String[] tab_indicators = new String[]{"基本信息","查看充电桩"};
    private Class[] tab_fragment = new Class[]{FragmentStationBasic.class,FragmentStationDetail.class};

    @ViewInject(R.id.tv_header_left)
    private TextView tvBack;
    @ViewInject(R.id.tv_header_middle)
    private TextView tvHeader;
    @ViewInject(R.id.tv_header_right)
    private TextView tvRight;

    private boolean isFirstIn = true;
    private boolean notLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the @ContentView layout and binds the @ViewInject fields, so it must run before
        // initView, which uses them and looks up the tab host.
        x.view().inject(this);
        mContext = this;
        initView();
        initData();
    }

    private void initView() {
        tvBack.setText("返回");
        tvHeader.setText("充电站信息");
        tvRight.setVisibility(View.INVISIBLE);

        mTabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);

        mWaitDialog = new WaitDialog(mContext);
        // Not cancellable, so the user cannot dismiss it while a request is running; both
        // callbacks dismiss it.
        mWaitDialog.setCancelable(false);

    }



    private void initData() {


        Bundle bundle = getIntent().getExtras();

        // Also written to MapConstants, so other code can read the current station and location
        // without this activity.
        MapConstants.term_id = bundle.getString("term_id");
        MapConstants.custom_loction = new LatLng(bundle.getDouble("lat",0),bundle.getDouble("lng",0));
        term_id = MapConstants.term_id;
        currentloc = MapConstants.custom_loction;



        initTabView(isFirstIn);

        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {

                // Tab ids are the tab_tags values, so "basic" hides the header button and the
                // other tab shows it as navigation.
                if ("basic".equals(tabId)) {
                    tvRight.setVisibility(View.INVISIBLE);
                }else {
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("导航");
                }
            }
        });

        // The header button is visible only on the detail tab, so this path runs from there and
        // returns 105.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBackIntent(1);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // notLogin is set when no customer number is present and stays set afterwards.
        if (TextUtils.isEmpty(Constants.CUSTOM_NO)){
            notLogin = true;
        }
        if (notLogin){
            if (!TextUtils.isEmpty(Constants.CUSTOM_NO)){

            }
        }
    }

    //获取基本信息
    public void getStationInfo(final FragmentStationDetail fragment){
        mWaitDialog.show();

        HttpService service = new HttpService(mContext);
        // Sends the customer number from Constants along with the station id taken from the
        // intent.
        service.getStationInfo(Constants.CUSTOM_NO, term_id,new BsHttpCallBack<StationInfoBean>() {

            @Override
            public void succeed(StationInfoBean stationInfoBean) {
                mWaitDialog.dismiss();
                updataStationData(stationInfoBean);
                // Runs after updataStationData, so the fragment's refresh sees the newly stored
                // bean.
                fragment.updata();
            }

            @Override
            public void failed(int resultCode, String message) {
                mWaitDialog.dismiss();
                T.showShort(mContext,message);
            }
        });
    }

    private void initTabView(boolean isFirst){
        // The three tab arrays are parallel and indexed together, and setup must come before any
        // addTab.
        if (isFirst){

            mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

            for (int i = 0; i < tab_indicators.length; i++) {

                TabHost.TabSpec tag = mTabHost.newTabSpec(tab_tags[i])
                        .setIndicator(tab_indicators[i]);

                mTabHost.addTab(tag, tab_fragment[i], null);
            }
        }
    }

    private void updataStationData(StationInfoBean stationInfo){

        // Assigns the static field through this, so every instance sees the update.
        this.stationInfo = stationInfo;
    }

    private StationInfoBean getStationTestData(){

        StationInfoBean stationInfoBean = new StationInfoBean();
        return stationInfoBean;
    }

    @Event({R.id.tv_header_left})
    private void backClick(View view) {

        setBackIntent(2);
        finish();
    }

    public void setBackIntent(int type){
        Intent intent = new Intent();
        if (type == 1){
            setResult(105,intent);
        }else {
            setResult(106,intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            setBackIntent(2);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
