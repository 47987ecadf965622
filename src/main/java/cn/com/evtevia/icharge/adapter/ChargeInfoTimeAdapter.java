/*
 * Lists charging price periods. Each row shows the period's section, its electricity price and its
 * service price, with both prices parsed from strings, formatted to two decimals and given the
 * per-kWh unit "元/度". Rows reuse recycled views through a ViewHold tag.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.PileInfoBean;

import com.obnetor.chargingpile.R;

import java.text.DecimalFormat;
import java.util.List;

public class ChargeInfoTimeAdapter extends MyBaseAdapter<PileInfoBean.Charge_price_info> {
    public ChargeInfoTimeAdapter(Context context, List<PileInfoBean.Charge_price_info> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        PileInfoBean.Charge_price_info bean = ts.get(position);
        ViewHold viewHold = null;
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = getInflater().inflate(R.layout.layout_map_charge_time_price,null);
            viewHold.ll_background = convertView.findViewById(R.id.ll_time_price);
            viewHold.time = convertView.findViewById(R.id.tv_time);
            viewHold.service = convertView.findViewById(R.id.tv_service);
            viewHold.price = convertView.findViewById(R.id.tv_price);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // "##0.00" keeps at least one integer digit and exactly two decimals, so "1.2" prints as
        // 1.20 and ".5" as 0.50.
        DecimalFormat format = new DecimalFormat("##0.00");
        viewHold.time.setText(bean.getCharge_section());
        // Float.valueOf throws when the price is null or not a number, which aborts binding this
        // row.
        viewHold.price.setText(format.format(Float.valueOf(bean.getEprice())) + "元/度");
        // The service price goes through the same parse and format as the electricity price above.
        viewHold.service.setText(format.format(Float.valueOf(bean.getSprice())) + "元/度");
        return convertView;
    }

    class ViewHold {
        LinearLayout ll_background;
        TextView time, price, service;
    }
}
