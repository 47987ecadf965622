/*
 * Lists electricity time-of-use entries. Each row shows its esection and eprice strings unchanged
 * in the time-price row layout that the other charge info adapters also use, and recycled rows are
 * reused through a ViewHold tag.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.PileInfoBean;

import com.obnetor.chargingpile.R;

import java.util.List;

public class ChargeInfoTimePriceAdapter extends MyBaseAdapter<PileInfoBean.Time_elec> {

    public ChargeInfoTimePriceAdapter(Context context, List<PileInfoBean.Time_elec> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        PileInfoBean.Time_elec bean = ts.get(position);
        ViewHold viewHold = null;
        if (convertView == null) {
            viewHold = new ViewHold();
            // Only the time and price views are filled here, so the layout's service text view
            // keeps whatever the layout defines.
            convertView = getInflater().inflate(R.layout.layout_map_charge_time_price,null);
            viewHold.ll_background = convertView.findViewById(R.id.ll_time_price);
            viewHold.time = convertView.findViewById(R.id.tv_time);
            viewHold.price = convertView.findViewById(R.id.tv_price);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // Both texts are replaced on every bind, so a recycled row never keeps the values of an
        // earlier entry.
        viewHold.time.setText(bean.getEsection());
        viewHold.price.setText(bean.getEprice());
        return convertView;
    }

    class ViewHold {
        LinearLayout ll_background;
        TextView time, price;
    }
}
