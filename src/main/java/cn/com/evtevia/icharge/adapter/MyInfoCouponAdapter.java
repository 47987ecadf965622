/*
 * Lists coupons given as maps with the keys "activity_name", "activity_end" and "rule_desc", each
 * row with a rules panel that a tap expands or collapses. The expanded state is kept in
 * expandedItems, keyed by map identity, not in the row views, so a recycled view shows the right
 * state for whichever coupon it is bound to. Each bind sets the arrows and panel from that set,
 * and each tap flips the views directly and updates the set, which keeps the two in step.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnetor.chargingpile.R;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 我的电子券
 */
public class MyInfoCouponAdapter extends BaseAdapter {

    private String TAG = "MyInfoCouponAdapter";
    private List<Map<String, Object>> data;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * An identity-based set lets two coupons with equal map contents expand separately, and a map
     * stays found even if its contents change, which would alter its equals-based hash.
     */
    private final Set<Map<String, Object>> expandedItems =
            Collections.newSetFromMap(new IdentityHashMap<Map<String, Object>, Boolean>());

    public MyInfoCouponAdapter(Context context, List<Map<String, Object>> data) {
        this.context = context;
        this.data = data;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CdRecordView holder = null;
        if (convertView == null) {
            holder = new CdRecordView();
            convertView = layoutInflater.inflate(R.layout.activity_my_coupon_list, null);
            holder.couponContent = (TextView) convertView.findViewById(R.id.tv_coupon_content);
            holder.expireTime = (TextView) convertView.findViewById(R.id.tv_expire_time);
            holder.ll_rules = (LinearLayout) convertView.findViewById(R.id.ll_rules);
            holder.ll_rules_descript = (LinearLayout) convertView.findViewById(R.id.ll_rules_descript);

            holder.tv_rules = (TextView) convertView.findViewById(R.id.tv_rules);
            holder.tv_arrow_down = (TextView) convertView.findViewById(R.id.tv_arrow_down);
            holder.tv_arrow_up = (TextView) convertView.findViewById(R.id.tv_arrow_up);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);

            //设置一个tag 把控件存到内存中，需要用到的时候不需要再 findViewById 来查找，减少系统开销
            convertView.setTag(holder);
        } else {
            holder = (CdRecordView) convertView.getTag();
        }
        //根据数据源的位置设置控件里面的内容
        holder.couponContent.setText((CharSequence) data.get(position).get("activity_name"));
        holder.expireTime.setText("失效时间: " + (CharSequence) data.get(position).get("activity_end"));
        holder.tv_rules.setText((CharSequence) data.get(position).get("rule_desc"));
        final Map<String, Object> item = data.get(position);
        // Example: tapping row 0 adds its map; when that view is reused for row 5, row 5's map is
        // not in the set, so the view shows the down arrow and a hidden panel; scrolling back
        // binds row 0 as expanded again.
        boolean expanded = expandedItems.contains(item);
        holder.tv_arrow_down.setVisibility(expanded ? View.GONE : View.VISIBLE);
        holder.tv_arrow_up.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.ll_rules_descript.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // Final copy so the anonymous listener reaches the views of this bind.
        final CdRecordView tmp = holder;

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 展开或收起规则说明 (each row by its own state)
                if (tmp.ll_rules_descript.getVisibility() == View.VISIBLE) {
                    tmp.tv_arrow_down.setVisibility(View.VISIBLE);
                    tmp.tv_arrow_up.setVisibility(View.GONE);
                    tmp.ll_rules_descript.setVisibility(View.GONE);
                    expandedItems.remove(item);
                } else {
                    tmp.tv_arrow_down.setVisibility(View.GONE);
                    tmp.tv_arrow_up.setVisibility(View.VISIBLE);
                    tmp.ll_rules_descript.setVisibility(View.VISIBLE);
                    expandedItems.add(item);
                }
            }
        });

        return convertView;
    }

    //把所有控件定义在一个类中
    public final class CdRecordView {
        /**
         * Fields are filled once at inflation and read on every bind.
         */
        public TextView couponContent;
        public TextView expireTime;
        public LinearLayout ll_rules;
        public LinearLayout ll_rules_descript;
        public TextView tv_rules;
        public TextView tv_arrow_down;
        public TextView tv_arrow_up;

        /**
         * Tap target for the whole row that toggles the rules panel.
         */
        public LinearLayout ll_item;


    }
}
