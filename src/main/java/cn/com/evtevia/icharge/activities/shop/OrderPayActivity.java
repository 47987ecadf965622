/*
 * Lets the user pay a shop order from the account balance, a third-party wallet (the Alipay or
 * WeChat SDK), or a split of the two. The order code, amount and product count come in the
 * starting Intent, and the balance is fetched from the server. Whether that balance covers the
 * amount (IsSingleMode) decides if ticking a wallet drops the balance or splits the amount with
 * it. Listeners on three of the check boxes and the shared IsBarEvent flag keep pay_way, the
 * numeric code of the chosen mode, in step with the amount labels. Tapping pay fixes third_money
 * and gift_money, and any mode that spends the balance must first pass the payment-password check.
 * Every path then records the choice with chooseShopPayMethod before a wallet SDK is called or,
 * for the balance alone, the order list is opened.
 */
package cn.com.evtevia.icharge.activities.shop;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evtevia.icharge.activities.charge.SetPayPwdActivity;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.BalanceBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.PayPasswordStatusBean;
import cn.com.evtevia.icharge.bean.PayResult;
import cn.com.evtevia.icharge.bean.ShopWXReturnBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.CountTools;
import cn.com.evtevia.icharge.utils.L;

import com.alipay.sdk.app.PayTask;
import com.obnetor.chargingpile.R;
import com.obnetor.chargingpile.WXResultHandler;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：订单支付界面
 */
@ContentView(R.layout.activity_orderpay)
public class OrderPayActivity extends BaseActivity {
    //礼品卡余额
    private double balance = 0.00;
    //应缴纳的金额
    private double paysum = 0.00;
    //第三方支付金额
    private double third_money = 0.00;
    //礼物卡使用金额
    private double gift_money = 0.00;
    //返回按钮
    @ViewInject(R.id.pay_btn_back)
    private Button btnBack;
    //是否单方式支付
    private boolean IsSingleMode;
    //支付按钮
    @ViewInject(R.id.pay_btn_pay)
    private Button btnPay;
    //使用礼品卡
    @ViewInject(R.id.pay_tv_usegiftcard)
    private CheckBox checkUseGiftcard;
    //银联支付
    @ViewInject(R.id.pay_iv_ut)
    private CheckBox checkUt;
    //微信支付
    @ViewInject(R.id.pay_iv_wt)
    private CheckBox checkWt;
    //支付宝支付
    @ViewInject(R.id.pay_iv_zt)
    private CheckBox checkZt;
    //是否使用礼品卡余额
    private boolean isUseGift = false;
    //忽略下一次由代码触发的勾选事件
    private boolean IsBarEvent = false;
    //余额支付金额
    @ViewInject(R.id.pay_tv_balancesum)
    private TextView tvBalancePay;
    //支付金额
    @ViewInject(R.id.pay_tv_paysum)
    private TextView tvPaysum;
    //第三方支付
    @ViewInject(R.id.pay_tv_thirdsum)
    private TextView tvThirdPay;
    //剩余金额
    @ViewInject(R.id.pay_tv_remainsum)
    private TextView tvRemainsum;
    @ViewInject(R.id.pay_rlt_weixin)
    private RelativeLayout rytWx;
    @ViewInject(R.id.pay_rlt_zhifubao)
    private RelativeLayout rytZfb;
    @ViewInject(R.id.pay_rlt_yinlian)
    private RelativeLayout rytUnoi;
    /**
     * Message code that the Alipay worker thread posts. mAliPayHandler matches it with a literal
     * case 1, so the two values must stay equal.
     */
    private int SDK_PAY_FLAG = 1;
    /**
     * Chosen mode: 0 none, 1 Alipay only, 2 WeChat only, 3 balance only, 4 balance plus Alipay, 5
     * balance plus WeChat. Only switchPayWay sets it; pay and GifpayIsSucceed branch on it, and
     * chooseShopPayMethod sends it to the server.
     */
    private int pay_way = 0;
    private String order_no;
    /**
     * Always gives two decimals and at least one integer digit, e.g. 5 becomes "5.00" and 0.5
     * becomes "0.50"; every amount label goes through it.
     */
    DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Created in init with a null app id; registerApp is called with the id from the server right
     * before each WeChat request.
     */
    IWXAPI wxapi;
    /**
     * The order amount exactly as received. paysum is parsed from it, but the WeChat and Alipay
     * order calls send this original string.
     */
    private String money;
    /**
     * Defaults to 0 when the extra is missing, and is narrowed to int when sent.
     */
    private long productNum;

    @Override
    public void init() {
        Intent intent = getIntent();
        order_no = intent.getStringExtra("OrderCode");
        money = intent.getStringExtra("OrderMoney");
        productNum = intent.getLongExtra("productNum",0);
        // Double.valueOf throws if the OrderMoney extra is absent or not a number, so the
        // launching screen must always supply it.
        paysum = CountTools.formatDouble1(Double.valueOf(money));
        wxapi = WXAPIFactory.createWXAPI(this, null);
        WXResultHandler.getInstance().setActivity(this);
        // The balance arrives asynchronously. Until it does, balance is 0 and IsSingleMode is
        // false, so any gift or third-party choice made earlier is treated as a split payment;
        // initData maps the boxes again once it arrives.
        balanceRequest();
        // A programmatic toggle flagged by IsBarEvent is swallowed once. Otherwise the choice is
        // stored, and when the balance alone covers the order any ticked wallet box is cleared, so
        // balance and wallet are not both used. pay_way and the labels are then recomputed.
        checkUseGiftcard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // IsBarEvent is set only just before a setChecked that really flips a box.
                // CompoundButton calls its listener only on a change, so exactly that call
                // consumes the flag. Setting it when the box already has the target state would
                // swallow the user's next tap instead.
                if (IsBarEvent) {
                    IsBarEvent = false;
                    return;
                }
                isUseGift = isChecked;
                if (isUseGift && IsSingleMode) {
                    if (checkZt.isChecked()) {
                        IsBarEvent = true;
                        checkZt.setChecked(false);
                    } else if (checkWt.isChecked()) {
                        IsBarEvent = true;
                        checkWt.setChecked(false);
                    }
                }
                // Example: with balance 20, paysum 30 and the Alipay box ticked, this gives
                // pay_way 4 and the labels ¥ 20.00元 from the balance and ¥ 10.00元 by wallet.
                switchPayWay();
                update();
            }
        });
        // The two wallet boxes act as a radio pair. Ticking Alipay unticks WeChat without the
        // flag, so WeChat's listener also runs switchPayWay, already seeing Alipay ticked. In
        // single mode with the balance box ticked, switchPayWay then unticks the balance box, so
        // the wallet pays the whole sum.
        checkZt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (IsBarEvent) {
                    IsBarEvent = false;
                    return;
                }
                if (isChecked && checkWt.isChecked()) {
                    checkWt.setChecked(false);
                }
                switchPayWay();
            }
        });
        // Mirror of the Alipay listener, with the roles of the two wallet boxes swapped.
        checkWt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (IsBarEvent) {
                    IsBarEvent = false;
                    return;
                }
                if (isChecked && checkZt.isChecked()) {
                    checkZt.setChecked(false);
                }
                switchPayWay();
            }
        });
    }

    @Event(R.id.pay_btn_back)
    private void goBack(View view) {
        finish();
    }

    /**
     * Wallet-only modes put the whole sum on the wallet and go straight to the SDK chain. Modes
     * that use the balance set the split and go through the password check first, which continues
     * in GifpayIsSucceed.
     */
    @Event(R.id.pay_btn_pay)
    private void pay(View view) {
        L.i("TAG","点击付款按钮后的支付方式="+pay_way);
        switch (pay_way) {
            case 0:
                showToast("请选择支付方式");
                break;
            case 1: //支付宝支付
                third_money = paysum;
                gift_money = 0.00;
                ZFBpay();
                break;
            case 2: //微信支付
                third_money = paysum;
                gift_money = 0.00;
                WXpay();
                break;
            case 3://当选择使用余额时
                // Balance-only payment needs the balance to cover the sum; an equal amount counts,
                // e.g. balance 30 with paysum 30 goes through.
                if (paysum <= balance) {
                    third_money = 0.00;
                    gift_money = paysum;
                    verificationIsPayPwd();
                } else {
                    showToast("您当前余额不足，请充值余额");
                }
                break;
            // switchPayWay sets 4 and 5 only while IsSingleMode is false. Going through BigDecimal
            // of Double.toString keeps the remainder exact: paysum 0.3 with balance 0.1 gives 0.2,
            // where plain double subtraction gives 0.19999999999999998.
            case 4:
            case 5:
                //当选择使用余额，余额不足，选择第三方时 利用余额支付balance 利用第三方支付（paysum-blance）
                if (paysum - balance > 0) {
                    //利用第三方支付的钱数,进行paysum-blance相减
                    third_money = new BigDecimal(Double.toString(paysum))
                            .subtract(new BigDecimal(Double.toString(balance))).doubleValue();
                    //利用礼品卡支付
                    gift_money = balance;
                }
                verificationIsPayPwd();
                break;
        }
    }

    //获取礼品卡余额
    private void balanceRequest() {
        // On success the balance is rounded with CountTools.formatDouble1 and initData redraws the
        // screen. On failure only a toast appears, balance stays 0 and initData is not run.
        new HttpService(this).balanceRequest(Constants.CUSTOM_NO, Constants.DEVICE_ID,
                new BsHttpCallBack<BalanceBean>() {
                    @Override
                    public void succeed(BalanceBean bean) {
                        balance = CountTools.formatDouble1(bean.getBalance());
                        initData();
                    }

                    @Override
                    public void failed(int code, String message) {
                        showToast(message);
                    }
                });
    }

    /**
     * Decides IsSingleMode from the fetched balance: balance 50 with paysum 30 is single mode,
     * balance 20 is split mode, and a balance equal to paysum also counts as single. Both branches
     * reset the labels to the nothing-from-balance state before switchPayWay recomputes pay_way.
     */
    private void initData() {
        // A zero balance disables the balance box and greys its label and the remaining-balance
        // label.
        if (balance == 0) {
            checkUseGiftcard.setEnabled(false);
            checkUseGiftcard.setText("当前账户无余额");
            checkUseGiftcard.setTextColor(getResources().getColor(R.color.hint));
            tvRemainsum.setTextColor(getResources().getColor(R.color.hint));
            tvBalancePay.setText("0.00元");
            tvThirdPay.setText(setTextSize("", "¥ ", df.format(paysum) + "元", ""));
        }
        if (balance < paysum) {
            //余额不足，需与第三方组合支付
            IsSingleMode = false;
            tvBalancePay.setText("0.00元");
            tvThirdPay.setText(setTextSize("", "¥ ", df.format(paysum) + "元", ""));
        } else {
            IsSingleMode = true;
            tvBalancePay.setText("0.00元");
            tvThirdPay.setText(setTextSize("", "¥ ", df.format(paysum) + "元", ""));
        }
        switchPayWay();
        tvRemainsum.setText(setTextSize("", "", df.format(balance) + "元", ""));
        tvPaysum.setText(setTextSize("", "¥ ", df.format(paysum) + "元", ""));
    }

    /**
     * Redraws the two split labels from isUseGift. For example, paysum 30 with balance 20 shows ¥
     * 20.00元 from the balance and ¥ 10.00元 by wallet, and paysum 15 with balance 20 shows ¥ 15.00元
     * and 0.00元. Without the balance, the whole sum goes on the wallet label.
     */
    private void update() {
        if (isUseGift) {
            //选择使用余额
            //选择使用余额,实际支付余额
            if (paysum > balance || paysum == balance) {
                tvBalancePay.setText(setTextSize("", "¥ ", df.format(balance) + "元", ""));
                BigDecimal b1 = new BigDecimal(Double.toString(paysum));
                BigDecimal b2 = new BigDecimal(Double.toString(balance));
                // The remainder is taken exactly in BigDecimal and turned into a float only so
                // that df can format it to two decimals.
                tvThirdPay.setText(setTextSize("", "¥ ", df.format(b1.subtract(b2).floatValue()) + "元", ""));
            } else if (paysum < balance) {
                tvBalancePay.setText(setTextSize("", "¥ ", df.format(paysum) + "元", ""));
                tvThirdPay.setText("0.00元");
            }
        } else {
            tvBalancePay.setText(setTextSize("", "¥ ", "0.00元", ""));
            tvThirdPay.setText(setTextSize("", "¥ ", df.format(paysum) + "元", ""));
        }
    }

    /**
     * Maps the box states and IsSingleMode to pay_way. With the balance box ticked and no wallet,
     * it gives 3. Adding a wallet in single mode drops the balance and shows the whole sum by
     * wallet; in split mode it gives 4 or 5 and shows the balance plus the remainder. Without the
     * balance box, it gives 1, 2 or 0 from the wallet boxes, checking Alipay first.
     */
    private void switchPayWay() {
        if (isUseGift) {
            //选择使用余额
            pay_way = 3;
            if (checkZt.isChecked()) {
                if (IsSingleMode) {
                    pay_way = 1;
                    // isUseGift is cleared here by hand, because the gift listener will see
                    // IsBarEvent and return without storing the new unchecked state.
                    isUseGift = false;
                    IsBarEvent = true;
                    checkUseGiftcard.setChecked(false);
                    tvBalancePay.setText(setTextSize("", "¥ ", "0.00元", ""));
                    tvThirdPay.setText(setTextSize("", "¥ ", df.format(paysum) + "元", ""));
                    update();
                } else {
                    pay_way = 4;
                    BigDecimal b1 = new BigDecimal(Double.toString(paysum));
                    BigDecimal b2 = new BigDecimal(Double.toString(balance));
                    tvBalancePay.setText(setTextSize("", "¥ ", df.format(balance) + "元", ""));
                    tvThirdPay.setText(setTextSize("", "¥ ", df.format(b1.subtract(b2).floatValue()) + "元", ""));
                }
            } else if (checkWt.isChecked()) {
                if (IsSingleMode) {
                    pay_way = 2;
                    isUseGift = false;
                    IsBarEvent = true;
                    checkUseGiftcard.setChecked(false);
                    tvBalancePay.setText(setTextSize("", "¥ ", "0.00元", ""));
                    tvThirdPay.setText(setTextSize("", "¥ ", df.format(paysum) + "元", ""));
                    update();
                } else {
                    pay_way = 5;
                    BigDecimal b1 = new BigDecimal(Double.toString(paysum));
                    BigDecimal b2 = new BigDecimal(Double.toString(balance));
                    tvBalancePay.setText(setTextSize("", "¥ ", df.format(balance) + "元", ""));
                    tvThirdPay.setText(setTextSize("", "¥ ", df.format(b1.subtract(b2).floatValue()) + "元", ""));
                }
            }
        } else {
            if (checkZt.isChecked()) {
                pay_way = 1;
            } else if (checkWt.isChecked()) {
                pay_way = 2;
            } else {
                pay_way = 0;
            }
        }
    }

    //微信支付
    private void WXpay() {
        // Two server calls run in sequence. chooseShopPayMethod records pay_way and the split, and
        // only on its success does ShopWeiXinPay return the signed request fields that go to the
        // WeChat SDK. third_money is passed twice, along with the fixed 3 and the original money
        // string.
        new HttpService(this).chooseShopPayMethod(Constants.DEVICE_ID, Constants.CUSTOM_NO,
                order_no, pay_way, String.valueOf(third_money), String.valueOf(gift_money),
                new BsHttpCallBack<NullBean>() {
                    @Override
                    public void succeed(NullBean response) {
                        new HttpService(OrderPayActivity.this).ShopWeiXinPay(Constants.CUSTOM_NO, order_no,
                                3, money, ((Long)productNum).intValue(), String.valueOf(third_money),
                                String.valueOf(third_money), new BsHttpCallBack<ShopWXReturnBean>() {
                                    @Override
                                    public void succeed(ShopWXReturnBean response) {
                                        PayReq req = new PayReq();
                                        req.appId = response.getAppid();
                                        // The app id arrives only in this response, so
                                        // registration has to happen here, before sendReq.
                                        wxapi.registerApp(response.getAppid());
                                        req.partnerId = response.getPartnerid();
                                        req.prepayId = response.getPrepayid();
                                        req.nonceStr = response.getNoncestr();
                                        // The pay type and trade number are kept in static
                                        // Constants fields, which persist after this screen
                                        // closes.
                                        Constants.WX_PAY_TYPE = 2;
                                        Constants.WX_SHOP_TRADE_NUM = response.getOut_trade_no();
                                        req.timeStamp = String.valueOf(response.getTimestamp());
                                        req.packageValue = "Sign=WXPay";
                                        req.sign = response.getSign();
                                        // sendReq returns false when the request could not be
                                        // handed to WeChat; this screen stays open either way.
                                        if (wxapi.sendReq(req)) {
                                            showToast("正在跳转到微信");
                                        } else {
                                            showToast("请求错误，请检查是否安装微信");
                                        }
                                    }

                                    @Override
                                    public void failed(int code, String message) {
                                        showToast(message);
                                    }
                                });
                    }

                    @Override
                    public void failed(int code, String message) {
                        showToast(message);
                    }
                });
    }

    //支付宝支付
    private void ZFBpay() {
        // Same two-step chain as WXpay, ending in ShopMyaliPay, whose response is the order string
        // handed to the Alipay SDK.
        new HttpService(this).chooseShopPayMethod(Constants.DEVICE_ID, Constants.CUSTOM_NO,
                order_no, pay_way, String.valueOf(third_money), String.valueOf(gift_money),
                new BsHttpCallBack<NullBean>() {
                    @Override
                    public void succeed(NullBean response) {
                        new HttpService(OrderPayActivity.this).ShopMyaliPay(Constants.CUSTOM_NO,
                                order_no,
                                3, money, ((Long)productNum).intValue(), String.valueOf(third_money),
                                String.valueOf(third_money), new BsHttpCallBack<String>() {
                                    @Override
                                    public void succeed(final String orderInfo) {
                                        // The signing-type parameter is appended to the server's
                                        // order string before PayTask gets it.
                                        final String payInfo = orderInfo + "&sign_type=\"RSA\"";
                                        // PayTask.pay blocks until the user leaves the Alipay
                                        // flow, so it runs on a new thread. The result is posted
                                        // to mAliPayHandler, which runs on the main thread where
                                        // toasts and navigation are allowed.
                                        Runnable payRunnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                // 构造PayTask 对象
                                                PayTask alipay = new PayTask(OrderPayActivity.this);
                                                // 调用支付接口，获取支付结果
                                                String result = alipay.pay(payInfo, true);
                                                Message msg = new Message();
                                                msg.what = SDK_PAY_FLAG;
                                                msg.obj = result;
                                                mAliPayHandler.sendMessage(msg);
                                            }
                                        };
                                        // 必须异步调用
                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();
                                    }

                                    @Override
                                    public void failed(int code, String message) {
                                        showToast(message);
                                    }
                                });
                    }

                    @Override
                    public void failed(int code, String message) {
                        showToast(message);
                    }
                });
    }

    @Event(R.id.pay_rlt_yinlian)
    private void payForUnion(View view) {
    }

    /**
     * Built as a field with the no-argument constructor, so it is bound to the main looper the
     * activity is created on. Only status 9000 counts as paid and leaves for the order list; 8000
     * and every other status just show a toast and keep this screen open.
     */
    private Handler mAliPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        toPayResultActivity();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(OrderPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(OrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
            }
        }
    };

    //支付密码验证
    private void verificationIsPayPwd() {
        // Every mode that spends the balance passes through here. Status 1 opens the password
        // dialog. Any other status opens SetPayPwdActivity, and nothing here resumes the payment
        // afterwards, so the user has to tap pay again.
        new HttpService(this).isHavePayPassword(Constants.CUSTOM_NO, Constants.DEVICE_ID,
                new BsHttpCallBack<PayPasswordStatusBean>() {
                    @Override
                    public void succeed(PayPasswordStatusBean bean) {
                        //判断用户是否设置了支付密码，状态为1表示已设置
                        if (bean.getStatus() == 1) {
                            Giftpay();
                        } else {
                            Intent intent = new Intent(OrderPayActivity.this, SetPayPwdActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    }

                    @Override
                    public void failed(int code, String message) {
                        showToast(message);
                    }
                });
    }

    //礼品卡支付密码
    private void Giftpay(){
        // The dialog is shown first and then given the inflated layout through setContentView.
        // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the EditText take focus and
        // raise the soft keyboard, which SOFT_INPUT_STATE_VISIBLE requests at once.
        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(OrderPayActivity.this)
                .inflate(R.layout.dialog_ps_input, null, false);
        final Dialog Ad = new AlertDialog.Builder(OrderPayActivity.this).create();
        Ad.show();
        Ad.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final EditText et_name = (EditText) dialogView.findViewById(R.id.et_psInput);
        Button bt_ok = (Button) dialogView.findViewById(R.id.bt_Positive);
        Button bt_no = (Button) dialogView.findViewById(R.id.bt_Negative);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the server checks the password, so a wrong password
                // ends with a toast and the flow restarts from the pay button.
                Ad.dismiss();
                // 调用接口检查支付密码是否正确
                new HttpService(OrderPayActivity.this).checkPayPassword(Constants.CUSTOM_NO,
                        Constants.DEVICE_ID, et_name.getText() + "", new BsHttpCallBack<NullBean>() {
                            @Override
                            public void succeed(NullBean response) {
                                GifpayIsSucceed();
                            }

                            @Override
                            public void failed(int code, String message) {
                                showToast(message);
                            }
                        });
            }
        });
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Ad.dismiss();
            }
        });
        // 获取dialog的window
        Window window = Ad.getWindow();
        window.getAttributes();
        window.setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        window.setContentView(dialogView);
    }

    //验证支付密码成功
    private void GifpayIsSucceed() {
        // Continues once the password is correct. Modes 1 and 2 never arrive here, since pay sends
        // them straight to the wallet chain, and any other value falls to default and does
        // nothing.
        switch (pay_way) {
            case 3://当选择使用余额时
                chooseThirdPayType();
                break;
            case 4://当选择使用余额，余额不足，选择支付宝时 利用余额支付balance 利用支付宝支付（paysum-blance） 支付宝支付先调取选择支付方法
                ZFBpay();
                break;
            case 5:// 当选择使用余额，余额不足，选择第微信时 利用余额支付balance 利用第微信支付（paysum-blance）
                WXpay();
                break;
            default:
                break;
        }
    }


    /**
     * For balance-only payment, this recording call is the whole payment: its success is treated
     * as paid and leads to the order list.
     */
    public void chooseThirdPayType() {
        new HttpService(this).chooseShopPayMethod(Constants.DEVICE_ID, Constants.CUSTOM_NO, order_no, pay_way,
                String.valueOf(third_money), String.valueOf(gift_money), new BsHttpCallBack<NullBean>() {
                    @Override
                    public void succeed(NullBean response) {
                        toPayResultActivity();
                        showToast("支付成功");
                    }

                    @Override
                    public void failed(int code, String message) {
                        showToast(message);
                    }
                });
    }

    //跳转到订单列表界面
    public void toPayResultActivity() {
        // REORDER_TO_FRONT brings an existing order-list instance forward instead of stacking a
        // new one, and finish then removes the payment screen.
        Intent intent = new Intent(this, MyOrderListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    /**
     * Joins up to four parts with alternating sizes of 22, 17, 22 and 17 dp, skipping null or
     * empty parts. E.g. ("", "¥ ", "12.50元", "") yields "¥ " at 17 dp followed by "12.50元" at 22
     * dp, the pattern the amount labels use.
     */
    private SpannableStringBuilder setTextSize(String String1, String String2, String String3, String String4) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(String1)) {
            SpannableString lzString = new SpannableString(String1);
            lzString.setSpan(new AbsoluteSizeSpan(22, true), 0, String1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(lzString);
        }
        if (!TextUtils.isEmpty(String2)) {
            SpannableString lzString = new SpannableString(String2);
            lzString.setSpan(new AbsoluteSizeSpan(17, true), 0, String2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(lzString);
        }
        if (!TextUtils.isEmpty(String3)) {
            SpannableString lzString = new SpannableString(String3);
            lzString.setSpan(new AbsoluteSizeSpan(22, true), 0, String3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(lzString);
        }
        if (!TextUtils.isEmpty(String4)) {
            SpannableString lzString = new SpannableString(String4);
            lzString.setSpan(new AbsoluteSizeSpan(17, true), 0, String4.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(lzString);
        }
        return builder;
    }

    @Override
    public void finish() {
        super.finish();
    }
    /**
     * Bound to a different view id than goBack; both simply close the screen.
     */
    @Event(R.id.btnBack)
    private void onBackClick(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen and reports the event as handled, so the default back
        // handling never runs.
        if((keyCode == KeyEvent.KEYCODE_BACK)){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
