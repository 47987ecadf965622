/*
 * Lets the user type a shop search keyword, or pick one from a history list, and opens
 * ProductSearchResultActivity with it. History is stored through ShopSearchDBHelper and mirrored
 * in the record list that the adapter displays. init must obtain the helper in initData before
 * initView reads the stored history. Saving, clearing and deleting a row each update both the
 * database and the list, and the header text switches between the no-history message and the
 * history title as the list empties or fills.
 */
package cn.com.evtevia.icharge.activities.shop;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.ShopSearchRecordAdapter;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.shop.ShopSearchRecordBean;
import cn.com.evtevia.icharge.utils.L;
import cn.com.evtevia.icharge.utils.T;

import com.obnetor.chargingpile.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 标题：ProductSearchActivity
 * 描述：商城搜索界面
 */
@ContentView(R.layout.activity_shop_product_search)
public class ProductSearchActivity
        extends BaseActivity
        implements ShopSearchRecordAdapter.CallBack
{
    @ViewInject(R.id.tv_product_search_back)
    private TextView tvBack;//返回键
    private Context mContext;
    @ViewInject(R.id.et_shop_find)
    private EditText etSearch;//搜索的关键字
    @ViewInject(R.id.tv_product_search)
    private TextView tvSearch;//搜索确认
    @ViewInject(R.id.lv_shop_search)
    private ListView lvShopSearch;//搜索历史记录
    @ViewInject(R.id.tv_clear_history)
    private TextView tvClear;//清空历史记录
    @ViewInject(R.id.tv_no_history)
    private TextView tvHistory;

    private ShopSearchRecordAdapter adapter;
    /**
     * In-memory copy of the stored history, shared with the adapter; every change is followed by
     * notifyDataSetChanged.
     */
    private List<ShopSearchRecordBean> record = new ArrayList<ShopSearchRecordBean>();
    ShopSearchDBHelper mSearchDB;
    private String keyword;//存储的搜索关键字

    @Override
    public void init() {
        this.mContext = this;
        initData();
        initView();
    }

    private void initView() {
        //进入界面时隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //添加历史记录
        List<ShopSearchRecordBean> currentRecord = mSearchDB.search(ShopSearchRecordBean.class);
        if (currentRecord != null) {
            this.record.addAll(mSearchDB.search(ShopSearchRecordBean.class));
        }
        // The header shows the no-history message when nothing was loaded and the history title
        // otherwise.
        if (record == null || record.size() == 0) {
            tvHistory.setText("暂时没有搜索记录！");
        } else {
            tvHistory.setText("搜索历史:");
        }
        adapter = new ShopSearchRecordAdapter(mContext, record, this);
        lvShopSearch.setAdapter(adapter);

        lvShopSearch.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                L.d(TAG, "历史记录被单击" + position);
                // Tapping a history row searches its keyword again without saving a new record.
                String keyword = record.get(position).getRecord();
                L.d(TAG, "搜索的关键词是" + keyword);
                jump2SearchResultActivity(keyword);
            }
        });
    }

    protected void jump2SearchResultActivity(String keyword) {
        Intent intent = new Intent(this, ProductSearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        this.startActivity(intent);
    }

    private void initData() {
        mSearchDB = ShopSearchDBHelper.getInstance(mContext);
    }


    /**
     * 搜索按钮的点击事件
     *
     * @param v
     */
    @Event(R.id.tv_product_search)
    private void onSearchClick(View v) {
        // Input is trimmed first, so whitespace-only text counts as empty and only a toast is
        // shown.
        keyword = etSearch.getText().toString().trim();
        if (keyword.isEmpty()) {
            T.showLong(mContext, "搜索内容不能为空！");
            return;
        }
        //保存关键词到数据库
        ShopSearchRecordBean shopSearchRecordBean = new ShopSearchRecordBean();
        shopSearchRecordBean.setIndex(1);
        shopSearchRecordBean.setRecord(keyword);
        //检查数据库是否有重复内容
        ShopSearchRecordBean currentRecord = mSearchDB.searchOne(ShopSearchRecordBean.class, keyword);
        if (currentRecord == null) {
            if (!mSearchDB.save(shopSearchRecordBean)) {
                L.d(TAG, "搜索历史数据存储失败！");
            } else {
                record.add(shopSearchRecordBean);
                adapter.notifyDataSetChanged();
                tvHistory.setText("搜索历史:");
            }
        }
        etSearch.setText("");
        //跳转到结果界面
        jump2SearchResultActivity(keyword);
    }


    /**
     * 清空历史记录的点击事件
     *
     * @param v
     */
    @Event(R.id.tv_clear_history)
    private void onClearAllButtonClick(View v) {
        // The list and header are cleared even if dropping the table fails; the success toast
        // appears only when the drop succeeds.
        record.clear();
        adapter.notifyDataSetChanged();
        tvHistory.setText("暂时没有搜索记录！");
        if (mSearchDB.drop(ShopSearchRecordBean.class)) {
            T.showShort(mContext, "清空历史搜索数据成功！");
        }
    }

    /**
     * 返回键的点击事件
     *
     * @param v
     */
    @Event(R.id.tv_product_search_back)
    private void onBackClick(View v) {
        this.finish();
    }

    /**
     * item中的点击事件
     */
    @Override
    public void onDeleteCallBack(View v) {
        //删除数据
        int position = (Integer) v.getTag();
        // The row's tag holds its position. The record is deleted from the database by its keyword
        // text, and it is removed from the list whether or not that delete reported success.
        ShopSearchRecordBean recordBean = record.get(position);
        if (mSearchDB.delete(ShopSearchRecordBean.class, recordBean.getRecord())) {
            T.showShort(mContext, "删除成功！");
        }
        record.remove(position);
        adapter.notifyDataSetChanged();
        if (record.isEmpty()) {
            tvHistory.setText("暂时没有搜索记录！");
        }

    }

    //手机后退操作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
