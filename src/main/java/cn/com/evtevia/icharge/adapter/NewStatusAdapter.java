/*
 * Binds news entries to the same home_list_item rows used for activities, filling the title, the
 * news time and a picture, and reusing row views through a holder kept in the view tag. The
 * constructor initialises the shared image loader only when isFirst reports true.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.NewsInfo;
import cn.com.evtevia.icharge.tools.ImageLoaderTools;

import com.obnetor.chargingpile.R;

import java.util.List;

/**
 * 普通新闻适配器
 */
public class NewStatusAdapter extends MyBaseAdapter<NewsInfo> {

	public NewStatusAdapter(Context context, List<NewsInfo> list) {
		super(context, list);
		if (ImageLoaderTools.isFirst()) {
			ImageLoaderTools.init(context);
		}
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			// The row takes the parent's layout parameters but is not attached; the list adds it
			// itself.
			convertView = inflater.inflate(R.layout.home_list_item, parent,
					false);
			holder = new ViewHolder();
			holder.iv = (ImageView) convertView.findViewById(R.id.iv_home_list);
			holder.tvData = (TextView) convertView
					.findViewById(R.id.tv_home_list_data);
			holder.tvMsg = (TextView) convertView
					.findViewById(R.id.tv_home_list_msg);
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_home_list_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		NewsInfo newInfo = getItem(position);
		holder.tvTitle.setText(newInfo.getNews_title());
		// With no time, tvData is cleared so the recycled row shows no date.
		if (newInfo.getNew_time() != null) {
			holder.tvData.setText(newInfo.getNew_time());
		} else {
			holder.tvData.setText("");
		}
		// The picture is requested on every bind, recycled rows included.
		ImageLoaderTools.loadImage(holder.iv, newInfo.getNews_pic_url());

		return convertView;
	}

	private class ViewHolder {
		ImageView iv;
		TextView tvTitle;
		TextView tvData;
		TextView tvMsg;
	}

}
