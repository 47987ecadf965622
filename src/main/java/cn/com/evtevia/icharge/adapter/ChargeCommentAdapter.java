/*
 * Builds one row per comment category, showing its name followed by a colon and a rating bar, and
 * passes each rating change to an optional listener together with the row position. Rows reuse
 * recycled views through a ViewHold tag. The listener field is read only when a rating changes, so
 * it can be set or replaced after the list is shown.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.CommentIndexBean;
import cn.com.evtevia.icharge.controls.XLHRatingBar;

import com.obnetor.chargingpile.R;

import java.util.List;

public class ChargeCommentAdapter extends MyBaseAdapter<CommentIndexBean.Comment_index> {

    private List<CommentIndexBean.Comment_index> list;
    /**
     * May stay null; rating changes are then dropped.
     */
    private OnRatingClickListener listener;

    public interface OnRatingClickListener {
        void ratingClick(int position, int rating);
    }

    public void setOnRatingClickListener(OnRatingClickListener listener) {
        this.listener = listener;
    }

    public ChargeCommentAdapter(Context context, List<CommentIndexBean.Comment_index> list) {
        super(context, list);
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;
        if (convertView == null) {
            viewHold = new ViewHold();
            // Inflating with a null parent means the root layout params of the row layout are not
            // applied.
            convertView = getInflater().inflate(R.layout.item_charge_assess, null);
            viewHold.name = convertView.findViewById(R.id.assess_name);
            viewHold.ratingBar = convertView.findViewById(R.id.ratingBar);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        viewHold.name.setText(ts.get(position).getName() + ":");
        // Replaced on every bind so a recycled rating bar reports the position of the row it now
        // shows, not the one it was built for.
        viewHold.ratingBar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int ratingCount) {
                if (listener != null) {
                    // Sends the adapter position and the new star count unchanged.
                    listener.ratingClick(position, ratingCount);
                }
            }
        });

        return convertView;
    }

    class ViewHold {
        TextView name;
        XLHRatingBar ratingBar;
    }
}
