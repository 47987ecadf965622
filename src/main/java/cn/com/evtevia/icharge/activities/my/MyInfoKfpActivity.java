/*
 * Lists the months the server reports for the user's yearly charging and lets them pick months to
 * invoice. init sets the header, wires the back and right-hand buttons, and calls
 * yearCharingRecordQuery. The response builds a MyInfokfpAdapter and decides whether the right
 * button or the empty notice shows. Tapping the right button reads the adapter's static isSelected
 * map, collects each checked month's name and energy into a HashMap, and passes it as "monthInfos"
 * to MyInfoKfpOptActivity. onRestart runs init again, so coming back re-fetches the data and
 * builds a fresh adapter.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.MyInfokfpAdapter;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.YearTopupBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.obnetor.chargingpile.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_kfp)
public class MyInfoKfpActivity extends BaseActivity {


    @ViewInject(R.id.my_kfp_by_list)
    private ListView listView;

    private MyInfokfpAdapter adapter;
    /**
     * Month entries from the last response; this is also the adapter's backing list.
     */
    private List<YearTopupBean.Month_info> data;
    @ViewInject(R.id.tv_header_left)
    private TextView tvBack;
    @ViewInject(R.id.tv_header_middle)
    private TextView tvHeader;
    @ViewInject(R.id.tv_header_right)
    private TextView tvRight;
    @ViewInject(R.id.tv_zanwukaipiao_kai)
    TextView tvzanwu;

    @Override
    public void init() {
        tvBack.setText("返回");
        tvHeader.setText("开发票");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The selection is shared through MyInfokfpAdapter.isSelected, indexed by list position,
        // so this handler relies on the response having already set adapter.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String,String> mInfos = new HashMap<>();

                HashMap<Integer,Boolean> isS = MyInfokfpAdapter.isSelected;

                for(int i=0; i < adapter.getCount(); i++) {
                    // The Boolean is unboxed, so every position below getCount needs an entry in
                    // the map.
                    if (isS.get(i)) {
                        YearTopupBean.Month_info mi = (YearTopupBean.Month_info) adapter.getItem(i);
                        // The map is keyed by month name, so two entries with the same name keep
                        // only the last. Energy travels as its string form, e.g. 12.5 becomes
                        // "12.5", which MyInfoKfpOptActivity parses and sums.
                        mInfos.put(mi.getMonth_name(),String.valueOf(mi.getMonth_energy()));
                    }
                }

                // With nothing selected the tap does nothing.
                if (mInfos.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("monthInfos", mInfos);
                    Intent intent = new Intent(MyInfoKfpActivity.this, MyInfoKfpOptActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });

        HttpService service = new HttpService(MyInfoKfpActivity.this);
        service.yearCharingRecordQuery(Constants.CUSTOM_NO, Constants.DEVICE_ID, new BsHttpCallBack<YearTopupBean>() {
            @Override
            public void succeed(YearTopupBean yearTopupBean) {
                yearTopupBean.getMonth_count();
                data = new ArrayList<>();
                // The ArrayList created just above is replaced by the list from the server.
                data = yearTopupBean.getMonth_info();
                adapter = new MyInfokfpAdapter(getApplicationContext(),data);
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                listView.setAdapter(adapter);


                // An empty month list hides the right button (INVISIBLE keeps its space in the
                // header) and shows the notice. Otherwise the button is labelled 去开票.
                if (yearTopupBean.getMonth_info().size() == 0) {
                    tvRight.setVisibility(View.INVISIBLE);
                    tvzanwu.setVisibility(View.VISIBLE);
                } else {
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("去开票");
                    tvzanwu.setVisibility(View.GONE);
                }

            }

            @Override
            public void failed(int code, String description) {

            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-running init when the user returns, for example after submitting an invoice, reloads
        // the months and replaces the adapter.
        init();
    }

    private String dateFormat(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        return sdf.format(date);
    }
    private void showDialog(String title, String msg, DialogInterface.OnClickListener listener ){

        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setTitle(title) .setMessage(msg)
                .setPositiveButton("确定", listener ).create().show();
    }
}
