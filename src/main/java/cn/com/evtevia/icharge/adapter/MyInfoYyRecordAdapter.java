/*
 * Shows past reservation records from PastOrderBean.Info as rows of activity_my_yy_record_list,
 * with a name, location, reserved time and outcome label. getView keeps the four text views in a
 * YyRecordBean holder stored as the row's tag and inflates only when no recycled row is offered.
 * It rewrites every text from the record at the given position.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.PastOrderBean;

import com.obnetor.chargingpile.R;

import java.util.List;

/**
 * 预约记录 ListViewAdptater
 * 
 */
public class MyInfoYyRecordAdapter extends BaseAdapter {

	private Context context;
	private List<PastOrderBean.Info> data;
	private LayoutInflater layoutInflater;

	public MyInfoYyRecordAdapter(Context context,
			List<PastOrderBean.Info> data) {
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
		YyRecordBean yyRecordBean = null;
		if (convertView == null) {
			yyRecordBean = new YyRecordBean();
			convertView = layoutInflater.inflate(
					R.layout.activity_my_yy_record_list, null);
			yyRecordBean.title = (TextView) convertView
					.findViewById(R.id.yy_record_title);
			yyRecordBean.address = (TextView) convertView
					.findViewById(R.id.yy_record_address);
			yyRecordBean.time = (TextView) convertView
					.findViewById(R.id.yy_record_time);
			yyRecordBean.status = (TextView) convertView
					.findViewById(R.id.yy_record_status);
			convertView.setTag(yyRecordBean);
		} else {
			yyRecordBean = (YyRecordBean) convertView.getTag();
		}
		PastOrderBean.Info intro = data.get(position);
		yyRecordBean.title.setText(intro.getTerm_name());
		yyRecordBean.address.setText(intro.getLocation());
		// The order time string is shown exactly as the bean holds it; no date formatting happens
		// here.
		yyRecordBean.time.setText(intro.getOrder_time());
		String status = null;
		// Order status 1 shows "完成" and 2 shows "爽约". Any other value, such as 0 or 3, shows "取消",
		// so cancellation is the fallback for codes not listed.
		int orderStatus = intro.getOrder_status();
		if (orderStatus == 1) {
			status = "完成";
		} else if (orderStatus == 2) {
			status = "爽约";
		} else {
			status = "取消";
		}
		yyRecordBean.status.setText(status);
		return convertView;
	}

	public final class YyRecordBean {
		public ImageView image;
		public TextView title;
		public TextView address;
		public TextView time;
		public TextView status;
	}
}
