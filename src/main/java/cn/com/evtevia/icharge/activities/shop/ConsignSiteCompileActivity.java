/*
 * Edits or deletes one saved delivery address passed in as the serializable "AddressBean" extra.
 * init copies that address into the form and keeps its province, city and district in the
 * mCurrent* fields. The region button opens AdressDialogActivity, and an OK result replaces those
 * three names. Saving checks name, phone and detail, then sends the edited values with the address
 * number to modifyAddressInfo. The header's right text deletes the address by number. Both calls
 * close the screen only when the server reports success, while the back key and header back just
 * finish.
 */
package cn.com.evtevia.icharge.activities.shop;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.shop.AllAddress;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.mrwujay.cascade.activity.AdressDialogActivity;
import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 地址管理编辑页面
 * 
 */
@ContentView(R.layout.activity_shop_consignsitecompile)
public class ConsignSiteCompileActivity extends BaseActivity {

	private Context mContext;
	@ViewInject(R.id.tv_header_left)
	private TextView tv_left;
	@ViewInject(R.id.tv_header_middle)
	private TextView tv_mid;
	@ViewInject(R.id.tv_header_right)
	private TextView tv_right;
	
	@ViewInject(R.id.compile_et_name)
	private EditText et_name;
	
	@ViewInject(R.id.compile_et_phone)
	private EditText et_phone;
	
	@ViewInject(R.id.compile_bt_selectaddress)
	private Button bt_select;
	
	@ViewInject(R.id.compile_et_address)
	private EditText et_address_right;
	
	@ViewInject(R.id.compile_sure)
	private Button bt_save;
	
	@ViewInject(R.id.compile_default)
	private CheckBox compile_default;
	
	/**
	 * Address being edited; set in init before initData reads it, and its number identifies the
	 * record for both the delete and the modify call.
	 */
	private AllAddress.AddressInfo addressInfo;
	
	/**
	 * Default flag sent to the server: 1 when the checkbox is ticked at save time, 0 otherwise.
	 */
	private long isdefault = 0L;
	
	/**
	 * Region parts shown on the select button and sent on save; they start from the stored address
	 * and are overwritten by the region picker's OK result.
	 */
	protected String mCurrentProviceName;
	protected String mCurrentCityName;
	protected String mCurrentDistrictName = "";
	protected String mCurrentZipCode = "";

	private String number1, spno1, comments1;
	private long paytype, spcount;

	@Override
	public void init() {
		mContext = this;
		initView();
		// Must be read before initData, which dereferences it straight away.
		addressInfo = (AllAddress.AddressInfo) getIntent().getSerializableExtra("AddressBean");
		initData();
	}

	private void initHeaderView() {
		tv_left.setText(getString(R.string.back));
		tv_mid.setText(getString(R.string.shop_consign_compile));
		tv_right.setText(getString(R.string.charge_collect_delete));
	}
	
	private void initView() {
		initHeaderView();
	}
	
	private void initData() {
		et_name.setText(addressInfo.getGetname());
		et_phone.setText(addressInfo.getPhone());
		mCurrentProviceName = addressInfo.getProvince();
		mCurrentCityName = addressInfo.getCity();
		mCurrentDistrictName = addressInfo.getDistrict();
		// The label is a plain concatenation: province A, city B and district C show as ABC with
		// no separators.
		bt_select.setText(mCurrentProviceName + mCurrentCityName + mCurrentDistrictName);
		et_address_right.setText(addressInfo.getDetail());
		// Only the value 1 ticks the checkbox; 0 or any other value leaves it unticked.
		if (1L == addressInfo.getIsdefault()) {
			compile_default.setChecked(true);
		}else {
			compile_default.setChecked(false);
		}
		// 选择地址
		bt_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,AdressDialogActivity.class );
				
				// The picker is seeded with the stored region, not with a newer choice held in
				// mCurrent*, so reopening it after a change starts from the saved address again.
				intent.putExtra("mCurrentProviceName", addressInfo.getProvince());
				intent.putExtra("mCurrentCityName", addressInfo.getCity());
				intent.putExtra("mCurrentDistrictName", addressInfo.getDistrict());
				
				// Request code 1; onActivityResult does not check it, so any OK result updates the
				// region.
				startActivityForResult(intent,1);
			}
		});
	}
	
	/**
	 * 删除
	 */
	@Event(R.id.tv_header_right)
	private void deleteAddress(View v) {
		// Deletes by address number; on failure the screen stays open and shows the server's
		// message.
		new HttpService(this).DelAddressInfo(Constants.DEVICE_ID, Constants.CUSTOM_NO, addressInfo.getNumber(), new BsHttpCallBack<NullBean>() {
			@Override
			public void succeed(NullBean bean) {
				showToast(getResources().getString(R.string.shop_consign_delectsucss));
				Log.i("TAG", "删除收货地址成功！");
				finish();
			}

			@Override
			public void failed(int actioncode, String errorMessage) {
				showToast(errorMessage);
				Log.i("TAG", errorMessage);
			}
		});
	}
	
	/**
	 * 保存
	 */
	@Event(R.id.compile_sure)
	private void saveAddress(View v) {
		String name = et_name.getText().toString();
		String phone = et_phone.getText().toString();
		String address = et_address_right.getText().toString();
		// "".endsWith(x) is true only when x is empty, so any empty field blocks the save; text
		// made only of spaces is not empty and passes.
		if ("".endsWith(name) || "".endsWith(phone) || "".endsWith(address)) {
			showToast(getResources().getString(R.string.shop_consign_new_toast));
		} else {
			if (compile_default.isChecked()) {
				isdefault = 1;
			}else {
				isdefault = 0;
			}
			// The phone must be exactly 11 digits and start with 1: 12345678901 passes,
			// 02345678901 fails on the prefix, 1234567890 fails on length. A failing number clears
			// the field and sends nothing.
			if (phone.matches("[0-9]{11}") && (phone.substring(0, 1)).equals("1")) {
				// Sends the current mCurrent* region rather than the stored one, so a choice made
				// in the picker on this screen is what gets saved.
				new HttpService(this).modifyAddressInfo(Constants.DEVICE_ID, Constants.CUSTOM_NO, addressInfo.getNumber(),
						name, phone, mCurrentProviceName, mCurrentCityName, mCurrentDistrictName, address, isdefault,
						new BsHttpCallBack<NullBean>() {
							@Override
							public void succeed(NullBean bean) {
								showToast(getResources().getString(R.string.shop_consign_selectsucss));
								Log.i("TAG", "修改收货地址成功！");
								finish();
							}

							@Override
							public void failed(int actioncode, String errorMessage) {
								showToast(errorMessage);
								Log.i("TAG", errorMessage);
							}
						});
			} else {
				et_phone.setText("");
				showToast("请输入您正确的手机号");
			}
		}
	}

	/**
	 * 界面跳转传回数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any non-OK result, such as a cancelled picker, keeps the previous region and label.
		if (resultCode == RESULT_OK) {
				mCurrentProviceName = data.getStringExtra("mCurrentProviceName");
				mCurrentCityName = data.getStringExtra("mCurrentCityName");
				mCurrentDistrictName = data.getStringExtra("mCurrentDistrictName");
				mCurrentZipCode = data.getStringExtra("mCurrentZipCode");
				bt_select.setText(mCurrentProviceName + mCurrentCityName + mCurrentDistrictName);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes without a result and discards unsaved edits.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Event(R.id.tv_header_left)
	private void onBackClick(View view) {
		finish();
	}
	
}
