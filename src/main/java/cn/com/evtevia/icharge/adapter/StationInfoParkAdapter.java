/*
 * Lists a station's parking-fee entries, one text row each, showing the entry's psection string.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.StationInfoBean;

import com.obnetor.chargingpile.R;

import java.util.List;

public class StationInfoParkAdapter extends MyBaseAdapter<StationInfoBean.Parking_fee> {
    public StationInfoParkAdapter(Context context,
            List<StationInfoBean.Parking_fee> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // The item is read before the view is prepared, so position must be inside the list.
        StationInfoBean.Parking_fee str = ts.get(position);
        ViewHold holder = null;
        View view = null;
        // A recycled view reuses its holder and only the text is rewritten. Otherwise the row
        // layout is inflated and its TextView is cached in the view's tag.
        if (convertView == null) {
            holder = new ViewHold();
            view = getInflater().inflate(R.layout.layout_map_charge_park,
                    null);
            holder.tv = (TextView) view
                    .findViewById(R.id.tv_station_charge_info_park);
            view.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
            view = convertView;
        }
        if (position % 2 == 0) {

        } else {

        }
        holder.tv.setText(str.getPsection());
        return view;
    }

    class ViewHold {
        TextView tv;
    }
}
