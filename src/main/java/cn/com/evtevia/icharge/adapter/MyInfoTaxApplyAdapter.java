/*
 * Lists ChargingTaxBean records as selectable rows of activity_my_tax_apply_list, each showing a
 * name, start time, amount and a checkbox. The selection lives in each bean's choosed flag rather
 * than in the views. getView copies that flag into the recycled checkbox. A click writes the new
 * state back to the bean and then reports the position and state through the CheckInterface set by
 * setCheckInterface.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.ChargingTaxBean;

import com.obnetor.chargingpile.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyInfoTaxApplyAdapter extends BaseAdapter {
	@SuppressWarnings("unused")
	private String TAG = "MyInfoTaxApplyAdapter";
	private Context context;
	private List<ChargingTaxBean> data;
	private LayoutInflater layoutInflater;

	public MyInfoTaxApplyAdapter(Context context, List<ChargingTaxBean> data) {
		this.context = context;
		this.data = data;
		layoutInflater = LayoutInflater.from(context);
	}

	private CheckInterface checkInterface;

	/**
	 * This must be called before the user can tap a checkbox, because the click handler calls
	 * checkInterface without a null check.
	 */
	public void setCheckInterface(CheckInterface checkInterface) {
		this.checkInterface = checkInterface;
	}


	public interface CheckInterface {

		public void checkGroup(int position, boolean checked);
	}

	@Override
	public int getCount() {

		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CdRecordView cdRecordView = null;
		if(convertView==null){
			cdRecordView = new CdRecordView();
			convertView = layoutInflater.inflate(R.layout.activity_my_tax_apply_list, null);
			cdRecordView.cdStation = (TextView)convertView.findViewById(R.id.tv_station_name);
			cdRecordView.cdTime = (TextView)convertView.findViewById(R.id.my_cd_recordlist_time);
			cdRecordView.cdMoney = (TextView)convertView.findViewById(R.id.tv_money);
			cdRecordView.cdChoose = (CheckBox)convertView.findViewById(R.id.ck_chose);
			convertView.setTag(cdRecordView);
		}else{
			cdRecordView = (CdRecordView)convertView.getTag();
		}
		final ChargingTaxBean bean = data.get(position);
		cdRecordView.cdStation.setText(bean.getTerm_name());
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
		Date d = new Date(bean.getStart_time());
		cdRecordView.cdTime.setText(sdf.format(d));
		cdRecordView.cdMoney.setText("￥"+String.valueOf(bean.getMoney()));
		// The checked state is set in both cases because a recycled row's checkbox still holds the
		// state of the record it last showed.
		if(bean.isChoosed()){
			cdRecordView.cdChoose.setChecked(true);
		}else{
			cdRecordView.cdChoose.setChecked(false);
		}
		// A click listener is used rather than a change listener, so the setChecked calls above do
		// not report back. By the time onClick runs, the CheckBox has already toggled, so
		// isChecked gives the new state.
		cdRecordView.cdChoose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				bean.setChoosed(((CheckBox)v).isChecked());
				checkInterface.checkGroup(position, ((CheckBox)v).isChecked());// 暴露组选接口
			}
		});
		return convertView;
	}

	public final class CdRecordView{

		public TextView cdStation;
		public TextView cdTime;
		public TextView cdMoney;
		public CheckBox cdChoose;
	}
}
