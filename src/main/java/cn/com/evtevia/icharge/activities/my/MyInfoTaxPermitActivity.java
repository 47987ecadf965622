/*
 * Entry screen of the invoice service, which asks the server for the user's permission state on
 * create and again after the activation screen returns. The state code sets msg, isPermit and
 * isInProcess. When permitted, the apply button opens MyInfoTaxApplyActivity and the image opens
 * MyInfoTaxRecordActivity. Otherwise the apply button shows msg, and the image opens the
 * activation screen unless activation is in progress, in which case it also shows msg.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evtevia.icharge.bean.TaxInfoBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_my_tax_permit)
public class MyInfoTaxPermitActivity extends Activity {

	@ViewInject(R.id.my_detail_backbtn)
	private Button btn_back;
	@ViewInject(R.id.btn_tax_apply)
	private Button btn_tax_apply;
	@ViewInject(R.id.iv_tax_permit)
	private ImageView iv_tax_permit;
	@ViewInject(R.id.tv_showState)
	private TextView tv_showState;
	@ViewInject(R.id.ll_tax_permit)
	private LinearLayout ll_tax_permit;
	
	/**
	 * Used as the request code and also as the result code that triggers a re-query.
	 */
	private static final int REQUEST_CODE = 1;

	/**
	 * Both flags stay false until a successful reply, so taps before then behave as not permitted;
	 * msg stays null until a reply or failure sets it.
	 */
	private boolean isPermit = false;
	private boolean isInProcess = false;
	private String msg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		// The query is asynchronous; the listeners below read the flags at tap time, not here.
		queryActiviation();
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyInfoTaxPermitActivity.this.finish();
			}
		});
		btn_tax_apply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isPermit) {
					Intent intent = new Intent(MyInfoTaxPermitActivity.this,
							MyInfoTaxApplyActivity.class);
					startActivity(intent);
				}else{
					Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_LONG).show();
				}
			}
		});
		iv_tax_permit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isPermit) {
					Intent intent = new Intent(MyInfoTaxPermitActivity.this,
							MyInfoTaxRecordActivity.class);
					startActivity(intent);
				}else{
					if (!isInProcess){
						Intent intent = new Intent(MyInfoTaxPermitActivity.this,
								MyInfoTaxActiviationActivity.class);
						startActivityForResult(intent,REQUEST_CODE);
					}else {
						Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}
	private void queryActiviation(){
		HttpService httpService = new HttpService(this);
		httpService.invoicePermissionQuery(Constants.CUSTOM_NO,Constants.DEVICE_ID, new BsHttpCallBack<TaxInfoBean>() {

			@Override
			public void failed(int errorCode, String msg) {
				// The error text is kept so later taps show it; the flags keep their earlier
				// values.
				MyInfoTaxPermitActivity.this.msg = msg;
				Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_LONG).show();
			}

			@Override
			public void succeed(TaxInfoBean result) {
				Constants.COMPANY_TITLE = result.getCompanyTitle();
				// States 0 and 2 act the same, 1 permits, 3 blocks the activation screen; any
				// other value leaves flags and msg unchanged.
				switch (result.getDate()){
					case 0:
						//用户尚未开通发票服务
						msg = "用户尚未开通发票服务";
						isPermit = false;
						isInProcess = false;
						break;
					case 1:
						//发票服务开通成功
						msg = "发票服务开通成功";
						isPermit = true;
						isInProcess = false;
						// Only this state changes the label; the other states never set it back.
						tv_showState.setText("点击查看发票记录");
						break;
					case 2:
						//发票服务开通失败
						msg = "发票服务开通失败";
						isPermit = false;
						isInProcess = false;
						break;
					case 3:
						//发票服务开通中
						msg = "发票服务开通中";
						isPermit = false;
						isInProcess = true;
						break;
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Re-queries only when both the request code and the returned result code equal 1; any
		// other result leaves the state as it was.
		if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODE){
			queryActiviation();
		}
	}
}
