/*
 * Shows a confirmation screen after a review is sent, with the product image whose url arrives in
 * the "url" intent extra. init fills the header, reads the url, initializes the image loader if
 * needed and then loads the image. The header back button and the back key both close the screen.
 */
package cn.com.evtevia.icharge.activities.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.tools.ImageLoaderTools;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 评价完成
 */
@ContentView(R.layout.activity_shop_evaluatecomplete)
public class EvaluateCompleteActivity extends BaseActivity {

    @ViewInject(R.id.tv_header_left)
    private TextView tv_left;
    @ViewInject(R.id.tv_header_middle)
    private TextView tv_mid;
    @ViewInject(R.id.tv_header_right)
    private TextView tv_right;
    @ViewInject(R.id.evaluate_iv_commodity)
    private ImageView iv_commodity;

    private Context mContext;

    private String url;

    @Override
    public void init() {
        mContext = EvaluateCompleteActivity.this;
        initView();

        // This is null when the extra is absent; TextUtils.isEmpty treats null as empty, so
        // initData then skips loading the image.
        url = getIntent().getStringExtra("url");

        // The loader setup has to come before initData, which calls loadImage.
        if (ImageLoaderTools.isFirst()) {
            ImageLoaderTools.init(mContext);
        }

        initData();
    }

    private void initHeaderView() {
        tv_left.setText(getString(R.string.back));
        tv_mid.setText(getString(R.string.shop_evaluatecomplete));
    }

    private void initView() {
        initHeaderView();
    }

    private void initData() {
        if (!TextUtils.isEmpty(url) && null != url) {
            ImageLoaderTools.loadImage(iv_commodity, url);
        }
    }

    @Event(R.id.tv_header_left)
    private void onBackClick(View v) {
        this.finish();
    }

    private void showListDialog() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
