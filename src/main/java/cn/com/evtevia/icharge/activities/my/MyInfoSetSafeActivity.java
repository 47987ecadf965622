/*
 * Shows the security settings screen with a login row and a pay row. The login row opens the
 * login-password page directly. The pay row is hidden when Constants.YUNNAN_CUSTOM_TYPE is 0;
 * otherwise it first asks the server through HttpService whether a pay password exists, and opens
 * the pay-password page only on status 1.
 */
package cn.com.evtevia.icharge.activities.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.PayPasswordStatusBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 设置--安全设置页面 安全登录/支付密码
 * 
 */
@ContentView(R.layout.activity_my_setsafe)
public class MyInfoSetSafeActivity extends BaseActivity {

	@ViewInject(R.id.tv_header_left)
	private TextView tvBack;
	@ViewInject(R.id.tv_header_middle)
	private TextView tvHeader;
	@ViewInject(R.id.tv_header_right)
	private TextView tvRight;

	@ViewInject(R.id.my_setsafe_login)
	private LinearLayout llLogin;// 安全登录
	@ViewInject(R.id.my_setsafe_pay)
	private LinearLayout llPay;// 支付密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tvBack.setText(getString(R.string.back));
		tvHeader.setText(getString(R.string.set_safe));
		tvRight.setVisibility(View.INVISIBLE);
		// When this is 0, the pay row is gone, so the pay-password query can never start.
		if (Constants.YUNNAN_CUSTOM_TYPE == 0) {
			llPay.setVisibility(View.GONE);
		}
		tvBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		llLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {// 安全登录--设置登录密码
				Intent intent = new Intent(MyInfoSetSafeActivity.this, MyInfoSetSafeLoginActivity.class);
				startActivity(intent);
			}
		});

		llPay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {// 支付密码-设置支付密码
				// Sends Constants.CUSTOM_NO and Constants.DEVICE_ID to the server before any
				// navigation; the result decides which screen or message follows.
				new HttpService(MyInfoSetSafeActivity.this).isHavePayPassword(Constants.CUSTOM_NO, Constants.DEVICE_ID, new BsHttpCallBack<PayPasswordStatusBean>() {

					@Override
					public void succeed(PayPasswordStatusBean obj) {
						Log.e("MyInfoSetSafeActivity PayPasswordStatusBean", obj.toString());
						int status = obj.getStatus();
						// Status 1 opens the pay page and status 2 shows a toast; any other status
						// does nothing.
						switch (status) {
						case 1:// 已设置--跳转设置页面
							Intent intent = new Intent(MyInfoSetSafeActivity.this, MyInfoSetSafePayActivity.class);
							startActivity(intent);
							break;
						case 2:// 未设置--toast
							showToast(getString(R.string.no_paypw));
							break;
						}
					}

					@Override
					public void failed(int fail, String message) {
						// Shows the server's failure message as it is.
						showToast(message);
					}
				});
			}
		});

	}

	/**
	 * Left empty because all setup happens in onCreate after super.onCreate.
	 */
	@Override
	public void init() {
	}

}
