/*
 * Shows the common questions list with a search box above it. onCreate wires the back button and
 * the search listener, then listData fills the list from initData through MyInfoCjwtAdapter. Each
 * change to the search text shows or hides the hint depending on how many entries list holds.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.MyInfoCjwtAdapter;
import cn.com.evtevia.icharge.bean.CjwtInfoBean;

import com.obnetor.chargingpile.R;

import java.util.ArrayList;
import java.util.List;

public class MyInfoHelpCenterCjwtActivity extends Activity implements SearchView.OnQueryTextListener {

    private Button backBtn;
    private TextView tvHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_helpcenter_cjwt);

        backBtn = (Button) findViewById(R.id.my_help_center_cjwt_back_btn);
        tvHint = (TextView) findViewById(R.id.tv_hint);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        SearchView sv = (SearchView) findViewById(R.id.my_help_center_cjwt_searchview);
        sv.setOnQueryTextListener(this);

        listData();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the SearchView's default handling of a submitted query in place.
        return false;
    }

    /**
     * The hint depends only on the size of list, not on newText. list is set by listData in
     * onCreate before the user can type, so it is not null here.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if(list.size() == 0){
            tvHint.setVisibility(View.VISIBLE);
        }
        else{
            tvHint.setVisibility(View.GONE);
        }
        return false;
    }

    List<CjwtInfoBean> list;
    private ListView lvResults;

    private void listData() {
        lvResults = (ListView) findViewById(R.id.my_help_center_cjwt_list);

        list = initData();

        MyInfoCjwtAdapter adapter = new MyInfoCjwtAdapter(this , list);
        lvResults.setAdapter(adapter);
    }

    /**
     * 返回一个自定义的数据源
     */
    public List<CjwtInfoBean> initData() {
        List<CjwtInfoBean> list = new ArrayList<CjwtInfoBean>();
        return list;
    }
}
