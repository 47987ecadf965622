/*
 * Lists the user's cards and lets the user activate one of them. init, the BaseActivity override,
 * creates the HttpService, sets the back button to finish with result code 2, and requests the
 * card list. When the list arrives, it is stored in beanF1704 and handed to MyInfoCardListAdapter,
 * which calls back onButtonClick with a row position. A confirm dialog then sends the activation
 * request for that row's card_no and reloads the list when it succeeds.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.MyInfoCardListAdapter;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.Bean1704;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：个人信息--已有卡列表的展示页面
 */
@ContentView(R.layout.activity_myinfo_sq_ccard_list)
public class MyinfoSqCcardListActivity extends BaseActivity implements
		MyInfoCardListAdapter.CallBack {

	@ViewInject(R.id.my_dk_list)
	ListView list;
	@ViewInject(R.id.my_dk_backbtn)
	Button btBack;
	/**
	 * 卡列表的实体集合，用来取得某条数据的cardNo
	 */
	Bean1704 beanF1704;

	HttpService httpService;
	/**
	 * 无信息布局
	 */
	@ViewInject(R.id.tv_hint_norecord)
	TextView tvNoRecord;

	@Override
	public void init() {
		httpService = new HttpService(this);
		btBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Back always finishes with result code 2 and an empty Intent.
				setResult(2, intent);
				finish();
			}
		});
		requestF1704();
	}

	/**
	 * 发起查询卡列表信息请求
	 */
	void requestF1704() {
		httpService.requestF1704(Constants.CUSTOM_NO, Constants.DEVICE_ID,
				new BsHttpCallBack<Bean1704>() {

					@Override
					public void succeed(Bean1704 objectBean) {
						// Kept so that request1705 can look up card_no by row position, and so
						// that failed can tell whether any list has loaded yet.
						beanF1704 = objectBean;
						if (null == objectBean.getList()
								|| objectBean.getList().size() == 0) {
							tvNoRecord.setVisibility(View.VISIBLE);
							list.setVisibility(View.GONE);
						} else {
							tvNoRecord.setVisibility(View.GONE);
							list.setVisibility(View.VISIBLE);
						}
						MyInfoCardListAdapter adapter = new MyInfoCardListAdapter(
								mContext, objectBean.getList(),
								MyinfoSqCcardListActivity.this);
						list.setAdapter(adapter);
					}

					@Override
					public void failed(int code, String debugMsg) {
						showToast(debugMsg);
						// The no-record hint appears on failure only if nothing has loaded before;
						// an earlier list stays on screen.
						if (null == beanF1704) {
							tvNoRecord.setVisibility(View.VISIBLE);
							list.setVisibility(View.GONE);
						}

					}
				});
	}

	/**
	 * 对第position条数据的卡项进行激活操作
	 * @param position 数据在列表中的下标
	 */
	void request1705(final int position) {
		// position indexes the list from the last successful load, which is the same list the
		// adapter displays.
		httpService.requestF1705(Constants.CUSTOM_NO, Constants.DEVICE_ID,
				beanF1704.getList().get(position).getCard_no(),
				new BsHttpCallBack<NullBean>() {
					@Override
					public void succeed(NullBean objectBean) {
						showToast("激活成功");
						// Reloads the list so the activated card's new state is shown.
						requestF1704();
					}

					@Override
					public void failed(int code, String debugMsg) {
						showToast(debugMsg);
					}
				});
	}

	/**
	 * 接口回调方法，点击某条数据对应的操作，以及进行激活操作的点击“确定”或者“取消”按钮的操作
	 */
	@Override
	public void onButtonClick(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定激活该卡？");

		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						request1705(position);
					}
				});
		// Cancel only closes the dialog; no request is sent.
		builder.setNeutralButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.show();
	}

}
