/*
 * Shows the page given by the "url" extra in an AppWebView and exposes a JavaScript bridge named
 * Android, whose backToApp method closes the activity. The back key steps through the page history
 * before leaving, and onDestroy clears and detaches the WebView before destroying it.
 */
package cn.com.evtevia.icharge.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import cn.com.evtevia.icharge.base.AppWebView;

import com.obnetor.chargingpile.R;

/**
 * 显示h5
 */
public class WebActivity extends Activity {

    private AppWebView vWeb;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        vWeb = (AppWebView) findViewById(R.id.web);
        // 添加js交互接口类，并起别名 Android
        vWeb.getWebView().addJavascriptInterface(new WebAppInterface(), "Android");
        String url = this.getIntent().getStringExtra("url");

        mUrl = url;
        if (mUrl != null && !mUrl.startsWith("")) {
        }

        // A null or empty URL leaves the view blank rather than loading anything.
        if (mUrl != null && !TextUtils.isEmpty(mUrl)) {
            vWeb.loadUrl(mUrl);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public class WebAppInterface {
        @JavascriptInterface
        public void backToApp() {
            // Bridge methods run on a WebView background thread rather than the UI thread.
            WebActivity.this.finish();

        }
    }

    @Override
    protected void onDestroy() {
        if (vWeb != null) {
            // Loading a blank page and clearing history first stops the current page before the
            // view is torn down.
            vWeb.getWebView().loadDataWithBaseURL(null, "", "text/html",
                    "utf-8", null);
            vWeb.getWebView().clearHistory();

            ((ViewGroup) vWeb.getWebView().getParent())
                    .removeView(vWeb.getWebView());
            vWeb.getWebView().destroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the previous page while history remains; otherwise the default
        // handling leaves the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && vWeb.getWebView().canGoBack()) {
            vWeb.getWebView().goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
