/*
 * Lists coupons fetched through getCoupon with a final argument of 2, using the same layout file
 * and pull-to-refresh flow as the unused-coupon list, ten per page. A visible resume runs
 * initData, which rebuilds the adapter over couponlist, drops old rows and page, fetches a page
 * and installs the pull listeners. Pull-down reloads page 1 and replaces all rows when the reply
 * arrives; pull-up raises page before asking and appends what comes back. Reply callbacks and
 * listeners share the page field and the list.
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

public class UsedCouponFragment extends MyBaseFragment {

	private TextView tv_hint_norecord;
	private PullToRefreshListView lv_record;
	/**
	 * Same list object given to each adapter built on resume, so it is always mutated in place and
	 * then followed by notifyDataSetChanged.
	 */
	List<Map<String, Object>> couponlist = new ArrayList<>();
	MyInfoCouponAdapter couponAdapter;
	/**
	 * Page most recently asked for; pull-up increments it before the request goes out.
	 */
	private int page = 1;

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_unused_coupon, container, false);
		tv_hint_norecord = (TextView) view.findViewById(R.id.tv_hint_norecord);
		lv_record = (PullToRefreshListView)view.findViewById(R.id.lv_record);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loading happens only while visible; onHiddenChanged adds nothing, so un-hiding does not
		// reload.
		if (!isHidden()) {
			initData();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	private void initData() {
		couponAdapter = new MyInfoCouponAdapter(getContext(), couponlist);
		lv_record.setAdapter(couponAdapter);
		
		lv_record.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout startLabels = lv_record.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在刷新...");// 刷新时
		startLabels.setReleaseLabel("下拉刷新");// 下拉达到一定距离时，显示的提示
		
		ILoadingLayout endLabels = lv_record.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("加载更多");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在加载...");// 加载时
		endLabels.setReleaseLabel("加载更多");// 上拉达到一定距离时，显示的提示
		
		// Clearing before the request matters because the first reply appends with addAll; old
		// rows would otherwise be duplicated on each resume.
		if (couponlist.size() > 0) {
			couponlist.clear();
			page = 1;
			couponAdapter.notifyDataSetChanged();
		}
		new HttpService(getContext()).getCoupon(Constants.DEVICE_ID, Constants.CUSTOM_NO, 10, page, 2, new BsHttpCallBack<CouponBean>() {

			@Override
			public void succeed(CouponBean bean) {
				// A null or empty reply shows the no-record hint in place of the list.
				if (bean.getInfo() == null || bean.getInfo().size() == 0) {
					tv_hint_norecord.setVisibility(View.VISIBLE);
					lv_record.setVisibility(View.GONE);
				} else {
					tv_hint_norecord.setVisibility(View.GONE);
					lv_record.setVisibility(View.VISIBLE);
					couponlist.addAll(bean.getInfo());
					couponAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void failed(int errorCode, String message) {
				T.showShort(getContext(), message);
			}
		});
		lv_record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 下拉刷新，回复到达时清除原有数据，页码也在那时回到1
				getdataFromService(1, 1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			
				// Pull-up with an empty list makes no request; it just stops the indicator and
				// reports all loaded.
				if (couponlist.size() > 0) {
					page += 1;
					getdataFromService(page, 2);
				} else {
					lv_record.onRefreshComplete();
					T.showShort(getContext(), "全部加载完毕");
				}
			}
		});
	}

	/**
	 * downOrUp picks the merge: 1 clears and refills from page 1, and 2 appends the page given in
	 * pageNo.
	 */
	private void getdataFromService(int pageNo, final int downOrUp) {
		new HttpService(getContext()).getCoupon(Constants.DEVICE_ID, Constants.CUSTOM_NO, 10, pageNo, 2, new BsHttpCallBack<CouponBean>() {
			
			@Override
			public void succeed(CouponBean bean) {
				lv_record.onRefreshComplete();
				// The clear runs before the reply is checked, so an empty pull-down reply leaves
				// no rows on screen.
				if (downOrUp == 1) {
					page = 1;
					couponlist.clear();
					couponAdapter.notifyDataSetChanged();
				}
				// No info, or an empty list, is reported as all loaded; for example, with 15
				// coupons, page 2 holds 5 and a pull-up to page 3 gets none.
				if (bean.getInfo() != null) {
					if (bean.getInfo().size() > 0) {
						tv_hint_norecord.setVisibility(View.GONE);
						switch (downOrUp) {
						case 1:
							couponlist.addAll(bean.getInfo());
							couponAdapter.notifyDataSetChanged();
							break;
							
						case 2:
							for (int i = 0; i < bean.getInfo().size(); i++) {
								couponlist.add(bean.getInfo().get(i));
							}
							couponAdapter.notifyDataSetChanged();
							break;

						default:
							break;
						}
					} else {
						T.showShort(getContext(), "全部加载完毕");
					}
				} else {
					T.showShort(getContext(), "全部加载完毕");
				}
			}
			
			@Override
			public void failed(int errorCode, String message) {
				// Failure ends the indicator, shows the message, and a pull-up keeps its page.
				lv_record.onRefreshComplete();
				// page is decremented here; for example, a failed request for page 4 leaves page
				// at 3, so the next pull-up asks for page 4 again.
				if (downOrUp == 2) {
					page -= 1;
				}
				T.showShort(getContext(), message);
			}
		});
	}

}
