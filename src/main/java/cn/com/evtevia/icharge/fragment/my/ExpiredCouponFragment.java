/*
 * Lists the user's expired coupons in a pull-to-refresh list, fetched ten per page. Each time the
 * fragment resumes while visible, initData rebuilds the adapter, clears any earlier list, loads
 * the first page and shows the empty hint when the reply has no items. A pull-down reloads page 1
 * and replaces the list. A pull-up moves the page field forward and appends the results, and a
 * failed load-more moves it back. Every load writes into the shared couponlist and page field.
 */
package cn.com.evtevia.icharge.fragment.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.MyInfoCouponAdapter;
import cn.com.evtevia.icharge.bean.CouponBean;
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
 * 已过期优惠券
 */

public class ExpiredCouponFragment extends MyBaseFragment {

    private PullToRefreshListView lv_record;
    private TextView tv_hint_norecord;
    /**
     * Next page for load-more: it starts at 1, goes up before each pull-up request, goes back down
     * when that request fails and returns to 1 on refresh.
     */
    private int page = 1;
    /**
     * The same list object backs every adapter built in initData; it is changed in place and
     * followed by notifyDataSetChanged.
     */
    List<Map<String,Object>> couponlist = new ArrayList<>();
    MyInfoCouponAdapter couponAdapter;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as the unused coupon tab and looks up the list and the no-record
        // hint.
        View view = inflater.inflate(R.layout.fragment_unused_coupon, container, false);
        tv_hint_norecord = (TextView) view.findViewById(R.id.tv_hint_norecord);
        lv_record = (PullToRefreshListView) view.findViewById(R.id.lv_record);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Loads only while visible. onHiddenChanged does not reload, so a hidden fragment that is
        // shown again fetches nothing until its next resume.
        if(!this.isHidden()){
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    private void initData() {
        // A new adapter is made on every call but wraps the same couponlist.
        couponAdapter = new MyInfoCouponAdapter(getContext(),couponlist);
        lv_record.setAdapter(couponAdapter);
        // BOTH turns on pull-down refresh and pull-up load-more.
        lv_record.setMode(PullToRefreshBase.Mode.BOTH);

        //配置刷新状态
        ILoadingLayout startLabels = lv_record.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("下拉刷新");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = lv_record.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("加载更多");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 加载时
        endLabels.setReleaseLabel("加载更多");// 上拉达到一定距离时，显示的提示

        // Clearing before the reload stops a repeated resume from doubling the list; the page
        // reset makes the next pull-up ask for page 2.
        if(couponlist.size()>0){
            page = 1;
            couponlist.clear();
            couponAdapter.notifyDataSetChanged();
        }

        HttpService httpService = new HttpService(getContext());
        // Page size is 10; this first load uses the page field, which is 1 here.
        httpService.getCoupon(Constants.DEVICE_ID, Constants.CUSTOM_NO, 10, page, 3, new BsHttpCallBack<CouponBean>() {
            @Override
            public void succeed(CouponBean couponBean) {
                // A null or empty reply hides the list and shows the no-record hint; otherwise the
                // items are appended.
                if (couponBean.getInfo() != null && couponBean.getInfo().size() != 0) {
                    lv_record.setVisibility(View.VISIBLE);
                    tv_hint_norecord.setVisibility(View.GONE);
                    couponlist.addAll(couponBean.getInfo());
                    couponAdapter.notifyDataSetChanged();
                } else {//无记录
                    tv_hint_norecord.setVisibility(View.VISIBLE);
                    lv_record.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(int i, String result) {
                T.showShort(getContext(),result);
            }
        });

        // The listener is installed again on every initData, replacing the previous one.
        lv_record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//向下拉
                // Pull-down asks for page 1; its reply (type 1) replaces the list.
                getdataFromService(1, 1);
            }
            //向上拖
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Load-more runs only when the list has items; with an empty list it stops the
                // indicator and reports everything loaded, leaving page unchanged.
                if (couponlist.size()>0 ) {
                    // Example: with page 1 loaded, a pull-up sets page to 2 and requests page 2;
                    // if that request fails, the failed callback sets page back to 1.
                    page++;
                    getdataFromService(page, 2);
                } else {
                    lv_record.onRefreshComplete();
                    T.showShort(getContext(), "全部加载完毕");
                }
            }
        });
    }


    /**
     * The parameter page shadows the field. Type 1 is a refresh, whose reply replaces couponlist,
     * and type 2 is load more, which appends to it. onRefreshComplete runs first on success and on failure, so the pull
     * indicator always stops.
     */
    private void getdataFromService(final int page, final int type) {
        HttpService httpService = new HttpService(getContext());
        httpService.getCoupon(Constants.DEVICE_ID, Constants.CUSTOM_NO, 10, page, 3, new BsHttpCallBack<CouponBean>() {
            @Override
            public void succeed(CouponBean couponBean) {
                lv_record.onRefreshComplete();
                // On refresh, the list is emptied and the page field reset only once the reply
                // arrives, so the old items stay on screen until then.
                if (type == 1) {
                    ExpiredCouponFragment.this.page = 1;
                    couponlist.clear();
                    couponAdapter.notifyDataSetChanged();
                }
                // A null or empty reply only shows the "all loaded" toast.
                if (couponBean.getInfo()!=null) {
                    if(couponBean.getInfo().size()>0){
                        tv_hint_norecord.setVisibility(View.GONE);
                        switch (type) {
                            case 1:
                                couponlist.addAll(couponBean.getInfo());
                                couponAdapter.notifyDataSetChanged();
                                break;
                            case 2:
                                // Appends the items one by one, with the same result as addAll.
                                for(int i=0;i<couponBean.getInfo().size();i++){
                                    couponlist.add(couponBean.getInfo().get(i));
                                }
                                couponAdapter.notifyDataSetChanged();
                                break;
                        }
                    }else{
                        T.showShort(getContext(), "全部加载完毕");
                    }
                }else {
                    T.showShort(getContext(), "全部加载完毕");
                }
            }

            @Override
            public void failed(int i, String result) {
                lv_record.onRefreshComplete();
                // Undoes the increment made before the load-more request, so the next pull-up asks
                // for the same page again.
                if (type == 2) {
                    ExpiredCouponFragment.this.page--;
                }
                T.showShort(getContext(), result);
            }
        });

    }

}
