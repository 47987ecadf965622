/*
 * Lists text options, each with a marker image shown only on the row whose index equals
 * currentSelect. Callers choose a row through updaSelect, which stores the index and redraws the
 * list so the old marker hides. The start value -1 marks no row.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnetor.chargingpile.R;

import java.util.List;

/**
 * 保修锁的适配器
 *
 */
public class LockRepairAdapter extends MyBaseAdapter<String> {
    /**
     * Index of the chosen row; -1 matches no position, so no marker shows.
     */
    public int currentSelect = -1;
    public LockRepairAdapter(Context context, List<String> ts) {
        super(context, ts);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHold holder = null;
        View view = null;
        if (convertView == null) {
            holder = new ViewHold();
            view = getInflater().inflate(R.layout.item_lock_repair, null);
            holder.tv = (TextView) view.findViewById(R.id.tv);
            holder.cx = (ImageView) view.findViewById(R.id.cx);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHold) view.getTag();
        }
        holder.tv.setText(this.ts.get(position));
        // Both branches set visibility, so a recycled row never keeps the marker from the row it
        // showed before.
        if (position == currentSelect) {
            holder.cx.setVisibility(View.VISIBLE);
        } else {
            holder.cx.setVisibility(View.GONE);
        }
        return view;
    }
    public void updaSelect(int s){
        this.currentSelect=s;
        // Redrawing rebinds every visible row, which moves the marker in one step.
        notifyDataSetChanged();
    }

    class ViewHold {
        TextView tv;
        ImageView cx;

    }
}
