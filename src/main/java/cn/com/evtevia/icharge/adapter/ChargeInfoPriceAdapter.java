/*
 * Lists service-charge entries as rows of time section and price with alternating gray
 * backgrounds, reusing recycled rows through a ViewHold tag. Both strings are shown as given, with
 * no number formatting.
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

public class ChargeInfoPriceAdapter extends MyBaseAdapter<PileInfoBean.Service_charge> {
    public ChargeInfoPriceAdapter(Context context, List<PileInfoBean.Service_charge> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        PileInfoBean.Service_charge bean = ts.get(position);
        ViewHold viewHold = null;
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = getInflater().inflate(R.layout.layout_map_charge_time_price, null);
            viewHold.ll_background = convertView.findViewById(R.id.ll_time_price);
            viewHold.time = convertView.findViewById(R.id.tv_time);
            viewHold.price = convertView.findViewById(R.id.tv_price);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // Even positions get gray_1 and odd ones gray_2, so rows 0, 2, 4 share one shade and 1, 3
        // the other. The color is set on every bind because a recycled view may come from a row of
        // the other parity.
        if (position % 2 == 0) {
            viewHold.ll_background.setBackgroundColor(context.getResources().getColor(R.color.gray_1));
        } else {
            viewHold.ll_background.setBackgroundColor(context.getResources().getColor(R.color.gray_2));
        }
        // Shown as raw strings, unlike ChargeInfoTimeAdapter, which parses and formats its prices.
        viewHold.time.setText(bean.getSsection());
        viewHold.price.setText(bean.getSprice());
        return convertView;
    }

    class ViewHold {
        LinearLayout ll_background;
        TextView time, price;
    }
}
