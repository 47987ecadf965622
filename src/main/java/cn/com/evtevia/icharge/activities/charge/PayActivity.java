/*
 * Shows the bill for a finished charging session, lets the user pick a payment channel and a
 * coupon, and starts the payment. init reads the NonPayTradeBean extra, fills the labels, shows
 * the channel rows allowed by the trade type, applies any activity discount to the service fee,
 * and requests the coupon lists and the balance. The channel click handlers share pay_way,
 * coupon_no, couponYouhui and totalMoney; each one clears the coupon and calls computeMoney, and
 * pay later reads pay_way to choose the Alipay, WeChat, UnionPay, balance or company flow.
 * Confirmed payments reach toPayResultActivity, which forwards the trade with totalMoney as its
 * money and closes the page. Company payment is polled through a Handler until the server reports
 * a final state or the attempt limit is hit.
 */
package cn.com.evtevia.icharge.activities.charge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.BalanceBean;
import cn.com.evtevia.icharge.bean.BeanF1408;
import cn.com.evtevia.icharge.bean.CompanyPayResult;
import cn.com.evtevia.icharge.bean.CompanyPaySubmit;
import cn.com.evtevia.icharge.bean.NonPayTradeBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.PayPasswordStatusBean;
import cn.com.evtevia.icharge.bean.PayResult;
import cn.com.evtevia.icharge.bean.WXReturnBean;
import cn.com.evtevia.icharge.dialog.WaitDialog;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.sharepreferences.SPUtils;
import cn.com.evtevia.icharge.tools.ActivitySwtitchControl;
import cn.com.evtevia.icharge.utils.L;

import com.alipay.sdk.app.PayTask;
import com.obnetor.chargingpile.R;
import com.obnetor.chargingpile.WXResultHandler;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_pay)
public class PayActivity extends BaseActivity {

    /**
     * Created in init only when the trade type is "01". WXpay dereferences it, so the WeChat row
     * must only be reachable for that type, which is the only case where init makes it visible.
     */
    IWXAPI wxapi;

    /**
     * The base amount for totalMoney. Discounts are subtracted from this value, never from
     * elec_fee.
     */
    private float money = 0.0f;//会话总费用
    /**
     * Upper bound for the discount label in computeMoney, and the base for the activity discount
     * in init.
     */
    private float service_fee = 0.0f;//活动下正常服务费
    private float elec_fee = 0.0f;//电费
    /**
     * Filled asynchronously by balanceRequest. It stays 0 until that response arrives, so the
     * balance check in pay fails before then.
     */
    private float balance = 0.0f;//余额

    /**
     * Recomputed by computeMoney as money minus the activity and coupon discounts. It is the
     * amount sent with every payment request, and it is written into the bean forwarded to the
     * result page.
     */
    private float totalMoney = 0.0f;//最终支付金额

    /**
     * Must equal the case label in mAliPayHandler, which is 1, or the Alipay result is ignored.
     */
    private int SDK_PAY_FLAG = 1;

    /**
     * Read once in init from the launching Intent. toPayResultActivity reads the extra again into
     * discountTradeBean instead of using this field.
     */
    private NonPayTradeBean nonPayTradeBean;
    private NonPayTradeBean discountTradeBean;
    /**
     * Tapping the row that is already selected sets this back to 0. chooseThirdPayType sends the
     * value unchanged to the server.
     */
    private int pay_way = 0;//0未选中支付方式 1 支付宝 2微信 3，余额支付 6企业支付 7银闪付
    /**
     * An empty string means no coupon. Every channel handler resets it, and it is passed to every
     * payment request.
     */
    private String coupon_no = "";

    @ViewInject(R.id.iv_qyzf)
    private ImageView ivCompanyCheck;//企业
    @ViewInject(R.id.iv_ysf)
    private ImageView ivYsfCheck;//银闪付
    @ViewInject(R.id.iv_zfb)
    private ImageView ivZfbCheck;//支付宝
    @ViewInject(R.id.iv_wx)
    private ImageView ivWxCheck;//微信
    @ViewInject(R.id.iv_balance)
    private ImageView ivBalanceCheck;//余额

    @ViewInject(R.id.pay_company)
    private LinearLayout lyCompanyLayout;
    @ViewInject(R.id.pay_yunshanfu)
    private LinearLayout lyYsfLayout;
    @ViewInject(R.id.pay_zhifubao)
    private LinearLayout lyZfbLayout;
    @ViewInject(R.id.pay_weixin)
    private LinearLayout lyWxLayout;
    @ViewInject(R.id.pay_banlance)
    private LinearLayout lyBalanceLayout;


    @ViewInject(R.id.rl_coupon_selecter)
    private RelativeLayout couponSelector;
    @ViewInject(R.id.tv_coupon_name)
    private TextView tvCoupon;//优惠券/礼品卡 数量
    @ViewInject(R.id.pay_tv_paysum)
    private TextView tvChargeMoney;//应付总金额
    @ViewInject(R.id.pay_tv_discount_fee)
    private TextView tvDiscountFee;//优惠金额
    @ViewInject(R.id.tv_elec_fee)
    private TextView tvElecFee;//电费
    @ViewInject(R.id.tv_service_fee)
    private TextView tvServiceFee;//服务费
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;//订单标题
    @ViewInject(R.id.pay_tv_remainsum)
    private TextView tvUserBanalce;//余额
    @ViewInject(R.id.pay_tv_yuebuzu)
    private TextView tvUserBanalceBuzu;//余额不足时显示的
    @ViewInject(R.id.pay_tv_summary)
    private TextView tvSummary;//支付金额


    @ViewInject(R.id.ll_activity_selecter)
    private LinearLayout activitySelector;//可以活动选择
    @ViewInject(R.id.tv_activity_name)
    private TextView tvActivityName;//活动名称
    @ViewInject(R.id.tv_activity_num)
    private TextView tvActivityCouponMoney;//活动优惠金额

    @ViewInject(R.id.pay_btn_back)
    private Button btnBack;
    @ViewInject(R.id.pay_btn_pay)
    private Button btnPay;

    /**
     * Offered in the coupon dialog only when the balance row is selected. It is replaced wholesale
     * by the getF1408 response and is empty until then.
     */
    private List<BeanF1408.CouponBean> list1 = new ArrayList<>();//可用优惠券
    /**
     * Offered for Alipay, WeChat and company payment. The UnionPay row shows its count, but
     * couponSelectorEvent does not open the dialog for that channel.
     */
    private List<BeanF1408.CouponBean> list2 = new ArrayList<>();//可用礼品卡

    private BeanF1408 beanF1408;
    /**
     * Set in init to the service fee left after the activity discount, or to the full fee if there
     * is no activity. It is passed to PayCouponDialog so coupons are valued against it.
     */
    private float couponService_fee;//优惠券的服务费，不管优惠券是什么类型，服务费均是此值

    /**
     * Set once in init and never reset by channel changes, so it stays part of every computeMoney
     * result.
     */
    private float activityYouhui = 0.0f;//活动优惠金额
    /**
     * Written only by the coupon dialog callback. Each channel handler resets it to 0 before
     * recomputing.
     */
    private float couponYouhui = 0.0f;//优惠券优惠金额
    private int currentCouponIndex = -1;//当前选择的优惠券的下标

    /**
     * Overwritten in init by the bean's type. "01" shows the personal channels, while "03" and
     * "04" show the company row. The company flow sets it to "03" after an insufficient-balance
     * reply.
     */
    private String isCompanyUser = "01"; //用户是否能显示企业选项

    /**
     * Built with a null context and used only for the company submit and poll calls. The other
     * requests each build their own HttpService with this activity.
     */
    private HttpService mHttpService;

    /**
     * Created during construction, so its no-argument Handler binds to the main looper. The Alipay
     * worker thread posts its result here, which lets the toasts and navigation run on the UI
     * thread.
     */
    private Handler mAliPayHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // PayResult parses the raw string returned by PayTask.pay into its status and
                    // result fields.
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        toPayResultActivity();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(PayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单支付失败
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

    };

    @Override
    public void init() {
        mHttpService = new HttpService(null);
        // Requires the launching Intent to carry extras with a NonPayTradeBean. Without extras,
        // getExtras() returns null and this line throws.
        nonPayTradeBean = (NonPayTradeBean) getIntent().getExtras().get("NonPayTradeBean");
        money = nonPayTradeBean.getMoney();//会话总费用
        // Without any discount the payable amount is the whole session total. If computeMoney is
        // not called below, the summary keeps this value.
        totalMoney = money;
        service_fee = nonPayTradeBean.getService_fee();//活动下的正常服务费
        elec_fee = nonPayTradeBean.getElec_fee();//电费

        tvTitle.setText(nonPayTradeBean.getTerm_name() + "桩已经完成充电，等待付款");
        tvChargeMoney.setText(new DecimalFormat("#.##").format(money) + "元");
        tvElecFee.setText("电费金额：" + nonPayTradeBean.getElec_fee() + "元");
        tvServiceFee.setText("服务费金额：" + nonPayTradeBean.getService_fee() + "元");
        tvCoupon.setText("请先选择支付方式");
        tvSummary.setText("" + new DecimalFormat("#.##").format(money));

        // This comparison throws if the bean's type is null. Any value other than "01", "03" or
        // "04" leaves every channel row at its layout default.
        isCompanyUser = nonPayTradeBean.getType();
        if (isCompanyUser.equals("01")) {
            // The WeChat API object and the WXResultHandler registration exist only for personal
            // users. balanceRequest is started at the same time so balance is ready before the
            // user pays.
            wxapi = WXAPIFactory.createWXAPI(this, null);
            WXResultHandler.getInstance().setActivity(this);
            //普通用户的情况
            balanceRequest();
            lyBalanceLayout.setVisibility(View.VISIBLE);
            lyZfbLayout.setVisibility(View.VISIBLE);
            lyWxLayout.setVisibility(View.VISIBLE);
            lyYsfLayout.setVisibility(View.VISIBLE);
        } else if (isCompanyUser.equals("03") || isCompanyUser.equals("04")) {
            //企业用户
            lyCompanyLayout.setVisibility(View.VISIBLE);
            // The polling Handler is created only here. Company payment therefore polls only for
            // types "03" and "04".
            initCompanypayHandler();
        }

        // Example: service_fee 10 and final_precent 0.8 give temp 8.0, activityYouhui 2.0 and
        // couponService_fee 8.0. Float.toString gives the short decimal form, for example "0.8",
        // so BigDecimal avoids the float's binary noise.
        if (nonPayTradeBean.getIs_activity() == 0) {
            //如果该用户有活动优惠
            activitySelector.setVisibility(View.VISIBLE);
            tvActivityName.setText(nonPayTradeBean.getActivity_name());

            //计算活动后的支付费用
            BigDecimal b1 = new BigDecimal(Float.toString(service_fee));
            BigDecimal b2 = new BigDecimal(Float.toString(nonPayTradeBean.getFinal_precent()));
            float temp = b1.multiply(b2).floatValue();//优惠后的服务费

            BigDecimal b3 = new BigDecimal(Float.toString(temp));
            activityYouhui = b1.subtract(b3).floatValue();
            couponService_fee = b3.floatValue();//计算完活动优惠后的优惠券的服务费是多少
            tvActivityCouponMoney.setText("- ¥ " + new DecimalFormat("#.##").format(activityYouhui));


            // Brings the discount label and the summary in line with the activity discount just
            // computed.
            computeMoney();
        } else {
            // With no activity, coupons are valued against the full service fee and activityYouhui
            // stays 0.
            couponService_fee = service_fee;
            activitySelector.setVisibility(View.GONE);
        }
        // Runs for every trade type. Until it answers, both lists are empty, and channel handlers
        // that run before it show the no-coupon text.
        getF1408();
    }

    private void balanceRequest() {
        HttpService httpService = new HttpService(PayActivity.this);
        httpService.balanceRequest(Constants.CUSTOM_NO, Constants.DEVICE_ID, new BsHttpCallBack<BalanceBean>() {
            @Override
            public void succeed(BalanceBean balanceBean) {
                balance = balanceBean.getBalance();
                // When gift_money is nonzero, the label shows the gift amount instead of the cash
                // balance. balance still holds getBalance, and that is what pay compares against.
                if (balanceBean.getGift_money() == 0) {
                    tvUserBanalce.setText("账户余额（剩余：¥" + new DecimalFormat("#.##").format(balance) + "）");
                } else {
                    tvUserBanalce.setText("电量余额（剩余：" + new DecimalFormat("#.##").format(balanceBean.getGift_money()) + "）");
                }
            }

            @Override
            public void failed(int errorType, String msg) {
                showToast(msg);
            }
        });
    }


    /**
     * The back button goes through the overridden finish, so the other pay pages close as well.
     */
    @Event(R.id.pay_btn_back)
    private void goBack(View v) {
        finish();
    }

    /*优惠券*/
    @Event(R.id.rl_coupon_selecter)
    private void couponSelectorEvent(View v) {

        // The list is chosen from pay_way. An empty list, UnionPay (7) or no channel (0) returns
        // early, so the dialog only opens when it has coupons to offer.
        List<BeanF1408.CouponBean> couponList;
        if (pay_way == 3 && list1.size() != 0) {
            couponList = list1;
        } else if (pay_way == 1 && list2.size() != 0) {
            couponList = list2;
        } else if (pay_way == 2 && list2.size() != 0) {
            couponList = list2;
        } else if (pay_way == 6 && list2.size() != 0) {
            couponList = list2;
        } else {
            return;
        }
        PayCouponDialog dialog = new PayCouponDialog(this, R.style.PayCouponDialog, couponList, couponService_fee);

        // The anonymous listener needs a final reference to the chosen list to rebuild the count
        // label.
        final List<BeanF1408.CouponBean> temp = couponList;
        dialog.setOnItemClickListener(new PayCouponDialog.OnCouponSelectorListener() {
            @Override
            public void onCouponSelector(String code, float youhui) {
                couponYouhui = youhui;
                coupon_no = code;


                // A zero discount from the dialog is treated as no coupon, and the label goes back
                // to the count of usable coupons.
                if (couponYouhui == 0.0f) {
                    tvCoupon.setText(temp.size() + "张可用");
                } else {
                    tvCoupon.setText("- ¥ " + new DecimalFormat("#.##").format(couponYouhui));
                }

                computeMoney();
            }
        });
        dialog.show();
    }

    /**
     * 余额支付按钮
     *
     * @param v
     */
    @Event(R.id.pay_banlance)
    private void payForBalance(View v) {
        ivWxCheck.setBackgroundResource(R.drawable.ic_i2);
        ivZfbCheck.setBackgroundResource(R.drawable.ic_i2);
        ivYsfCheck.setBackgroundResource(R.drawable.ic_i2);
        couponYouhui = 0.0f;
        coupon_no = "";
        computeMoney();
        currentCouponIndex = -1;
        if (pay_way != 3) {
            pay_way = 3;
            ivBalanceCheck.setBackgroundResource(R.drawable.ic_i1);
            // Balance payment offers list1. The label turns gray with the no-coupon text when that
            // list is empty.
            if (list1 == null || list1.size() == 0) {
                tvCoupon.setText("暂无可用");
                tvCoupon.setTextColor(getResources().getColor(R.color.pay_gray));
            } else {
                tvCoupon.setText(list1.size() + "张可用");
                tvCoupon.setTextColor(getResources().getColor(R.color.orange));
            }
        } else {
            pay_way = 0;
            tvCoupon.setText("请先选择支付方式");
            ivBalanceCheck.setBackgroundResource(R.drawable.ic_i2);
            tvCoupon.setTextColor(getResources().getColor(R.color.orange));
        }

    }

    /**
     * 支付宝支付按钮
     *
     * @param v
     */
    @Event(R.id.pay_zhifubao)
    private void payForZfb(View v) {
        // Same toggle pattern as payForBalance, but it offers list2 and uses pay_way 1.
        ivBalanceCheck.setBackgroundResource(R.drawable.ic_i2);
        ivWxCheck.setBackgroundResource(R.drawable.ic_i2);
        ivYsfCheck.setBackgroundResource(R.drawable.ic_i2);
        couponYouhui = 0.0f;
        coupon_no = "";
        computeMoney();
        currentCouponIndex = -1;
        if (pay_way != 1) {
            pay_way = 1;
            ivZfbCheck.setBackgroundResource(R.drawable.ic_i1);
            if (list2 == null || list2.size() == 0) {
                tvCoupon.setText("暂无可用");
                tvCoupon.setTextColor(getResources().getColor(R.color.pay_gray));
            } else {
                tvCoupon.setText(list2.size() + "张可用");
                tvCoupon.setTextColor(getResources().getColor(R.color.orange));
            }
        } else {
            pay_way = 0;
            tvCoupon.setText("请先选择支付方式");
            ivZfbCheck.setBackgroundResource(R.drawable.ic_i2);
            tvCoupon.setTextColor(getResources().getColor(R.color.orange));
        }

    }

    /**
     * 微信支付按钮
     *
     * @param v
     */
    @Event(R.id.pay_weixin)
    private void payForWx(View v) {
        // Same toggle pattern with pay_way 2 and list2.
        ivZfbCheck.setBackgroundResource(R.drawable.ic_i2);
        ivBalanceCheck.setBackgroundResource(R.drawable.ic_i2);
        ivYsfCheck.setBackgroundResource(R.drawable.ic_i2);
        couponYouhui = 0.0f;
        coupon_no = "";
        computeMoney();
        currentCouponIndex = -1;
        if (pay_way != 2) {
            pay_way = 2;
            ivWxCheck.setBackgroundResource(R.drawable.ic_i1);
            if (list2 == null || list2.size() == 0) {
                tvCoupon.setText("暂无可用");
                tvCoupon.setTextColor(getResources().getColor(R.color.pay_gray));
            } else {
                tvCoupon.setText(list2.size() + "张可用");
                tvCoupon.setTextColor(getResources().getColor(R.color.orange));
            }
        } else {
            pay_way = 0;
            ivWxCheck.setBackgroundResource(R.drawable.ic_i2);
            tvCoupon.setText("请先选择支付方式");
            tvCoupon.setTextColor(getResources().getColor(R.color.orange));
        }

    }

    /**
     * 银闪付支付
     *
     * @param v
     */
    @Event(R.id.pay_yunshanfu)
    private void payForYsf(View v) {
        // Same toggle pattern with pay_way 7. The count shown comes from list2, but
        // couponSelectorEvent does not open the dialog for this channel.
        ivZfbCheck.setBackgroundResource(R.drawable.ic_i2);
        ivBalanceCheck.setBackgroundResource(R.drawable.ic_i2);
        ivWxCheck.setBackgroundResource(R.drawable.ic_i2);
        couponYouhui = 0.0f;
        coupon_no = "";
        computeMoney();
        currentCouponIndex = -1;
        if (pay_way != 7) {
            pay_way = 7;
            ivYsfCheck.setBackgroundResource(R.drawable.ic_i1);
            if (list2 == null || list2.size() == 0) {
                tvCoupon.setText("暂无可用");
                tvCoupon.setTextColor(getResources().getColor(R.color.pay_gray));
            } else {
                tvCoupon.setText(list2.size() + "张可用");
                tvCoupon.setTextColor(getResources().getColor(R.color.orange));
            }
        } else {
            pay_way = 0;
            ivYsfCheck.setBackgroundResource(R.drawable.ic_i2);
            tvCoupon.setText("请先选择支付方式");
            tvCoupon.setTextColor(getResources().getColor(R.color.orange));
        }

    }

    /**
     * 企业账户支付
     *
     * @param v
     */
    @Event(R.id.pay_company)
    private void payForCompany(View v) {
        // Only its own check icon is toggled, by visibility rather than background, because for
        // company users this is the only row init makes visible.
        couponYouhui = 0.0f;
        coupon_no = "";
        computeMoney();
        currentCouponIndex = -1;
        if (pay_way != 6) {
            pay_way = 6;
            ivCompanyCheck.setVisibility(View.VISIBLE);
            if (list2 == null || list2.size() == 0) {
                tvCoupon.setText("暂无可用");
                tvCoupon.setTextColor(getResources().getColor(R.color.pay_gray));
            } else {
                tvCoupon.setText(list2.size() + "张可用");
                tvCoupon.setTextColor(getResources().getColor(R.color.orange));
            }
        } else {
            pay_way = 0;
            ivCompanyCheck.setVisibility(View.INVISIBLE);
            tvCoupon.setText("请先选择支付方式");
            tvCoupon.setTextColor(getResources().getColor(R.color.orange));
        }

    }

    /**
     * Example: money 30, service_fee 10, activityYouhui 2 and couponYouhui 3 give b4 = 5, so the
     * label shows 5 and totalMoney is 25. The values go through BigDecimal built from
     * Float.toString so that the cents subtract exactly.
     */
    private void computeMoney() {
        /*计算优惠金额*/
        BigDecimal b1 = new BigDecimal(Float.toString(activityYouhui));
        BigDecimal b2 = new BigDecimal(Float.toString(couponYouhui));
        BigDecimal b3 = new BigDecimal(Float.toString(service_fee));

        BigDecimal b4 = b1.add(b2);//计算总优惠
        // A compareTo result of 1 means the total discount is strictly greater than service_fee.
        // In that case the label shows service_fee instead of the sum.
        if (b4.compareTo(b3) == 1) {
            tvDiscountFee.setText("已优惠 ¥ " + new DecimalFormat("#.##").format(service_fee));//优惠不能高出服务费
        } else {
            tvDiscountFee.setText("已优惠 ¥ " + new DecimalFormat("#.##").format(b4.floatValue()));//优惠不能高出服务费
        }

        /*计算总金额*/
        b1 = new BigDecimal(Float.toString(money));
        // totalMoney is money minus b4, the discount sum, independent of which figure the label
        // showed.
        b2 = b1.subtract(b4);
        totalMoney = b2.floatValue();
        tvSummary.setText("" + new DecimalFormat("#.##").format(totalMoney));

    }

    /**
     * 支付按钮
     */
    @Event(R.id.pay_btn_pay)
    private void pay(View v) {
        // Only the channel chosen earlier matters here. The amount sent is whatever the last
        // computeMoney call left in totalMoney.
        L.i("TAG", "点击付款按钮后的支付方式=" + pay_way);
        switch (pay_way) {
            case 0:
                showToast("请选择支付方式！");
                break;
            case 1://支付宝支付
                // Direct channel payments pass trade type "02". GifpayIsSucceed holds calls with
                // "03".
                ZFBpay("02");
                break;
            case 2://微信支付
                WXpay("02");
                break;
            case 3://余额+礼包金额支付
                // If the balance response has not arrived, balance is still 0, so any positive
                // total is refused here.
                if (totalMoney <= balance) {
                    verificationIsPayPwd();
                } else {
                    this.showToast("余额不足，请充值！");
                }
                break;
            case 6://企业支付
                sumbitCompanyPay();
                break;
            case 7://银闪付
                YSFpay("02");
                break;
        }

    }


    /**
     * 微信支付
     */
    private void WXpay(String trade_type) {
        // The server returns signed prepay parameters, which are copied into a PayReq. The app id
        // is registered with the WeChat API before sendReq.
        HttpService httpService = new HttpService(PayActivity.this);
        httpService.WeiXinPay(Constants.CUSTOM_NO, Constants.DEVICE_ID, Constants.TRADE_NUM,
                2, trade_type, totalMoney, 1, totalMoney, "", "", coupon_no, new BsHttpCallBack<WXReturnBean>() {

                    @Override
                    public void succeed(WXReturnBean wxReturnBean) {
                        PayReq req = new PayReq();
                        req.appId = wxReturnBean.getAppid();
                        wxapi.registerApp(wxReturnBean.getAppid());
                        req.partnerId = wxReturnBean.getPartnerid();
                        req.prepayId = wxReturnBean.getPrepayid();
                        req.nonceStr = wxReturnBean.getNoncestr();
                        // The pay type and out_trade_no are written to the static Constants before
                        // the request leaves the app.
                        Constants.WX_PAY_TYPE = 1;
                        Constants.WX_TRADE_NUM = wxReturnBean.getOut_trade_no();
                        req.timeStamp = String.valueOf(wxReturnBean.getTimestamp());
                        req.packageValue = "Sign=WXPay";
                        req.sign = wxReturnBean.getSign();

                        // sendReq returning false means the request could not be handed to WeChat.
                        // Only a toast follows and the page stays open.
                        if (wxapi.sendReq(req)) {
                            showToast("正在跳转到微信");
                        } else {
                            showToast("请求错误，请检查是否安装微信");
                        }

                    }

                    @Override
                    public void failed(int errorType, String msg) {
                        showToast(msg);
                        // errorType 7 from the server opens the result page, just as a success
                        // does. The Alipay, UnionPay and balance flows treat it the same way.
                        if (errorType == 7) {
                            toPayResultActivity();
                        }

                    }
                });

    }

    private void ZFBpay(String trade_type) {
        HttpService httpService = new HttpService(PayActivity.this);
        httpService.MyaliPay(Constants.CUSTOM_NO, Constants.DEVICE_ID, Constants.TRADE_NUM,
                2, trade_type, totalMoney, 1, totalMoney, "", "", coupon_no, new BsHttpCallBack<String>() {

                    @Override
                    public void succeed(String orderInfo) {
                        // The server's order string gets sign_type appended before it is handed to
                        // PayTask.
                        final String aliPayOderInfo = orderInfo + "&sign_type=\"RSA\"";


                        // PayTask.pay blocks until the user leaves the Alipay screen, so it runs
                        // on a new thread. The result is posted to mAliPayHandler with what =
                        // SDK_PAY_FLAG.
                        Runnable payRunnable = new Runnable() {
                            String orderInfo = aliPayOderInfo;

                            @Override
                            public void run() {

                                PayTask alipay = new PayTask(PayActivity.this);// 构造PayTask 对象
                                String result = alipay.pay(orderInfo, true);// 调用支付接口，获取支付结果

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
                    public void failed(int errorType, String msg) {
                        showToast(msg);
                        if (errorType == 7) {
                            toPayResultActivity();
                        }

                    }
                });
    }

    /**
     * 银闪付
     *
     * @param trade_type
     */
    private void YSFpay(String trade_type) {
        HttpService httpService = new HttpService(PayActivity.this);
        httpService.YSFPay(Constants.CUSTOM_NO, Constants.DEVICE_ID, Constants.TRADE_NUM, 2,
                trade_type, totalMoney, 1, totalMoney, "", "",
                coupon_no, new BsHttpCallBack<String>() {
                    @Override
                    public void succeed(String tn) {
                        // The transaction number from the server starts the UnionPay control. Its
                        // outcome returns through onActivityResult.
                        UPPayAssistEx.startPay(PayActivity.this, null, null, tn, "00");
                    }

                    @Override
                    public void failed(int errorType, String msg) {
                        showToast(msg);
                        if (errorType == 7) {
                            toPayResultActivity();
                        }

                    }
                });

    }

    /*验证是否设置支付密码*/
    private void verificationIsPayPwd() {
        // Status 1 means a payment password exists, so the password dialog opens. Otherwise the
        // user is sent to SetPayPwdActivity and this payment is not resumed, so the user must tap
        // pay again afterwards.
        HttpService httpService = new HttpService(PayActivity.this);
        httpService.isHavePayPassword(Constants.CUSTOM_NO, Constants.DEVICE_ID, new BsHttpCallBack<PayPasswordStatusBean>() {

            @Override
            public void succeed(PayPasswordStatusBean b) {
                if (b.getStatus() == 1) {
                    //1 为已经设置支付密码
                    Giftpay();
                } else {
                    Intent intent = new Intent(PayActivity.this, SetPayPwdActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void failed(int errorType, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 获取可用的优惠券和礼品卡列表
     */
    private void getF1408() {

        // Success replaces both lists and keeps the whole response in beanF1408. A failure is
        // ignored, so the lists keep their earlier contents, which are empty at first.
        HttpService httpService = new HttpService(PayActivity.this);
        httpService.getF1408(Constants.DEVICE_ID, Constants.CUSTOM_NO, Constants.TRADE_NUM,
                new BsHttpCallBack<BeanF1408>() {

                    @Override
                    public void succeed(BeanF1408 b) {
                        list1 = b.getList1();
                        list2 = b.getList2();
                        beanF1408 = b;
                    }

                    @Override
                    public void failed(int requestCode, String msg) {

                    }
                });
    }

    /**
     * The dialog is shown first and its content is set on the window afterwards. Clearing
     * FLAG_ALT_FOCUSABLE_IM lets the EditText inside an AlertDialog receive the soft keyboard, and
     * the input mode keeps that keyboard open.
     */
    private void Giftpay() {
        LayoutInflater inflater = LayoutInflater.from(PayActivity.this);
        View issuedView = inflater.inflate(R.layout.dialog_ps_input, null, false);
        final Dialog dialog = new AlertDialog.Builder(PayActivity.this).create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        final EditText etInput = (EditText) issuedView.findViewById(R.id.et_psInput);
        Button btPositive = (Button) issuedView.findViewById(R.id.bt_Positive);
        Button btNegative = (Button) issuedView.findViewById(R.id.bt_Negative);

        btPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the check. A wrong password only produces a toast, and
                // the user must tap pay again to retry.
                dialog.dismiss();
                HttpService httpService = new HttpService(PayActivity.this);
                // Concatenating with an empty string turns the Editable into a String.
                String s = etInput.getText() + "";
                httpService.checkPayPassword(Constants.CUSTOM_NO, Constants.DEVICE_ID, s, new BsHttpCallBack<NullBean>() {
                    @Override
                    public void succeed(NullBean nullBean) {
                        GifpayIsSucceed();
                    }

                    @Override
                    public void failed(int errorType, String msg) {
                        showToast(msg);
                    }
                });
            }
        });

        btNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(issuedView);  //加载布局
    }

    /*支付密码验证通过后发起支付*/
    private void GifpayIsSucceed() {
        // Reached through the balance path, where pay_way is 3, so the balance payment goes to
        // chooseThirdPayType.
        if (pay_way == 3) {
            chooseThirdPayType();
        } else if (pay_way == 4) {
            ZFBpay("03");
        } else if (pay_way == 5) {
            WXpay("03");
        }
    }

    /*调用第三方支付的*/
    public void chooseThirdPayType() {
        // Sends the selected pay_way with totalMoney in both amount slots and the chosen coupon.
        // On success it opens the result page.
        HttpService httpService = new HttpService(PayActivity.this);
        httpService.choosePayType(Constants.CUSTOM_NO, Constants.DEVICE_ID, Constants.TRADE_NUM,
                pay_way, totalMoney, totalMoney, coupon_no, new BsHttpCallBack<NullBean>() {
                    @Override
                    public void succeed(NullBean nullBean) {
                        toPayResultActivity();
                    }

                    @Override
                    public void failed(int errorType, String msg) {
                        /*充值后继续支付，需要传参数*/
                        if (errorType == 24) {
                            Constants.IS_CZ = true;
                            Constants.CS_TITLLE = msg;
                            toPayResultActivity();

                        } else if (errorType == 7) {
                            toPayResultActivity();
                        } else {
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * The message code for polling; mCompanypayHandler reacts to nothing else.
     */
    private static final int QUIRY_COMPANYPAY_RESULT = 0X01;
    private Handler mCompanypayHandler;
    /**
     * Counts poll attempts. It is reset by each new submit.
     */
    private int quireCount = 0;
    private WaitDialog mWaitDialog;

    /**
     * Shows a non-cancelable wait dialog first. On "01" it stores pay_id and triggers the first
     * poll at once. "02", "03" and "04" close the dialog and either report the problem or, for
     * "04", clear pay_id and open the result page.
     */
    private void sumbitCompanyPay() {
        quireCount = 0;
        showWaitDialog();
        mHttpService.submitCompanyPay(Constants.CUSTOM_NO, Constants.DEVICE_ID, coupon_no, Constants.TRADE_NUM, new BsHttpCallBack<CompanyPaySubmit>() {
            @Override
            public void succeed(CompanyPaySubmit b) {
                switch (b.getType()) {
                    case "01":
                        SPUtils.putCompanyPayId(PayActivity.this, b.getPay_id());
                        // The poll only starts if init created the handler for this trade type.
                        if (mCompanypayHandler != null) {
                            mCompanypayHandler.sendEmptyMessage(QUIRY_COMPANYPAY_RESULT);
                        }
                        break;

                    case "02":
                        dismissWaitDialog();
                        isCompanyUser = "03";
                        SPUtils.removeCompanyPayId(PayActivity.this);
                        showToast("企业账户余额不足，请选择其它支付方式。");
                        break;

                    case "03":
                        dismissWaitDialog();
                        showToast("服务繁忙，请稍后再试。");
                        break;

                    case "04":
                        dismissWaitDialog();
                        SPUtils.removeCompanyPayId(PayActivity.this);
                        toPayResultActivity();
                        break;
                }

            }

            @Override
            public void failed(int errorType, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
                dismissWaitDialog();
            }
        });

    }

    private void inquireCompanyPay() {
        // Pre-increment makes the first poll count 1. Calls 1 to 6 query the server, and the 7th
        // stops, so at most six queries run, spaced 5 seconds apart on "01" replies, before giving
        // up about 30 seconds in.
        if (++quireCount == 7) {
            dismissWaitDialog();
            showToast("服务繁忙，请稍后再试。");
            return;
        }

        // Uses the pay_id saved by sumbitCompanyPay. "02" and "04" remove it from SPUtils so it is
        // not reused.
        mHttpService.inquireCompanyPay(Constants.CUSTOM_NO, Constants.DEVICE_ID, SPUtils.getCompanyPayId(PayActivity.this), new BsHttpCallBack<CompanyPayResult>() {
            @Override
            public void succeed(CompanyPayResult b) {
                switch (b.getType()) {
                    case "01":
                        //支付结果未返回，查询间隔5秒
                        if (mCompanypayHandler != null) {
                            // A pending reply reschedules through the handler instead of calling
                            // directly, which keeps the 5-second gap on the main looper.
                            mCompanypayHandler.sendEmptyMessageDelayed(QUIRY_COMPANYPAY_RESULT, 5000);
                        }
                        break;

                    case "02":
                        dismissWaitDialog();
                        isCompanyUser = "03";
                        SPUtils.removeCompanyPayId(PayActivity.this);
                        showToast("企业账户余额不足，请选择其它支付方式。");
                        break;

                    case "03":
                        dismissWaitDialog();
                        showToast("服务繁忙，请稍后再试。");
                        break;

                    case "04":
                        dismissWaitDialog();
                        SPUtils.removeCompanyPayId(PayActivity.this);
                        toPayResultActivity();
                        break;
                }
            }

            @Override
            public void failed(int errorType, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
                dismissWaitDialog();
            }
        });
    }

    /**
     * Created once and reused. Making it non-cancelable keeps back presses from hiding it while a
     * submit or poll is running.
     */
    private void showWaitDialog() {
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog(PayActivity.this);
            mWaitDialog.setCancelable(false);
            mWaitDialog.show();
        } else if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    /**
     * Safe to call repeatedly; it only dismisses a dialog that is currently showing.
     */
    private void dismissWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * Returns at once if the handler already exists, so repeated calls do not replace a handler
     * that has delayed messages queued.
     */
    private void initCompanypayHandler() {
        if (mCompanypayHandler != null) {
            return;
        }

        // Created on the main thread during init, so inquireCompanyPay and its UI updates run
        // there.
        mCompanypayHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == QUIRY_COMPANYPAY_RESULT) {
                    inquireCompanyPay();
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Reads the trade from the Intent again and sets its money to totalMoney, so the result page
     * shows the discounted amount actually charged. Then this page closes.
     */
    public void toPayResultActivity() {
        discountTradeBean = (NonPayTradeBean) getIntent().getExtras().get("NonPayTradeBean");
        discountTradeBean.setMoney(totalMoney);
        Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("NonPayTradeBean", discountTradeBean);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void finish() {
        // Every exit path runs here, including the back button and the result navigation, so the
        // other pay pages close along with this one.
        ActivitySwtitchControl.getInstance().finishPayPages();
        super.finish();
    }

    /**
     * 云闪付支付
     *
     * @param strJson
     */
    private void payCloudQuickPay(String strJson) {
        // If the JSON has no "tn" or fails to parse, the exception is only printed and tn keeps
        // its initial text, which is still passed to startPay.
        String tn = "空";
        try {

            JSONObject jsonObject = new JSONObject(strJson);
            tn = jsonObject.getString("tn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UPPayAssistEx.startPay(this, null, null, tn, "00");
        Log.d("test", "云闪付支付 tn = " + tn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ddebug", "---onActivityResult---");

        //云闪付支付回调
        if (data == null) {
            return;
        }
        String msg = "";
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        // Only "success" opens the result page. "fail" and "cancel" only set the toast text, and
        // any other value leaves msg empty while the toast is still shown.
        if (str.equalsIgnoreCase("success")) {
            msg = "云闪付支付成功";
            toPayResultActivity();

        } else if (str.equalsIgnoreCase("fail")) {
            msg = "云闪付支付失败！";
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "用户取消了云闪付支付";
        }

        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
