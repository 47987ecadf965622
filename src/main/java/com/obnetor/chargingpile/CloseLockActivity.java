/*
 * Sends a close command for the parking lock, or a lock-fault report, and then polls the server
 * for the outcome. A close click calls closeLock, and a submit click calls uploadLockFaultInfo.
 * When either request succeeds, a message is posted to mHandler, which calls searchResult with
 * type "01" or "02". searchResult reposts the same message after 10 seconds while the status is
 * pending or the query fails. quireCount is reset by each click and limits how long the chain
 * runs. mDialog stays up during a close until a final status arrives.
 */
package com.obnetor.chargingpile;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.LockRepairAdapter;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.Bean213;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.dialog.WaitDialog;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 地锁关闭Activity 
 *
 */
@ContentView(R.layout.activity_close_lock)
public class CloseLockActivity extends BaseActivity {
	
	/* 关闭地锁结果查询 */
	protected static final int QUIRY_CLOSE_LOCK_RESULT = 0x000;
	
	/* 地锁故障上报结果查询 */
	protected static final int QUIRY_LOCK_REPAIR_RESULT = 0x001;

	@ViewInject(R.id.lock_btn_back)
	private TextView tcBack;
	
	@ViewInject(R.id.lock_close_lock)
	private TextView tvCloseLock;
	
	@ViewInject(R.id.rl_repari)
	private RelativeLayout rlRepair;
	
	@ViewInject(R.id.ll_repair)
	private LinearLayout llRepair;
	
	@ViewInject(R.id.lv_lock_repair)
	private ListView lvRepair;
	
	@ViewInject(R.id.tv_submit)
	private TextView tvSubmit;
	
	@ViewInject(R.id.imageView2)
	private ImageView ivDropDown;
	
	/* 动画 */
	private Animation animaIn, animaOut;
	private Handler mHandler;
	/**
	 * Counts the result queries in the current polling chain; each close or submit click resets it
	 * to 0.
	 */
	private int quireCount = 0;
	
	/* 故障解决方案列表 */
	private LockRepairAdapter lockAdapter;
	
	/* 地锁故障集合 */
	private List<String> list = new ArrayList<>();
	/**
	 * closeLock replaces this with a new dialog on every call, so the cancel calls in the
	 * callbacks reach the latest one.
	 */
	private WaitDialog mDialog;
	
	@Override
	public void init() {

		// Fault labels shown in the list; the tapped position is passed to the adapter's
		// updaSelect.
		list.add("不能上升");
		list.add("点击没反应");
		list.add("不能下降");
		lockAdapter = new LockRepairAdapter(this, list);
		lvRepair.setAdapter(lockAdapter);
		animaIn = AnimationUtils.loadAnimation(this, R.anim.bottom_in);
		animaOut = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
		// The fault-report results cancel it too, also when no close was asked for first.
		mDialog = new WaitDialog(this);
		// Built with the no-arg constructor, so it runs on the looper of the thread calling init.
		// Network callbacks post both message kinds, either at once or after a 10 second delay.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				
				switch (msg.what) {
				case QUIRY_CLOSE_LOCK_RESULT:
					// Trace: a count of 0, 1, 2 or 3 starts another query, so at most four run; at
					// 4 the close chain ends and the wait dialog is dismissed.
					if (quireCount <= 3) {
						quireCount++;
						searchResult("01");
					} else {
						mDialog.cancel();
						
					}
					
					break;
				case QUIRY_LOCK_REPAIR_RESULT:
					// The report chain also ends after four queries, but it does not touch the
					// dialog.
					if (quireCount <= 3) {
						quireCount++;
						searchResult("02");						
					}
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
		
	}
	
	@Override
	protected void onDestroy() {
		if (mHandler != null) {
			// Removing every pending poll message keeps delayed queries from starting after the
			// activity is destroyed.
			mHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}
	
	public void setTheme() {
		
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(0);
		}
	}
	
	@Event(value = {R.id.lock_btn_back, R.id.lock_close_lock, R.id.rl_repari, R.id.tv_submit, R.id.imageView2})
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.lock_btn_back:
			finish();
			break;
		case R.id.lock_close_lock:
			// Resetting the count gives this close attempt a fresh budget of four queries.
			quireCount = 0;
			closeLock();
			break;
		case R.id.rl_repari:
			/* 打开故障列表 */
			llRepair.setVisibility(View.VISIBLE);
			llRepair.startAnimation(animaIn);
			break;
		case R.id.tv_submit:
			/* 上报故障 */
			quireCount = 0;
			uploadLockFaultInfo();
			break;
		case R.id.imageView2:
			llRepair.setVisibility(View.GONE);
			llRepair.startAnimation(animaOut);
			
			break;
			
		default:
			break;
		}
	}
	
	@Event(value = {R.id.lv_lock_repair}, type = ListView.OnItemClickListener.class)
	private void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		if (parent.getId() == R.id.lv_lock_repair) {
			
			// Submit becomes usable only once a fault has been picked from the list.
			tvSubmit.setEnabled(true);
			lockAdapter.updaSelect(position);
		}
	}
	
	/* 发送关闭地锁指令 */
	public void closeLock() {
		mDialog = new WaitDialog(this);
		mDialog.setCancelable(false);
		mDialog.show();
		// Success here only starts the polling at once; the real outcome comes from searchResult
		// with type "01".
		new HttpService(null).closeLock(Constants.CUSTOM_NO, Constants.DEVICE_ID, new BsHttpCallBack<Bean213>() {

			@Override
			public void succeed(Bean213 bean) {
				
				mHandler.sendEmptyMessage(QUIRY_CLOSE_LOCK_RESULT);
			}

			@Override
			public void failed(int code, String msg) {
				mDialog.cancel();
				showToast(msg);
			}
		});
	}
	
	
	/* 关闭地锁指令结果查询 */
	public void searchResult(final String type) {
		
		new HttpService(null).f216(Constants.CUSTOM_NO, Constants.DEVICE_ID, 
				type, new BsHttpCallBack<Bean213>() {

					@Override
					public void succeed(Bean213 bean) {
						
						// Statuses A and B schedule the next poll in 10 seconds. C, D, E and F end
						// the chain with a toast, and D and F also close the activity. Any other
						// status ends the chain with the dialog still showing.
						if (type.equals("01")) {
						/* 关闭地锁方式 */
							switch (bean.getStatus()) {
							case "A":
								mHandler.sendEmptyMessageDelayed(QUIRY_CLOSE_LOCK_RESULT, 10000);
								break;
							case "B":
								mHandler.sendEmptyMessageDelayed(QUIRY_CLOSE_LOCK_RESULT, 10000);
								break;
							case "C":
								mDialog.cancel();
								showToast("地锁关闭失败");
								break;
							case "D":
								mDialog.cancel();
								showToast("地锁关闭成功");
								finish();
								break;
							case "E":
								mDialog.cancel();
								showToast("确认车辆离开，再重试");
								break;
							case "F":
								mDialog.cancel();
								showToast("地锁关闭成功，请返回地图查看是否还存在未关闭的地锁");
								finish();
								break;
								
							default:
								break;
							}
						} else if (type.equals("02")) {
						/* 地锁故障上报查询 */
							switch (bean.getStatus()) {
							case "A":
								mHandler.sendEmptyMessageDelayed(QUIRY_LOCK_REPAIR_RESULT, 10000);
								break;
							case "B":
								mHandler.sendEmptyMessageDelayed(QUIRY_LOCK_REPAIR_RESULT, 10000);
								break;
							case "C":
								mDialog.cancel();
								showToast("上报成功，您可以离开");
								break;
							case "D":
								mDialog.cancel();
								showToast("地锁关闭成功");
								break;
							case "E":
								mDialog.cancel();
								showToast("确认车辆离开，再重试");
								break;
								
							default:
								break;
							}
						}
					}

					@Override
					public void failed(int code, String msg) {
						// A failed query still schedules a retry; only the quireCount check in
						// mHandler stops the chain.
						showToast(msg);
						if (type.equals("01")) {
							mHandler.sendEmptyMessageDelayed(QUIRY_CLOSE_LOCK_RESULT, 10000);
						} else if (type.equals("02")) {
							mHandler.sendEmptyMessageDelayed(QUIRY_LOCK_REPAIR_RESULT, 10000);
						}
						}
			
		});
	}
	
	/* 故障上报 */
	public void uploadLockFaultInfo() {
		// Success starts the "02" polling chain at once; failure only shows the server message.
		new HttpService(null).f217(Constants.CUSTOM_NO, Constants.DEVICE_ID, 
				"02", "", "", new BsHttpCallBack<NullBean>() {
			
			@Override
			public void succeed(NullBean bean) {
				mHandler.sendEmptyMessage(QUIRY_LOCK_REPAIR_RESULT);
			}
			
			@Override
			public void failed(int code, String msg) {
				showToast(msg);
			}
		});
	}
	
}
