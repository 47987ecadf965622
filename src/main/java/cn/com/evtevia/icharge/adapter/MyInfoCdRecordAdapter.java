/*
 * Shows the user's charging records, one row per PastChargingBean.Info: station, terminal id and
 * name, start time, charged amount in 度, money in 元, duration in 分钟 and station address. A Button
 * shows the pay status: 1 gives "已付款" and any other value gives "待付款". Tapping the button on an
 * unpaid row starts AccountActivity in a new task; on a paid row the tap only logs. Rows are
 * recycled through a CdRecordView holder kept in the view tag, and the list is read by reference
 * on each call.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.charge.AccountActivity;
import cn.com.evtevia.icharge.bean.PastChargingBean;

import com.obnetor.chargingpile.R;

import java.util.List;

/**
 * 我的充电
 */
public class MyInfoCdRecordAdapter extends BaseAdapter {

    /**
     * Log tag used by the button's click log.
     */
    private String TAG = "MyInfoCdRecordAdapter";
    private List<PastChargingBean.Info> data;
    private LayoutInflater layoutInflater;

    private Context context;


    public MyInfoCdRecordAdapter(Context context, List<PastChargingBean.Info> data) {
        this.context = context;
        this.data = data;
        // The inflater is obtained once from the given context and reused for every row.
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
        CdRecordView cdRecordView = null;
        if (convertView == null) {
            cdRecordView = new CdRecordView();
            // Inflated with a null parent, so the list view gives the row its default layout
            // params.
            convertView = layoutInflater.inflate(R.layout.activity_my_cd_record_list, null);
            cdRecordView.image = (ImageView) convertView.findViewById(R.id.my_cd_recordlist_pic);
            cdRecordView.cdTitle = (TextView) convertView.findViewById(R.id.my_cd_recordlist_title);
            cdRecordView.cdTime = (TextView) convertView.findViewById(R.id.my_cd_recordlist_time);
            cdRecordView.cdNum = (TextView) convertView.findViewById(R.id.my_cd_recordlist_powernum);
            cdRecordView.cdMoney = (TextView) convertView.findViewById(R.id.my_cd_recordlist_money);
            cdRecordView.cdHaoshi = (TextView) convertView.findViewById(R.id.my_cd_recordlist_powertime);
            cdRecordView.cdNo = (TextView) convertView.findViewById(R.id.my_cd_recordlist_id);
            cdRecordView.cdStation = (TextView) convertView.findViewById(R.id.my_cd_recordlist_station_name);

            cdRecordView.cdAddress = (TextView) convertView.findViewById(R.id.my_cd_recordlist_address);
            cdRecordView.cdStatus = (Button) convertView.findViewById(R.id.my_cd_fukuan);
            //设置一个tag 把控件存到内存中，需要用到的时候不需要再 findViewById 来查找，减少系统开销

            convertView.setTag(cdRecordView);
        } else {
            cdRecordView = (CdRecordView) convertView.getTag();
        }
        //根据数据源的位置设置控件里面的内容
        final PastChargingBean.Info info = data.get(position);
        cdRecordView.cdStation.setText(info.getStation_name());
        cdRecordView.cdNo.setText(info.getTerm_id());
        cdRecordView.cdTitle.setText(info.getTerm_name());
        cdRecordView.cdTime.setText(info.getStart_time());

        // Units are appended after String.valueOf; e.g. a money value of 8.5 shows as "8.5 元" and
        // a duration of 40 as "40分钟".
        cdRecordView.cdNum.setText(String.valueOf(info.getCharged_data()) + " 度");
        cdRecordView.cdMoney.setText(String.valueOf(info.getMoney()) + " 元");
        cdRecordView.cdHaoshi.setText(String.valueOf(info.getDuration()) + "分钟");
        cdRecordView.cdAddress.setText(String.valueOf(info.getStation_location()));

        // The status is copied into a final local so the listener keeps this row's value; the
        // listener is replaced on each bind, so a recycled button always acts on its current row.
        final int flag = info.getPay_status();
        final String statusStr = flag == 1 ? "已付款" : "待付款";
        cdRecordView.cdStatus.setText(statusStr);
        cdRecordView.cdStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, flag + "+listView1");
                // Every value other than 1 counts as unpaid; the intent carries no record data, so
                // AccountActivity gets nothing about which session was tapped.
                if (flag != 1) {//未支付
                    Intent intent = new Intent(context, AccountActivity.class);
                    // NEW_TASK lets startActivity work when the context is not an Activity, such
                    // as an application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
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
        public ImageView image;
        public TextView cdTitle;
        public TextView cdTime;
        public TextView cdNum;
        public TextView cdMoney;
        public TextView cdHaoshi;
        public TextView cdNo;
        public TextView cdStation;
        public TextView cdAddress;
        public Button cdStatus;

    }
}
