/*
 * A vertical row that shows one charging session from a BeanF218.ChargeInfo and hands taps on its
 * next button to a listener. Each constructor leads to the three-argument one, which inflates the
 * row layout into the view itself and caches its children. setData fills the texts, and the click
 * handler reads mListener at tap time, so the listener may be set before or after setData.
 */
package cn.com.evtevia.icharge.activities.charge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.BeanF218;

import com.obnetor.chargingpile.R;

import java.text.DecimalFormat;

public class ChargingItem extends LinearLayout {

    private OnChargeClickListener mListener;

    private TextView vTitle;
    private TextView vSessionID;
    private TextView vPercentage;
    private TextView vMoney;
    private TextView vChargeTime;
    private TextView vChargeData;
    private Button vNext;

    public ChargingItem(Context context) {
        this(context, null);
    }

    public ChargingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargingItem(Context context, AttributeSet attrs, int defStyle) {
        // The layout is inflated with this view as its root, so its children attach directly to
        // this LinearLayout.
        super(context, attrs, defStyle);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(getResources().getColor(R.color.gray));

        inflate(context, R.layout.charging_list_item, this);
        vTitle = (TextView) findViewById(R.id.tv_title);
        vSessionID = (TextView) findViewById(R.id.session_id);
        vPercentage = (TextView) findViewById(R.id.percentage);
        vMoney = (TextView) findViewById(R.id.money);
        vChargeTime = (TextView) findViewById(R.id.charging_time);
        vChargeData = (TextView) findViewById(R.id.charged_data);
        vNext = (Button) findViewById(R.id.next);
    }

    public void setData(final BeanF218.ChargeInfo info) {
        vTitle.setText(info.getPile_name());
        vSessionID.setText("充电单号：" + info.getSession_id());

        // An empty percent shows "0%", the value "200" shows "充电中", and any other value gets a
        // percent sign, such as "45" becoming "45%".
        if (info.getPercent().isEmpty()) {
            vPercentage.setText("0%");
        } else if ("200".equals(info.getPercent())) {
            vPercentage.setText("充电中");
        } else {
            vPercentage.setText(info.getPercent() + "%");
        }

        // Money and energy arrive as strings, are parsed as floats and shown with two decimals:
        // "12.5" becomes "12.50元".
        vMoney.setText("消费金额："
                + new DecimalFormat("##0.00").format(Float.valueOf(info.getMoney())) + "元");

        vChargeData.setText("已充电量："
                + new DecimalFormat("##0.00").format(Float.valueOf(info.getCharged_data())) + "度");

        StringBuffer buffer = new StringBuffer();
        // Hours are left out only when zero: 0h 5m 30s gives "5分30秒", while 1h 0m 5s gives
        // "1小时0分5秒".
        if (info.getCharging_time().getCharge_time_hour() != 0) {
            buffer.append(info.getCharging_time().getCharge_time_hour() + "小时" +
                    info.getCharging_time().getCharge_time_min() + "分" +
                    info.getCharging_time().getCharge_time_sec() + "秒");
        } else {
            buffer.append(info.getCharging_time().getCharge_time_min() + "分" +
                    info.getCharging_time().getCharge_time_sec() + "秒");
        }

        vChargeTime.setText("充电时间：" + buffer.toString());

        // Each setData call installs a new handler that captures this row's info, so a reused row
        // reports the session it shows now.
        vNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(info);
                }
            }
        });
    }

    /**
     * Only one listener is kept, and passing null turns off click reporting.
     */
    public void setOnChargeClickListener(OnChargeClickListener l) {
        mListener = l;
    }

    interface OnChargeClickListener {
        void onClick(BeanF218.ChargeInfo info);
    }
}
