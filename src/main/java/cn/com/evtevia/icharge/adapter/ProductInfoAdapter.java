/*
 * Lists the products of a category, each row showing the product image, its name, the price of its
 * default payment option and a "more prices" hint. The price comes from scanning the product's
 * PayWay list for the option flagged as default. It is formatted by pay type the same way as the
 * buy-method list. Views are reused through a holder in the row tag, and the constructor
 * initialises the image loader when isFirst reports true.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.shop.PayWay;
import cn.com.evtevia.icharge.bean.shop.ProductSortDetailInfoBean;
import cn.com.evtevia.icharge.tools.ImageLoaderTools;

import com.obnetor.chargingpile.R;

import java.util.List;

public class ProductInfoAdapter extends
		MyBaseAdapter<ProductSortDetailInfoBean> {
	public ProductInfoAdapter(Context context,
			List<ProductSortDetailInfoBean> list) {
		super(context, list);
		if (ImageLoaderTools.isFirst()) {
			ImageLoaderTools.init(context);
		}
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.shop_product_sort_list_item,
					parent, false);
			holder.iv = (ImageView) convertView.findViewById(R.id.iv_product);
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_product_title);
			holder.tvPay = (TextView) convertView
					.findViewById(R.id.tv_product_pay);
			holder.tvMore = (TextView) convertView
					.findViewById(R.id.tv_product_more);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ProductSortDetailInfoBean item = getItem(position);
		List<PayWay> payway = item.getPayway();
		String payContent="";
		ImageLoaderTools.loadImage(holder.iv, item.getImg());
		holder.tvTitle.setText(item.getSpname());
		// Setting the price to empty first matters for reused rows. If no PayWay is flagged as
		// default, the row shows an empty price instead of the price left over from an earlier
		// product.
		holder.tvPay.setText(payContent);
		// Each default option overwrites the price text, so if several are flagged the last one in
		// the list wins. For example, paytype 3 with coin 50 and money "2" yields "50积分+2元".
		for (PayWay payWay : payway) {
			String coin =payWay.getCoin()+"";
			String money = payWay.getMoney();
			if (payWay.getIsdefault()==1) {
				switch ((int)payWay.getPaytype()) {
				case 1:
					payContent = coin + "积分";
					break;
				case 2:
					payContent = money + "元";
					break;
				case 3:
					payContent = coin + "积分+" + money + "元";
					break;
				default:
					payContent = "";
					break;
				}
				
				holder.tvPay.setText(payContent);
			}
		}

		// The "more prices" label is visible only when the product has more than one payment
		// option.
		if (payway.size() > 1) {
			holder.tvMore.setVisibility(View.VISIBLE);
			holder.tvMore.setText("更多价格");
		} else {
			holder.tvMore.setVisibility(View.GONE);
		}
		return convertView;
	}

	public class ViewHolder {
		ImageView iv;
		TextView tvTitle;
		TextView tvPay;
		TextView tvMore;
	}

}
