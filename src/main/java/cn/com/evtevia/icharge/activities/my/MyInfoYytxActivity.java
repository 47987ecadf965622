/*
 * Shows the current customer's reservation alerts. onCreate sets the layout, wires the back button
 * and calls listData, which queries HttpService.orderAlterQuery with Constants.CUSTOM_NO and
 * Constants.DEVICE_ID. On success the response's charge_info list is bound to the list view
 * through a new MyInfoYytxAdapter. A no-record hint is shown when that list is empty.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.MyInfoYytxAdapter;
import cn.com.evtevia.icharge.bean.OrderAlertBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.obnetor.chargingpile.R;

import java.util.List;

/**
 * 预约提醒界面
 */
public class MyInfoYytxActivity extends Activity {

    MyInfoYytxAdapter adapter;
    List<OrderAlertBean.Charge_info> list;
    private ListView listView = null;
    private Button backBtn;
    TextView tvHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_yytx);
        backBtn = (Button) findViewById(R.id.yy_tx_backbtn);

        tvHint = (TextView) findViewById(R.id.tv_hint_yuyuetixing);

        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listData();
    }

    private void listData() {
        new HttpService(this).orderAlterQuery(Constants.CUSTOM_NO, Constants.DEVICE_ID, new BsHttpCallBack<OrderAlertBean>() {

            @Override
            public void succeed(OrderAlertBean response) {
                list = response.getCharge_info();
                // The list view is looked up only when a response arrives, and a new adapter is
                // built for each response.
                listView = (ListView) findViewById(R.id.yy_tx_by_list);

                adapter = new MyInfoYytxAdapter(MyInfoYytxActivity.this, list);
                listView.setAdapter(adapter);

                // An empty charge_info list makes the hint visible. Otherwise the hint is removed
                // from the layout.
                if (response.getCharge_info().size() == 0) {
                    tvHint.setVisibility(View.VISIBLE);
                } else {
                    tvHint.setVisibility(View.GONE);
                }
            }

            // A failed query changes nothing on screen: no list is bound and the hint keeps its
            // layout state.
            @Override
            public void failed(int responseCode, String responseMsg) {

            }
        });
    }
}
