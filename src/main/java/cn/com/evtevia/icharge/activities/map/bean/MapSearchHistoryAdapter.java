/*
 * Fills the rows of the search-history list: each row shows the name of its MapSearchHistoryBean,
 * and every row except the first shows a delete icon. A tap on that icon passes the icon view to
 * CallBack.onDeleteCallBack. The icon's tag holds the row position, so the handler can read it and
 * then call removeItem with that position, which takes the entry out of the shared list ts and
 * redraws the list.
 */
package cn.com.evtevia.icharge.activities.map.bean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.MyBaseAdapter;

import com.obnetor.chargingpile.R;

import java.util.List;

/**
 * 搜索历史记录适配器
 */
public class MapSearchHistoryAdapter extends MyBaseAdapter<MapSearchHistoryBean> {
	
	/**
	 * Used unchecked in every delete click, so an adapter built with a null callback fails when a
	 * delete icon is tapped.
	 */
	private CallBack mCallBack;
    
	public MapSearchHistoryAdapter(Context context, List<MapSearchHistoryBean> datas,CallBack callBack) {
		super(context, datas);
		this.mCallBack=callBack;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHold hold;
		// A new view is inflated only when none is offered for reuse; a reused view brings its
		// ViewHold in its tag, which avoids repeated findViewById calls.
		if (convertView == null) {
			hold = new ViewHold();
			convertView = getInflater().inflate(R.layout.layout_search_history_item, null);
			hold.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
			hold.img_type = (ImageView) convertView.findViewById(R.id.iv_type);
			hold.img_delete=(ImageView) convertView.findViewById(R.id.iv_delete);
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}

		final MapSearchHistoryBean mapSearchHistoryBean = getItem(position);
		hold.tvContent.setText(mapSearchHistoryBean.getName());
		// Row 0 never offers deletion, so only entries from position 1 on can be removed through
		// the icon.
		if(position==0){
			hold.img_delete.setVisibility(View.GONE);
		} else {
			// recycled views may still have the delete button hidden
			hold.img_delete.setVisibility(View.VISIBLE);
		}
		// The position is stored here and refreshed on each bind, because a reused view may
		// earlier have shown another row; the handler reads it back as an Integer from v.getTag().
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
	 * Removes by index from ts and then calls notifyDataSetChanged so the list redraws; a position
	 * outside 0..size-1 makes List.remove throw IndexOutOfBoundsException.
	 */
	public void removeItem(int position){
		ts.remove(position);
		notifyDataSetChanged();
	}

	class ViewHold {
		TextView tvContent;//显示内容；
		ImageView img_type;
		ImageView img_delete;//删除
	}
	public interface CallBack{
		void onDeleteCallBack(View v);
	}
}
