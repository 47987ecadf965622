/*
 * Shows the order summary for one product, fills in a shipping address and submits the order. init
 * reads the product number, count, pay type, unit points price and unit money price from the
 * launching Intent. initData then prices the order, and checkData asks the server for the default
 * address. The address lives in mDefaultAddress, which the address picker's result can create or
 * overwrite. submit needs that address's number before showDialog sends the order, and on success
 * pay type 1 goes to MyOrderListActivity while other types go to OrderUnpayActivity.
 */
package cn.com.evtevia.icharge.activities.shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.shop.AllAddress;
import cn.com.evtevia.icharge.bean.shop.DefaultAddress;
import cn.com.evtevia.icharge.bean.shop.OrderIndex;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.CountTools;
import cn.com.evtevia.icharge.tools.ImageLoaderTools;

import com.obnetor.chargingpile.R;

import java.text.DecimalFormat;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 提交订单
 * 显示商品信息
 * 显示收货地址
 * 书写订单备注
 * 提交
 */
@ContentView(R.layout.activity_shop_order_submit)
public class OrderSubmitActivity extends BaseActivity {

    @ViewInject(R.id.tv_header_left)
    private TextView tv_left;//返回
    @ViewInject(R.id.tv_header_middle)
    private TextView tv_mid;//标题
    @ViewInject(R.id.tv_header_right)
    private TextView tv_right;

    @ViewInject(R.id.order_submit_iv)
    private ImageView iv_pic;//商品图片
    @ViewInject(R.id.order_submit_num)
    private TextView num;//商品数量
    @ViewInject(R.id.order_submit_name)
    private TextView person;//收货人
    @ViewInject(R.id.shop_order_site)
    private TextView site;//收货地址
    @ViewInject(R.id.order_submit_price)
    private TextView price;//商品价格
    @ViewInject(R.id.order_submit_sum)
    private TextView sum;//合计

    @ViewInject(R.id.order_submit_sure)
    private Button submit;//提交
    @ViewInject(R.id.order_submit_selectsit)
    private LinearLayout select;//选择收货地址

    @ViewInject(R.id.shop_order_phone)
    private TextView phone;//手机号码
    @ViewInject(R.id.order_submit_editText)
    private EditText message;//订单备注信息

    /**
     * Address the order ships to. It stays null until the server returns a default address with a
     * non-empty receiver name or the picker returns one, and submit refuses to go on while it or
     * its number is null.
     */
    private DefaultAddress mDefaultAddress;
    private Context mContext;
    private String url;//商品图片
    //order_index
    private String spno1,comments1;
    /**
     * spcount comes from an int extra widened to long. paytype selects the pricing branch: 1
     * points, 2 money, 3 both. coin is the unit points price, 0 when the extra is absent.
     */
    private long spcount,paytype,coin;//商品的个数
    /**
     * Unit money price as text; it is parsed with Double.valueOf whenever pay type 2 or 3 is
     * priced.
     */
    private String money;

    @Override
    public void init() {
        mContext=OrderSubmitActivity.this;

        initView();
        url=getIntent().getStringExtra("img");
        spno1=getIntent().getStringExtra("spno");
        spcount=getIntent().getIntExtra("count",0);
        paytype=getIntent().getLongExtra("paytype",0);
        coin=getIntent().getLongExtra("coin",0);
        money=getIntent().getStringExtra("money");
        // The image loader is set up once, before the first image load.
        if(ImageLoaderTools.isFirst()){
            ImageLoaderTools.init(mContext);
        }
        // No picture is loaded when the Intent carries no image URL.
        if(!TextUtils.isEmpty(url)){
            ImageLoaderTools.loadImage(iv_pic,url);
        }
        // initData runs after the extras are read because pricing uses spcount, paytype, coin and
        // money.
        initData();
    }

    /**
     * 初始化头部
     */
    private void initHeaderView(){
        tv_left.setText(getString(R.string.back));
        tv_mid.setText(getString(R.string.shop_order_submit_title));
    }

    private void initView(){
        initHeaderView();
    }

    private void initData(){
        // The pattern keeps exactly two decimals and at least one integer digit, so 0.5 formats as
        // 0.50.
        DecimalFormat df=new DecimalFormat("######0.00");
        num.setText(spcount+"");
        // Unit prices are multiplied by the count. With coin 100, money "12.5" and count 3, type 3
        // shows 300积分 + 37.50元; the money part also passes through CountTools.formatDouble1 before
        // formatting. A pay type outside 1 to 3 leaves both price fields unset.
        switch (new Long(paytype).intValue()){
            case 1://积分
                price.setText((coin*spcount)+"积分");
                sum.setText("总计    "+(coin*spcount)+"积分");
                break;
            case 2://金额
                price.setText(df.format(CountTools.formatDouble1(Double.valueOf(money)*spcount))+"元");
                sum.setText("总计    " + df.format(CountTools.formatDouble1(Double.valueOf(money)* spcount))+"元");
                break;
            case 3://积分+金额
                price.setText((coin*spcount)+"积分"+" + "+df.format(CountTools.formatDouble1(Double.valueOf(money)*spcount))+"元");
                sum.setText("总计    "+(coin*spcount)+"积分"+" + "+ df.format(CountTools.formatDouble1(Double.valueOf(money)* spcount))+"元");
                break;
        }
        // The address request starts after the prices are shown, and its reply fills the receiver
        // fields later in a callback.
        checkData();
    }

    /**
     * Fetches the default address for the device and customer held in Constants. It is called at
     * start-up and again when the picker reports result code -2.
     */
    private void checkData(){
        new HttpService(this).getDefaultAddressInfo(Constants.DEVICE_ID,
                Constants.CUSTOM_NO, new BsHttpCallBack<DefaultAddress>() {

                    @Override
                    public void succeed(DefaultAddress result) {
                        // A reply without a receiver name counts as no default address. The fields
                        // are cleared and a hint is shown, and mDefaultAddress keeps whatever it
                        // held before.
                        if(result == null || result.getGetname() == null || "".equals(result.getGetname())){
                            person.setText("");
                            phone.setText("");
                            site.setText("");
                            showToast(getString(R.string.shop_consign_nodefault));
                            return;
                        }
                        mDefaultAddress = result;

                        person.setText(mDefaultAddress.getGetname());
                        phone.setText(mDefaultAddress.getPhone());
                        // Province, city, district and detail are joined with no separator.
                        site.setText(mDefaultAddress.getProvince() + mDefaultAddress.getCity() + mDefaultAddress.getDistrict() + mDefaultAddress.getDetail());
                    }

                    @Override
                    public void failed(int errcode, String msg) {

                        // On failure the address fields are cleared and the server message is
                        // shown, but mDefaultAddress is left as it was.
                        person.setText("");
                        phone.setText("");
                        site.setText("");
                        showToast(msg);
                        Log.i("TAG",msg);
                    }
                });
    }

    @Event(R.id.order_submit_selectsit)
    private void selectSite(View v){
        // Opens the address list and passes the current address number when one is known; request
        // code 1 is not checked when the result comes back.
        Intent intent = new Intent(OrderSubmitActivity.this, ConsignSiteListActivity.class);
        if(mDefaultAddress != null){
            intent.putExtra("Number", mDefaultAddress.getNumber());
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code picks the branch: -2 reloads the default address from the server,
        // and -1 takes the address the picker sent back.
        switch(resultCode){
            case -2: // 修改默认地址刷新界面
                checkData();
                break;
            case -1: // 选择地址刷新界面
                // The picker returns an AllAddress.AddressInfo under "AddressBean". It is copied
                // field by field into mDefaultAddress, creating one if no default was loaded, so
                // submit will then find a number.
                Bundle extras = data.getExtras();
                AllAddress.AddressInfo addressInfo = (AllAddress.AddressInfo) extras.getSerializable("AddressBean");
                if(mDefaultAddress == null){
                    mDefaultAddress = new DefaultAddress();
                }
                mDefaultAddress.setProvince(addressInfo.getProvince());
                mDefaultAddress.setCity(addressInfo.getCity());
                mDefaultAddress.setDistrict(addressInfo.getDistrict());
                mDefaultAddress.setDetail(addressInfo.getDetail());
                mDefaultAddress.setGetname(addressInfo.getGetname());
                mDefaultAddress.setNumber(addressInfo.getNumber());
                mDefaultAddress.setPhone(addressInfo.getPhone());
                person.setText(mDefaultAddress.getGetname());
                phone.setText(mDefaultAddress.getPhone());
                site.setText(mDefaultAddress.getProvince() + mDefaultAddress.getCity() + mDefaultAddress.getDistrict()
                        + mDefaultAddress.getDetail());
                break;
        }
    }
    @Event(R.id.order_submit_sure)
    private void submit(View v){
        // The note is captured before the address check, so the dialog's request sends what was
        // typed at tap time.
        comments1=message.getText().toString();
        // An order needs a chosen address number; without one a hint is shown and nothing is sent.
        if(mDefaultAddress == null || mDefaultAddress.getNumber() == null){
            showToast(getResources().getString(R.string.shop_order_submit_selectsite));
            return;
        }else{
            showDialog();
        }
    }

    /**
     * Asks for confirmation. On 确定 it sends the product number, address number, pay type, count
     * and note for the current customer.
     */
    protected void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("确定提交订单?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new HttpService(OrderSubmitActivity.this).submitProductOrderInfo(Constants.DEVICE_ID,
                                Constants.CUSTOM_NO, spno1, mDefaultAddress.getNumber(),paytype, spcount,comments1, new BsHttpCallBack<OrderIndex>() {
                                    @Override
                                    public void succeed(OrderIndex result) {
                                        Log.i("TAG","解析结果"+result.toString());
                                        // Pay type 1 goes straight to the order list. Types 2 and
                                        // 3 pass the order number, time, unit prices and count to
                                        // OrderUnpayActivity, which computes the amount due from
                                        // them.
                                        if(paytype!=1){//积分支付则不用跳支付界面
                                            Intent intent = new Intent(OrderSubmitActivity.this,OrderUnpayActivity.class);
                                            intent.putExtra("OrderCode",result.getOrder_no());
                                            intent.putExtra("OrderTime",result.getOrder_time());
                                            intent.putExtra("OrderCoin",coin);
                                            intent.putExtra("OrderMoney",money);
                                            intent.putExtra("productNum",spcount);
                                            startActivity(intent);
                                            // Finishing here removes the submit screen from the
                                            // back stack, so back from the next screen does not
                                            // return to it.
                                            finish();
                                        }else{
                                            Intent intent = new Intent(OrderSubmitActivity.this, MyOrderListActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }

                                    }
                                    @Override
                                    public void failed(int errcode, String msg) {
                                        // A failed submit keeps the screen open with the same
                                        // data, so the user can confirm again.
                                        showToast(msg);
                                        Log.i("TAG",msg);
                                    }

                                });
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }

    @Event(R.id.tv_header_left)
    private void onBackClick(View v){
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key and the header back both close the screen without confirmation.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
