/*
 * Shows each parking fee entry as a single line of text holding its psection value, and reuses
 * recycled rows through a ViewHold tag that caches the text view.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.PileInfoBean;

import com.obnetor.chargingpile.R;

import java.util.List;

public class ChargeInfoParkAdapter extends MyBaseAdapter<PileInfoBean.Parking_fee> {

    public ChargeInfoParkAdapter(Context context, List<PileInfoBean.Parking_fee> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        PileInfoBean.Parking_fee bean = ts.get(position);
        ViewHold viewHold = null;
        if (convertView == null) {
            viewHold = new ViewHold();
            // Inflated with a null parent, so the root layout params of the row layout are not
            // applied.
            convertView = getInflater().inflate(R.layout.layout_map_charge_park,null);
            viewHold.tv = convertView.findViewById(R.id.tv_station_charge_info_park);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // Set on every bind, so a recycled row never keeps the text of the entry it showed before.
        viewHold.tv.setText(bean.getPsection());
        return convertView;
    }

    class ViewHold {
        TextView tv;
    }
}
