/*
 * Shows a paged list of product orders of type 2 fetched from the server, with pull-down to reload
 * and pull-up to load more, and opens OrderDetailActivity for a tapped order. The refresh listener
 * and onResume set pullToRefreshFlag and then call getInfo. getInfo either restarts at page 1 or
 * moves to the next page, then requests page_size orders. The callback adds the returned items to
 * productOrderList, the same list object the adapter holds, so calling notifyDataSetChanged is
 * enough to redraw.
 */
package cn.com.evtevia.icharge.activities.shop;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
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
 * 商品评价列表
 */
@ContentView(R.layout.activity_shop_evaluatelist)
public class EvaluateListActivity extends BaseActivity {

    @ViewInject(R.id.tv_header_left)
    private TextView tv_left;
    @ViewInject(R.id.tv_header_middle)
    private TextView tv_mid;
    @ViewInject(R.id.tv_header_right)
    private TextView tv_right;
    @ViewInject(R.id.evaluatelist_lv)
    private PullToRefreshListView lv_list;

    private MyOrderListAdapter mMyOrderListAdapter;

    private Context mContext;

    /**
     * Page most recently requested, starting at 1. getInfo moves it forward or back to 1, and a
     * failed load-more may move it back one.
     */
    private long page_index = 1;
    private long page_size = 10;
    private long page_total; //拉取到的总个数
    /**
     * 1 means reload from the first page and 2 means load the next page. Only getInfo reads it, so
     * it must be set before each call.
     */
    private int pullToRefreshFlag = 1;
    /**
     * The adapter holds this same list object. It is cleared and filled in place rather than
     * replaced, so the adapter always sees the current contents.
     */
    List<ProductOrderSortBean.OrderInfo> productOrderList;//商品订单列表
    /**
     * Sent unchanged as the order type in every request.
     */
    private long order_tpye = 2 ;  //订单类型

    @Override
    public void init() {
        mContext = EvaluateListActivity.this;
        initView();
        initData();
    }

    private void initHeaderView() {
        tv_left.setText(getString(R.string.back));
        tv_mid.setText(getString(R.string.order_title_unevaluate));
    }

    private void initView() {
        initHeaderView();
    }

    private void initData(){
        //初始化适配器
        productOrderList = new ArrayList<>();
        // The adapter is built over productOrderList itself, which is why later changes to the
        // list only need notifyDataSetChanged.
        mMyOrderListAdapter = new MyOrderListAdapter(EvaluateListActivity.this, productOrderList);
        lv_list.setAdapter(mMyOrderListAdapter);

        // 初始化刷新指示器文字
        initIndicator();

        // 设置上下拉刷新模式
        lv_list.setMode(PullToRefreshBase.Mode.BOTH);

        // 上下拉刷新响应监听
        lv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pulling down reloads from page 1, and pulling up (flag 2) asks for the next
                // page.
                pullToRefreshFlag = 1;
                getInfo();
                // The label records when the pull was made, not when data arrived, because getInfo
                // only starts the request.
                String label = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System
                        .currentTimeMillis());
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                pullToRefreshFlag = 2;
                getInfo();
                String label = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System
                        .currentTimeMillis());
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            }
        });

        //设置列表点击响应
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到订单详情界面
                Intent intent = new Intent(EvaluateListActivity.this, OrderDetailActivity.class);
                // The click position is one higher than the order's index in productOrderList, so
                // position 1 opens the first order. Its order number goes to the detail screen
                // under "OrderCode".
                intent.putExtra("OrderCode",productOrderList.get(position-1).getOrder_no());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each time the screen comes back to the foreground, for example after the order detail
        // screen, the list reloads from page 1.
        pullToRefreshFlag=1;
        getInfo();
    }

    private void initIndicator() {

        // getLoadingLayoutProxy(true, false) sets the labels of the top, pull-down indicator only;
        // the (false, true) call below sets those of the bottom one.
        ILoadingLayout startLabels = lv_list.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉开始刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("松开，完成刷新...");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = lv_list.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 加载时
        endLabels.setReleaseLabel("松开，完成加载...");// 上拉达到一定距离时，显示的提示
    }

    private void getInfo() {
        // A reload empties the list and redraws at once, so old rows disappear while page 1 loads.
        // A load-more only advances the page, for example from 2 to 3.
        if (pullToRefreshFlag == 1) {
            productOrderList.clear();
            mMyOrderListAdapter.notifyDataSetChanged();
            page_index = 1;
        } else {
            page_index +=1;
        }
        Log.e("F1507","F1507");
        Log.e("page_index",page_index+"");
        Log.e("page_size",page_size+"");
        Log.e("order_tpye",order_tpye+"");
        // The page is captured for each request because page_index can change before the response
        // arrives.
        final long requestedPage = page_index;
        HttpService httpSvr = new HttpService(this);
        httpSvr.getProductOrderSort(Constants.DEVICE_ID, page_index, page_size, Constants.CUSTOM_NO, order_tpye, new BsHttpCallBack<ProductOrderSortBean>() {
            @Override
            public void succeed(ProductOrderSortBean response) {
                Log.i("TAG", "解析结果" + response.toString());
                // The refresh indicator is closed on success and on failure alike, so the list
                // never stays in its refreshing state.
                lv_list.onRefreshComplete();

                page_total =  response.getTotal();

                // New items are appended. A reload clears the list again here, so page 1 is never
                // shown twice when two reloads overlap.
                if (requestedPage == 1) {
                    productOrderList.clear();
                }
                productOrderList.addAll(response.getItem());

                //更新列表适配器
                mMyOrderListAdapter.notifyDataSetChanged();

            }

            @Override
            public void failed(int errorCode, String reason) {
                Log.i("TAG", reason);
                lv_list.onRefreshComplete();
                // A failed load-more steps page_index back only if no later request has moved it,
                // so the next pull-up asks for the same page again. For example, at page 2 a
                // pull-up requests 3; if that fails page_index returns to 2, and the next pull-up
                // requests 3 again.
                if (requestedPage > 1 && page_index == requestedPage) {
                    page_index = requestedPage - 1;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen and consumes the event; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Event(R.id.tv_header_left)
    private void onBackClick(View v) {
        this.finish();
    }

}
