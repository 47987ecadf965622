/*
 * Lets the user give one product order a level from 1 to 5 and a written review, then sends both
 * to the server. init reads the order from the "OrderInfo" intent extra into mOrderInfo. That
 * order later supplies the product image, the order number and spno for the request, and the image
 * url handed to EvaluateCompleteActivity. The five icon handlers share com_level, so the icon
 * tapped last decides the level that submit sends. A review is sent only if its text is longer
 * than ten characters.
 */
package cn.com.evtevia.icharge.activities.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.shop.ProductOrderSortBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.ImageLoaderTools;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 商品评价
 */
@ContentView(R.layout.activity_shop_evaluate)
public class EvaluateActivity extends BaseActivity {

    @ViewInject(R.id.tv_header_left)
    private TextView tv_left;
    @ViewInject(R.id.tv_header_middle)
    private TextView tv_mid;
    @ViewInject(R.id.tv_header_right)
    private TextView tv_right;
    @ViewInject(R.id.evaluate_iv_commodity)
    private ImageView iv_commodity;
    @ViewInject(R.id.evaluate_et_content)
    private EditText et_taste;
    @ViewInject(R.id.evaluate_iv_icon1)
    private ImageView iv_icon1;
    @ViewInject(R.id.evaluate_iv_icon2)
    private ImageView iv_icon2;
    @ViewInject(R.id.evaluate_iv_icon3)
    private ImageView iv_icon3;
    @ViewInject(R.id.evaluate_iv_icon4)
    private ImageView iv_icon4;
    @ViewInject(R.id.evaluate_iv_icon5)
    private ImageView iv_icon5;

    private Context mContext;

    /**
     * Level sent with the review. It starts at 5, so submitting without tapping any icon sends 5.
     */
    private long com_level = 5; //评论级别
    /**
     * Order being reviewed, set once in init from the intent. initData and submit both dereference
     * it, so it must be set before either runs.
     */
    private ProductOrderSortBean.OrderInfo mOrderInfo;

    @Override
    public void init() {
        mContext = EvaluateActivity.this;
        initView();

        //获取订单信息
        Bundle bundle = getIntent().getExtras();
        // The extra must be a ProductOrderSortBean.OrderInfo stored under the key "OrderInfo",
        // because initData reads it straight after.
        mOrderInfo = (ProductOrderSortBean.OrderInfo) bundle.getSerializable("OrderInfo");

        // The image loader is set up here, before initData, because initData may call loadImage at
        // once.
        if (ImageLoaderTools.isFirst()) {
            ImageLoaderTools.init(mContext);
        }

        initData();
    }

    private void initHeaderView() {
        tv_mid.setText(getString(R.string.shop_evaluate));
        tv_right.setText(getString(R.string.submit));
    }

    private void initView() {
        initHeaderView();
    }

    private void initData() {
        //设置商品图片
        String url = mOrderInfo.getUrl();
        // Only a non-empty url is loaded; otherwise iv_commodity keeps what the layout gives it.
        if (!TextUtils.isEmpty(url) && null != url) {
            ImageLoaderTools.loadImage(iv_commodity, url);
        }
    }

    /**
     * 选中1-5个评价圆点
     *
     * @param v
     */
    @Event(R.id.evaluate_iv_icon1)
    private void select1(View v) {
        // Each icon handler gives ic_evaluate_1 to the icons from 1 up to its own number and
        // ic_evaluate_2 to the rest, then stores that number in com_level. For example, tapping
        // icon 3 after icon 5 turns icons 4 and 5 back to ic_evaluate_2 and sets com_level to 3.
        this.iv_icon1.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
        this.iv_icon2.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_2));
        this.iv_icon3.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_2));
        this.iv_icon4.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_2));
        this.iv_icon5.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_2));
        com_level = 1;
    }

    @Event(R.id.evaluate_iv_icon2)
    private void select2(View v) {
        this.iv_icon1.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
        this.iv_icon2.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
        this.iv_icon3.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_2));
        this.iv_icon4.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_2));
        this.iv_icon5.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_2));
        com_level = 2;
    }

    @Event(R.id.evaluate_iv_icon3)
    private void select3(View v) {
        this.iv_icon1.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
        this.iv_icon2.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
        this.iv_icon3.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
        this.iv_icon4.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_2));
        this.iv_icon5.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_2));
        com_level = 3;
    }

    @Event(R.id.evaluate_iv_icon4)
    private void select4(View v) {
        this.iv_icon1.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
        this.iv_icon2.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
        this.iv_icon3.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
        this.iv_icon4.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
        this.iv_icon5.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_2));
        com_level = 4;
    }

    @Event(R.id.evaluate_iv_icon5)
    private void select5(View v) {
        this.iv_icon1.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
        this.iv_icon2.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
        this.iv_icon3.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
        this.iv_icon4.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
        this.iv_icon5.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
        com_level = 5;
    }

    /**
     * 提交评价内容
     *
     * @param v
     */
    @Event(R.id.tv_header_right)
    private void submit(View v) {
        //判断输入评价内容
        String content = et_taste.getText().toString();
        // Text of ten characters or fewer is rejected with a toast and nothing is sent, so a
        // 10-character review fails and an 11-character one passes. String.length counts UTF-16
        // units, so each common Chinese character counts as one.
        if(10 >= content.length()){
            showToast(getString(R.string.shop_evaluate_mix));
            return;
        }

        HttpService httpSvr = new HttpService(this);
        // The request carries the device and customer ids from Constants, the order number and
        // spno from mOrderInfo, the current com_level and the text exactly as typed.
        httpSvr.submitProductCommentInfo(Constants.DEVICE_ID, Constants.CUSTOM_NO, mOrderInfo.getOrder_no(), mOrderInfo.getSpno(), com_level, content, new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean response) {
                Log.i("TAG", "提交商品评价成功！");
                //页面跳转
                Intent intent = new Intent(EvaluateActivity.this, EvaluateCompleteActivity.class);
                // The completion screen needs only the image url, which it reads back under the
                // same "url" key.
                intent.putExtra("url",mOrderInfo.getUrl());
                startActivity(intent);
                // Finishing removes this form from the back stack, so going back from the
                // completion screen does not reopen a review that was already sent.
                finish();
            }

            @Override
            public void failed(int errorCode, String reason) {
                // On failure the screen stays open with the text and the level unchanged, so the
                // user can submit again.
                showToast(reason);
                Log.i("TAG", reason);
            }
        });
    }

    @Event(R.id.tv_header_left)
    private void onBackClick(View v) {
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen and returns true so the event is not handled a second
        // time; any other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
