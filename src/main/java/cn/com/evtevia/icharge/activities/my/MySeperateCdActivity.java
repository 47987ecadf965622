/*
 * Shows one of three histories (charging, balance or reservation records) in a single ListView,
 * picked by the int flags of the launching Intent. onCreate injects the views, then initData works
 * out today's date and builds the year and month labels, and setSpinner binds those labels to the
 * two spinners. It then sends a default request covering the span from today back by increment.
 * After that, each spinner pick updates currentYearPos and currentMonthPos and resends the same
 * kind of request, chosen by flag, for that whole month. Every result replaces the ListView
 * adapter and switches the shared tvHint between shown and hidden.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.MyInfoCdRecordAdapter;
import cn.com.evtevia.icharge.adapter.MyInfoCzRecordAdapter;
import cn.com.evtevia.icharge.adapter.MyInfoYyRecordAdapter;
import cn.com.evtevia.icharge.adapter.NewSpinnerAdapter;
import cn.com.evtevia.icharge.bean.PastChargingBean;
import cn.com.evtevia.icharge.bean.PastOrderBean;
import cn.com.evtevia.icharge.bean.PastTopupBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.utils.MyInfoUtils;
import cn.com.evtevia.icharge.view.kprogresshud.NewSpinner;

import com.obnetor.chargingpile.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述：个人信息--个人充电记录页面
 * @onCreate 一进入到Activity布局文件的初始化
 * @initData 对该类中声明的属性进行数据初始化方法
 * @setSpinner 设置下拉框
 * @get...Record 各种记录的查询方法
 */
@ContentView(R.layout.activity_my_seperate_cd)
public class MySeperateCdActivity extends Activity {

	/**标题栏的返回按钮*/
	@ViewInject(R.id.cd_record_backbtn)
	private Button backBtn;

	/*****************************************历史充电记录区域********************************************/
	/**历史充电记录的listview*/
	@ViewInject(R.id.cd_record_by_list_tab1)
	private ListView listView;
	/**历史充电记录的适配器*/
	MyInfoCdRecordAdapter cdadapter;
	/**想服务器请求获得的历史充电记录的数据*/
	List<PastChargingBean.Info> cdlist = new ArrayList<PastChargingBean.Info>();

	/*****************************************历史余额记录区域********************************************/
	/**历史余额记录的适配器*/
	MyInfoCzRecordAdapter czadapter;
	/**想服务器请求获得的历史余额记录的数据*/
	List<PastTopupBean.Info> czlist = new ArrayList<PastTopupBean.Info>();

	/*****************************************历史预约记录区域********************************************/
	/**历史预约记录的适配器*/
	MyInfoYyRecordAdapter orderadapter;
	/**想服务器请求获得的历史预约记录的数据*/
	List<PastOrderBean.Info> orderlist = new ArrayList<PastOrderBean.Info>();

	
	/**无记录时显示的提示*/
	@ViewInject(R.id.tv_hint_chongdianjilu)
	TextView tvHint;
	/**记录页面的标题*/
	@ViewInject(R.id.cd_record_title)
	TextView tvTitle;

	/*******************************以下部分是和年选择框有关系的参数内容**************************/
	/**年选择框控件*/
	@ViewInject(R.id.spinner_year)
	private NewSpinner spinnerYear;
	private NewSpinnerAdapter yearAdapter;
	/**年选择框内容集合*/
	private List<String> yearList;

	/*******************************以下部分是和月选择框有关系的参数内容**************************/
	/**月选择框控件*/
	@ViewInject(R.id.spinner_month)
	private NewSpinner spinnerMonth;
	/**
	 * Rebuilt on every year pick, because the month list length changes: up to mMonth entries for
	 * the current year, 12 for past years.
	 */
	private NewSpinnerAdapter monthAdapter;
	/**月选择框内容集合*/
	private List<String> monthList;
	
	/**现在的年份*/
	private int mYear;
	/**现在的月份*/
	private int mMonth;
	/**现在的日期*/
	private int mDay;
	
	/**当前处于点击状态的年份*/
	private int currentYearPos = 0;
	/**当前处于点击状态的月份*/
	private int currentMonthPos = 0;
	/**默认情况下查看的历史记录长度*/
	private int increment = 3;

	/**
	 * 页面进入判断，1 ---> 充电记录      2   ---> 余额记录      3 ---> 预约记录
	 */
	private int flag = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run first: backBtn, the spinners, listView and tvHint stay null until injection,
		// and the rest of onCreate uses them.
		x.view().inject(this);

		//点击按钮，跳转到上一层页面
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		//数据初始化
		initData();
		//设置下拉框
		setSpinner();
		//场景 -- 想要展示什么内容 ? 充电记录   余额记录    预约记录  
		int flagInt = getIntent().getFlags();
		// The record kind travels in the Intent's flags, not in an extra. Any value other than 1,
		// 2 or 3 sends no request and leaves flag at 1, so the list stays empty until a spinner
		// pick, which then queries charging records.
		switch (flagInt) {
		case 1:
			//进行充电记录的默认参数发起服务请求的过程
			getDefaultCdRecord();
			// flag is kept so that later spinner picks resend the same kind of query as the one
			// that opened the page.
			flag = 1;
			break;
		case 2:
			//进行余额记录的默认参数发起服务请求的过程
			getDefaultCzRecord();
			flag = 2;
			break;
		case 3:
			//进行预约记录的默认参数发起服务请求的过程
			getDefaultOrderRecord();
			flag = 3;
			break;
		}
	}


	/**
	 * 初始化常用参数，比如当前时间等
	 */
	private void initData() {
		/*********************************************************************/
		Calendar calendar = Calendar.getInstance();
		//获取现在的年份
		mYear = calendar.get(Calendar.YEAR);
		//获取现在的月份
		mMonth = calendar.get(Calendar.MONTH) + 1;
		//获取现在日期
		mDay = calendar.get(Calendar.DATE);
		//初始化设从  --现在  开始记录历史记录的时间点
		currentYearPos = mYear;
		// Despite the Pos names, these hold an actual year number and a month from 1 to 12, not
		// list indexes. Calendar.MONTH is zero-based, hence the +1 above.
		currentMonthPos = mMonth;
		/*****************************************************************/
		//年数据的初始化：从现在的年份往前共五年
		yearList = new ArrayList<>();
		monthList = new ArrayList<>();
		// If mYear is Y, the list reads Y, Y-1 … Y-4, so spinner index i maps back to year mYear -
		// i.
		for (int i = 0; i < 5; i++) {
			String positem = (mYear - i ) + "年";
			yearList.add(positem);
		}
		//月数据的初始化
		resetMonthList(mMonth);
	}
	
	
	
	/**
	 * 设置下拉框参数 -- 监听下拉框点击时的数据变化
	 */
	private void setSpinner() {
		yearAdapter = new NewSpinnerAdapter(yearList, this);
		spinnerYear.setAdapter(yearAdapter, 500);
		// Index 0 is the current year, which matches the currentYearPos set in initData.
		spinnerYear.setDefault(yearList.get(0));

		monthAdapter = new NewSpinnerAdapter(monthList, this);
		spinnerMonth.setAdapter(monthAdapter, 500);
		// monthList holds months 1..mMonth at this point, so index mMonth-1 is its last entry, the
		// current month.
		spinnerMonth.setDefault(monthList.get(mMonth -1));
		
		//点击年数据选择框发生的数据变换操作
		spinnerYear.addOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				//改变当前点击年份的信息
				currentYearPos = mYear - i ;
				//重新进行月份的数据的设置
				if (i == 0) {
					//说明你点击的是现在的年份
					//清空当前月份集合，并重新设置该集合
					resetMonthList(mMonth);
					// Going back to the current year shortens the list to mMonth entries. A month
					// picked in a past year, such as 11 when mMonth is 5, would then be past the
					// end of the list, so it is clamped to mMonth.
					if (currentMonthPos <= mMonth) {
						//说明我们不用修改正在点击的月份的信息
						spinnerMonth.setDefault(monthList.get(currentMonthPos -1));
					} else {
						//否则强行修改为现在的月份
						spinnerMonth.setDefault(monthList.get(mMonth -1));
						currentMonthPos = mMonth;
					}

					// A new adapter is needed so the spinner shows the shortened list.
					monthAdapter = new NewSpinnerAdapter(monthList, MySeperateCdActivity.this);
					spinnerMonth.setAdapter(monthAdapter, 500);

				} else {
					//说明你点击的是过去的年份
					//清空当前月份集合，并重新设置该集合
					resetMonthList(12);
					monthAdapter = new NewSpinnerAdapter(monthList, MySeperateCdActivity.this);
					spinnerMonth.setAdapter(monthAdapter, 500);

					// A past year always has 12 entries, so any currentMonthPos from 1 to 12 is a
					// valid index after -1, and the earlier month choice is kept.
					spinnerMonth.setDefault(monthList.get(currentMonthPos -1));
				}

				//根据数据点击年数据框时，根据页面标题的不一样， 发起不一样的请求来记录
				if (flag == 1) {
					//发起查询充电记录的查询
					getCdRecord();
				} else if (flag == 2) {
					//发起查询余额记录的查询
					getCzRecord();
				} else if (flag == 3) {
					//发起查询预约记录的查询
					getOrderRecord();
				}
			}
		});
		
		//点击月数据选择框发生的数据变换操作
		spinnerMonth.addOnItemClickListener(new AdapterView.OnItemClickListener() {
			// The zero-based position becomes a month by adding 1. For example, the third entry,
			// 3月份, gives 3. The year stays as the last year pick left it.
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				//改变当前点击月份的信息
				currentMonthPos = i + 1;
					
				//根据数据点击月数据框时，根据页面标题的不一样， 发起不一样的请求来记录
				if (flag == 1) {
					//发起查询充电记录的查询
					getCdRecord();
				} else if (flag == 2) {
					//发起查询余额记录的查询
					getCzRecord();
				} else if (flag == 3) {
					//发起查询预约记录的查询
					getOrderRecord();
				}
			}
		});
	}
	
	/*******************************************************************************************/
	
	/**
	 * 方法：发起充电记录查询请求获取充电记录数据
	 */
	private void getCdRecord() {
		//得到当前点击月份的第一天和最后一天
		String startDay = null , endDay = null;
		// Gets the first and last day of the selected month as strings. They are parsed below with
		// the pattern yyyy-MM-dd, so any other format raises ParseException, which is caught and
		// printed, and no request is sent.
		startDay = new MyInfoUtils().getFirstDayOfMonth(currentYearPos,currentMonthPos);
		endDay = new MyInfoUtils().getLastDayOfMonth(currentYearPos,currentMonthPos);
		//将当前获取的日期的第一天和最后一天格式化
		try {
			long startDayLong = MyInfoUtils.dateToLong(MyInfoUtils.stringToDate(startDay,"yyyy-MM-dd"));
			// The whole-month range in millis is sent as start and end together with the customer
			// and device ids from Constants.
			long endDayLong = MyInfoUtils.dateToLong(MyInfoUtils.stringToDate(endDay,"yyyy-MM-dd"));
			//向服务器发送请求
			new HttpService(MySeperateCdActivity.this).getPastChargingData(Constants.CUSTOM_NO, Constants.DEVICE_ID, startDayLong, endDayLong, 1, 1000, new BsHttpCallBack<PastChargingBean>() {

				@Override
				public void succeed(PastChargingBean objectBean) {
					// Each success replaces both the list and the adapter, so records from an
					// earlier month or kind never mix in.
					cdlist = objectBean.getInfo();
					cdadapter = new MyInfoCdRecordAdapter(MySeperateCdActivity.this, cdlist);
					//如何展示界面 ---  如果没数据我就显示“暂无记录”，如果有数据就不显示“暂无记录”
					if(cdlist.size() == 0){
						// An empty result shows the no-record hint; the now-empty adapter is still
						// set below, which clears the old rows.
						tvHint.setVisibility(View.VISIBLE);
					}else{
						tvHint.setVisibility(View.GONE);
					}
					listView.setAdapter(cdadapter);
				}

				@Override
				public void failed(int code, String debugMsg) {
				}
			});
		} catch (ParseException e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * 方法：发起余额记录的查询请求，获取余额记录数据
	 */
	private void getCzRecord() {
		//得到当前点击月份的第一天和最后一天
		String startDay = null , endDay = null;
		// Same flow as getCdRecord for the selected month, but it queries top-up history with
		// getPstTopUp and fills czlist.
		startDay = new MyInfoUtils().getFirstDayOfMonth(currentYearPos,currentMonthPos);
		endDay = new MyInfoUtils().getLastDayOfMonth(currentYearPos,currentMonthPos);
		//将当前获取的日期的第一天和最后一天格式化
		try {
			long startDayLong = MyInfoUtils.dateToLong(MyInfoUtils.stringToDate(startDay,"yyyy-MM-dd"));
			long endDayLong = MyInfoUtils.dateToLong(MyInfoUtils.stringToDate(endDay,"yyyy-MM-dd"));

			new HttpService(MySeperateCdActivity.this).getPstTopUp(Constants.CUSTOM_NO, Constants.DEVICE_ID, startDayLong, endDayLong, 1, 1000, new BsHttpCallBack<PastTopupBean>() {
				@Override
				public void succeed(PastTopupBean objectBean) {
					// Reuses the same listView and tvHint as charging records, since only one kind
					// is shown per page.
					czlist = objectBean.getInfo();
					czadapter = new MyInfoCzRecordAdapter(MySeperateCdActivity.this, czlist);
					//如何展示界面 ---  如果没数据我就显示“暂无记录”，如果有数据就不显示“暂无记录”
					if(czlist.size() == 0){
						tvHint.setVisibility(View.VISIBLE);
					}else{
						tvHint.setVisibility(View.GONE);
					}
					listView.setAdapter(czadapter);
				}

				@Override
				public void failed(int code, String debugMsg) {
				}
			});
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 方法：获取预约记录信息
	 */
	private void getOrderRecord() {
		//得到当前点击月份的第一天和最后一天
		String startDay = null , endDay = null;
		// Same flow as getCdRecord for the selected month, but it queries reservation history with
		// getPastOrder and fills orderlist.
		startDay = new MyInfoUtils().getFirstDayOfMonth(currentYearPos,currentMonthPos);
		endDay = new MyInfoUtils().getLastDayOfMonth(currentYearPos,currentMonthPos);
		//将当前获取的日期的第一天和最后一天格式化
		try {
			long startDayLong = MyInfoUtils.dateToLong(MyInfoUtils.stringToDate(startDay,"yyyy-MM-dd"));
			long endDayLong = MyInfoUtils.dateToLong(MyInfoUtils.stringToDate(endDay,"yyyy-MM-dd"));

			new HttpService(MySeperateCdActivity.this).getPastOrder(Constants.CUSTOM_NO, Constants.DEVICE_ID, startDayLong, endDayLong, 1, 1000, new BsHttpCallBack<PastOrderBean>() {

				@Override
				public void succeed(PastOrderBean objectBean) {
					orderlist = objectBean.getInfo();
					orderadapter = new MyInfoYyRecordAdapter(MySeperateCdActivity.this, orderlist);
					//如何展示界面 ---  如果没数据我就显示“暂无记录”，如果有数据就不显示“暂无记录”
					if(orderlist.size() == 0){
						tvHint.setVisibility(View.VISIBLE);
					}else{
						tvHint.setVisibility(View.GONE);
					}
					listView.setAdapter(orderadapter);
				}

				@Override
				public void failed(int code, String debugMsg) {
				}
			});
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	/*******************************************************************************************/
	/**
	 * 方法：一进去前获取默认条件下的充电记录
	 */
	private void getDefaultCdRecord() {
		//获取现在的日期
		String currentDate = new MyInfoUtils().getCurrentDate(currentYearPos,currentMonthPos,mDay);
		//获取现日期的之前月日期
		String previousDate = new MyInfoUtils().getPreviousDate(currentYearPos,currentMonthPos,mDay,increment);
		// Only onCreate calls this, before any spinner pick, so currentYearPos, currentMonthPos
		// and mDay still hold today. The range runs from the date given by getPreviousDate with
		// increment (3) up to today, not a single calendar month.
		try {
			long previousDateLong = MyInfoUtils.dateToLong(MyInfoUtils.stringToDate(previousDate,"yyyy-MM-dd"));
			long currentDateLong = MyInfoUtils.dateToLong(MyInfoUtils.stringToDate(currentDate,"yyyy-MM-dd"));

			// The earlier date goes first as the start and today second as the end, the same order
			// the month queries use.
			new HttpService(MySeperateCdActivity.this).getPastChargingData(Constants.CUSTOM_NO, Constants.DEVICE_ID, previousDateLong, currentDateLong, 1, 1000, new BsHttpCallBack<PastChargingBean>() {

				@Override
				public void succeed(PastChargingBean objectBean) {
					cdlist = objectBean.getInfo();
					cdadapter = new MyInfoCdRecordAdapter(MySeperateCdActivity.this, cdlist);
					//如何展示界面 ---  如果没数据我就显示“暂无记录”，如果有数据就不显示“暂无记录”
					if(cdlist.size() == 0){
						tvHint.setVisibility(View.VISIBLE);
					}else{
						tvHint.setVisibility(View.GONE);
					}
					listView.setAdapter(cdadapter);
				}

				@Override
				public void failed(int code, String debugMsg) {
				}
			});
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 方法：一进去前获取默认条件下的余额记录
	 */
	private void getDefaultCzRecord() {
		//获取现在的日期
		String currentDate = new MyInfoUtils().getCurrentDate(currentYearPos,currentMonthPos,mDay);
		//获取现日期的之前月日期
		String previousDate = new MyInfoUtils().getPreviousDate(currentYearPos,currentMonthPos,mDay,increment);
		try {
			// Same default range as getDefaultCdRecord, sent to the top-up query.
			long previousDateLong = MyInfoUtils.dateToLong(MyInfoUtils.stringToDate(previousDate,"yyyy-MM-dd"));
			long currentDateLong = MyInfoUtils.dateToLong(MyInfoUtils.stringToDate(currentDate,"yyyy-MM-dd"));

			new HttpService(MySeperateCdActivity.this).getPstTopUp(Constants.CUSTOM_NO, Constants.DEVICE_ID, previousDateLong, currentDateLong, 1, 1000, new BsHttpCallBack<PastTopupBean>() {

				@Override
				public void succeed(PastTopupBean objectBean) {
					czlist = objectBean.getInfo();
					czadapter = new MyInfoCzRecordAdapter(MySeperateCdActivity.this, czlist);
					//如何展示界面 ---  如果没数据我就显示“暂无记录”，如果有数据就不显示“暂无记录”
					if(czlist.size() == 0){
						tvHint.setVisibility(View.VISIBLE);
					}else{
						tvHint.setVisibility(View.GONE);
					}
					listView.setAdapter(czadapter);
				}

				@Override
				public void failed(int code, String debugMsg) {
				}
			});
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 方法：一进去前获取默认条件下的预约记录
	 */
	private void getDefaultOrderRecord() {
		//获取现在的日期
		String currentDate = new MyInfoUtils().getCurrentDate(currentYearPos,currentMonthPos,mDay);
		//获取现日期的之前月日期
		String previousDate = new MyInfoUtils().getPreviousDate(currentYearPos,currentMonthPos,mDay,increment);
		try {
			// Same default range as getDefaultCdRecord, sent to the reservation query.
			long previousDateLong = MyInfoUtils.dateToLong(MyInfoUtils.stringToDate(previousDate,"yyyy-MM-dd"));
			long currentDateLong = MyInfoUtils.dateToLong(MyInfoUtils.stringToDate(currentDate,"yyyy-MM-dd"));

			new HttpService(MySeperateCdActivity.this).getPastOrder(Constants.CUSTOM_NO, Constants.DEVICE_ID, previousDateLong, currentDateLong, 1, 1000, new BsHttpCallBack<PastOrderBean>() {

				@Override
				public void succeed(PastOrderBean objectBean) {
					orderlist = objectBean.getInfo();
					orderadapter = new MyInfoYyRecordAdapter(MySeperateCdActivity.this, orderlist);
					//如何展示界面 ---  如果没数据我就显示“暂无记录”，如果有数据就不显示“暂无记录”
					if(orderlist.size() == 0){
						tvHint.setVisibility(View.VISIBLE);
					}else{
						tvHint.setVisibility(View.GONE);
					}
					listView.setAdapter(orderadapter);
				}

				@Override
				public void failed(int code, String debugMsg) {
				}
			});

		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 重新设置monthList集合
	 * @param nowMonth：要显示的月份个数
	 */
	private void resetMonthList( int nowMonth) {
		// Clears and refills the list object created in initData instead of making a new one. The
		// year listener then builds a fresh adapter over it.
		monthList.clear();
		// For example, nowMonth = 5 yields 1月份 … 5月份, so index k holds month k+1, which the
		// currentMonthPos - 1 lookups depend on.
		for (int m = 0; m < nowMonth; m++) {
			//月数据的初始化
			String positem = (m + 1) + "月份";
			monthList.add(positem);
		}
	}

}
