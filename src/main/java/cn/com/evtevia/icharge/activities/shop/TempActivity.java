/*
 * Placeholder screen that reuses the product-sort layout, injects its three header text views
 * through xUtils, and on init only blanks the middle title, since initData does nothing.
 */
package cn.com.evtevia.icharge.activities.shop;

import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_shop_product_sort)
public class TempActivity extends BaseActivity {

    @ViewInject(R.id.tv_header_left)
    private TextView tv_left;//返回
    @ViewInject(R.id.tv_header_middle)
    private TextView tv_mid;
    @ViewInject(R.id.tv_header_right)
    private TextView tv_right;

    @Override
    public void init() {
        initView();
        initData();
    }

    private void initHeaderView() {
        tv_mid.setText("");
    }

    private void initView() {
        initHeaderView();
    }

    private void initData() {

    }
}
