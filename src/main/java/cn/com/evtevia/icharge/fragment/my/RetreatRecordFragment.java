/*
 * Shows the user's retreat records in a pull-to-refresh list that loads ten records per page. Each
 * visible resume runs initData, which builds a new adapter over the shared recordlist, sets the
 * pull labels, requests page 1 and installs the pull listeners. Pull-down asks for page 1 again,
 * and pull-up asks for the page after the current one. The page field is shared by the listeners
 * and the reply callbacks: pull-up advances it before the request is sent, and a failed pull-up
 * steps it back.
 */
package cn.com.evtevia.icharge.fragment.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.MyInfoRetreatRecordAdapter;
import cn.com.evtevia.icharge.bean.RetreatRecordBean;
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

public class RetreatRecordFragment extends MyBaseFragment {

	private TextView tv_hint_norecord;
	private PullToRefreshListView lv_record;
	/**
	 * Rows shown by the adapter; the same list object is kept across resumes and handed to each
	 * new adapter, so it is changed in place and then followed by notifyDataSetChanged.
	 */
	List<Map<String, Object>> recordlist = new ArrayList<>();
	MyInfoRetreatRecordAdapter adapter;
	/**
	 * Last page requested, starting at 1; pull-up increments it before asking the server, so it
	 * can name a request whose reply has not yet arrived.
	 */
	private int page = 1;

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_retreat_record, container, false);
		tv_hint_norecord = (TextView) view.findViewById(R.id.tv_hint_norecord);
		lv_record = (PullToRefreshListView)view.findViewById(R.id.lv_record);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A hidden fragment skips the load; onHiddenChanged only passes through, so showing a
		// hidden fragment does not start one here.
		if (!isHidden()) {
			initData();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	private void initData() {
		adapter = new MyInfoRetreatRecordAdapter(getContext(), recordlist);
		lv_record.setAdapter(adapter);
		
		// BOTH enables pull-down at the top and pull-up at the bottom, matching the two listener
		// methods set below.
		lv_record.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout startLabels = lv_record.getLoadingLayoutProxy(
				true, false);
		startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在刷新...");// 刷新时
		startLabels.setReleaseLabel("下拉刷新");// 下拉达到一定距离时，显示的提示
		
		ILoadingLayout endLabels = lv_record.getLoadingLayoutProxy(
				false, true);
		endLabels.setPullLabel("加载更多");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在加载...");// 加载时
		endLabels.setReleaseLabel("加载更多");// 上拉达到一定距离时，显示的提示
		
		// On a later resume, restart at page 1, since pull-up may have advanced page; the reply
		// then replaces the old rows.
		page = 1;
		
		new HttpService(getContext()).retreatRecordListQuery(Constants.CUSTOM_NO, Constants.DEVICE_ID, 10, page, new BsHttpCallBack< RetreatRecordBean>() {
			
			@Override
			public void succeed( RetreatRecordBean bean) {
				
				// An empty first page swaps the list for the no-record hint; a non-empty one
				// replaces any rows kept from a previous resume.
				if (bean.getList() == null || bean.getList().size() == 0) {
					tv_hint_norecord.setVisibility(View.VISIBLE);
					lv_record.setVisibility(View.GONE);
				} else {
					tv_hint_norecord.setVisibility(View.GONE);
					lv_record.setVisibility(View.VISIBLE);
					recordlist.clear();
					recordlist.addAll(bean.getList());
					adapter.notifyDataSetChanged();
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
				// 下拉刷新，回复到达时清除原有数据
				page = 1;
				getdataFromService(1, 1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			
				// Pull-up needs rows already on screen; with none, it ends the indicator at once
				// and reports all loaded instead of asking for page 2.
				if (recordlist.size() > 0) {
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
	 * pageNo is the page sent to the server, and downOrUp is 1 for pull-down or 2 for pull-up,
	 * which chooses between replacing and appending rows.
	 */
	private void getdataFromService(final int pageNo, final int downOrUp) {
		new HttpService(getContext()).retreatRecordListQuery(Constants.CUSTOM_NO, Constants.DEVICE_ID, 10, pageNo, new BsHttpCallBack< RetreatRecordBean>() {
			
			@Override
			public void succeed( RetreatRecordBean bean) {
				// The indicator is ended before any branch, so a filled, empty or null reply all
				// release the pull.
				lv_record.onRefreshComplete();
				// A null or empty list means nothing more came back; for example, with 30 records,
				// a pull-up to page 4 gets none and only the toast is shown.
				if (bean.getList() != null) {
					if (bean.getList().size() > 0) {
						tv_hint_norecord.setVisibility(View.GONE);
						// Case 1 (pull-down, page 1) replaces the rows; case 2 appends.
						switch (downOrUp) {
						case 1:
							recordlist.clear();
							recordlist.addAll(bean.getList());
							adapter.notifyDataSetChanged();
							break;
							
						case 2:
							for (int i = 0; i < bean.getList().size(); i++) {
								recordlist.add(bean.getList().get(i));
							}
							adapter.notifyDataSetChanged();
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
				// Failure ends the indicator, steps a failed pull-up's page back so it is asked
				// for again, and shows no message, unlike the first load.
				lv_record.onRefreshComplete();
				// The page == pageNo check steps back only if no later pull has moved page since
				// this request; for example, page 3 fails while page is still 3, so page becomes 2
				// and the next pull-up asks for 3 again.
				if (downOrUp == 2 && page == pageNo) {
					page = pageNo - 1;
				}
			}
		});
	}

}
