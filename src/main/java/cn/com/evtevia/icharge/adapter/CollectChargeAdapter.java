/*
 * Shows the user's saved charging piles, each with a name, availability and a delete button. A
 * delete click is not handled here: the clicked view is passed to the CollectCallBack, and its tag
 * holds the row position. The caller can pass that position to removeItem, which removes the entry
 * from the shared list and refreshes the list.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.FavoritePileBean;

import com.obnetor.chargingpile.R;

import java.util.List;

/**
 * 收藏的充电站列表适配器
 *
 */
public class CollectChargeAdapter extends MyBaseAdapter<FavoritePileBean.Info> {

	/**
	 * 回调接口
	 */
	private CollectCallBack mCollectCallBack;

	public CollectChargeAdapter(Context c, List<FavoritePileBean.Info> ts, CollectCallBack collectCallBack) {
		super(c, ts);
		this.mCollectCallBack = collectCallBack;

	}

	@Override
	public View getItemView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		FavoritePileBean.Info info = ts.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = this.getInflater().inflate(R.layout.layout_charge_pop_collect_list_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.status = (TextView)convertView.findViewById(R.id.tv_status);
			holder.delete = (TextView)convertView.findViewById(R.id.tv_delete);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.name.setText(info.getTerm_name());

		// Only status 1 is shown as available.
		if (info.getStatus() == 1){
			holder.status.setText("可用");
		} else {
			holder.status.setText("不可用");
		}
		// The tag is set again on every bind because a recycled row may now stand for a different
		// position.
		holder.delete.setTag(position);
		holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCollectCallBack.onButtonClick(v);
			}
		});

		return convertView;
	}

	/**
	 * The position must be a valid index into ts. After removal, the later rows move up one place
	 * and get new position tags when they are bound again.
	 */
	public void removeItem(int position){
		ts.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * 占位
	 */
	private class ViewHolder {
		/**
		 * 名字
		 */
		TextView name;
		/**
		 * 充电状态
		 */
		TextView status;
		/**
		 * 删除
		 */
		TextView delete;
	}

	/**
	 * 删除回调接口
	 */
	public interface CollectCallBack{
		void onButtonClick(View v);
	}

}
