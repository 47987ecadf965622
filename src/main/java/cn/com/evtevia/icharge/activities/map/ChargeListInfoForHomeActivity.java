/*
 * Shows charging stations and piles read from the local PileDBHelper database, with no search or
 * filtering. The adapter is given a null current location. Tapping a row does nothing, and leaving
 * by the header back button or the Back key returns result code 101 with a null "goal_charge"
 * extra.
 */
package cn.com.evtevia.icharge.activities.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.map.bean.ChargeItem;
import cn.com.evtevia.icharge.activities.map.db.PileDBHelper;
import cn.com.evtevia.icharge.adapter.ChargeListInfoAdapter;
import cn.com.evtevia.icharge.base.BaseActivity;

import com.baidu.mapapi.model.LatLng;
import com.obnetor.chargingpile.R;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 主界面进入的充电站/充电桩列表，数据取自本地数据库
 */
@ContentView(R.layout.activity_charge_list_info)
public class ChargeListInfoForHomeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@ViewInject(R.id.lv_charge_list_info)
	private ListView chargeListInfo;
	List<ChargeItem> charges;
	ChargeListInfoAdapter adapter;
	@ViewInject(R.id.tv_header_left)
	private TextView tvBack;
	@ViewInject(R.id.tv_header_middle)
	private TextView tvHeader;
	@ViewInject(R.id.tv_header_right)
	private TextView tvRight;
	private LatLng currentLoc = null;

	@Override
	public void init() {
		initView();
		initData();
	}

	private void initView() {
		tvBack.setText("返回");
		tvHeader.setText("充电站/桩列表");
		tvRight.setVisibility(View.INVISIBLE);
		chargeListInfo.setOnItemClickListener(this);
	}

	private void initData() {
		// The query runs synchronously during init, and the list it returns is handed to the
		// adapter as is.
		charges = PileDBHelper.getInstance(mContext).search(ChargeItem.class);
		adapter = new ChargeListInfoAdapter(mContext, currentLoc, charges);
		chargeListInfo.setAdapter(adapter);

	}

	private void updata() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Event(R.id.tv_header_left)
	private void backClick(View view) {
		setBackIntent(null);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setBackIntent(null);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Same result contract as the search list: code 101 with the chosen item, here always null,
	 * under "goal_charge".
	 */
	private void setBackIntent(ChargeItem chargeItem) {
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putSerializable("goal_charge", chargeItem);
		intent.putExtras(b);
		this.setResult(101, intent);
	}

}
