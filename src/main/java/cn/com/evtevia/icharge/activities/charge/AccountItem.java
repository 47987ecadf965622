/*
 * A list row view that inflates its own layout into itself and shows one charging bill: station
 * and pile, session number, amount, and start and end times. setData fills in the text and wires
 * the next button to report that bill to the registered listener.
 */
package cn.com.evtevia.icharge.activities.charge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.BeanF424;

import com.obnetor.chargingpile.R;

public class AccountItem extends LinearLayout {

    private TextView vTitle, vSessionID, vMoney,vStartTime,vEndTime;
    private Button vNext;

    private OnAccountClickListener mListener;

    public AccountItem(Context context) {
        this(context, null);
    }

    public AccountItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.account_list_item, this);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.gray));

        vTitle = (TextView)findViewById(R.id.tv_title);
        vSessionID = (TextView)findViewById(R.id.session_id);
        vMoney = (TextView)findViewById(R.id.money);
        vStartTime = (TextView) findViewById(R.id.tv_start_time);
        vEndTime = (TextView) findViewById(R.id.tv_end_time);
        vNext = (Button)findViewById(R.id.next);
    }

    /**
     * The listener is read at click time, so it may be set before or after setData; with no
     * listener the tap does nothing. Each call replaces the button's previous click handler.
     */
    public void setData(final BeanF424.ListInfo info){
        vTitle.setText(info.getStation_name() + "   " + info.getPile_name());
        vSessionID.setText("充电单号：" + info.getSession_id());
        vMoney.setText(info.getMoney() + "元");
        vStartTime.setText("开始时间：" + info.getStart_time());
        vEndTime.setText("结束时间：" + info.getStop_time());
        vNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onClick(info);
                }
            }
        });
    }


    /**
     * Package-private, so only code in this package can implement it.
     */
    interface OnAccountClickListener{
        void onClick(BeanF424.ListInfo info);
    }

    public void setOnAccountClickListener(OnAccountClickListener listener){
        mListener = listener;
    }
}
