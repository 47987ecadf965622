/*
 * Shows product reviews in a list, one row per review with the reviewer's image, name, star
 * rating, comment text, comment time and purchase date. The constructor initialises the shared
 * image loader when isFirst reports true, so rows can load images through it. Views are reused
 * through a holder kept in each row's tag.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.shop.ProductCommentSortBean;
import cn.com.evtevia.icharge.tools.ImageLoaderTools;

import com.obnetor.chargingpile.R;

import java.util.List;

public class ProductCommentAdapter extends MyBaseAdapter<ProductCommentSortBean.Item> {
	public ProductCommentAdapter(Context context, List<ProductCommentSortBean.Item> list) {
		super(context, list);
		// Initialising here, before any row is drawn, prepares the loader that loadImage below
		// uses. Initialisation only happens when isFirst reports true.
		if (ImageLoaderTools.isFirst()) {
			ImageLoaderTools.init(context);
		}
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = getInflater().inflate(R.layout.shop_product_comments_item, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.level = (RatingBar) convertView.findViewById(R.id.ratingbar);
			holder.com = (TextView) convertView.findViewById(R.id.tv_com);
			holder.buyTime = (TextView) convertView.findViewById(R.id.tv_buy_time);
			holder.comTime = (TextView) convertView.findViewById(R.id.tv_com_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ProductCommentSortBean.Item item = ts.get(position);
		ImageLoaderTools.loadImage(holder.iv, item.getImg());
		holder.name.setText(item.getUname());
		// The review level is passed straight to the RatingBar as its rating.
		holder.level.setRating(item.getCom_level());
		holder.com.setText(item.getComments());
		holder.comTime.setText(item.getTime_com());
		// Only the purchase time carries a label, "购买日期：" (purchase date). The comment time is
		// shown as it comes.
		holder.buyTime.setText("购买日期："+item.getTime_pay());
		return convertView;
	}

	class ViewHolder {
		ImageView iv;
		TextView name;
		RatingBar level;
		TextView com;
		TextView buyTime;
		TextView comTime;

	}

}
