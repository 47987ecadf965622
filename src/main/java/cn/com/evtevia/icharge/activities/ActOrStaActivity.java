/*
 * Shows a web page in an in-app web view under a header title, both taken from the launching
 * intent's "title" and "url" extras; tapping the header's left view closes the screen.
 */
package cn.com.evtevia.icharge.activities;

import android.view.View;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.AppWebView;
import cn.com.evtevia.icharge.base.BaseActivity;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 活动、资讯、常见问题等网页：显示调用方传入的 url 和 title。
 */
@ContentView(R.layout.activity_act_or_sta)
public class ActOrStaActivity extends BaseActivity {

    @ViewInject(R.id.tv_header_middle)
    private TextView tv_title;

    @ViewInject(R.id.webview)
    private AppWebView webView;

    @Override
    public void init() {
        tv_title.setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        // With no "url" extra nothing is loaded and the web view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Event(R.id.tv_header_left)
    private void back(View v) {
        finish();
    }
}
