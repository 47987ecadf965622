/*
 * Shows the shop's past search terms, each row holding the term and a delete icon. A tap on the
 * icon goes to the CallBack, with the row position stored as the icon's tag. removeItem then drops
 * the entry at that position and redraws the list.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.shop.ShopSearchRecordBean;

import com.obnetor.chargingpile.R;

import java.util.List;

public class ShopSearchRecordAdapter extends
		MyBaseAdapter<ShopSearchRecordBean> {
	private CallBack mCallBack;

	public ShopSearchRecordAdapter(Context context,
			List<ShopSearchRecordBean> list, CallBack callBack) {
		super(context, list);
		this.mCallBack = callBack;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHold hold;
		if (convertView == null) {
			hold = new ViewHold();
			convertView = getInflater().inflate(R.layout.shop_search_record_item, null);
			hold.tvRecord = (TextView) convertView.findViewById(R.id.tv_record);
			hold.img_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		ShopSearchRecordBean bean = getItem(position);
		hold.tvRecord.setText(bean.getRecord());

		// Storing the position on the icon is what lets the callback turn a tap back into the
		// index that removeItem expects.
		hold.img_delete.setTag(position);
		hold.img_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallBack.onDeleteCallBack(v);
			}
		});
		return convertView;
	}

	/**
	 * Removing an entry shifts each later entry down by one. The redraw re-tags the icons so the
	 * stored positions match the list again.
	 */
	public void removeItem(int position) {
		ts.remove(position);
		this.notifyDataSetChanged();
	}

	class ViewHold {
		TextView tvRecord;
		ImageView img_delete;
	}

	public interface CallBack {
		public void onDeleteCallBack(View v);
	}
}
