/*
 * Fills the sort-option popup list. Each row shows a sort label and a choice icon whose background
 * depends on that option's choose flag. Taps on the icon go to the SortCallBack, with the row
 * position stored in the icon's tag.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.map.SortInfoBean;

import com.obnetor.chargingpile.R;

import java.util.List;

public class SortAdapter extends MyBaseAdapter<SortInfoBean> {
	private SortCallBack mSortCallBack;

	public SortAdapter(Context context, List<SortInfoBean> list, SortCallBack callBack) {
		super(context, list);
		this.mSortCallBack = callBack;
	}

	
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHold hold;
		SortInfoBean bean = ts.get(position);
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.layout_charge_pop_sort_list_item, null);
			hold = new ViewHold();
			hold.sortInfo = (TextView) convertView.findViewById(R.id.tv_sort_info);
			hold.choose = (ImageView) convertView.findViewById(R.id.iv_choose);
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		hold.sortInfo.setText(bean.getSortInfo());
		// Only a choose value of exactly 1 gets the blue icon. Zero and any other value share the
		// other drawable.
		if (bean.getChoose() == 1) {
			hold.choose.setBackgroundResource(R.drawable.ic_choose_blue);
		} else {
			hold.choose.setBackgroundResource(R.drawable.ic_choose_write);
		}
		// The tag is the only link between the tapped icon and its SortInfoBean, since the
		// listener passes just the view to the callback.
		hold.choose.setTag(position);
		hold.choose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSortCallBack.onSortButtonClick(v);
			}
		});
		return convertView;
	}
	public class ViewHold {
		TextView sortInfo;
		ImageView choose;
	}
	public interface SortCallBack {
		public void onSortButtonClick(View v);
	}
}
