/*
 * Feeds rows of the payment page's coupon list, inflating item_pay_coupon_list for each new row
 * and reusing recycled ones; the holder has no fields, so rows show only what the layout itself
 * contains.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obnetor.chargingpile.R;

import java.util.List;

/**
 * 支付页面,优惠劵列表适配器
 */
public class PayCouponListAdapter extends BaseAdapter {
	Context mContext;
	List mList;

	public PayCouponListAdapter(Context context, List list) {
		mContext = context;
		mList = list;
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw element at position from the untyped list.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		 return 10;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_pay_coupon_list, null);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		return convertView;
	}

	class ViewHolder {

	}

}
