/*
 * Shows refund records, each a Map, as rows of activity_my_retreat_record_list with a location,
 * time, amount and status. getView reuses the CdRecordView holder from a recycled row's tag. It
 * then reads refund_type, refund_time and refund_status from the map with unboxing casts, so each
 * of those keys must be present with the expected boxed type or the call throws.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnetor.chargingpile.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 退款记录页ListviewAdapter
 * 
 *
 */
public class MyInfoRetreatRecordAdapter extends BaseAdapter {
	@SuppressWarnings("unused")
	private String TAG = "MyInfoRetreatRecordAdapter";
	private Context context;
	private List<Map<String, Object>> data;
	private LayoutInflater layoutInflater;
	public MyInfoRetreatRecordAdapter(Context context, List<Map<String, Object>> data) {
		this.context = context;
		this.data = data;
		layoutInflater = LayoutInflater.from(context);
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
			convertView = layoutInflater.inflate(R.layout.activity_my_retreat_record_list, null);
			cdRecordView.refund_money = (TextView)convertView.findViewById(R.id.tv_money);
			cdRecordView.refund_time = (TextView)convertView.findViewById(R.id.my_cd_recordlist_time);
			cdRecordView.station_name = (TextView)convertView.findViewById(R.id.tv_station_name);
			cdRecordView.refund_status = (TextView)convertView.findViewById(R.id.tv_process);
			convertView.setTag(cdRecordView);
		}else{
			cdRecordView = (CdRecordView)convertView.getTag();
		}
		int refundType = (Integer) data.get(position).get("refund_type");
		if(refundType==1){
			// The station and pile names are joined with no separator. Only refund type 1 shows
			// a name in this view; other types clear it.
			cdRecordView.station_name.setText((String)data.get(position).get("station_name")+(String)data.get(position).get("pile_name"));
		}else{
			cdRecordView.station_name.setText("");
		}
		// refund_time must be a Long holding milliseconds since the epoch, which is what Date
		// takes. For example, 0 formats as 1970年01月01日 08时00分 in a UTC+8 zone.
		long time  = (long)data.get(position).get("refund_time");
    	// A new formatter is built on every call, and it writes the time in the device's default
    	// time zone.
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
		Date d = new Date(time);
		cdRecordView.refund_time.setText(sdf.format(d));
		// The amount is appended to the ￥ sign as-is through string concatenation, so a missing
		// key shows "￥null".
		cdRecordView.refund_money.setText("￥"+data.get(position).get("refund_money"));
		int status = (int) data.get(position).get("refund_status");
		// The label starts as success, so status 1 and any value outside 1 to 3 both show "退费成功".
		String stateStr = "退费成功";
		switch(status){
			case 1: break; //退费成功
			case 2: stateStr = "退费中"; break;
			case 3: stateStr = "退费失败"; break;
		}
		cdRecordView.refund_status.setText(stateStr);
		return convertView;
	}

	public final class CdRecordView{

		public TextView refund_time;
		public TextView refund_money;
		public TextView refund_status;
		public TextView station_name;
	}
}
