/*
 * Shows the charge terminals of one station, filtered by name as the user types in the search box.
 * The station bean arrives with the launching intent. Matches are copied into listtemp, which the
 * list adapter shows. The adapter calls back here to set or cancel an order reminder on a
 * terminal, to reserve or cancel a gun, and to start charging. Network actions go through
 * HttpService, and their success callbacks update the bean and the row views directly.
 */
package cn.com.evtevia.icharge.activities.map;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.charge.StartChargeActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoCzActivity;
import cn.com.evtevia.icharge.adapter.StationInfoChargeListAdapter;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.CancelOrderBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.StationInfoBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.LoginStateControl;
import cn.com.evtevia.icharge.utils.L;
import cn.com.evtevia.icharge.utils.T;

import com.obnetor.chargingpile.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：充电看桩情况 界面
 */
@ContentView(R.layout.activity_charge_info_filter)
public class ChargeInfoFilterActivity  extends BaseActivity implements  StationInfoChargeListAdapter.CallBack {

    @ViewInject(R.id.et_find)
    private EditText mEditText;
    @ViewInject(R.id.lv_search_result)
    private ListView mFilterResult;

    StationInfoBean mBean;
    /**
     * Replaced in init by the station bean's terminal list, so this initial empty list is never
     * searched.
     */
    List<StationInfoBean.Charge_info> listCharge = new ArrayList<>();
    /**
     * Handed to the adapter in init and only cleared and refilled in place, so positions taken
     * from the adapter always index this same list.
     */
    List<StationInfoBean.Charge_info> listtemp = new ArrayList<>();
    StationInfoChargeListAdapter stationAdapter;

    /**
     * 当前操作的桩ID
     */
    private String term_id;

    @Override
    public void init() {
        // Needs intent extras holding a StationInfoBean under the key "StationInfoBean"; without
        // extras getExtras() returns null and this line throws.
        mBean = (StationInfoBean) this.getIntent().getExtras().get("StationInfoBean");
        listCharge = mBean.getCharge_info();
        TextView back = (TextView) this.findViewById(R.id.tv_search_back);
        back.setText("返回");
        // The adapter starts on the empty filter list, so no terminal is shown until the user
        // types something.
        stationAdapter = new StationInfoChargeListAdapter(this,listtemp,this);
        mFilterResult.setAdapter(stationAdapter);
        //搜索监听
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                update(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Rebuilds listtemp from every terminal on each text change. Empty text shows nothing rather
     * than all terminals. For example, with terminals "A1", "A2" and "B1", typing "A" lists two
     * rows and deleting it lists none.
     */
    private void update(CharSequence s) {
        if(s.toString().isEmpty()){
            listtemp.clear();
            stationAdapter.refreshList(listtemp.size());
            return;
        }
        listtemp.clear();
        for (int i = 0; i < listCharge.size(); i++) {
            StationInfoBean.Charge_info station = listCharge.get(i);
            // A case-sensitive substring match on the terminal name, in the station's original
            // order.
            if (station.getTerm_name().contains(s)) {
                listtemp.add(station);
            }
        }

        stationAdapter.refreshList(listtemp.size());
    }

    @Event(value={R.id.tv_search_back,R.id.top_left_img})
    private void onClick(View v){
        switch (v.getId()) {
            case R.id.tv_search_back://返回
                finish();
                break;

        }
    }


    @Override
    public void startReservationOrCancelReservation(int position, View view) {
        // The row index is read from the view's tag, which must be an Integer. The terminal id is
        // kept in term_id because startAlart sends it.
        int index = (Integer) view.getTag();//条目位置
        term_id = listtemp.get(index).getTerm_id();  // 该桩ID
        int reminds=stationAdapter.getItem(index).getCharge_order_remind();
        // A flag of 1 asks the server to set the reminder and 2 asks it to cancel. Any other value
        // sends nothing.
        if(reminds==1){
            startAlart(index,reminds);
        }else if(reminds==2){
            startAlart(index,reminds);
        }
        // Redraws at once, before the reminder request answers; the success callback redraws again
        // after flipping the flag.
        stationAdapter.notifyDataSetChanged();
    }

    /**
     * 设置或取消预约提醒
     */
    private void startAlart(final int positon, final int remind) {
        // The bean is captured now, so the callback updates this terminal even if listtemp is
        // refiltered before the reply comes.
        final StationInfoBean.Charge_info item = listtemp.get(positon);
        if(remind==1){
            // On success the flag becomes 2, so the next tap on this terminal cancels the
            // reminder.
            new HttpService(this).setOrderAlter(Constants.CUSTOM_NO, Constants.DEVICE_ID, term_id, new BsHttpCallBack<NullBean>() {
                @Override
                public void succeed(NullBean result) {
                    T.showShort(ChargeInfoFilterActivity.this,"预约提醒设置成功！");
                    item.setCharge_order_remind(2);
                    stationAdapter.notifyDataSetChanged();
                }

                @Override
                public void failed(int code, String msg) {
                    T.showShort(ChargeInfoFilterActivity.this,msg);
                }
            });
        }else {
            // On success the flag goes back to 1, so the next tap sets the reminder again.
            new HttpService(this).setCancleOrderAlter(Constants.CUSTOM_NO, Constants.DEVICE_ID, term_id, new BsHttpCallBack<NullBean>() {
                @Override
                public void succeed(NullBean result) {
                    T.showShort(ChargeInfoFilterActivity.this,"已经取消预约提醒设置！");
                    item.setCharge_order_remind(1);
                    stationAdapter.notifyDataSetChanged();
                }

                @Override
                public void failed(int code, String msg) {
                    T.showShort(ChargeInfoFilterActivity.this,msg);
                }
            });
        }

    }

    @Override
    public void startOrderOrCancelOrder(final TextView tv, final ImageView iv, final ImageView bt, final String term_id, final StationInfoBean.Charge_info.Gun_info bean) {
        final String gun_id=bean.getGid();
        final String lock_status = bean.getLock_status();
        // The icon's tag holds a Boolean: true means the gun can be reserved, false means it is
        // reserved. The success handlers flip it, so taps alternate between reserving and
        // cancelling.
        boolean ordeStatus = (boolean) iv.getTag();
        L.i("TAG","当前按钮点击后的状态="+ordeStatus);
        if(ordeStatus){
            L.i("TAG","预约信息:Term_id="+term_id+";Gun_id="+gun_id);
            //未预约
            //先判断一下登录状态
            new LoginStateControl(this, "预约", new LoginStateControl.UserLoginControlListener() {
                @Override
                public void hasLogin() {
                    // Sent only after LoginStateControl reports the user is logged in; notLogin
                    // does nothing here.
                    new HttpService(ChargeInfoFilterActivity.this).orderRequest(Constants.CUSTOM_NO,Constants.DEVICE_ID,term_id,gun_id,10,10,new BsHttpCallBack<String>() {
                        @Override
                        public void succeed(String result) {
                            // Marks the gun as status 1, owned by this user's number. It then
                            // saves the gun data under the station name held in MapConstants and
                            // switches the row to "my reservation" with the start button shown.
                            bean.setGstatus(1);
                            bean.setOcnum(Constants.CUSTOM_NO);
                            showToast("预约成功！");
                            MapConstants.saveChargeGunData(ChargeInfoFilterActivity.this,MapConstants.term_name, term_id,gun_id,lock_status);
                            tv.setText("我的预约");
                            iv.setImageResource(R.drawable.ic_button_check);
                            iv.setTag(false);
                            bt.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void failed(int code, String msg) {
                            // Code 24 opens a dialog whose positive button goes to the recharge
                            // screen. Every other failure just shows the server message.
                            if (code == 24){
                                showDialog(msg, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //跳转去充值页面
                                        Intent intent = new Intent(ChargeInfoFilterActivity.this, MyInfoCzActivity.class);
                                        startActivity(intent);
                                    }
                                });

                            }else {
                                showToast(msg);
                            }
                        }
                    });
                }

                @Override
                public void notLogin() {

                }
            });

        }else {
            L.i("TAG","取消预约信息:Term_id="+term_id+";Gun_id="+gun_id);
            //取消预约
            new HttpService(this).cancelOrder(Constants.CUSTOM_NO, Constants.DEVICE_ID, term_id, gun_id, "", new BsHttpCallBack<CancelOrderBean>() {
                @Override
                public void succeed(CancelOrderBean result) {
                    bean.setGstatus(2);
                    bean.setOcnum("");
                    // The gun bean is marked cancelled, and the saved gun data, label, icon, tag
                    // and button are reset whatever the remaining count is.
                    if(result.getRemind_count()>=0){
                        if(result.getRemind_count()==0){
                            showToast("取消预约成功，您本月已经爽约"+result.getCancel_count()+"次，预约额度已经用完！");
                        }else {
                            showToast("取消预约成功，您本月已经爽约"+result.getCancel_count()+"次，本月还剩余"+result.getRemind_count()+"次违约机会！");
                        }
                    }else {
                        showToast("取消预约成功，您本月已经爽约"+result.getCancel_count()+"次，本月还剩余"+result.getRemind_count()+"次违约机会！");
                    }
                    //修改预约情况
                    MapConstants.removeChargeGunData(ChargeInfoFilterActivity.this);
                    tv.setText("空闲");
                    iv.setImageResource(R.drawable.ic_button_uncheck);
                    iv.setTag(true);
                    bt.setVisibility(View.INVISIBLE);
                }

                @Override
                public void failed(int code, String msg) {
                    showToast(msg);
                }
            });
        }

    }

    @Override
    public void startCharge(String term_name, String term_id, String gun_id, boolean isReserve, String lock_status) {
        L.i("TAG","点击充电按钮：桩名字="+term_name+";桩ID="+term_id+";枪id="+gun_id+"是否是预约="+isReserve);
        // The terminal and gun are saved before launching the charge screen, since the intent
        // carries only the isReserve flag. finish then closes this screen.
        MapConstants.saveChargeGunData(mContext,term_name, term_id,gun_id,lock_status);
        Intent intent = new Intent();
        intent.setClass(this, StartChargeActivity.class);
        intent.putExtra("isReserve",isReserve);
        startActivity(intent);
        finish();
    }

    /**
     * The negative button has no listener and only closes the dialog. The positive button runs the
     * listener the caller passes.
     */
    private void showDialog(String msg, DialogInterface.OnClickListener listener){
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setNegativeButton("取消",null)
                .setPositiveButton("去充值",listener)
                .create()
                .show();
    }
}
