/*
 * Wallet recharge screen: the user picks a preset amount or types one, chooses WeChat or Alipay,
 * and confirms. On open it fetches the recharge promotion rule and keeps its number, description
 * and tiered rules. On submit, calRealPrice works out the promotion amount and a confirmation
 * dialog is shown. Confirming fetches the rule again, and the firstOpen flag sends that second
 * response either to the payment call or to a restart of the screen when the promotion has
 * changed. Alipay results come back through mAliPayHandler on the main thread.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.PayResult;
import cn.com.evtevia.icharge.bean.RechargeRuleBean;
import cn.com.evtevia.icharge.bean.WXReturnBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.alipay.sdk.app.PayTask;
import com.obnetor.chargingpile.R;
import com.obnetor.chargingpile.WXResultHandler;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.wltea.expression.ExpressionEvaluator;
import org.wltea.expression.datameta.Variable;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 钱包充值界面2
 */
@ContentView(R.layout.activity_my_cz2)
public class MyInfoCz2Activity extends BaseActivity {

	@ViewInject(R.id.my_cz_pic50)
	private ImageButton pic50;
	@ViewInject(R.id.my_cz_pic100)
	private ImageButton pic100;
	@ViewInject(R.id.my_cz_pic200)
	private ImageButton pic200;
	@ViewInject(R.id.my_detail_cz_buynum)
	private EditText buyNum;
	@ViewInject(R.id.item_zfb_cz)
	private CheckBox zfbMoney;
	@ViewInject(R.id.item_wx_cz)
	private CheckBox wxMoney;
	@ViewInject(R.id.tv_youhui)
	private TextView tvYouhui;

	/**
	 * Promotion number; empty means no promotion, and it is compared with the refetched number to
	 * detect a change.
	 */
	private String actNo;
	/**
	 * Set true only by the first successful rule fetch; while false, calRealPrice returns the
	 * entered price unchanged.
	 */
	private boolean existActivity;
	private String activity_descr;
	/**
	 * Promotion amount sent to the server as text; only assigned on submit when actNo is
	 * non-empty, so otherwise it keeps its earlier value, 0 at first.
	 */
	private float activity_price;

	private float total_price;
	private float goods_price;
	private IWXAPI wxapi;
	private HttpService mHttpService;
	private InputMethodManager imm;

	/**
	 * 0 = no method, 1 = WeChat, 2 = Alipay; kept by onCheckedChanged and read on submit and by
	 * choosePayType.
	 */
	private int moneySelect;
	/**
	 * Separates the rule fetch at startup from the refetch made when the user confirms payment.
	 */
	private boolean firstOpen;

	private List<RechargeRuleBean.activity_rule> actRule = null;

	private int SDK_PAY_FLAG = 1;

	/**
	 * Built during activity construction on the main thread, so handleMessage runs on the UI
	 * thread and can show toasts after the background Alipay call.
	 */
	private Handler mAliPayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1: {
					PayResult payResult = new PayResult((String) msg.obj);
					payResult.getResult();// 同步返回需要验证的信息

					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为“9000”则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						Toast.makeText(MyInfoCz2Activity.this, "支付成功", Toast.LENGTH_SHORT).show();
					} else if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(MyInfoCz2Activity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
					} else {
						// 其他值判断为支付失败
						Toast.makeText(MyInfoCz2Activity.this, "支付失败", Toast.LENGTH_SHORT).show();
					}
					break;
				}
			}
		};
	};

	/**
	 * Resets the payment state and starts the first rule fetch; firstOpen is true here, so its
	 * response takes the startup branch.
	 */
	@Override
	public void init() {
		((TextView) findViewById(R.id.tv_header_left)).setText(getString(R.string.back));
		((TextView) findViewById(R.id.tv_header_middle)).setText(getString(R.string.my_detail_cz_title));
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mHttpService = new HttpService(this);
		moneySelect = 0;
		actNo = "";
		firstOpen = true;
		existActivity = false;

		// Created without an app id; the id comes from the server order and is registered in
		// WXpay's success callback.
		wxapi = WXAPIFactory.createWXAPI(this, null);
		WXResultHandler.getInstance().setActivity(this);
		fetchRechargeRule(Constants.CUSTOM_NO, Constants.DEVICE_ID);
	}

	/**
	 * 微信充值
	 */

	private void WXpay() {
		// The server creates the order, and its fields are copied into the WeChat PayReq; nothing
		// is sent unless this request succeeds.
		mHttpService.WeiXinPay(Constants.CUSTOM_NO, Constants.DEVICE_ID, "", 1, "02", goods_price, 1, total_price,
				activity_price + "", actNo, "", new BsHttpCallBack<WXReturnBean>() {
					@Override
					public void succeed(WXReturnBean wxReturnBean) {
						PayReq req = new PayReq();
						req.appId = wxReturnBean.getAppid();
						wxapi.registerApp(wxReturnBean.getAppid());
						req.partnerId = wxReturnBean.getPartnerid();
						req.prepayId = wxReturnBean.getPrepayid();
						req.nonceStr = wxReturnBean.getNoncestr();
						// Trade number and pay type go into shared static fields outside this
						// activity.
						Constants.WX_TRADE_NUM = wxReturnBean.getOut_trade_no();
						Constants.WX_PAY_TYPE = 1;
						req.timeStamp = String.valueOf(wxReturnBean.getTimestamp());
						req.packageValue = "Sign=WXPay";
						req.sign = wxReturnBean.getSign();
						// sendReq returns false when the request cannot be handed to WeChat.
						if (wxapi.sendReq(req)) {
							showToast("正在跳转到微信");
						} else {
							showToast("请求错误，请检查是否安装微信");
						}
					}

					@Override
					public void failed(int result, String errorMsg) {
						showToast(errorMsg);
					}
				}

		);
	}

	/*
	 * 支付宝充值
	 */
	private void ZFBpay() {
		mHttpService.MyaliPay(Constants.CUSTOM_NO, Constants.DEVICE_ID, "", 1, "02", goods_price, 1, total_price,
				activity_price + "", actNo, "", new BsHttpCallBack<String>() {
					@Override
					public void succeed(String order) {
						// Appends the signature type to the order string returned by the server.
						final String orderInfo = order + "&sign_type=\"RSA\"";
						/**
						 * 完整的符合支付宝参数规范的订单信息
						 */
						Runnable payRunnable = new Runnable() {

							@Override
							public void run() {
								// PayTask.pay blocks until the user finishes, so it runs on a new
								// thread and posts its result string to mAliPayHandler.
								PayTask alipay = new PayTask(MyInfoCz2Activity.this);
								// 调用支付接口，获取支付结果
								String result = alipay.pay(orderInfo, true);

								Message msg = new Message();
								msg.what = SDK_PAY_FLAG;
								msg.obj = result;
								mAliPayHandler.sendMessage(msg);
							}
						};

						// 在子线程中调用支付
						Thread payThread = new Thread(payRunnable);
						payThread.start();
					}

					@Override
					public void failed(int result, String errorMsg) {
						showToast(errorMsg);
					}
				}

		);
	}

	/**
	 * Both callbacks read firstOpen to decide whether the response sets up the screen or gates a
	 * payment.
	 */
	private void fetchRechargeRule(String custNo, String devId) {
		mHttpService.getRechargeRule(devId, custNo, new BsHttpCallBack<RechargeRuleBean>() {
			@Override
			public void succeed(RechargeRuleBean response) {
				optainActivitySucceed(response);
			}

			@Override
			public void failed(int result, String errorMsg) {
				optainActivityFailed(result, errorMsg);
			}
		});
	}

	/**
	 * 计算折扣后的实际金额
	 */
	private float calRealPrice(float price) {
		// Every rule is checked, and a later match overwrites an earlier one, so the last matching
		// rule's formula wins. Example: a rule with start 100, end 200, inequality 4 and formula
		// "x+20" turns price 150 into 170.
		if (!existActivity)
			return price;

		boolean flag = false;
		String formula = "";

		int size = actRule.size();
		for (int i = 0; i < size; i++) {
			int startData = actRule.get(i).getStart_data();
			int endData = actRule.get(i).getEnd_data();

			int inequality = actRule.get(i).getActivity_inequality();
			switch (inequality) {
			case 1: // start < price < end
				if (price > startData && price < endData) {
					flag = true;
					formula = actRule.get(i).getActivity_formula();
				}
				break;
			case 2: // start < price <= end
				if (price > startData && price <= endData) {
					flag = true;
					formula = actRule.get(i).getActivity_formula();
				}
				break;
			case 3: // start <= price < end
				if (price >= startData && price < endData) {
					flag = true;
					formula = actRule.get(i).getActivity_formula();
				}
				break;
			case 4: // start <= price <= end
				if (price >= startData && price <= endData) {
					flag = true;
					formula = actRule.get(i).getActivity_formula();
				}
				break;

			default:
				break;
			}
		}

		// With no matching rule or an empty formula, the price is returned unchanged.
		if (flag && !TextUtils.isEmpty(formula)) {
			String ret = IKExPression(price, formula);

			return Float.parseFloat(ret);
		}

		return price;
	}

	/**
	 * Binds the price to variable x, evaluates the expression with the IK Expression library, and
	 * returns the result as text for the caller to parse as a float.
	 */
	public String IKExPression(float price, String exp) {
		Collection<Variable> values = new ArrayList<Variable>();
		values.add(Variable.createVariable("x", price));
		return ExpressionEvaluator.evaluate(exp, values).toString();
	}

	/**
	 * At startup, shows the promotion and its dialog. Later, a promotion that has vanished or
	 * changed number forces a restart; otherwise payment begins.
	 */
	private void optainActivitySucceed(RechargeRuleBean response) {
		if (firstOpen) {
			firstOpen = false;
			existActivity = true;

			tvYouhui.setVisibility(View.VISIBLE);
			activity_descr = response.getActivity_descr();
			tvYouhui.setText(Html.fromHtml("<u>" + activity_descr + "</u>"));
			actNo = response.getActivity_no();
			actRule = response.getActivity_rule();

			showActivityDialog();
		} else {
			if (!existActivity || !actNo.equals(response.getActivity_no())) { // 活动状态发生改变
				showDialog("温馨提示", "需要重新加载活动信息", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						refreshPage();
					}
				});
			} else { // 发起支付
				choosePayType();
			}
		}
	}

	/**
	 * At startup, codes 20 and 21 silently mean no promotion, and any other failure offers a
	 * retry. A successful retry then arrives with firstOpen false and existActivity false, so it
	 * leads to the reload dialog and a restart.
	 */
	private void optainActivityFailed(int result, String errorMsg) {
		if (firstOpen) {
			firstOpen = false;
			existActivity = false;

			if (result == 21) {
				return;
			} else if (result == 20) {
				return;
			} else {
				showDialog("提示", "当前可能存在优惠信息，为避免您的经济损失，请选择是否刷新页面", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						fetchRechargeRule(Constants.CUSTOM_NO, Constants.DEVICE_ID);
					}
				}, null);
			}
		} else {
			// When confirming, payment goes ahead only if no promotion was known and the failure
			// code is still 20 or 21.
			if (existActivity || (result != 21 && result != 20)) { // 活动状态发生改变
				showDialog("温馨提示", "需要重新加载活动信息", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						refreshPage();
					}
				});
			} else { // 发起支付
				choosePayType();
			}
		}
	}

	/**
	 * Preset buttons fill the amount field; tapping the field clears both the text and the
	 * selection for a custom amount.
	 */
	@Event({ R.id.tv_header_left, R.id.my_cz_pic50, R.id.my_cz_pic100, R.id.my_cz_pic200, R.id.my_detail_cz_buynum,
			R.id.my_detail_cz_submit, R.id.tv_youhui })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_header_left:
			finish();
			break;
		case R.id.my_cz_pic50:
			setPicStatus(view, "50");
			closeInputMethod();
			break;
		case R.id.my_cz_pic100:
			setPicStatus(view, "100");
			closeInputMethod();
			break;
		case R.id.my_cz_pic200:
			setPicStatus(view, "200");
			closeInputMethod();
			break;
		case R.id.my_detail_cz_buynum: // 用户自定义金额
			setPicStatus(null, "");
			break;
		case R.id.tv_youhui:
			showActivityDialog();
			break;
		case R.id.my_detail_cz_submit: // 确认支付-->支付
			String moneyBuy = buyNum.getText().toString();
			if (TextUtils.isEmpty(moneyBuy)) {
				showToast("请输入充值金额");
				return;
			}
			if (moneySelect == 0) {
				showToast("请选择充值方式");
				return;
			}
			// The amount is parsed as a whole number and used as both goods and total price.
			total_price = Integer.valueOf(moneyBuy);
			goods_price = total_price;

			if (total_price > 10000f) {
				showToast("充值金额过大,最大金额不能超过10000");
				return;
			}

			// Nothing is paid here; the dialog's confirm button refetches the rule first. If the
			// promotion amount is larger, it is shown as credited (100 paid, 110 credited);
			// otherwise it is the amount paid (90 paid, 100 credited).
			if (TextUtils.isEmpty(actNo)) {
				showDialog(total_price + "", "");
			} else {
				float realPrice = calRealPrice(total_price);
				activity_price = realPrice;

				if (realPrice > total_price) {
					showDialog(total_price + "", realPrice + "");
				} else {
					showDialog(realPrice + "", total_price + "");
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Checking one box unchecks the other, which calls back here with isChecked false. moneySelect
	 * stays, because one box is still checked, and drops to 0 only when both are clear.
	 */
	@Event(value = { R.id.item_wx_cz, R.id.item_zfb_cz }, type = CompoundButton.OnCheckedChangeListener.class)
	private void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			switch (button.getId()) {
			case R.id.item_wx_cz:
				moneySelect = 1;
				zfbMoney.setChecked(false);
				break;
			case R.id.item_zfb_cz:
				moneySelect = 2;
				wxMoney.setChecked(false);
				break;
			default:
				break;
			}
		} else {
			if (!wxMoney.isChecked() && !zfbMoney.isChecked()) {
				moneySelect = 0;
			}
		}
	}

	/**
	 * Clears all three preset highlights, puts the amount in the field with the cursor at its end,
	 * and highlights the tapped button when one is given.
	 */
	private void setPicStatus(View view, String amount) {
		pic50.setSelected(false);
		pic100.setSelected(false);
		pic200.setSelected(false);
		buyNum.setText(amount);
		buyNum.setSelection(amount.length());
		if (view != null)
			view.setSelected(true);
	}

	private void closeInputMethod() {
		if (imm.isActive()) {
			// 隐藏软键盘
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Single-button dialog; a null listener just closes it.
	 */
	public void showDialog(String title, String msg, DialogInterface.OnClickListener clickListener) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(msg).setNeutralButton("确定", clickListener).show();
	}

	/**
	 * Two-button dialog with cancel and confirm listeners.
	 */
	public void showDialog(String title, String msg, DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(msg).setNegativeButton("取消", cancelListener)
				.setPositiveButton("确定", okListener).show();
	}

	/**
	 * With no payment method chosen (0), nothing happens.
	 */
	private void choosePayType() {
		switch (moneySelect) {
		case 1:
			WXpay();
			break;

		case 2:
			ZFBpay();
			break;

		default:
			break;
		}
	}

	/**
	 * Each semicolon in the description is shown as an exclamation mark followed by a line break.
	 */
	private void showActivityDialog() {
		showDialog("最新活动信息", activity_descr.replaceAll(";", "！\n"), null);
	}

	/**
	 * An empty acture gives a plain "pay this amount" message. Confirming refetches the rule,
	 * which with firstOpen false leads to payment or a restart.
	 */
	public void showDialog(String total, String acture) {
		showDialog("温馨提示", TextUtils.isEmpty(acture) ? ("确认支付" + total + "元") : ("您实际消费：" + total + "元，" + "活动后实际到账："
				+ acture + "元"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				fetchRechargeRule(Constants.CUSTOM_NO, Constants.DEVICE_ID);
			}
		}, null);
	}

	/**
	 * Finishes and reopens the screen, so init runs again with firstOpen true and fresh promotion
	 * data.
	 */
	private void refreshPage() {
		finish();

		Intent it = new Intent(this, MyInfoCz2Activity.class);
		startActivity(it);
	}
}
