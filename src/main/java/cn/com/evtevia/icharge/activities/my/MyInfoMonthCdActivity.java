/*
 * Shows one month's charging records. The month arrives as the "monthDate" extra in yyyyMM form
 * and is turned into start and end times for that month. Those times are sent to
 * getPastChargingData. On success the returned info list is bound to the list view through
 * MyInfoCdMonthRecordAdapter; on failure, a parse error or an empty date nothing is shown.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import cn.com.evtevia.icharge.adapter.MyInfoCdMonthRecordAdapter;
import cn.com.evtevia.icharge.bean.PastChargingBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.utils.MyInfoUtils;

import com.obnetor.chargingpile.R;

import java.text.ParseException;
import java.util.List;

/**
 * 模块名称：充电金额以月份为维度来展示信息，显示月消费记录
 */
public class MyInfoMonthCdActivity extends Activity {

    /** 消费记录列表 **/
    private ListView listView = null;

    /** 日期 **/
    private String dateInfo = null;

    /** 返回按钮 **/
    private Button backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cd_month_record);

        // 返回按钮初始化
        backBtn = (Button) findViewById(R.id.cd_month_record_backbtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInfoMonthCdActivity.this.finish();
            }
        });

        // 接受日期参数
        Bundle bundle = this.getIntent().getExtras();
        // Requires the launching intent to carry extras; getExtras returns null otherwise.
        dateInfo = bundle.getString("monthDate");

        listData(dateInfo);
    }

    /** 展示相应日期的交易详单 **/
    private void listData(String date) {
        try {
            if (null != date && !date.equals("")) {
                /** 时间赋值 **/
                date = MyInfoUtils.dateToString(MyInfoUtils.stringToDate(date, "yyyyMM"), "yyyy-MM");
                /** 以月为单位查询的参数数组 **/
                String monthArray[] = date.split("-");
                /** 请求查询的月份参数 **/
                if (monthArray.length > 0) {
                    /** 获取年份和月份参数 **/
                    int year = Integer.parseInt(monthArray[0]);
                    // Example: "201703" is parsed with yyyyMM and reformatted to "2017-03", so the
                    // split gives year 2017 and month 3.
                    int monthValue = Integer.parseInt(monthArray[1]);
                    MyInfoUtils monthTimeUtil = new MyInfoUtils();
                    /** 获取传入月份的第一天或者传入月份的最后一天 **/
                    String startTime = monthTimeUtil.getFirstDayOfMonth(year, monthValue);
                    String endTime = monthTimeUtil.getLastDayOfMonth(year, monthValue);
                    /** 日期转换为长整型 */
                    long startTimeInfo = MyInfoUtils.stringToLong(startTime, "yyyy-MM-dd");
                    // Both day strings are parsed with the pattern yyyy-MM-dd, and the resulting
                    // longs are the query bounds.
                    long endTimeInfo = MyInfoUtils.stringToLong(endTime, "yyyy-MM-dd");
                    new HttpService(this).getPastChargingData(Constants.CUSTOM_NO,
                            Constants.DEVICE_ID, startTimeInfo, endTimeInfo, 1, 1000, new BsHttpCallBack<PastChargingBean>() {
                        @Override
                        public void succeed(PastChargingBean bean) {
                            // The list view is looked up and given a new adapter each time results
                            // arrive; the adapter holds the returned list.
                            listView = (ListView) findViewById(R.id.cd_month_record_by_list);
                            List<PastChargingBean.Info> chargingData = bean.getInfo();
                            MyInfoCdMonthRecordAdapter myInfoCdMonthRecordAdapter = new MyInfoCdMonthRecordAdapter(getApplicationContext(), chargingData);
                            listView.setAdapter(myInfoCdMonthRecordAdapter);
                        }

                        // A failure leaves the list without an adapter, so the screen stays empty.
                        @Override
                        public void failed(int errorNo, String strMsg) {

                        }
                    });

                }
            }
        } catch (ParseException e) {
            // A date that does not match yyyyMM ends up here, and no request is sent.
            e.printStackTrace();
        }
    }
}
