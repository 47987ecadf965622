/*
 * Shows the signed-in customer's shop orders in a pull-to-refresh list and opens a detail screen
 * when a row is tapped. The list pages through the server ten rows at a time. One list instance is
 * shared with the adapter, so getInfo changes it in place and then notifies the adapter.
 * Pull-down, pull-up and every onResume all go through getInfo, which reads pullToRefreshFlag to
 * choose between reloading page 1 and fetching the next page. page_index tracks the page most
 * recently asked for.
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

@ContentView(R.layout.activity_shop_orderlist)
public class MyOrderListActivity extends BaseActivity {

    private Context mContext;
    @ViewInject(R.id.tv_header_left)
    private TextView tv_left;
    @ViewInject(R.id.tv_header_middle)
    private TextView tv_mid;
    @ViewInject(R.id.tv_header_right)
    private TextView tv_right;
    @ViewInject(R.id.orderlist_lv)
    private PullToRefreshListView lv_list;

    private MyOrderListAdapter mMyOrderListAdapter;
    /**
     * Created once in initData and passed to the adapter; getInfo clears and appends to this same
     * instance rather than replacing it.
     */
    List<ProductOrderSortBean.OrderInfo> productOrderList;
    /**
     * page_index is the page most recently requested, starting at 1; page_total is set from the
     * total in each successful response.
     */
    private long page_index=1,page_total;
    private long page_size=10;
    /**
     * 1 means reload from page 1 and 2 means load the next page; getInfo reads it when building
     * each request.
     */
    private int pullToRefreshFlag = 1;
    /**
     * Sent unchanged as the order type argument of every list request.
     */
    private long order_tpye = 3;

    @Override
    public void init() {
        mContext=this;
        initView();
        initData();
    }

    private void initHeaderView() {
        tv_left.setText(getString(R.string.back));
        tv_mid.setText(getString(R.string.shop_myorder));
    }
    private void initView(){
        initHeaderView();
    }
    private void initData(){
        productOrderList=new ArrayList<>();
        mMyOrderListAdapter=new MyOrderListAdapter(this,productOrderList);
        // BOTH enables the pull-down refresh gesture and the pull-up load-more gesture, both
        // handled by the listener below.
        lv_list.setMode(PullToRefreshBase.Mode.BOTH);
        lv_list.setAdapter(mMyOrderListAdapter);
        initIndicator();
        lv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullToRefreshFlag = 1;
                getInfo();
                // Stamps the loading header with the local time in year-month-day
                // hours:minutes:seconds form; it is set when the request starts, not when it
                // finishes.
                String label = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullToRefreshFlag = 2;
                getInfo();
                String label = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }
        });

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(MyOrderListActivity.this, OrderDetailActivity.class);
                // The tapped position is one ahead of the list index, so position 1 opens
                // productOrderList element 0. The order number and image url go as extras that
                // OrderDetailActivity reads back under the same keys.
                intent.putExtra("OrderCode",productOrderList.get(position-1).getOrder_no());
                intent.putExtra("url",productOrderList.get(position-1).getUrl());
                startActivity(intent);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes back to the front, for example after returning
        // from the detail screen.
        pullToRefreshFlag = 1;
        getInfo();
    }

    private void initIndicator() {
        // (true, false) targets the pull-down header; the (false, true) proxy below targets the
        // pull-up footer.
        ILoadingLayout startLabels = lv_list.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉开始刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("松开，完成刷新...");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = lv_list.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 加载时
        endLabels.setReleaseLabel("松开，完成加载...");// 上拉达到一定距离时，显示的提示
    }

    /**
     * Flag 1 restarts at page 1 and its response replaces the list. Any other flag moves on to the
     * next page and keeps what is already loaded. The list keeps its rows until the response arrives.
     */
    private void getInfo() {
        // Captured before the request so the callbacks act on the mode this call started with,
        // even if a later gesture changes pullToRefreshFlag before the response arrives.
        final boolean refresh = pullToRefreshFlag == 1;
        if (pullToRefreshFlag == 1){
            page_index=1;
        }else{
            page_index+=1;
        }
        // Remembered so that a failed load-more can tell whether another request has moved
        // page_index since.
        final long requestPage = page_index;
        Log.e("F1507","F1507");
        Log.e("page_index",""+page_index);
        Log.e("page_size",""+page_size);
        Log.e("custom_no",Constants.CUSTOM_NO);
        Log.e("order_tpye",""+order_tpye);
        HttpService service=new HttpService(this);
        service.getProductOrderSort(Constants.DEVICE_ID,page_index,page_size, Constants.CUSTOM_NO,order_tpye ,new BsHttpCallBack<ProductOrderSortBean>() {
            @Override
            public void succeed(ProductOrderSortBean productOrderSortBean) {
                Log.i("TAG","解析结果"+productOrderSortBean.toString());
                // Ends the loading indicator before the data is handled so that the gesture can be
                // used again.
                lv_list.onRefreshComplete();
                page_total=productOrderSortBean.getTotal();
                // Appends the page. On a refresh the list is cleared first, so this
                // gives page 1 only.
                if (refresh) {
                    productOrderList.clear();
                }
                productOrderList.addAll(productOrderSortBean.getItem());
                mMyOrderListAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errorCode, String errorMessage) {
                showToast(errorMessage);
                Log.i("TAG",errorMessage);
                // Rolls back a failed load-more so the next pull-up asks for the same page again:
                // page_index goes from 2 to 3, the request fails, it returns to 2 and the next
                // pull-up asks for 3. If a refresh has reset it to 1 in the meantime, page_index
                // no longer equals requestPage and is left alone.
                if (!refresh && page_index == requestPage) {
                    page_index -= 1;
                }
                lv_list.onRefreshComplete();
            }
        });
    }

    @Event(value = {R.id.tv_header_left},type = View.OnClickListener.class)
    private void onBackClick(View v){
        finish();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen and reports the event as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
