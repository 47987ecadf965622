/*
 * Fills each list row with one payment option of a product: a label for the payment kind, a price
 * text built from the option's points and money, and a radio image whose drawable depends on
 * whether the option is the default. Rows are reused through a view holder kept in the row's tag.
 * Taps on the radio image go to the PayMethodClick passed to the constructor.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.shop.PayWay;

import com.obnetor.chargingpile.R;

import java.util.List;

public class ProductBuyMethodAdapter extends MyBaseAdapter<PayWay> {
	/**
	 * Receives every tap on a radio image. It is called with no null check, so the constructor
	 * needs a non-null callback.
	 */
	private PayMethodClick mPayMethodClick;

	public ProductBuyMethodAdapter(Context context, List<PayWay> list,
			PayMethodClick mPayMethodClick) {
		super(context, list);
		this.mPayMethodClick = mPayMethodClick;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = getInflater().inflate(
					R.layout.shop_product_buy_item, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.iv_radio);
			holder.tvMethod = (TextView) convertView
					.findViewById(R.id.tv_paytype);
			holder.tvValue = (TextView) convertView
					.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PayWay item = ts.get(position);
		String payType="积分";
		String payContent="";
		// Paytype picks the texts: 1 is points only, 2 is money only, and 3 is both. For example,
		// coin 100 and money 5 give "100积分+5元". Any other value leaves both the label and the
		// price empty.
		switch ((int)item.getPaytype()) {
		case 1:
			payType = "积分";
			payContent = item.getCoin() + "积分";
			break;
		case 2:
			payType="金额";
			payContent = item.getMoney() + "元";
			break;
		case 3:
			payType="积分+金额";
			payContent = item.getCoin() + "积分+" + item.getMoney() + "元";
			break;
		default:
			payType = "";
			break;
		}
		
		holder.tvMethod.setText(payType);
		holder.tvValue.setText(payContent);
		// The row position is stored on the image so the PayMethodClick receiver can tell from the
		// clicked view alone which option was tapped.
		holder.iv.setTag(position);
		if (item.getIsdefault()==1) {
			holder.iv.setImageDrawable(getContext().getResources().getDrawable(
					R.drawable.radio_check));
		} else {
			holder.iv.setImageDrawable(getContext().getResources().getDrawable(
					R.drawable.radio_default));
		}

		holder.iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPayMethodClick.onPayMethodClick(v);
			}
		});
		return convertView;
	}

	public interface PayMethodClick {
		public void onPayMethodClick(View v);
	}

	class ViewHolder {
		ImageView iv;
		TextView tvMethod;
		TextView tvValue;

	}
}
