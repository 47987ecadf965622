/*
 * Shows the user's past invoice records. onCreate binds the back button and the empty notice, then
 * initView calls invoiceRecordQuery with the arguments 0 and 1000. The response builds a
 * MyInfoKfpRecordAdapter over the returned list and toggles the notice. A failure shows the
 * server's description in a toast.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evtevia.icharge.adapter.MyInfoKfpRecordAdapter;
import cn.com.evtevia.icharge.bean.LastInvoiceBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.obnetor.chargingpile.R;

import java.util.List;

public class MyInfoKfpRecordActivity extends Activity {

    private Button backBtn;
    private ListView listView;
    private MyInfoKfpRecordAdapter adapter;
    /**
     * Records from the last response; this is also the adapter's backing list.
     */
    private List<LastInvoiceBean.Info> data;

    TextView tvZanwu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_kfp_record);

        backBtn = (Button) findViewById(R.id.my_kfp_record_backbtn);
        tvZanwu = (TextView) findViewById(R.id.tv_zanwukaipiao);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initView();
    }


    private void initView(){

        HttpService service = new HttpService(MyInfoKfpRecordActivity.this);
        service.invoiceRecordQuery(Constants.CUSTOM_NO, Constants.DEVICE_ID, 0, 1000,new BsHttpCallBack<LastInvoiceBean>() {
            @Override
            public void succeed(LastInvoiceBean lastInvoiceBean) {
                lastInvoiceBean.getCount();
                data = lastInvoiceBean.getInfo();
                // The list view is looked up only once a response arrives, so listView stays null
                // until then.
                listView = (ListView) findViewById(R.id.my_kfp_record_by_list);
                adapter = new MyInfoKfpRecordAdapter(getApplicationContext(),data);
                listView.setAdapter(adapter);

                // An empty record list shows the notice, and a non-empty one hides it completely.
                if (lastInvoiceBean.getInfo().size() == 0) {
                    tvZanwu.setVisibility(View.VISIBLE);
                } else {
                    tvZanwu.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(int code, String description) {
                // On failure the list and the notice keep their current state.
                Toast.makeText(MyInfoKfpRecordActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
