/*
 * Lists card applications, one row per Bean1704.Info. Rows whose distribution type is "邮寄" show
 * the courier company and tracking number lines, with "未知" for empty values; other types hide
 * those lines. The card status text, card number and distribution type fill tv3 to tv5. The ll6
 * action is visible only when the status is 4, and its taps go to the CallBack with the row
 * position.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.Bean1704;

import com.obnetor.chargingpile.R;

import java.util.List;

public class MyInfoCardListAdapter extends MyBaseAdapter<Bean1704.Info> {


    /**
     * Host handler for ll6 taps, set once in the constructor.
     */
    CallBack callback;

    public MyInfoCardListAdapter(Context context, List<Bean1704.Info> ts, CallBack callback) {
        super(context, ts);
        this.callback = callback;
    }

    @Override
    public View getItemView(final int position, View view, ViewGroup parent) {
        ViewHodler hodler;
        if (view == null) {
            hodler = new ViewHodler();
            view = this.inflater.inflate(R.layout.my_sqcard_item, parent, false);
            hodler.tv1 = (TextView) view.findViewById(R.id.tv1);
            hodler.tv2 = (TextView) view.findViewById(R.id.tv2);
            hodler.tv3 = (TextView) view.findViewById(R.id.tv3);
            hodler.tv4 = (TextView) view.findViewById(R.id.tv4);
            hodler.tv5 = (TextView) view.findViewById(R.id.tv5);
            hodler.ll6 = (LinearLayout) view.findViewById(R.id.ll6);
            hodler.llCompany = (LinearLayout) view.findViewById(R.id.ll_express_company);
            hodler.llNo = (LinearLayout) view.findViewById(R.id.ll_express_no);

            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) view.getTag();
        }
        Bean1704.Info info = ts.get(position);
        // Delivery mode is chosen by exact string equality; any other value takes the branch that
        // hides the courier lines.
        if(info.getDistributeType().equals("邮寄")){
            hodler.llCompany.setVisibility(View.VISIBLE);
            hodler.llNo.setVisibility(View.VISIBLE);

            // An empty courier name or tracking number shows as "未知" instead of a blank field.
            hodler.tv1.setText(info.getCard_express().isEmpty()?"未知":info.getCard_express());
            hodler.tv2.setText(info.getCard_express_number().isEmpty()?"未知":info.getCard_express_number());

        }else{
            hodler.llCompany.setVisibility(View.GONE);
            hodler.llNo.setVisibility(View.GONE);

            // tv1 and tv2 are reset even while hidden so a recycled row carries no tracking data
            // from the row it showed before.
            hodler.tv1.setText("未知");
            hodler.tv2.setText("未知");

        }
        hodler.tv3.setText(info.getCardstatus());
        // An empty card number also shows as "未知".
        hodler.tv4.setText(info.getCard_no().isEmpty() ? "未知" : info.getCard_no());
        hodler.tv5.setText(info.getDistributeType());

        // Statuses 0, 1 and every other value except 4 hide ll6; each branch sets visibility, so a
        // recycled row never keeps it shown.
        if (info.getStatus() == 0) {
            hodler.ll6.setVisibility(View.GONE);


        } else if (info.getStatus() == 1) {
            hodler.ll6.setVisibility(View.GONE);

        } else if (info.getStatus() == 4) {
            hodler.ll6.setVisibility(View.VISIBLE);


        } else {
            hodler.ll6.setVisibility(View.GONE);
        }
        // Set on every bind so the listener captures this row's position; because ll6 is GONE
        // unless the status is 4, only those rows can be tapped.
        hodler.ll6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onButtonClick(position);

            }
        });

        return view;
    }

    /**
     * Caches the row's views so later binds avoid findViewById.
     */
    private class ViewHodler {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
        LinearLayout ll6;
        LinearLayout llCompany;
        LinearLayout llNo;
    }

    /**
     * Implemented by the host to act on an ll6 tap, given the row position.
     */
    public interface CallBack {
        void onButtonClick(int position);
    }
}
