/*
 * Runs the top-up screen. The user picks an amount from four presets, a typed figure or a
 * promotion rule in the list, and picks WeChat, Alipay or UnionPay from three check boxes of which
 * only one stays checked. init loads the promotion rules once. Confirming the dialog loads them
 * again, and optainActivitySucceed or optainActivityFailed compares that answer with the first one
 * before choosePayType starts the payment. The click handlers share the amount in total_price and
 * goods_price, the bonus in activity_price, and the chosen promotion in addActivity and actNo.
 * Alipay results come back through mAliPayHandler and UnionPay results through onActivityResult.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evtevia.icharge.adapter.MyInfoCzActivityAdapter;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.PayResult;
import cn.com.evtevia.icharge.bean.RechargeRuleBean;
import cn.com.evtevia.icharge.bean.WXReturnBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.utils.L;

import com.alipay.sdk.app.PayTask;
import com.obnetor.chargingpile.R;
import com.obnetor.chargingpile.WXResultHandler;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 充值页面
 */
@ContentView(R.layout.activity_my_cz)
public class MyInfoCzActivity extends BaseActivity
{
	//控件
	@ViewInject(R.id.my_cz_pic50)
	private ImageButton pic50; //50块的图片
	@ViewInject(R.id.my_cz_pic100)
	private ImageButton pic100; //100的图片
	@ViewInject(R.id.my_cz_pic300)
	private ImageButton pic300;    //300的图片
	@ViewInject(R.id.my_cz_pic500)
	private ImageButton pic500; //500的图片
	@ViewInject(R.id.my_detail_cz_buynum)
	private EditText buyNum; //购买域
	@ViewInject(R.id.item_wx_cz)
	private CheckBox wxMoney; //微信支付选择
	@ViewInject(R.id.item_zfb_cz)
	private CheckBox zfbMoney; //支付宝支付选择
	@ViewInject(R.id.item_ysf_cz)
	private CheckBox ysfMoney; //云闪付支付选择
	@ViewInject(R.id.ll_activity)
	private LinearLayout ll_activity; //活动

	/**
	 * Created only after the first load returns rules, so it stays null otherwise; the null checks
	 * before updaSelect depend on this.
	 */
	private MyInfoCzActivityAdapter adapter;
	@ViewInject(R.id.lv_cz_activity)
	private ListView lvActivity;

	/**
	 * Rules from the first successful load; list positions in onItemClick index into its
	 * activity_rule list.
	 */
	private RechargeRuleBean bean;

	private int moneySelect; //充值方式的选择,0表示没选择，1表示选择微信，2表示选择支付宝，3表示选择云闪付
	/**
	 * Amount to charge in yuan; every write also copies it into goods_price, and 0 means no
	 * amount, which submit refuses.
	 */
	private float total_price;
	private float goods_price;
	private InputMethodManager imm; //软键盘

	//微信接口
	private IWXAPI wxapi;

	/**
	 * Activity number from the first load; it is compared with a fresh load before paying and sent
	 * only when addActivity is set.
	 */
	private String actNo;

	/**
	 * Bonus of the chosen list rule; presets and tapping the typed field reset it to 0.
	 */
	private float activity_price;

	/**
	 * True until the first rule load ends, so that answer sets up the page and later answers
	 * decide whether to pay.
	 */
	private boolean firstOpen;

	/**
	 * Whether the first load returned rules; later loads must agree with it before payment starts.
	 */
	private boolean existActivity;

	/**
	 * Set when a list rule is chosen and cleared by presets or the typed field; it decides whether
	 * actNo and the bonus go with the order.
	 */
	private boolean addActivity;

	private HttpService mHttpService;

	//支付宝支付回调handle
	private int SDK_PAY_FLAG = 1;
	/**
	 * Created while the activity is built on the main thread, so messages posted from the Alipay
	 * worker thread are handled there, where Toasts may be shown.
	 */
	private Handler mAliPayHandler = new Handler()
	{
		@SuppressWarnings("unused")
		public void handleMessage(Message msg)
		{
			// Only what == 1 is handled, which is the SDK_PAY_FLAG value the pay thread sets.
			switch (msg.what)
			{
				case 1:
				{
					PayResult payResult = new PayResult((String)msg.obj);
					/**
					 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
					 */
					String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000"))
					{
						Toast.makeText(MyInfoCzActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
					}
					else if (TextUtils.equals(resultStatus, "8000"))
					{
						// 判断resultStatus 为“8000”则代表支付结果确认中
						Toast.makeText(MyInfoCzActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
					}
					else
					{
						// 其他值就可以判断为支付失败，可能是用户中途取消、用户被顶号或者其他的错误
						Toast.makeText(MyInfoCzActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
					}
					break;
				}
			}
		}
	};

	/**
	 * 微信支付
	 */
	private void WXpay(final String activityNo)
	{

		// The server builds the WeChat order from both prices, the bonus as text (a bonus of 20 is
		// sent as "20.0") and the activity number, and returns the fields PayReq needs.
		mHttpService.WeiXinPay(Constants.CUSTOM_NO, Constants.DEVICE_ID, "", 1, "02", goods_price, 1, total_price,
			activity_price + "", activityNo, "", new BsHttpCallBack<WXReturnBean>()
			{
				@Override
				public void succeed(WXReturnBean result)
				{
					PayReq req = new PayReq();
					req.appId = result.getAppid();
					// The app id is registered from the server reply because init creates wxapi
					// with no app id.
					wxapi.registerApp(result.getAppid());
					req.partnerId = result.getPartnerid();
					req.prepayId = result.getPrepayid();
					req.nonceStr = result.getNoncestr();
					// The trade number goes into a global so that code outside this callback can
					// read it; the pay type 1 makes WXPayEntryActivity check it (F1003).
					Constants.WX_TRADE_NUM = result.getOut_trade_no();
					Constants.WX_PAY_TYPE = 1;
					req.timeStamp = String.valueOf(result.getTimestamp());
					req.packageValue = "Sign=WXPay"; //此处不支持修改
					req.sign = result.getSign();
					// sendReq returns false when the request cannot be handed to WeChat, and only
					// then is the install hint shown.
					boolean isSuccess = wxapi.sendReq(req);
					if (isSuccess)
					{
						showToast("正在跳转到微信");
					}
					else
					{
						showToast("请求错误，请检查是否安装微信");
					}
				}

				@Override
				public void failed(int code, String msg)
				{
					showToast(msg);
				}
			});
	}

	/**
	 * 支付宝支付
	 */
	private void ZFBpay(final String activityNo)
	{
		mHttpService.MyaliPay(Constants.CUSTOM_NO, Constants.DEVICE_ID, "", 1, "02", goods_price, 1, total_price,
			activity_price + "", activityNo, "", new BsHttpCallBack<String>()
			{
				@Override
				public void succeed(String result)
				{
					// The sign type is appended to the order string from the server before it goes
					// to the Alipay SDK.
					String orderInfo = result + "&sign_type=\"RSA\"";
					final String mIntent = orderInfo;
					Runnable payRunnable = new Runnable()
					{
						@Override
						public void run()
						{
							//构造PayTask对象
							PayTask alipay = new PayTask(MyInfoCzActivity.this);
							//调用支付接口，获取支付结果
							String result = alipay.pay(mIntent, true);
							//支付回调
							Message msg = new Message();
							// The result string is posted to mAliPayHandler because this code runs
							// off the main thread.
							msg.what = SDK_PAY_FLAG;
							msg.obj = result;
							mAliPayHandler.sendMessage(msg);
						}
					};

					// 必须异步调用
					Thread payThread = new Thread(payRunnable);
					// PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread
					// rather than the UI thread.
					payThread.start();
				}

				@Override
				public void failed(int code, String msg)
				{
					showToast(msg);
				}
			});
	}

	/**
	 * 云闪付支付
	 */
	private void YSFpay(final String activityNo)
	{

		HttpService mHttpService = new HttpService(this);
		mHttpService.YSFPay(Constants.CUSTOM_NO, Constants.DEVICE_ID, "", 1, "02", goods_price, 1, total_price,
			activity_price + "", activityNo, "", new BsHttpCallBack<String>()
			{
				@Override
				public void succeed(String tn)
				{

					// The server reply is the UnionPay transaction number handed to the payment
					// control; the outcome arrives later in onActivityResult.
					UPPayAssistEx.startPay(MyInfoCzActivity.this, null, null, tn, "00");
				}

				@Override
				public void failed(int code, String msg)
				{
					showToast(msg);
				}
			});
	}

	/**
	 * Resets the selection state and starts the first rule load, whose answer reaches
	 * optainActivitySucceed or optainActivityFailed while firstOpen is still true.
	 */
	@Override
	public void init()
	{
		((TextView)findViewById(R.id.tv_header_left)).setText(getString(R.string.back));
		((TextView)findViewById(R.id.tv_header_middle)).setText(getString(R.string.my_detail_cz_title));
		imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

		mHttpService = new HttpService(this);
		moneySelect = 0;

		actNo = "";
		firstOpen = true;
		existActivity = false;
		addActivity = false;
		wxapi = WXAPIFactory.createWXAPI(this, null);
		WXResultHandler.getInstance().setActivity(this);

		fetchRechargeRule(Constants.CUSTOM_NO, Constants.DEVICE_ID);

		buyNum.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// A typed amount sets both prices. An emptied field zeroes the amount, as does
				// tapping the field.
				if (!TextUtils.isEmpty(buyNum.getText().toString()))
				{
					// Float.valueOf turns "88" into 88.0. This also runs when other code calls
					// buyNum.setText(""), and that path zeroes the amount.
					total_price = Float.valueOf(buyNum.getText().toString());
					goods_price = total_price;
				}
				else
				{
					total_price = 0;
					goods_price = total_price;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});
	}

	//点击事件
	@Event(value = {R.id.ll_wx, R.id.ll_zf, R.id.ll_ysf, R.id.my_cz_pic50, R.id.my_cz_pic100, R.id.my_cz_pic300,
		R.id.my_cz_pic500, R.id.my_detail_cz_buynum, R.id.my_detail_cz_submit, R.id.tv_header_left})
	private void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.tv_header_left:
				finish();
				break;
			// Row taps only check the box; the check listener then records the method and unchecks
			// the others.
			case R.id.ll_wx:
				wxMoney.setChecked(true);
				closeInputMethod();
				break;
			case R.id.ll_ysf:
				ysfMoney.setChecked(true);
				closeInputMethod();
				break;
			case R.id.ll_zf:
				zfbMoney.setChecked(true);
				closeInputMethod();
				break;
			case R.id.my_cz_pic50:
				setPicStatus(view, "50");
				break;
			case R.id.my_cz_pic100:
				setPicStatus(view, "100");
				break;
			case R.id.my_cz_pic300:
				setPicStatus(view, "300");
				break;
			case R.id.my_cz_pic500:
				setPicStatus(view, "500");
				break;
			// Tapping the custom amount field drops any preset or activity choice and its bonus,
			// and zeroes the amount. Submit is then refused until a number is typed.
			case R.id.my_detail_cz_buynum:
				addActivity = false;
				activity_price = 0;
				pic50.setSelected(false);
				pic100.setSelected(false);
				pic300.setSelected(false);
				pic500.setSelected(false);
				if (adapter != null && adapter.currentSelect != -1)
				{
					adapter.updaSelect(-1);
				}
				total_price = 0;
				goods_price = total_price;
				break;
			case R.id.my_detail_cz_submit:
				// The checks run in this order: amount, then method, then the 10000 ceiling. A
				// value of 10000 passes and 10000.5 is refused.
				if (total_price == 0)
				{
					showToast("请选择充值金额");
					return;
				}
				if (moneySelect == 0)
				{
					showToast("请选择充值方式");
					return;
				}
				if (total_price > 10000)
				{
					showToast("充值金额过大,最大金额不能超过10000");
					return;
				}
				// The bonus line appears only for a chosen list rule while an activity number
				// exists; String.valueOf(100f) shows the amount as "100.0".
				if (!TextUtils.isEmpty(actNo) && addActivity)
				{
					showDialog(String.valueOf(total_price), String.valueOf(activity_price));
					break;
				}
				showDialog(String.valueOf(total_price), "");
				break;
		}
	}

	@Event(type = CompoundButton.OnCheckedChangeListener.class, value = {R.id.item_zfb_cz, R.id.item_wx_cz,
		R.id.item_ysf_cz})
	private void onCheckedChanged(CompoundButton view, boolean check)
	{
		// Unchecking the other boxes calls this again with false. For example, with WeChat chosen,
		// tapping Alipay sets 2, and the call that unchecks WeChat leaves it at 2 because Alipay
		// is still checked.
		if (check)
		{
			switch (view.getId())
			{
				case R.id.item_wx_cz:
					moneySelect = 1;
					zfbMoney.setChecked(false);
					ysfMoney.setChecked(false);
					closeInputMethod();
					break;
				case R.id.item_zfb_cz:
					moneySelect = 2;
					wxMoney.setChecked(false);
					ysfMoney.setChecked(false);
					closeInputMethod();
					break;
				case R.id.item_ysf_cz:
					moneySelect = 3;
					wxMoney.setChecked(false);
					zfbMoney.setChecked(false);
					closeInputMethod();
					break;
			}
		}
		else
		{
			// Only when the user unchecks the last checked box does the method fall back to 0.
			if (!wxMoney.isChecked() && !zfbMoney.isChecked() && !ysfMoney.isChecked())
			{
				moneySelect = 0;
			}
		}
	}

	@Event(type = AdapterView.OnItemClickListener.class, value = R.id.lv_cz_activity)
	private void onItemClick(AdapterView<?> parent, View view, int pos, long id)
	{
		switch (parent.getId())
		{
			case R.id.lv_cz_activity:

				addActivity = true;
				pic50.setSelected(false);
				pic100.setSelected(false);
				pic300.setSelected(false);
				pic500.setSelected(false);
				// The field is cleared before the prices are set because clearing it fires the
				// watcher, which zeroes them; in the reverse order the amount would end at 0.
				buyNum.setText("");
				closeInputMethod();
				RechargeRuleBean.activity_rule rule = bean.getActivity_rule().get(pos);
				// The rule's end value becomes the amount and its activity value becomes the bonus
				// sent with the order.
				total_price = Float.valueOf(rule.getEnd_data());
				goods_price = total_price;
				activity_price = rule.getActivity_value();
				adapter.updaSelect(pos);
				break;
		}
	}

	/**
	 * Sets one of the preset amounts, so "300" becomes 300.0, without an activity bonus. A null
	 * view only clears the choices and the amount.
	 */
	private void setPicStatus(View view, String price)
	{
		addActivity = false;
		activity_price = 0;
		pic50.setSelected(false);
		pic100.setSelected(false);
		pic300.setSelected(false);
		pic500.setSelected(false);
		// Cleared before the price is set, since the watcher zeroes the amount whenever the
		// field's text is set.
		buyNum.setText("");
		closeInputMethod();
		if (view != null)
		{
			view.setSelected(true);
			total_price = Float.valueOf(price);
			goods_price = total_price;
		}

		// The list highlight is removed only when the adapter reports a selection.
		if (adapter != null && adapter.currentSelect != -1)
		{
			adapter.updaSelect(-1);
		}
	}

	/**
	 * Dialog with a single button; a null listener just closes it.
	 */
	public void showDialog(final String title, final String msg, DialogInterface.OnClickListener onClickListener)
	{
		new AlertDialog.Builder(this).setTitle(title).setMessage(msg).setNeutralButton("确定", onClickListener).show();
	}

	/**
	 * Variant with two buttons; the payment confirmation passes null for cancel, so cancelling
	 * only closes the dialog.
	 */
	public void showDialog(final String title, final String msg, DialogInterface.OnClickListener onClickListener,
		DialogInterface.OnClickListener onCancelClickListener)
	{
		new AlertDialog.Builder(this)
			.setTitle(title)
			.setMessage(msg)
			.setNegativeButton("取消", onCancelClickListener)
			.setPositiveButton("确定", onClickListener)
			.show();
	}

	/**
	 * The activity number is sent only for a chosen list rule; moneySelect 0 matches no case and
	 * starts nothing.
	 */
	private void choosePayType()
	{
		String activityNo = addActivity ? actNo : "";
		switch (moneySelect)
		{
			case 1: //微信支付
				WXpay(activityNo);
				break;
			case 2: //支付宝
				ZFBpay(activityNo);
				break;
			case 3:// 云闪付
				YSFpay(activityNo);
		}
	}

	private void showActivityDialog()
	{
		// Each ";" in the description becomes "！" and a line break, so "a;b" shows as two lines.
		showDialog("最新活动信息", (bean.getActivity_descr()).replaceAll(";", "！\n"), null);
	}

	/**
	 * Confirming does not pay yet: it reloads the rules so that the answer can be checked against
	 * the promotion shown when the page opened.
	 */
	public void showDialog(final String money, final String returnMoney)
	{
		showDialog("温馨提示", TextUtils.isEmpty(returnMoney) ? "确认支付" + money + "元" : "充值" + money + "元，赠送金额" + returnMoney + "元",
			new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					fetchRechargeRule(Constants.CUSTOM_NO, Constants.DEVICE_ID);
				}
			}, null);
	}

	/**
	 * On the first load the rules fill the list and their description is shown. On later loads
	 * payment starts only when rules existed at first and the activity number is unchanged; any
	 * other answer offers to reopen the page.
	 */
	private void optainActivitySucceed(RechargeRuleBean result)
	{
		if (firstOpen)
		{
			bean = result;
			firstOpen = false;
			existActivity = true;
			ll_activity.setVisibility(View.VISIBLE);
			actNo = bean.getActivity_no();
			adapter = new MyInfoCzActivityAdapter(this, bean.getActivity_rule());
			lvActivity.setAdapter(adapter);
			showActivityDialog();
		}
		else
		{
			if (existActivity && actNo.equals(result.getActivity_no()))
			{
				choosePayType();
			}
			else
			{
				showDialog("温馨提示", "需要重新加载活动信息", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						refreshPage();
					}
				});
			}
		}
	}

	/**
	 * On the first load, codes 20 and 21 are treated as no promotion and nothing is shown, while
	 * other codes offer a retry. firstOpen is already false by then, so a retried answer goes
	 * through the later branch. On later loads payment starts only when there were no rules at
	 * first and the code is again 20 or 21.
	 */
	private void optainActivityFailed(int code, String msg)
	{
		if (firstOpen)
		{
			firstOpen = false;
			existActivity = false;
			if (code == 21)
			{
				return;
			}
			else if (code == 20)
			{
				return;
			}
			else
			{
				showDialog("提示", "当前可能存在优惠信息，为避免您的经济损失，请选择是否刷新页面",
					new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							fetchRechargeRule(Constants.CUSTOM_NO, Constants.DEVICE_ID);
						}
					}, null);
			}
		}
		else
		{
			if (!existActivity && (code == 21 || code == 20))
			{
				choosePayType();
			}
			else
			{
				showDialog("温馨提示", "需要重新加载活动信息", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						refreshPage();
					}
				});
			}
		}
	}

	/**
	 * 获取充值活动规则
	 */
	private void fetchRechargeRule(String custNo, String ifNo)
	{
		mHttpService.getRechargeRule(ifNo, custNo, new BsHttpCallBack<RechargeRuleBean>()
		{
			@Override
			public void succeed(RechargeRuleBean result)
			{
				optainActivitySucceed(result);
			}

			@Override
			public void failed(int code, String msg)
			{
				optainActivityFailed(code, msg);
			}
		});
	}

	/**
	 * Finishing and starting a new instance resets firstOpen and all selections, so the rules load
	 * as on first open.
	 */
	private void refreshPage()
	{
		finish();
		startActivity(new Intent(this, MyInfoCzActivity.class));
	}

	private void closeInputMethod()
	{
		// The keyboard is hidden through the window of the view that currently holds focus.
		if (imm.isActive())
		{
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 处理银联手机支付控件返回的支付结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		// The UnionPay control reports its outcome in the "pay_result" extra. Case is ignored, so
		// "SUCCESS" also matches, and an unrecognised value shows an empty toast.
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("ddebug", "---onActivityResult---");
		if (data == null)
		{
			return;
		}
		String str = data.getExtras().getString("pay_result");
		L.i("TAG", "失败");
		L.i("TAG", data.getExtras().toString());

		String text;
		if (str.equalsIgnoreCase("success"))
		{
			text = "云闪付支付成功";
		}
		else if (str.equalsIgnoreCase("fail"))
		{
			text = "云闪付支付失败！";
		}
		else if (str.equalsIgnoreCase("cancel"))
		{
			text = "用户取消了云闪付支付";
		}
		else
		{
			text = "";
		}
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

}
