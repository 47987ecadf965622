/*
 * Shows a review that was already given for one product of an order, as read back from the server.
 * init takes the order number and the product code from the "orderCode" and "productCode" extras,
 * and initData sends both in one request. The reply supplies the image url, the review text and
 * the level. setLevel draws the level on five icons: as many as the level get ic_evaluate_1 and
 * the rest get ic_evaluate_2.
 */
package cn.com.evtevia.icharge.activities.shop;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.shop.ProductCommentInfoBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.ImageLoaderTools;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 已评价
 */
@ContentView(R.layout.activity_shop_evaluated)
public class EvaluatedActivity extends BaseActivity {

    @ViewInject(R.id.tv_header_left)
    private TextView tv_left;
    @ViewInject(R.id.tv_header_middle)
    private TextView tv_mid;
    @ViewInject(R.id.tv_header_right)
    private TextView tv_right;
    @ViewInject(R.id.evaluated_iv_commodity)
    private ImageView iv_commodity;
    @ViewInject(R.id.evaluated_tv_content)
    private TextView et_taste;
    @ViewInject(R.id.evaluated_iv_icon1)
    private ImageView iv_icon1;
    @ViewInject(R.id.evaluated_iv_icon2)
    private ImageView iv_icon2;
    @ViewInject(R.id.evaluated_iv_icon3)
    private ImageView iv_icon3;
    @ViewInject(R.id.evaluated_iv_icon4)
    private ImageView iv_icon4;
    @ViewInject(R.id.evaluated_iv_icon5)
    private ImageView iv_icon5;

    private Context mContext;
    /**
     * order_no and spno2 must both be set before initData, which sends them in the request.
     */
    private String order_no;
    private String spno2;
    private long com_level = 5; //评论级别

    @Override
    public void init() {
        mContext = EvaluatedActivity.this;
        initView();
        //获取页面所需信息
        order_no = getIntent().getStringExtra("orderCode");  //订单编号
        spno2 = getIntent().getStringExtra("productCode");   //产品编号
        initData();
    }

    private void initHeaderView() {
        tv_left.setText(getString(R.string.back));
        tv_mid.setText(getString(R.string.shop_evaluated));
    }

    private void initView() {
        initHeaderView();
    }

    /**
     * The request runs once for each init, and the views are filled only from its callback. Until
     * it answers, the screen shows the layout's own content.
     */
    private void initData() {
        HttpService httpSvr = new HttpService(this);
        httpSvr.getProductCommentInfo(Constants.DEVICE_ID, Constants.CUSTOM_NO, order_no, spno2, new BsHttpCallBack<ProductCommentInfoBean>() {
            @Override
            public void succeed(ProductCommentInfoBean response) {
                Log.i("TAG", "解析结果" + response.toString());
                //设置商品图片
                String url = response.getUrl();
                // Only a non-empty url is loaded; otherwise iv_commodity keeps its layout image.
                if (!TextUtils.isEmpty(url) && null != url) {
                    ImageLoaderTools.loadImage(iv_commodity, url);
                }
                //设置内容
                et_taste.setText(response.getComments());
                //设置等级
                Integer integer = Integer.valueOf(String.valueOf(response.getCom_level()));
                // The level is converted to an int through its decimal text, so a level of 4
                // becomes "4" and then 4 before setLevel draws it.
                setLevel(integer);
            }

            @Override
            public void failed(int errorCode, String reason) {
                // On failure the reason is shown as a toast and the views stay as laid out.
                showToast(reason);
                Log.i("TAG", reason);
            }
        });
    }

    //显示评论等级
    private void setLevel(int level){
        // Each case sets all five icons, so the result does not depend on what was drawn before.
        // For example, level 2 gives two ic_evaluate_1 icons and three ic_evaluate_2 icons. Any
        // value outside 1 to 5 reaches default and leaves the icons untouched.
        switch (level) {
            case 1:
                this.iv_icon1.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
                this.iv_icon2.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_2));
                this.iv_icon3.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_2));
                this.iv_icon4.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_2));
                this.iv_icon5.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_2));
                break;
            case 2:
                this.iv_icon1.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
                this.iv_icon2.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
                this.iv_icon3.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_2));
                this.iv_icon4.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_2));
                this.iv_icon5.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_2));
                break;
            case 3:
                this.iv_icon1.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
                this.iv_icon2.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
                this.iv_icon3.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
                this.iv_icon4.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_2));
                this.iv_icon5.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_2));
                break;
            case 4:
                this.iv_icon1.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
                this.iv_icon2.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
                this.iv_icon3.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
                this.iv_icon4.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
                this.iv_icon5.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_2));
                break;
            case 5:
                this.iv_icon1.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
                this.iv_icon2.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
                this.iv_icon3.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
                this.iv_icon4.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
                this.iv_icon5.setBackground(getResources().getDrawable(R.drawable.ic_evaluate_1));
                break;
            default:
                break;
        }
    }




    @Event(R.id.tv_header_left)
    private void onBackClick(View v) {
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen and consumes the event; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
