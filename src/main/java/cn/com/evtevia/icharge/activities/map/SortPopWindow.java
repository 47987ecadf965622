/*
 * Shows a drop-down popup listing two sort rules and keeps exactly one of them marked as chosen.
 * The constructor inflates the layout and binds the list, then builds the entries and restores the
 * previously saved choice through SPUtils. Each entry carries a choose flag where 1 means selected
 * and 2 means not, and lastChoose holds the index of the selected one. A row tap or the adapter's
 * sort-button callback moves the selection, refreshes the adapter and saves the new index, so the
 * choice carries over the next time the popup is built.
 */
package cn.com.evtevia.icharge.activities.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.com.evtevia.icharge.adapter.SortAdapter;
import cn.com.evtevia.icharge.sharepreferences.SPUtils;

import com.obnetor.chargingpile.R;

import java.util.ArrayList;
import java.util.List;

public class SortPopWindow extends PopupWindow implements AdapterView.OnItemClickListener,SortAdapter.SortCallBack {

    private Context mContext;
    private View view;
    private ListView listView;

    private List<SortInfoBean> ts;
    SortAdapter adapter;
    /**
     * After initData this is a valid index into ts, so both click handlers can clear it without a
     * range check.
     */
    private int lastChoose;//存储上次选中的对象

    public SortPopWindow(Context mContext) {
        this(mContext, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public SortPopWindow(Context context, int width, int height) {
        super(context);
        this.mContext = context;
        this.setWidth(width);
        this.setHeight(height);
        this.setFocusable(true);// 设置PopupWindow可获得焦点
        this.setOutsideTouchable(true);// 设置PopupWindow外部区域可触摸
        this.setTouchable(true);// 设置PopupWindow可触摸
        this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ic_bg_gray));// 设置背景
        // 导入布局
        view = LayoutInflater.from(context).inflate(R.layout.layout_charge_pop_sort, null);
        this.setContentView(view); // 设置内容视图
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_windown_anim);
        // initView must run first because initData hands its adapter to listView, which initView
        // looks up.
        initView();
        initData();
    }

    private void initView() {

        listView = (ListView) view.findViewById(R.id.lv_sort);
        listView.setOnItemClickListener(this);
    }

    private void initData(){

        if (ts == null){

            // 2：未选中 1：选中
            ts = new ArrayList<>();
            SortInfoBean sort1 = new SortInfoBean(MapConstants.MAP_SORT_RULE_NEARBY,2);
            ts.add(sort1);
            SortInfoBean sort2 = new SortInfoBean(MapConstants.MAP_SORT_COMMENT,2);
            ts.add(sort2);
        }
        lastChoose = SPUtils.getSort(mContext);
        // A saved index past the end falls back to the first rule, e.g. a stored 5 with two rules
        // resets to 0.
        if (lastChoose < ts.size()){

            ts.get(lastChoose).setChoose(1);
        }else {

            lastChoose = 0;
            ts.get(0).setChoose(1);
        }
        adapter = new SortAdapter(mContext,ts,this);
        listView.setAdapter(adapter);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Only an unselected row changes anything; tapping the row already chosen leaves the state
        // and the stored index untouched.
        if (ts.get(i).getChoose() == 2){

            ts.get(i).setChoose(1);
            ts.get(lastChoose).setChoose(2);
            lastChoose = i;
            adapter.notifyDataSetChanged();

            SPUtils.putSort(mContext,lastChoose);
        }
    }


    @Override
    public void onSortButtonClick(View view) {
        // The tag is unboxed to int, so the button's tag must hold an Integer row index.
        int position = (int) view.getTag();

        if (ts.get(position).getChoose() == 2){
            view.setBackgroundResource(R.drawable.ic_arraw_down_blue);

            ts.get(position).setChoose(1);
            ts.get(lastChoose).setChoose(2);
            lastChoose = position;
            adapter.notifyDataSetChanged();

            SPUtils.putSort(mContext,lastChoose);
        }
    }
}
