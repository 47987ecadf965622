/*
 * Shows the help center menu: a back button closes the screen, and each of three rows starts
 * another screen. The contact and feedback rows open their own activities. The common questions
 * row opens ActOrStaActivity with a page address and a heading passed as the "url" and "title"
 * extras.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.evtevia.icharge.activities.ActOrStaActivity;

import com.obnetor.chargingpile.R;

public class MyInfoHelpCenterActivity extends Activity {

    private Button backBtn;
    private LinearLayout lxkfInfo;
    private LinearLayout cjwtInfo;
    private LinearLayout yjfkInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_helpcenter);

        // Each view is looked up after setContentView, which must run first for findViewById to
        // find it.
        backBtn = (Button) findViewById(R.id.my_help_center_backbtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //联系客服
        lxkfInfo = (LinearLayout) findViewById(R.id.my_help_center_lxkf);
        lxkfInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent s = new Intent(MyInfoHelpCenterActivity.this, MyInfoHelpCenterLxkfActivity.class);
                startActivity(s);
            }
        });

        //常见问题
        cjwtInfo = (LinearLayout) findViewById(R.id.my_help_center_cjwt);
        cjwtInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				// The address and heading are passed only as the "url" and "title" extras, so
				// changing the page shown means changing these values.
				Intent intent = new Intent(MyInfoHelpCenterActivity.this, ActOrStaActivity.class);
				intent.putExtra("url", "http://203.0.113.10:8770/iCharge/StationControlSystem/introduce/index.html");
				intent.putExtra("title", "常见问题");
				startActivity(intent);
            }
        });

        //意见反馈
        yjfkInfo = (LinearLayout) findViewById(R.id.my_help_center_yjfk);
        yjfkInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent y = new Intent(MyInfoHelpCenterActivity.this, MyInfoHelpCenterYjfkActivity.class);
                startActivity(y);

            }
        });

    }
}
