/*
 * Shows one of three histories (charging, top-up or reservation) in a single list with two radio
 * tabs; the launching intent's flags choose which. Each mode sets the title and sends two requests
 * through HttpService, one for the current calendar month and one ending at the previous day, then
 * installs a radio listener. The success callbacks store the returned lists in fields. The
 * current-month callback also fills the list view when the first tab is chosen or nothing is
 * checked yet. The listener builds a new adapter from whichever field matches the checked tab, so
 * a tab switch shows whatever the latest response stored.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.MyInfoCdRecordAdapter;
import cn.com.evtevia.icharge.adapter.MyInfoCzRecordAdapter;
import cn.com.evtevia.icharge.adapter.MyInfoYyRecordAdapter;
import cn.com.evtevia.icharge.bean.PastChargingBean;
import cn.com.evtevia.icharge.bean.PastOrderBean;
import cn.com.evtevia.icharge.bean.PastTopupBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.utils.MyInfoUtils;

import com.obnetor.chargingpile.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能描述：查询充电记录充值记录以及订单预约记录
 */

@ContentView(R.layout.activity_my_cd_record)
public class MyInfoCdRecordActivity extends Activity {

    @ViewInject(R.id.cd_record_backbtn)
    private Button backBtn;

    /**
     * Its buttons choose between the current-month list and the previous-day list; only the first
     * button's id is ever compared, so any other checked id counts as the second tab.
     */
    @ViewInject(R.id.radio_MyInfoCdRecord)
    RadioGroup group;

    @ViewInject(R.id.cd_record_by_list_tab1)
    private ListView listView1;
    
    /**
     * Made visible in place of list content whenever the list bound to the checked tab has no
     * entries.
     */
    @ViewInject(R.id.tv_hint_chongdianjilu)
    TextView tvHint;

    @ViewInject(R.id.cd_record_title)
    TextView tvTitle;

    /**
     * A new adapter is created on each data arrival or tab switch, because each response reassigns
     * the list fields to new objects instead of filling the existing ones.
     */
    MyInfoCdRecordAdapter cdadapter;
    MyInfoCzRecordAdapter czadapter;
    MyInfoYyRecordAdapter orderAdapter;

    /**
     * Suffix 1 holds current-month results and suffix 2 holds results up to the previous day, for
     * each of the three kinds; they start empty, so a tab switch before any response shows the
     * empty hint.
     */
    List<PastChargingBean.Info> cdlist1 = new ArrayList<PastChargingBean.Info>();
    List<PastChargingBean.Info> cdlist2 = new ArrayList<PastChargingBean.Info>();
    List<PastTopupBean.Info> czlist1 = new ArrayList<PastTopupBean.Info>();
    List<PastTopupBean.Info> czlist2 = new ArrayList<PastTopupBean.Info>();
    List<PastOrderBean.Info> orderlist1 = new ArrayList<PastOrderBean.Info>();
    List<PastOrderBean.Info> orderlist2 = new ArrayList<PastOrderBean.Info>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any field is used: it sets the content view from @ContentView and
        // assigns every @ViewInject field, which would otherwise still be null below.
        x.view().inject(this);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInfoCdRecordActivity.this.finish();
            }
        });

        // The flags value is used as a plain selector: 1 for charging, 2 for top-up, 3 for
        // reservation; any other value leaves the title and list as laid out and sends no request.
        int flags = getIntent().getFlags();
        switch (flags) {
            case 1://查询充电记录
                getCdRecord();
                break;
            case 2://查询充值记录
                getCzRecord();
                break;
            case 3://查询预约记录
                getOrderRecord();
                break;
            default:
                break;
        }
    }

    private void getOrderRecord() {
        tvTitle.setText("预约记录");

        // Both requests go out before the listener is set; the listener only reads orderlist1 or
        // orderlist2 when the selection changes, so it uses the list that the latest response
        // stored.
        getOrderList1();//查询本月订单
        getOrderList2();//查询截至数据查询时的前一天

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The id is read back from the group rather than from checkedId; any id other than
                // the first button selects the previous-day list.
                if (R.id.radio_MyInfoCdRecord_01 == group.getCheckedRadioButtonId()) {
                    orderAdapter = new MyInfoYyRecordAdapter(MyInfoCdRecordActivity.this, orderlist1);
                    if (orderlist1.size() == 0) {
                        tvHint.setVisibility(View.VISIBLE);
                    } else {
                        tvHint.setVisibility(View.GONE);
                    }
                    listView1.setAdapter(orderAdapter);
                } else {
                    orderAdapter = new MyInfoYyRecordAdapter(MyInfoCdRecordActivity.this, orderlist2);
                    if (orderlist2.size() == 0) {
                        tvHint.setVisibility(View.VISIBLE);
                    } else {
                        tvHint.setVisibility(View.GONE);
                    }
                    listView1.setAdapter(orderAdapter);
                }
            }
        });
    }

    private void getCzRecord() {
        tvTitle.setText("充值记录");

        getCzList1();//查询本月的充值记录
        getCzList2();//查询截至数据查询时的前一天

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.radio_MyInfoCdRecord_01 == group.getCheckedRadioButtonId()) {
                    czadapter = new MyInfoCzRecordAdapter(MyInfoCdRecordActivity.this, czlist1);
                    if (czlist1.size() == 0) {
                        tvHint.setVisibility(View.VISIBLE);
                    } else {
                        tvHint.setVisibility(View.GONE);
                    }
                    listView1.setAdapter(czadapter);
                } else {
                    czadapter = new MyInfoCzRecordAdapter(MyInfoCdRecordActivity.this, czlist2);
                    if (czlist2.size() == 0) {
                        tvHint.setVisibility(View.VISIBLE);
                    } else {
                        tvHint.setVisibility(View.GONE);
                    }
                    listView1.setAdapter(czadapter);
                }
            }
        });
    }

    private void getCdRecord() {
        tvTitle.setText("充电记录");

        getCdlist1();//查询本月的充电记录
        getCdlist2();//查询截至数据查询时的前一天的

        // Same tab logic as the other two modes, applied to the charging lists and adapter.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.radio_MyInfoCdRecord_01 == group.getCheckedRadioButtonId()) {
                    cdadapter = new MyInfoCdRecordAdapter(MyInfoCdRecordActivity.this, cdlist1);
                    if (cdlist1.size() == 0) {
                        tvHint.setVisibility(View.VISIBLE);
                    } else {
                        tvHint.setVisibility(View.GONE);
                    }
                    listView1.setAdapter(cdadapter);
                } else {
                    cdadapter = new MyInfoCdRecordAdapter(MyInfoCdRecordActivity.this, cdlist2);
                    if (cdlist2.size() == 0) {
                        tvHint.setVisibility(View.VISIBLE);
                    } else {
                        tvHint.setVisibility(View.GONE);
                    }
                    listView1.setAdapter(cdadapter);
                }
            }
        });
    }

    /**
     * 充电记录1,使用本月第一天至最后一天的数据
     */
    private void getCdlist1() {
        // Calendar.MONTH is zero-based, so one is added: in March it returns 2 and month becomes
        // 3, which is passed with the year to get the first-day and last-day strings.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;

        MyInfoUtils utils = new MyInfoUtils();
        String firstDayOfMonth = utils.getFirstDayOfMonth(year, month);
        String lastDayOfMonth = utils.getLastDayOfMonth(year, month);

        try {
            // Both day strings are parsed with the yyyy-MM-dd pattern and converted to long
            // values; a ParseException skips the request entirely and only prints the stack trace.
            long startTime = MyInfoUtils.dateToLong(MyInfoUtils.stringToDate(firstDayOfMonth, "yyyy-MM-dd"));
            long endTime = MyInfoUtils.dateToLong(MyInfoUtils.stringToDate(lastDayOfMonth, "yyyy-MM-dd"));

            HttpService service = new HttpService(MyInfoCdRecordActivity.this);
            // Passes the shared customer and device constants, the month range, and the fixed 1
            // and 1000 arguments used by all six requests in this class.
            service.getPastChargingData(Constants.CUSTOM_NO, Constants.DEVICE_ID, startTime, endTime, 1, 1000, new BsHttpCallBack<PastChargingBean>() {
                @Override
                public void succeed(PastChargingBean data) {
                    cdlist1 = data.getInfo();
                    int checkedId = group.getCheckedRadioButtonId();
                    // If the user moved to the second tab before this response arrived, the list
                    // is stored but the view is left to the tab listener; NO_ID means no button is
                    // checked yet and is treated like the first tab.
                    if (checkedId != View.NO_ID && checkedId != R.id.radio_MyInfoCdRecord_01) {
                        return;
                    }

                    cdadapter = new MyInfoCdRecordAdapter(MyInfoCdRecordActivity.this, cdlist1);

                    if (cdlist1.size() == 0) {
                        tvHint.setVisibility(View.VISIBLE);
                    } else {
                        tvHint.setVisibility(View.GONE);
                    }
                    listView1.setAdapter(cdadapter);
                }

                // On failure nothing is stored or shown, so cdlist1 keeps its previous contents,
                // which are empty on first load.
                @Override
                public void failed(int errorCode, String errorMsg) {
                }
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 充电记录2，截至数据查询时的前一天
     */
    private void getCdlist2() {
        Calendar c = Calendar.getInstance();
        c.get(Calendar.YEAR);
        MyInfoUtils utils = new MyInfoUtils();
        utils.getFirstDayOfMonth(2016, 1);
        // Only this previous-day string affects the request; its parsed value becomes the end of
        // the range.
        String preDayOfMonth = MyInfoUtils.getPreDayOfMonth();//获取查询数据时的前一天

        try {
            long endTime = MyInfoUtils.stringToLong(preDayOfMonth, "yyyy-MM-dd");

            HttpService service = new HttpService(MyInfoCdRecordActivity.this);
            // The start of the range is passed as 0 and the end as the parsed previous day.
            service.getPastChargingData(Constants.CUSTOM_NO, Constants.DEVICE_ID, 0, endTime, 1, 1000, new BsHttpCallBack<PastChargingBean>() {
                @Override
                public void succeed(PastChargingBean data) {
                    // Stores the result without touching the view; it is shown only when the radio
                    // listener runs on a selection change.
                    cdlist2 = data.getInfo();
                }

                @Override
                public void failed(int errorCode, String errorMsg) {
                }
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 充值记录1,使用本月第一天至最后一天的数据
     */
    private void getCzList1() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;


        MyInfoUtils utils = new MyInfoUtils();
        String firstDayOfMonth = utils.getFirstDayOfMonth(year, month);
        String lastDayOfMonth = utils.getLastDayOfMonth(year, month);

        try {
            // Same month range as getCdlist1; a parse failure here also sends no request.
            long startTime = MyInfoUtils.dateToLong(MyInfoUtils.stringToDate(firstDayOfMonth, "yyyy-MM-dd"));
            long endTime = MyInfoUtils.dateToLong(MyInfoUtils.stringToDate(lastDayOfMonth, "yyyy-MM-dd"));

            HttpService service = new HttpService(MyInfoCdRecordActivity.this);
            service.getPstTopUp(Constants.CUSTOM_NO, Constants.DEVICE_ID, startTime, endTime, 1, 1000, new BsHttpCallBack<PastTopupBean>() {
                @Override
                public void succeed(PastTopupBean data) {
                    czlist1 = data.getInfo();
                    int checkedId = group.getCheckedRadioButtonId();
                    // Same first-tab check as the charging callback: a switch to the second tab
                    // before the response arrives keeps this list off screen.
                    if (checkedId != View.NO_ID && checkedId != R.id.radio_MyInfoCdRecord_01) {
                        return;
                    }

                    czadapter = new MyInfoCzRecordAdapter(MyInfoCdRecordActivity.this, czlist1);

                    if (czlist1.size() == 0) {
                        tvHint.setVisibility(View.VISIBLE);
                    } else {
                        tvHint.setVisibility(View.GONE);
                    }
                    listView1.setAdapter(czadapter);
                }

                @Override
                public void failed(int errorCode, String errorMsg) {

                }
            });

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 充值记录2，截至数据查询时的前一天
     */
    private void getCzList2() {
        Calendar c = Calendar.getInstance();
        c.get(Calendar.YEAR);
        MyInfoUtils utils = new MyInfoUtils();
        utils.getFirstDayOfMonth(2016, 1);
        String preDayOfMonth = MyInfoUtils.getPreDayOfMonth();//获取查询数据时的前一天

        try {
            long endTime = MyInfoUtils.stringToLong(preDayOfMonth, "yyyy-MM-dd");

            HttpService service = new HttpService(MyInfoCdRecordActivity.this);
            service.getPstTopUp(Constants.CUSTOM_NO, Constants.DEVICE_ID, 0, endTime, 1, 1000, new BsHttpCallBack<PastTopupBean>() {
                @Override
                public void succeed(PastTopupBean data) {
                    // Stored only; the tab listener is what displays it.
                    czlist2 = data.getInfo();
                }

                @Override
                public void failed(int errorCode, String errorMsg) {

                }
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reservation counterpart of getCdlist1: it uses the current month range and, on success,
     * fills the view when the first tab applies.
     */
    private void getOrderList1() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;

        MyInfoUtils utils = new MyInfoUtils();
        String firstDayOfMonth = utils.getFirstDayOfMonth(year, month);
        String lastDayOfMonth = utils.getLastDayOfMonth(year, month);

        try {
            long startTime = MyInfoUtils.dateToLong(MyInfoUtils.stringToDate(firstDayOfMonth, "yyyy-MM-dd"));
            long endTime = MyInfoUtils.dateToLong(MyInfoUtils.stringToDate(lastDayOfMonth, "yyyy-MM-dd"));

            HttpService service = new HttpService(MyInfoCdRecordActivity.this);
            service.getPastOrder(Constants.CUSTOM_NO, Constants.DEVICE_ID, startTime, endTime, 1, 1000, new BsHttpCallBack<PastOrderBean>() {
                @Override
                public void succeed(PastOrderBean data) {
                    orderlist1 = data.getInfo();
                    int checkedId = group.getCheckedRadioButtonId();
                    // A checked second tab means the user moved away before this response arrived,
                    // so only the field is updated.
                    if (checkedId != View.NO_ID && checkedId != R.id.radio_MyInfoCdRecord_01) {
                        return;
                    }

                    orderAdapter = new MyInfoYyRecordAdapter(MyInfoCdRecordActivity.this, orderlist1);

                    if (orderlist1.size() == 0) {
                        tvHint.setVisibility(View.VISIBLE);
                    } else {
                        tvHint.setVisibility(View.GONE);
                    }
                    listView1.setAdapter(orderAdapter);
                }

                @Override
                public void failed(int errorCode, String errorMsg) {

                }
            });

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reservation counterpart of getCdlist2: it uses the range from 0 to the previous day and
     * stores the result without updating the view.
     */
    private void getOrderList2() {
        Calendar c = Calendar.getInstance();
        c.get(Calendar.YEAR);
        MyInfoUtils utils = new MyInfoUtils();
        utils.getFirstDayOfMonth(2016, 1);
        String preDayOfMonth = MyInfoUtils.getPreDayOfMonth();//获取查询数据时的前一天

        try {
            long endTime = MyInfoUtils.stringToLong(preDayOfMonth, "yyyy-MM-dd");

            HttpService service = new HttpService(MyInfoCdRecordActivity.this);
            service.getPastOrder(Constants.CUSTOM_NO, Constants.DEVICE_ID, 0, endTime, 1, 1000, new BsHttpCallBack<PastOrderBean>() {
                @Override
                public void succeed(PastOrderBean data) {
                    // Stored only; the list appears after the next selection change on the radio
                    // group.
                    orderlist2 = data.getInfo();
                }

                @Override
                public void failed(int errorCode, String errorMsg) {
                }
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
