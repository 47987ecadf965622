/*
 * Shows the charging price periods of one terminal, one row per period, with the period text, the
 * energy price and the service price, each to two decimals per kWh. It uses the same row layout as
 * the service-charge list, and StationInfoChargeListAdapter creates a new one each time it binds a
 * terminal row.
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

public class StationInfoChargeListTimeAdapter extends
        MyBaseAdapter<StationInfoBean.Charge_info.Charge_price_info> {

    public StationInfoChargeListTimeAdapter(Context context,
            List<StationInfoBean.Charge_info.Charge_price_info> list) {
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
            vh.service = (TextView) convertView.findViewById(R.id.tv_service);
            vh.lrylayout = (LinearLayout) convertView.findViewById(R.id.ll_time_price);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        StationInfoBean.Charge_info.Charge_price_info str = ts.get(position);

        vh.time.setText(str.getCharge_section());
        // One format serves both prices: "0.6" becomes "0.60元/度" and "1" becomes "1.00元/度". A
        // string Float.valueOf cannot parse throws NumberFormatException and the bind stops.
        DecimalFormat format = new DecimalFormat( "##0.00");
        vh.price.setText(format.format(Float.valueOf(str.getEprice())) + "元/度");
        vh.service.setText(format.format(Float.valueOf(str.getSprice())) + "元/度");
        return convertView;
    }

    class ViewHolder {
        TextView time;
        TextView price;
        TextView service;
        LinearLayout lrylayout;
    }
}
