/*
 * Lists shop orders of type 1, under the unpaid-orders title, in a pull-to-refresh list loaded
 * from the server ten at a time. Pulling down sets pullToRefreshFlag to 1 and pulling up sets it
 * to 0, and getInfo reads that flag to either restart at page 1 or move page_index forward before
 * requesting the page. Results are appended to productOrderList, which the adapter displays.
 * Tapping a row opens the order detail screen with that order's number, and the back header button
 * closes the screen.
 */
package cn.com.evtevia.icharge.activities.shop;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.MyOrderListAdapter;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.shop.ProductOrderSortBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obnetor.chargingpile.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的订单-待付款
 */

@ContentView(R.layout.activity_shop_unpaylist)
public class UnPayListActivity extends BaseActivity {

    private Context mContext;
    private int i = 0;

    @ViewInject(R.id.tv_header_left)
    private TextView tv_left;
    @ViewInject(R.id.tv_header_middle)
    private TextView tv_mid;
    @ViewInject(R.id.tv_header_right)
    private TextView tv_right;
    @ViewInject(R.id.unpaylist_lv)
    private PullToRefreshListView lv_list;

    /**
     * Shared with the adapter and changed in place before each notifyDataSetChanged, so this
     * reference must not be replaced after initData.
     */
    List<ProductOrderSortBean.OrderInfo> productOrderList;
    private MyOrderListAdapter mMyOrderListAdapter;

    /**
     * Page numbers start at 1; getInfo resets or advances this, and a failed load-more rolls it
     * back.
     */
    private long page_index = 1;
    private long page_size = 10;
    private long page_total;

    private int pullToRefreshFlag = 1;   //下拉刷新标志位,默认为1,其为1 表示刷新  为0 表示加载更多

    /**
     * Order type sent with every request; nothing here changes it.
     */
    private long order_tpye = 1;

    @Override
    public void init() {
        mContext = this;
        initView();
        initData();
    }

    private void initHeaderView() {
        tv_left.setText(getString(R.string.back));
        tv_mid.setText(getString(R.string.order_title_unpay));
    }

    private void initView() {
        initHeaderView();
    }

    private void initData() {
        productOrderList = new ArrayList<>();

        mMyOrderListAdapter = new MyOrderListAdapter(this, productOrderList);
        lv_list.setAdapter(mMyOrderListAdapter);

        initIndicator();

        // BOTH turns on the pull-down (refresh) and pull-up (load more) gestures handled below.
        lv_list.setMode(PullToRefreshBase.Mode.BOTH);

        lv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullToRefreshFlag = 1;
                getInfo();
                // The label is stamped right after the request starts, so it records when the
                // refresh began, not when data arrived.
                String label = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullToRefreshFlag = 0;
                getInfo();
                String label = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }
        });

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(UnPayListActivity.this, OrderDetailActivity.class);
                ProductOrderSortBean.OrderInfo info = (ProductOrderSortBean.OrderInfo) parent.getAdapter().getItem(position);
                // The detail screen receives the order number under the key "OrderCode".
                intent.putExtra("OrderCode", info.getOrder_no());
                startActivity(intent);
            }
        });
        // pullToRefreshFlag starts at 1, so this first load fetches page 1.
        getInfo();
    }

    /**
     * 初始化，指示器，下拉提示
     */
    private void initIndicator() {
        // 设置下拉刷新文本
        ILoadingLayout startLabels = lv_list
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉开始刷新...");
        startLabels.setRefreshingLabel("正在刷新...");
        startLabels.setReleaseLabel("松开，完成刷新...");

        // 设置上拉刷新文本
        ILoadingLayout endLabels = lv_list
                .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多...");
        endLabels.setRefreshingLabel("正在加载...");
        endLabels.setReleaseLabel("松开，完成加载...");
    }

    /**
     * 获取数据
     */
    private void getInfo() {
        // A refresh empties the list at once and restarts at page 1; a load-more advances the
        // page, for example from 2 to 3.
        if (pullToRefreshFlag == 1) {
            productOrderList.clear();
            mMyOrderListAdapter.notifyDataSetChanged();
            page_index = 1;
        } else {
            page_index += 1;
        }
        Log.e("F1507","F1507");
        Log.e("page_index","" + page_index);
        Log.e("page_size","" + page_size);
        Log.e("order_tpye","" + order_tpye);
        // Captured before the request so the callbacks know which page they answer, even if later
        // pulls change page_index meanwhile.
        final long requestedPage = page_index;
        HttpService httpService = new HttpService(this);
        httpService.getProductOrderSort(Constants.DEVICE_ID, page_index, page_size, Constants.CUSTOM_NO, order_tpye, new BsHttpCallBack<ProductOrderSortBean>() {
            @Override
            public void succeed(ProductOrderSortBean productOrderSortBean) {
                Log.i("TAG", "解析结果" + productOrderSortBean.toString());
                // Stops the spinner on success; failed does the same, so the list never stays
                // stuck refreshing.
                lv_list.onRefreshComplete();
                page_total = productOrderSortBean.getTotal(); // 获取当前总条数
                // Items are appended; page 1 clears the list again, so overlapping refreshes
                // do not list it twice.
                if (requestedPage == 1) {
                    productOrderList.clear();
                }
                productOrderList.addAll(productOrderSortBean.getItem());
                mMyOrderListAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                Log.i("TAG", errorMsg);
                lv_list.onRefreshComplete();
                // Worked case: a load of page 3 fails while page_index is still 3, so it drops to
                // 2 and the next pull-up asks for page 3 again. Page 1 is never rolled back, and a
                // newer request that already moved page_index is left alone.
                if (requestedPage > 1 && page_index == requestedPage) {
                    page_index = requestedPage - 1;
                }
            }
        });
    }

    /**
     * xUtils binds this handler to the back header view by its id.
     */
    @Event(value = {R.id.tv_header_left}, type = View.OnClickListener.class)
    private void onBackClick(View view) {
        this.finish();
    }
}
