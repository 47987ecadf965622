/*
 * Shows an order that is placed but not yet paid and hands its amount on to payment. init reads
 * the order number, time, unit points price, unit money price and product count that
 * OrderSubmitActivity puts in the Intent. initData shows the total owed. Paying opens
 * OrderPayActivity with the money total only and closes this screen.
 */
package cn.com.evtevia.icharge.activities.shop;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.tools.CountTools;

import com.obnetor.chargingpile.R;

import java.text.DecimalFormat;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 未支付订单
 */
@ContentView(R.layout.activity_shop_order_unpay)
public class OrderUnpayActivity extends BaseActivity{

    @ViewInject(R.id.tv_header_left)
    private TextView tv_left;//返回
    @ViewInject(R.id.tv_header_middle)
    private TextView tv_mid;//名称
    @ViewInject(R.id.tv_header_right)
    private TextView tv_right;

    @ViewInject(R.id.order_unpay_code)
    private TextView orderCode;//订单号
    @ViewInject(R.id.order_unpay_time)
    private TextView time;//下单时间
    @ViewInject(R.id.order_unpay_sum)
    private TextView sum;//应付款

    @ViewInject(R.id.order_unpay_pay)
    private Button bt_pay;//支付
    /**
     * Two-decimal format shared by the display and the amount sent to payment, so both show the
     * same figure.
     */
    DecimalFormat df=new DecimalFormat("######0.00");
    private Context mContext;//上下文

    private String order_no, order_time, order_money;//订单号，下单时间,订单支付费用
    private long order_coin,productNum;//所需积分,商品个数
    
    @Override
    public void init() {
        mContext=OrderUnpayActivity.this;
        initView();
        order_no = getIntent().getStringExtra("OrderCode");
        order_time = getIntent().getStringExtra("OrderTime");
        order_coin = getIntent().getLongExtra("OrderCoin",0);
        order_money = getIntent().getStringExtra("OrderMoney");
        // productNum defaults to 0 when the extra is missing, which makes every total zero.
        productNum=getIntent().getLongExtra("productNum",0);
        initData();
    }

    /**
     * 初始化头部
     */
    private void initHeaderView(){
        tv_left.setText(getString(R.string.back));
        tv_mid.setText(getString(R.string.order_title_unpay1));
    }

    private void initView(){
        initHeaderView();
    }

    private void initData(){
        orderCode.setText(order_no);
        time.setText(order_time);
        // Totals are unit price times count: coin 100, money "12.5" and count 3 give 应付
        // 300积分+37.50元. The points part is shown even when it is 0.
        sum.setText("应付    "+(order_coin*productNum)+"积分"+"+"+df.format(CountTools.formatDouble1(Double.valueOf(order_money)*productNum))+"元");
    }
    @Event(R.id.order_unpay_pay)
    private void onPay(View v){
        Intent intent=new Intent(OrderUnpayActivity.this,OrderPayActivity.class);
        intent.putExtra("OrderCode",order_no);
        // Only the formatted money total goes on, for example "37.50" in the case above; the
        // points total is not passed.
        intent.putExtra("OrderMoney",df.format(CountTools.formatDouble1(Double.valueOf(order_money)*productNum)));
        intent.putExtra("productNum",productNum);
        startActivity(intent);
        // Closing here means back from payment does not return to this screen.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Event(R.id.tv_header_left)
    private void onBackClick(View v){
        finish();
    }
}
