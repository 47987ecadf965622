/*
 * Shows what an unpaid charging order owes and takes payment from the account balance (the gift
 * card), from Alipay or WeChat, or from the balance plus one of those. init reads the order from
 * the intent and requests the balance; the balance reply fills the amount views. Three check boxes
 * feed switchPayWay, which turns their states into pay_way, and the pay button dispatches on
 * pay_way. Third-party payments go straight to the server and then the SDK. Balance payments first
 * confirm a pay password exists, prompt for it, verify it and then settle. The shared IsBarEvent
 * flag makes a listener ignore one check change made in code, and every successful path ends in
 * toPayResultActivity.
 */
package cn.com.evtevia.icharge.activities.charge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.BalanceBean;
import cn.com.evtevia.icharge.bean.BeanF1408;
import cn.com.evtevia.icharge.bean.NonPayTradeBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.PayPasswordStatusBean;
import cn.com.evtevia.icharge.bean.PayResult;
import cn.com.evtevia.icharge.bean.WXReturnBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.ActivitySwtitchControl;
import cn.com.evtevia.icharge.utils.L;

import com.alipay.sdk.app.PayTask;
import com.obnetor.chargingpile.R;
import com.obnetor.chargingpile.WXResultHandler;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

//支付界面
@ContentView(R.layout.activity_pay)
public class PayActivity2 extends BaseActivity {
    @ViewInject(R.id.pay_tv_sum)
    private TextView tvSum;//应付金额
    @ViewInject(R.id.pay_tv_chargesum)
    private TextView tvChargesum;//优惠前金额
    @ViewInject(R.id.pay_tv_paysum)
    private TextView tvPaysum;//未抵扣金额
    @ViewInject(R.id.pay_tv_remainsum)
    private TextView tvRemainsum;//余额

    @ViewInject(R.id.pay_iv_zt)
    private CheckBox checkZt;

    @ViewInject(R.id.pay_iv_wt)
    private CheckBox checkWt;

    @ViewInject(R.id.pay_iv_ut)//无卡支付
    private CheckBox checkUt;

    @ViewInject(R.id.pay_tv_giftcard)
    private TextView tvGiftcard;

    @ViewInject(R.id.pay_rlt_zhifubao)
    private RelativeLayout rytZfb;
    @ViewInject(R.id.pay_rlt_weixin)
    private RelativeLayout rytWx;

    @ViewInject(R.id.pay_rlt_yinlian)
    private RelativeLayout rytUnoi;

    @ViewInject(R.id.pay_tv_usegiftcard)
    private CheckBox checkUseGiftcard;
    @ViewInject(R.id.rl_coupon_selecter)
    private RelativeLayout couponSelector;
    @ViewInject(R.id.pay_btn_back)
    private Button btnBack;
    @ViewInject(R.id.pay_btn_pay)
    private Button btnPay;

    @ViewInject(R.id.tv_coupon_name)
    private TextView tvCouponName;

    private float balance = 0;//余额
    private float paysum = 0;//应付金额
    private float third_money = 0;//第三方支付金额
    private float gift_money = 0;//礼品卡支付金额

    private NonPayTradeBean nonPayTradeBean;//待支付订单实体信息
    private BeanF1408 beanF1408;//订单详情实体

    private boolean isUseGift = false;//是否使用礼品卡
    private boolean  IsSingleMode;//是否是已经明确了单一支付的方式（现金或者余额，包含微信支付宝等可以）
    /**
     * Set to true just before a setChecked call made in code. The next listener of any of the
     * three boxes that fires clears it and returns without doing anything. There is one flag for
     * all three boxes, so each set must be followed by exactly one listener call.
     */
    private boolean IsBarEvent=false;//由代码触发的勾选变化，监听中忽略一次

    IWXAPI wxapi;
    /**
     * Used as Message.what on Alipay results; mAliPayHandler only acts on case 1, so the two
     * values must stay equal.
     */
    private int SDK_PAY_FLAG = 1;

    private int pay_way = 0;//支付方式：  0：无；   1：支付宝；  2：微信；   3：礼品卡支付；  4：礼品卡+支付宝；  5：礼品卡+微信
    /**
     * Passed unchanged to the Alipay, WeChat and settle requests.
     */
    private String coupon_no = "";// 选择的优惠券编号
    /**
     * Only the sizes of list1 and list2 are read, to show "N张可用优惠券" in tvCouponName depending on
     * the chosen way.
     */
    private List<String> list1 = new ArrayList<String>();//礼品卡支付的时候的优惠券信息
    private List<String> list2 = new ArrayList<String>();//第三方支付的时候的优惠券信息

    @Override
    public void init() {

        // The caller must put a NonPayTradeBean in the extras under this key; paysum is read from
        // it right away, and toPayResultActivity passes the same object on.
        nonPayTradeBean = (NonPayTradeBean) getIntent().getExtras()
                .get("NonPayTradeBean");


        paysum = nonPayTradeBean.getMoney();
        // Created with no app id; registerApp is called with the server-supplied app id just
        // before each WeChat request.
        wxapi = WXAPIFactory.createWXAPI(this, null);
        WXResultHandler.getInstance().setActivity(this);
        // The balance and order-detail requests run side by side; the amount views stay unfilled
        // until the balance reply reaches initData.
        balanceRequest();//余额请求
        getF1408();//获取订单内容

        checkUseGiftcard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // With a zero balance the gift card cannot be used. Unchecking it in code calls
                // this listener again with arg1 false, which only repeats the toast.
                if(balance==0)
                {
                    if(Constants.IS_PREPAID)
                    {
                        showToast("余额不足，请去充值！");
                    }else {
                        showToast("余额不足，请去充值或者选择三方支付！");
                    }
                    if(arg1)
                    {
                        checkUseGiftcard.setChecked(false);
                    }
                }else {
                    // Swallows the one callback caused by switchPayWay unchecking the gift card in
                    // code.
                    if(IsBarEvent)
                    {
                        IsBarEvent=false;
                    }else {
                        isUseGift = arg1;
                        // In single mode the gift card excludes third-party ways. Unchecking
                        // Alipay or WeChat here fires their listener, which sees IsBarEvent and
                        // returns. That way switchPayWay below runs once, after all box states are
                        // final.
                        if (isUseGift&&IsSingleMode) {
                            //如果启用了礼品卡那么就需要将其他的支付方式取消选择
                            if(checkZt.isChecked()){
                                IsBarEvent=true;
                                //关闭支付宝的支付
                                checkZt.setChecked(false);
                            }else if(checkWt.isChecked()){
                                IsBarEvent=true;
                                //关闭微信支付
                               checkWt.setChecked(false);
                            }
                        }
                        // update must follow switchPayWay, because switchPayWay can reset
                        // isUseGift, and update draws the balance deduction from isUseGift.
                        switchPayWay();
                        update();
                    }
                }

            }
        });

        checkZt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // In prepaid mode only the balance may pay, so a checked Alipay box is unchecked
                // again and pay_way is never changed here.
                if(Constants.IS_PREPAID)
                {

                        showToast("只支持余额支付！");
                        if(arg1){

                            checkZt.setChecked(false);

                    }
                }else {
                         if(IsBarEvent)
                         {
                             IsBarEvent=false;
                         }else {
                             // Keeps Alipay and WeChat exclusive. Unchecking WeChat fires its
                             // listener with IsBarEvent false, so switchPayWay runs there too; the
                             // call below runs last and sees both final states.
                             if (arg1 && checkWt.isChecked()) {

                                 checkWt.setChecked(false);
                             }
                             switchPayWay();
                        }
                }
            }
        });

        checkWt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if(Constants.IS_PREPAID)
                {


                        showToast("只支持余额支付！");
                    if(arg1){

                        checkWt.setChecked(false);

                    }

                }else {

                    if(IsBarEvent)
                    {
                        IsBarEvent=false;
                    }else {
                        // The same exclusion as in the Alipay listener, mirrored for WeChat.
                        if (arg1 && checkZt.isChecked()) {
                            checkZt.setChecked(false);
                        }
                        switchPayWay();
                    }

                }
            }
        });

    }

    @Event(value = {R.id.pay_btn_back})//点击返回
    private void goBack(View view) {
        finish();
    }

    @Event(value = {R.id.pay_btn_pay})//点击付款
    private void pay(View view) {
        L.i("TAG","点击付款按钮后的支付方式="+pay_way);
        // pay_way is only set by switchPayWay, so it reflects the last box change.
        switch (pay_way) {
            case 0://尚未选择支付方式
                showToast("请选择支付方式！");
                break;
            case 1://支付宝支付
                // A single third-party payment covers the whole amount; "02" is the status sent
                // for this case.
                third_money =paysum;
                ZFBpay("02");
                break;
            case 2://微信支付
                third_money =paysum;
                WXpay("02");
                break;
            case 3://尚未选择第三方支付，余额大于等于应当支付的金额，使用礼品卡支付
                // Balance-only payment goes ahead only when the balance covers paysum, e.g. paysum
                // 20 and balance 50; paysum 60 and balance 50 gets a toast instead.
                if(paysum<=balance){
                    gift_money = paysum;
                    verificationIsPayPwd();
                }else{
                    if(Constants.IS_PREPAID){//只支持余额支付
                        showToast("余额不足，请充值！");
                    }else  {//三方支付和余额支付可以支持
                        // In single mode the message does not offer mixed payment.
                        if(IsSingleMode){//单一支付只是余额支付
                            showToast("余额不足，请充值！");
                        }else {
                            showToast("余额不足，请充值或者选择混合支付方式！");
                        }

                    }
                }

                break;
            case 4://已经选择支付宝，余额不足---支付宝和礼品卡混合支付
            case 5://已经选择微信，余额不足---微信和礼品卡混合支付
                // The amounts are split only when the balance falls short. For example, paysum
                // 12.3 and balance 5.1 give BigDecimal("12.3") minus BigDecimal("5.1") = 7.2 for
                // third_money, and 5.1 for gift_money. Building from Float.toString subtracts the
                // decimal forms rather than the binary float values.
                if (paysum - balance > 0) {//应当付款-余额--大于0
                    BigDecimal b1 = new BigDecimal(Float.toString(paysum));
                    BigDecimal b2 = new BigDecimal(Float.toString(balance));
                    third_money = b1.subtract(b2).floatValue();
                    gift_money = balance;
                }

                // Mixed payment also needs the pay password; the third-party step starts only
                // after the password check passes, in GifpayIsSucceed.
                verificationIsPayPwd();
                break;
            default:
                break;
        }

    }



    @Event(value = {R.id.rl_coupon_selecter})//点击优惠卷时间
    private void couponSelectorEvent(View view) {
        if (pay_way == 3 && list1.size() != 0){
            //礼品卡支付-优惠券信息
        }else if (pay_way == 1 && list2.size() != 0) {
            //支付宝支付-优惠券信息
        }else if (pay_way == 2 && list2.size() != 0) {
            //微信支付-优惠券信息
        }

    }



    @Event(value = R.id.pay_rlt_yinlian)//点击银联支付
    private void payForUnion(View view) {

    }





    /**
     * Maps the box states to pay_way: gift alone gives 3; gift with Alipay gives 4, or 1 in single
     * mode; gift with WeChat gives 5, or 2 in single mode; Alipay alone gives 1; WeChat alone
     * gives 2; nothing checked gives 0. It also updates the coupon count label for the chosen way.
     */
    private void switchPayWay() {
        if (isUseGift) {//使用礼品卡
            pay_way = 3;
            if (list1!=null&&list1.size()!=0){
                tvCouponName.setText(list1.size()+"张可用优惠券");
            }
            if (checkZt.isChecked()) {//支付宝
                // In single mode a checked third-party box wins. The gift card is unchecked in
                // code, with IsBarEvent set so its listener ignores that change, and the deduction
                // text goes back to 0.0.
                if (IsSingleMode) {
                    pay_way = 1;
                    isUseGift=false;
                    IsBarEvent=true;
                    checkUseGiftcard.setChecked(false);
                    tvGiftcard.setText(setTextSize("", "-¥ ", "0.0"+"元", ""));
                    if (list2!=null&&list2.size()!=0){
                        tvCouponName.setText(list2.size()+"张可用优惠券");
                    }
                }else {
                    pay_way = 4;
                }
            } else if (checkWt.isChecked()) {
                if (IsSingleMode) {
                    pay_way = 2;
                    isUseGift=false;
                    IsBarEvent=true;
                    checkUseGiftcard.setChecked(false);
                    tvGiftcard.setText(setTextSize("", "-¥ ", "0.0"+"元", ""));
                    if (list2!=null&&list2.size()!=0){
                        tvCouponName.setText(list2.size()+"张可用优惠券");
                    }
                }else {
                    pay_way = 5;
                }
            }
        } else {
            if (checkZt.isChecked()) {
                pay_way = 1;
                if (list2!=null&&list2.size()!=0){
                    tvCouponName.setText(list2.size()+"张可用优惠券");
                }
            } else if (checkWt.isChecked()) {
                pay_way = 2;
                if (list2!=null&&list2.size()!=0){
                    tvCouponName.setText(list2.size()+"张可用优惠券");
                }
            } else {
                pay_way = 0;
                tvCouponName.setText("暂无可用优惠券");
            }
        }

    }

    /**
     * The deduction shown is the smaller of paysum and balance: paysum 20 with balance 50 shows
     * "-¥ 20.0元", and paysum 60 with balance 50 shows "-¥ 50.0元".
     */
    private void update() {
        if (isUseGift) {
            if (paysum > balance||paysum==balance) {
                tvGiftcard.setText(setTextSize("", "-¥ ", balance+"元", ""));
            } else if (paysum < balance) {
                tvGiftcard.setText(setTextSize("", "-¥ ", paysum+"元", ""));
            }
        } else {
            tvGiftcard.setText("");
        }
    }



    //余额获取
    private void balanceRequest() {
        HttpService httpService=new HttpService(this);
        httpService.balanceRequest(Constants.CUSTOM_NO, Constants.DEVICE_ID, new BsHttpCallBack<BalanceBean>() {
            @Override
            public void succeed(BalanceBean bean) {
                // Only a successful balance reply fills the amount views; on failure they keep
                // their layout text.
                balance = bean.getBalance();
                initData();

            }

            @Override
            public void failed(int code,String msg) {
                showToast(msg);
            }
        });
    }

    private void initData() {
        // IsSingleMode ends up true in both branches, so after the balance arrives the gift card
        // and a third-party way never combine through switchPayWay.
        if(balance<paysum){
            //余额不足
            IsSingleMode=true;
        }else {
            IsSingleMode=true;
        }

        tvGiftcard.setText(setTextSize("", "-¥ ", "0.0元", ""));
        tvRemainsum.setText(setTextSize("", "", balance+"余额", ""));
        tvPaysum.setText(setTextSize("", "¥ ", paysum+"元", ""));
        tvChargesum.setText(setTextSize("", "¥ ", paysum+"元", ""));
        String sum = String.valueOf(paysum);
        // Splits at the decimal point so integer and fraction get different sizes. For example,
        // 25.5 gives "合计：" + "¥ " + "25" + ".5". String.valueOf of a float always contains a point
        // for ordinary amounts.
        tvSum.setText(setTextSize("合计：", "¥ ", sum.substring(0, sum.indexOf(".")), sum.substring(sum.indexOf("."), sum.length())));

    }

    //微信支付
    private  void WXpay(String status)
    {
        HttpService httpService=new HttpService(this);
        // third_money is set by pay before this call; status is "02" for a single payment and "03"
        // when mixed with the balance.
        httpService.WeiXinPay(Constants.CUSTOM_NO, Constants.DEVICE_ID, Constants.TRADE_NUM, 2, status, third_money, 1, third_money, "", "", coupon_no, new BsHttpCallBack<WXReturnBean>() {
            @Override
            public void succeed(WXReturnBean wxReturnBean) {
                PayReq req = new PayReq();
                req.appId = wxReturnBean.getAppid();
                // The app id comes from the server reply, so registration happens here rather than
                // at createWXAPI.
                wxapi.registerApp(wxReturnBean.getAppid());
                req.partnerId = wxReturnBean.getPartnerid();
                req.prepayId = wxReturnBean.getPrepayid();
                req.nonceStr = wxReturnBean.getNoncestr();
                // The pay type and the server's out trade number go into shared static Constants
                // fields, where code outside this class can read them once WeChat returns.
                Constants.WX_PAY_TYPE =1;
                Constants.WX_TRADE_NUM = wxReturnBean.getOut_trade_no();
                req.timeStamp = wxReturnBean.getTimestamp() + "";
                // Fixed package value that the WeChat app-payment request expects.
                req.packageValue = "Sign=WXPay";
                req.sign = wxReturnBean.getSign();
                // sendReq returns false when the request cannot be handed to WeChat, for example
                // when it is not installed.
                if (wxapi.sendReq(req)) {
                    showToast("正在跳转到微信");
                } else {
                    showToast("请求错误，请检查是否安装微信");
                }
            }

            @Override
            public void failed(int code,String msg) {
               showToast(msg);
                // Error code 7 goes straight to the result screen instead of leaving the user
                // here.
                if (code==7) {//跳转订单界面
                    toPayResultActivity();
                }
            }
        });

    }

    private void ZFBpay(String status) {

        HttpService httpService=new HttpService(this);
        httpService.MyaliPay(Constants.CUSTOM_NO, Constants.DEVICE_ID, Constants.TRADE_NUM, 2, status, third_money, 1, third_money, "", "", coupon_no, new BsHttpCallBack<String>() {
            @Override
            public void succeed(String s) {
                // The server's order string gets the signature type appended before it is handed
                // to the Alipay SDK.
                final String payInfo = s + "&sign_type=\"RSA\"";

                // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread; the
                // result string comes back to the main thread through mAliPayHandler.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(PayActivity2.this);
                        // The second argument asks the SDK to show its loading view.
                        String result = alipay.pay(payInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mAliPayHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void failed(int code,String msg) {
                showToast(msg);
                // Same code-7 handling as the WeChat request.
                if (code==7) {//跳转订单界面
                    toPayResultActivity();
                }
            }
        });

    }

    /**
     * 校验是否设置了支付密码，没设置跳转到设置界面，设置了输入密码礼品卡支付
     */
    private void verificationIsPayPwd() {
        HttpService httpService=new HttpService(this);

        httpService.isHavePayPassword(Constants.CUSTOM_NO, Constants.DEVICE_ID, new BsHttpCallBack<PayPasswordStatusBean>() {
            @Override
            public void succeed(PayPasswordStatusBean payPasswordStatusBean) {
                // Status 1 means a password is set, and the flow continues to the password dialog.
                if(payPasswordStatusBean.getStatus()==1)
                {
                    //已经设置了密码，那么接着此流程继续
                    Giftpay();

                }else {

                    //没有设置支付密码，那么跳转到支付设置界面
                    Intent intent=new Intent(PayActivity2.this,SetPayPwdActivity.class);
                    // This screen is not finished, so after setting a password the user comes back
                    // here and presses pay again.
                    startActivity(intent);

                }

            }

            @Override
            public void failed(int code, String msg) {

                showToast(msg);

            }
        });


    }

    //获取订单内容
    private  void getF1408(){
        HttpService httpService=new HttpService(this);
        httpService.getF1408(Constants.DEVICE_ID, Constants.CUSTOM_NO, Constants.TRADE_NUM, new BsHttpCallBack<BeanF1408>() {
            @Override
            public void succeed(BeanF1408 bean) {

            }

            @Override
            public void failed(int code, String msg) {

            }
        });
    }

    //礼品卡支付请求
    //输入密码
    private void Giftpay() {


        // Inflated with no parent; the dialog window takes it as content below.
        final LinearLayout llayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_ps_input, null, false);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // show comes first because AlertDialog builds its own content when first shown;
        // window.setContentView below then replaces it with llayout.
        dialog.show();
        // AlertDialog sets this flag when it holds no text-input view, which would keep the
        // keyboard from etInput; clearing it and forcing the keyboard visible lets the password be
        // typed at once.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        final EditText etInput = (EditText) llayout.findViewById(R.id.et_psInput);
        Button btPositive = (Button) llayout.findViewById(R.id.bt_Positive);
        Button btNegative = (Button) llayout.findViewById(R.id.bt_Negative);
        btPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before verification; a wrong password only toasts, so the user
                // must press pay again to get a new dialog.
                dialog.dismiss();
                HttpService service=new HttpService(PayActivity2.this);

                // Appending "" turns the Editable into the plain String the request takes.
                service.checkPayPassword(Constants.CUSTOM_NO, Constants.DEVICE_ID, etInput.getText()+"", new BsHttpCallBack<NullBean>() {
                    @Override
                    public void succeed(NullBean bean) {
                        GifpayIsSucceed();

                    }

                    @Override
                    public void failed(int code, String msg) {
                        showToast(msg);
                    }
                });


            }
        });
        btNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.getAttributes();
        window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setContentView(llayout);

    }
    //支付密码校验通过后，按支付方式继续支付
    private void GifpayIsSucceed() {
        // Runs only after the password check succeeds. pay_way 3 settles with the balance alone,
        // while 4 and 5 start the third-party part with status "03" for the remainder held in
        // third_money.
        if(pay_way==3){
            chooseThirdPayType();
        }else if(pay_way==4){
            //支付宝
            ZFBpay("03");

        }else if(pay_way==5){
            //微信
            WXpay("03");

        }

    }


    /**
     * 支付方式选择（0=无，1=支付宝，2=微信，3=礼品卡，4=礼品卡+支付宝，5=礼品卡+微信）
     */
    public void chooseThirdPayType() {

        HttpService service=new HttpService(this);
        // Sends pay_way, third_money and gift_money as set by pay. For balance-only payment
        // third_money is whatever it held before, 0 unless a third-party attempt set it.
        service.choosePayType(Constants.CUSTOM_NO, Constants.DEVICE_ID, Constants.TRADE_NUM, pay_way, third_money, gift_money,coupon_no, new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean bean) {
                //跳转订单界面
                toPayResultActivity();
            }

            @Override
            public void failed(int code, String msg) {
              // Code 24 stores the message in Constants.CS_TITLLE and sets Constants.IS_CZ before
              // opening the result screen; code 7 opens it directly; any other code only toasts.
              if(code==24){
                  //礼品卡冲账
                  Constants.IS_CZ=true;
                  Constants.CS_TITLLE=msg;
                  toPayResultActivity();

              }else if(code==7){//跳转订单界面
                  toPayResultActivity();
              }else {
                  showToast(msg);
              }
            }
        });
    }

    //跳转订单界面
    public void toPayResultActivity() {
        Intent intent = new Intent(PayActivity2.this, PayResultActivity.class);
        Bundle bundle = new Bundle();
        // Forwarded under the same key init reads, so the result screen gets the same order.
        bundle.putSerializable("NonPayTradeBean", nonPayTradeBean);
        intent.putExtras(bundle);
        startActivity(intent);
        // Goes through the overridden finish, so finishPayPages also runs.
        finish();
    }


    //支付宝监听
    private Handler mAliPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    // Only "9000" leads to the result screen; "8000" and every other status leave
                    // the user on this screen with a toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity2.this, "支付成功", Toast.LENGTH_SHORT).show();
                        toPayResultActivity();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(PayActivity2.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PayActivity2.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };
    /**
	 * 设置文字大小   title+currency+money+dotMoney
	 * @param title 标题
	 * @param currency 货币
	 * @param money 金额 小数点前面
	 * @param dotMoney 金额 小数点后面及小数点
	 */
    private SpannableStringBuilder setTextSize(String title, String currency, String money, String dotMoney) {
        // Joins the non-empty parts, each with an absolute size in dip (the true flag): title and
        // money at 22, currency and dotMoney at 17. For example, ("", "¥ ", "30.0元", "") gives "¥
        // " at 17 followed by "30.0元" at 22, since the empty parts are skipped.
        SpannableStringBuilder span = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(title)) {
            SpannableString titleSpan = new SpannableString(title);
            titleSpan.setSpan(new AbsoluteSizeSpan(22, true), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span.append(titleSpan);
        }
        if (!TextUtils.isEmpty(currency)) {
            SpannableString currencySpan = new SpannableString(currency);
            currencySpan.setSpan(new AbsoluteSizeSpan(17, true), 0, currency.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span.append(currencySpan);
        }
        if (!TextUtils.isEmpty(money)) {
            SpannableString moneySpan = new SpannableString(money);
            moneySpan.setSpan(new AbsoluteSizeSpan(22, true), 0, money.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span.append(moneySpan);
        }
        if (!TextUtils.isEmpty(dotMoney)) {
            SpannableString dotMoneySpan = new SpannableString(dotMoney);
            dotMoneySpan.setSpan(new AbsoluteSizeSpan(17, true), 0, dotMoney.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span.append(dotMoneySpan);
        }

        return span;
    }

    @Override
    public void finish() {
        // Every finish of this screen, including the one after a successful payment, first calls
        // finishPayPages.
        ActivitySwtitchControl.getInstance().finishPayPages();
        super.finish();
    }

}
