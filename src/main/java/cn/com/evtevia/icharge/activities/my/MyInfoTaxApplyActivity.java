/*
 * Lists the user's charging records, lets the user select some or all of them for an invoice, and
 * passes the selected fees and trade numbers on to MyInfoTaxInformationActivity. On every resume,
 * initData fetches the records and rebuilds taxlist, one ChargingTaxBean per returned map, behind
 * a new adapter. Row taps, the adapter's checkGroup callback and the cb_all box each change the
 * choosed flags and then call statistics. statistics recomputes count, the totals and the joined
 * trade numbers from scratch, and the badge and total text follow from them.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evtevia.icharge.adapter.MyInfoTaxApplyAdapter;
import cn.com.evtevia.icharge.bean.ChargingTaxBean;
import cn.com.evtevia.icharge.bean.InvoiceApplyBean;
import cn.com.evtevia.icharge.bean.TaxInfoBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.BadgeView;

import com.obnetor.chargingpile.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_my_tax)
public class MyInfoTaxApplyActivity extends Activity implements View.OnClickListener,MyInfoTaxApplyAdapter.CheckInterface{
    @ViewInject(R.id.my_detail_backbtn)
	private Button btn_back;
	@ViewInject(R.id.tv_total)
	private TextView tv_total;
	@ViewInject(R.id.tv_next)
	private TextView tv_next;
	@ViewInject(R.id.lv_record)
	private ListView lv_record;
    @ViewInject(R.id.cb_all)
    private CheckBox cb_all;
    @ViewInject(R.id.tv_hint_norecord)
    private TextView tv_hint_norecord;
    @ViewInject(R.id.shopping_cart)
    private ImageView shopping_cart;

	/**
	 * Badge drawn over the shopping_cart image; it is created in initView, so every later
	 * changeBadgeValue call has a badge to update.
	 */
	private BadgeView badgeImageView;
	/**
	 * Only statistics counts it up; tv_next refuses to continue while it is zero.
	 */
	private int count = 0;	//所有选中的充电记录数目
	private double totalMoney = 0;//所有选中的计费小计和
	private double totalChargeFee = 0;//所有选中的充电金额和
	private double totalServiceFee = 0;//所有选中的服务金额和
	/**
	 * Holds each selected trade number followed by a comma, e.g. "A1,B2,"; the trailing comma is
	 * stripped just before sending.
	 */
	private StringBuilder builder = new StringBuilder();

	MyInfoTaxApplyAdapter cdadapter;

	List<Map<String,Object>> cdlist = new ArrayList<Map<String,Object>>();
	/**
	 * Built from cdlist in the same order, so a ListView position indexes the matching bean
	 * directly.
	 */
	List<ChargingTaxBean> taxlist = new ArrayList<ChargingTaxBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Fills the @ViewInject fields; it must run before initView, which uses them.
        x.view().inject(this);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is fetched again on every resume and replaced when the reply comes, so all
		// selections are lost on return from the next screen.
		initData();
		queryActiviation();
		// Two decimals, as statistics() formats the totals.
		tv_total.setText("￥0.00");
		// Resetting count here lets changeBadgeValue below hide the badge, matching the cleared
		// total text.
		count=0;
		if (cb_all.isChecked()){
			cb_all.setChecked(false);
		}
		changeBadgeValue();
	}
	private void initView(){
		btn_back.setOnClickListener(this);
		cb_all.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        badgeImageView = new BadgeView(this, shopping_cart);
        badgeImageView.setBadgeBackgroundColor(Color.RED);
        badgeImageView.setBadgeMargin(5);
        badgeImageView.setBadgePosition(2);
        changeBadgeValue();
	}
	private void initData(){
        HttpService httpService = new HttpService(this);
        // Requests up to 1000 records from page 1 in a single call. A failure clears the
        // selections and leaves the list as it was.
        httpService.invoiceApplyListQuery(Constants.CUSTOM_NO, Constants.DEVICE_ID
                , 1000, 1, new BsHttpCallBack<InvoiceApplyBean>() {
            @Override
            public void failed(int errorCode, String msg) {
                for (ChargingTaxBean bean : taxlist) {
                    bean.setChoosed(false);
                }
                if (cdadapter != null) {
                    cdadapter.notifyDataSetChanged();
                }
            }

            @Override
            public void succeed(InvoiceApplyBean result) {
                // Clearing first drops every old bean, so no earlier selection survives a
                // successful reply.
                taxlist.clear();
                cdlist = result.getList();
                // On a null list, taxlist stays empty; the existing adapter, if any, is only
                // notified, and the hint and a toast are shown.
                if (cdlist == null) {
                    if (cdadapter != null) {
                        cdadapter.notifyDataSetChanged();
                    }
                    tv_hint_norecord.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(),"不存在充电记录", Toast.LENGTH_LONG).show();
                    return;
                }
                for (int i = 0; i <cdlist.size() ; i++) {
                    ChargingTaxBean bean = new ChargingTaxBean();
                    Object reality_money = cdlist.get(i).get("reality_money");
                    Object trade_task_no = cdlist.get(i).get("trade_task_no");
                    // Each amount is read through toString and parseDouble, so a missing key
                    // throws NullPointerException and non-numeric text throws
                    // NumberFormatException.
                    bean.setMoney(Double.parseDouble(reality_money.toString()));
                    bean.setCharge_fee(Double.parseDouble(cdlist.get(i).get("charge_fee").toString()));
                    bean.setService_fee(Double.parseDouble(cdlist.get(i).get("service_fee").toString()));
                    // The cast throws ClassCastException if commit_time arrives as anything other
                    // than a Long.
                    bean.setStart_time((Long)cdlist.get(i).get("commit_time"));
                    // Station and pile names are joined with no separator; a missing name becomes
                    // the text "null".
                    bean.setTerm_name((String)cdlist.get(i).get("station_name")+(String)cdlist.get(i).get("pile_name"));
                    bean.setTrade_task_no(String.valueOf(trade_task_no));
                    taxlist.add(bean);
                }
                // A new adapter is made on each success and registered for checkbox callbacks, so
                // row checkbox changes reach checkGroup.
                cdadapter = new MyInfoTaxApplyAdapter(MyInfoTaxApplyActivity.this, taxlist);
                cdadapter.setCheckInterface(MyInfoTaxApplyActivity.this);
                // Hint visibility is set only after the beans are built: shown for an empty list,
                // hidden otherwise.
                if (cdlist.size()==0) {
                    tv_hint_norecord.setVisibility(View.VISIBLE);
                }else {
                    tv_hint_norecord.setVisibility(View.GONE);
                }
                lv_record.setAdapter(cdadapter);
                // Tapping a row flips its flag, then redraws and recomputes the totals.
                lv_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (taxlist.get(i).isChoosed()) {
                            taxlist.get(i).setChoosed(false);
                        } else {
                            taxlist.get(i).setChoosed(true);
                        }
                        cdadapter.notifyDataSetChanged();
                        statistics();
                    }
                });

            }

        });

	}

	/**
	 * Counts 1 to 98 show as digits and 99 or more as "99+"; e.g. 120 shows "99+". Zero hides the
	 * badge.
	 */
	private void changeBadgeValue(){
        if (count > 0) {
            if (count < 99) {
                badgeImageView.setText(count+"");
            } else {
                badgeImageView.setText("99+");
            }
            badgeImageView.setTextSize(10);
            badgeImageView.setTextColor(Color.WHITE);
            badgeImageView.show();
        } else {
            badgeImageView.hide();
        }
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.my_detail_backbtn://返回
			this.finish();
			break;
		case R.id.tv_next:
			if(count == 0){
				Toast.makeText(getApplicationContext(),"请至少选择一条充电记录",  Toast.LENGTH_LONG).show();
			}else{
				//跳转到填写开票信息的界面
				Intent intent = new Intent(MyInfoTaxApplyActivity.this,MyInfoTaxInformationActivity.class);
				// count is above zero, so builder holds at least one "no," entry; dropping the
				// last char turns "A1,B2," into "A1,B2".
				builder.deleteCharAt(builder.length()-1);
				// The extra keys must match the ones MyInfoTaxInformationActivity reads;
				// totalMoney is not sent.
				intent.putExtra("charge_fee", totalChargeFee);
				intent.putExtra("service_fee", totalServiceFee);
				intent.putExtra("task_no_list",builder.toString());
                startActivity(intent);
			}
			break;
		case R.id.cb_all:
            // With an empty list there may be no adapter yet, so it is not touched; statistics
            // still runs and zeroes the totals.
            if (taxlist.size()!=0) {
                if (cb_all.isChecked()) {
                    for (int i = 0; i < taxlist.size(); i++) {
                        taxlist.get(i).setChoosed(true);
                    }
                    cdadapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < taxlist.size(); i++) {
                        taxlist.get(i).setChoosed(false);
                    }
                    cdadapter.notifyDataSetChanged();
                }
            }
			statistics();
			break;
		}
	}

	/**
	 * Called by the adapter when a row checkbox changes; it sets that row's flag and keeps cb_all
	 * in step with whether every row is now chosen.
	 */
	@Override
	public void checkGroup(int position, boolean isChecked) {
		taxlist.get(position).setChoosed(isChecked);
		if (isAllCheck()){
			cb_all.setChecked(true);
		}else{
			cb_all.setChecked(false);
		}
		cdadapter.notifyDataSetChanged();
		statistics();
	}
	/**
	 * Returns true for an empty list, since no bean fails the test.
	 */
	private boolean isAllCheck(){
		for (ChargingTaxBean bean:taxlist){
			if (!bean.isChoosed())
				return false;
		}
		return true;
	}
	/**
	 * 统计操作<br>
	 * 1.先清空全局记录<br>
	 * 2.遍历所有记录，累计选中记录的数目、金额和交易编号
	 */
	private void statistics() {
		count=0;
		totalMoney = 0;
		totalChargeFee = 0;
		totalServiceFee = 0;
		builder.delete(0,builder.length());
		for (int i = 0; i < taxlist.size(); i++) {
			ChargingTaxBean bean = taxlist.get(i);
			if (bean.isChoosed()){
				count++;
				totalMoney+=bean.getMoney();
				totalChargeFee+=bean.getCharge_fee();
				totalServiceFee+=bean.getService_fee();
				builder.append(bean.getTrade_task_no()+",");
			}
		}

		changeBadgeValue();
		// Example: chosen records of 12.5 and 3.2 give totalMoney 15.7, shown as "￥15.70".
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		tv_total.setText("￥"+decimalFormat.format(totalMoney));
	}
	/**
	 * Only a successful reply has an effect, copying the company title into the shared Constants;
	 * failures are ignored.
	 */
	private void queryActiviation(){
		HttpService httpService = new HttpService(this);
		httpService.invoicePermissionQuery(Constants.CUSTOM_NO,Constants.DEVICE_ID, new BsHttpCallBack<TaxInfoBean>() {
			@Override
			public void failed(int errorCode, String msg) {

			}

			@Override
			public void succeed(TaxInfoBean result) {
				Constants.COMPANY_TITLE = result.getCompanyTitle();
			}
		});
	}

}
