/*
 * Chooses the first real screen at launch and then closes itself: the guide on first run,
 * otherwise the protocol screen while the protocol flag is set, otherwise the main screen.
 */
package cn.com.evtevia.icharge.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.evtevia.icharge.sharepreferences.SPUtils;

/**
 * 启动页：首次启动进引导页，未同意协议进协议页，否则进首页。
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        if (SPUtils.getGuideISShow(this)) {
            // The guide flag is cleared before leaving, so later launches skip to the protocol
            // check.
            SPUtils.putGuideISShow(this, false);
            intent = new Intent(this, GuideActivity.class);
        } else if (SPUtils.getProtocolState(this)) {
            intent = new Intent(this, ProtocolActivity.class);
        } else {
            intent = new Intent(this, MainActivity2.class);
        }
        startActivity(intent);
        // finish takes this screen off the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
