/*
 * Home screen fragment that starts Baidu location updates and loads home data, which holds
 * activities, news and adverts, followed by FTP settings that it copies into Constants. A radio
 * group picks whether the single ListView shows activities or news, and the list height is
 * recomputed after every change so all rows show inside the pull-to-refresh scroll view. A Timer
 * on a background thread posts message 101 to a main-thread Handler every 5 s, and the Handler
 * advances the advert pager. Pulling down reloads the home data and pulling up pages more items
 * after the last one. Shortcut views open other screens, some only after a login check, and
 * map-related actions go to the host activity as integer codes through the static
 * OnMapClickCallBack.
 */
package cn.com.evtevia.icharge.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.ActOrStaActivity;
import cn.com.evtevia.icharge.activities.map.QRScanActivity;
import cn.com.evtevia.icharge.activities.map.ShakeActivity;
import cn.com.evtevia.icharge.activities.map.bean.ChargeItem;
import cn.com.evtevia.icharge.activities.my.MyInfoCzActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoHelpCenterLxkfActivity;
import cn.com.evtevia.icharge.activities.my.MySeperateCdActivity;
import cn.com.evtevia.icharge.adapter.HomeViewPageAdapter;
import cn.com.evtevia.icharge.adapter.NewActAdapter;
import cn.com.evtevia.icharge.adapter.NewStatusAdapter;
import cn.com.evtevia.icharge.bean.ActivityInfo;
import cn.com.evtevia.icharge.bean.FTPConfigurationBean;
import cn.com.evtevia.icharge.bean.HomeActBean;
import cn.com.evtevia.icharge.bean.HomeBean;
import cn.com.evtevia.icharge.bean.HomeNewsBean;
import cn.com.evtevia.icharge.bean.NewsInfo;
import cn.com.evtevia.icharge.controls.CirclePageIndicator;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.LoginStateControl;
import cn.com.evtevia.icharge.tools.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnetor.chargingpile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_home)
public class FragmentHome extends Fragment {

	@ViewInject(R.id.viewpager_fragment_home)
	ViewPager mViewpager;
	@ViewInject(R.id.indicator_home)
	CirclePageIndicator indicator;
	@ViewInject(R.id.listview_home)
	ListView listview;
	@ViewInject(R.id.radio_home)
	RadioGroup group;
	@ViewInject(R.id.scroll_home)
	PullToRefreshScrollView pullToRefreshScrollView;
	@ViewInject(R.id.tv_home_1)
	TextView tvScan;
	@ViewInject(R.id.tv_home_2)
	TextView tvMap;
	@ViewInject(R.id.tv_home_3)
	TextView tvLast;
	@ViewInject(R.id.tv_home_4)
	TextView tvCollect;
	@ViewInject(R.id.tv_home_5)
	TextView tvPartner;
	@ViewInject(R.id.tv_home_6)
	TextView tvMall;
	@ViewInject(R.id.tv_home_7)
	TextView tvInstall;
	@ViewInject(R.id.tv_home_8)
	TextView tvMore;
	@ViewInject(R.id.lly_home_callus)
	LinearLayout linearLayoutCallus;
	@ViewInject(R.id.lly_home_topup)
	LinearLayout linearLayoutTopup;
	/**
	 * Backing lists shared with the activity adapter, the news adapter and the advert pager
	 * adapter. Requests append to them and the adapters are notified afterwards.
	 */
	List<ActivityInfo> listact;
	List<NewsInfo> liststa;
	List<HomeBean.AdvertisingInfo> listAdv;
	HomeViewPageAdapter pageAdapter;
	NewActAdapter actAdapter;
	NewStatusAdapter staAdapter;
	HttpService service;
	Timer timer;
	Handler handler;
	/**
	 * Shared by the navigation methods, each of which overwrites it before starting an activity.
	 */
	Intent jumpIntent;
	String testUrl;
	String testTitle;
	private static OnMapClickCallBack mapClickCallBack;
	Context context;
	LocationClient mLocClient;
	LatLng myCurrentlocation;
	ScrollView mScrollView;
	/**
	 * Created with the fragment and registered with the location client in initLoc.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();

	@Override
	@Deprecated
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement OnMapClickCallBack, otherwise this cast throws
		// ClassCastException. The field is static so chargerMap can be static, and it points to
		// the most recently attached activity until that activity is detached.
		mapClickCallBack = (OnMapClickCallBack) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Clears the static callback only if it still refers to this fragment's activity, so a
		// callback set by a later attached activity is kept.
		if (mapClickCallBack == getActivity()) {
			mapClickCallBack = null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulling the timer lets setViewPagerData start a new one when the view is rebuilt.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Dropping queued 101 messages stops the handler from moving a pager whose view is gone.
		// Stopping the client ends the updates started in initLoc.
		handler.removeMessages(101);
		mLocClient.stop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must run before initLoc and initData, because both use the injected view fields.
		View rootView = x.view().inject(this, inflater, container);
		context = getContext();

		// This handler binds to the looper of the thread creating the view, the main thread, so
		// timer ticks from the Timer thread turn into pager moves on the UI thread. With 3
		// adverts, page 1 moves to 2, and page 2 jumps back to 0 without animation.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 101) {
					int currentItem = mViewpager.getCurrentItem();
					if (currentItem == listAdv.size() - 1) {
						mViewpager.setCurrentItem(0, false);
					} else {
						mViewpager.setCurrentItem(currentItem + 1);
					}
				}
			}
		};
		initLoc();
		initData();
		return rootView;
	}

	private void initLoc() {

		// Requests GPS fixes in bd09ll coordinates with address data every 1000 ms. Each fix goes
		// to myListener, which stores it in myCurrentlocation.
		mLocClient = new LocationClient(getActivity());
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();

	}

	/**
	 * Lists and adapters are created before getServiceData so that its callbacks have targets to
	 * fill. The initial adapter follows whichever radio button is checked.
	 */
	private void initData() {
		listact = new ArrayList<>();
		liststa = new ArrayList<>();
		listAdv = new ArrayList<>();
		actAdapter = new NewActAdapter(context, listact);
		staAdapter = new NewStatusAdapter(context, liststa);
		if (R.id.radio_01 == group.getCheckedRadioButtonId()) {
			listview.setAdapter(actAdapter);
			setListViewHeightBasedOnChildren(listview);
		} else {
			listview.setAdapter(staAdapter);
			setListViewHeightBasedOnChildren(listview);
		}
		service = new HttpService(context);
		getServiceData();
		// Switching tabs swaps the adapter and recomputes the height, because the two lists have
		// different rows.
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				if (R.id.radio_01 == radioGroup.getCheckedRadioButtonId()) {
					listview.setAdapter(actAdapter);
					setListViewHeightBasedOnChildren(listview);
				} else {
					listview.setAdapter(staAdapter);
					setListViewHeightBasedOnChildren(listview);
				}
			}
		});

		pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Both lists are emptied before refetching because getServiceData appends.
						// Adverts are not reloaded, since pageAdapter already exists.
						listact.clear();
						liststa.clear();
						actAdapter.notifyDataSetChanged();
						staAdapter.notifyDataSetChanged();
						setListViewHeightBasedOnChildren(listview);
						getServiceData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Pages after the last item's number of the visible list, with mode 2
						// (append). An empty list just ends the refresh indicator so it does not
						// keep spinning.
						if (R.id.radio_01 == group.getCheckedRadioButtonId()) {
							if (listact.size() > 0) {
								getNewAct(listact.get(listact.size() - 1)
										.getActivity_no(), 2);

							} else {
								pullToRefreshScrollView.onRefreshComplete();
							}
						} else {
							if (liststa.size() > 0) {
								getNewStatus(liststa.get(liststa.size() - 1)
										.getNews_no(), 2);
							} else {
								pullToRefreshScrollView.onRefreshComplete();
							}
						}
					}
				});

		listview.setFocusable(false);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
				// Position i indexes the list of the checked tab. The url and title extras are
				// added only when the item has a URL, but the activity is started in either case.
				jumpIntent = new Intent(getContext(), ActOrStaActivity.class);
				if (R.id.radio_01 == group.getCheckedRadioButtonId()) {
					if (listact.get(i).getActivity_html_url() != null) {
						jumpIntent.putExtra("url", listact.get(i)
								.getActivity_html_url());
						jumpIntent.putExtra("title", "详情");
					}
				} else if (R.id.radio_02 == group.getCheckedRadioButtonId()) {
					if (liststa.get(i).getNews_url() != null) {
						jumpIntent.putExtra("url", liststa.get(i).getNews_url());
						jumpIntent.putExtra("title", "详情");
					}
				}
				getActivity().startActivity(jumpIntent);
			}
		});

		linearLayoutCallus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				callus();
			}
		});
		linearLayoutTopup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				topup();
			}
		});
		tvScan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				scanCharger();
			}
		});
		tvMap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				chargerMap();
			}
		});
		tvLast.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				lastCharge();
			}
		});
		tvCollect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				myCollect();
			}
		});
		tvPartner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Toast.myShow("敬请期待");
			}
		});
		tvInstall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				jumpToActPage("https://charge.example/iCharge/StationControlSystem/newHtml/ower.html","合作加盟");
			}
		});
		tvMall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Before the first location fix arrives, latitude and longitude 0 are sent.
				// Request code 1 is the one onActivityResult matches.
				Intent jump = new Intent(getActivity(), ShakeActivity.class);
				if (null==myCurrentlocation){
					myCurrentlocation= new LatLng(0,0);
				}
				jump.putExtra("lat", myCurrentlocation.latitude);
				jump.putExtra("lng", myCurrentlocation.longitude);
				jump.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivityForResult(jump, 1);
			}
		});
		tvMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Toast.myShow("敬请期待");
			}
		});
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only on request 1 with result 107. It reads the ChargeItem stored under "shake_out"
		// and forwards it to the host with action code 4.
		if (requestCode==1&&resultCode==107){
			Bundle mBundle = data.getExtras();
			ChargeItem chargeItem = (ChargeItem) mBundle
					.getSerializable("shake_out");
			mapClickCallBack.onMapClick(4,chargeItem);
		}
	}
	/**
	 * Opens ActOrStaActivity with the given page URL and title as extras.
	 */
	public void jumpToActPage(String url,String title){
		jumpIntent = new Intent(getContext(),ActOrStaActivity.class);
		jumpIntent.putExtra("url", url);
		jumpIntent.putExtra("title", title);
		getActivity().startActivity(jumpIntent);
	}
	public void getServiceData() {
		// Asks for 10 home items. On success it appends activities and news, then chains the FTP
		// configuration request. Every path ends the refresh indicator.
		service.getHome(10, new BsHttpCallBack<HomeBean>() {
			@Override
			public void succeed(HomeBean obj) {
				listact.addAll(obj.getActivityInfo());
				liststa.addAll(obj.getNewsInfo());
				service.getFTPConfiguration(new BsHttpCallBack<FTPConfigurationBean>() {
					@Override
					public void succeed(FTPConfigurationBean ftpConfigurationBean) {
						// Only after both requests succeed are the FTP constants set, the adapters
						// notified and the timer started.
						Constants.FTP_HOST_IP=ftpConfigurationBean.getIp();
						Constants.FTP_PASSWORD=ftpConfigurationBean.getFtp_password();
						Constants.FTP_SERVER_PORT=ftpConfigurationBean.getPort();
						Constants.FTP_USER_NAME=ftpConfigurationBean.getFtp_account();
						pullToRefreshScrollView.onRefreshComplete();
						// Adverts are loaded only the first time the adapter is created; later
						// reloads keep the existing pager content.
						if (null == pageAdapter) {
							listAdv.addAll(obj.getAdvertisingInfo());
							pageAdapter = new HomeViewPageAdapter(listAdv,
									context);
							mViewpager.setAdapter(pageAdapter);
							indicator.setViewPager(mViewpager);
						}
						setViewPagerData();
					}

					@Override
					public void failed(int statusCode, String msg) {
						pullToRefreshScrollView.onRefreshComplete();
					}
				});

			}

			@Override
			public void failed(int statusCode, String msg) {
				pullToRefreshScrollView.onRefreshComplete();
			}
		});
	}

	/**
	 * Fetches 10 news items after news_no. Mode 1 appends the whole returned list, and mode 2
	 * appends the first getCount items. A count of 0 shows a toast saying everything is loaded.
	 */
	protected void getNewStatus(String news_no, final int HeadOrFooter) {
		service.getNewStatus(news_no, 10, new BsHttpCallBack<HomeNewsBean>() {
			@Override
			public void succeed(HomeNewsBean homeNewsBean) {
				pullToRefreshScrollView.onRefreshComplete();
				if (homeNewsBean.getCount() > 0) {
					switch (HeadOrFooter) {
					case 1:
						liststa.addAll(homeNewsBean.getNewsInfo());
						staAdapter.notifyDataSetChanged();
						setListViewHeightBasedOnChildren(listview);
						break;
					case 2:
						// For example, a count of 3 appends items 0, 1 and 2 of the returned news
						// list.
						for (int z = 0; z < homeNewsBean.getCount(); z++) {
							liststa.add(homeNewsBean.getNewsInfo().get(z));
						}
						staAdapter.notifyDataSetChanged();
						setListViewHeightBasedOnChildren(listview);
						break;
					}
				} else {
					Toast.show("全部加载完毕");
				}
			}

			@Override
			public void failed(int statusCode, String msg) {
				pullToRefreshScrollView.onRefreshComplete();
			}
		});
	}

	/**
	 * Same flow as getNewStatus but for activities after activity_no, filling listact and
	 * actAdapter.
	 */
	protected void getNewAct(String activity_no, final int HeadOrFooter) {

		service.getNewAction(activity_no, 10,
				new BsHttpCallBack<HomeActBean>() {
					@Override
					public void succeed(HomeActBean homeActBean) {
						pullToRefreshScrollView.onRefreshComplete();
						if (homeActBean.getCount() > 0) {
							switch (HeadOrFooter) {
							case 1:
								listact.addAll(homeActBean.getActivityInfo());
								actAdapter.notifyDataSetChanged();
								setListViewHeightBasedOnChildren(listview);
								break;
							case 2:
								for (int z = 0; z < homeActBean.getCount(); z++) {
									listact.add(homeActBean.getActivityInfo()
											.get(z));
								}
								actAdapter.notifyDataSetChanged();
								setListViewHeightBasedOnChildren(listview);
								break;
							}
						} else {
							Toast.show("全部加载完毕");
						}
					}

					@Override
					public void failed(int statusCode, String msg) {
						pullToRefreshScrollView.onRefreshComplete();
					}
				});

	}

	public void callus() {
		jumpIntent = new Intent(getContext(), MyInfoHelpCenterLxkfActivity.class);
		startActivity(jumpIntent);

	}

	/**
	 * LoginStateControl runs hasLogin for a logged-in user. notLogin does nothing here.
	 */
	public void topup() {
		new LoginStateControl(getActivity(), "充值",
				new LoginStateControl.UserLoginControlListener() {

					@Override
					public void hasLogin() {
						// When the custom type is 0, only a toast is shown and the top-up screen
						// is not opened.
						if (Constants.YUNNAN_CUSTOM_TYPE == 0) {
							Toast.myShow("企业用户无法充值");
							return;
						}
						jumpIntent = new Intent(getContext(), MyInfoCzActivity.class);
						startActivity(jumpIntent);
					}

					@Override
					public void notLogin() {

					}
				});

	}


	public void scanCharger() {
		new LoginStateControl(getActivity(), "扫码充电",
				new LoginStateControl.UserLoginControlListener() {
					@Override
					public void hasLogin() {
						jumpIntent = new Intent(getContext(), QRScanActivity.class);
						startActivity(jumpIntent);
					}

					@Override
					public void notLogin() {

					}
				});

	}

	/**
	 * Static so it can be called without an instance. It relies on the static callback set in
	 * onAttach. Action codes 1, 2 and 3 come from chargerMap, nearStation and myCollect, and code
	 * 4 comes from onActivityResult.
	 */
	public static void chargerMap() {
		mapClickCallBack.onMapClick(1,null);
	}
	public void nearStation(){
		mapClickCallBack.onMapClick(2,null);
	}

	public void myCollect() {
		mapClickCallBack.onMapClick(3,null);
	}

	public void lastCharge() {
		new LoginStateControl(getActivity(), "最近充电",
				new LoginStateControl.UserLoginControlListener() {
					@Override
					public void hasLogin() {
						jumpIntent = new Intent(getContext(), MySeperateCdActivity.class);
						jumpIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						startActivity(jumpIntent);
					}

					@Override
					public void notLogin() {

					}
				});

	}

	/**
	 * Refreshes both adapters and the list height after new home data arrives.
	 */
	public void setViewPagerData() {
		staAdapter.notifyDataSetChanged();
		actAdapter.notifyDataSetChanged();
		setListViewHeightBasedOnChildren(listview);
		// Only one timer runs at a time. The first page flip comes 5 s after the first successful
		// load, then one every 5 s.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					handler.sendEmptyMessage(101);
				}
			}, 5000, 5000);
		}
	}
	/**
	 * Gives the ListView a fixed height that fits every row, because the list sits inside the
	 * pull-to-refresh scroll view. It returns early when no adapter is set.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {


		Adapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;

		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {

			View listItem = listAdapter.getView(i, null, listView);
			// Both measure specs are 0, which is MeasureSpec.UNSPECIFIED, so each row reports its
			// natural height. Each row is built fresh with no recycled view.
			listItem.measure(0, 0);

			totalHeight += listItem.getMeasuredHeight();

		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds dividers only between rows. For example, 3 rows of 100 px with a 2 px divider give
		// 300 + 2 × 2 = 304 px, and an empty adapter gives 0.
		params.height = totalHeight + ((listView.getDividerHeight()) * Math.max(0, listAdapter.getCount() - 1));


		listView.setLayoutParams(params);
	}



	/**
	 * Ignores null fixes and keeps only the latest latitude and longitude, which the mall shortcut
	 * reads. onReceivePoi is left empty.
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) {
				return;
			}
			LatLng ll = new LatLng(location.getLatitude(),
					location.getLongitude());
			myCurrentlocation = ll;
		}

		public void onReceivePoi(BDLocation location) {
		}
	}

	/**
	 * Must be implemented by the host activity; the action code tells it which map action to
	 * perform, and item is non-null only for code 4.
	 */
	public interface OnMapClickCallBack {
		void onMapClick(int actionCode,ChargeItem item);
	}

}
