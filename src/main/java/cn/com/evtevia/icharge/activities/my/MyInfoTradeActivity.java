/*
 * Shows the "my trade" menu with a charging-info entry and a recharge-info entry. The views are
 * injected by xUtils from the @ContentView layout and @ViewInject fields, and init wires them up.
 * Both entries open MySeperateCdActivity, and the Intent flag value, 1 for charging and 2 for
 * recharge, is the only difference between the two launches.
 */
package cn.com.evtevia.icharge.activities.my;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.globals.Constants;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的详情中（我的交易信息）点击后的界面
 */

@ContentView(R.layout.activity_my_trade)
public class MyInfoTradeActivity extends BaseActivity {
    @ViewInject(R.id.tv_header_middle)
    private TextView tvHeader;//页面头部文字

    @ViewInject(R.id.tv_header_left)
    private TextView tvBack;//返回键

    @ViewInject(R.id.tv_header_right)
    private TextView tvRight;//头部右边键

    @ViewInject(R.id.LinearLayout_trade1)
    private LinearLayout cdInfo;//充电信息

    @ViewInject(R.id.LinearLayout_trade2)
    private LinearLayout czInfo;//充值信息

    /**
     * 初始化控件
     */
    @Override
    public void init() {
        // When Constants.YUNNAN_CUSTOM_TYPE is 0 the recharge entry is hidden and gets no click
        // listener. Any other value shows it and lets it open the screen with flag 2.
        if (Constants.YUNNAN_CUSTOM_TYPE == 0) {
            czInfo.setVisibility(View.GONE);
        } else {
            czInfo.setVisibility(View.VISIBLE);
            czInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyInfoTradeActivity.this, MySeperateCdActivity.class);
                    intent.setFlags(2);
                    startActivity(intent);
                }
            });
        }
        tvBack.setText(getString(R.string.back));
        tvHeader.setText(getString(R.string.my_detail_trade_title));
        // INVISIBLE rather than GONE keeps the right header slot's space, so the middle title
        // stays in place.
        tvRight.setVisibility(View.INVISIBLE);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cdInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyInfoTradeActivity.this, MySeperateCdActivity.class);
                intent.setFlags(1);
                startActivity(intent);
            }
        });
    }
}
