/*
 * Lists recharge offers from RechargeRuleBean.activity_rule, each row's text built from
 * getEnd_data and getActivity_value. The row whose index equals currentSelect gets the checked
 * background and all others the unchecked one. updaSelect stores the choice and redraws the list;
 * -1, the start value, checks no row.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.RechargeRuleBean;

import com.obnetor.chargingpile.R;

import java.util.List;

/**
 * 选择优惠
 *
 */
public class MyInfoCzActivityAdapter extends MyBaseAdapter<RechargeRuleBean.activity_rule> {
    /**
     * Index of the chosen offer; -1 matches no position.
     */
    public int currentSelect = -1;

    public MyInfoCzActivityAdapter(Context context, List<RechargeRuleBean.activity_rule> ts) {
        super(context, ts);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHold holder = null;
        View view = null;
        if (convertView == null) {
            holder = new ViewHold();
            view = getInflater().inflate(R.layout.item_my_info_cz_activity, null);
            holder.tv = (TextView) view.findViewById(R.id.tv);
            holder.cx = (TextView) view.findViewById(R.id.cx);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHold) view.getTag();
        }
        RechargeRuleBean.activity_rule activity = this.ts.get(position);
        // E.g. an end value of 100 and an activity value of 20 give "充值100元           返金额20元"; the
        // run of spaces is part of the displayed text.
        String text = "充值" + activity.getEnd_data() + "元           返金额" + activity.getActivity_value() + "元";
        holder.tv.setText(text);
        // Both branches set the background, so a recycled row never keeps the check from its
        // previous position.
        if (position == currentSelect) {
            holder.cx.setBackground(context.getResources().getDrawable(R.drawable.cz_activity_check));
        } else {
            holder.cx.setBackground(context.getResources().getDrawable(R.drawable.cz_activity_uncheck));
        }
        return view;
    }

    public void updaSelect(int s) {
        this.currentSelect = s;
        notifyDataSetChanged();
    }

    class ViewHold {
        TextView tv;
        TextView cx;

    }
}
