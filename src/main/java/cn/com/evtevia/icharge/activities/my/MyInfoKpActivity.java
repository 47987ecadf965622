/*
 * Invoice menu screen with two entries and no state of its own. init labels the header and hides
 * its right button. It wires the back label to finish, the kp2 row to MyInfoKfpActivity for
 * choosing months to invoice, and the kp1 row to MyInfoKfpRecordActivity for past records. Each
 * tap starts a fresh activity.
 */
package cn.com.evtevia.icharge.activities.my;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_kp)
public class MyInfoKpActivity extends BaseActivity {

    @ViewInject(R.id.tv_header_left)
    private TextView tvBack;
    @ViewInject(R.id.tv_header_middle)
    private TextView tvHeader;
    @ViewInject(R.id.tv_header_right)
    private TextView tvRight;
    /**
     * The kp1 row opens the record list, and the kp2 row below opens the month picker.
     */
    @ViewInject(R.id.LinearLayout_kp1)
    private LinearLayout kfpRecord;
    @ViewInject(R.id.LinearLayout_kp2)
    private LinearLayout kfpInfo;

    @Override
    public void init() {
        tvBack.setText(getString(R.string.back));
        tvHeader.setText(getString(R.string.my_kp_title));
        // INVISIBLE rather than GONE keeps the button's space in the header.
        tvRight.setVisibility(View.INVISIBLE);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        kfpInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyInfoKpActivity.this,MyInfoKfpActivity.class);
                startActivity(intent);
            }
        });

        kfpRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyInfoKpActivity.this,MyInfoKfpRecordActivity.class);
                startActivity(intent);
            }
        });

    }
}
