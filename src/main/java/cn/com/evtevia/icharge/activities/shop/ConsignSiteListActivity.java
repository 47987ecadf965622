/*
 * Shows the current customer's delivery addresses in a pull-to-refresh list and, when started for
 * a result, returns the tapped address. The list is fetched from getAllAddressInfo on every
 * onResume, so it is rebuilt after the user comes back from the add screen. Tapping a row returns
 * that address as the "AddressBean" extra with RESULT_OK. When the caller passed a "Number" extra
 * and no addresses are loaded, leaving through back sets result code -2.
 */
package cn.com.evtevia.icharge.activities.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.ConsignSiteAdapter;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.shop.AllAddress;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obnetor.chargingpile.R;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_shop_consignsite)
public class ConsignSiteListActivity extends BaseActivity {

	private Context mContext;
	@ViewInject(R.id.tv_header_left)
	private TextView tv_left;
	@ViewInject(R.id.tv_header_middle)
	private TextView tv_mid;
	@ViewInject(R.id.tv_header_right)
	private TextView tv_right;
	@ViewInject(R.id.consign_lv_address)
	private PullToRefreshListView lv_list;

	// 分页相关参数，起始值为1
	private long page_index = 1;
	private long page_size = 10;
	private long page_total;
	private int pullToRefreshFlag = 1;
	/**
	 * Recreated on every non-empty fetch; kept so that a later empty fetch can invalidate the rows
	 * shown before.
	 */
	private ConsignSiteAdapter mConsignSiteAdapter;
	/**
	 * "Number" extra from the caller; null means the list was opened only to browse, and back then
	 * just finishes.
	 */
	private String selectAddressNum;

	/**
	 * The same list object the adapter shows, so clearing it in place empties the visible rows.
	 */
	List<AllAddress.AddressInfo> defaultAddressList;

	@Override
	public void init() {
		mContext = this;
		selectAddressNum = getIntent().getStringExtra("Number");
		initView();
		initData();
	}

	private void initHeaderView() {
		tv_left.setText(getString(R.string.back));
		tv_mid.setText(getString(R.string.shop_consign_all));
		tv_right.setText(getString(R.string.shop_consign_addcreate));
	}

	private void initView() {
		initHeaderView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetching here instead of only in init makes an address added in ConsignSiteNewActivity
		// appear when this screen resumes.
		getInfo();
	}

	private void initData() {

		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The tapped position is shifted down by one before indexing: the row at position
				// 1 returns element 0.
				bundle.putSerializable("AddressBean", defaultAddressList.get(position - 1));
				intent.putExtras(bundle);
				ConsignSiteListActivity.this.setResult(RESULT_OK, intent);

				ConsignSiteListActivity.this.finish();
			}
		});

	}

	/**
	 * 设置下拉刷新与上拉加载的提示文字
	 */
	private void initIndicator() {
		// 得到内部控件实例
		ILoadingLayout startLabels = lv_list.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉开始刷新...");// 刚下拉时提示的文字
		startLabels.setRefreshingLabel("正在刷新...");// 刷新时提示的文字
		startLabels.setReleaseLabel("松开，完成刷新...");// 释放刷新时提示的文字

		ILoadingLayout endLabels = lv_list.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉加载更多...");// 刚上拉时提示的文字
		endLabels.setRefreshingLabel("正在加载...");// 加载时提示的文字
		endLabels.setReleaseLabel("松开，完成加载...");// 释放加载时提示的文字
	}

	/**
	 * 获取信息
	 */
	private void getInfo() {
		new HttpService(this).getAllAddressInfo(Constants.DEVICE_ID, Constants.CUSTOM_NO, new BsHttpCallBack<AllAddress>() {
			@Override
			public void succeed(AllAddress allAddress) {
				Log.e("TAG", "解析结果" + allAddress);
				// A null response and an address count of 0 are both treated as having no
				// addresses.
				if (null != allAddress && 0 != allAddress.getAddress_num()) {
					defaultAddressList = allAddress.getAddress_info();
					mConsignSiteAdapter = new ConsignSiteAdapter(mContext, defaultAddressList);
					lv_list.setAdapter(mConsignSiteAdapter);
				} else {
					// Only a list loaded earlier is cleared; on a first empty load there is no
					// adapter yet, so only the toast appears.
					if (null != defaultAddressList) {
						defaultAddressList.clear();
						mConsignSiteAdapter.notifyDataSetInvalidated();
					}
					showToast(getString(R.string.shop_consign_noaddress));
				}
			}

			@Override
			public void failed(int actioncode, String errorMessage) {
				showToast(errorMessage);
				// Ends the refresh indicator on failure; the success path does not call this.
				lv_list.onRefreshComplete();
				Log.i("TAG", errorMessage);
			}
		});
	}

	/**
	 * 添加新地址
	 */
	@Event(R.id.tv_header_right)
	private void addAddress(View v) {
		// Started without asking for a result; the new entry shows up because onResume fetches
		// again.
		startActivity(new Intent(this, ConsignSiteNewActivity.class));
	}

	@Event(R.id.tv_header_left)
	private void onBackClick(View view) {
		if (null == selectAddressNum) {
			finish();
		} else {
			// With a caller-supplied number but nothing loaded, the caller gets result code -2 and
			// an empty intent.
			if (defaultAddressList == null || defaultAddressList.size() == 0) {
				this.setResult(-2, new Intent());
				finish();
			} else {
				for (int i = 0; i < defaultAddressList.size(); i++) {
					if (selectAddressNum.equals(defaultAddressList.get(i).getNumber())) {
						finish();
					}
				}
				this.setResult(-2, new Intent());
				finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key runs the same result logic as the header back button and consumes
		// the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (null == selectAddressNum) {
				finish();
			} else {
				if (defaultAddressList == null || defaultAddressList.size() == 0) {
					this.setResult(-2, new Intent());
					finish();
				} else {
					for (int i = 0; i < defaultAddressList.size(); i++) {
						if (selectAddressNum.equals(defaultAddressList.get(i).getNumber())) {
							finish();
						}
					}
					this.setResult(-2, new Intent());
					finish();
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
