/*
 * Shows the current customer's invoice records in a pull-to-refresh list, fetched 10 per page
 * through HttpService.invoiceRecordQuery1 with Constants.CUSTOM_NO and Constants.DEVICE_ID.
 * onCreate binds the views and calls initData, which sets up the adapter, both pull directions,
 * the first page load and the refresh listener. Both pull-down and pull-up go through
 * getdataFromService, which either resets the list or appends to it. The field page and the list
 * invoicelist are the shared state: page is the last page requested, and invoicelist is the
 * adapter's data, changed in place.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.MyInfoInvoiceRecordAdapter;
import cn.com.evtevia.icharge.bean.InvoiceRecordBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.utils.T;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obnetor.chargingpile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 开票记录界面
 */

public class MyInfoTaxRecordActivity extends Activity {
    private TextView btn_back;
    private PullToRefreshListView lv_record;
    /**
     * Backing data for the adapter; every change to it is made in place and followed by
     * notifyDataSetChanged so the list view redraws.
     */
    List<Map<String, Object>> invoicelist = new ArrayList<>();
    private MyInfoInvoiceRecordAdapter adapter;
    /**
     * One-based number of the last page requested; pull-up increments it before requesting and the
     * failure path decrements it back.
     */
    private int page = 1;
    private TextView tv_hint_norecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tax_record);
        tv_hint_norecord = (TextView) findViewById(R.id.tv_hint_norecord);
        btn_back = (TextView) findViewById(R.id.my_detail_backbtn);
        lv_record = (PullToRefreshListView) findViewById(R.id.lv_record);

        initData();

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        adapter = new MyInfoInvoiceRecordAdapter(this, invoicelist);
        lv_record.setAdapter(adapter);
        // BOTH enables pull-down refresh and pull-up load-more, which is why the start and end
        // label proxies below are set up separately.
        lv_record.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置下拉刷新的标签
        ILoadingLayout startLabels = lv_record.getLoadingLayoutProxy(true,
                false);
        startLabels.setPullLabel("下拉刷新");// 下拉时显示的文本
        startLabels.setRefreshingLabel("正在刷新...");// 正在刷新时的文本
        startLabels.setReleaseLabel("下拉刷新");// 释放刷新时的文本
        // 设置上拉刷新的标签
        ILoadingLayout endLabels = lv_record.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("加载更多");// 上拉时显示的文本
        endLabels.setRefreshingLabel("正在加载...");// 正在加载时的文本
        endLabels.setReleaseLabel("加载更多");// 释放加载时的文本

        if (invoicelist.size() > 0) {
            page = 1;
            invoicelist.clear();
            adapter.notifyDataSetChanged();
        }

        // First load asks for page 1 with 10 records. A non-empty result shows the list and hides
        // the no-record hint; an empty or null result does the reverse. A failure only shows the
        // server's message.
        new HttpService(this).invoiceRecordQuery1(Constants.CUSTOM_NO, Constants.DEVICE_ID, page, 10, new BsHttpCallBack<InvoiceRecordBean>() {
            @Override
            public void succeed(InvoiceRecordBean response) {
                if (response.getInfo() != null && response.getInfo().size() != 0) {
                    tv_hint_norecord.setVisibility(View.GONE);
                    lv_record.setVisibility(View.VISIBLE);
                    invoicelist.addAll(response.getInfo());
                    adapter.notifyDataSetChanged();
                } else {
                    tv_hint_norecord.setVisibility(View.VISIBLE);
                    lv_record.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(int responseCode, String responseMsg) {
                T.showShort(MyInfoTaxRecordActivity.this, responseMsg);
            }
        });

        lv_record
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Refresh restarts from page 1. The list is emptied when the response
                        // comes, because the response is appended, not swapped in.
                        getdataFromService(1, 1);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Load-more is only tried once the list holds something. Otherwise no
                        // request is sent to end the spinner, so onRefreshComplete is called at
                        // once and the all-loaded toast is shown.
                        if (invoicelist.size() > 0) {
                            // Example: with page 1 shown, page becomes 2 and page 2 is requested;
                            // if that request fails, the failure callback sets page back to 1, so
                            // the next pull-up asks for page 2 again.
                            page++;
                            getdataFromService(page, 2);
                        } else {
                            lv_record.onRefreshComplete();
                            T.showShort(MyInfoTaxRecordActivity.this, "全部加载完毕");
                        }
                    }
                });

    }

    /**
     * downOrUp is 1 for pull-down refresh, whose records replace invoicelist, and 2 for pull-up
     * load-more, whose records are appended to it.
     */
    private void getdataFromService(int page, final int downOrUp) {
        new HttpService(this).invoiceRecordQuery1(Constants.CUSTOM_NO, Constants.DEVICE_ID, page, 10, new BsHttpCallBack<InvoiceRecordBean>() {
            @Override
            public void succeed(InvoiceRecordBean response) {
                // Stopping the refresh indicator first means it ends whatever the response holds.
                lv_record.onRefreshComplete();
                if (downOrUp == 1) {
                    // The parameter page shadows the field, so the field is reached through the
                    // outer instance. Resetting it to 1 makes the next pull-up ask for page 2.
                    MyInfoTaxRecordActivity.this.page = 1;
                    invoicelist.clear();
                    adapter.notifyDataSetChanged();
                }
                // A null or empty info list ends in the same all-loaded toast. After a pull-down
                // the list has already been cleared above, so it stays empty, and the no-record
                // hint is not shown on this path.
                if (response.getInfo() != null) {
                    if (response.getInfo().size() > 0) {
                        tv_hint_norecord.setVisibility(View.GONE);
                        switch (downOrUp) {
                            case 1:
                                invoicelist.addAll(response.getInfo());
                                adapter.notifyDataSetChanged();
                                break;
                            case 2:
                                for (int i = 0; i < response.getInfo().size(); i++) {
                                    invoicelist.add(response.getInfo().get(i));
                                }
                                adapter.notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }
                    } else {
                        T.showShort(MyInfoTaxRecordActivity.this, "全部加载完毕");
                    }
                } else {
                    T.showShort(MyInfoTaxRecordActivity.this, "全部加载完毕");
                }
            }

            @Override
            public void failed(int responseCode, String responseMsg) {
                lv_record.onRefreshComplete();
                // Only load-more advanced the page counter, so only it is rolled back.
                if (downOrUp == 2) {
                    MyInfoTaxRecordActivity.this.page--;
                }
                T.showShort(MyInfoTaxRecordActivity.this, responseMsg);
            }
        });
    }
}
