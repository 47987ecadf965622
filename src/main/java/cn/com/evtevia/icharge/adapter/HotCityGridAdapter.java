/*
 * Feeds a grid with a fixed list of nine city names built in the constructor. Each cell inflates
 * cp_item_hot_city_gridview and shows one name in its TextView, and getItem returns the name at a
 * position so a click handler can read it. Recycled cells reach their TextView through a
 * HotCityViewHolder kept in the view tag.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnetor.chargingpile.R;

import java.util.ArrayList;
import java.util.List;

public class HotCityGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mCities;

    public HotCityGridAdapter(Context context) {
        mContext = context;
        mCities = new ArrayList<String>();
        mCities.add("北京");
        mCities.add("上海");
        mCities.add("广州");
        mCities.add("深圳");
        mCities.add("杭州");
        mCities.add("南京");
        mCities.add("天津");
        mCities.add("武汉");
        mCities.add("重庆");


    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public String getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id because the list is filled once and never reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCityViewHolder holder;
        if (convertView == null) {
            // A new cell is inflated with attachToRoot false so the grid adds it itself; reused
            // cells skip this and use the holder from the tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout
                    .cp_item_hot_city_gridview, parent, false);
            holder = new HotCityViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_hot_city_name);
            convertView.setTag(holder);
        } else {
            holder = (HotCityViewHolder) convertView.getTag();
        }
        holder.name.setText(mCities.get(position));
        return convertView;
    }

    public static class HotCityViewHolder {
        /**
         * Cached once per inflated cell so later binds avoid findViewById.
         */
        TextView name;
    }

}
