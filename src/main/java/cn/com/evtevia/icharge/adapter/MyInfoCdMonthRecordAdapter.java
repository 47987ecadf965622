/*
 * Binds a list of PastChargingBean.Info sessions to rows showing location, start time, charged
 * amount, money and duration. The numbers are shown as plain values with no units. Rows are
 * inflated from activity_my_cd_month_record_list and recycled through a CdRecordView holder kept
 * in the view tag. The adapter holds the caller's list by reference, so getCount and getView see
 * its current contents whenever the list view asks.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.PastChargingBean;

import com.obnetor.chargingpile.R;

import java.util.List;

public class MyInfoCdMonthRecordAdapter extends BaseAdapter {
    /**
     * Caller's list, not a copy; count and rows are read from it on each call.
     */
    private List<PastChargingBean.Info> data;
    private LayoutInflater layoutInflater;

    private Context context;

    public MyInfoCdMonthRecordAdapter(Context context, List<PastChargingBean.Info> data) {
        this.context = context;
        this.data = data;
        // The inflater is obtained once here and reused for every row.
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
        MyInfoCdMonthRecordAdapter.CdRecordView cdRecordView = null;
        if (convertView == null) {
            cdRecordView = new MyInfoCdMonthRecordAdapter.CdRecordView();
            // Inflated with a null parent, so the inflater does not apply the root's layout params
            // from the XML and the list uses its defaults.
            convertView = layoutInflater.inflate(R.layout.activity_my_cd_month_record_list, null);
            cdRecordView.image = (ImageView) convertView.findViewById(R.id.my_cd_month_recordlist_pic);
            cdRecordView.cdTitle = (TextView) convertView.findViewById(R.id.my_cd_month_recordlist_title);
            cdRecordView.cdTime = (TextView) convertView.findViewById(R.id.my_cd_month_recordlist_time);
            cdRecordView.cdNum = (TextView) convertView.findViewById(R.id.my_cd_month_recordlist_powernum);
            cdRecordView.cdMoney = (TextView) convertView.findViewById(R.id.my_cd_month_recordlist_money);
            cdRecordView.cdHaoshi = (TextView) convertView.findViewById(R.id.my_cd_month_recordlist_powertime);

            //设置一个tag 把控件存到内存中，需要用到的时候不需要再 findViewById 来查找，减少系统开销
            convertView.setTag(cdRecordView);
        } else {
            cdRecordView = (MyInfoCdMonthRecordAdapter.CdRecordView) convertView.getTag();
        }
        //根据数据源的位置设置控件里面的内容
        PastChargingBean.Info info = data.get(position);
        // toString is called directly on the location and start time, so both must be non-null for
        // a row to bind.
        cdRecordView.cdTitle.setText(info.getLocation().toString());
        cdRecordView.cdTime.setText(info.getStart_time().toString());
        // Numeric values go through String.valueOf with no unit appended, unlike
        // MyInfoCdRecordAdapter, which adds 度, 元 and 分钟.
        cdRecordView.cdNum.setText(String.valueOf(info.getCharged_data()));
        cdRecordView.cdMoney.setText(String.valueOf(info.getMoney()));
        cdRecordView.cdHaoshi.setText(String.valueOf(info.getDuration()));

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

    }
}
