/*
 * Shows the user's cards, one row per Bean1703.Info, with the card number, a status line and a
 * clickable llCz action area. The status code chooses the status text and the colours of the two
 * action labels. Any other code leaves the text and colours the layout had when inflated; the
 * holder captures those, so a recycled row can be reset to them. Taps on llCz go to the CallBack
 * given at construction, with the row position, so the host decides what the action does.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.Bean1703;

import com.obnetor.chargingpile.R;

import java.util.List;

/**
 * 我的充电卡
 */
public class MyInfoCardAdapter extends MyBaseAdapter<Bean1703.Info> {

    /**
     * Host handler for llCz taps, set once in the constructor.
     */
    CallBack callback;

    public MyInfoCardAdapter(Context context, List<Bean1703.Info> ts,CallBack callback) {
        super(context, ts);
        this.callback=callback;
    }

    @Override
    public View getItemView(final int position, View view, ViewGroup parent) {
        ViewHodler hodler;
        if (view == null) {
            hodler = new ViewHodler();
            view = this.inflater.inflate(R.layout.my_card_item, parent, false);
            hodler.tvName = (TextView) view.findViewById(R.id.tv_title);
            hodler.tvStatus = (TextView) view.findViewById(R.id.tv_status);
            hodler.tvCz= (TextView) view.findViewById(R.id.tv_cz);
            hodler.tvCzDeny= (TextView) view.findViewById(R.id.tv_cz_deny);
            // The defaults are read right after inflation, before any status changes them; reading
            // them from a reused row later would pick up the previous card's state.
            hodler.statusText = hodler.tvStatus.getText();
            hodler.czColors = hodler.tvCz.getTextColors();
            hodler.czDenyColors = hodler.tvCzDeny.getTextColors();

            hodler.llCz = (LinearLayout) view.findViewById(R.id.ll_cz);

            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) view.getTag();
        }
        Bean1703.Info info = ts.get(position);
        hodler.tvName.setText("卡号：" + info.getCard_no());

        // Status 2 (activated) highlights tvCz and greys tvCzDeny. Status 3 (reported lost) swaps
        // the two colours. Status 5 (voided) hides llCz, so a reused row shows it again first.
        int status=info.getStatus();
        // These four resets restore the captured defaults, so a code other than 2, 3 or 5 shows
        // them; e.g. a row that last showed status 5 and is rebound to status 4 gets llCz visible
        // again and the original text and colours.
        hodler.llCz.setVisibility(View.VISIBLE);
        hodler.tvStatus.setText(hodler.statusText);
        hodler.tvCz.setTextColor(hodler.czColors);
        hodler.tvCzDeny.setTextColor(hodler.czDenyColors);
        if (status==2){//已激活
            hodler.tvStatus.setText("卡状态：已激活");
            hodler.tvCz.setTextColor(Color.parseColor("#25c0ff"));
            hodler.tvCzDeny.setTextColor(Color.parseColor("#778899"));

        }else if (status==3){//已挂失
            hodler.tvStatus.setText("卡状态：已挂失");
            hodler.tvCz.setTextColor(Color.parseColor("#778899"));
            hodler.tvCzDeny.setTextColor(Color.parseColor("#25c0ff"));

        }else if (status==5){//已作废
            hodler.tvStatus.setText("卡状态：已作废");
            hodler.llCz.setVisibility(View.GONE);

        }
        // A new listener is set on every bind so it captures this row's position and replaces the
        // one left from the recycled row's previous position.
        hodler.llCz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    callback.onButtonClick(position);

            }
        });

        return view;
    }

    /**
     * Holds the row's views together with their default text and colours.
     */
    private class ViewHodler {
        TextView tvName;
        TextView tvStatus;
        TextView tvCz;
        TextView tvCzDeny;
        LinearLayout llCz;
        CharSequence statusText;
        ColorStateList czColors;
        ColorStateList czDenyColors;
    }

    /**
     * Implemented by the host to act on a card row's llCz tap, given the row position.
     */
    public interface CallBack{
        void onButtonClick(int position);
    }
}
