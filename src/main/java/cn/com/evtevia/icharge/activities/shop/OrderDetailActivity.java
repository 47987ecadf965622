/*
 * Shows one shop order's full details, looked up by the order number that the order list screen
 * passes in. init reads the "OrderCode" and "url" extras and loads the product picture from the
 * url. initData then asks the server for the order and fills the text fields from the response.
 * The order status picks one of two pricing helpers; they differ only in labelling the total as
 * paid or as due, and each formats the price by payment type.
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
import cn.com.evtevia.icharge.bean.shop.ProductOrderInfoBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.ImageLoaderTools;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_shop_order_detail)
public class OrderDetailActivity extends BaseActivity {
    private Context mContext;
    @ViewInject(R.id.tv_header_left)
    private TextView tv_left;
    @ViewInject(R.id.tv_header_middle)
    private TextView tv_mid;
    @ViewInject(R.id.tv_header_right)
    private TextView tv_right;
    @ViewInject(R.id.order_detail_pic)
    private ImageView pic;//商品图片
    @ViewInject(R.id.order_detail_status)
    private TextView status;//订单状态
    @ViewInject(R.id.order_detail_firm)
    private TextView firm;//快递公司
    @ViewInject(R.id.order_detail_track)
    private TextView track;//快递单号
    @ViewInject(R.id.order_detail_name)
    private TextView person;//收货人
    @ViewInject(R.id.shop_detail_phone)
    private TextView phone;//手机号码
    @ViewInject(R.id.shop_detail_site)
    private TextView site;//地址
    @ViewInject(R.id.order_detail_num)
    private TextView num;//数量
    @ViewInject(R.id.order_detail_price)
    private TextView price;//兑换价格
    @ViewInject(R.id.order_detail_sum)
    private TextView sum;//实付
    @ViewInject(R.id.order_detail_code)
    private TextView orderCode;//订单编号
    @ViewInject(R.id.order_detail_time)
    private TextView time;//下单时间
    /**
     * Order number from the "OrderCode" extra; it is null if the extra is absent and is sent as is
     * in the detail request.
     */
    private String order_no1;
    private String url;

    @Override
    public void init() {
        mContext = this;
        initView();
        order_no1 = getIntent().getStringExtra("OrderCode");
        url = getIntent().getStringExtra("url");
        // Sets up the shared image loader only the first time, before loadImage needs it.
        if (ImageLoaderTools.isFirst())
            ImageLoaderTools.init(mContext);
        // Skips the picture when the url is missing or empty, leaving the layout's default image.
        if (!TextUtils.isEmpty(url) && url!=null){
            ImageLoaderTools.loadImage(pic,url);
        }
        initData();
    }

    private void initHeaderView() {
        tv_mid.setText(getString(R.string.order_detail_title));
    }

    private void initView() {
        initHeaderView();
    }

    /**
     * Turns a status code from 1 to 6 into its display label; any other code falls through to TAG.
     */
    public String getStatus(int status) {
        switch (status) {
            case 1:
                return "未支付";
            case 2:
                return "未发货";
            case 3:
                return "已发货";
            case 4:
                return "已完成";
            case 5:
                return "已取消";
            case 6:
                return "已失效";
               }
        return TAG;
    }

    private void initData() {
        HttpService service = new HttpService(OrderDetailActivity.this);
        service.getProductOrderInfo(Constants.DEVICE_ID, Constants.CUSTOM_NO, order_no1,new BsHttpCallBack<ProductOrderInfoBean>() {
            @Override
            public void succeed(ProductOrderInfoBean productOrderInfoBean) {
                Log.i("TAG","解析结果"+productOrderInfoBean.toString());

                // Parses the status through its decimal string form into an int, so 3 becomes "3"
                // and then 3. This int is what getStatus and the checks below compare.
                int order_status = Integer.valueOf(String.valueOf(productOrderInfoBean.getOrder_status()));
                status.setText(getStatus(order_status));
                firm.setText(productOrderInfoBean.getExpcpy());
                track.setText(productOrderInfoBean.getExpnum());
                person.setText(productOrderInfoBean.getRname());
                phone.setText(productOrderInfoBean.getPhone());
                // Appending an empty string passes the count as text rather than as a bare int,
                // which setText would treat as a resource id.
                num.setText(productOrderInfoBean.getSpcount()+"");
                site.setText(productOrderInfoBean.getAddress());

                //订单状态（1：未付款 2：未发货 3：已发货 4：已完成 5：已取消 6：已失效）
                if (order_status == 1||order_status==5||order_status==6){
                    shoppingtype2(productOrderInfoBean);
                }else{
                    shoppingtype(productOrderInfoBean);
                }
                orderCode.setText(productOrderInfoBean.getOrder_no());
                time.setText(productOrderInfoBean.getOrder_time());
            }

            @Override
            public void failed(int errorCode, String errorMessage) {
                // On failure only a toast is shown, and the fields keep the layout's default text.
                showToast(errorMessage);
                Log.i("TAG",errorMessage);
            }
        });
    }

    /**
     * Writes the unit price and the paid total by payment type: 1 is points only, 2 is money only
     * and 3 is both. For example, 200 points and 15 money give "200积分 + 15元". Any other type
     * leaves both fields unchanged.
     */
    private void shoppingtype(ProductOrderInfoBean productOrderInfoBean){
        // Narrows the payment type to an int so the switch can compare it against 1, 2 and 3.
        int paytype = new Long(productOrderInfoBean.getPaytype()).intValue();
        switch (paytype){
            case 1:
                price.setText(productOrderInfoBean.getCoin()+ "积分");
                sum.setText("实付    "+productOrderInfoBean.getCoin()+ "积分");
                break;
            case 2:
                price.setText(productOrderInfoBean.getMoney()+"元");
                sum.setText("实付    "+productOrderInfoBean.getMoney()+"元");
                break;
            case 3:
                price.setText(productOrderInfoBean.getCoin()+ "积分"+" + "+productOrderInfoBean.getMoney()+"元");
                sum.setText("实付    "+productOrderInfoBean.getCoin()+ "积分"+" + "+productOrderInfoBean.getMoney()+"元");
                break;
        }
    }

    /**
     * Uses the same formatting as shoppingtype, but labels the total as due instead of paid.
     */
    private void shoppingtype2(ProductOrderInfoBean productOrderInfoBean){
        int paytype = new Long(productOrderInfoBean.getPaytype()).intValue();
        switch (paytype){
            case 1:
                price.setText(productOrderInfoBean.getCoin()+ "积分");
                sum.setText("应付    "+productOrderInfoBean.getCoin()+ "积分");
                break;
            case 2:
                price.setText(productOrderInfoBean.getMoney()+"元");
                sum.setText("应付    "+productOrderInfoBean.getMoney()+"元");
                break;
            case 3:
                price.setText(productOrderInfoBean.getCoin()+ "积分"+" + "+productOrderInfoBean.getMoney()+"元");
                sum.setText("应付    "+productOrderInfoBean.getCoin()+ "积分"+" + "+productOrderInfoBean.getMoney()+"元");
                break;
        }
    }

    @Event(value = {R.id.tv_header_left}, type = View.OnClickListener.class)
    private void onBackClick(View v) {
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
