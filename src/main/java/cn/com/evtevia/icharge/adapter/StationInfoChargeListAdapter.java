/*
 * Binds each charging terminal of a station to a list row with its name, a current-type label, an
 * optional reservation-alarm icon and a price list that can be folded away. Each row also holds
 * two child lists: StationInfoChargeListTimeAdapter for the price periods and StationPileAdapter
 * for the guns. Whether each row's price list is open is kept in listTimeState, indexed by
 * position, so the state comes back when ListView recycles a row view. The CallBack passed to the
 * constructor goes down to StationPileAdapter as well, so taps on the alarm icon and on gun
 * controls reach the same host. Call refreshList with the new item count whenever the list changes
 * size.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.StationInfoBean;

import com.obnetor.chargingpile.R;

import java.util.List;

public class StationInfoChargeListAdapter extends
        MyBaseAdapter<StationInfoBean.Charge_info> {
    /**
     * Expanded state of each item's price list, kept across view recycling.
     */
    private boolean[] listTimeState;

    private CallBack mCallBack;
    /**
     * The state array is sized once from the list, so the list must not be null, and every
     * position bound later must be below the array's length.
     */
    public StationInfoChargeListAdapter(Context context, List<StationInfoBean.Charge_info> list, CallBack callBack) {
        super(context, list);
        mCallBack = callBack;
        listTimeState = new boolean[list.size()];
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {

        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();

            convertView = getInflater().inflate(
                    R.layout.activity_station_info_charge_detail_item, null);
            vh.name = (TextView) convertView.findViewById(R.id.tv_charge_name);
            vh.type = (TextView) convertView.findViewById(R.id.tv_charge_type);
            vh.alarm = (ImageView) convertView.findViewById(R.id.iv_charge_alarm);
            vh.ivTimePrice = (ImageView) convertView.findViewById(R.id.iv_charge_time_price);
            vh.listTime = (ListView) convertView.findViewById(R.id.lv_charge_time_price);

            vh.lvGun = (ListView) convertView.findViewById(R.id.list_charge_info);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();

             // A recycled view still shows the previous row's arrow state, so it is reset from
             // listTimeState. The Boolean tag on the arrow mirrors the array, which lets the click
             // handler read the state from the view.
             if (listTimeState[position]){
                vh.ivTimePrice.setTag(true);
                vh.listTime.setVisibility(View.VISIBLE);
                vh.ivTimePrice.setImageResource(R.drawable.ic_arrow_up_blue);
            }else {
                vh.ivTimePrice.setTag(false);
                vh.listTime.setVisibility(View.GONE);
                vh.ivTimePrice.setImageResource(R.drawable.ic_arrow_down_blue);
            }
        }
        final StationInfoBean.Charge_info info = ts.get(position);
        vh.name.setText(info.getTerm_name());

        // Term type 1 gets the direct-current label (直流); any other value, including 0, gets the
        // alternating-current label (交流), on the same background.
        if (info.getTerm_type() == 1){
            vh.type.setText("直流");
            vh.type.setBackgroundResource(R.drawable.bt_bg_117);
        }else{
            vh.type.setText("交流");
            vh.type.setBackgroundResource(R.drawable.bt_bg_117);
        }
        vh.alarm.setClickable(true);
        // The alarm icon appears only when charge_order is 1. A charge_order_remind of 1 picks the
        // normal icon, and any other value picks the selected one.
        if (info.getCharge_order() == 1){
            vh.alarm.setVisibility(View.VISIBLE);
            if (info.getCharge_order_remind() == 1){
                vh.alarm.setImageResource(R.drawable.ic_alarm_nomarl);
            }else {
                vh.alarm.setImageResource(R.drawable.ic_alarm_select);
            }
        }else{
            vh.alarm.setVisibility(View.GONE);
        }

        // The row position is stored on the icon, so the callback can read it from the view it
        // receives; the first argument passed is the constant 1.
        vh.alarm.setTag(position);

        vh.alarm.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mCallBack.startReservationOrCancelReservation(1, v);
            }
        });

        final ViewHolder vh_final = vh;
        // The array entry is flipped first so the state survives recycling, then the visibility,
        // tag and arrow image. Example: tag true gives entry false, list GONE and the down arrow;
        // a null tag counts as closed and opens the list.
        vh.ivTimePrice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Log.i("TAG","电价列表操作按钮被点击");
                Object tag = vh_final.ivTimePrice.getTag();
                boolean isOpen = false;
                if (tag == null) {
                    isOpen = false;
                } else {
                    isOpen = ((Boolean) tag);
                }
                if (isOpen) {
                    listTimeState[position] = false;
                    vh_final.listTime.setVisibility(View.GONE);
                    vh_final.ivTimePrice.setTag(false);
                    vh_final.ivTimePrice.setImageResource(R.drawable.ic_arrow_down_blue);
                } else {
                    listTimeState[position] = true;
                    vh_final.listTime.setVisibility(View.VISIBLE);
                    vh_final.ivTimePrice.setTag(true);
                    vh_final.ivTimePrice.setImageResource(R.drawable.ic_arrow_up_blue);
                }
            }
        });

        // Both child adapters are rebuilt on every bind, so the nested lists show this row's price
        // periods and guns and never those of a recycled row.
        StationInfoChargeListTimeAdapter timeadapter= new StationInfoChargeListTimeAdapter(context, info.getCharge_price_info());
        vh.listTime.setAdapter(timeadapter);
        StationPileAdapter adapter = new StationPileAdapter(context, info.getGun_info(),info.getTerm_name(),info.getTerm_id(),mCallBack,info.getCharge_order(),info.getIs_open());
        vh.lvGun.setAdapter(adapter);
        return convertView;
    }
    /**
     * Replaces the state array with size entries, all false, which closes every row. getItemView
     * indexes this array by position, so size must be at least the new item count.
     */
    public void refreshList(final int size) {
        listTimeState = new boolean[size];
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView name;
        TextView type;
        ImageView alarm;
        ImageView ivTimePrice;
        ListView listTime;
       ListView lvGun;
    }

    /**
     * The host screen implements this. StationPileAdapter calls startCharge and
     * startOrderOrCancelOrder, and this adapter's alarm icon calls
     * startReservationOrCancelReservation.
     */
    public  interface CallBack{
        void startCharge(String term_name, String term_id,String gun_id,boolean isCharge, String lock_status);
        void startOrderOrCancelOrder( TextView tvIsAlter, ImageView iv,ImageView bt,String term_id,StationInfoBean.Charge_info.Gun_info gun_info);
        void startReservationOrCancelReservation(int position, View view);

    }


}
