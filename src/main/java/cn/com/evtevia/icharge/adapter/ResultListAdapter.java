/*
 * Backs a list of city search results, showing only each city's name in a single text view.
 * changeData replaces the shown cities and asks the list to redraw. A null list is treated as
 * empty when counting rows.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.City;

import com.obnetor.chargingpile.R;

import java.util.List;

public class ResultListAdapter extends BaseAdapter {
	private List<City> mCities;
	private Context mContext;

	public ResultListAdapter(Context context, List<City> cities) {
		mCities = cities;
		mContext = context;
	}

	/**
	 * When a list already exists, its contents are replaced in place. The list object given to the
	 * constructor is cleared and refilled rather than swapped; only a null list is replaced by
	 * reference.
	 */
	public void changeData(List<City> cities) {
		if (mCities == null) {
			mCities = cities;
		} else {
			mCities.clear();
			mCities.addAll(cities);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the ListView requests no views until data arrives.
		return mCities == null ? 0 : mCities.size();
	}

	@Override
	public City getItem(int position) {
		return mCities == null ? null : mCities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResultViewHolder holder;
		if (convertView == null) {

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.cp_item_search_result_listview, parent, false);
			holder = new ResultViewHolder();
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_item_result_listview_name);
			convertView.setTag(holder);
		} else {

			holder = (ResultViewHolder) convertView.getTag();
		}

		holder.name.setText(mCities.get(position).getName());
		return convertView;
	}

	public static class ResultViewHolder {
		TextView name;

	}
}
