/*
 * Shows the charging piles of the station held in StationInfoActivity1.stationInfo as a list, and
 * handles the adapter's callbacks for reminders, reservations and starting a charge.
 * onActivityCreated records whether a customer number is set, then updata binds the list;
 * updataFragmentStationDetailUIs refreshes it later and relies on updata having built the adapter.
 * Reminder and reservation requests go through HttpService and, on success, change the charge or
 * gun bean and the row's views in place, so the list shows the new state without reloading. A
 * reservation made while isLogin is false instead asks the host to reload station info, so the
 * host must be a StationInfoActivity1.
 */
package cn.com.evtevia.icharge.activities.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evtevia.icharge.activities.charge.StartChargeActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoCzActivity;
import cn.com.evtevia.icharge.adapter.StationInfoChargeListAdapter;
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
import org.xutils.x;

@ContentView(R.layout.activity_station_info_detail)
public class FragmentStationDetail extends Fragment implements StationInfoChargeListAdapter.CallBack {

	@ViewInject(R.id.lv_station_detail)
	ListView lvStationDetail;

	/**
	 * Starts empty and is replaced by the bean's own list in updata, so this field and the adapter
	 * share one list that startAlart updates by row index.
	 */
	List<StationInfoBean.Charge_info> listCharge = new ArrayList<StationInfoBean.Charge_info>();

	StationInfoChargeListAdapter stationAdapter;

	private Context mContext;

	/**
	 * Set on each reminder tap and read by the request that startAlart then sends.
	 */
	private String term_id;

	/**
	 * One Toast reused by showToast, so a new message replaces the one on screen instead of
	 * queuing behind it.
	 */
	private Toast mToast;
	/**
	 * Last station bean read by updata; search opens the filter screen only once this is set.
	 */
	StationInfoBean info;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = x.view().inject(this, inflater, container);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must come before initData, since the adapter and every HTTP call use mContext.
		mContext = getActivity();
		initView();
		initData();
	}

	@Event(R.id.btn_search)
	private void search(View v) {
		if(info!=null){
			Intent intent = new Intent(mContext,ChargeInfoFilterActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("StationInfoBean", info);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
	//对应当前activity是否登陆
	private boolean isLogin = false;
	private void initData() {
		// Login is judged only by whether a customer number is present now; afterwards only the
		// reservation callbacks change isLogin.
		if(TextUtils.isEmpty(Constants.CUSTOM_NO)){
			isLogin = false;
		}else {
			isLogin = true;
		}
		updata();
	}
	/**
	 * 更新UI
	 */
	public void updata() {
		// The station comes from a static field of StationInfoActivity1, which must be set before
		// this fragment is shown.
		info = StationInfoActivity1.stationInfo;
		// A null or empty pile list hides the list and leaves stationAdapter unset.
		if(info.getCharge_info()!=null && !info.getCharge_info().isEmpty()){
			lvStationDetail.setVisibility(View.VISIBLE);
			listCharge =info.getCharge_info();
			stationAdapter = new StationInfoChargeListAdapter(mContext, listCharge, this);
			lvStationDetail.setAdapter(stationAdapter);
		}else{
			lvStationDetail.setVisibility(View.GONE);
		}
	}
	/**
	 * Precondition: updata must already have built stationAdapter, which happens only when the
	 * first station data had piles.
	 */
	public void updataFragmentStationDetailUIs(StationInfoBean info2) {
		listCharge =info2.getCharge_info();
		stationAdapter.addAll(listCharge, true);
        stationAdapter.notifyDataSetChanged();
	}

	@Override
	public void startReservationOrCancelReservation( int position,View view) {
		// The row index is read from the view's tag, not from position, so the tag must hold an
		// Integer.
		int tag = (int)view.getTag();
		term_id = listCharge.get(tag).getTerm_id();
		// Any flag other than 1 or 2 sends no request but still refreshes the list.
		int remind_data = stationAdapter.getItem(tag).getCharge_order_remind();
		if(remind_data == 1){//1是没有设置预约提醒
			startAlart(tag,remind_data);
		}else if(remind_data == 2){//2是设置预约提醒
			startAlart(tag,remind_data);
		}
		stationAdapter.notifyDataSetChanged();
	}
	/**
	 * 是否开启预约提醒
	 */
	private void startAlart(final int position, int flag){
		// Flag 1 sends the set request, any other flag the cancel request; on success the item's
		// flag flips 1→2 or 2→1, so the next tap sends the opposite request.
		if(flag == 1){
			new HttpService(mContext).setOrderAlter(Constants.CUSTOM_NO,Constants.DEVICE_ID,term_id, new BsHttpCallBack<NullBean>() {

				@Override
				public void succeed(NullBean result) {
					T.showShort(mContext, "预约提醒设置成功！");
					// position is the row index captured when the tap was handled; the response
					// updates whatever item is at that index in listCharge.
					listCharge.get(position).setCharge_order_remind(2);
					stationAdapter.notifyDataSetChanged();

				}

				@Override
				public void failed(int errorstatus, String errorMsg) {
					T.showShort(mContext, errorMsg);
				}
			});
		}else{
			new HttpService(mContext).setCancleOrderAlter(Constants.CUSTOM_NO,Constants.DEVICE_ID,term_id, new BsHttpCallBack<NullBean>() {

				@Override
				public void succeed(NullBean result) {
					T.showShort(mContext, "已经取消预约提醒设置！");
					listCharge.get(position).setCharge_order_remind(1);
					stationAdapter.notifyDataSetChanged();

				}

				@Override
				public void failed(int errorstatus, String errorMsg) {
					T.showShort(mContext, errorMsg);
				}
			});
		}

	}
	public void showToast(String text) {
		// Null or empty text shows nothing.
		if (!TextUtils.isEmpty(text)) {
			if (null == mToast) {
				mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
			} else {
				mToast.setText(text);
			}
			mToast.show();
		}
	}
    //------------------------ 预约------------------------------------
    @Override
    public void startOrderOrCancelOrder(final TextView tv,final ImageView iv, final ImageView bt,final String term_id,final StationInfoBean.Charge_info.Gun_info bean) {
    	final String gun_id = bean.getGid();
    	final String lock_status = bean.getLock_status();
        // The Boolean tag on iv drives the action: true means the gun is free and a tap reserves
        // it, false means it is reserved and a tap cancels.
        boolean tag = (boolean)iv.getTag();
        L.i("TAG", "当前按钮点击后的状态="+tag);
        if(tag){
        	L.i("TAG","预约信息:Term_id="+term_id+";Gun_id="+gun_id);

        	// The request is sent only from hasLogin; notLogin does nothing here.
        	new LoginStateControl(mContext, "预约", new LoginStateControl.UserLoginControlListener() {

        		@Override
        		public void notLogin() {

        		}

        		@Override
        		public void hasLogin() {
        	        	//-------场站预约接口调用--------------------
        	        	new HttpService(mContext).orderRequest(Constants.CUSTOM_NO,Constants.DEVICE_ID, term_id, gun_id,10,10, new BsHttpCallBack<String>() {

        					@Override
        					public void succeed(String result) {
        						showToast("预约成功！");
        						// Marks the gun as reserved (status 1) by this customer and stores
        						// this pile and gun as the current one.
        						bean.setGstatus(1);
        						bean.setOcnum(Constants.CUSTOM_NO);
        						MapConstants.saveChargeGunData(mContext,MapConstants.term_name, term_id, gun_id,lock_status);
        						// If the fragment started logged in, the row switches in place to
        						// "My reservation" with its tag set to false; otherwise the host
        						// reloads station info into this fragment and isLogin becomes
        						// true, so later reservations update in place.
        						if(isLogin){
        							tv.setText("我的预约");
                                    iv.setImageResource(R.drawable.ic_button_check);
                                    iv.setTag(false);
        						}else {
        							isLogin = true;
        							((StationInfoActivity1)getActivity()).getStationInfo(FragmentStationDetail.this);
								}
        						bt.setVisibility(View.VISIBLE);
        					}

        					@Override
        					public void failed(int errorstatus, String errorMsg) {
        						// Status 24 also opens a dialog whose positive button goes to the
        						// top-up screen; the toast below is shown as well.
        						if(errorstatus == 24)
        							showDialog(errorMsg, new DialogInterface.OnClickListener() {

        								@Override
        								public void onClick(DialogInterface dialog, int which) {
        									Intent intent = new Intent(getActivity(),MyInfoCzActivity.class);
        									startActivity(intent);
        								}
        							});
        						// A failure while isLogin is false still sets it true and triggers
        						// the host reload.
        						if(!isLogin){
    								isLogin = true;
    								((StationInfoActivity1)getActivity()).getStationInfo(FragmentStationDetail.this);
    							}
        						showToast(errorMsg);
        					}
        				});
        		}
        	});

        }else{//预约状态,点击就是取消预约
        	L.i("TAG","取消预约信息:Term_id="+term_id+";Gun_id="+gun_id);
        	new HttpService(mContext).cancelOrder(Constants.CUSTOM_NO,Constants.DEVICE_ID, term_id, gun_id, "", new BsHttpCallBack<CancelOrderBean>() {

				@Override
				public void succeed(CancelOrderBean result) {
					// The bean is reset before the count is checked. The views and the stored gun
					// data are reset whatever the remind count is.
					bean.setGstatus(2);
					bean.setOcnum("");
					// A remind count of 0 says the quota is used up; any other count shows the
					// no-show count and the chances left.
					if (result.getRemind_count() >= 0) {

						if (result.getRemind_count() == 0) {
							showToast("取消预约成功，您本月已经爽约" + result.getCancel_count() + "次，预约额度已经用完！");
						} else {
							showToast("取消预约成功，您本月已经爽约" + result.getCancel_count()
									+ "次，本月还剩余" + result.getRemind_count() + "次违约机会！");
						}
					} else {
						showToast("取消预约成功，您本月已经爽约" + result.getCancel_count()
								+ "次，本月还剩余" + result.getRemind_count() + "次违约机会！");
					}
					// Clears the stored current gun and sets the row back to free with tag true,
					// so the next tap reserves again.
					MapConstants.removeChargeGunData(mContext);
					tv.setText("空闲");
					iv.setImageResource(R.drawable.ic_button_uncheck);
					iv.setTag(true);
					bt.setVisibility(View.INVISIBLE);
				}

				@Override
				public void failed(int errorstatus, String errorMsg) {
					showToast(errorMsg);
				}
			});
        }
    }
	@Override
	public void startCharge(final String term_name, final String term_id, final String gun_id,final boolean isReserve, final String lock_status) {
	
			// Only when logged in: stores the chosen pile and gun as the current gun, opens
			// StartChargeActivity and finishes the host, which must be a StationInfoActivity1.
			new LoginStateControl(mContext, "充电",
					new LoginStateControl.UserLoginControlListener() {

						@Override
						public void notLogin() {

						}

						@Override
						public void hasLogin() {
							L.i("TAG", "点击充电按钮：桩名字=" + term_name + ";桩ID="
									+ term_id + ";枪id=" + gun_id
									+ "是否是预约=" + isReserve);
							MapConstants.saveChargeGunData(mContext, term_name, term_id,
									gun_id,lock_status);
							Intent intent = new Intent();
							intent.setClass(mContext, StartChargeActivity.class);
							intent.putExtra("isReserve", isReserve);//如果是true说明是预约充电，false就是直接充电
							startActivity(intent);
							((StationInfoActivity1) getActivity()).finish();
						}
					});
	}

	/**
	 * The negative button only closes the dialog; the positive button runs listener.
	 */
	private void showDialog(String msg,DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(getActivity()).setTitle("提示")
                .setMessage(msg)
                .setNegativeButton("取消",null)
                .setPositiveButton("去充值", listener )
                .create()
                .show();
     }
	/**
	 * Does nothing; all views are already injected in onCreateView.
	 */
	private void initView() {

	}
}
