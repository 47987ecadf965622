/*
 * Shows one row per service-charge period: the period text and its price to two decimals with a
 * per-kWh suffix. Rows are striped with two alternating grey backgrounds.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.StationInfoBean;

import com.obnetor.chargingpile.R;

import java.text.DecimalFormat;
import java.util.List;

public class StationInfoChargeListPriceAdapter extends
        MyBaseAdapter<StationInfoBean.Charge_info.Service_charge> {

    public StationInfoChargeListPriceAdapter(Context context,
            List<StationInfoBean.Charge_info.Service_charge> list) {

        super(context, list);

    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();

            convertView = getInflater().inflate(
                    R.layout.layout_map_charge_time_price, null);

            vh.time = (TextView) convertView.findViewById(R.id.tv_time);
            vh.price = (TextView) convertView.findViewById(R.id.tv_price);
            vh.lrylayout = (LinearLayout) convertView.findViewById(R.id.ll_time_price);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        StationInfoBean.Charge_info.Service_charge str = ts.get(position);

        vh.time.setText(str.getSsection());
        // The price string is parsed as a float and printed with at least one integer digit and
        // exactly two decimals. For example, "1.5" becomes "1.50元/度" and ".8" becomes "0.80元/度". A
        // non-numeric string throws NumberFormatException.
        DecimalFormat format = new DecimalFormat("##0.00");
        vh.price.setText(format.format(Float.valueOf(str.getSprice())) + "元/度");
        // Even positions get gray_1 and odd positions gray_2. Both branches set a colour, so a
        // recycled view never keeps the previous row's stripe.
        if (position % 2 == 0) {
            vh.lrylayout.setBackgroundColor(context.getResources().getColor(R.color.gray_1));
        } else {
            vh.lrylayout.setBackgroundColor(context.getResources().getColor(R.color.gray_2));
        }
        return convertView;
    }

    class ViewHolder {
        TextView time;
        TextView price;
        LinearLayout lrylayout;
    }

}
