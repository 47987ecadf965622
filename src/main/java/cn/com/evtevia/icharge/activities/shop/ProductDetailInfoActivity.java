/*
 * Shows one product's name, description and the pay options the server offers, and lets the user
 * pick a pay option and a quantity. init reads the product number from the Intent, requests the
 * product detail and wires the tab group. The server reply reaches updataView, which stores it in
 * productDetail and reveals one row for each pay type it lists. The pay radio handlers keep
 * paytype in step with the ticked button, and the quantity buttons keep count at 1 or more.
 */
package cn.com.evtevia.icharge.activities.shop;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.shop.PayWay;
import cn.com.evtevia.icharge.bean.shop.ProductDetailInfoBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.utils.L;

import com.obnetor.chargingpile.R;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 商品详情
 * 立即购买
 */
@ContentView(R.layout.activity_shop_product_detail_info)
public class ProductDetailInfoActivity extends BaseActivity {

    @ViewInject(R.id.tv_name)
    TextView tvName;
    @ViewInject(R.id.ll_radio1)
    LinearLayout llRadio1;
    @ViewInject(R.id.ll_radio2)
    LinearLayout llRadio2;
    @ViewInject(R.id.ll_radio3)
    LinearLayout llRadio3;
    @ViewInject(R.id.tv_info)
    TextView tvInfo;
    @ViewInject(R.id.ll_info)
    LinearLayout llInfo;
    @ViewInject(R.id.ll_detail)
    LinearLayout llDetail;
    @ViewInject(R.id.ll_comments)
    LinearLayout llComments;

    @ViewInject(R.id.radio_title)
    RadioGroup group;
    @ViewInject(R.id.radio1)
    RadioButton radio1;
    @ViewInject(R.id.radio2)
    RadioButton radio2;
    @ViewInject(R.id.radio3)
    RadioButton radio3;
    @ViewInject(R.id.tv_coin)
    TextView tvCoin;
    @ViewInject(R.id.tv_money)
    TextView tvMoney;
    @ViewInject(R.id.tv_coin_money)
    TextView tvCoinMoney;
    @ViewInject(R.id.tv_count)
    TextView tvCount;
    @ViewInject(R.id.tv_back)
    private TextView tvBack;

    private Context mContext;//上下文

    /**
     * Product number from the Intent's "spno" extra; the empty default is replaced in initData.
     */
    private String spno="";//商品编号
    /**
     * The lower bound of 1 is kept by the minus button.
     */
    private int count=1;//购买个数,最少1个
    /**
     * Stays 0 until a pay option is tapped. After that it holds 1 for points, 2 for money or 3 for
     * points plus money, the same codes the PayWay entries use.
     */
    private int paytype=0;//支付方式

    private ProductDetailInfoBean productDetail=null;//商品详情信息

    @Override
    public void init() {
        mContext=ProductDetailInfoActivity.this;
        // The detail request starts before the tab listener is attached; its reply is handled
        // later in a callback.
        initData();
        initView();
    }

    private void initView(){
        //三个radio布局切换
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab choice makes its matching section visible; this listener never hides a
                // section.
                if(group.getCheckedRadioButtonId() == R.id.radio_info){
                    L.d(TAG,"商品");
                    llInfo.setVisibility(View.VISIBLE);
                } else if(group.getCheckedRadioButtonId() == R.id.radio_detail){
                    L.d(TAG,"详情");
                    llDetail.setVisibility(View.VISIBLE);
                }else if(group.getCheckedRadioButtonId() == R.id.radio_comments){
                    L.d(TAG,"评价");
                    llComments.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The three pay buttons are kept mutually exclusive by hand, clearing the other two on each
     * tap, and paytype records the choice.
     */
    @Event({R.id.radio1,R.id.radio2,R.id.radio3})
    private void onClick(View v){
        switch(v.getId()){
            case R.id.radio1:
                radio2.setChecked(false);
                radio3.setChecked(false);
                paytype=1;
                L.d(TAG,"radio1 is onclik!");
                break;
            case R.id.radio2:
                radio1.setChecked(false);
                radio3.setChecked(false);
                paytype=2;
                L.d(TAG,"radio2 is onclik!");
                break;
            case R.id.radio3:
                radio1.setChecked(false);
                radio2.setChecked(false);
                paytype=3;
                L.d(TAG,"radio3 is onclik!");
                break;
        }
    }

    @Event({R.id.tv_buy,R.id.tv_up,R.id.tv_down})
    private void onCountBuy(View v){
        switch (v.getId()){
            case R.id.tv_up://+1
                count++;
                tvCount.setText(count+"");
                break;
            case R.id.tv_down://-1
                // The minus button stops at 1: with count 1 a tap changes nothing.
                if(count>1){
                    count--;
                    tvCount.setText(count+"");
                }
                break;
            case R.id.tv_buy:
                jump2ProductOrder();
                break;
        }
    }

    private void jump2ProductOrder(){
    }

    private void initData(){
        //获取商品编号
        spno = getIntent().getStringExtra("spno");
        L.d(TAG,"商品编号spno="+spno);
        getProductDetailInfo1();
    }

    /**
     * 获取商品详情,解析数据后更新商品信息
     */
    private void getProductDetailInfo1(){
        // Requests the detail for spno with the device id. A failure is only logged, and the view
        // stays as the layout defines it.
        new HttpService(this).getProductDetailInfo(Constants.DEVICE_ID,
                spno, new BsHttpCallBack<ProductDetailInfoBean>() {
                    @Override
                    public void succeed(ProductDetailInfoBean result) {
                        Log.i("TAG","解析结果"+result.toString());
                        updataView(result);
                    }

                    @Override
                    public void failed(int errcode, String msg) {
                        Log.i("TAG",msg);
                    }
                });
    }

    /**
     * 更新商品信息
     * @param result
     */
    protected void updataView(ProductDetailInfoBean result){
        productDetail=result;
        //显示商品名称
        tvName.setText("商品名称-"+productDetail.getSpname());

        //所有支付方式,三种支付方式
        int count1=(int)productDetail.getPaycnt();
        List<PayWay> payways=productDetail.getPayway();
        for(int i=0;i<count1;i++){
            PayWay payway=payways.get(i);
            switch (new Long(payway.getPaytype()).intValue()){
                case 1://积分
                    llRadio1.setVisibility(View.VISIBLE);
                    tvCoin.setText(payway.getCoin()+"积分");
                    break;
                case 2://金额
                    llRadio2.setVisibility(View.VISIBLE);
                    tvMoney.setText(payway.getMoney()+"元");
                    break;
                case 3://积分+金额
                    llRadio3.setVisibility(View.VISIBLE);
                    tvCoinMoney.setText(payway.getCoin()+"积分+"+payway.getMoney()+"元");
                    break;
            }
        }

        //商品信息
        tvInfo.setText(productDetail.getInfo());
    }

    @Event(R.id.tv_back)
    private void onBackClick(View v){
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen directly, the same as the header back.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
