/*
 * Supplies rows for a drop-down list of strings, one layout_spinner_listitem row per entry with
 * its text in tv_list_item. getItem returns the position itself, so callers wanting the text use
 * getItemInDataset.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnetor.chargingpile.R;

import java.util.List;

/**
 * 下拉列表适配器
 */
public class NewSpinnerAdapter extends BaseAdapter {
	private List<String> msgList;
	private Context context;
	private LayoutInflater layoutInflater;

	public NewSpinnerAdapter(List<String> msgList, Context context) {
		this.msgList = msgList;
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return msgList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.layout_spinner_listitem, null);
			viewHolder.tv_msg = (TextView) convertView
					.findViewById(R.id.tv_list_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Set on every bind because a recycled row still holds the previous text.
		viewHolder.tv_msg.setText(msgList.get(position));
		return convertView;
	}

	class ViewHolder {
		TextView tv_msg;
	}
	
	/**
	 * Returns the string at position; an index outside 0 to size-1 makes the list throw
	 * IndexOutOfBoundsException.
	 */
	public String getItemInDataset(int position) {
		return msgList.get(position).toString();
	}

}
