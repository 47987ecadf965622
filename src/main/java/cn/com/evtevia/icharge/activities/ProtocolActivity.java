/*
 * Shows the service protocols page in an AppWebView and waits for the page's answer over EventBus,
 * which it listens to only between onStart and onStop. Action 2001 just closes the screen. Action
 * 2002 stores false as the protocol state through SPUtils, opens FirstJoinActivity and closes this
 * screen with a fade. Other actions are ignored.
 */
package cn.com.evtevia.icharge.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.evtevia.icharge.base.AppWebView;
import cn.com.evtevia.icharge.event.EventMainInfo;
import cn.com.evtevia.icharge.sharepreferences.SPUtils;

import com.obnetor.chargingpile.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProtocolActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);

        AppWebView webView = (AppWebView) findViewById(R.id.webview);
        webView.loadUrl("https://charging.example/ichargeservice/app/index.html#!/protocols");
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMainInfo msg) {
        switch (msg.getMainAction()) {
            case 2001:
                finish();
                break;
            case 2002:
                SPUtils.putProtocolState(this, false);
                startActivity(new Intent(ProtocolActivity.this, FirstJoinActivity.class));
                finish();
                // overridePendingTransition is called right after startActivity and finish, so the
                // fade applies to this switch.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }
    }
}
