/*
 * Binds a list of PastTopupBean.Info records to rows of the activity_my_cz_record_list layout for
 * a ListView. getView inflates a row only when no recycled view is offered, and keeps that row's
 * three text views in a Zujian holder stored as the view's tag. On every call it rewrites all
 * three texts from the record at that position, so a recycled row never keeps values from the
 * record it showed before.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.PastTopupBean;

import com.obnetor.chargingpile.R;

import java.util.List;

/**
 * 充值记录页面 ListViewAdapter
 * 
 */
public class MyInfoCzRecordAdapter extends BaseAdapter {

	private Context context;
	private List<PastTopupBean.Info> data;
	private LayoutInflater layoutInflater;

	public MyInfoCzRecordAdapter(Context context,
			List<PastTopupBean.Info> data) {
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
		Zujian zujian = null;
		if (convertView == null) {
			zujian = new Zujian();
			convertView = layoutInflater.inflate(
					R.layout.activity_my_cz_record_list, null);
			zujian.cardNum = (TextView) convertView
					.findViewById(R.id.cz_recordlist_num);
			zujian.czValue = (TextView) convertView
					.findViewById(R.id.cz_recordlist_value);
			zujian.czDate = (TextView) convertView
					.findViewById(R.id.cz_recordlist_date);
			convertView.setTag(zujian);
		} else {
			zujian = (Zujian) convertView.getTag();
		}
		// The card-number view shows getNrzx_money, the value view shows getTrade_money turned
		// into text with String.valueOf, and the date view shows getStart_time exactly as the bean
		// holds it.
		PastTopupBean.Info info = data.get(position);
		zujian.cardNum.setText(info.getNrzx_money());
		zujian.czValue.setText(String.valueOf(info.getTrade_money()));
		zujian.czDate.setText(info.getStart_time());

		return convertView;
	}

	public final class Zujian {
		public ImageView image;
		public TextView cardNum;
		public TextView czValue;
		public TextView czDate;
	}
}
