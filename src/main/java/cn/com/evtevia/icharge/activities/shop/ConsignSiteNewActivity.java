/*
 * Creates a new delivery address. The region button launches AdressDialogActivity for a result,
 * and onActivityResult stores the chosen province, city and district and shows them on that
 * button. The header's right text reads name, phone and detail, checks them, and sends them with
 * the stored region and the default flag to submitNewAddressInfo. The screen finishes only on
 * success, and both back paths finish without saving.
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
import android.widget.Spinner;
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
 * 新增地址
 *
 */
@ContentView(R.layout.activity_shop_consignsitenew)
public class ConsignSiteNewActivity extends BaseActivity {

	private Context mContext;
	@ViewInject(R.id.tv_header_left)
	private TextView tv_left;
	@ViewInject(R.id.tv_header_middle)
	private TextView tv_mid;
	@ViewInject(R.id.tv_header_right)
	private TextView tv_right;
	
	@ViewInject(R.id.new_spinner)
	private Spinner spinner_address_left;
	
	@ViewInject(R.id.new_et_name)
	private EditText et_name;
	
	@ViewInject(R.id.new_et_phone)
	private EditText et_phone;
	
	@ViewInject(R.id.new_et_address)
	private EditText et_address_right;
	
	@ViewInject(R.id.new_default)
	private CheckBox new_default;
	
	@ViewInject(R.id.new_spinner)
	private Button new_addressSelected;
	
	private AllAddress.AddressInfo addressInfo;
	
	/**
	 * Default flag sent on save: 1 when the checkbox is ticked, 0 otherwise.
	 */
	private long isdefault = 0L;
	
	/**
	 * Province and city stay null until the picker returns OK; district and zip start as empty
	 * strings.
	 */
	protected String mCurrentProviceName;
	protected String mCurrentCityName;
	protected String mCurrentDistrictName = "";
	protected String mCurrentZipCode = "";

	private String getname, phone,  address;

	@Override
	public void init() {
		mContext = this;
		initView();
		initData();
	}

	private void initHeaderView() {
		tv_left.setText(getString(R.string.back));
		tv_mid.setText(getString(R.string.shop_consign_add));
		tv_right.setText(getString(R.string.mydetail_editsave));
	}
	
	private void initView() {
		initHeaderView();
	}
	
	private void initData() {
		
	}
	
	/**
	 * 保存
	 */
	@Event(R.id.tv_header_right)
	private void saveAddress(View v) {
		getname = et_name.getText().toString();
		phone = et_phone.getText().toString();
		address = et_address_right.getText().toString();
		// Any empty field stops the save with a toast; text made only of spaces is not empty and
		// passes.
		if ("".equals(getname) || "".equals(phone) || "".equals(address)) {
			showToast(getString(R.string.shop_consign_new_toast));
		} else {
			// The phone must be 11 digits with a leading 1, as on the edit screen; a failing
			// number clears the field and nothing is sent.
			if (phone.matches("[0-9]{11}") && (phone.substring(0, 1)).equals("1")) {
				// The default flag is set only after the phone check passes, just before the
				// request.
				if (new_default.isChecked()) {
					isdefault = 1;
				}else {
					isdefault = 0;
				}
				new HttpService(this).submitNewAddressInfo(Constants.DEVICE_ID, Constants.CUSTOM_NO, getname, phone, mCurrentProviceName, mCurrentCityName, mCurrentDistrictName, address, isdefault, new BsHttpCallBack<NullBean>() {
					@Override
					public void succeed(NullBean getSelectedDimension) {
						Log.i("TAG", "新建收货地址成功！");
						// Success finishes without a toast; failure keeps the form and shows the
						// server's message.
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
		// Any non-OK result leaves the region fields as they were.
		if (resultCode == RESULT_OK) {
			mCurrentProviceName = data.getStringExtra("mCurrentProviceName");
			mCurrentCityName = data.getStringExtra("mCurrentCityName");
			mCurrentDistrictName = data.getStringExtra("mCurrentDistrictName");
			mCurrentZipCode = data.getStringExtra("mCurrentZipCode");
			new_addressSelected.setText(mCurrentProviceName + mCurrentCityName + mCurrentDistrictName);
		}
	}
	
	
	/**
	 * 选择地区
	 */
	@Event(R.id.new_spinner)
	private void onAdressSelected(View v) {
		Intent intent = new Intent(this, AdressDialogActivity.class);
		// No region extras are passed to the picker here, unlike the edit screen; request code 1
		// is not checked when the result comes back.
		startActivityForResult(intent, 1);
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
